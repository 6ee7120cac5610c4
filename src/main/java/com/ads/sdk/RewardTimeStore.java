package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum RewardTimeStore {
    INSTANCE;

    public static ChangeQuickRedirect changeQuickRedirect;
    private Lock cache = new Lock();

    /**
     * Stores the current wall-clock time in milliseconds under a key made from the fixed prefix
     * plus taskUrl, so each taskUrl gets its own entry.
     */
    public static void saveRewardTime(Context context, String taskUrl) {
        if (PatchProxy.proxy(new Object[]{context, taskUrl}, null, changeQuickRedirect, true, 9928, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        PrefsUtils.putLong(context, "ares_task_count_down", "ares_sp_key_task_reward_uri_" + taskUrl, System.currentTimeMillis());
    }

    /**
     * Returns 0 when nothing has been saved for taskUrl, which callers can read as "never rewarded".
     */
    public static long getRewardTime(Context context, String taskUrl) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, taskUrl}, null, changeQuickRedirect, true, 9929, new Class[]{Context.class, String.class}, Long.TYPE);
        return proxy.isSupported ? ((Long) proxy.result).longValue() : PrefsUtils.getLong(context, "ares_task_count_down", "ares_sp_key_task_reward_uri_" + taskUrl, 0L);
    }
}
