package com.heyzap.sdk.ads;

import java.util.HashMap;

/**
 * Extra key and value pairs a publisher passes with a request.
 */
public class AdExtras extends HashMap<String, String> {
}
