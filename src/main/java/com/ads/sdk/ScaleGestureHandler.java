package com.ads.sdk;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Adds pinch zoom on top of pointer tracking, reporting each step to the listener.
 */
public class ScaleGestureHandler extends PointerTouchHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected final ScaleGestureDetector scaleDetector;

    public ScaleGestureHandler(Context context) {
        super(context);
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                PatchProxyResult mirror = PatchProxy.proxy(new Object[]{detector}, this, changeQuickRedirect, false, 16814, new Class[]{ScaleGestureDetector.class}, Boolean.TYPE);
                if (mirror.isSupported) {
                    return ((Boolean) mirror.result).booleanValue();
                }
                // NaN or infinite factors are never forwarded. Returning false makes the detector
                // keep building on the span of the last handled event.
                float f = detector.getScaleFactor();
                if (Float.isNaN(f) || Float.isInfinite(f)) {
                    return false;
                }
                // The listener must already be set, as the factory does, before any pinch arrives.
                ScaleGestureHandler.this.listener.onScale(f, detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true is what lets onScale be called for this pinch.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        });
    }

    @Override
    public boolean isScaling() {
        PatchProxyResult mirror = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16815, new Class[0], Boolean.TYPE);
        if (mirror.isSupported) {
            return ((Boolean) mirror.result).booleanValue();
        }
        return this.scaleDetector.isInProgress();
    }

    @Override
    public boolean handleTouchEvent(MotionEvent event) {
        PatchProxyResult mirror = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 16816, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (mirror.isSupported) {
            return ((Boolean) mirror.result).booleanValue();
        }
        // The detector sees the event first, so isScaling already reflects it while the base class
        // handles it.
        this.scaleDetector.onTouchEvent(event);
        return super.handleTouchEvent(event);
    }
}
