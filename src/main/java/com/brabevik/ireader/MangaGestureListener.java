/*
 * Gesture listener for the reader. A confirmed single tap always goes to handleTap, and a long
 * press goes to handleLongPress only when the checks in onLongPress pass.
 */
package com.brabevik.ireader;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class MangaGestureListener extends GestureDetector.SimpleOnGestureListener{
	final MangaReader reader;
	MangaGestureListener(MangaReader reader){
		this.reader = reader;
	}
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		reader.handleTap(e);
	    // Returning true marks the tap as consumed.
	    return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		// Long press acts only when enabled, over an adapter item whose photo is not zoomed past
		// 1.
		if(reader.recyclerView!=null){
			if(reader.longPressEnabled){
	   	    View child = reader.recyclerView
	   	        .findChildViewUnder(e.getX(), e.getY());
	   	    	if (child != null) {
	   	    	int position = reader.recyclerView
	   	            .getChildAdapterPosition(child);
	   	    		// The holder is looked up by adapter position. When it is null, the press is
	   	    		// ignored.
	   	    		PageViewHolder itemViewHolder = (PageViewHolder)reader.recyclerView
	   	    	        .findViewHolderForAdapterPosition(position);
	   	    	    if (itemViewHolder != null
	   	    	        && itemViewHolder.photoView.getScale() <= 1f) {
	   	    	    reader.handleLongPress(e);
	   	    	    }
	   	    	}
   		}
   	}
       // The base handler runs whether or not handleLongPress was called.
       super.onLongPress(e);
   }
}
