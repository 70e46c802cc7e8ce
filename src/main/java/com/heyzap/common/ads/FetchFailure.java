/*
 * Describes a failed fetch by an ErrorCode and a message, both set once in the constructor and
 * exposed through getters and toString.
 */
package com.heyzap.common.ads;

import com.heyzap.internal.ErrorCode;
import com.heyzap.sdk.ads.ErrorMessageProvider;

/**
 * Immutable class that represents a failed fetch.
 */
public class FetchFailure implements ErrorMessageProvider {
  private final ErrorCode errorType;
  private final String message;

  public FetchFailure(ErrorCode errorType, String message) {
    this.errorType = errorType;
    this.message = message;
  }

  public ErrorCode getErrorType() {
    return errorType;
  }

  public String getMessage() {
    return message;
  }

  /**
   * The message is wrapped in single quotes, so a null message prints as 'null'.
   */
  @Override
  public String toString() {
    return "FetchFailure{" +
        "errorType=" + errorType +
        ", message='" + message + '\'' +
        '}';
  }
}
