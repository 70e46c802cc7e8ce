/*
 * Tracks one ad fetch through futures for its result, readiness, close, show and availability. It
 * also holds the request key, an attempt counter and a cancel flag.
 */
package com.heyzap.common.ads;

import com.heyzap.common.concurrent.PendingFuture;

public class FetchState {
  /**
   * result and ready are SettableFutures, which can be set more than once and notify their
   * listeners each time; closed, shown and available are PendingFutures.
   */
  public SettableFuture<AdResult> result = SettableFuture.create();
  public SettableFuture<Boolean> ready = SettableFuture.create();
  public PendingFuture<Boolean> closed = PendingFuture.create();
  public PendingFuture<Boolean> shown = PendingFuture.create();

  public PendingFuture<Boolean> available = PendingFuture.create();

  public AdRequestKey request;
  private int attempts = 0;
  private boolean cancelled = false;

  /**
   * When setAvailable is true, available is completed with true at once; otherwise it stays
   * pending. The no-argument constructor passes true.
   */
  public FetchState(boolean setAvailable) {
    if(setAvailable) {
      available.set(true);
    }
  }

  public FetchState() {
    this(true);
  }

  public int getAttempts() {
    return attempts;
  }

  public void setAttempts(int attempts) {
    this.attempts = attempts;
  }

  public void cancel() {
    this.cancelled = true;
  }
}
