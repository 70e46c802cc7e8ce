/*
 * Mutable builder for DisplayOptions. The package-private constructor, reached through
 * DisplayOptions.builder, takes the required format. It seeds the tag with Placements.DEFAULT_TAG
 * and each list with ListUtils.of(). The chained setters replace those values, and build copies
 * the current state into a new DisplayOptions.
 */
package com.heyzap.common.ads;

import com.heyzap.internal.CreativeType;
import com.heyzap.internal.AdFormat;
import com.heyzap.internal.AuctionType;
import com.heyzap.internal.ListUtils;
import com.heyzap.internal.Placements;

public class DisplayOptionsBuilder {
  private AdFormat adUnit;
  private String tag;
  private ListUtils<String> networks;
  private ListUtils<AuctionType> auctionTypes;
  private ListUtils<CreativeType> creativeTypes;

  DisplayOptionsBuilder(AdFormat adUnit) {
    this.adUnit = adUnit;
    this.tag = Placements.DEFAULT_TAG;
    this.networks = ListUtils.of();
    this.auctionTypes = ListUtils.of();
    this.creativeTypes = ListUtils.of();
  }

  /**
   * Each call makes a new DisplayOptions from the current field values, so the builder can be
   * reused after further setter calls.
   */
  public DisplayOptions build() {
    return new DisplayOptions(adUnit, tag, auctionTypes, networks, creativeTypes);
  }

  /**
   * The setters do not check for null. A null passed here reaches DisplayOptions, whose equals and
   * hashCode treat it as an ordinary value.
   */
  public DisplayOptionsBuilder setTag(String tag) {
    this.tag = tag;
    return this;
  }

  public DisplayOptionsBuilder setNetworks(ListUtils<String> networks) {
    this.networks = networks;
    return this;
  }

  public DisplayOptionsBuilder setAuctionTypes(ListUtils<AuctionType> auctionTypes) {
    this.auctionTypes = auctionTypes;
    return this;
  }

  public DisplayOptionsBuilder setCreativeTypes(ListUtils<CreativeType> creativeTypes) {
    this.creativeTypes = creativeTypes;
    return this;
  }
}
