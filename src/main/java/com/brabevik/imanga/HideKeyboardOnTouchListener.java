/*
 * On any touch of its view, collapses the detail screen's search action view if there is one and
 * hides the soft keyboard using the window token of the stored view.
 */
package com.brabevik.imanga;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardOnTouchListener implements android.view.View.OnTouchListener
{
    final ManhuaDetailAC activity;
    final View view;
    
    HideKeyboardOnTouchListener(final ManhuaDetailAC activity, final View view) {
        this.activity = activity;
        this.view = view;
    }
    
    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {
        
        if (activity.searchItem != null) activity.searchItem.collapseActionView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(),0);
        // Returning false leaves the touch unconsumed, so the view still handles it as usual.
        return false;
    }
}
