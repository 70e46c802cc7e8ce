package com.heyzap.common.ads;

import com.heyzap.internal.AdFlag;
import com.heyzap.internal.AdFormat;
import com.heyzap.internal.AuctionType;

/**
 * Identifies a request by unit, placement, tag, auction and creative type; it defines no equals or
 * hashCode, so two keys compare by identity.
 */
public class AdRequestKey {
  final AdFormat adUnit;
  final String placementId;
  final String tag;
  final AuctionType auctionType;
  final AdFlag creativeType;

  public AdRequestKey(AdFormat adUnit, String placementId, String tag, AuctionType auctionType, AdFlag creativeType) {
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

  public AdFlag getCreativeType() {
    return creativeType;
  }
}
