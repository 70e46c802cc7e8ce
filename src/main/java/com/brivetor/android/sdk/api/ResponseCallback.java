/*
 * Hooks for a request's start, parsed success, typed error with raw JSON, and finish.
 */
package com.brivetor.android.sdk.api;

public interface ResponseCallback {
    public void onStart();
    public void onSuccess(BaseResponse baseResponse);
    public void onError(int type, String responseJson, Throwable e);
    public void onFinish();

}
