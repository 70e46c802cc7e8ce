package com.heyzap.house.abstr;

/**
 * Events of an ad's content as it is shown in an ad activity.
 */
public interface ActivityCallbacks {
    void onReady();

    void onStateChanged(Integer state);

    void onClose();

    void onClick();

    /**
     * The content asks to open the url; the fallback is opened when nothing handles it.
     */
    void onOpenUrl(String url, String fallbackUrl);

    void onShow();

    void onVideoStart();

    void onVideoComplete();

    void onVideoProgress(int position, float fraction);

    void onHide();
}
