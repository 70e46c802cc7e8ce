/*
 * List item click handler. It looks up the clicked row's label in the adapter by position and
 * passes that label to the activity's onNetworkNameClicked.
 */
package com.heyzap.sdk.ads;

import android.view.View;
import android.widget.AdapterView;

class NetworkItemClickListener implements AdapterView.OnItemClickListener {
    final MediationTestActivity activity;
    final NetworkListAdapter adapter;

    NetworkItemClickListener(MediationTestActivity activity, NetworkListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onNetworkNameClicked(adapter.getItem(position));
    }
}
