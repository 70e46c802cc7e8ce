package com.brivetor.android.sdk.util;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders method-use counts from the most used to the least.
 */
public class PaymentMethodComparator implements Comparator<Map.Entry<String, Integer>> {

    @Override
    public int compare(Map.Entry<String, Integer> lhs, Map.Entry<String, Integer> rhs) {
        // rhs before lhs gives the largest count first. Equal counts give 0, so a stable sort
        // keeps their order. A null count throws.
        return rhs.getValue().compareTo(lhs.getValue());
    }
}
