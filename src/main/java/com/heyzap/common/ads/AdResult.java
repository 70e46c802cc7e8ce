/*
 * Reports the outcome of an ad operation. The no-argument constructor marks success, while the
 * message constructors mark failure and may carry an ErrorCode. The four static instances are
 * shared for common outcomes.
 */
package com.heyzap.common.ads;

import com.heyzap.common.view.BannerAd;
import com.heyzap.internal.ErrorCode;

public class AdResult {

  public static final AdResult SUCCESS = new AdResult();
  public static final AdResult NOT_READY = new AdResult("Ad not ready");
  public static final AdResult UNSUPPORTED_AD_UNIT = new AdResult("Unsupported Ad Unit");
  public static final AdResult UNKNOWN_FAILURE = new AdResult("Unknown Failure");

  /**
   * These fields are public and not final, so callers can change them or attach a banner after
   * construction; no constructor sets banner.
   */
  public boolean success;
  public String message;
  public ErrorCode errorType;
  public BannerAd banner;

  public AdResult() {
    this.success = true;
  }

  public AdResult(String message) {
    this.message = message;
    this.success = false;
  }

  public AdResult(String message, ErrorCode errorType) {
    this.message = message;
    this.errorType = errorType;
    this.success = false;
  }
}
