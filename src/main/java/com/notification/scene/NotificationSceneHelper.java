package com.notification.scene;

import com.ads.sdk.PropertyUtils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ads.sdk.NotificationSceneStore;
import com.ads.sdk.NotificationScene;
import com.ads.sdk.NotificationPolicy;
import com.ads.sdk.SpStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;

/**
 * Decides when the notification-clean scene is posted, sends scene data in a broadcast intent, and
 * keeps per-feature dialog switches and counters in shared storage.
 */
public class NotificationSceneHelper {
    /**
     * When a hot-fix patch is installed here, each method below may hand its call and result to
     * the patch and skip its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Posts the "key_scene_nc" scene at most three times. The first post has a button; later ones
     * have none and need at least two days since the last post.
     */
    public static void showScene(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 31401, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The stored count is how many times the scene was posted. It starts at 0 and rises only
        // after a send succeeds.
        int showTimes = NotificationSceneStore.getSceneInt(context, getSceneStatusKey("key_scene_nc"), 0);
        // Counts 3 and above stop here, so the scene is posted no more than three times.
        if (showTimes > 2) {
            return;
        }
        long last = System.currentTimeMillis();
        // Until the first post, this holds the time of the first call. After a post it holds the
        // time of that post.
        long firstSceneTimes = NotificationSceneStore.getSceneLong(context, getSceneTimeKey("key_scene_nc"), 0L);
        // On the first call the clock starts now. The three-day wait below is therefore counted
        // from that call, not from install.
        if (firstSceneTimes <= 0) {
            NotificationSceneStore.putSceneLong(context, getSceneTimeKey("key_scene_nc"), last);
            firstSceneTimes = last;
        }
        // This check comes after the start time is saved. A scene already on screen skips this
        // call but still keeps its start time.
        if (NotificationSceneManager.getIntentProvider().isSceneShown(context)) {
            return;
        }
        // This is the repeat branch. It runs once the scene was posted before, or while the first
        // three days (259200000 ms = 3 × 86400000) are still counting. The button version below
        // runs only when the count is 0 and those three days have passed.
        if (showTimes != 0 || last - firstSceneTimes < 259200000L) {
            long lastFirst = last - firstSceneTimes;
            // A negative gap means the clock went back. Nothing is posted then, and the stored
            // time stays as it was.
            if (lastFirst >= 0) {
                // repeat reminder without a button after the first one
                if (showTimes > 0 && showTimes < 3 && lastFirst >= 172800000L && sendSceneNotification(context, NotificationScene.builder().setKey("key_scene_nc").setBigTitle(context.getString(R.string.string_more_notification_disturb)).setSubTitle(context.getString(R.string.string_notification_clean_intro)).setIntent(NotificationSceneManager.getIntentProvider().getPendingIntent(context, "key_scene_nc")).build())) {
                    // The count and time are saved only if the send succeeds. A scene key blocked
                    // by policy leaves both as they were, so it is tried again on the next call.
                    NotificationSceneStore.putSceneInt(context, getSceneStatusKey("key_scene_nc"), showTimes + 1);
                    NotificationSceneStore.putSceneLong(context, getSceneTimeKey("key_scene_nc"), last);
                }
                return;
            }
        }
        // First post, with the clean button. It is reached only with count 0 and at least three
        // days since the first call.
        NotificationScene scene = NotificationScene.builder().setKey("key_scene_nc").setBigTitle(context.getString(R.string.string_more_notification_disturb)).setSubTitle(context.getString(R.string.string_notification_clean_intro)).setButtonText(context.getString(R.string.common_clean)).setIntent(NotificationSceneManager.getIntentProvider().getPendingIntent(context, "key_scene_nc")).build();
        if (sendSceneNotification(context, scene)) {
            NotificationSceneStore.putSceneInt(context, getSceneStatusKey("key_scene_nc"), showTimes + 1);
            NotificationSceneStore.putSceneLong(context, getSceneTimeKey("key_scene_nc"), last);
        }
    }

