/*
 * Frame layout that draws a stroked rectangle 5 dp inside its bounds, on top of its children, and
 * gives itself 10 dp padding so the children sit inside that frame. Each draw takes its color from
 * JazzyViewPager.outlineColor and its opacity from the alpha set through setOutlineAlpha. As an
 * Animatable, start stores the animation clock in startTime and posts invalidateTask, and stop
 * removes it. The running flag keeps repeated starts from posting twice. The interpolator and the
 * frame runnable are both built with this container.
 */
package com.brabevik.ireader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

public class OutlineContainer extends FrameLayout implements Animatable {
    private Paint outlinePaint;
    private boolean running= false;
    float alpha=1;
    long startTime;

    public OutlineContainer(Context context) {
        super(context);
        initPaint();
    }

    public OutlineContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public OutlineContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    /**
     * Initializes the paint used to draw the outline and sets the padding.
     */
    private void initPaint() {
        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        // The stroke is 2 dp. The initial holo blue is replaced on the first draw whenever
        // outlineColor differs.
        outlinePaint.setStrokeWidth(dpToPx(getResources(), 2));
        outlinePaint.setColor(getResources().getColor(R.color.holo_blue));
        outlinePaint.setStyle(Paint.Style.STROKE);

        int padding = dpToPx(getResources(), 10);
        setPadding(padding, padding, padding, padding);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first so the outline lands on top of them.
        super.dispatchDraw(canvas);
        int canvasOffset=dpToPx(getResources(), 5);
        if (outlinePaint.getColor()!=JazzyViewPager.outlineColor){
            outlinePaint.setColor(JazzyViewPager.outlineColor);
        }
        // Applied after setColor, because setColor also overwrites the paint's alpha. For example,
        // alpha 0.5 gives (int) 127.5 = 127.
        outlinePaint.setAlpha((int) (alpha * 255));
        // Rebuilt from the measured size on every draw. At density 3, a 300x400 view gets a 15 px
        // offset and the rect (15,15,285,385).
        Rect outline = new Rect(canvasOffset, canvasOffset, getMeasuredWidth() - canvasOffset, getMeasuredHeight() - canvasOffset);
        canvas.drawRect(outline, outlinePaint);
    }

    /**
     * Does not invalidate the view, so the new alpha shows on the next draw.
     */
    public void setOutlineAlpha(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public boolean isRunning() {
        return(running);
    }

    @Override
    public void start() {
        if (!running)
        {
            running= true;

            // Stores the current animation clock as startTime before the first frame task is
            // posted.
            startTime= AnimationUtils.currentAnimationTimeMillis();
            post(invalidateTask);
        }
    }

    @Override
    public void stop() {
        // Clears the flag and drops the posted frame, so a later start runs one frame loop.
        if (running)
        {
            running= false;
            removeCallbacks(invalidateTask);
        }
    }

    final Interpolator interpolator=new OutlineInterpolator(this);
    final Runnable invalidateTask=new OutlineFrameRunnable(this);
    public static int dpToPx(Resources res, int dp){
        // The result is truncated. At density 1.5, 5 dp gives 7.5 and becomes 7 px.
        return((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics()));
    }
}
