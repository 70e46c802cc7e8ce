// Stand-in for the Facebook Audience Network's Ad: any of its ads, as its listeners are told of them.
package com.facebook.ads;

public interface Ad {
}
