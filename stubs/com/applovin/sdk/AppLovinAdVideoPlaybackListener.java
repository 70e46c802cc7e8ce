// Stand-in for the AppLovin SDK's AppLovinAdVideoPlaybackListener. The mediation SDK passes one but hears none of its
// events, so the stand-in has none.
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {
}
