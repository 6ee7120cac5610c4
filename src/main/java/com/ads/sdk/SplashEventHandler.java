package com.ads.sdk;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SplashEventHandler implements InvocationHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    private SplashEventListener target;
    private AdWrapper listener;

    public SplashEventHandler(SplashEventListener target) {
        this.target = target;
    }

    /**
     * Skip and time-over both count as dismissal for the listener, which is told before the event
     * is forwarded to the target.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proxy, method, args}, this, changeQuickRedirect, false, 7508,
                new Class[]{Object.class, Method.class, Object[].class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        //跳过或倒计时结束时回调监听器
        if (isTerminalEvent(method)) {
            if (listener != null)
                listener.onAdDismissed(method);
        }
        //事件原样转发
        if (target == null) {
            return null;
        }
        return method.invoke(target, args);
    }

    /**
     * Only onSkip and onAutoFinish are terminal; every other name, including onAdDismissed,
     * leaves the listener untouched.
     */
    private boolean isTerminalEvent(Method method) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{method}, this, changeQuickRedirect, false, 7509,
                new Class[]{Method.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return method.getName().equals("onSkip")
                || method.getName().equals("onAutoFinish");
    }

    /**
     * Hands onSkip on as onSkip and every other method as onAutoFinish. Does nothing once
     * release has cleared the target.
     */
    public void dispatchEvent(Method method){
        if (PatchProxy.proxy(new Object[]{method}, this, changeQuickRedirect, false, 7510, new Class[]{Method.class},
                void.class).isSupported) {
            return;
        }
        if(target != null) {
            if (TextUtils.equals(method.getName(), "onSkip")) {
                target.onSkip();
            } else {
                target.onAutoFinish();
            }
        }
    }

    public void setListener(AdWrapper listener) {
        this.listener = listener;
    }

    /**
     * Clears both references, so later invoke calls return null and notify nobody.
     */
    public void release(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7511, new Class[0], void.class).isSupported) {
            return;
        }
        setListener(null);
        target = null;
    }
}
