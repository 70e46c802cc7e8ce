/*
 * Follow-up request that continues a payment for an existing transaction. It is built from a
 * CreatePaymentRequest, copying its fields, and then posts to "pay/" followed by the transaction
 * id. Its parameters extend the create-payment set with a shorter signature, and it validates only
 * the API key and payer email.
 */
package com.brivetor.android.sdk.api;

import android.content.Context;
import android.util.Log;

import com.brivetor.android.sdk.SdkSettings;
import com.brivetor.android.sdk.net.RequestParams;
import com.brivetor.android.sdk.util.ArrayUtils;

public class ContinuePayRequest extends CreatePaymentRequest {
    private String transactionId;

    /**
     * Copies every payment field through the parent copy constructor, then replaces the
     * "payment/create" path with "pay/".
     */
    public ContinuePayRequest(CreatePaymentRequest createPaymentRequest) {
        super(createPaymentRequest);
        this.setPath("pay/");
    }

    /**
     * Each call appends to the current path. "pay/" plus "abc" gives "pay/abc", and a second call
     * with "de" gives "pay/abcde".
     */
    public ContinuePayRequest setTransactionId(String transactionId) {
        this.transactionId = transactionId;
        this.setPath(this.getPath() + transactionId);
        return this;
    }

    /**
     * Unlike the base URL, this one has no "api/v1/" segment.
     */
    @Override
    public String getUrl() {
        return SdkSettings.getBaseUrl(isProduction()) + getPath();
    }

    @Override
    public void fillParams(RequestParams params) {
        Log.e("keyvalue", "ContinuePayRequest");
        // The parent's parameters, including amount and its own api_sig, are put first. The payer
        // and key fields are then put again below.
        super.fillParams(params);

        params.put("api_key", apiKey);
        params.put("pm_id", getPmId());

        params.put("payer_ref", getPayerRef());

        params.put("payer_name", getPayerName());

        params.put("payer_email", getPayerEmail());
        // This signature covers only apiKey, pmId and secretKey, joined with "|".
        String apiSig = ArrayUtils.join("|",
                new String[]{apiKey, getPmId(), secretKey});
        String apiSigHash = ArrayUtils.sign(apiSig);
        params.put("api_sig", apiSigHash);
        Log.v("Pay", "api_sig=" + apiSigHash);
    }

    @Override
    public void onParam(String name, String value) {
        // The parent already sets the payer fields and stores any other name in extraParams.
        super.onParam(name, value);
        if ("payer_email".compareToIgnoreCase(name) == 0) {
            setPayerEmail(value);
        } else if ("payer_ref".compareToIgnoreCase(name) == 0) {
            setPayerRef(value);
        } else if ("payer_name".compareToIgnoreCase(name) == 0) {
            setPayerName(value);
        }
    }

    @Override
    public String getType() {
        return "Pay";
    }

    @Override
    public boolean isValid(Context context, String paymentMethod) {
        String[] emptyList = new String[]{apiKey, payerEmail};
        if (ArrayUtils.anyEmpty(emptyList)) {
            return false;
        } else {
            return true;
        }
    }


    private static final long serialVersionUID = 6521723757223996193L;
}
