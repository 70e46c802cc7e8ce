/*
 * Two raw resource ids under type byte 0x06, entry indices 0 and 1.
 */
package com.brabevik.imanganew;

public final class R$raw {
  public static final int gtm_analytics=0x7f060000;
  public static final int temptrack=0x7f060001;
}
