/*
 * Downloads an image on a background thread and sets it on one ImageView. doInBackground treats
 * the first string argument as the URL, then opens and decodes the stream. onPostExecute hands the
 * resulting Bitmap, which may be null, to the view.
 */
package com.heyzap.sdk.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

class ImageLoadTask extends AsyncTask {
    final MediationTestActivity activity;
    final ImageView imageView;

    @Override
    protected Object doInBackground(Object[] objects) {
        return loadBitmap((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object object) {
        showBitmap((Bitmap) object);
    }

    public ImageLoadTask(MediationTestActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    protected Bitmap loadBitmap(String... urls) {
        // Only the first URL is used. This read sits outside the try, so an empty array throws
        // instead of yielding null.
        String url = urls[0];
        Bitmap result = null;
        try {
            InputStream inputStream = new URL(url).openStream();
            try {
                result = BitmapFactory.decodeStream(inputStream);
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            // Any failure, such as a malformed URL, a network error or a decode error, is logged
            // and leaves result null, and the view then gets a null bitmap.
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }
        return result;
    }

    protected void showBitmap(Bitmap result) {
        imageView.setImageBitmap(result);
    }
}
