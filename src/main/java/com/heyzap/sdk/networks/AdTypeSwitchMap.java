package com.heyzap.sdk.networks;

import com.heyzap.internal.AdFormat;

// Ordinal lookup table for switches over the ad unit type.
class AdTypeSwitchMap {
    /**
     * Ordinal to case table. Only VIDEO and INCENTIVIZED map (1 and 2), and other types read 0.
     */
    static final int[] $SwitchMap$com$heyzap$internal$l = new int[AdFormat.values().length];

    static {
        // A missing constant at runtime skips just its entry and does not fail class loading.
        try {
            $SwitchMap$com$heyzap$internal$l[AdFormat.VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$heyzap$internal$l[AdFormat.INCENTIVIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
