/*
 * Four XML resource ids under type byte 0x05, with entry indices 0x0000 through 0x0003 in
 * declaration order.
 */
package com.brabevik.imanganew;

public final class R$xml {
  public static final int color_prefs=0x7f050000;
  public static final int preferences=0x7f050001;
  public static final int searchable=0x7f050002;
  public static final int setting_preference=0x7f050003;
}
