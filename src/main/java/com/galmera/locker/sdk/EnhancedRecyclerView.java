/*
 * A RecyclerView that passes every touch event to an optional listener before its normal dispatch,
 * so outside code can observe touches that the list itself goes on to consume.
 */
package com.galmera.locker.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 加强型RecyclerView，分发触摸事件前先通知监听器。
 */
public class EnhancedRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Null means no observer. It is set through setOnDispatchTouchEvent.
     */
    public OnDispatchTouchEventListener dispatchListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 10646, new Class[]{MotionEvent.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        // The listener sees each event first, whether or not the list then handles it. An
        // exception from the listener or from super dispatch is caught and reported as not handled
        // (false).
        try {
            if (this.dispatchListener != null) {
                this.dispatchListener.onDispatchTouchEvent(ev);
            }
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    public void setOnDispatchTouchEvent(OnDispatchTouchEventListener dispatchListener) {
        this.dispatchListener = dispatchListener;
    }

    public EnhancedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnhancedRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnDispatchTouchEventListener {
        void onDispatchTouchEvent(MotionEvent motionEvent);
    }
}
