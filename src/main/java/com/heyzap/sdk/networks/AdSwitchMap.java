/*
 * Maps CreativeType and AdFormat constants to small case numbers, so a switch can branch on them
 * by ordinal instead of by constant.
 */
package com.heyzap.sdk.networks;

import com.heyzap.internal.AdFormat;
import com.heyzap.internal.CreativeType;

/**
 * Ordinal lookup tables for switches over CreativeType and AdFormat.
 */
class AdSwitchMap
{
    /**
     * Indexed by a constant's ordinal; an entry left at 0 means no case, so any CreativeType other
     * than STATIC, INCENTIVIZED and NATIVE gets 0.
     */
    static final int[] $SwitchMap$com$heyzap$internal$CreativeType = new int[CreativeType.values().length];
    static final int[] $SwitchMap$com$heyzap$internal$AdFormat;

    static {
        // Each assignment is guarded so that a constant missing from the enum at run time leaves
        // its entry at 0 instead of failing class setup.
        try {
            $SwitchMap$com$heyzap$internal$CreativeType[CreativeType.STATIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$heyzap$internal$CreativeType[CreativeType.INCENTIVIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$heyzap$internal$CreativeType[CreativeType.NATIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$heyzap$internal$AdFormat = new int[AdFormat.values().length];
        try {
            $SwitchMap$com$heyzap$internal$AdFormat[AdFormat.INTERSTITIAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$heyzap$internal$AdFormat[AdFormat.INCENTIVIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
