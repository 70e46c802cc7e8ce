package com.heyzap.internal;

/**
 * Creative types an ad unit can be filled with.
 */
public enum CreativeType {
    /**
     * HouseAdapter maps only STATIC, VIDEO and INCENTIVIZED to ad units.
     */
    STATIC,
    VIDEO,
    INCENTIVIZED,
    BANNER,
    NATIVE,
    OFFERWALL
}
