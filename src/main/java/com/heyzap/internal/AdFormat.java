package com.heyzap.internal;

import java.util.EnumSet;

/**
 * Ad units the publisher asks for; each is filled with one of its creative types.
 */
public enum AdFormat {
    INTERSTITIAL(EnumSet.of(AdFlag.STATIC, AdFlag.VIDEO)),
    VIDEO(EnumSet.of(AdFlag.VIDEO)),
    INCENTIVIZED(EnumSet.of(AdFlag.INCENTIVIZED)),
    BANNER(EnumSet.of(AdFlag.BANNER)),
    NATIVE(EnumSet.of(AdFlag.NATIVE)),
    OFFERWALL(EnumSet.of(AdFlag.OFFERWALL));

    private final EnumSet<AdFlag> flags;

    AdFormat(EnumSet<AdFlag> flags) {
        this.flags = flags;
    }

    /**
     * A copy, so callers may change it.
     */
    public EnumSet<AdFlag> getFlags() {
        return EnumSet.copyOf(flags);
    }
}
