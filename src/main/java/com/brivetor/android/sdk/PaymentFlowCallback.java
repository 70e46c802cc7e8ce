/*
 * Routes each answer of a request into the BrivetorActivity that runs the flow: a failed answer or
 * a transport error ends the activity with an error text, a payment answer goes to onPayment, and
 * any other successful answer goes to onCatalog as a RawResponse. Nothing is done once the
 * activity is finishing.
 */
package com.brivetor.android.sdk;

import com.brivetor.android.sdk.api.BaseResponse;
import com.brivetor.android.sdk.api.PaymentResponse;
import com.brivetor.android.sdk.api.RawResponse;
import com.brivetor.android.sdk.api.ResponseCallback;

/**
 * Hands the payment server's answers to the flow: the catalog or the payment when the server
 * succeeds, else the end with its error.
 */
class PaymentFlowCallback implements ResponseCallback {
    final BrivetorActivity activity;

    PaymentFlowCallback(BrivetorActivity activity) {
        this.activity = activity;
    }

    public void onStart() {
    }

    public void onSuccess(BaseResponse response) {
        if (activity.isFinishing()) {
            return;
        }
        // The success flag is checked before the type, so a failed payment answer also ends the
        // flow with its description.
        if (!response.isSuccess()) {
            activity.finishWithError(response.getDescription());
        } else if (response instanceof PaymentResponse) {
            activity.onPayment((PaymentResponse) response);
        } else {
            activity.onCatalog((RawResponse) response);
        }
    }

    public void onError(int type, String responseJson, Throwable e) {
        if (!activity.isFinishing()) {
            // The exception's text wins; without one, the raw answer body becomes the error text.
            activity.finishWithError(e != null ? e.toString() : responseJson);
        }
    }

    public void onFinish() {
    }
}
