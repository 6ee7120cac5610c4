package com.ads.sdk;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.RemoteViews;

import androidx.customview.widget.ViewDragHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 消息悬浮窗的内容视图
 * 支持划动关闭、点击通知栏跳转
 */
public class HeadsUpFloatWindow extends BasePopupView implements DialogInterface.OnDismissListener {

    /**
     * Hot-patch hook from the Robust library: when a patch is loaded for a method, PatchProxy runs
     * it and the method returns its result instead of running the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;

    private final ViewDragHelper dragHelper;

    private final RemoteViews remoteViews;


    private DraggingStateListener draggingListener;

    private Notification notification;

    /**
     * @param remoteViews 通知栏信息
     * @param notification 通知栏原件
     */
    public HeadsUpFloatWindow(Context context, RemoteViews remoteViews,Notification notification) {
        super(context);
        this.context = context;
        this.remoteViews = remoteViews;
        this.notification = notification;
        // Sensitivity 0.5 makes the touch slop twice the default, so a slight finger movement is
        // still treated as a tap on the content rather than a drag.
        dragHelper = ViewDragHelper.create(this, 0.5f, new DismissDragCallback(context));
    }

    /**
     * Inflates the notification's RemoteViews into this window, or returns null when there is
     * nothing to show.
     */
    private View buildContentView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17995, new Class[]{}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (remoteViews == null) {
            return null;
        } else {
            // This window is passed as the parent so the inflated layout takes its layout params
            // from it.
            return remoteViews.apply(context, this);
        }
    }

    @Override
    public WindowManager.LayoutParams createLayoutParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17991, new Class[]{}, WindowManager.LayoutParams.class);
        if (result.isSupported) {
            return (WindowManager.LayoutParams) result.result;
        }
        // Only the height and flags are changed here; width, type and position come from the base
        // params.
        WindowManager.LayoutParams lp = super.createLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Not focusable and not touch-modal, so touches outside still reach the app below;
        // watching outside touches delivers them here as ACTION_OUTSIDE, which dismisses the
        // window.
        lp.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        lp.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        lp.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE;
        return lp;
    }

    @Override
    public View createContentView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17993, new Class[]{}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // A null content view is passed on to the caller, which then has nothing to show.
        View content = buildContentView();
        if (content == null) {
            return null;
        }
        RoundedCornerLayout poll = new RoundedCornerLayout(context);
        poll.addView(content);

        // The tap handler is attached only when the notification has a content intent; otherwise
        // taps do nothing.
        if (notification.contentIntent != null) {
            final PendingIntent contentIntent = notification.contentIntent;
            poll.setOnClickListener(new OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17990, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        // send() throws if the intent was cancelled; the failure is swallowed so
                        // the window still closes.
                        contentIntent.send();
                    } catch (Exception e) {
                        //ignore
                    }
                    dismissWithAnimation();
                }
            });
        }

        return poll;
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 18002, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.computeScroll();
        // Keeps a settle animation running after release: each frame moves the view one step and
        // asks for another frame until ViewDragHelper reports it is done.
        if (dragHelper.continueSettling(true)) {
            // postInvalidateOnAnimation exists only from API 16; below that the settle stops after
            // the first step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                postInvalidateOnAnimation();
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 17992, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Any touch outside the window closes it and is consumed here.
        if (event.getActionMasked() == MotionEvent.ACTION_OUTSIDE) {
            dismissWithAnimation();
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onDismissed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17999, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stops any drag or settle still in progress so no further frames move a window that is
        // gone.
        dragHelper.abort();
    }

    @Override
    public AnimatorSet createEnterAnimator() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17996, new Class[0], AnimatorSet.class);
        if (result.isSupported) {
            return (AnimatorSet) result.result;
        }
        // Slides in diagonally from 40 px up and to the left while fading in; the overshoot makes
        // it pass its final place briefly before settling.
        ObjectAnimator tY = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, -40, 0);
        ObjectAnimator tX = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_X, -40, 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(contentView, View.ALPHA, 0, 1);
        AnimatorSet as = new AnimatorSet();
        as.play(alpha).with(tY).with(tX);
        as.setDuration(400);
        as.setInterpolator(new OvershootInterpolator());
        return as;
    }

    @Override
    public AnimatorSet createExitAnimator() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17997, new Class[0], AnimatorSet.class);
        if (result.isSupported) {
            return (AnimatorSet) result.result;
        }
        ObjectAnimator alpha = ObjectAnimator.ofFloat(contentView, View.ALPHA, 1, 0);
        // Exits by fading out while moving 500 px to the right.
        ObjectAnimator tX = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_X, 0, 500);
        AnimatorSet as = new AnimatorSet();
        as.play(alpha).with(tX);
        as.setInterpolator(new AccelerateInterpolator());
        as.setDuration(300);
        return as;
    }


    /**
     * Only drops the drag listener, so it is no longer called once the window is gone.
     */
    public void removeFromWindow() {
        if (draggingListener != null) {
            draggingListener = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17994, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        Log.e("HeadsUpFloatWindow", "onDetachedFromWindow() called");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 17998, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        dismissWithoutAnimation();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 18000, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        final int action = ev.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            // On release or cancel the drag is reset and the event goes on to the child, so a
            // plain tap still reaches the click listener.
            dragHelper.cancel();
            return false;
        }

        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 18001, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        dragHelper.processTouchEvent(event);
        // Always consumes the event so ViewDragHelper gets the whole gesture once it has started
        // here.
        return true;
    }

    public void setStateDraggingListener(DraggingStateListener draggingListener) {
        this.draggingListener = draggingListener;
    }

    public interface DraggingStateListener {
        void onDragStarted();
    }

    public class DismissDragCallback extends ViewDragHelper.Callback {
        public ChangeQuickRedirect changeQuickRedirect;
        private Interpolator interpolator = new DecelerateInterpolator(2);
        /**
         * Axis chosen for the current drag: null until the first clamp call, true for horizontal,
         * false for vertical. It is reset in onViewCaptured.
         */
        private Boolean axisLock;
        private final int dismissDistance;

        private DismissDragCallback(Context context) {
            // Fling speed (sum of the x and y speeds, px/s) at or above which release dismisses
            // regardless of distance; 200 dp.
            dismissDistance = DpUtil.dpToPx(context, 200);
        }

        private boolean shouldDismiss;

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return true;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{child, new Integer(left), new Integer(dx)}, this, changeQuickRedirect, false, 18011, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }

            // The first clamp call of a drag fixes the axis; after that the other axis stays at 0,
            // so the view moves along one axis only.
            if (axisLock == null || axisLock) {
                axisLock = true;
                return left;
            }
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{child, new Integer(top), new Integer(dy)}, this, changeQuickRedirect, false, 18010, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            if (axisLock == null || !axisLock) {
                axisLock = false;
                return top;
            }
            return 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, 18005, new Class[]{View.class}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // A non-zero range on both axes is needed for ViewDragHelper to start a drag on either
            // axis.
            return getMeasuredWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, 18006, new Class[]{View.class}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return getMeasuredHeight();
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            if (PatchProxy.proxy(new Object[]{capturedChild, new Integer(activePointerId)}, this, changeQuickRedirect, false, 18008, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Clears the axis so each new drag chooses its own direction.
            axisLock = null;
            super.onViewCaptured(capturedChild, activePointerId);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 18004, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            View child = getChildAt(0);
            if (child == null) return;
            int top = child.getTop();
            int left = child.getLeft();
            //dragging, or resting at the origin
            if (state == 1 || (top == 0 && left == 0)) {
                if (draggingListener != null) {
                    draggingListener.onDragStarted();
                }
            }
            //settled away from the origin
            if (state == 0 && (top != 0 || Math.abs(left) > 200)) {
                dismissWithoutAnimation();
            }
            super.onViewDragStateChanged(state);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (PatchProxy.proxy(new Object[]{changedView, new Integer(left), new Integer(top), new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 18007, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            View child = getChildAt(0);
            if (child == null) return;

            // Fades out as the card moves right; with a decelerate factor of 2 it fades fast at
            // first, e.g. at half the width alpha is 1 - 0.75 = 0.25.
            child.setAlpha(1 - interpolator.getInterpolation(left / ((float) getMeasuredWidth())));
            // Past a quarter of the width or height counts as far enough to dismiss on release;
            // e.g. at width 1000 that is 250 px.
            shouldDismiss = Math.abs(left) > getMeasuredWidth() / 4 || Math.abs(top) > getMeasuredHeight() / 4;
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (PatchProxy.proxy(new Object[]{releasedChild, new Float(xvel), new Float(yvel)}, this, changeQuickRedirect, false, 18009, new Class[]{View.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.onViewReleased(releasedChild, xvel, yvel);

            // Dismiss on distance or a fast enough fling; otherwise the card springs back to the
            // origin.
            if (shouldDismiss || Math.abs(xvel) + Math.abs(yvel) >= dismissDistance) {
                if (yvel < 0) {
                    dragHelper.settleCapturedViewAt(releasedChild.getLeft(), -getMeasuredHeight());
                }
                // A fling to the right leaves off the right edge; anything else, including zero
                // speed, leaves off the left.
                if (xvel > 0) {
                    dragHelper.settleCapturedViewAt(getMeasuredWidth(), 0);
                } else {
                    dragHelper.settleCapturedViewAt(-getMeasuredWidth(), 0);
                }
            } else {
                dragHelper.settleCapturedViewAt(0, 0);
            }
            // Starts the frame loop that computeScroll keeps going until the settle ends.
            invalidate();
        }
    }
}
