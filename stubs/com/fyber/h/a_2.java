// Stand-in for the Fyber SDK's ad listener under its obfuscated public name: a(ad) hears the ad itself.
package com.fyber.h;

public interface a_2 {
	void a(com.fyber.ads.a_2 ad);
}
