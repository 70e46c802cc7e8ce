// Stand-in for StickyGridHeaders StickyGridHeadersSimpleAdapter (name as called by the app): a ListAdapter whose
// consecutive items with the same header id form one section under the header view.
package com.tonicartos.widget.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyGridHeadersSimpleAdapter extends ListAdapter {
	long getHeaderId(int position);

	View getHeaderView(int position, View convertView, ViewGroup parent);
}
