package com.miletix.filesgo.ui.main.dialog;

import android.content.Context;

import com.ads.sdk.AdEventReporter;
import com.ads.sdk.AntiVirusManager;
import com.ads.sdk.ConfigProxy;
import com.ads.sdk.SharedPrefsUtil;
import com.zenlenix.utils.InstallTimeUtil;
import com.miletix.filesgo.taskmanager.MemoryInfo;
import com.miletix.filesgo.utils.AvInfoUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.selritec.scanner.base.ScanPrefs;
import com.talleren.lib.cpu.CpuCooler;

/**
 * Chooses which retain dialog to show when leaving home. It returns 0 for none, or a type in
 * priority order: 2 junk, 1 antivirus, 5 chat files, 6 CPU, 7 full scan, 8 memory. The first
 * matching rule wins.
 */
public class HomeBackGuideManager {
    /**
     * Reset on each call that passes the master switch. RetainDialog reads threatCount to build
     * its type-1 text.
     */
    public static int threatCount;
    public static int riskCount;
    public static ChangeQuickRedirect changeQuickRedirect;
    private long totalMemory;
    private long freeMemory;
    private float usedPercent = 0.0f;

    public static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final HomeBackGuideManager instance = new HomeBackGuideManager();
    }

    private HomeBackGuideManager() {
    }

    public static HomeBackGuideManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 42985, new Class[0], HomeBackGuideManager.class);
        if (proxy.isSupported) {
            return (HomeBackGuideManager) proxy.result;
        }
        return SingletonHolder.instance;
    }

    public int getDialogType(Context context, long rubbish) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Long(rubbish)}, this, changeQuickRedirect, false, 42986, new Class[]{Context.class, Long.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int allowShow = 1;
        // Every on/off config value accepts only 0 or 1. Any other value falls back to the default
        // shown in that call.
        int mAvDialogShow = ConfigProxy.getInt("home_back_guid.prop", "is_show_home_back_dialog", 1);
        if (mAvDialogShow != 0 && mAvDialogShow != 1) {
            mAvDialogShow = 1;
        }
        if (mAvDialogShow == 0) {
            return 0;
        }
        threatCount = 0;
        riskCount = 0;
        // A negative hour setting falls back to its default, and the same applies to every later
        // timer.
        int dialogRange = ConfigProxy.getInt("home_back_guid.prop", "home_back_dialog_show_range_time", 24);
        if (dialogRange < 0) {
            dialogRange = 24;
        }
        // Hours are converted to milliseconds in long arithmetic, for example 24 → 86,400,000.
        // This avoids int overflow for large settings.
        long dialogRange2 = ((long) dialogRange) * 3600000;
        long time = SharedPrefsUtil.getLong(context, "sp_home_back_guide_time", 0L);
        // Nothing is shown while still inside the quiet window. A missing stored time reads as 0,
        // which always counts as outside the window.
        if (System.currentTimeMillis() - time <= dialogRange2) {
            return 0;
        }

        boolean clipboardShow = ScanPrefs.hasUsedJunkSize(context.getApplicationContext());
        boolean cpuClean = false;
        if (clipboardShow || AntiVirusManager.getPhoneState(context) != 0) {
            int avResult = AvInfoUtils.countAvInfos(context);
            int total = AntiVirusManager.getScanInfoCount();

            cpuClean = AntiVirusManager.hasNewClipboardText(context);

            int avSum = avResult + total;
            // Threats are counted unless the total is exactly 1 and there is new clipboard text.
            // For example, avSum = 1 with clipboard text leaves threatCount at 0, and avSum = 2
            // sets it to 2.
            if (avSum > 0 && (1 != avSum || !cpuClean)) {
                threatCount = avSum;
            }
        }

        int isShow = ConfigProxy.getInt("home_back_guid.prop", "after_one_day_show_rubbish", 0);
        if (isShow != 0 && isShow != 1) {
            isShow = 0;
        }

        int isShow2 = ConfigProxy.getInt("home_back_guid.prop", "after_one_day_show_av", 0);
        if (isShow2 != 0 && isShow2 != 1) {
            isShow2 = 0;
        }

        int showRubbish = ConfigProxy.getInt("home_back_guid.prop", "rubbish_dialog_is_show", 1);
        if (showRubbish != 0 && showRubbish != 1) {
            showRubbish = 1;
        }
        int showAv = ConfigProxy.getInt("home_back_guid.prop", "av_dialog_is_show", 1);

        if (showAv != 0 && showAv != 1) {
            showAv = 1;
        }


        // This applies in the first 24 hours after install, or when the flag forces it. The
        // will-show flag is saved even when no junk dialog ends up being returned.
        if (InstallTimeUtil.isInstalledWithinHours(context, 24.0F) || 1 == isShow) {
            setWillShowDialog(context, true);
            if (1 == showRubbish) {
                int mRubbishTimer2 = ConfigProxy.getInt("home_back_guid.prop", "rubbish_last_used_time", 72);
                if (mRubbishTimer2 < 0) {
                    mRubbishTimer2 = 72;
                }
                long rubbish_time = ((long) mRubbishTimer2) * 3600000;
                boolean rubbishBooleanValue = SharedPrefsUtil.getBoolean(context, "sp_home_back_guide_key_isrubbishcleaned", false);
                // The dialog is offered if junk was never cleaned, or if the last clean is older
                // than the window (72 h by default). A missing time of 0 always qualifies.
                if (!rubbishBooleanValue || System.currentTimeMillis() - SharedPrefsUtil.getLong(context, "sp_home_back_guide_rubbish_time", 0L) > rubbish_time) {
                    AdEventReporter.reportShowEvent("AppRetainingPpopUpShow", "PpopUp", "Junk Files");
                    return 2;
                }
            }
        }
        if (InstallTimeUtil.isInstalledWithinHours(context, 24.0F) || 1 == isShow2) {
            setWillShowDialog(context, true);
            if (1 == showAv) {
                int mAvTimer = ConfigProxy.getInt("home_back_guid.prop", "av_last_used_time", 96);
                if (mAvTimer < 0) {
                    mAvTimer = 96;
                }
                long av = ((long) mAvTimer) * 3600000;
                boolean b = SharedPrefsUtil.getBoolean(context, "sp_home_back_guide_key_iscleanantivirus", false);
                // The same rule as for junk, applied to the antivirus clean flag and time, with a
                // 96 h default.
                if (!b || System.currentTimeMillis() - SharedPrefsUtil.getLong(context, "sp_home_back_guide_av_time", 0L) > av) {

                    AdEventReporter.reportShowEvent("AppRetainingPpopUpShow", "PpopUp", "Antivirus");
                    return 1;
                }
            }
        }

        int otherBool = ConfigProxy.getInt("home_back_guid.prop", "show_other_dialog", 0);
        if (otherBool != 0 && otherBool != 1) {
            otherBool = 0;
        }
        // During the first day after install, the remaining types are only considered when
        // show_other_dialog is 1.
        if (InstallTimeUtil.isInstalledWithinHours(context, 24.0F) && 1 != otherBool) {
            return 0;
        }

        int mDialogControl22 = ConfigProxy.getInt("home_back_guid.prop", "we_chat_dialog_is_show", 1);
        if (mDialogControl22 != 0 && mDialogControl22 != 1) {
            mDialogControl22 = 1;
        }

        if (1 == mDialogControl22) {

            int mDialogTimer = ConfigProxy.getInt("home_back_guid.prop", "we_chat_range_time", 72);
            if (mDialogTimer < 0) {
                mDialogTimer = 72;
            }
            long dialogTimer = ((long) mDialogTimer) * 3600000;
            int size = ConfigProxy.getInt("home_back_guid.prop", "we_chat_rubbish_size", 100);
            if (size < 0) {
                size = 100;
            }
            // Megabyte-style units: 100 → 102,400,000 bytes. The long literal keeps the product in
            // long, so it cannot overflow.
            long java = size * 1024000L;
            if (rubbish > java && System.currentTimeMillis() - getWechatCleanTime(context) > dialogTimer) {
                return 5;
            }
        }

        int mDialogControl2 = ConfigProxy.getInt("home_back_guid.prop", "cpu_dialog_is_show", 1);
        if (mDialogControl2 != 0 && mDialogControl2 != 1) {
            mDialogControl2 = 1;
        }

        if (1 == mDialogControl2) {
            int mDialogTimer = ConfigProxy.getInt("home_back_guid.prop", "cpu_range_time", 24);
            if (mDialogTimer < 0) {
                mDialogTimer = 24;
            }
            long cpuRange = ((long) mDialogTimer) * 3600000;
            // The temperature is only read once the CPU cooldown window has passed. It must be
            // strictly above the threshold, which defaults to 50.
            if (System.currentTimeMillis() - getCpuUsedTime(context) > cpuRange) {
                CpuCooler cpuCooler = CpuCooler.getInstance(context);
                float temp = cpuCooler.getTemp();
                float Mbytest = ConfigProxy.getFloat("home_back_guid.prop", "cpu_temperature", 50.0f);
                if (Mbytest < 0.0f) {
                    Mbytest = 50.0f;
                }
                if (temp > Mbytest) {
                    return 6;
                }
            }
        }

        int mDialogControl3 = ConfigProxy.getInt("home_back_guid.prop", "full_scan_dialog_is_show", 1);
        if (mDialogControl3 != 0 && mDialogControl3 != 1) {
            mDialogControl3 = 1;
        }

        if (1 == mDialogControl3) {
            boolean bl1 = SharedPrefsUtil.getBoolean(context, "sp_key_full_scan_is_used", false);
            int mDialogTimer = ConfigProxy.getInt("home_back_guid.prop", "full_scan_range_time", 168);
            if (mDialogTimer < 0) {
                mDialogTimer = 168;
            }
            long fullScanRange = ((long) mDialogTimer) * 3600000;
            long mFullScanTime = SharedPrefsUtil.getLong(context, "is_key_full_scan_used_time", 0L);
            // A full scan that was never used always qualifies. Otherwise the last use must be
            // older than the window (168 h by default).
            if (!bl1 || System.currentTimeMillis() - mFullScanTime > fullScanRange) {
                return 7;
            }
        }

        int mDialogControl4 = ConfigProxy.getInt("home_back_guid.prop", "memory_dialog_is_show", 1);
        if (mDialogControl4 != 0 && mDialogControl4 != 1) {
            allowShow = 1;
        } else {
            allowShow = mDialogControl4;
        }

        if (1 == allowShow) {
            int mDialogTimer = ConfigProxy.getInt("home_back_guid.prop", "memory_range_time", 24);
            if (mDialogTimer < 0) {
                mDialogTimer = 24;
            }
            long memoryRange = ((long) mDialogTimer) * 3600000;
            int use = ConfigProxy.getInt("home_back_guid.prop", "memory_ratio", 80);
            if (use < 0) {
                use = 80;
            }
            // The truncated used percentage must be strictly above the ratio, so with the default
            // of 80, a value of exactly 80 does not trigger.
            if (getMemoryUsedPercent() > use && System.currentTimeMillis() - getMemoryUsedTime(context) > memoryRange) {
                return 8;
            }
        }
        return 0;
    }


    /**
     * Written under its own key, which is separate from the time key checked in getDialogType.
     */
    public void saveShowTime(Context context, long time) {
        if (!PatchProxy.proxy(new Object[]{context, new Long(time)}, this, changeQuickRedirect, false, 42988, new Class[]{Context.class, Long.TYPE}, Void.TYPE).isSupported) {
            SharedPrefsUtil.putLong(context, "green_hand_show_time", time);
        }
    }

    public void setWillShowDialog(Context context, boolean willShow) {
        if (!PatchProxy.proxy(new Object[]{context, new Byte(willShow ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 42990, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            SharedPrefsUtil.putBoolean(context, "is_key_iswillshow_dialog", willShow);
        }
    }

    public void setFirstEnterHome(Context context, boolean enterHome) {
        if (!PatchProxy.proxy(new Object[]{context, new Byte(enterHome ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 42992, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            SharedPrefsUtil.putBoolean(context, "is_key_isfirst_enterhome", enterHome);
        }
    }

    public boolean isFirstEnterHome(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 42993, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return SharedPrefsUtil.getBoolean(context, "is_key_isfirst_enterhome", false);
    }

    public void setWechatCleaned(Context context, boolean cleaned) {
        if (!PatchProxy.proxy(new Object[]{context, new Byte(cleaned ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 42998, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            SharedPrefsUtil.putBoolean(context, "is_key_wechat_clean", cleaned);
        }
    }

    public void saveWechatCleanTime(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 43000, new Class[]{Context.class}, Void.TYPE).isSupported) {
            SharedPrefsUtil.putLong(context, "key_wechat_clean_time", System.currentTimeMillis());
        }
    }

    public long getWechatCleanTime(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 43001, new Class[]{Context.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return SharedPrefsUtil.getLong(context, "key_wechat_clean_time", 0L);
    }

    public void saveCpuUsedTime(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 43002, new Class[]{Context.class}, Void.TYPE).isSupported) {
            SharedPrefsUtil.putLong(context, "key_cpu_used_time", System.currentTimeMillis());
        }
    }

    public long getCpuUsedTime(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 43003, new Class[]{Context.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return SharedPrefsUtil.getLong(context, "key_cpu_used_time", 0L);
    }

    public void saveMemoryUsedTime(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 43004, new Class[]{Context.class}, Void.TYPE).isSupported) {
            SharedPrefsUtil.putLong(context, "key_memory_used_time", System.currentTimeMillis());
        }
    }

    public long getMemoryUsedTime(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 43005, new Class[]{Context.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return SharedPrefsUtil.getLong(context, "key_memory_used_time", 0L);
    }

    private int getMemoryUsedPercent() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43008, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        this.totalMemory = MemoryInfo.getTotalMemory();
        this.freeMemory = MemoryInfo.getAvailableMemory();
        long total = this.totalMemory;
        // Used percentage = (total − free) / total × 100. For example, total 4000 and free 1000
        // gives 75. The value is also cached in the fields.
        this.usedPercent = ((float) (total - this.freeMemory)) / total * 100.0f;
        return (int) this.usedPercent;
    }
}
