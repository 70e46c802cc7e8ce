package com.brivetor.android.sdk.ui;

import android.view.View;
import android.widget.AdapterView;

import com.brivetor.android.sdk.api.PaymentMethod;
import com.brivetor.android.sdk.util.SdkUtils;

/**
 * Pays with the tapped method of the other list. Rapid repeat taps are ignored.
 */
class OtherItemClickListener implements AdapterView.OnItemClickListener {
    final PaymentMethodDialog owner;

    OtherItemClickListener(PaymentMethodDialog dialog) {
        this.owner = dialog;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // isFastClick keeps one static last-click time, so a tap on either list blocks a quick tap
        // on the other list.
        if (!SdkUtils.isFastClick()) {
            owner.selectPaymentItem((PaymentMethod) owner.otherPayments.get(position));
        }
    }
}
