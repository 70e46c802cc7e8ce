package com.brivetor.android.sdk.api;

import org.json.JSONObject;

/**
 * The payment-method catalog that a GetPmListRequest answers, kept as its JSON text.
 */
public class GetPmListResponse extends RawResponse {
    /**
     * Fixed so that a serialized catalog can still be read back after the class changes.
     */
    private static final long serialVersionUID = 8056118694736720981L;

    public GetPmListResponse(JSONObject jsonObject) {
        super(jsonObject);
    }
}
