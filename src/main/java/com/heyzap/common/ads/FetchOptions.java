/*
 * Describes one fetch request: the network, creative type and auction type it targets, the ad
 * formats and tags it covers, and optional extras. It also holds a custom placement id, resolved
 * at construction from a map keyed first by network and then by creative type. Instances come from
 * FetchOptionsBuilder, which supplies defaults. Equality and hashing use the network, creative
 * type, auction type, ad formats and tags, but not the custom placement id or the extras, so two
 * requests that differ only in those compare equal.
 */
package com.heyzap.common.ads;

import com.heyzap.internal.CreativeType;
import com.heyzap.internal.AdFormat;
import com.heyzap.internal.AuctionType;
import com.heyzap.internal.ListUtils;
import com.heyzap.internal.Placements;
import com.heyzap.sdk.ads.AdExtras;

import java.util.Map;

public class FetchOptions {
  final AuctionType auctionType;
  final ListUtils<AdFormat> adUnits;
  final ListUtils<String> tags;
  final String network;
  final CreativeType creativeType;
  final String customPlacementId;
  final AdExtras extras;

  public FetchOptions(String network, CreativeType creativeType, AuctionType auctionType,
                      ListUtils<AdFormat> adUnits, ListUtils<String> tags,
                      Map<String, Map<CreativeType, String>> customPlacementIds, AdExtras extras) {
    this.adUnits = adUnits;
    this.auctionType = auctionType;
    this.tags = tags;
    this.network = network;
    this.creativeType = creativeType;

    // Looks up the map for this network, then the entry for this creative type. The outer map must
    // be non-null, and a missing network or creative type leaves customPlacementId null. For
    // example, with the builder's default empty map, the first get returns null and the else
    // branch runs.
    if(customPlacementIds.get(this.getNetwork()) != null) {
      this.customPlacementId = customPlacementIds.get(this.getNetwork()).get(this.getCreativeType());
    } else {
      this.customPlacementId = null;
    }
    this.extras = extras;
  }

  public ListUtils<AdFormat> getAdUnits() {
    return this.adUnits;
  }

  public ListUtils<String> getTags() {
    return this.tags;
  }

  public String getNetwork() {
    return this.network;
  }

  public CreativeType getCreativeType() {
    return this.creativeType;
  }

  public AuctionType getAuctionType() {
    return this.auctionType;
  }

  public String getCustomPlacementId() {
    return this.customPlacementId;
  }

  public AdExtras getExtras() {
    return this.extras;
  }

  @Override
  public boolean equals(Object o) {
    if(this == o) return true;
    if(o == null || getClass() != o.getClass()) return false;

    FetchOptions that = (FetchOptions)o;

    // auctionType and creativeType are compared by identity; the other three fields are compared
    // null-safely.
    return ((adUnits != null) ? adUnits.equals(that.adUnits) : that.adUnits == null) &&
        auctionType == that.auctionType &&
        ((tags != null) ? tags.equals(that.tags) : that.tags == null) &&
        ((network != null) ? network.equals(that.network) : that.network == null) && creativeType == that.creativeType;
  }

  @Override
  public int hashCode() {
    // Mixes the same five fields that equals uses, with multiplier 31 and 0 for null, so equal
    // objects keep equal hashes.
    int result = (adUnits != null) ? adUnits.hashCode() : 0;
    result = 31 * result + ((auctionType != null) ? auctionType.hashCode() : 0);
    result = 31 * result + ((tags != null) ? tags.hashCode() : 0);
    result = 31 * result + ((network != null) ? network.hashCode() : 0);
    result = 31 * result + ((creativeType != null) ? creativeType.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    String basicString = "FetchOptions{" +
        "adUnits=" + adUnits +
        ", network='" + network + '\'' +
        ", creativeType=" + creativeType;

    // Optional parts appear only when they differ from common values. The auction type is printed
    // unless it is MONETIZATION.
    if (auctionType != AuctionType.MONETIZATION) {
      basicString += ", auctionType=" + auctionType;
    }

    // Tags are printed unless the list holds just the default tag. A list of only [DEFAULT_TAG] is
    // left out, while [DEFAULT_TAG, x], [x] and an empty list (size 0, no default tag) are
    // printed.
    if (tags.size() > 1 || !tags.contains(Placements.DEFAULT_TAG)) {
      basicString += ", tags=" + tags;
    }

    if (customPlacementId != null) {
      basicString += ", customPlacementId='" + customPlacementId + "'";
    }

    basicString += '}';
    return basicString;
  }

  /**
   * Starts a builder with the three required targeting values; ad units, tags, custom placement
   * ids and extras can be set afterwards.
   */
  public static FetchOptionsBuilder builder(String network, CreativeType creativeType, AuctionType auctionType) {
    return new FetchOptionsBuilder(network, creativeType, auctionType);
  }
}
