/*
 * Pager that decides whether a touch pages the view or stays with the GestureImageView in
 * pageImage. onInterceptTouchEvent measures the drag since the last down event, checks the
 * orientation, whether the scaled image fits, and the image's edge flags, and calls the base
 * interception only when paging is allowed. setGestureDetector must run before any touch reaches
 * dispatchTouchEvent, which uses gestureDetector without a null check.
 */
package com.brabevik.ireader;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.polites.android.GestureImageView;

public class VerticalManhuaPager extends JazzyViewPager {
    public PageOverlay pageOverlay;
    public GestureImageView pageImage;
    public VerticalManhuaPager(Context context) {
        super(context);
    }
    public VerticalManhuaPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    GestureDetector gestureDetector;
    /**
     * Builds the detector and touch listener once. Later calls do nothing, even with a different
     * context.
     */
    public void setGestureDetector(Context context){
        if(gestureDetector==null){
            gestureDetector=new GestureDetector(context,new PagerGestureListener(this));
            this.setOnTouchListener(new PagerTouchListener(this));
        }
    }
    PointF downPoint;
    /**
     * Down stores the first pointer. Move and up return [dx, dy] from it: for example, down
     * (100,300) then move (40,310) gives [-60,10]. Other actions, or no earlier down, return null.
     */
    private float[] computeDragDelta(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                PointF point=new PointF(event.getX(0), event.getY(0));
                downPoint=point;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:{
                PointF point=new PointF(event.getX(0), event.getY(0));
                if(point!=null&&downPoint!=null){
                    return new float[]{point.x-downPoint.x,point.y-downPoint.y};
                }
                break;
            }
        }
        return null;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted;
        int action=(ev.getAction() & MotionEvent.ACTION_MASK );
        // An up event always reaches the base pager, even when the checks below end with
        // intercepted false.
        if(action==MotionEvent.ACTION_UP){
            super.onInterceptTouchEvent(ev);
        }
        // Without an image the default pager behavior applies.
        if(pageImage==null){
           intercepted=super.onInterceptTouchEvent(ev);
        } else {
            float[] d= computeDragDelta(ev);
            boolean isPhonePortrait = Configuration.ORIENTATION_PORTRAIT == getContext().getResources().getConfiguration().orientation;
            if (pageImage.isZoomedIn() && super.isHorizontal()) {
                // the result is not used
            }
            // Paging needs the scaled image height to fit within pageImage.viewHeight when
            // GestureImageView.vertical is set; otherwise it is always allowed here.
            boolean canPage= GestureImageView.vertical&&pageImage.getScaledHeight()<=pageImage.viewHeight||!GestureImageView.vertical;
            boolean shouldInterceptWhenPortrait = !pageImage.isInGesture() && isPhonePortrait&&canPage;
            // Portrait pages only when the image is not in a gesture and canPage holds. Landscape
            // pages whenever the scaled height fits the view, gesture or not.
            boolean shouldInterceptWhenLandscape = isPhonePortrait == false && pageImage.getScaledHeight() <= pageImage.viewHeight;

            // In the horizontal branch, portrait always makes allowPagerHorizontal false, so only
            // the edge flags can pass the touch on. In landscape outside a gesture, d=[-60,10] has
            // |10| < |60|, which makes it true and hands the drag to the pager; d=[-10,60] makes
            // it false. A null d, as on ACTION_DOWN, lets the pager start tracking when the image
            // is at either side edge.
            if (shouldInterceptWhenPortrait|| shouldInterceptWhenLandscape)
                intercepted=super.onInterceptTouchEvent(ev);
            else if (super.isHorizontal()){
                // Horizontal paging is free only when the image is not in a gesture, the motion is
                // not mostly horizontal and the device is landscape.
                boolean allowPagerHorizontal = !(pageImage.isInGesture() || (d!=null && !(Math.abs(d[1]) < Math.abs(d[0]))) || isPhonePortrait);
                // A leftward drag needs the right edge and a rightward drag the left edge, unless free
                // paging applies.
                if (d!=null && (pageImage.atRightEdge || allowPagerHorizontal) && d[0] < 0.0f)
                    intercepted=super.onInterceptTouchEvent(ev);
                else if (d!=null && (pageImage.atLeftEdge || allowPagerHorizontal) && d[0] > 0.0f)
                    intercepted=super.onInterceptTouchEvent(ev);
                else if ((d==null && (pageImage.atRightEdge || pageImage.atLeftEdge)) || allowPagerHorizontal)
                    intercepted=super.onInterceptTouchEvent(ev);
                else
                    intercepted=false;
            }else{
                // Vertical mode uses the bottom edge for upward and the top edge for downward drags.
                if (d!=null && pageImage.atBottomEdge && d[1] < 0.0f)
                    intercepted=super.onInterceptTouchEvent(ev);
                else if (d!=null && pageImage.atTopEdge && d[1] > 0.0f)
                    intercepted=super.onInterceptTouchEvent(ev);
                else if((d==null && ((GestureImageView.vertical&&(pageImage.atBottomEdge||pageImage.atTopEdge)||(!GestureImageView.vertical&&(pageImage.atLeftEdge||pageImage.atRightEdge)))))){
                    // With no delta, as on a down event, vertical reading checks the top and
                    // bottom edges and other modes check the left and right edges.
                    intercepted=super.onInterceptTouchEvent(ev);
                }else
                    intercepted=false;
            }
        }
        return intercepted;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The non-short-circuit | sends every event to both the base dispatch and the gesture
        // detector. With || the detector would miss any event the base dispatch consumed.
        return super.dispatchTouchEvent(event)|gestureDetector.onTouchEvent(event);
    }
}
