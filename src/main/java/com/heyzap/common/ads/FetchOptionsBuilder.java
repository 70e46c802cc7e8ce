/*
 * Collects the settings for a FetchOptions. The constructor fixes the network, creative type and
 * auction type. It seeds tags and ad units with ListUtils.of(), the custom placement map with an
 * empty map and extras with a new AdExtras. The chained setters replace those values. build passes
 * everything to the FetchOptions constructor, which resolves the custom placement id at that
 * moment.
 */
package com.heyzap.common.ads;

import com.heyzap.internal.CreativeType;
import com.heyzap.internal.AdFormat;
import com.heyzap.internal.AuctionType;
import com.heyzap.internal.ListUtils;
import com.heyzap.sdk.ads.AdExtras;

import java.util.Collections;
import java.util.Map;

public class FetchOptionsBuilder {
  private String network;
  private CreativeType creativeType;
  private AuctionType auctionType;
  private ListUtils<String> tags;
  private ListUtils<AdFormat> adUnits;
  private Map<String, Map<CreativeType, String>> customPlacementIds;
  private AdExtras extras;

  public FetchOptionsBuilder(String network, CreativeType creativeType, AuctionType auctionType) {
    this.network = network;
    this.creativeType = creativeType;
    this.auctionType = auctionType;

    this.tags = ListUtils.of();
    this.adUnits = ListUtils.of();
    // Collections.emptyMap gives a non-null map, which FetchOptions needs because its constructor
    // calls get on this map without a null check.
    this.customPlacementIds = Collections.emptyMap();

    this.extras = new AdExtras();
  }

  public FetchOptionsBuilder setAdUnits(ListUtils<AdFormat> adUnits) {
    this.adUnits = adUnits;
    return this;
  }

  public FetchOptionsBuilder setTags(ListUtils<String> tags) {
    this.tags = tags;
    return this;
  }

  /**
   * The map goes from network name to a map of creative type to placement id. Only the entry
   * matching this builder's network and creative type is kept by build. Passing null here makes
   * build throw a NullPointerException.
   */
  public FetchOptionsBuilder setCustomPlacementIds(Map<String, Map<CreativeType, String>> customPlacementIds) {
    this.customPlacementIds = customPlacementIds;
    return this;
  }

  public FetchOptionsBuilder setExtras(AdExtras extras) {
    this.extras = extras;

    return this;
  }

  /**
   * Each call builds a new FetchOptions from the current state, so setters called later affect
   * only later builds.
   */
  public FetchOptions build() {
    return new FetchOptions(this.network, this.creativeType, this.auctionType, this.adUnits, this.tags, customPlacementIds, this.extras);
  }
}
