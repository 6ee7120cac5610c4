/*
 * Counts ad shows per calendar day in static fields, so every instance shares one tally. Each
 * recorded show first clears the daily counts if the previous show was not today, then counts
 * itself and stamps the time.
 */
package com.syvidor.applock.ads;

import android.content.Context;
import android.text.format.DateUtils;

import com.ads.sdk.AdCounterInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AdCounter implements AdCounterInterface {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static long lastShownTime = 0L;
    private static int dailyShowCount = 0;
    private static int dailyLoadCount = 0;
    private static int lastState = -1;
    private final Context context;
    public AdCounter(Context context) {
        this.context = context;
    }
    @Override
    public void recordShow() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33509, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Clear daily counts if the last ad was not shown today
        if (!DateUtils.isToday(lastShownTime)) {
            dailyShowCount = 0;
            dailyLoadCount = 0;
        }
        dailyShowCount++;
        lastShownTime = System.currentTimeMillis();
    }

    @Override
    public void release() {
    }
}
