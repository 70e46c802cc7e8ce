// Stand-in for the Fyber SDK's Ad, the ad that an operation or a request delivers.
package com.fyber.ads;

public abstract class Ad {
}
