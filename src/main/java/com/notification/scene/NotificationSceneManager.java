package com.notification.scene;

import com.ads.sdk.PropertyUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ads.sdk.NotificationCanceller;
import com.ads.sdk.NotificationConfig;
import com.ads.sdk.NotificationScene;
import com.ads.sdk.NotificationPolicy;
import com.ads.sdk.SceneNotifier;
import com.ads.sdk.TimeUtils;
import com.ads.sdk.IntCompare;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * Singleton that applies the global show rules to scenes and keeps a queue of scenes sorted by
 * startTime.
 */
public class NotificationSceneManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final NotificationSceneManager instance = new NotificationSceneManager();
    /**
     * This must be set through setIntentProvider before show or isShowAllowed runs; otherwise
     * those calls hit a null provider.
     */
    public SceneIntentProvider intentProvider;
    private boolean initialized = false;
    /**
     * The comparator looks only at startTime. Two scenes with the same startTime count as equal,
     * so the set keeps only the first one added.
     */
    private final TreeSet<NotificationScene> scenes = new TreeSet<>(new Comparator() {

        public int compareByStartTime(NotificationScene left, NotificationScene right) {
            ChangeQuickRedirect patchRedirect = changeQuickRedirect;
            if (patchRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{left, right}, this, patchRedirect, false, 31456, new Class[]{NotificationScene.class, NotificationScene.class}, Integer.TYPE);
                if (proxy.isSupported) {
                    return ((Integer) proxy.result).intValue();
                }
            }
            return IntCompare.compare(left.startTime, right.startTime);
        }

        @Override // java.util.Comparator
        public int compare(Object o1, Object o2) {
            ChangeQuickRedirect patchRedirect = changeQuickRedirect;
            if (patchRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o1, o2}, this, patchRedirect, false, 31457, new Class[]{Object.class, Object.class}, Integer.TYPE);
                if (proxy.isSupported) {
                    return ((Integer) proxy.result).intValue();
                }
            }
            return compareByStartTime((NotificationScene) o1, (NotificationScene) o2);
        }
    });
    private final TreeSet<NotificationScene> startTimeScenes = new TreeSet<>(new Comparator() {

        public int compareByStartTime(NotificationScene left, NotificationScene right) {
            ChangeQuickRedirect patchRedirect = changeQuickRedirect;
            if (patchRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{left, right}, this, patchRedirect, false, 31352, new Class[]{NotificationScene.class, NotificationScene.class}, Integer.TYPE);
                if (proxy.isSupported) {
                    return ((Integer) proxy.result).intValue();
                }
            }
            return IntCompare.compare(left.startTime, right.startTime);
        }

        @Override // java.util.Comparator
        public int compare(Object o1, Object o2) {
            ChangeQuickRedirect patchRedirect = changeQuickRedirect;
            if (patchRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o1, o2}, this, patchRedirect, false, 31353, new Class[]{Object.class, Object.class}, Integer.TYPE);
                if (proxy.isSupported) {
                    return ((Integer) proxy.result).intValue();
                }
            }
            return compareByStartTime((NotificationScene) o1, (NotificationScene) o2);
        }
    });
    private final SparseArray<List<NotificationScene>> scenesByType = new SparseArray<>(2);
    /**
     * Re-entry guard: a tryShow that starts while another is running returns at once and shows
     * nothing.
     */
    private volatile boolean showing = false;

    public static NotificationSceneManager getInstance() {
        return instance;
    }

    public static void setIntentProvider(SceneIntentProvider provider) {
        instance.intentProvider = provider;
    }

    public static void show(Context context, NotificationScene scene) {
        if (!PatchProxy.proxy(new Object[]{context, scene}, null, changeQuickRedirect, true, 31430, new Class[]{Context.class, NotificationScene.class}, Void.TYPE).isSupported) {
            getInstance().tryShow(context, scene);
        }
    }

    public static void cancelAntiVirusScene(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 31432, new Class[]{Context.class}, Void.TYPE).isSupported) {
            NotificationCanceller.cancelByKey(context, "com.notification.scene.scan_anti_virus");
            getIntentProvider().clearScene(context, "com.notification.scene.scan_anti_virus");
        }
    }

    public static SceneIntentProvider getIntentProvider() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 31433, new Class[0], SceneIntentProvider.class);
            if (proxy.isSupported) {
                return (SceneIntentProvider) proxy.result;
            }
        }
        return getInstance().intentProvider;
    }

    public static void addScene(NotificationScene scene) {
        if (!PatchProxy.proxy(new Object[]{scene}, null, changeQuickRedirect, true, 31434, new Class[]{NotificationScene.class}, Void.TYPE).isSupported) {
            getInstance().scenes.add(scene);
        }
    }

    /** Hands the queued scenes on to tryShow, earliest startTime first; each leaves the queue as it goes. */
    public static void showScenes(Context context) {
        for (NotificationScene scene; (scene = getInstance().scenes.pollFirst()) != null; ) {
            getInstance().tryShow(context, scene);
        }
    }

    /**
     * Reads a priority from a comma list in the prop, indexed by position. For example, "5,3,8"
     * with position 1 gives 3. A missing prop, an empty entry, an index out of range or a number
     * that won't parse all give defaultValue.
     */
    public static int getPriority(Context context, int position, int defaultValue) {
        int priority;
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(position), new Integer(defaultValue)}, null, patchRedirect, true, 31435, new Class[]{Context.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        String propertyValue = PropertyUtils.getStringOrDefault("notification_scene_global.prop", "notify.priority", null);
        if (!TextUtils.isEmpty(propertyValue)) {
            try {
                String valueStr = propertyValue.split(",")[position];
                if (!TextUtils.isEmpty(valueStr)) {
                    priority = Integer.parseInt(valueStr);
                    return priority;
                }
            } catch (Exception e) {
            }
        }
        priority = defaultValue;
        return priority;
    }

    public void tryShow(Context context, NotificationScene scene) {
        // The guard is checked and then set, but not atomically. Two threads can both get past it
        // at the same moment.
        if (!PatchProxy.proxy(new Object[]{context, scene}, this, changeQuickRedirect, false, 31436, new Class[]{Context.class, NotificationScene.class}, Void.TYPE).isSupported && !this.showing) {
            this.showing = true;
            // A provider reporting the scene as enabled, or isShowAllowed failing, stops the show.
            // Every exit resets showing so later calls are not blocked.
            if (getIntentProvider().isSceneEnabled(context) || !isShowAllowed(context)) {
                this.showing = false;
                return;
            }
            int sceneCount = NotificationConfig.getInstance().getDailyShowCount(context, scene.key);
            long sceneFirstTime = NotificationConfig.getInstance().getLastFireTime(context, scene.key);
            long sceneLastTime = NotificationConfig.getInstance().getLastNotifyTime(context, scene.key);
            int notifyCount = NotificationConfig.getInstance().getDailyShowCount(context, "key_all");
            long notifyTime = NotificationConfig.getInstance().getLastNotifyTime(context, "key_all");
            // The scene must be past both its first-show delay and its repeat delay. Both delays
            // are converted with the scene's own intervalUnit.
            if (TimeUtils.isExpired(sceneFirstTime, scene.intervalUnit.toSeconds(scene.firstInterval)) && TimeUtils.isExpired(sceneLastTime, scene.intervalUnit.toSeconds(scene.repeatInterval))) {
                long sinceBase = TimeUtils.getDaysSince(TimeUtils.getNotificationSceneTime(context));
                long sinceLastNotify = TimeUtils.getMinutesSince(notifyTime);
                // There are two ways through. If nothing was posted today, the policy is asked
                // with a fixed gap of 120 and a count of 0. Otherwise it is asked with the real
                // gap since the last post and today's post count.
                if (!TimeUtils.isToday(notifyTime) && NotificationPolicy.canShow((int) sinceBase, 120, 0, true) || NotificationPolicy.canShow((int) sinceBase, (int) sinceLastNotify, notifyCount, true)) {
                    SceneNotifier.show(context, scene);
                    // Times are recorded in seconds, unlike the millisecond times in
                    // NotificationSceneHelper.
                    long current = System.currentTimeMillis() / 1000;
                    // count both the overall total and this scene
                    NotificationConfig.getInstance().saveShowRecord(context, "key_all", notifyCount + 1, current);
                    NotificationConfig.getInstance().saveShowRecord(context, scene.key, sceneCount + 1, current);
                }
            }
            this.showing = false;
        }
    }

    /**
     * When the prop switch is 1, a show needs the current time to be more than the range (default
     * 30) away from the provider's last show time. With the switch at any other value, showing is
     * always allowed.
     */
    public boolean isShowAllowed(Context context) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 31438, new Class[]{Context.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        long currentTime = System.currentTimeMillis();
        int enable = PropertyUtils.getInt("notification_scene_global.prop", "is.show.notify.not.in.app", 0);
        int time = PropertyUtils.getInt("notification_scene_global.prop", "not.in.app.show.notify.range.time", 30);
        if (1 == enable) {
            return TimeUtils.isIntervalPassed(currentTime, this.intentProvider.getLastShowTime(context), time);
        }
        return true;
    }

    /**
     * Removes every queued scene with this key. An empty or null key does nothing. The iterator's
     * remove is used, so deleting during the loop does not throw.
     */
    public void removeScene(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 31447, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Iterator<NotificationScene> it = this.scenes.iterator();
        while (it.hasNext()) {
            if (key.equals(it.next().key)) {
                it.remove();
            }
        }
    }
}
