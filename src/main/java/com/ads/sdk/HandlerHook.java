package com.ads.sdk;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Hooks the main thread's ActivityThread handler: each message it handles runs inside a guard
 * that drops a window's BadTokenException (a window added for an activity that is already gone)
 * instead of crashing the process. Any other error is thrown on.
 */
public class HandlerHook {
    private static final String TAG = "HandlerHook";
    private static boolean installed;

    public static synchronized void installHook() {
        if (installed) {
            return;
        }
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThreadClass.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field handlerField = activityThreadClass.getDeclaredField("mH");
            handlerField.setAccessible(true);
            final Handler handler = (Handler) handlerField.get(activityThread);
            Field callbackField = Handler.class.getDeclaredField("mCallback");
            callbackField.setAccessible(true);
            final Handler.Callback original = (Handler.Callback) callbackField.get(handler);
            callbackField.set(handler, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    try {
                        if (original != null && original.handleMessage(msg)) {
                            return true;
                        }
                        handler.handleMessage(msg);
                    } catch (WindowManager.BadTokenException e) {
                        Log.w(TAG, "dropped message " + msg.what, e);
                    }
                    return true;
                }
            });
            installed = true;
        } catch (Throwable t) {
            Log.w(TAG, "hook not installed", t);
        }
    }
}
