package com.heyzap.internal;

import java.util.EnumSet;

/**
 * Ad units the publisher asks for; each is filled with one of its creative types.
 */
public enum AdFormat {
    /**
     * An interstitial may be filled by a static or a video creative.
     */
    INTERSTITIAL(EnumSet.of(CreativeType.STATIC, CreativeType.VIDEO)),
    VIDEO(EnumSet.of(CreativeType.VIDEO)),
    INCENTIVIZED(EnumSet.of(CreativeType.INCENTIVIZED)),
    BANNER(EnumSet.of(CreativeType.BANNER)),
    NATIVE(EnumSet.of(CreativeType.NATIVE)),
    OFFERWALL(EnumSet.of(CreativeType.OFFERWALL));

    private final EnumSet<CreativeType> flags;

    AdFormat(EnumSet<CreativeType> flags) {
        this.flags = flags;
    }

    /**
     * A copy, so callers may change it.
     */
    public EnumSet<CreativeType> getFlags() {
        return EnumSet.copyOf(flags);
    }
}
