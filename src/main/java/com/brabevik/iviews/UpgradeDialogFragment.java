/*
 * Offers the pro upgrade in a dialog and follows a payment through to its result. The purchase and
 * cancel buttons go to UpgradeButtonCallback and UpgradeDialogListener. The payment result comes
 * back through onActivityResult, which passes a completed payment's transaction and order ids to
 * checkPayment. saveProStatus and markUserAsPro record pro status locally and on the user's
 * account.
 */
package com.brabevik.iviews;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.brabevik.util.AppUtils;
import com.brivetor.android.sdk.BrivetorApi;
import com.brivetor.android.sdk.api.GetDetailRequest;
import com.brivetor.android.sdk.api.PaymentResponse;
import com.parse.ParseUser;

public class UpgradeDialogFragment extends DialogFragment {
    static final String API_KEY = "YOUR_BRIVETOR_API_KEY";
    static final String SECRET_KEY = "YOUR_BRIVETOR_SECRET_KEY";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Purchase leaves the dialog open (no auto dismiss): the payment's result and its detail come
        // back to it.
        return new MaterialDialog.Builder(c()).theme(Theme.LIGHT).title(
                "Upgrade to Pro Version($4.99)").content(
                "What's the advantage of Pro Version?\n1.Unlock all manga sources; \n2.Improve download speed by 3+ times; \n3.Remove interstitial ads;").positiveText(
                d().getString(R.string.purchase)).negativeText(d().getString(R.string.cancel))
                .onPositive(new UpgradeButtonCallback(this)).onNegative(new UpgradeDialogListener(this)).autoDismiss(false).build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v(getClass().getSimpleName(), "onActivityResult");
        // Only the result code picks the branch: 770 carries a PaymentResponse, 771 is a cancel
        // and 772 an error with a description; the request code is not checked.
        switch (resultCode) {
        case 770:
            // payment finished: look up its details
            if (data != null) {
                PaymentResponse response = (PaymentResponse) data
                        .getSerializableExtra("data");
                if (response != null) {
                    String transactionId = response.getTransactionId();
                    String orderId = response.getOrderId();
                    checkPayment(transactionId, orderId);
                }
            }
            break;
        case 771:
            Log.v(getClass().getSimpleName(), "RESULT_CANCELED");
            break;
        case 772:
            // Errors are only logged, and only when an intent came back.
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

    /**
     * Asks the payment server about the payment; PaymentDetailCallback turns pro on only when it is
     * completed.
     */
    void checkPayment(String transactionId, String orderId) {
        // Sent to the production server with the fragment's keys; the callback receives this
        // fragment.
        BrivetorApi.send(new GetDetailRequest()
                .setProduction(true)
                .setApiKey(API_KEY)
                .setSecretKey(SECRET_KEY)
                .setTransactionId(transactionId)
                .setOrderId(orderId),
                new PaymentDetailCallback(this));
    }

    /**
     * Restores a purchase: the account's payment is found by its order id, which
     * UpgradeButtonCallback gives each purchase.
     */
    public void restorePurchase() {
        // No transaction id is known when restoring, so only the hashed email identifies the
        // payment.
        checkPayment("", getUserEmail());
    }

    void saveProStatus() {
        // commit() writes synchronously; its success flag is ignored.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("isProVersion", true).commit();
    }

    void markUserAsPro() {
        ParseUser currentUser = ParseUser.getCurrentUser();
        if (currentUser != null) {
            currentUser.put("pro", true);
            // Saved in the background, so the flag may reach the server after this returns; with
            // no logged-in user nothing is marked.
            currentUser.saveInBackground();
        }
    }

    String getUserEmail() {
        // Returns an empty string when nobody is logged in or the hash is null or empty, so
        // callers always get a non-null id.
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
