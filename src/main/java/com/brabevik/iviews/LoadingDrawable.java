/*
 * Draws a circular loader driven by its level, from 0 to 10000. The range splits into four equal
 * spans, one per FoldingDirection, and the span sets the half colors and the fold axis. The
 * position within a span moves a curved fold across the circle. onBoundsChange sets the size,
 * onLevelChange sets the colors and fold position, and draw paints both halves and then the fold.
 */
package com.brabevik.iviews;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class LoadingDrawable extends Drawable implements Drawable.Callback {
    private static final float stateCount = FoldingDirection.values().length;
    private static final float stateSpan = 10000 / stateCount;

    private RectF bounds = new RectF();

    private Paint frontPaint, backPaint, foldPaint;

    private ColorFilter colorFilter;

    private int alpha = 255;

    private FoldingDirection state;
    private int startOffset, endOffset;
    private int foldPosition;
    private int side;
    private int center;

    private Path path;
    
    public LoadingDrawable() {
        super();

        initPaints();
    }

    private void initPaints() {
        path = new Path();

        // Main circle paint
        Paint circlePaint = new Paint();
        circlePaint.setAntiAlias(true);

        frontPaint = new Paint(circlePaint);
        backPaint = new Paint(circlePaint);
        foldPaint = new Paint(circlePaint);

        setAlpha(alpha);
        setColorFilter(colorFilter);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        updateSize(bounds.width(), bounds.height());
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Each span is 2500 units; 10000 / 2500 = 4 would index past the last phase, so the top
        // level wraps to the first.
        if (level == 10000f) {
            level = 0;
        }

        int currentState = (int) (level / stateSpan);
        state = FoldingDirection.values()[currentState];

        int remain = (int) (level % stateSpan);

        boolean mirror;
        if (state.reversed) {
            // level % 1250 equals level % 2500 only in the first half of a span, so a reversed
            // phase mirrors in its first half and a forward phase in its second. Example: level
            // 3000 gives FOLDING_LEFT, remainder 500, mirror true and remain 2000.
            mirror = remain == (int) (level % (stateSpan / 2));
            remain = (int) (stateSpan - remain);
        } else {
            mirror = remain != (int) (level % (stateSpan / 2));
        }
        
        frontPaint.setColor(state.start.color);
        backPaint.setColor(state.end.color);
        
        if (mirror) {
            foldPaint.setColor(frontPaint.getColor());
        } else {
            foldPaint.setColor(backPaint.getColor());
        }
        // Paint.setColor also overwrites alpha, so the stored alpha is applied again.
        setAlpha(alpha);

        float interval = endOffset - startOffset;
        // With side 120 the offsets are -20 and 140, so remain 2000 puts the fold at -20 + 160 ×
        // 0.8 = 108.
        foldPosition = (int) (startOffset + interval * (remain / stateSpan));

        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn before the first level change sets a phase.
        if (state == null) {
            return;
        }

        drawFolding(canvas);
    }

    private void updateSize(int width, int height) {
        side = Math.min(width, height);
        center = side / 2;

        bounds.set(0, 0, side, side);

        // Offsets of side/6 put the curve's midpoint, at center/4 plus 3/4 of the control value,
        // exactly on 0 and on side at the two ends.
        startOffset = -side / 6;
        endOffset = side + side / 6;
    }

    private void drawFolding(Canvas canvas) {
        switch(state) {
            case FOLDING_LEFT:
            case FOLDING_RIGHT:
                drawFoldingHorizontal(canvas);
                break;
            case FOLDING_UP:
            case FOLDING_DOWN:
                drawFoldingVertical(canvas);
                break;
        }
        // The path is open, so the default fill closes it along the diameter and fills the bulge
        // between the diameter and the curve.
        canvas.drawPath(path, foldPaint);
    }

    private void drawFoldingHorizontal(Canvas canvas) {
        // The left half takes the front color; the arc from -270 sweeping -180 runs through 0, so
        // the right half takes the back color.
        canvas.drawArc(bounds, 90, 180, true, frontPaint);

        canvas.drawArc(bounds, -270, -180, true, backPaint);

        path.reset();
        
        path.moveTo(center, 0);
        path.cubicTo(foldPosition, 0, foldPosition, side, center, side);
    }

    private void drawFoldingVertical(Canvas canvas) {
        // Top half in the front color, bottom half in the back color.
        canvas.drawArc(bounds, 0, -180, true, frontPaint);

        canvas.drawArc(bounds, -180, -180, true, backPaint);

        path.reset();

        path.moveTo(0, center);
        path.cubicTo(0, foldPosition, side, foldPosition, side, center);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;

        frontPaint.setAlpha(alpha);
        backPaint.setAlpha(alpha);

        // The fold is slightly more transparent: 255 becomes 235.
        alpha = alpha * 235 / 255;
        
        foldPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;

        frontPaint.setColorFilter(colorFilter);
        backPaint.setColorFilter(colorFilter);
        foldPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    // Delegates
    @Override
    public void invalidateDrawable(Drawable who) {
        // Passes inner drawables' callbacks on, naming this drawable as the source.
        final Callback callback = getCallback();
        if (callback != null) {
            callback.invalidateDrawable(this);
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        final Callback callback = getCallback();
        if (callback != null) {
            callback.scheduleDrawable(this, what, when);
        }
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        final Callback callback = getCallback();
        if (callback != null) {
            callback.unscheduleDrawable(this, what);
        }
    }
}
