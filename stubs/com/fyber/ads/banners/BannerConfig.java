// Stand-in for the Fyber SDK's BannerConfig (readable core): a banner network's settings, which the stand-in's one
// network does not need.
package com.fyber.ads.banners;

public final class BannerConfig {
}
