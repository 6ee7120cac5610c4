package org.brilaria.xiaoman.runtime.entrance;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Full-size layer that lets FloatingView children be dragged inside its bounds and snaps them to
 * the nearer side on release. A touch that stays within the touch slop becomes performClick.
 */
public final class FloatingViewParent extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only in onSizeChanged; the clamps and the snap read these rather than getWidth(), so
     * they are 0 before the first layout.
     */
    public int parentHeight;
    public int parentWidth;
    public float downX;
    public float downY;
    public final int touchSlop;
    /**
     * Set on down and cleared once the pointer leaves the slop or the gesture is cancelled. An up
     * with it still set performs a click.
     */
    public boolean tapPending;
    /**
     * True while a snap animation is in progress; computeScroll advances the helper only while it
     * is set.
     */
    public boolean settling;
    public final ViewDragHelper dragHelper;
    public final DragCallback dragCallback;
    public static final Companion Companion = new Companion(null);

    public final class DragCallback extends ViewDragHelper.Callback {
        public ChangeQuickRedirect changeQuickRedirect;
        public ViewDragHelper dragger;

        public DragCallback() {
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{child, new Integer(pointerId)}, this, changeQuickRedirect, false, 1512, new Class[]{View.class, Integer.TYPE}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            Intrinsics.checkParameterIsNotNull(child, "child");
            // Only FloatingView children can be dragged; any other child stays where it is laid
            // out.
            return child instanceof FloatingView;
        }

        /**
         * Must be set before the first release, because onViewReleased slides through this helper.
         */
        public final void setDragger(ViewDragHelper dragger) {
            if (PatchProxy.proxy(new Object[]{dragger}, this, changeQuickRedirect, false, 1511, new Class[]{ViewDragHelper.class}, Void.TYPE).isSupported) {
                return;
            }
            Intrinsics.checkParameterIsNotNull(dragger, "dragger");
            this.dragger = dragger;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{child, new Integer(left), new Integer(dx)}, this, changeQuickRedirect, false, 1513, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            Intrinsics.checkParameterIsNotNull(child, "child");
            // Keeps left within [0, parentWidth - childWidth]. Example: parent 1080, child 150
            // gives 0..930.
            if (left < 0) {
                return 0;
            }
            return left > FloatingViewParent.getParentWidth(FloatingViewParent.this) - child.getWidth() ? FloatingViewParent.getParentWidth(FloatingViewParent.this) - child.getWidth() : left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{child, new Integer(top), new Integer(dy)}, this, changeQuickRedirect, false, 1514, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            Intrinsics.checkParameterIsNotNull(child, "child");
            // Same rule for top: parent 1920, child 150 gives 0..1770.
            if (top < 0) {
                return 0;
            }
            return top > FloatingViewParent.getParentHeight(FloatingViewParent.this) - child.getHeight() ? FloatingViewParent.getParentHeight(FloatingViewParent.this) - child.getHeight() : top;
        }

        // Snaps the released view to the nearer side edge.
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (PatchProxy.proxy(new Object[]{releasedChild, new Float(xvel), new Float(yvel)}, this, changeQuickRedirect, false, 1515, new Class[]{View.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            Intrinsics.checkParameterIsNotNull(releasedChild, "releasedChild");
            // The child's left edge is compared with the centre, not the child's own centre.
            // Example: parent 1080, child 150: left 500 goes to 0, left 600 goes to 930. The top
            // is kept.
            int parentWidth = releasedChild.getLeft() < FloatingViewParent.getParentWidth(FloatingViewParent.this) / 2 ? 0 : FloatingViewParent.getParentWidth(FloatingViewParent.this) - releasedChild.getWidth();
            FloatingViewParent floatingViewParent = FloatingViewParent.this;
            ViewDragHelper viewDragHelper = this.dragger;
            if (viewDragHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDragger");
            }
            // smoothSlideViewTo returns false when the view is already at the target. In that case
            // settling stays false and no frame is requested.
            FloatingViewParent.setSettling(floatingViewParent, viewDragHelper.smoothSlideViewTo(releasedChild, parentWidth, releasedChild.getTop()));
            if (FloatingViewParent.isSettling(FloatingViewParent.this)) {
                FloatingViewParent.this.invalidate();
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Bits 2, 4 and 8 of mask replace attrs, defStyleAttr and defStyleRes with their defaults.
    public FloatingViewParent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }

    public static final int getParentWidth(FloatingViewParent floatingViewParent) {
        return floatingViewParent.parentWidth;
    }

    public static final int getParentHeight(FloatingViewParent floatingViewParent) {
        return floatingViewParent.parentHeight;
    }

    public static final boolean isSettling(FloatingViewParent floatingViewParent) {
        return floatingViewParent.settling;
    }

    public static final void setSettling(FloatingViewParent floatingViewParent, boolean settling) {
        floatingViewParent.settling = settling;
    }

    public FloatingViewParent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Resources resources = getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        // 400 dp per second in pixels per second. Example: density 3.0 gives 1200.
        float minVelocity = 400 * resources.getDisplayMetrics().density;
        DragCallback callback = new DragCallback();
        this.dragCallback = callback;
        // The callback must exist before the helper, and the helper is given back to it
        // afterwards, so this order cannot be swapped.
        ViewDragHelper helper = ViewDragHelper.create(this, 1.0f, callback);
        Intrinsics.checkExpressionValueIsNotNull(helper, "ViewDragHelper.create(th\u2026P_SENSITIVITY, mCallback)");
        this.dragHelper = helper;
        this.dragHelper.setMinVelocity(minVelocity);
        callback.setDragger(this.dragHelper);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        Intrinsics.checkExpressionValueIsNotNull(viewConfiguration, "ViewConfiguration.get(context)");
        // System touch slop in pixels; used below to tell a tap from a drag.
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    public FloatingViewParent(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0, 12, null);
    }

    public FloatingViewParent(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0, 8, null);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldW), new Integer(oldh)}, this, changeQuickRedirect, false, 1608, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldW, oldh);
        this.parentWidth = w;
        this.parentHeight = h;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 1611, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Intrinsics.checkParameterIsNotNull(event, "event");
        // FloatingView intercepts everything, so the helper decides here whether this layer takes
        // the gesture.
        return this.dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 1610, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Intrinsics.checkParameterIsNotNull(event, "event");
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        // MotionEvent action codes: 0 down, 1 up, 2 move, 3 cancel.
        if (action == 0) {
            this.tapPending = true;
            this.downX = x;
            this.downY = y;
        } else if (action != 1) {
            if (action == 2) {
                // Still a tap only while the pointer stays within the touch slop on both axes.
                this.tapPending = Math.abs(x - this.downX) < ((float) this.touchSlop) && Math.abs(y - this.downY) < ((float) this.touchSlop);
            } else if (action == 3) {
                this.tapPending = false;
            }
        } else if (this.tapPending) {
            performClick();
            this.tapPending = false;
        }
        // Every event still reaches the drag helper, so a drag can start once the pointer leaves
        // the slop.
        this.dragHelper.processTouchEvent(event);
        // Returns true only when a captured view is under the pointer. A down outside any
        // FloatingView is therefore not consumed and goes to the views beneath this full-screen
        // layer.
        return this.dragHelper.isCapturedViewUnder((int) event.getX(), (int) event.getY());
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1609, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each frame requests the next one until continueSettling reports the slide is finished.
        if (this.settling && this.dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
