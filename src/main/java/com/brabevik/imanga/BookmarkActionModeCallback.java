/*
 * Drives the contextual action bar shown while bookmarks are selected in ManhuaBMark. It adds a
 * select-all entry and a delete entry. On a click it fills or empties the activity's shared
 * selectedItems collection and redraws the adapter so the check boxes follow. Entries are told
 * apart by their title text, so the select-all entry flips its own title between select all and
 * deselect all. Delete hands the selection to the activity's deleter for an animated dismiss, and
 * ending the mode clears the selection and turns selectionMode off.
 */
package com.brabevik.imanga;

import android.support.v4.view.MenuItemCompat;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

final class BookmarkActionModeCallback implements ActionMode.Callback
{
    final ManhuaBMark activity;
    
    BookmarkActionModeCallback(ManhuaBMark activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The entries carry no ids, and onActionItemClicked matches them by title, so these
        // strings must equal the ones compared there.
        menu.add(activity.getResources().getString(R.string.menu_select_all)).setShowAsAction(MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        menu.add(activity.getResources().getString(R.string.action_delete)).setShowAsAction(MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        
        if (activity.adapter == null)
        {
            return false;
        }
        
        String title = (String) item.getTitle();
        
        if (title.equalsIgnoreCase(activity.getResources().getString(R.string.menu_select_all)))
        {
            activity.selectedItems.clear();
            
            if (ManhuaDetailAC.readProgress != null)
            {
                // Selects one index per chapter of the read-progress record, from 0 to size-1;
                // with 3 bookmarked chapters the selection becomes 0, 1, 2.
                for(Integer i = 0; i < ManhuaDetailAC.readProgress.getChapters().size(); i ++)
                {
                    activity.selectedItems.add(i);
                }
            }
            
            activity.adapter.notifyDataSetChanged();
            
            item.setTitle(activity.getResources().getString(R.string.menu_deselect_all));
        }
        else if (title.equalsIgnoreCase(activity.getResources().getString(R.string.menu_deselect_all)))
        {
            activity.selectedItems.clear();
            activity.adapter.notifyDataSetChanged();
            
            item.setTitle(activity.getResources().getString(R.string.menu_select_all));
        }
        else if (title.equalsIgnoreCase(activity.getResources().getString(R.string.action_delete)))
        {
            activity.deleter.animateDismiss(activity.selectedItems);
            activity.selectedItems.clear();
        }
        
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        
        activity.selectedItems.clear();
        activity.selectionMode = false;
        if (activity.adapter != null)
        {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
