package com.renbezo;

import android.content.Context;

import com.zenlenix.glidemodel.ContextValidator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

/**
 * Callback that runs only while its context is alive. The context is held weakly so it can still
 * be collected.
 */
public abstract class WeakContextCallback<T> implements UpdateAction<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final WeakReference<Context> contextRef;

    public abstract void execute(Context context, T t);

    public WeakContextCallback(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Returns false without running when the held context is gone or not alive. Returns true once
     * execute has run.
     */
    public final boolean test(T o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 6258, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Context context = this.contextRef.get();
        if (!ContextValidator.isContextValid(context)) {
            return false;
        }
        execute(context, o);
        return true;
    }

    public boolean isContextAlive() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6259, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return ContextValidator.isContextValid(this.contextRef.get());
    }

    /**
     * Checks the context passed in, not the held one, and returns nothing.
     */
    public void executeIfAlive(Context context, T arg) {
        if (PatchProxy.proxy(new Object[]{context, arg}, this, changeQuickRedirect, false, 6260, new Class[]{Context.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (ContextValidator.isContextValid(context)) {
            execute(context, arg);
        }
    }
}
