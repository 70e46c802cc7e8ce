// Stand-in for appcompat-v7 android.support.v7.widget.PopupMenu (names as called by the app): the framework
// android.widget.PopupMenu, with its getMenu, getMenuInflater, show, setOnMenuItemClickListener and
// OnMenuItemClickListener { boolean onMenuItemClick(MenuItem) }.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

public class PopupMenu extends android.widget.PopupMenu {

    public PopupMenu(Context context, View anchor) {
        super(context, anchor);
    }
}
