// Stand-in for subsampling-scale-image-view's SubsamplingScaleImageView (members as called by the app, with the app's
// fork's (Context, boolean) constructor): shows a very tall image file from the top, decoded at a reduced size (no
// taller than 4096 px) and scaled to the view: to fill it with minimum scale type 2 (center crop), else to fit inside.
// It does not pan or zoom.
package com.davemorrissey.labs.subscaleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

public class SubsamplingScaleImageView extends View {
    public static final int SCALE_TYPE_CENTER_CROP = 2;
    Bitmap bitmap;
    int minimumScaleType = 1;
    final Matrix matrix = new Matrix();

    public SubsamplingScaleImageView(Context context, boolean tiled) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(ImageSource source) {
        setImage(source, null);
    }

    /** The state (scale, centre, orientation) to open at is not used: the image opens at its top. */
    public void setImage(ImageSource source, ImageViewState state) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This stub decodes the file twice on the calling thread; the library decodes in the
        // background.
        BitmapFactory.decodeFile(source.path, options);
        options.inSampleSize = 1;
        while (options.outHeight / options.inSampleSize > 4096) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(source.path, options);
        invalidate();
    }

    public void setMinimumScaleType(int scaleType) {
        minimumScaleType = scaleType;
        invalidate();
    }

    public void setPanEnabled(boolean enabled) {
    }

    public void setZoomEnabled(boolean enabled) {
    }

    public void setQuickScaleEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null && getWidth() > 0) {
            float fitWidth = (float) getWidth() / bitmap.getWidth();
            float fitHeight = (float) getHeight() / bitmap.getHeight();
            float scale = minimumScaleType == SCALE_TYPE_CENTER_CROP ? Math.max(fitWidth, fitHeight)
                    : Math.min(fitWidth, fitHeight);
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, 0);
            canvas.drawBitmap(bitmap, matrix, null);
        }
    }
}
