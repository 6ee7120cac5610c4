package com.miletix.filesgo.wakeup;

import android.content.Context;

import cn.jpush.android.service.WakedResultReceiver;

import com.ads.sdk.AppContext;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.App;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Reports JPush wake-ups, tagged with whether they came soon after registration.
 */
public class JPushWakedResultReceiver extends WakedResultReceiver {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onWake(Context context, int i) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(i)}, this, changeQuickRedirect, false, 44057, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onWake(context, i);
        // "1" when the wake-up arrives within 15 seconds of App.lastRegisterTime
        long currentTimeMillis = System.currentTimeMillis() - App.lastRegisterTime;
        // A negative difference counts as "0". Examples: 3000 ms after lastRegisterTime gives "1";
        // exactly 15000 ms gives "0".
        String buildConfigValue = currentTimeMillis > 0 && currentTimeMillis < 15000 ? "1" : "0";
        // Reporting depends on the config's "enable" value, which is read with 1 as its default.
        if (JPushLoggerConfig.getInstance(AppContext.getAppContext()).isEnabled()) {
            StatsReporter.reportSourceNameContainer(String.valueOf(i), "jpush_wake_up", buildConfigValue);
        }
    }
}
