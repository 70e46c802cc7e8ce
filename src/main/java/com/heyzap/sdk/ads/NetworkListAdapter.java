/*
 * Builds each row of the network list in code: a label on the left and, on the right, an on/off
 * badge plus a checkbox on large screens. Rows are keyed by the display names in names.
 * findNetwork matches each name against the activity's network map to get the MediationNetwork.
 * The checkbox state is read from and written to DisabledNetworksPrefs under that network's
 * adapter name.
 */
package com.heyzap.sdk.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heyzap.internal.DisplayUtils;
import com.heyzap.sdk.mediationtest.model.MediationNetwork;

import java.util.Map;
import java.util.TreeMap;

/** Displays a list of mediation networks, each with an on/off label and, optionally, a checkbox. */
class NetworkListAdapter extends ArrayAdapter<String>{
    final MediationTestActivity activity;
    final Context context;
    final String[] names;
    final boolean showCheckboxes;
    TreeMap<String, MediationNetwork> networks;

    public NetworkListAdapter(MediationTestActivity activity, Context context, String[] names, TreeMap networks) {
        // No layout resource is given, because getView builds each row itself.
        super(context, -1, names);
        this.activity = activity;
        this.context = context;
        this.names = names;
        this.networks = networks;
        // Whether rows get checkboxes is decided once, when the adapter is built.
        showCheckboxes = DisplayUtils.isLargeScreen(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is built on every call and convertView is ignored, so each redraw of a row
        // creates fresh views.
        RelativeLayout rowLayout = new  RelativeLayout(context);
        rowLayout.setMinimumHeight(DisplayUtils.dpToPx(context, 50));
        int padding = DisplayUtils.dpToPx(context, 15);
        String key = names[position];
        // A label with no matching network leaves network null, and the isEnabled calls below then
        // throw.
        MediationNetwork network = findNetwork(key);
        String networkName = getNetworkName(key);
        TextView textLabel = new TextView(context);
        textLabel.setText(key);
        textLabel.setGravity(Gravity.CENTER_VERTICAL);
        textLabel.setTextSize(18);
        textLabel.setPadding(padding, 0, 0, 0);
        textLabel.setFocusable(false);
        textLabel.setFocusableInTouchMode(false);
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        labelParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rowLayout.addView(textLabel, labelParams);

        LinearLayout rightSide = new LinearLayout(context);
        rightSide.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams rightSideParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightSideParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightSideParams.addRule(RelativeLayout.CENTER_VERTICAL);

        TextView onOff = new TextView(context);
        onOff.setText(network.isEnabled() ? "on" : "off");
        onOff.setBackgroundColor(network.isEnabled() ? Color.GREEN : Color.RED);
        onOff.setTextColor(Color.BLACK);
        // Alpha is out of 255: 130 for the green "on" badge and 180 for the red "off" badge, so
        // the red badge is more opaque.
        onOff.getBackground().setAlpha(network.isEnabled() ? 130 : 180);
        onOff.setTextSize(12);
        onOff.setTypeface(null, Typeface.BOLD);
        onOff.setGravity(Gravity.CENTER);
        // The badge is 30dp wide and as tall as the right-side layout, with a right margin equal
        // to the 15dp label padding.
        LinearLayout.LayoutParams onOffParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 30),
                ViewGroup.LayoutParams.MATCH_PARENT);
        onOffParams.setMargins(0, 0, padding, 0);
        rightSide.addView(onOff, onOffParams);

        if (showCheckboxes) {
            CheckBox checkbox = new CheckBox(context);
            checkbox.setGravity(Gravity.CENTER_VERTICAL);
            checkbox.setFocusable(false);
            checkbox.setFocusableInTouchMode(false);
            checkbox.setPadding(padding, padding, padding, padding);
            // Checked means not disabled. The stored flag defaults to false, so a network that was
            // never toggled starts checked.
            checkbox.setChecked(!DisabledNetworksPrefs.isDisabled(context, networkName));
            // The listener stores the flag under the network adapter's name from getNetworkName,
            // not under the displayed label.
            checkbox.setOnClickListener(new DisabledToggleListener(this, networkName));
            LinearLayout.LayoutParams checkboxParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            rightSide.addView(checkbox, checkboxParams);
        }
        rowLayout.addView(rightSide, rightSideParams);

        return rowLayout;
    }

    private String getNetworkName(String label) {
        MediationNetwork network = findNetwork(label);
        if (network == null) {
            return null;
        }
        // The matched network must already have an adapter, as MediationResponseHandler sets one;
        // otherwise this call throws.
        return network.getAdapter().getName();
    }

    private MediationNetwork findNetwork(String label) {
        MediationNetwork network = null;
        // Every entry is scanned without stopping, so if several networks share the label, the
        // last one in the map's iteration order wins. No match returns null.
        for(Map.Entry<String, MediationNetwork> networkEntry : activity.networks.entrySet()) {
            network = networkEntry.getValue().getName().equals(label) ? networkEntry.getValue() : network;
        }
        return network;
    }
}
