/*
 * Runnable that delivers one value to a listener's callback. SettableFuture.set creates one for
 * each ListenerEntry and runs it on that entry's executor.
 */
package com.heyzap.common.ads;

class NotifyListenerTask implements Runnable {
  final SettableFuture future;
  final ListenerEntry entry;
  final Object value;

  NotifyListenerTask(SettableFuture future, ListenerEntry entry, Object value) {
    this.future = future;
    this.entry = entry;
    this.value = value;
  }

  @Override
  public void run() {
    // Uses the value captured at set time, so each set delivers its own value whatever order the
    // executor runs the tasks in.
    entry.callback.onResult(value);
  }
}
