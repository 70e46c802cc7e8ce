/*
 * Checkbox click handler that stores one network's checkbox state through DisabledNetworksPrefs,
 * keyed by the network name it was built with.
 */
package com.heyzap.sdk.ads;

import android.view.View;
import android.widget.CheckBox;

class DisabledToggleListener implements View.OnClickListener {
    final NetworkListAdapter adapter;
    final String networkName;

    DisabledToggleListener(NetworkListAdapter adapter, String networkName) {
        this.adapter = adapter;
        this.networkName = networkName;
    }

    @Override
    public void onClick(View view) {
        // The stored flag is the opposite of checked: unchecking stores true and checking stores
        // false. The clicked view must be a CheckBox, or the cast throws.
        boolean isDisabled = !((CheckBox)view).isChecked();
        DisabledNetworksPrefs.setDisabled(adapter.context, this.networkName, isDisabled);
    }
}
