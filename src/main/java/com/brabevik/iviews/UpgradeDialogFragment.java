package com.brabevik.iviews;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.du;
import android.text.TextUtils;
import android.util.Log;

import com.afollestad.materialdialogs.x;
import com.brabevik.util.AppUtils;
import com.parse.ParseUser;

public class UpgradeDialogFragment extends du {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new com.afollestad.materialdialogs.m(c()).a(x.LIGHT).a(
                "Upgrade to Pro Version($4.99)").b(
                "What's the advantage of Pro Version?\n1.Unlock all manga sources; \n2.Improve download speed by 3+ times; \n3.Remove interstitial ads;").c(
                d().getString(R.string.purchase)).e(d().getString(R.string.cancel))
                .a(new UpgradeButtonCallback(this)).b(new UpgradeDialogListener(this)).b();
    }

    @Override
    public void a(int requestCode, int resultCode, Intent data) {
        Log.v(getClass().getSimpleName(), "onActivityResult");
        switch (resultCode) {
        case 770:
            // payment finished: look up its details
            if (data != null) {
                com.brivetor.android.sdk.d.g response = (com.brivetor.android.sdk.d.g) data
                        .getSerializableExtra("data");
                if (response != null) {
                    String transactionId = response.e();
                    String orderId = response.f();
                    com.brivetor.android.sdk.a_2.a(new com.brivetor.android.sdk.d.b_2()
                            .a(true)
                            .a("YOUR_BRIVETOR_API_KEY")
                            .b("YOUR_BRIVETOR_SECRET_KEY")
                            .c(transactionId)
                            .d(orderId),
                            new PaymentDetailCallback(this));
                }
            }
            break;
        case 771:
            Log.v(getClass().getSimpleName(), "RESULT_CANCELED");
            break;
        case 772:
            if (data != null) {
                String description = data.getStringExtra("description");
                Log.v(getClass().getSimpleName(), "RESULT_ERROR"
                        + description);
            }
            break;
        default:
            break;
        }
    }

    void saveProStatus() {
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("isProVersion", true).commit();
    }

    void markUserAsPro() {
        ParseUser currentUser = ParseUser.getCurrentUser();
        if (currentUser != null) {
            currentUser.put("pro", true);
            currentUser.saveInBackground();
        }
    }

    String getUserEmail() {
        String userEmail = "";
        ParseUser currentUser = ParseUser.getCurrentUser();
        if (currentUser != null) {
            userEmail = AppUtils.md5(currentUser.getEmail());
            if (TextUtils.isEmpty(userEmail)) {
                userEmail = "";
            }
        }
        return userEmail;
    }
}
