/*
 * List adapter over a Favorite list supplied by the caller; it reorders that same list in place,
 * so the caller sees every move.
 */
package com.brabevik.imanga;

import java.util.List;

import com.brabevik.library.Favorite;

public class ReorderableListAdapter extends MangaListSource {
    private List<Favorite> items;
    private int pendingIndex = -1;
    
    public ReorderableListAdapter(List<Favorite> items_) {
    	items = items_;
    }
 
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Favorite getItem(int i) {
    	// Out-of-range indexes throw IndexOutOfBoundsException carrying the bad index.
    	if (i < 0 || i >= getCount()) {
    		throw new IndexOutOfBoundsException("index = " + i);
    	}
    	return items.get(i);
    }
 
    @Override
	public void swapItems(int positionOne, int positionTwo) {
    	// Moves positionOne to positionTwo rather than exchanging them. For example, [A,B,C] with
    	// (0,2) gives [B,C,A], not [C,B,A].
    	if (positionOne != positionTwo) {
    		Favorite one = items.remove(positionOne);
    		items.add(positionTwo, one);
            // pendingIndex is reset only when a move actually happens.
            pendingIndex = -1;
    	}
	}

	@Override
	public void moveItem(int oldPosition, int newPosition) {
		if (oldPosition != newPosition) {
			items.add(newPosition, items.remove(oldPosition));
            pendingIndex = -1;
		}
		
	}

}
