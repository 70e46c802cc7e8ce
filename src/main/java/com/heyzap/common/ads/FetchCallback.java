/*
 * Receives the ad format of a fetch together with a PendingFuture that holds its AdStatus result.
 */
package com.heyzap.common.ads;

import com.heyzap.common.concurrent.PendingFuture;
import com.heyzap.internal.AdFormat;

public interface FetchCallback {
  public void onComplete(AdFormat adUnit, PendingFuture<? extends AdStatus> future);

}
