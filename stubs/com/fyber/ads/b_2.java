// Stand-in for the Fyber SDK's ad-unavailable reason under its obfuscated public name; its values are those of the
// readable com.fyber.ads.AdUnavailableReason.
package com.fyber.ads;

public interface b_2 {
}
