package com.brivetor.android.sdk;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.brivetor.android.sdk.api.ContinuePayRequest;
import com.brivetor.android.sdk.api.CreatePaymentRequest;
import com.brivetor.android.sdk.api.GetPmListRequest;
import com.brivetor.android.sdk.api.PaymentResponse;
import com.brivetor.android.sdk.api.PrefsManager;
import com.brivetor.android.sdk.api.RawResponse;
import com.brivetor.android.sdk.api.ShowOrderItem;
import com.brivetor.android.sdk.ui.BrivetorWebViewClient;
import com.brivetor.android.sdk.ui.MethodPickerDialog;
import com.brivetor.android.sdk.ui.PaymentFormDialog;
import com.brivetor.android.sdk.util.SdkUtils;

/**
 * The payment flow that an app starts for a result, with its CreatePaymentRequest as the "request"
 * extra. It loads the payment-method catalog, lets the payer pick a method and fill its form,
 * creates the payment and continues it in a web view. It ends with 770 and the payment ("data", a
 * PaymentResponse) once a payment exists, 771 when the payer leaves before, and 772 with a
 * "description" on an error.
 */
public class BrivetorActivity extends FragmentActivity implements DialogInterface.OnDismissListener {
    public String transactionId;
    private CreatePaymentRequest request;
    private PaymentResponse response;
    private WebView webView;
    private PaymentFormDialog formDialog;
    /**
     * A request is on its way, so the dialogs closing meanwhile do not end the flow.
     */
    private boolean busy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SdkUtils keeps the request for the SDK's other parts.
        request = (CreatePaymentRequest) getIntent().getSerializableExtra("request");
        SdkUtils.setRequest(request);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new BrivetorWebViewClient());
        setContentView(webView);
        // busy is set for every request, so a dialog closing meanwhile is not taken as the payer
        // leaving.
        busy = true;
        BrivetorApi.send(new GetPmListRequest(request), new PaymentFlowCallback(this));
    }

    public CreatePaymentRequest getRequest() {
        return request;
    }

    /**
     * The catalog is kept for the pickers, and the payment methods for the country show.
     */
    void onCatalog(RawResponse catalog) {
        // The raw catalog is kept under this key for the pickers.
        PrefsManager.getInstance(this).putString("BRIVETOR_sp_pm_key", catalog.getRawJson());
        // Cleared before the picker shows, so closing the picker ends the flow.
        busy = false;
        MethodPickerDialog.getInstance(this).show(getSupportFragmentManager(), MethodPickerDialog.TAG);
    }

    /**
     * A method was picked, or its form filled in. The form shows first when the method needs more
     * input; then the payment is created, or continued once it exists.
     */
    public void startPayment(CreatePaymentRequest request, boolean addPayer) {
        // The form shows only before a transaction exists, when no form is showing yet, and when
        // the method needs more input. The call made with the filled form goes on to the payment.
        if (transactionId == null && (formDialog == null || !formDialog.isAdded())
                && request.needsExtraInput(this, false, addPayer)) {
            formDialog = PaymentFormDialog.newInstance(this);
            formDialog.show(getSupportFragmentManager(), PaymentFormDialog.TAG);
            return;
        }
        if (!request.isValid(this, request.getPmId())) {
            // Ends with 772.
            finishWithError("The payment request is incomplete");
            return;
        }
        // Set before the dialogs are dismissed, so their onDismiss does not end the flow.
        busy = true;
        for (Fragment fragment : getFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismiss();
            }
        }
        BrivetorApi.send(request, new PaymentFlowCallback(this));
    }

    /**
     * The payment exists: a form of the server's asks for more (then the payment is continued), the
     * bank's details are shown, or the payment page opens.
     */
    void onPayment(PaymentResponse payment) {
        busy = false;
        response = payment;
        // With a transaction id set, startPayment never shows the form again.
        transactionId = payment.getTransactionId();
        PrefsManager prefs = PrefsManager.getInstance(this);
        // Appends the method with a "|" after it: "12|" with method 7 becomes "12|7|".
        prefs.putString("BRIVETOR_USED_PM", prefs.getString("BRIVETOR_USED_PM") + request.getPmId() + "|");
        String action = payment.getAction();
        if ("fillform".equalsIgnoreCase(action)) {
            // Later requests continue this same transaction.
            request = new ContinuePayRequest(request).setTransactionId(transactionId);
            SdkUtils.setRequest(request);
            PaymentFormDialog.newInstanceWithResponse(this, payment).show(getSupportFragmentManager(), PaymentFormDialog.TAG);
        } else if ("instruct".equalsIgnoreCase(action) && payment.getShowOrderItems() != null) {
            StringBuilder page = new StringBuilder();
            for (Object line : payment.getShowOrderItems()) {
                ShowOrderItem item = (ShowOrderItem) line;
                // Encoded so the server's text shows as text, never as markup.
                page.append("<p>").append(TextUtils.htmlEncode(item.key)).append(": ")
                        .append(TextUtils.htmlEncode(item.value)).append("</p>");
            }
            webView.loadDataWithBaseURL(null, page.toString(), "text/html", "UTF-8", null);
        } else {
            // Any other action, and "instruct" without items, opens the payment page.
            webView.loadUrl(payment.getRedirectUrl());
        }
    }

    public void showMessage(String type, String message, DialogInterface.OnClickListener positive,
                            DialogInterface.OnClickListener negative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton(android.R.string.ok, positive);
        // A cancel button shows only when a negative listener is given.
        if (negative != null) {
            builder.setNegativeButton(android.R.string.cancel, negative);
        }
        builder.show();
    }

    /**
     * A dialog that the payer closed ends the flow.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // isFinishing keeps a flow that is already ending from setting its result again.
        if (!busy && !isFinishing()) {
            finishPayment();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always ends the flow, with 770 once a payment exists.
        finishPayment();
    }

    void finishPayment() {
        if (response != null) {
            // 770 says only that a payment exists, not that it is paid.
            setResult(770, new Intent().putExtra("data", response));
        } else {
            setResult(771);
        }
        finish();
    }

    void finishWithError(String description) {
        setResult(772, new Intent().putExtra("description", description));
        finish();
    }
}
