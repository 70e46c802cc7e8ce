/*
 * Holds one plurals id, 0x7f0a0000: package byte 0x7f, type byte 0x0a, entry index zero.
 */
package com.brabevik.imanganew;

public final class R$plurals {
  public static final int com_parse_ui_password_too_short_toast=0x7f0a0000;
}
