package com.heyzap.house.model;

/**
 * Hears the outcome of a background step: its result, or the error that stopped it.
 */
public interface ResultCallback {
    void onResult(Object result, Throwable e);
}
