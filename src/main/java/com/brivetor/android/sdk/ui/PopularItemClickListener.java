package com.brivetor.android.sdk.ui;

import android.view.View;
import android.widget.AdapterView;

import com.brivetor.android.sdk.api.PaymentMethod;
import com.brivetor.android.sdk.util.SdkUtils;

/**
 * Pays with the tapped method of the popular list. Rapid repeat taps are ignored.
 */
class PopularItemClickListener implements AdapterView.OnItemClickListener {
    final PaymentMethodDialog owner;

    PopularItemClickListener(PaymentMethodDialog dialog) {
        this.owner = dialog;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The same static click time as the other list, so a quick tap after any tap on either
        // list is dropped.
        if (!SdkUtils.isFastClick()) {
            owner.selectPaymentItem((PaymentMethod) owner.popularPayments.get(position));
        }
    }
}
