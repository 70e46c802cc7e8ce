/*
 * Handles a JSON reply that carries a country code, with onSuccess and onFailure forwarding to two
 * public methods. The success path parses the raw response text itself. Only when no code is
 * stored yet, it saves a non-empty countryCode field to the default shared preferences and then
 * asks SharedApplication to check the review status again. The failure path does nothing.
 */
package com.brabevik.imanga;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

final class CountryCodeHandler extends BaseJsonHttpResponseHandler {
    final Context context;

    CountryCodeHandler(final Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content, Object response) {
        handleCountryCode(statusCode, headers, content, (String) response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, String content, Object response) {
        handleCountryCodeFailure(statusCode, headers, error, content, (String) response);
    }

    public void handleCountryCode(int statusCode, Header[] headers, String content, String response) {
        
        try
        {
            if (!TextUtils.isEmpty(content))
            {
                // A code already stored wins, so later replies never overwrite it.
                String myCode = PreferenceManager.getDefaultSharedPreferences(SharedApplication.appContext).getString("countryCode", "");
                
                if (TextUtils.isEmpty(myCode))
                {
                    JSONTokener tokener = new JSONTokener(content);
                    if (tokener != null)
                    {
                        Object object = tokener.nextValue();
                        // nextValue can also yield an array, string or number; only an object is
                        // read, and a missing countryCode field gives an empty string from
                        // optString, which is not saved.
                        if (object != null && object instanceof JSONObject)
                        {
                            JSONObject jsonObj = (JSONObject) object;
                            
                            String countryCode = jsonObj.optString("countryCode");
                            
                            if (!TextUtils.isEmpty(countryCode))
                            {
                                // commit writes synchronously, so the stored code is in place
                                // before checkReviewStatus runs.
                                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("countryCode", countryCode).commit();
                                SharedApplication.checkReviewStatus();
                            }
                        }
                    }
                }
            }
        }
        catch (JSONException e)  { }
    }

    public void handleCountryCodeFailure(int statusCode, Header[] headers, Throwable arg2, String arg3, String arg4) {
        
    }

    @Override
    protected String parseResponse(String arg0, boolean arg1) {
        return null;
    }
}
