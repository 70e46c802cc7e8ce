/*
 * Stateless static helpers used across the app. Locale answers come from the JVM default locale,
 * while the country code and pro flag are read from the default preferences of
 * SharedApplication.appContext, which must be set first. The rest covers recursive file sizes,
 * gzip and stream decoding into strings, screen and density conversions, MD5 hex digests, media
 * store registration, digit extraction, and rotating or flipping a drawable through an offscreen
 * ARGB bitmap.
 */
package com.brabevik.util;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.brabevik.imanga.SharedApplication;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

public class AppUtils {
	public static String getLanguageName() {
		return Locale.getDefault().getDisplayLanguage();
	}

	public static String getLanguageCode() {
		return Locale.getDefault().getLanguage();
	}

	public static boolean isChinese() {
		String languageCode = getLanguageCode();
		return (languageCode != null)
				&& (languageCode.startsWith("zh") || languageCode
						.startsWith("ZH"));
	}

	/**
	 * Returns "" when no country code has been saved.
	 */
	public static String getCountryCode() {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(SharedApplication.appContext);
		return preferences.getString("countryCode", "");
	}

	public static boolean isPro() {
	    return isProVersion();
	}
	
	public static boolean isProVersion(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(SharedApplication.appContext);
        return preferences.getBoolean("isProVersion", false);
    }

	/**
	 * Sums file lengths recursively through subdirectories; a missing path gives 0, and directory
	 * entries themselves add nothing.
	 */
	public static long getFileSize(File f) {
		long size = 0;
		if (f.exists()) {
			if (f.isFile()) {
				size = f.length();
			} else {
				// listFiles() returns null for an unreadable directory, which then counts as empty.
				File flist[] = f.listFiles();
				for (int i = 0; flist != null && i < flist.length; i++) {
					if (flist[i].isDirectory()) {
						size = size + getFileSize(flist[i]);
					} else {
						size = size + flist[i].length();
					}
				}
			}
		}
		return size;
	}

	/**
	 * Counts direct entries only, files and subdirectories alike, without recursing; a file, a
	 * missing path or an unreadable directory gives 0.
	 */
	public static long getFileCount(File dir) {
		long count = 0;
		if (dir.exists()) {
			if (dir.isFile()) {
				return 0;
			} else {
				File[] files = dir.listFiles();
				if (files != null) {
					count = files.length;
				}
			}
		}
		return count;
	}

	public static String unzipBytesToString(byte[] data) {
		ByteArrayInputStream in = new ByteArrayInputStream(data);
		return unzipToString(in);
	}

	/**
	 * Returns null only for a null stream; on an IOException the text decoded before the failure
	 * is returned.
	 */
	public static String unzipToString(InputStream in) {
		if (in == null) {
			return null;
		}

		StringBuilder out = new StringBuilder();
		// Create a GZIP input stream to decompress
		try {
			GZIPInputStream zipStream = new GZIPInputStream(in, 32768);

			byte[] buffer = new byte[32768];
			int count = -1;
			while ((count = zipStream.read(buffer)) != -1) {
				out.append(new String(buffer, 0, count));
			}
			zipStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return out.toString();
	}

	/**
	 * Lines are joined without separators, so "a\nb" becomes "ab"; the stream is not closed here.
	 */
	public static String readStreamToString(InputStream stream) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
		StringBuilder builder = new StringBuilder();
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				builder.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return builder.toString();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	@SuppressWarnings("deprecation")
	public static int[] getScreenSize(Context cxt) {
		WindowManager wm = (WindowManager) cxt.getSystemService(Context.WINDOW_SERVICE);
		int[] size = null;

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
			Display display = wm.getDefaultDisplay();
			Point screenResolution = new Point();
			display.getSize(screenResolution);
			size = new int[] { screenResolution.x, screenResolution.y };
		} else {
			Display d = wm.getDefaultDisplay();
			size = new int[] { d.getWidth(), d.getHeight() };
		}
		return size;
	}

