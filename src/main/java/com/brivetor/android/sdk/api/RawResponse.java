/*
 * Keeps the whole response as JSONObject.toString() alongside the base result fields; getRawJson
 * returns "" when ArrayUtils.anyEmpty flags it.
 */
package com.brivetor.android.sdk.api;

import com.brivetor.android.sdk.util.ArrayUtils;

import org.json.JSONObject;

public class RawResponse extends BaseResponse {
    private static final long serialVersionUID = -346776108976853023L;
    private String rawJson;

    public RawResponse(JSONObject jsonObject) {
        super(jsonObject);
        rawJson = jsonObject.toString();
    }

    public String getRawJson() {
        return ArrayUtils.anyEmpty(new String[]{rawJson}) ? "" : rawJson;
    }
}
