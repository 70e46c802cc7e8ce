/*
 * Static helpers that create Android views and their layout params in code, with sizes in pixels
 * or the MATCH_PARENT and WRAP_CONTENT constants. Most of the views get LinearLayout params, so
 * they fit a LinearLayout parent; list rows get AbsListView params instead.
 */
package com.brivetor.android.sdk.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

/**
 * The views and layout params that the payment screens build their layouts from.
 */
public class LayoutFactory {

    public static LinearLayout.LayoutParams linearParams(int width, int height) {
        return new LinearLayout.LayoutParams(width, height);
    }

    /**
     * This gravity places the view inside its LinearLayout parent, not its own content; for
     * example, Gravity.CENTER_VERTICAL centres it within a horizontal row.
     */
    public static LinearLayout.LayoutParams linearParamsWithGravity(int width, int height, int gravity) {
        LinearLayout.LayoutParams params = linearParams(width, height);
        params.gravity = gravity;
        return params;
    }

    /**
     * Carries no rules; addRule on the result positions the view within its RelativeLayout parent.
     */
    public static RelativeLayout.LayoutParams relativeParams(int width, int height) {
        return new RelativeLayout.LayoutParams(width, height);
    }

    public static LinearLayout createLinearLayout(Context context, int orientation, int width, int height) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        layout.setLayoutParams(linearParams(width, height));
        return layout;
    }

    /**
     * A linear layout with the given margins (left, top, right, bottom).
     */
    public static LinearLayout createSpacedLinearLayout(Context context, int orientation, int width, int height,
                                                        int left, int top, int right, int bottom) {
        LinearLayout layout = createLinearLayout(context, orientation, width, height);
        ((LinearLayout.LayoutParams) layout.getLayoutParams()).setMargins(left, top, right, bottom);
        return layout;
    }

    public static RelativeLayout createRelativeLayout(Context context, int width, int height) {
        RelativeLayout layout = new RelativeLayout(context);
        // Like the linear layouts, this takes LinearLayout params, so its parent is expected to be
        // a LinearLayout.
        layout.setLayoutParams(linearParams(width, height));
        return layout;
    }

    /**
     * A full-width row of a list.
     */
    public static RelativeLayout createItemLayout(Context context) {
        RelativeLayout layout = new RelativeLayout(context);
        // Rows handed to a ListView carry AbsListView params: full width, and as tall as their
        // content.
        layout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public static ListView createListView(Context context) {
        ListView listView = new ListView(context);
        listView.setLayoutParams(linearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return listView;
    }

    /**
     * A thin grey line across the layout.
     */
    public static View createDivider(Context context) {
        View divider = new View(context);
        divider.setBackgroundColor(Color.LTGRAY);
        // The line is 1 dp tall, converted to pixels; for example, at a screen density of 3.0 it
        // is 3 px.
        divider.setLayoutParams(linearParams(LinearLayout.LayoutParams.MATCH_PARENT, SdkUtils.dpToPx(context, 1)));
        return divider;
    }
}