	/**
	 * Hashes the string's bytes in the default charset; each byte is masked to 0–255 and
	 * left-padded, so 0x0A becomes "0a" and the result is 32 lowercase hex characters. Returns ""
	 * only if MD5 is unavailable.
	 */
	public final static String md5(final String s) {
		final String MD5 = "MD5";
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest.getInstance(MD5);
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuilder hexString = new StringBuilder();
			for (byte aMessageDigest : messageDigest) {
				String h = Integer.toHexString(0xFF & aMessageDigest);
				while (h.length() < 2)
					h = "0" + h;
				hexString.append(h);
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Scales by display density and truncates: at density 1.5, 10 dip gives 15 and 3 dip gives 4
	 * (4.5 cut down).
	 */
	public static int dipToPx(int dip, Context ctx) {
		return (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, dip,
				ctx.getResources().getDisplayMetrics());
	}

	public static boolean isPreHoneycomb() {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
	}

	/**
	 * The broadcast returns at once; scanning happens later.
	 */
	public static void scanMediaFile(String path, Context context) {
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File file = new File(path);
		Uri contentUri = Uri.fromFile(file);
		mediaScanIntent.setData(contentUri);
		context.sendBroadcast(mediaScanIntent);
	}

	/**
	 * The title holds imagePath, while the "_data" column and the bucket id (dir.hashCode()) both
	 * come from dir; returns whatever Uri the resolver gives for the insert.
	 */
	public static Uri insertImageToMediaStore(Context context,
			String imagePath, String dir) {
		ContentValues content = new ContentValues();
		content.put(MediaStore.Images.ImageColumns.TITLE, imagePath);
		content.put(MediaStore.Images.ImageColumns.DATE_TAKEN,
				System.currentTimeMillis());
		content.put(MediaStore.Images.ImageColumns.BUCKET_ID, dir.hashCode());
		content.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
		content.put(MediaStore.Images.ImageColumns.DESCRIPTION,
				"Save to album");
		content.put("_data", dir);
		ContentResolver resolver = context.getContentResolver();
		return resolver.insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, content);
	}

	/**
	 * Splits on each non-digit, so "ch12-3.5" yields [12, 3, 5]; empty pieces are skipped, signs
	 * are lost, and runs too large for an int are dropped by the caught exception.
	 */
	public static ArrayList<Integer> extractNumbers(String s) {
		ArrayList<Integer> list = new ArrayList<Integer>();
		if (s == null)
			return list;

		final String nonDigit = "\\D";

		String[] numbers = s.split(nonDigit);
		for (String number : numbers) {
			if (number == null)
				continue;
			if (number.length() == 0)
				continue;

			try {
				list.add(Integer.valueOf(number));
			} catch (NumberFormatException e) {
			}
		}
		return list;
	}

	/**
	 * Rotates about the bitmap centre within a canvas of the intrinsic size, so parts turned
	 * outside those bounds are clipped; a drawable without a positive intrinsic size makes
	 * createBitmap throw.
	 */
	public static Drawable rotateDrawable(Drawable d, Resources resources, float rotation) {
		Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(),
				d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(b);
		canvas.rotate(rotation, b.getWidth() / 2, b.getHeight() / 2);
		d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		d.draw(canvas);
		return new BitmapDrawable(resources, b);
	}

	/**
	 * Flips vertically: translating by h and then scaling y by -1 maps row y to h - y. The
	 * drawable's own bounds are left at (0, 0, w, h).
	 */
	public static Drawable flipDrawable(Drawable d, Resources resources) {
		int w = d.getIntrinsicWidth();
		int h = d.getIntrinsicHeight();
		d.setBounds(0, 0, w, h);
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		c.translate(0, h);
		c.scale(1, -1);
		d.draw(c);
		return new BitmapDrawable(resources, b);
	}
}
