/*
 * Callback that copies each value it receives into a target SettableFuture; SettableFuture.forward
 * registers one on a source future.
 */
package com.heyzap.common.ads;

final class ForwardingCallback implements Callback {
  final SettableFuture target;

  ForwardingCallback(SettableFuture target) {
    this.target = target;
  }

  @Override
  public void onResult(Object value) {
    target.set(value);
  }
}
