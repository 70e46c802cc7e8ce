/*
 * A TextView for headings that, outside the layout editor, resolves typography attributes from the
 * XML attributes, the theme attribute passed in and the BootstrapTypographyHeading default style.
 * It then sets the typeface returned by c.a for "roboto-black", if that returns one.
 */
package com.beardedhen.androidbootstrap.typography;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.beardedhen.androidbootstrap.R;
import com.beardedhen.androidbootstrap.utils.c;

public class Heading extends TextView {

  public Heading(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr);
  }

  public Heading(Context context, AttributeSet attrs) {
    // Passing the theme attribute lets a theme restyle every heading inflated from XML without
    // per-view attributes.
    this(context, attrs, R.attr.bootstrapHeadingStyle);
  }

  public Heading(Context context) {
    this(context, null);
  }

  private void init(Context context, AttributeSet attrs, int defStyleAttr) {
    // In the layout editor no attributes are read and no font is loaded.
    if (!isInEditMode()) {
      TypedArray runtimeAttrs = context.obtainStyledAttributes(
          attrs,
          R.styleable.BootstrapTypography,
          defStyleAttr,
          R.style.BootstrapTypographyHeading
      );

      try {
        String test =  runtimeAttrs.getString(R.styleable.BootstrapTypography_bt_test);

        if(test!=null) {
          // get boolean from xml
          boolean val = runtimeAttrs.getBoolean(R.styleable.BootstrapTypography_bt_test, false);
        }
      } finally {
        // Recycled in finally so the TypedArray is released even if reading an attribute throws.
        runtimeAttrs.recycle();
      }

      Typeface font = c.a(context, "roboto-black");

      if (font != null) {
        setTypeface(font);
      }
    }
  }

}
