// Stand-in for the app's fork of gesture-imageview, com.polites.android.GestureImageView (members as called by the
// app): an ImageView that shows its image whole, scaled to fit and centred. It does not zoom, so the image is always
// at all four edges and never scaling.
package com.polites.android;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GestureImageView extends ImageView {
    /** pages turn vertically (read mode "vertical") */
    public static boolean vertical;
    public boolean atLeftEdge = true, atTopEdge = true, atRightEdge = true, atBottomEdge = true;
    public int viewWidth, viewHeight;
    public int touchMode;
    boolean fromPrevious;

    public GestureImageView(Context context) {
        super(context);
        super.setScaleType(ScaleType.MATRIX);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
    }

    /** The image is always fitted into the view. */
    @Override
    public void setScaleType(ScaleType scaleType) {
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = right - left;
        viewHeight = bottom - top;
        fit();
    }

    float scale() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || viewWidth == 0) {
            return 0;
        }
        return Math.min((float) viewWidth / drawable.getIntrinsicWidth(),
                (float) viewHeight / drawable.getIntrinsicHeight());
    }

    void fit() {
        float scale = scale();
        if (scale > 0) {
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate((viewWidth - getScaledWidth()) / 2f, (viewHeight - getScaledHeight()) / 2f);
            setImageMatrix(matrix);
        }
    }

    public int getScaledWidth() {
        return getDrawable() == null ? 0 : Math.round(getDrawable().getIntrinsicWidth() * scale());
    }

    public int getScaledHeight() {
        return getDrawable() == null ? 0 : Math.round(getDrawable().getIntrinsicHeight() * scale());
    }

    public boolean isScaling() {
        return false;
    }

    public boolean isZoomedIn() {
        return false;
    }

    /** a gesture of the image's own (zoom or pan) is going on */
    public boolean isInGesture() {
        return false;
    }

    /** the page was reached from the one before it */
    public void setFromPrevious(boolean fromPrevious) {
        this.fromPrevious = fromPrevious;
    }

    /** Lets go of the image of a page that has left the pager. */
    public void release() {
        setImageDrawable(null);
    }
}
