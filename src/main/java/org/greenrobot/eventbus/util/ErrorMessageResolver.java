package org.greenrobot.eventbus.util;

import android.content.res.Resources;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 根据异常转换为ResId
 */
public class ErrorMessageResolver {
    public static ChangeQuickRedirect changeQuickRedirect;
    Class<?> targetClass;
    int fallbackResId;
    int defaultResId;
    int errorResId;
    boolean isDefaultBus;
    String tag;
    org.greenrobot.eventbus.EventBus eventBus;
    ThrowableMessageMap mapper;
    Resources resources;

    /**
     * @param t 异常
     * @return 异常对应的消息资源ID，未找到时返回 fallbackResId
     */
    public int getMessageResId(Throwable t) {
        // Robust patch hook. When a patch is installed for this method, its result replaces the
        // code below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 19226,
                new Class[]{Throwable.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Null means neither the throwable nor any cause within the search depth maps to a
        // resource.
        Integer id = this.mapper.findMessageResId(t);
        if (id != null) {
            return id;
        } else {
            Log.d(org.greenrobot.eventbus.EventBus.TAG, "No specific message ressource ID found for " + t);
            // Returned for every unmapped throwable, so it must be a valid resource ID for
            // callers.
            return this.fallbackResId;
        }
    }

    org.greenrobot.eventbus.EventBus getEventBus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19227, new Class[0],
                org.greenrobot.eventbus.EventBus.class);
        if (result.isSupported) {
            return (org.greenrobot.eventbus.EventBus) result.result;
        }

        // With no bus set, the shared default bus is used.
        return this.eventBus == null ? org.greenrobot.eventbus.EventBus.getDefault() : this.eventBus;
    }

}
