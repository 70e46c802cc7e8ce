package com.brivetor.android.sdk.util;

public class FlagUtils {

    /**
     * True when every bit of flag is set in flags.
     */
    public static boolean hasFlag(int flags, int flag) {
        // A flag of 0 always gives true. For example, flags 0b0110 with flag 0b0011 gives false,
        // because one of the bits is missing.
        return (flags & flag) == flag;
    }
}
