package com.heyzap.common.ads;

import com.heyzap.internal.ErrorCode;
import com.heyzap.sdk.ads.NativeAdData;

/**
 * Outcome of a fetch: a success, or the failure that ended it.
 */
public class AdStatus {
    /**
     * Shared instances whose fields are public and not final, so a write to one changes it for
     * every holder.
     */
    public static final AdStatus SUCCESS = new AdStatus();
    public static final AdStatus NO_FILL = new AdStatus(ErrorCode.NO_FILL, "no fill");
    /**
     * A fetch whose outcome cannot be read.
     */
    public static final AdStatus FETCH_FAILED = new AdStatus(ErrorCode.UNKNOWN, "fetch failed");

    public boolean success;
    public FetchFailure failure;
    public String message;
    private NativeAdData nativeAd;

    /**
     * A success.
     */
    public AdStatus() {
        // failure stays null, so getError on a success returns null.
        this.success = true;
    }

    public AdStatus(ErrorCode errorCode, String message) {
        this(new FetchFailure(errorCode, message));
    }

    public AdStatus(FetchFailure failure) {
        this.success = false;
        this.failure = failure;
        // The message is copied once here. A null failure throws.
        this.message = failure.getMessage();
    }

    public FetchFailure getError() {
        return failure;
    }

    /**
     * The native ad a successful native load holds.
     */
    public void setNativeAd(NativeAdData nativeAd) {
        this.nativeAd = nativeAd;
    }

    public NativeAdData getNativeAd() {
        return nativeAd;
    }
}
