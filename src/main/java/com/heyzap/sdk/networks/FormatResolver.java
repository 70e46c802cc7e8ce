package com.heyzap.sdk.networks;

import com.heyzap.internal.AdFormat;

/**
 * The ad unit of a lower-case ad unit name.
 */
class FormatResolver {
    AdFormat resolve(String name) {
        // An unknown name throws IllegalArgumentException; a null name throws
        // NullPointerException.
        return AdFormat.valueOf(name.toUpperCase());
    }
}
