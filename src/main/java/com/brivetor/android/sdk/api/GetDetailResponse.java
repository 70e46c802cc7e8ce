package com.brivetor.android.sdk.api;

import org.json.JSONObject;

/**
 * Parsed payment detail from the response's "transaction" object.
 */
public class GetDetailResponse extends BaseResponse {
    private static final long serialVersionUID = -1043565623643609921L;
    private String transactionId;
    private String pmId;
    private String amount;
    private String currency;
    private String orderId;
    private String paid;
    private String net;
    private String state;
    private String subTrackId;
    private int created;
    private String transactionDescription;

    /**
     * When "transaction" is absent, every string field stays null and created stays 0. Missing
     * keys inside it read as "" (strings) or 0 (created).
     */
    public GetDetailResponse(JSONObject jsonObject) {
        super(jsonObject);
        JSONObject transactionObject = jsonObject.optJSONObject("transaction");
        if (transactionObject != null) {
            transactionId = transactionObject.optString("transaction_id");
            pmId = transactionObject.optString("pm_id");
            amount = transactionObject.optString("amount");
            currency = transactionObject.optString("currency");
            orderId = transactionObject.optString("order_id");
            paid = transactionObject.optString("paid");
            net = transactionObject.optString("net");
            state = transactionObject.optString("state");
            subTrackId = transactionObject.optString("sub_track_id");
            transactionDescription = transactionObject.optString("description");
            created = transactionObject.optInt("created");
        }
    }

    /**
     * A null or unknown state gives 0, the same code as pending.
     */
    public int getStateCode() {
        return toStateCode(state);
    }

    /**
     * Returns the transaction's description, not the top-level description that the base class
     * reads.
     */
    @Override
    public String getDescription() {
        return transactionDescription;
    }
}
