// Stand-in for the Fyber SDK's ad type under its obfuscated public name (readable: com.fyber.ads.Ad).
package com.fyber.ads;

public interface a_2 {
}
