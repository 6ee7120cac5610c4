package com.ads.sdk;

import android.os.Bundle;

import org.zenbeno.alexcommonproxy.AlexReporter;

/**
 * Reports what the pop-up scenes show and what the user picks in them, as "name_s" bundles.
 */
public class PopupStats {
    public static final String EVENT_POPUP_SHOW = "popup_show";
    public static final String EVENT_GROUP_SHOW = "group_show";
    public static final String EVENT_NOTICE_SHOW = "notice_show";

    /** A click on a position of a scene's pop-up ("home", "close", "function_btn"...). */
    public static void reportPositionShown(String scene, String position) {
        Bundle bundle = bundle("popup_click", scene);
        bundle.putString("position_s", position);
        AlexReporter.sendBundle(bundle);
    }

    /** A scene's pop-up came up. */
    public static void reportPopupDuration(String scene) {
        AlexReporter.sendBundle(bundle(EVENT_POPUP_SHOW, scene));
    }

    /** A module, group or entity that is switched off in the config and so is not shown. */
    public static void reportModuleShown(String name, String flag, String event) {
        reportOff("module", name, flag, event);
    }

    public static void reportGroupShown(String name, String flag, String event) {
        reportOff("group", name, flag, event);
    }

    public static void reportEntityShown(String name, String flag, String event) {
        reportOff("entity", name, flag, event);
    }

    /** The confirm dialog of switching a scene on or off; showType -1 is "forever". */
    public static void reportEnableDialog(String scene, boolean enable, int showType, boolean fromSetting) {
        Bundle bundle = bundle("popup_enable_dialog", scene);
        bundle.putString("action_s", enable ? "open" : "close");
        bundle.putInt("type_l", showType);
        bundle.putString("from_source_s", fromSetting ? "setting" : "list");
        AlexReporter.sendBundle(bundle);
    }

    public static void reportEnableChoice(String scene, boolean enable, boolean fromSetting) {
        Bundle bundle = bundle("popup_enable_choice", scene);
        bundle.putString("action_s", enable ? "open" : "close");
        bundle.putString("from_source_s", fromSetting ? "setting" : "list");
        AlexReporter.sendBundle(bundle);
    }

    public static void reportSettingSwitch(String scene, boolean fromScene) {
        Bundle bundle = bundle("popup_setting", scene);
        bundle.putString("from_source_s", fromScene ? "scene" : "app");
        AlexReporter.sendBundle(bundle);
    }

    private static void reportOff(String level, String name, String flag, String event) {
        Bundle bundle = bundle(event, name);
        bundle.putString("type_s", level);
        bundle.putString("flag_s", flag == null ? "off" : flag);
        AlexReporter.sendBundle(bundle);
    }

    private static Bundle bundle(String event, String scene) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", event);
        bundle.putString("container_s", scene);
        return bundle;
    }
}
