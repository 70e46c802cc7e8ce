// Stand-in for the Fyber SDK's Ad (readable core), the ad that an operation delivers; the public API calls it a_2.
package com.fyber.ads;

public abstract class Ad implements a_2 {
}
