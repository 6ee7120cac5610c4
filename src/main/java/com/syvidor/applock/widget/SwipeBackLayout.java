package com.syvidor.applock.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.syvidor.applock.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.LinkedList;
import java.util.List;

/**
 * Lets the user drag the content to the right from the left screen edge. Releasing past half the
 * width slides it away and finishes the activity; otherwise it slides back.
 */
public class SwipeBackLayout extends FrameLayout {
    /**
     * When changeQuickRedirect is set and claims a call, each method below returns PatchProxy's
     * result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = SwipeBackLayout.class.getSimpleName();

    private boolean dragging;

    private View contentView;
    private final int touchSlop;
    private int lastX;
    private int downX;
    private int downY;
    private final Scroller scroller;

    private int viewWidth;

    private final Drawable shadowDrawable;

    private Activity activity;

    private boolean swipeFromEdge = false;

    /**
     * Read by computeScroll once the scroller settles. It is true only after a release that
     * crossed the close threshold.
     */
    private boolean finishOnSettle;

    private final List<ViewPager> viewPagers = new LinkedList<>();

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
        shadowDrawable = getResources().getDrawable(R.drawable.app_lock_shadow_left);
        contentView = this;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 34364, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A touch on a ViewPager that is past its first page goes to normal dispatch, so the pager
        // can page back instead of this layout starting a swipe.
        ViewPager viewPager = findViewPagerAt(viewPagers, ev);
        if (viewPager != null) {
            if (viewPager.getCurrentItem() != 0) {
                return super.onInterceptTouchEvent(ev);
            }
        }
        final int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Raw coordinates are relative to the screen, so the 50 px edge zone is measured from
            // the screen's left edge, not this view's.
            lastX = downX = (int) ev.getRawX();
            downY = (int) ev.getRawY();
            if (downX < 50) {
                swipeFromEdge = true;
                // Claiming the gesture here sends the rest of it to onTouchEvent.
                return true;
            }
            swipeFromEdge = false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 34365, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only gestures that began in the edge zone are handled here.
        if (!swipeFromEdge) {
            return super.onTouchEvent(event);
        }
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int currentX = (int) event.getRawX();
                // A finger moving right gives a negative dx, and a negative scroll shifts the
                // content right.
                int dx = lastX - currentX;

                lastX = currentX;

                // Dragging starts only after more than touchSlop of rightward travel with less
                // than touchSlop of vertical drift. Once set, it stays on until the finger lifts.
                if (currentX - downX > touchSlop) {
                    int dy = (int) event.getRawY() - downY;
                    if (Math.abs(dy) < touchSlop) {
                        dragging = true;
                    }
                }

                // Moves are not applied while the finger is left of where it went down.
                if (currentX - downX < 0) {
                    break;
                }
                if (dragging) {
                    contentView.scrollBy(dx, 0);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                dragging = false;
                // Scroll is negative while the content is shifted right. With a width of 1080, the
                // content must have moved at least 540 px to close.
                if (contentView.getScrollX() <= -viewWidth / 2) {
                    finishOnSettle = true;
                    animateClose();
                } else {
                    animateReset();
                    finishOnSettle = false;
                }
                break;
            }
            case MotionEvent.ACTION_OUTSIDE:
                break;
        }
        return true;
    }

    /**
     * Walks the whole subtree depth-first. A ViewPager's own children are not searched.
     */
    private void collectViewPagers(List<ViewPager> viewPagers, ViewGroup parent) {
        if (PatchProxy.proxy(new Object[]{viewPagers, parent}, this, changeQuickRedirect, false, 34366, new Class[]{List.class, ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewPager) {
                viewPagers.add((ViewPager) child);
            } else if (child instanceof ViewGroup) {
                collectViewPagers(viewPagers, (ViewGroup) child);
            }
        }
    }

    private ViewPager findViewPagerAt(List<ViewPager> viewPagers, MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewPagers, ev}, this, changeQuickRedirect, false, 34367, new Class[]{List.class, MotionEvent.class}, ViewPager.class);
        if (result.isSupported) {
            return (ViewPager) result.result;
        }
        // Returns the first pager whose hit rect contains the event point. Returns null when the
        // list is empty or nothing matches.
        if (viewPagers != null && viewPagers.size() != 0) {
            Rect frame = new Rect();
            for (ViewPager viewPager : viewPagers) {
                int[] location = new int[2];
                viewPager.getLocationOnScreen(location);
                frame.set(location[0], location[1], location[0] + viewPager.getWidth(), location[1] + viewPager.getHeight());
                if (frame.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    return viewPager;
                }
            }
        }
        return null;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 34368, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        // The width and the pager list are refreshed only when the bounds changed.
        if (changed) {
            viewWidth = getWidth();
            collectViewPagers(viewPagers, this);
            Log.i(TAG, "ViewPager size = " + viewPagers.size());
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 34369, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.dispatchDraw(canvas);

        if (shadowDrawable != null && contentView != null) {
            // The shadow sits just outside the content's left edge. It is one intrinsic width wide
            // and as tall as the content.
            final int left = contentView.getLeft() - shadowDrawable.getIntrinsicWidth();
            final int right = left + shadowDrawable.getIntrinsicWidth();
            final int top = contentView.getTop();
            final int bottom = contentView.getBottom();
            shadowDrawable.setBounds(left, top, right, bottom);
            shadowDrawable.draw(canvas);
        }
    }

    private void animateClose() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34370, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Scrolls the rest of the way to one pixel short of the full width, at 1 ms per pixel.
        // Starting from -600 with a width of 1080, ts is 480, so the content moves 479 px over 480
        // ms.
        final int ts = viewWidth + contentView.getScrollX();
        scroller.startScroll(contentView.getScrollX(), 0, -ts + 1, 0, Math.abs(ts));
        postInvalidate();
        // Clearing swipeFromEdge hands later events back to default handling until the next edge
        // touch.
        swipeFromEdge = false;
    }

    private void animateReset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34371, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Scrolls back to zero at 1 ms per pixel, for example 300 ms from -300.
        final int ts = contentView.getScrollX();
        scroller.startScroll(contentView.getScrollX(), 0, -ts, 0, Math.abs(ts));
        postInvalidate();
        swipeFromEdge = false;
    }


    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34372, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each frame applies the scroller's position and requests another frame. The activity is
        // finished only on the frame where a close scroll completes.
        if (scroller.computeScrollOffset()) {
            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            if (scroller.isFinished()) {
                if (finishOnSettle) {
                    activity = (Activity) getContext();
                    activity.finish();
                }
            }
        }
    }

}
