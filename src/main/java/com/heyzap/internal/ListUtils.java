/*
 * An ArrayList with static factories; its equals compares elements in order, which ArrayList
 * provides.
 */
package com.heyzap.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * A list compared by its elements.
 */
public class ListUtils<T> extends ArrayList<T> {

    public ListUtils(Collection<T> items) {
        super(items);
    }

    @SafeVarargs
    public static <T> ListUtils<T> of(T... items) {
        // The constructor copies the wrapped array.
        return new ListUtils<T>(Arrays.asList(items));
    }

    public static <T> ListUtils<T> empty() {
        return of();
    }
}
