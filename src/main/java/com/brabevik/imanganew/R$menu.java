/*
 * Holds eight menu resource ids under type byte 0x10, with entry indices running 0x0000 through
 * 0x0007 in declaration order.
 */
package com.brabevik.imanganew;

public final class R$menu {
  public static final int activity_extra=0x7f100000;
  public static final int contextual=0x7f100001;
  public static final int holo_circular_progress_bar=0x7f100002;
  public static final int main=0x7f100003;
  public static final int mangadetail_poupup=0x7f100004;
  public static final int menu_main=0x7f100005;
  public static final int menu_related_mangas_ac=0x7f100006;
  public static final int text=0x7f100007;
}
