package com.brivetor.android.sdk.api;

import org.json.JSONObject;

/**
 * The answer to a CreatePaymentRequest (found by BaseResponse.parseResponse).
 */
public class CreatePaymentResponse extends PaymentResponse {
    /**
     * Fixed so that serialized answers can still be read back after the class changes.
     */
    private static final long serialVersionUID = 2419460457432126406L;

    public CreatePaymentResponse(JSONObject jsonObject) {
        super(jsonObject);
    }
}
