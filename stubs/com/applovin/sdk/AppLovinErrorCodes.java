// Stand-in for the AppLovin SDK's error codes: the one that a load without fill reports.
package com.applovin.sdk;

public class AppLovinErrorCodes {
	public static final int NO_FILL = 204;
}
