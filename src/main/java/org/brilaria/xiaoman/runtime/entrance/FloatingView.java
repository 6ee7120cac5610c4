package org.brilaria.xiaoman.runtime.entrance;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Frame holding the entrance image. Its children never receive touches, so drags and clicks are
 * handled by FloatingViewParent.
 */
public class FloatingView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion(null);

    // Bits 2, 4 and 8 of mask replace attrs, defStyleAttr and defStyleRes with their defaults.
    public FloatingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
        // Example: mask 12 (4|8) keeps attrs and zeroes both style arguments, while 14 also drops
        // attrs.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }

    public FloatingView(Context context, AttributeSet attrs) {
        // Mask 12 zeroes defStyleAttr and defStyleRes.
        this(context, attrs, 0, 0, 12, null);
    }

    public FloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Mask 8 zeroes only defStyleRes.
        this(context, attrs, defStyleAttr, 0, 8, null);
    }

    public FloatingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    // Keeps every touch away from the children so the parent handles drags and clicks.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 1652, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Intrinsics.checkParameterIsNotNull(ev, "ev");
        // The ImageView's own click listeners therefore never fire. Clicks must be set on the
        // parent.
        return true;
    }

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * width and height go straight into the child's layout params, so -1 and -2 act as
         * match_parent and wrap_content.
         */
        public final FloatingView create(Context context, int width, int height, Function1<? super ImageView, Unit> apply) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(width), new Integer(height), apply}, this, changeQuickRedirect, false, 1708, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, Function1.class}, FloatingView.class);
            if (result.isSupported) {
                return (FloatingView) result.result;
            }
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(apply, "apply");
            FloatingView floatingView = new FloatingView(context, null, 0, 0, 14, null);
            ImageView imageView = new ImageView(context);
            floatingView.addView(imageView, width, height);
            // apply runs after the ImageView is attached, so it can set the image, scale type or
            // listeners on the final view.
            apply.invoke(imageView);
            return floatingView;
        }
    }
}
