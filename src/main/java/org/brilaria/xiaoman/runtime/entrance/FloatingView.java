package org.brilaria.xiaoman.runtime.entrance;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ads.sdk.dsq;
import com.ads.sdk.dvt;
import com.ads.sdk.dwv;
import com.ads.sdk.dxb;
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
    public FloatingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask, dwv marker) {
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
        dxb.c(context, "context");
    }

    // Keeps every touch away from the children so the parent handles drags and clicks.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 1652, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        dxb.c(ev, "ev");
        // The ImageView's own click listeners therefore never fire. Clicks must be set on the
        // parent.
        return true;
    }

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Companion() {
        }

        public Companion(dwv marker) {
            this();
        }

        /**
         * width and height go straight into the child's layout params, so -1 and -2 act as
         * match_parent and wrap_content.
         */
        public final FloatingView create(Context context, int width, int height, dvt<? super ImageView, dsq> apply) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(width), new Integer(height), apply}, this, changeQuickRedirect, false, 1708, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, dvt.class}, FloatingView.class);
            if (result.isSupported) {
                return (FloatingView) result.result;
            }
            dxb.c(context, "context");
            dxb.c(apply, "apply");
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
