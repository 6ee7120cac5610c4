package com.ads.sdk;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 本地化相关的工具类
 */
public class AppLocaleUtils {
    /**
     * 为当前App设定指定的语言环境。如果语言为空，则不执行更新。
     * 这个语言只在当前app中生效。
     * @param res
     * @param targetLocale
     * @return 返回是否更新成功
     */
    public static boolean setAppLocale(Resources res, Locale targetLocale) {
         if(targetLocale == null) {
            return false;
        }
        try
        {
            // Compares by reference, so an equal but distinct Locale still triggers an update; a
            // locale with an empty language is ignored.
            if(!TextUtils.isEmpty(targetLocale.getLanguage()) && Locale.getDefault() != targetLocale) {
                Configuration configuration = new Configuration(res.getConfiguration());
                configuration.locale = targetLocale;
                // Layout direction setting exists only above API 17.
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    configuration.setLayoutDirection(targetLocale);
                }
                // Changes only these Resources, not the system-wide locale.
                res.updateConfiguration(configuration, res.getDisplayMetrics());
                return true;
            }
        }
        catch(Exception e)
        {
        }
        return false;
    }

    /**
     * 获取系统默认的显示语言环境。
     *
     * @return 当前系统默认语言。
     */
    public static Locale getSystemLocale() {
        // Category-specific default is used only above API 24; older versions use the single
        // default.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            return Locale.getDefault(Locale.Category.DISPLAY);
        }
        return Locale.getDefault();
    }
}
