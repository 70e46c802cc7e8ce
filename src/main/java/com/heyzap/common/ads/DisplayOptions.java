/*
 * Holds the options for one ad display request: the format, tag, networks, auction types and
 * creative types. All five are final fields set once by the constructor, usually reached through
 * builder(), which fills in defaults. Equality and hashing cover all five fields, so two option
 * sets built from equal values compare equal and hash alike.
 */
package com.heyzap.common.ads;

import com.heyzap.internal.CreativeType;
import com.heyzap.internal.AdFormat;
import com.heyzap.internal.AuctionType;
import com.heyzap.internal.ListUtils;

/**
 * The public options passed during a call to show an ad.
 */
public class DisplayOptions {
  final ListUtils<AuctionType> auctionTypes;
  final AdFormat adUnit;
  final String tag;
  final ListUtils<String> networks;
  final ListUtils<CreativeType> creativeTypes;


  /**
   * The argument order differs from the field order, with auctionTypes third, right after tag.
   * DisplayOptionsBuilder.build passes the values in this order.
   */
  public DisplayOptions(AdFormat adUnit, String tag, ListUtils<AuctionType> auctionTypes,
                        ListUtils<String> networks, ListUtils<CreativeType> creativeTypes) {
    this.auctionTypes = auctionTypes;
    this.adUnit = adUnit;
    this.tag = tag;
    this.networks = networks;
    this.creativeTypes = creativeTypes;
  }

  public AdFormat getAdUnit() {
    return this.adUnit;
  }

  public String getTag() {
    return this.tag;
  }

  public ListUtils<String> getNetworks() {
    return networks;
  }

  public ListUtils<AuctionType> getAuctionTypes() {
    return auctionTypes;
  }

  public ListUtils<CreativeType> getCreativeTypes(){
    return creativeTypes;
  }

  @Override
  public boolean equals(Object o) {
    if(this == o) return true;
    if(o == null || getClass() != o.getClass()) return false;

    DisplayOptions that = (DisplayOptions)o;

    // adUnit is compared by identity with ==. Every other field is compared null-safely: two nulls
    // match, but a null and a non-null do not.
    return adUnit == that.adUnit &&
        ((tag != null) ? tag.equals(that.tag) : that.tag == null) &&
        ((networks != null) ? networks.equals(that.networks) : that.networks == null) &&
        ((auctionTypes != null) ? auctionTypes.equals(that.auctionTypes) : that.auctionTypes == null) &&
        ((creativeTypes != null) ? creativeTypes.equals(that.creativeTypes) : that.creativeTypes == null);
  }

  @Override
  public int hashCode() {
    // Uses the usual 31-multiplier hash over the same fields that equals compares, with 0 for
    // null, so equal objects get equal hashes. For example, with every field null the result stays
    // 0.
    int result = (adUnit != null) ? adUnit.hashCode() : 0;
    result = 31 * result + ((tag != null) ? tag.hashCode() : 0);
    result = 31 * result + ((networks != null) ? networks.hashCode() : 0);
    result = 31 * result + ((auctionTypes != null) ? auctionTypes.hashCode() : 0);
    result = 31 * result + ((creativeTypes != null) ? creativeTypes.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DisplayOptions{" +
        "adUnit=" + adUnit +
        ", tag='" + tag + '\'' +
        ", networks=" + networks +
        ", auctionTypes=" + auctionTypes +
        ", creativeTypes=" + creativeTypes +
        '}';
  }

  /**
   * The builder starts from Placements.DEFAULT_TAG and ListUtils.of() for each list, so only the
   * format must be given.
   */
  public static DisplayOptionsBuilder builder(AdFormat adUnit) {
    return new DisplayOptionsBuilder(adUnit);
  }
}
