/*
 * Request for the payment-method list at path "pm". It copies the credentials and environment from
 * a CreatePaymentRequest and signs apiKey|"pm"|secretKey, where the literal matches the path.
 */
package com.brivetor.android.sdk.api;

import android.util.Log;

import com.brivetor.android.sdk.net.RequestParams;
import com.brivetor.android.sdk.util.ArrayUtils;

public class GetPmListRequest extends BrivetorRequest {
    private String filter = "";

    public GetPmListRequest(CreatePaymentRequest createPaymentRequest) {
        super(createPaymentRequest);
        this.setPath("pm");
    }

    public GetPmListRequest setApiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    @Override
    protected void fillParams(RequestParams params) {
        Log.e("keyvalue", "GetPmListRequest");
        super.fillParams(params);
        params.put("api_key", apiKey);
        String apiSig = ArrayUtils.join("|",
                new String[]{apiKey, "pm", secretKey});
        String apiSigHash = ArrayUtils.sign(apiSig);
        params.put("api_sig", apiSigHash);
    }

    public GetPmListRequest setSecretKey(String secretKey) {
        this.secretKey = secretKey;
        return this;
    }
}
