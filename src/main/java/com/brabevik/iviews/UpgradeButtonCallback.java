package com.brabevik.iviews;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivetor.android.sdk.BrivetorActivity;
import com.brivetor.android.sdk.api.CreatePaymentRequest;

/**
 * Purchase: starts the payment of the pro version ($4.99) for its result, which comes back to the
 * dialog. The order id is the account's (getUserEmail), so that a purchase can be restored.
 */
class UpgradeButtonCallback implements MaterialDialog.SingleButtonCallback {
    final UpgradeDialogFragment fragment;

    UpgradeButtonCallback(UpgradeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        CreatePaymentRequest request = new CreatePaymentRequest()
                .setProduction(true)
                .setApiKey(UpgradeDialogFragment.API_KEY)
                .setSecretKey(UpgradeDialogFragment.SECRET_KEY)
                .setAmount(4.99)
                .setCurrency("USD")
                .setOrderId(fragment.getUserEmail())
                .setDescription("Pro Version");
        // Request code 0. The request travels as a Serializable extra, which BrivetorActivity
        // reads back.
        fragment.startActivityForResult(new Intent(fragment.getContext(), BrivetorActivity.class)
                .putExtra("request", request), 0);
    }
}
