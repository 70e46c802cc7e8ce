/*
 * Runnable that hands a SettableFuture's current value to a callback; addListener schedules it
 * when the future has already been set.
 */
package com.heyzap.common.ads;

class InitialNotifyTask implements Runnable {
  final SettableFuture future;
  final Callback callback;

  InitialNotifyTask(SettableFuture future, Callback callback) {
    this.future = future;
    this.callback = callback;
  }

  @Override
  public void run() {
    // Reads future.value when the task runs, not when it was scheduled, so a set that happens in
    // between delivers the newer value.
    callback.onResult(future.value);
  }
}
