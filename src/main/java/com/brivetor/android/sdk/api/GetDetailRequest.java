/*
 * Request for one payment's details at payment/getDetail, looked up by transaction id, order id,
 * or both. The ids default to "", so an unset id is sent and signed as an empty string. The
 * signature hashes apiKey|transactionId|orderId|secretKey, and getType yields "GetDetail", which
 * parseResponse turns into GetDetailResponse.
 */
package com.brivetor.android.sdk.api;

import android.util.Log;

import com.brivetor.android.sdk.net.RequestParams;
import com.brivetor.android.sdk.util.ArrayUtils;

public class GetDetailRequest extends BrivetorRequest {
    private String transactionId = "";
    private String orderId = "";
    public GetDetailRequest(){
        this.setPath("payment/getDetail");
    }

    public GetDetailRequest setApiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public GetDetailRequest setProduction(boolean production) {
        this.production = production;
        return this;
    }

    @Override
    public void fillParams(RequestParams params) {
        Log.e("keyvalue","GetDetailRequest");
        super.fillParams(params);

        params.put("api_key", apiKey);
        params.put("transaction_id", transactionId);
        params.put("order_id", orderId);

        String apiSig = ArrayUtils.join("|",
                new String[]{apiKey, transactionId, orderId, secretKey});
        String apiSigHash = ArrayUtils.sign(apiSig);
        params.put("api_sig", apiSigHash);
        Log.v("GetDetail", "api_sig=" + apiSigHash);
    }

    public GetDetailRequest setSecretKey(String secretKey) {
        this.secretKey = secretKey;
        return this;
    }

    public GetDetailRequest setTransactionId(String transactionId) {
        this.transactionId = transactionId;
        return this;
    }

    public GetDetailRequest setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    private static final long serialVersionUID = 3509803164306370338L;
}
