package com.brivetor.android.sdk.api;

import org.json.JSONObject;

/**
 * The answer to a ContinuePayRequest, whose type is "Pay" (found by BaseResponse.parseResponse).
 */
public class PayResponse extends PaymentResponse {
    /**
     * Fixed so that serialized answers can still be read back after the class changes.
     */
    private static final long serialVersionUID = -5315208127604412953L;

    public PayResponse(JSONObject jsonObject) {
        super(jsonObject);
    }
}
