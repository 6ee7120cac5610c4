package com.pom;

import android.content.Context;

import com.ads.sdk.AppContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Long values kept in the "net_state_record" preferences file of the SDK application context.
 */
public final class NetStatePrefs {
    public static final LongPrefs defaultAccessor = new LongPrefs(null);

    public static final class LongPrefs {
        public static ChangeQuickRedirect changeQuickRedirect;

        public LongPrefs(DefaultConstructorMarker marker) {
        }

        public final void putLong4(String key, long value) {
            if (PatchProxy.proxy(new Object[]{key, new Long(value)}, this, changeQuickRedirect, false, 2858, new Class[]{String.class, Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            Intrinsics.checkParameterIsNotNull(key, "key");
            Context context = AppContext.getAppContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "XalContext.getContext()");
            // apply updates the in-memory map at once, so a following read sees the value even
            // before the disk write ends.
            context.getSharedPreferences("net_state_record", 0).edit().putLong(key, value).apply();
        }

        public final Long getLong7(String key, long defaultValue) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, new Long(defaultValue)}, this, changeQuickRedirect, false, 2859, new Class[]{String.class, Long.TYPE}, Long.class);
            if (proxy.isSupported) {
                return (Long) proxy.result;
            }
            Intrinsics.checkParameterIsNotNull(key, "key");
            Context context = AppContext.getAppContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "XalContext.getContext()");
            // Returns the given default when the key has never been stored.
            return Long.valueOf(context.getSharedPreferences("net_state_record", 0).getLong(key, defaultValue));
        }
    }
}
