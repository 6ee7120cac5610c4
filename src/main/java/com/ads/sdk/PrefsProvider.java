package com.ads.sdk;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * 集成各个 SharedPreference 的存储
 *
 */
public class PrefsProvider {

    /**
     * 基础数据存储
     * ‘DPSdkSp.xml’
     */
    public static SpHelper getSpPrefs() {
        // Each getter maps to one preference file named by its first argument; clearOldPrefs
        // matches these names.
        return SpHelper.get("DPSdkSp", 0);
    }

    /**
     * 时间差相关数据的存储
     * ‘dpsdk_time_diff.xml’
     */
    public static SpHelper getTimeDiffPrefs() {
        return SpHelper.get("dpsdk_time_diff", 0);
    }

    /**
     * token 相关的数据存储
     * ‘DPSdk-token.xml’
     */
    public static SpHelper getTokenPrefs() {
        return SpHelper.get("DPSdk-token", 0);
    }

    /**
     * 预加载相关的数据存储
     * ‘dpsdk_preload.xml’
     */
    public static SpHelper getPreloadPrefs() {
        return SpHelper.get("dpsdk_preload", 0);
    }

    /**
     * 设置相关的数据存储
     * dpsdk_setting_cfg
     */
    public static SpHelper getSettingPrefs() {
        return SpHelper.get("dpsdk_setting_cfg", 0);
    }

    /**
     * 引导相关的数据存储
     */
    public static SpHelper getGuidePrefs() {
        return SpHelper.get("dpsdk_guide", 0);
    }

    /**
     * Rom 相关的数据存储
     * dpsdk_rom.xml
     */
    public static SpHelper getRomPrefs() {
        return SpHelper.get("dpsdk_rom", 0);
    }


    /**
     * 清除 DPSdk 相关的所有存储文件
     */
    public static void clearOldPrefs() {
        // 清除旧的数据内容并删除归档文件
        try {
            // API 24+ has getDataDir. Older versions derive the data dir as the grandparent of a
            // database path, since databases/ sits beside shared_prefs/.
            Context context = AppContext.getContext();
            File prefDir;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                prefDir = new File(context.getDataDir(), "shared_prefs");
            } else {
                File db = context.getDatabasePath("1");
                prefDir = new File(db.getParentFile().getParentFile(), "shared_prefs");
            }
            // listFiles can return null; the resulting exception is caught by the outer handler
            // and the clean-up is skipped.
            File[] prefs = prefDir.listFiles();
            for (File file : prefs) {
                try {
                    // Case-insensitive match, so DPSdkSp and DPSdk-token files are removed along
                    // with the dpsdk_ ones.
                    if (file.getName().toLowerCase().contains("dpsdk")) {
                        if (file.exists() && file.isFile()) {
                            deletePrefsFile(context, file);
                        }
                    }
                } catch (Throwable e) {
                    // 避免任何报错情况影响下面的流程
                }
            }
        } catch (Throwable ignore) {
            // 避免任何报错情况影响下面的流程
        }
    }

    /**
     * The preference name is the file name without ".xml", e.g. "DPSdk-token.xml" becomes
     * "DPSdk-token".
     */
    private static void deletePrefsFile(Context context, File file) {
        if (file == null || context == null) {
            return;
        }
        try {
            String prefName = file.getName().replace(".xml", "");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.deleteSharedPreferences(prefName);
            } else {
                // Before API 24 there is no deleteSharedPreferences; the contents are cleared and
                // the file is deleted by hand.
                context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().clear().apply();
                JunkFileHelper.deleteFile(file);
            }
        } catch (Throwable ignore) {
            // 删除失败时忽略
        }
    }
}
