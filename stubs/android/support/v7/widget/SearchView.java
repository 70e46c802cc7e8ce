// Stand-in for appcompat-v7 android.support.v7.widget.SearchView (names as called by the app): the framework
// SearchView; its listener carries the ProGuard names a_(String) = onQueryTextSubmit, b(String) = onQueryTextChange.
package android.support.v7.widget;

import android.content.Context;

public class SearchView extends android.widget.SearchView {

    public SearchView(Context context) {
        super(context);
    }

    public void setOnQueryTextListener(final OnQueryTextListener listener) {
        super.setOnQueryTextListener(new android.widget.SearchView.OnQueryTextListener() {
            public boolean onQueryTextSubmit(String query) {
                return listener.a_(query);
            }

            public boolean onQueryTextChange(String newText) {
                return listener.b(newText);
            }
        });
    }

    public interface OnQueryTextListener {

        boolean a_(String query);

        boolean b(String newText);
    }
}
