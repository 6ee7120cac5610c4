package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AdEventProxy implements InvocationHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    private AdData target;
    private AdWrapper listener;
    private final CallbackTracker tracker = new CallbackTracker();

    public AdEventProxy(AdData target) {
        this.target = target;
    }

    /**
     * The listener hears onAdClosed before the target does, and still hears it after the target
     * is cleared.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proxy, method, args}, this, changeQuickRedirect, false, 7512,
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
            // Once release has cleared the target, or the tracker is stopped, events stop here and
            // the call returns null.
            return null;
        }
        return method.invoke(target, args);
    }

    public CallbackTracker getTracker() {
        return tracker;
    }

    public void setListener(AdWrapper listener) {
        this.listener = listener;
    }

    public AdData getTarget() {
        return target;
    }

    /**
     * Clears both references, so later events are neither forwarded nor reported.
     */
    public void release(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7513, new Class[0], void.class).isSupported) {
            return;
        }
        setListener(null);
        target = null;
    }
}
