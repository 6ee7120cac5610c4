package com.miletix.filesgo.ui.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * All touch events are routed to this view's own onTouchEvent. super.dispatchTouchEvent is never
 * called, so child views get no touch events through this view.
 */
public class MainRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MainRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 42781, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // DOWN (0) and MOVE (2) are reported as unhandled without reaching RecyclerView. UP (1)
        // and every other action go to super.
        int action = event.getAction();
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    return super.onTouchEvent(event);
                }
                return false;
            }
            return super.onTouchEvent(event);
        }
        return false;
    }



    private final boolean interceptEnabled = false;
    float downX = 0.0f;
    float downY = 0.0f;
    float totalDeltaX = 0.0f;
    float totalDeltaY = 0.0f;
    boolean hasMoved = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 42782, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Tracking fields are cleared at the start of every call, before the action is read.
        downX = 0.0f;
        downY = 0.0f;
        totalDeltaX = 0.0f;
        totalDeltaY = 0.0f;
        hasMoved = false;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                totalDeltaX = 0.0f;
                totalDeltaY = 0.0f;
                return onTouchEvent(ev);

            // MOVE is reported consumed here and never reaches onTouchEvent, so RecyclerView does
            // not scroll from drags arriving this way.
            case MotionEvent.ACTION_MOVE:
                // 累计移动距离,并消费移动事件
                totalDeltaX += Math.abs(ev.getX() - downX);
                totalDeltaY += Math.abs(ev.getY() - downY);
                downX = ev.getX();
                downY = ev.getY();
                return true;

            case MotionEvent.ACTION_UP:
                if (totalDeltaX < 20f || totalDeltaY < 20f) {
                    return onTouchEvent(ev);
                } else {
                    return onTouchEvent(ev);
                }
        }
        return onTouchEvent(ev);
    }

}
