/*
 * Handles taps on the local book list. In selection mode a tap toggles the row's checkbox and
 * keeps the fragment's selectedPositions in step with it. Otherwise it opens MainActivity with the
 * tapped recent item's URL as the "path" extra, asking for a result under
 * LocalReadFragment.requestCode.
 */
package com.brabevik.imanga;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.privevan.filemanager.activities.MainActivity;
import com.brabevik.library.RecentItem;
import com.brabevik.library.RecentItemStore;

class BookClickListener implements AdapterView.OnItemClickListener {

	final LocalReadFragment fragment;

	BookClickListener(LocalReadFragment host) {
		this.fragment = host;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.listView.clearChoices();

		fragment.bookAdapter.notifyDataSetChanged();

		if (fragment.selectionMode) {
			CheckBox cb = (CheckBox) view.findViewById(R.id.checkBox);
			cb.setChecked(!cb.isChecked());

			if (cb.isChecked()) {
				fragment.selectedPositions.add(position);
			} else {
				// The Integer cast selects List.remove(Object), so the value is removed rather
				// than the element at that index. For example, with [2, 5], unticking row 5
				// removes 5, not index 5.
				fragment.selectedPositions.remove((Integer) position);
			}

		} else {

			Intent intent = new Intent(fragment.c(), MainActivity.class);
			
			String url = ((RecentItem) RecentItemStore.getRecentItems().get(position)).getUrl();

			
			intent.putExtra("path", url);
			
			fragment.c().startActivityForResult(intent,
					LocalReadFragment.requestCode);

		}
	}
}
