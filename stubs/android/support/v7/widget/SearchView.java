// Stand-in for appcompat-v7 android.support.v7.widget.SearchView (names as called by the app): the framework
// SearchView; its listener carries the ProGuard names a_(String) = onQueryTextSubmit, b(String) = onQueryTextChange.
package android.support.v7.widget;

import android.content.Context;

public class SearchView extends android.widget.SearchView {

    public SearchView(Context context) {
        super(context);
    }

    public interface OnQueryTextListener {

        boolean a_(String query);

        boolean b(String newText);
    }
}
