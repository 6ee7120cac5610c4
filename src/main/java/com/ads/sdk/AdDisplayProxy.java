package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AdDisplayProxy implements InvocationHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    private AdDisplayListener target;
    private AdWrapper listener;
    private final CallbackTracker tracker = new CallbackTracker();

    public AdDisplayProxy(AdDisplayListener target) {
        this.target = target;
    }

    /**
     * onAdClosed reaches the listener first and the target second, and reaches the listener
     * even with no target left.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proxy, method, args}, this, changeQuickRedirect, false, 7514,
                new Class[]{Object.class, Method.class, Object[].class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        //判断是否为广告关闭事件，是则回调监听器
        if (method.getName().equals("onAdClosed")) {
            if (listener != null)
                listener.onAdDismissed(method);
        }
        //事件原样转发
        if(target == null || !tracker.track()){
            // After release the target is null, so nothing is forwarded and null is returned.
            return null;
        }
        return method.invoke(target, args);
    }

    public AdDisplayListener getTarget() {
        return target;
    }

    public CallbackTracker getTracker() {
        return tracker;
    }

    public void setListener(AdWrapper listener) {
        this.listener = listener;
    }

    /**
     * Clears both references; later calls neither forward events nor notify anyone.
     */
    public void release(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7515, new Class[0], void.class).isSupported) {
            return;
        }
        setListener(null);
        target = null;
    }
}
