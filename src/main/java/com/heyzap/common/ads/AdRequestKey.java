/*
 * Bundles the ad format, placement id, tag, auction type and creative type of one ad request into
 * an object whose fields are set once in the constructor and not changed afterwards.
 */
package com.heyzap.common.ads;

import com.heyzap.internal.CreativeType;
import com.heyzap.internal.AdFormat;
import com.heyzap.internal.AuctionType;

public class AdRequestKey {
  /**
   * adUnit and tag have no getter, so only code in this package can read them.
   */
  final AdFormat adUnit;
  final String placementId;
  final String tag;
  final AuctionType auctionType;
  final CreativeType creativeType;

  public AdRequestKey(AdFormat adUnit, String placementId, String tag, AuctionType auctionType, CreativeType creativeType) {
    this.adUnit = adUnit;
    this.placementId = placementId;
    this.tag = tag;
    this.auctionType = auctionType;
    this.creativeType = creativeType;
  }

  public String getPlacementId() {
    return placementId;
  }

  public AuctionType getAuctionType() {
    return auctionType;
  }

  public CreativeType getCreativeType() {
    return creativeType;
  }
}
