package com.heyzap.house.abstr;

import com.heyzap.http.ResponseCallback;

/**
 * Hears the server's answer to an ad request or an ad event report.
 */
public interface AdTracker extends ResponseCallback {
}
