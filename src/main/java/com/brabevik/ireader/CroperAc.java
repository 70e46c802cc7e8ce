/*
 * Activity that loads the image at the intent's imagePath, may keep one half of a wide two-page
 * scan, and shows it in a CropImageView with back, save and share buttons. saveCroppedImage writes
 * the crop to a JPEG and shares it, and records the file so onDestroy deletes it.
 * returnCroppedResult either returns the bitmap inline to the caller, or writes a file and
 * registers it with the media store. The aspect ratio fields are carried across recreation through
 * the saved instance state.
 */
package com.brabevik.ireader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brabevik.util.AppUtils;
import com.brabevik.imanga.EntranceAC;
import com.brabevik.imanga.ManhuaDetailAC;
import com.brabevik.library.StorageHelper;
import com.edmodo.cropper.CropImageView;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CroperAc extends Activity {
	LinearLayout buttonBar;
	private int aspectRatioX = 10;

	private int aspectRatioY = 10;

	/**
	 * Stores the aspect ratio under the same keys that onRestoreInstanceState reads back.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("ASPECT_RATIO_X", aspectRatioX);
		outState.putInt("ASPECT_RATIO_Y", aspectRatioY);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		aspectRatioX = savedInstanceState.getInt("ASPECT_RATIO_X");
		aspectRatioY = savedInstanceState.getInt("ASPECT_RATIO_Y");
	}
	
	/**
	 * Paths of the JPEGs that saveCroppedImage wrote for sharing; onDestroy deletes each one.
	 */
	ArrayList<String> tempFiles = new ArrayList<String>();
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView, which is why the layout is
		// set only after both window settings.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.croper);
		// isTwoPageVol and pageId decide which half of a two-page scan to keep. Missing extras
		// default to false and page 0.
		boolean croppingTwoPage = getIntent().getBooleanExtra("isTwoPageVol", false);
		int pageId = getIntent().getIntExtra("pageId", 0);
		imagePath = getIntent().getStringExtra("imagePath");
		// A missing file only shows a toast. It leaves cropView and croppedBitmap null, which
		// returnCroppedResult checks for.
		if (!new File(imagePath).exists()) {
			Toast.makeText(getApplicationContext(), R.string.Clipper_FAi, Toast.LENGTH_SHORT).show();
		} else {
			Options options = new Options();
			// RGB_565 uses two bytes per pixel instead of four, which halves the memory a large
			// page needs. decodeFile returns null when the file cannot be decoded.
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			Bitmap orginal_bitmap = BitmapFactory.decodeFile(imagePath, options);
			// Only landscape bitmaps are split. For a 2000x1400 scan, an even pageId passes false
			// to cropHalf and an odd pageId passes true, and the full bitmap is then recycled.
			if (orginal_bitmap != null && orginal_bitmap.getWidth() > orginal_bitmap.getHeight() && croppingTwoPage) {
				if ((pageId % 2) == 0) {
					croppedBitmap = ManhuaGestureImageRL.cropHalf(false, orginal_bitmap);
				} else {
					croppedBitmap = ManhuaGestureImageRL.cropHalf(true, orginal_bitmap);
				}
				orginal_bitmap.recycle();
			} else {
				croppedBitmap = orginal_bitmap;
			}
			// A null bitmap, whether from a failed decode or from cropHalf, shows the same failure
			// toast as a missing file.
			if (croppedBitmap == null)  Toast.makeText(getApplicationContext(), R.string.Clipper_FAi, Toast.LENGTH_SHORT).show();
			else {
				buttonBar = (LinearLayout)findViewById(R.id.ll_root_buttonbar);
				ImageButton back = (ImageButton)buttonBar.findViewById(R.id.back);
				back.setOnClickListener(new CropBackClickListener(this));
				ImageButton save = (ImageButton)buttonBar.findViewById(R.id.save);
				save.setOnClickListener(new CropSaveClickListener(this));
				ImageButton share = (ImageButton)buttonBar.findViewById(R.id.share);
				share.setOnClickListener(new CropShareClickListener(this));
				back.setImageDrawable(new IconDrawable(this, MaterialIcons.md_chevron_left)
				.colorRes(R.color.colorPrimary).sizeDp(33).alpha(200));
				save.setImageDrawable(new IconDrawable(this, MaterialIcons.md_save)
				.colorRes(R.color.colorPrimary).actionBarSize().alpha(200));
				share.setImageDrawable(new IconDrawable(this, MaterialIcons.md_share)
				.colorRes(R.color.colorPrimary).actionBarSize().alpha(200));
				
				cropView = (CropImageView) findViewById(R.id.CropImageView);
				cropView.setImageBitmap(croppedBitmap);
				// The crop frame starts at a 10:10, that is square, ratio.
				cropView.setAspectRatio(10, 10);
			}
		}
	}


	String imagePath;
	CropImageView cropView;

	Bitmap croppedBitmap;

	/**
	 * Reports the resume to the Umeng analytics agent and clears the EntranceAC.inBackground flag.
	 */
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		EntranceAC.inBackground = false;
	}
	/**
	 * Pairs with onResume so the analytics agent sees each pause.
	 */
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	protected void onDestroy() {
		// Deletes every recorded share file before the activity goes away. Failed deletes are
		// ignored.
		for (int i = 0; i < tempFiles.size(); i++) {
			File file = new File(tempFiles.get(i));
			if (file != null)
				file.delete();
		}
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}
	
	/**
	 * Crops the current selection, writes it as a JPEG and passes it to shareImage. The path is
	 * recorded only after sharing, and nothing is recorded when the write fails.
	 */
	final void saveCroppedImage() {
		Bitmap croppedBitmap = cropView.getCroppedImage();
		if (croppedBitmap != null) {
			String tempFile = saveBitmapToFile(croppedBitmap);
			if (tempFile != null) {
				shareImage(tempFile);
				tempFiles.add(tempFile);
			}
		}
	}
	
	/** The path of the written image, or null when it could not be written. */
	private String saveBitmapToFile(Bitmap bitmap){
		File targetFile = null;
		try {
			// The file is named by System.currentTimeMillis() plus .jpg in StorageHelper's save
			// directory. JPEG quality 70 of 100 trades file size for detail.
			targetFile = new File(StorageHelper.getSaveDir(this),System.currentTimeMillis()+".jpg");
			FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream);
			fileOutputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return targetFile.toString();
	}

	private void shareImage(String filePath){
		// Shares the file as image/jpeg through a file Uri, with a text made from the
		// ShareMangaPic format filled with the app name.
		ManhuaDetailAC.shareText(
				CroperAc.this
				, String.format(getResources()
						.getString(R.string.ShareMangaPic), getResources().getString(R.string.APP_Nm))
				, "image/jpeg"
				, Uri.fromFile(new File(filePath)));
	}

	/**
	 * Returns the written file path. It returns null when the result went back inline, when the
	 * view was never set up, or when saving failed.
	 */
	final String returnCroppedResult() {
		String filePath = null;
		if (cropView != null && croppedBitmap != null) {
			// This local crop shadows the croppedBitmap field, which holds the whole loaded page.
			Bitmap croppedBitmap = cropView.getCroppedImage();
	
			Bundle myExtras = getIntent().getExtras();
			// A caller that supplied a data parcelable or set return-data gets the bitmap in a
			// result intent with action inline-data, and the activity finishes. Otherwise the crop
			// is saved to disk.
			if (myExtras != null
					&& (myExtras.getParcelable("data") != null || myExtras
							.getBoolean("return-data"))) {
				Bundle extras2 = new Bundle();
				extras2.putParcelable("data", croppedBitmap);
				setResult(RESULT_OK, new Intent().setAction("inline-data")
						.putExtras(extras2));
				finish();
			} else {
				filePath = saveBitmapToFile(croppedBitmap);
			}
			// the inline-data result writes no file
			if (filePath != null) {
				// Takes the text after the last slash, so /pics/saved/123.jpg gives 123.jpg.
				String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);  
				if (fileName != null) {
					// Registers the file with the media store under its file name, then requests a
					// media scan of the path before the success toast is shown.
					AppUtils.insertImageToMediaStore(CroperAc.this, fileName, filePath);
				}
				AppUtils.scanMediaFile(filePath, CroperAc.this);
				Toast toast =  Toast.makeText(getApplicationContext(), R.string.Clipper_Inl_Su, Toast.LENGTH_SHORT);
				// The success toast is centred on screen instead of using the default position.
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
		return filePath;
	}
}
