/*
 * Fills two tables indexed by AdFormat ordinal: l maps VIDEO to 1 and INCENTIVIZED to 2, and j
 * does the reverse. Every other format stays 0.
 */
package com.heyzap.sdk.networks;

import com.heyzap.internal.AdFormat;

// Ordinal lookup tables for switches over the ad unit type and ad format.
class AdTypeAndStateSwitchMap {
    static final int[] $SwitchMap$com$heyzap$internal$l = new int[AdFormat.values().length];
    static final int[] $SwitchMap$com$heyzap$internal$j;

    static {
        // A separate try for each entry means a constant missing at run time skips only its own
        // entry.
        try {
            $SwitchMap$com$heyzap$internal$l[AdFormat.VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$heyzap$internal$l[AdFormat.INCENTIVIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$heyzap$internal$j = new int[AdFormat.values().length];
        try {
            $SwitchMap$com$heyzap$internal$j[AdFormat.INCENTIVIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$heyzap$internal$j[AdFormat.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
