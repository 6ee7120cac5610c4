package com.miletix.filesgo.ui.ui;

import android.app.ActivityManager;
import android.content.Context;

import com.miletix.filesgo.taskmanager.MemoryInfo;

/** The share of RAM in use. */
public class MemoryUtils {
    public static final int SOURCE_KERNEL = 1;

    /**
     * @param source SOURCE_KERNEL reads the kernel's totals (MemoryInfo); any other value asks the
     *               ActivityManager.
     * @return used / total, from 0 to 1; 0 when the totals can't be read.
     */
    public static float getUsedRate(Context context, int source) {
        long total;
        long available;
        if (source == SOURCE_KERNEL) {
            total = MemoryInfo.getTotalMemory();
            available = MemoryInfo.getAvailableMemory();
        } else {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
            total = info.totalMem;
            available = info.availMem;
        }
        if (total <= 0 || available < 0 || available > total) {
            return 0f;
        }
        return (total - available) / (float) total;
    }
}
