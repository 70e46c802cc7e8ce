/*
 * No-op AdStatusListener that AdController uses as its default and when null is set.
 */
package com.heyzap.house.request;

import com.heyzap.sdk.ads.AdStatusListener;

final class NullStatusListener implements AdStatusListener {
    @Override
    public void onAvailable(String s) {
    }

    @Override
    public void onUnavailable(String s) {

    }
}
