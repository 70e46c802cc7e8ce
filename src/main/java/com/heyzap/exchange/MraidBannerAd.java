/*
 * Banner ad drawn by an MRAID view. The constructor builds a native-feature provider and, when a
 * timeout is given, schedules BannerTimeoutTask. load posts BannerLoadTask to the UI thread, which
 * creates mraidView with listeners that complete loadCallback. Until that happens, getView returns
 * null and isReady returns false. setVisible tears the ad down only once, whatever value it is
 * given.
 */
package com.heyzap.exchange;

import android.app.Activity;
import android.view.View;
import android.view.ViewManager;

import com.heyzap.common.concurrent.ConfigProvider;
import com.heyzap.common.view.BannerAd;
import com.heyzap.common.view.SizeListener;
import com.heyzap.internal.ActivityProvider;
import com.heyzap.internal.DisplayUtils;
import com.heyzap.internal.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.nexage.sourcekit.mraid.MRAIDView;

public class MraidBannerAd extends AbstractAd implements BannerAd {

    /**
     * Passed to both the feature manager and the MRAID view constructors, so both work from the
     * same feature list.
     */
    protected static final String[] supportedFeatures =
            {"calendar", "inlineVideo",
                    "sms", "storePicture",
                    "tel"};

    protected MRAIDView mraidView;
    org.nexage.sourcekit.mraid.nativefeature.MRAIDNativeFeatureProvider bridge;
    private final int widthDp;
    private final int heightDp;

    /**
     * Makes the teardown in setVisible run at most once.
     */
    private boolean tornDown = false;

    public MraidBannerAd(String adId, String clickthroughUrl, String impressionUrl, String priceText, int width, int height, long timeoutSeconds, long timeToLive, boolean cacheable, String markup, ContentType contentType, ActivityProvider activityProvider) {
        super(adId, clickthroughUrl, impressionUrl, priceText, timeToLive, cacheable, markup, contentType, activityProvider);
        bridge = new org.nexage.sourcekit.mraid.nativefeature.MRAIDNativeFeatureProvider(
                activityProvider.getActivity(),
                new org.nexage.sourcekit.mraid.nativefeature.MRAIDNativeFeatureManager(activityProvider.getActivity(),
                        new ArrayList<String>(Arrays.asList(supportedFeatures))
                )
        );
        this.heightDp =height;
        this.widthDp=width;
        // A timeout of zero or less schedules no timeout task.
        if(timeoutSeconds > 0) {
            ConfigProvider.getScheduler().schedule(new BannerTimeoutTask(this, activityProvider), timeoutSeconds, TimeUnit.SECONDS);
        }
    }

    @Override
    public void show(Activity activity) {
        // do nothing
    }


    @Override
    public void load() {
        // A second load call only logs an error, so one ad never gets two views.
        if(mraidView == null) {
            activityProvider.getActivity().runOnUiThread(new BannerLoadTask(this));
        } else {
            Logger.error("MRAIDView for MRAIDExchangeAd is already loaded!");
        }
    }

    @Override
    public boolean isReady() {
        // Not ready until the load task has made the view.
        return mraidView != null && mraidView.isReady();
    }

    @Override
    public View getView() {
        return mraidView;
    }

    @Override
    public int getWidth() {
        return dpToPixels(widthDp);
    }

    @Override
    public int getHeight() {
        return dpToPixels(heightDp);
    }

    /**
     * Non-negative dp values go through DisplayUtils.dpToPx. A negative value such as -1 is
     * returned unchanged.
     */
    private int dpToPixels(int dpHeight) {
        if(dpHeight >= 0) {
            return DisplayUtils.dpToPx(activityProvider.getContext(), dpHeight);
        } else {
            return dpHeight;
        }
    }

    /**
     * Requires the load task to have created the view first, since mraidView is dereferenced
     * directly.
     */
    public boolean isExpanded() {
        return mraidView.isExpanded();
    }

    @Override
    public boolean setVisible(boolean visible) {
        if(!tornDown) {
            tornDown=true;
            getView();
            if(getView() != null) {
                // The parent is null when the view was never attached, and then no removal is
                // attempted.
                ViewManager vm = (ViewManager)getView().getParent();
                if(vm != null) {
                    vm.removeView(getView());
                }
            }
            if(mraidView != null) {
                mraidView.destroy();
            }
        }
        return true;
    }

    @Override
    public void setSizeListener(SizeListener s) {

    }
}
