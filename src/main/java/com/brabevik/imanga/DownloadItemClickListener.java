/*
 * Handles taps on list rows. In selection mode it flips the row's checkbox and adds or removes
 * that comic in the fragment's selectedIndexes. Otherwise it opens DlChAc and passes the comic's
 * index as "comicItemIndex".
 */
package com.brabevik.imanga;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

class DownloadItemClickListener implements AdapterView.OnItemClickListener {
    final DownloadFragment fragment;

    public DownloadItemClickListener(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.listView.clearChoices();
        this.fragment.listView.clearFocus();
        this.fragment.adapter.notifyDataSetChanged();
        // The storage header is list position 0, so tapping the first comic, at position 1, gives
        // index 0.
        position -= 1;
        if (this.fragment.inSelectionMode) {
            CheckBox selectBox = (CheckBox) view.findViewById(R.id.itemcheckbox);
            selectBox.setChecked(!selectBox.isChecked());
            if (selectBox.isChecked()) {
                this.fragment.selectedIndexes.add(position);
            } else {
                // Boxing makes this remove by value; remove(int) would instead drop the element at
                // that index.
                this.fragment.selectedIndexes.remove(Integer.valueOf(position));
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(this.fragment.getActivity(), DlChAc.class);
            intent.putExtra("comicItemIndex", position);
            this.fragment.startActivity(intent);
            this.fragment.getActivity().overridePendingTransition(R.anim.slide_up, R.anim.hold);
        }
    }
}
