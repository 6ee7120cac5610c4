package com.ads.sdk;

import android.content.Context;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;


public class PointerTouchHandler extends SwipeDetector {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected int activePointerId = -1;
    protected int activePointerIndex = 0;

    public PointerTouchHandler(Context context) {
        super(context);
    }

    @Override
    public boolean handleTouchEvent(MotionEvent event) {
        PatchProxyResult mirror = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 16811, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (mirror.isSupported) {
            return ((Boolean) mirror.result).booleanValue();
        }
        // The low byte holds the action: 0 down, 1 up, 3 cancel, 6 a non-primary pointer up.
        switch (event.getAction() & 255) {
            case 0:
                // A fresh gesture always starts tracking its first pointer.
                this.activePointerId = event.getPointerId(0);
                break;
            case 1:
            case 3:
                // -1 means no pointer is tracked; the lookup below then uses id 0.
                this.activePointerId = -1;
                break;
            case 6:
                // The active pointer went up: continue tracking with another pointer
                int pointerIndex = event.getActionIndex();
                if (event.getPointerId(pointerIndex) == this.activePointerId) {
                    // The replacement is whichever of the first two pointers did not lift.
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    this.activePointerId = event.getPointerId(newPointerIndex);
                    // Resetting the last position to the new pointer keeps the next move from
                    // jumping by the gap between fingers.
                    this.lastX = event.getX(newPointerIndex);
                    this.lastY = event.getY(newPointerIndex);
                    break;
                }
                break;
        }
        int pointerId = this.activePointerId;
        if (pointerId == -1) {
            pointerId = 0;
        }
        // This is -1 if the id is absent from this event; the getters below then fall back to the
        // primary pointer.
        this.activePointerIndex = event.findPointerIndex(pointerId);
        return super.handleTouchEvent(event);
    }

    @Override
    float getEventX(MotionEvent event) {
        PatchProxyResult mirror = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 16812, new Class[]{MotionEvent.class}, Float.TYPE);
        if (mirror.isSupported) {
            return ((Float) mirror.result).floatValue();
        }
        // A stale or -1 index makes getX throw, so the primary pointer's X is used instead.
        try {
            return event.getX(this.activePointerIndex);
        } catch (Exception unused) {
            return event.getX();
        }
    }

    @Override
    float getEventY(MotionEvent event) {
        PatchProxyResult mirror = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 16813, new Class[]{MotionEvent.class}, Float.TYPE);
        if (mirror.isSupported) {
            return ((Float) mirror.result).floatValue();
        }
        try {
            return event.getY(this.activePointerIndex);
        } catch (Exception unused) {
            return event.getY();
        }
    }
}
