/*
 * Wraps an AdResult as an ErrorMessageProvider; getMessage reads the result's message field on
 * each call.
 */
package com.heyzap.sdk.ads;

import com.heyzap.common.ads.AdResult;

class ErrorMessage implements ErrorMessageProvider {
    final BannerResultHandler outer;
    final AdResult error;

    ErrorMessage(BannerResultHandler outer, AdResult error) {
        this.outer = outer;
        this.error = error;
    }

    @Override
    public String getMessage() {
        return error.message;
    }
}
