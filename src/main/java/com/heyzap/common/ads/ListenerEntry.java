/*
 * Pairs a callback with the executor it must run on and the SettableFuture it listens to.
 * SettableFuture keeps one entry per addListener call and notifies each entry on every set.
 */
package com.heyzap.common.ads;

import java.util.concurrent.Executor;

class ListenerEntry<V> {
  final SettableFuture future;
  Callback<V> callback;
  Executor executor;

  public ListenerEntry(SettableFuture future, Callback<V> callback, Executor executor) {
    this.future = future;
    this.callback = callback;
    this.executor = executor;
  }
}
