package com.miletix.filesgo.ui.splash;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局回调注册中心
 * 用于管理各种需要在特定时机执行的回调
 */
public class SplashCallbackRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 回调接口
     */
    public interface SplashCallback {
        void release();
    }

    // 存储所有注册的回调
    private static final List<SplashCallback> callbacks = new ArrayList<>();

    /**
     * 注册回调
     */
    public static void register(SplashCallback s) {
        if (PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true, 40091, new Class[]{SplashCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The lock is held so that registrations from different threads are not lost.
        synchronized (callbacks) {
            callbacks.add(s);
        }
    }


    public static void releaseAll(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 40090, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        synchronized (callbacks) {
            // Each registered callback runs once, then the list is emptied. Callbacks run while
            // the lock is held, so release() must not call register.
            for (SplashCallback callback : callbacks) {
                callback.release();
            }
            callbacks.clear();
        }
    }
}
