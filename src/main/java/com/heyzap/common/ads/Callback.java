/*
 * Single-method listener that receives a value of type V; SettableFuture calls it for each value
 * set.
 */
package com.heyzap.common.ads;

public interface Callback<V> {
  public void onResult(V value);
}
