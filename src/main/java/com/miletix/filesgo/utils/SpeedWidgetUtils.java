package com.miletix.filesgo.utils;

import com.ads.sdk.PropertyUtils;

import com.ads.sdk.AppContext;
import com.ads.sdk.SpStore;
import com.miletix.filesgo.ui.main.dialog.HomeBackGuideManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

public class SpeedWidgetUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 用以判断是不是第一次进入应用，展示极速查看小部件，Dialog
     *
     * @return true 需要展示 false 不需要展示
     */
    public static boolean shouldShowSpeedWidget() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 44165, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 44165, new Class[0], Boolean.TYPE)).booleanValue();
        }
        boolean isHaveSpeedIcon = SpStore.getBoolean(AppContext.getAppContext(), "SP_KEY_HAVE_SPEED_ICON", false);
        if (isHaveSpeedIcon) {
            return false;
        } else {
            long lastShowTime = SpStore.getLong(AppContext.getAppContext(), "SP_KEY_LAST_SHOW_SPEED_WIDGET", 0L);
            if (lastShowTime == 0) {
                return HomeBackGuideManager.getInstance().isFirstEnterHome(AppContext.getAppContext());
            } else {
                int widgetIntervalDay = PropertyUtils.getInt("main_new_config.prop", "wight_interval_day", 3);
                Calendar now = Calendar.getInstance();
                now.setTimeInMillis(lastShowTime);
                // Truncates to midnight, so the interval counts from the start of the day it was
                // last shown.
                Calendar last = new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                // e.g. shown at 23:00 on day 1 with an interval of 3 means it is allowed again
                // after 00:00 on day 4.
                return System.currentTimeMillis() > last.getTimeInMillis() + TimeUnit.DAYS.toMillis(widgetIntervalDay);
            }
        }
    }

    /**
     * 用以判断是不是第一次进入应用，展示极速查看小部件图标列表，Dialog
     *
     * @return true 需要展示 false 不需要展示
     */
    public static boolean shouldShowSpeedIconDialog() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 44166, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 44166, new Class[0], Boolean.TYPE)).booleanValue();
        }
        boolean ishaveSpeedIcon = SpStore.getBoolean(AppContext.getAppContext(), "SP_KEY_HAVE_SPEED_ICON", false);
        if (ishaveSpeedIcon) {
            return false;
        } else {
            return HomeBackGuideManager.getInstance().isFirstEnterHome(AppContext.getAppContext());
        }
    }

    /**
     * 本次展示完极速查看小部件，记录时间
     */
    public static void markSpeedWidgetShown() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 44167, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 44167, new Class[0], Void.TYPE);
        } else {
            SpStore.putLong(AppContext.getAppContext(), "SP_KEY_LAST_SHOW_SPEED_WIDGET", System.currentTimeMillis());
        }
    }

    /**
     * 极速查看使用图标形式打开，记录下 Flag
     */
    public static void markSpeedIconAdded() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 44168, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 44168, new Class[0], Void.TYPE);
            return;
        }
        SpStore.putBoolean(AppContext.getAppContext(), "SP_KEY_HAVE_SPEED_ICON", true);
    }
}
