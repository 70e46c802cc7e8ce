package com.brabevik.iviews;

import android.widget.Toast;

import com.brivetor.android.sdk.api.BaseResponse;
import com.brivetor.android.sdk.api.GetDetailResponse;
import com.brivetor.android.sdk.api.ResponseCallback;

/**
 * The payment server's detail of the payment: only a success whose state is completed (1) turns pro
 * on, for this device and the account, and closes the pro dialog. Anything else leaves pro off.
 */
class PaymentDetailCallback implements ResponseCallback {
    final UpgradeDialogFragment fragment;

    PaymentDetailCallback(UpgradeDialogFragment fragment) {
        this.fragment = fragment;
    }

    public void onStart() {
    }

    public void onSuccess(BaseResponse baseResponse) {
        // The pro status is kept through the dialog's context: a dialog closed meanwhile checks
        // again on the next purchase or restore.
        if (!fragment.isAdded()) {
            return;
        }
        GetDetailResponse detail = (GetDetailResponse) baseResponse;
        // Both conditions must hold. A successful check of a payment in any other state shows
        // "purchase not found".
        if (detail.isSuccess() && detail.getStateCode() == 1) {
            fragment.saveProStatus();
            fragment.markUserAsPro();
            Toast.makeText(fragment.getContext(), R.string.pro_version_on, Toast.LENGTH_SHORT).show();
            // The pro dialog closes only after pro has been turned on.
            fragment.dismiss();
        } else {
            Toast.makeText(fragment.getContext(), R.string.purchase_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    public void onError(int type, String responseJson, Throwable e) {
        // Shows nothing once the dialog is detached, since a detached fragment has no context.
        if (fragment.isAdded()) {
            Toast.makeText(fragment.getContext(), R.string.payment_check_failed, Toast.LENGTH_SHORT).show();
        }
    }

    public void onFinish() {
    }
}
