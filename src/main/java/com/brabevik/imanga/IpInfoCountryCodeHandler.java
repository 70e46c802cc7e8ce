/*
 * Reads a country code from a JSON response and stores it once in default shared preferences. The
 * success and failure callbacks forward to typed methods. Because parseBody returns null here, the
 * parsed argument is null, and only the raw body is used. The code is saved only when none is
 * stored yet and the body is a JSON object whose "data" object has a non-empty "country_id".
 * Saving it then triggers a review-status check.
 */
package com.brabevik.imanga;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class IpInfoCountryCodeHandler extends BaseJsonHttpResponseHandler {
	final IpInfoCallback owner;
	IpInfoCountryCodeHandler(IpInfoCallback owner_) {
		owner = owner_;
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseBody, Object parsed) {
		onCountryCodeSuccess(statusCode, headers, responseBody, (String) parsed);
	}
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error, String responseBody,
			Object parsed) {
		onCountryCodeFailure(statusCode, headers, error, responseBody, (String) parsed);
	}

	@Override
	protected Object parseResponse(String res, boolean isFailure) {
		return parseBody(res, isFailure);
	}

	protected String parseBody(String res, boolean isFailure) {
		return null;
	}
	
	public void onCountryCodeSuccess(int statusCode, Header[] headers, String responseBody, String parsed) {
		// A null or empty body returns without touching preferences.
		if (TextUtils.isEmpty(responseBody)) {
			return;
		}
		
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(SharedApplication.appContext);
		String cc = pref.getString("countryCode", "");
		// An already stored code is never overwritten, so later responses are ignored.
		if (TextUtils.isEmpty(cc)) {
			
			// Malformed JSON throws JSONException, which is caught and dropped, leaving no code
			// stored.
			try {
				JSONTokener jsonParser = new JSONTokener(responseBody);
				if (jsonParser != null) {
					Object jsonObj = jsonParser.nextValue();
					if (jsonObj != null) {
						if (jsonObj instanceof JSONObject) {
							JSONObject obj = (JSONObject)jsonObj;
							JSONObject data = obj.optJSONObject("data");
							if (data != null) {
								String countryCode = data.optString("country_id");
								if (!TextUtils.isEmpty(countryCode)) {
									PreferenceManager.getDefaultSharedPreferences(owner.context).edit()
									.putString("countryCode", countryCode).commit();
									
									SharedApplication.checkReviewStatus();
								}
									
							}
						} 
					}
				}

			} catch (JSONException e) {
				
			}
		}
	}
	
	public void onCountryCodeFailure(int statusCode, Header[] headers, Throwable error, String responseBody, String parsed) {
		
	}
}
