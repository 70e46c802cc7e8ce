/*
 * Lookup table from a ContentType constant's ordinal to a case number from 1 to 4. For example,
 * MRAID_2 maps to 1 and VAST_2_0 maps to 4. Each entry is in its own try block, so a constant
 * missing from the enum at run time leaves its slot at 0 without stopping the class from loading.
 */
package com.heyzap.exchange;

// Maps ContentType constants to the case indices used when switching on them.
class ContentTypeSwitchMap {
    static final int[] $SwitchMap$com$heyzap$exchange$ContentType = new int[ContentType.values().length];

    static {
        try {
            $SwitchMap$com$heyzap$exchange$ContentType[ContentType.MRAID_2.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$heyzap$exchange$ContentType[ContentType.MRAID_1.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$heyzap$exchange$ContentType[ContentType.VAST_2_0_WRAPPER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$heyzap$exchange$ContentType[ContentType.VAST_2_0.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