    /**
     * Storage key for the post count, e.g. "key_scene_nc" becomes "sts_key_scene_nc". Changing the
     * prefix resets every stored count.
     */
    private static String getSceneStatusKey(String key) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, null, patchRedirect, true, 31402, new Class[]{String.class}, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return "sts_" + key;
    }

    /**
     * Storage key for the start or last-post time, e.g. "sti_key_scene_nc". It must stay different
     * from the count key.
     */
    private static String getSceneTimeKey(String key) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, null, patchRedirect, true, 31403, new Class[]{String.class}, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return "sti_" + key;
    }

    /**
     * Packs the scene into a broadcast intent and returns true. It returns false only when policy
     * has an allow-list and the key is not on it. A null allow-list lets every key through.
     */
    public static boolean sendSceneNotification(Context context, NotificationScene scene) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, scene}, null, patchRedirect, true, 31404, new Class[]{Context.class, NotificationScene.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        HashSet<String> enableKeys = NotificationPolicy.getEnabledKeys();
        if (enableKeys != null && !enableKeys.contains(scene.key)) {
            return false;
        }
        Intent in = new Intent();
        // The action and package are both tied to this app's own package name, so only receivers
        // in this package can match the intent.
        in.setAction(context.getPackageName() + ".action.SEND_NOTIFICATION_SCENES");
        in.setPackage(context.getPackageName());
        in.putExtra("key", scene.key);
        in.putExtra("bigTitle", scene.bigTitle);
        in.putExtra("subTitle", scene.subTitle);
        in.putExtra("buttonText", scene.buttonText);
        in.putExtra("unit", scene.unit);
        // The value is stored as text. String.valueOf turns a null object into the text "null".
        in.putExtra("value", String.valueOf(scene.value));
        in.putExtra("appName", context.getString(R.string.string_app_name));
        // A deep link is added only when the scene's intent names a component with a non-empty
        // class name. Otherwise the intent carries no "deepLink" or "class_name" extras.
        if (!(scene.intent == null || scene.intent.getComponent() == null || TextUtils.isEmpty(scene.intent.getComponent().getClassName()))) {
            in.putExtra("deepLink", "vision://" + context.getPackageName() + "?class_name=" + scene.intent.getComponent().getClassName());
            in.putExtra("class_name", scene.intent.getComponent().getClassName());
        }
        // The scene goes out as a broadcast to this package only.
        context.sendBroadcast(in);
        return true;
    }

    public static void setBoosterDialogOpen(Context context, int isOpen) {
        if (!PatchProxy.proxy(new Object[]{context, new Integer(isOpen)}, null, changeQuickRedirect, true, 31405, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            SpStore.putInt(context, "key_dialog_booster_open", isOpen);
        }
    }

    public static int getBoosterDialogOpen(Context context) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 31406, new Class[]{Context.class}, Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // -1 means the user never set this switch, so the remote prop decides. Store 1 for on and
        // any other value for off.
        return SpStore.getInt(context, "key_dialog_booster_open", -1);
    }

    public static void setBatteryDialogOpen(Context context, int isOpen) {
        if (!PatchProxy.proxy(new Object[]{context, new Integer(isOpen)}, null, changeQuickRedirect, true, 31407, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            SpStore.putInt(context, "key_dialog_battery_open", isOpen);
        }
    }

    public static int getBatteryDialogOpen(Context context) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 31408, new Class[]{Context.class}, Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // -1 means unset; see isSavePowerDialogEnabled.
        return SpStore.getInt(context, "key_dialog_battery_open", -1);
    }

    public static void setBoosterLastClickCancelTimes(Context context, int clickCancelTimes) {
        if (!PatchProxy.proxy(new Object[]{context, new Integer(clickCancelTimes)}, null, changeQuickRedirect, true, 31409, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            SpStore.putInt(context, "key_booster_last_click_cancel_times", clickCancelTimes);
        }
    }

    public static int getBoosterLastClickCancelTimes(Context context) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 31410, new Class[]{Context.class}, Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return SpStore.getInt(context, "key_booster_last_click_cancel_times", 0);
    }

    public static void setResidualLastClickCancelTimes(Context context, int clickCancelTimes) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{context, new Integer(clickCancelTimes)}, null, patchRedirect, true, 31411, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            SpStore.putInt(context, "key_residual_last_click_cancel_times", clickCancelTimes);
        }
    }

    public static int getResidualLastClickCancelTimes(Context context) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 31412, new Class[]{Context.class}, Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return SpStore.getInt(context, "key_residual_last_click_cancel_times", 0);
    }

    public static void setBatteryLastClickCancelTimes(Context context, int clickCancelTimes) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{context, new Integer(clickCancelTimes)}, null, patchRedirect, true, 31413, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            SpStore.putInt(context, "key_battery_last_click_cancel_times", clickCancelTimes);
        }
    }

    public static int getBatteryLastClickCancelTimes(Context context) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 31414, new Class[]{Context.class}, Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return SpStore.getInt(context, "key_battery_last_click_cancel_times", 0);
    }

    public static void setRegularCleanDialogOpen(Context context, int isOpen) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{context, new Integer(isOpen)}, null, patchRedirect, true, 31415, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            SpStore.putInt(context, "key_dialog_regular_clean_open", isOpen);
        }
    }

    public static int getRegularCleanDialogOpen(Context context) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 31416, new Class[]{Context.class}, Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // -1 means unset; see isRegularCleanDialogEnabled.
        return SpStore.getInt(context, "key_dialog_regular_clean_open", -1);
    }

    public static void setRegularCleanLastClickCancelTimes(Context context, int clickCancelTimes) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{context, new Integer(clickCancelTimes)}, null, patchRedirect, true, 31417, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            SpStore.putInt(context, "key_regular_clean_last_click_cancel_times", clickCancelTimes);
        }
    }

    public static int getRegularCleanLastClickCancelTimes(Context context) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 31418, new Class[]{Context.class}, Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return SpStore.getInt(context, "key_regular_clean_last_click_cancel_times", 0);
    }

    public static int getFindResidualLastShowTimes(Context context) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 31419, new Class[]{Context.class}, Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // Besides its name, this value is also read as the on/off switch for
        // isFindResidualDialogEnabled. -1 means unset, and 1 means on.
        return SpStore.getInt(context, "key_find_residual_last_show_times", -1);
    }

    public static void setFindResidualLastShowTimes(Context context, int clickCancelTimes) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{context, new Integer(clickCancelTimes)}, null, patchRedirect, true, 31420, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            SpStore.putInt(context, "key_find_residual_last_show_times", clickCancelTimes);
        }
    }

    public static void setClipboardCleanOperation(Context context, boolean clipboardCleanOperation) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{context, new Byte(clipboardCleanOperation ? (byte) 1 : 0)}, null, patchRedirect, true, 31421, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            SpStore.putBoolean(context, "key_clipboard_clean_operation", clipboardCleanOperation);
        }
    }

    public static boolean isClipboardCleanOperation(Context context) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 31422, new Class[]{Context.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return SpStore.getBoolean(context, "key_clipboard_clean_operation", false);
    }

    /**
     * A stored user choice overrides the remote prop. Unset (-1) follows the prop, which must be
     * exactly 1 to count as on. Stored 1 means on, and any other stored value means off.
     */
    public static boolean isRegularCleanDialogEnabled(Context context) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 31423, new Class[]{Context.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        boolean enable = false;
        int value = PropertyUtils.getInt("out_app_pop_dialog.prop", "out_regular_clean_enable", 0);
        int clientSet = getRegularCleanDialogOpen(context);
        if (clientSet == -1) {
            if (value == 1) {
                enable = true;
            }
            return enable;
        }
        if (clientSet == 1) {
            enable = true;
        }
        return enable;
    }

    /**
     * Same rule as isRegularCleanDialogEnabled, using the battery switch and
     * "save_power_dialog_enable".
     */
    public static boolean isSavePowerDialogEnabled(Context context) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 31424, new Class[]{Context.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        boolean enabled = false;
        int value = PropertyUtils.getInt("out_app_pop_dialog.prop", "save_power_dialog_enable", 0);
        int clientSet = getBatteryDialogOpen(context);
        if (clientSet == -1) {
            if (value == 1) {
                enabled = true;
            }
            return enabled;
        }
        if (clientSet == 1) {
            enabled = true;
        }
        return enabled;
    }

    /**
     * Same rule, using the find-residual show-times value as the switch.
     */
    public static boolean isFindResidualDialogEnabled(Context context) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 31425, new Class[]{Context.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        boolean enabled = false;
        int value = PropertyUtils.getInt("out_app_pop_dialog.prop", "out_find_residual_enable", 0);
        int clientSet = getFindResidualLastShowTimes(context);
        if (clientSet == -1) {
            if (value == 1) {
                enabled = true;
            }
            return enabled;
        }
        if (clientSet == 1) {
            enabled = true;
        }
        return enabled;
    }

    /**
     * Same rule, using the booster switch and "out_ram_booster_enable".
     */
    public static boolean isRamBoosterDialogEnabled(Context context) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 31426, new Class[]{Context.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        boolean enabled = false;
        int value = PropertyUtils.getInt("out_app_pop_dialog.prop", "out_ram_booster_enable", 0);
        int clientSet = getBoosterDialogOpen(context);
        if (clientSet == -1) {
            if (value == 1) {
                enabled = true;
            }
            return enabled;
        }
        if (clientSet == 1) {
            enabled = true;
        }
        return enabled;
    }
}
