// Stand-in for Google Mobile Ads' NativeAd: the texts and images every native ad has; an Image is a solid green
// 64 x 64 square drawn on the device, whose URI is the same square on the stand-in server (gms-ads.example).
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.Collections;
import java.util.List;

public abstract class NativeAd {
	final CharSequence headline;
	final CharSequence body;
	final Image image;

	NativeAd(CharSequence headline, CharSequence body, Image image) {
		this.headline = headline;
		this.body = body;
		this.image = image;
	}

	public CharSequence getHeadline() {
		return headline;
	}

	public CharSequence getBody() {
		return body;
	}

	public List<Image> getImages() {
		// Always one image, unlike the real ad, whose list may hold several or none.
		return Collections.singletonList(image);
	}

	public static class Image {
		final ColorDrawable drawable = new ColorDrawable(Color.rgb(0x2e, 0x7d, 0x32));

		public Image() {
			drawable.setBounds(0, 0, 64, 64);
		}

		public Drawable getDrawable() {
			return drawable;
		}

		public Uri getUri() {
			return Uri.parse("http://gms-ads.example/image.png");
		}
	}
}
