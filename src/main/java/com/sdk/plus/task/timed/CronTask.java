package com.sdk.plus.task.timed;

import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sdk.plus.config.SdkRuntimeState;
import com.sdk.plus.core.cron.CronSchedule;
import com.sdk.plus.log.Logger;
import com.sdk.plus.report.RuntimeStateManager;
import com.sdk.plus.task.TimedTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CronTask extends TimedTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static CronTask instance = null;

    public CronTask() {
        this.lastRunTime = SdkRuntimeState.cronLastRunTime;
        this.intervalMillis = computeDelay();
    }

    // Milliseconds left until the next full hour of the offset-adjusted clock.
    private static long computeDelay() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 42, new Class[0], Long.TYPE);
            if (proxy.isSupported) {
                return ((Long) proxy.result).longValue();
            }
        }
        Date date = new Date();
        // Subtracting timeOffset shifts the clock before reading minute and second, so the hour
        // boundary follows the adjusted time.
        Date shiftedDate = new Date(date.getTime() - SdkRuntimeState.timeOffset);
        int minute = Integer.valueOf(new SimpleDateFormat("mm", Locale.getDefault()).format(shiftedDate)).intValue();
        int second = Integer.valueOf(new SimpleDateFormat("ss", Locale.getDefault()).format(shiftedDate)).intValue();
        // Whole seconds left in the hour, in milliseconds; at 12:45:30 that is (3600 - 2730) *
        // 1000 = 870000. At exactly :00:00 it gives a full hour, never zero.
        int delayMillis = (3600 - (((minute * 60) + second) % 3600)) * 1000;
        Logger.debug("WUS_CT", "calcDelay nowMinute:" + minute + "|nowSecond:" + second + "|delaySeconds:" + delayMillis);
        return (long) delayMillis;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final void run() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40, new Class[0], Void.TYPE).isSupported) {
            Logger.debug("WUS_CT", "dt...");
            CronSchedule.getInstance();
            // The expression needs at least five space-separated fields; fewer throws
            // ArrayIndexOutOfBoundsException and extra fields are ignored.
            String[] cronFields = CronSchedule.getExpression().split(" ");
            // Fields are minute, hour, day, month and two-digit year, zero padded, so literal
            // fields must match that padding, e.g. "05".
            String[] nowFields = new SimpleDateFormat("mm HH dd MM yy", Locale.getDefault()).format(new Date(new Date().getTime() - SdkRuntimeState.timeOffset)).split(" ");
            // Each field matches the current minute, hour, day, month and year; "*" matches anything, "*/n" multiples of n.
            boolean matches = true;
            int i = 0;
            while (true) {
                if (i >= nowFields.length) {
                    break;
                } else if (!cronFields[i].equals("*")) {
                    if (!cronFields[i].startsWith("*/")) {
                        if (!nowFields[i].equals(cronFields[i])) {
                            matches = false;
                            break;
                        }
                    } else {
                        // A non-numeric step throws NumberFormatException; a step of 0 or less
                        // matches every value.
                        int step = Integer.valueOf(cronFields[i].substring(2)).intValue();
                        if (step > 0 && Integer.valueOf(nowFields[i]).intValue() % step != 0) {
                            matches = false;
                            break;
                        }
                    }
                }
                i++;
            }
            if (matches) {
                Message tickMessage = Message.obtain();
                tickMessage.what = 1;
                tickMessage.arg1 = 12;
                if (SdkRuntimeState.handler != null) {
                    SdkRuntimeState.handler.sendMessage(tickMessage);
                }
            }
        }
    }

    @Override
    public final void setLastRunTime(long j) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 41, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            super.setLastRunTime(j);
            // The delay is recomputed after every run so the next check lands on the following
            // full hour instead of a fixed period.
            this.intervalMillis = computeDelay();
            RuntimeStateManager.getInstance();
            SdkRuntimeState.cronLastRunTime = j;
            RuntimeStateManager.saveString(141, String.valueOf(SdkRuntimeState.cronLastRunTime));
        }
    }
}
