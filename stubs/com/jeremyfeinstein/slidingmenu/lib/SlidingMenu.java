// Stand-in for SlidingMenu's com.jeremyfeinstein.slidingmenu.lib.SlidingMenu (names as called by the app): a simple
// sliding container. The menu ("behind") view lies under the content ("above") view and stays visible; showMenu()
// moves the content aside so that behindOffset pixels of it stay on screen, showContent() moves it back. The content
// can also be dragged: open from the edge margin (TOUCHMODE_MARGIN) or from anywhere (TOUCHMODE_FULLSCREEN), never
// when TOUCHMODE_NONE; an open menu is closed by dragging or tapping the content. While the content is moved, the
// menu is darkened by the fade degree and the content casts a shadow shadowWidth wide.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;
    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    View menu;
    View content;
    int mode = LEFT;
    int touchMode = TOUCHMODE_MARGIN;
    int behindOffset;
    int shadowWidth;
    float fadeDegree;
    boolean showing;
    boolean dragging;
    float downX;
    float downY;
    float dragStart;
    OnOpenedListener openedListener;
    OnClosedListener closedListener;
    final Paint paint = new Paint();
    final int touchSlop;
    final int margin;

    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnClosedListener {
        void onClosed();
    }

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        margin = (int) (48 * getResources().getDisplayMetrics().density);
    }

    /** Puts this menu under the activity's window content (with the action bar) or under its content view. */
    public void attachToActivity(Activity activity, int slideStyle) {
        TypedArray attrs = activity.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowBackground});
        int background = attrs.getResourceId(0, 0);
        attrs.recycle();
        // Any style but SLIDING_WINDOW is taken as SLIDING_CONTENT; the real SlidingMenu throws
        // IllegalArgumentException for other values.
        ViewGroup parent = (ViewGroup) (slideStyle == SLIDING_WINDOW ? activity.getWindow().getDecorView()
                : activity.findViewById(android.R.id.content));
        View above = parent.getChildAt(0);
        parent.removeView(above);
        parent.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // the content must hide the menu under it
        if (above.getBackground() == null) {
            above.setBackgroundResource(background);
        }
        setContent(above);
    }

    public void setMenu(View view) {
        if (menu != null) {
            removeView(menu);
        }
        menu = view;
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        updateMenuWidth();
    }

    public void setContent(View view) {
        if (content != null) {
            removeView(content);
        }
        content = view;
        // touches on the content must not fall through to the menu under it
        view.setClickable(true);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMode(int mode) {
        this.mode = mode;
        updateMenuWidth();
    }

    public void setBehindOffset(int behindOffset) {
        this.behindOffset = behindOffset;
        updateMenuWidth();
    }

    public void setShadowWidth(int shadowWidth) {
        this.shadowWidth = shadowWidth;
        invalidate();
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
        invalidate();
    }

    public void setTouchModeAbove(int touchMode) {
        this.touchMode = touchMode;
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        openedListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        closedListener = listener;
    }

    public boolean isMenuShowing() {
        return showing;
    }

    public void toggle() {
        if (showing) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void showMenu() {
        // Jumps straight to the open place; the real SlidingMenu slides there with an animation.
        moveContent(openShift());
        if (!showing) {
            showing = true;
            if (openedListener != null) {
                openedListener.onOpened();
            }
        }
    }

    public void showContent() {
        moveContent(0);
        if (showing) {
            showing = false;
            if (closedListener != null) {
                closedListener.onClosed();
            }
        }
    }

    /** The menu is as wide as this view less the behind offset, on the side of the mode. */
    void updateMenuWidth() {
        if (menu != null) {
            LayoutParams lp = (LayoutParams) menu.getLayoutParams();
            lp.leftMargin = mode == LEFT ? 0 : behindOffset;
            lp.rightMargin = mode == LEFT ? behindOffset : 0;
            menu.setLayoutParams(lp);
        }
    }

    /** Where the content stands when the menu is open. */
    int openShift() {
        return (getWidth() - behindOffset) * (mode == LEFT ? 1 : -1);
    }

    void moveContent(float shift) {
        if (content != null) {
            content.setTranslationX(shift);
        }
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!dragging) {
            moveContent(showing ? openShift() : 0);
        }
    }

    boolean onContent(float x) {
        float shift = content.getTranslationX();
        return x >= content.getLeft() + shift && x < content.getRight() + shift;
    }

    /** Whether a gesture starting at x may move the content. */
    boolean canDrag(float x) {
        if (content == null) {
            return false;
        }
        if (showing) {
            return onContent(x);
        }
        return touchMode == TOUCHMODE_FULLSCREEN
                || touchMode == TOUCHMODE_MARGIN && (mode == LEFT ? x < margin : x > getWidth() - margin);
    }

    void startDrag(float x) {
        dragging = true;
        downX = x;
        dragStart = content.getTranslationX();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                // a touch on the content of an open menu belongs to the menu
                return showing && canDrag(downX);
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                if (canDrag(downX) && dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
                    startDrag(event.getX());
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return canDrag(downX);
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    startDrag(event.getX());
                }
                if (dragging) {
                    int open = openShift();
                    float shift = dragStart + event.getX() - downX;
                    moveContent(Math.max(Math.min(0, open), Math.min(Math.max(0, open), shift)));
                }
                break;
            case MotionEvent.ACTION_UP:
                // a drag settles on the nearer side; a tap on the content of an open menu closes it
                if (dragging ? Math.abs(content.getTranslationX()) * 2 > Math.abs(openShift()) : !showing) {
                    showMenu();
                } else {
                    showContent();
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                moveContent(showing ? openShift() : 0);
                break;
        }
        return true;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = super.drawChild(canvas, child, drawingTime);
        int open = openShift();
        float opened = open == 0 || content == null ? 0 : content.getTranslationX() / open;
        if (child == menu && fadeDegree > 0 && opened < 1) {
            paint.setShader(null);
            paint.setColor((int) (fadeDegree * 255 * (1 - opened)) << 24);
            canvas.drawRect(menu.getLeft(), menu.getTop(), menu.getRight(), menu.getBottom(), paint);
        } else if (child == content && shadowWidth > 0 && opened > 0) {
            float edge = mode == LEFT ? content.getLeft() + content.getTranslationX()
                    : content.getRight() + content.getTranslationX();
            float outer = mode == LEFT ? edge - shadowWidth : edge + shadowWidth;
            // A fixed gradient; the real SlidingMenu draws the shadow only from a drawable set
            // with setShadowDrawable, which this lacks.
            paint.setShader(new LinearGradient(outer, 0, edge, 0, 0, 0x66000000, Shader.TileMode.CLAMP));
            canvas.drawRect(Math.min(outer, edge), content.getTop(), Math.max(outer, edge), content.getBottom(), paint);
        }
        return more;
    }
}
