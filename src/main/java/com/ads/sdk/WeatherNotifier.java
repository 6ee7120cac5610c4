package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.notification.scene.NotificationSceneManager;
import com.notification.scene.R;

import java.util.Date;

/**
 * Posts at most one weather notice per day in each of two windows: 9–11 and 13–18.
 */
public class WeatherNotifier {

    private static final int MORNING = 8012;

    private static final String KEY_MORNING = "key_weather_morning";

    private static final String KEY_DAY = "key_weather_afternoon";

    private static final int START = 9;

    private static final int END = 19;

    private static final int NOON = 12;

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void notifyWeather(Context context) {
        // When a patch handles this call, the body below is skipped.
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 31455, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null || !WeatherSwitch.isWeatherEnabled(context)) {
            return;
        }
        Date date = new Date();
        int hour = date.getHours();
        // Local hour. Before 9, from 19 on, and the whole of 12 are skipped.
        if (hour >= END || hour < START || hour == NOON) {
            return;
        }
        // Date uses years since 1900 and zero-based months; the key is only compared for equality,
        // so the offsets do no harm.
        String currentKey = date.getYear() + "-" + date.getMonth() + "-" + date.getDate();
        boolean morningOrNoon = (hour < NOON);
        String key = (morningOrNoon ? KEY_MORNING : KEY_DAY);
        String lastKey = NotificationSceneStore.getSceneString(context, key, "");
        if (currentKey.equals(lastKey)) {
            return;
        }
        // Both branches store today's key, so each window fires at most once per day even if
        // showing the notice fails.
        if (morningOrNoon) {
            NotificationSceneStore.putSceneString(context, key, currentKey);
            StatsReporter.reportNameContainerFromSource("Notice_Morning", "", "");
        } else {
            StatsReporter.reportNameContainerFromSource("Notice_Noon", "", "");
            NotificationSceneStore.putSceneString(context, key, currentKey);
        }
        // Both windows share one notify id and the morning intent.
        SceneConfig.SceneConfigBuilder builder = new SceneConfig.SceneConfigBuilder()
                .setKey(key)
                .setNotifyId(MORNING)
                .setChannel(context.getString(R.string.str_review))
                .setIntent(NotificationSceneManager.getIntentProvider().getIntent(KEY_MORNING));
        SceneNotifier.showNotification(context, builder.build());
    }

    /**
     * Timestamps for start and load phases; -1 means not yet recorded.
     */
    public static class TimingConfig {

        public static ChangeQuickRedirect changeQuickRedirect;

        private static final TimingConfig instance = new TimingConfig();

        public static long splashTime = -1;
        public static long warmStartTime = -1;
        public static long hotStartTime = -1;
        public static long coldStartTime = -1;
        public static long lastStartTime = -1;
        public static long lastEndTime = -1;
        public static long firstStartTime = -1;
        public static long firstEndTime = -1;
        public static long loadTime = -1;
    }

    /**
     * Empty hooks; callers get no behavior from them.
     */
    public static class NotifyCallbacks {

        public static ChangeQuickRedirect changeQuickRedirect;

        public static void onEvent(Context context, String tag, String key, String scene) {
        }

        public static void onEnter(Context context) {
        }

        public static void onExit(Context context) {
        }

        public static void onPause(Context context) {
        }

    }

    public static class NotifyState {

        /**
         * Boxed, so null stands for not yet known. A lastCode of -1 means nothing has been
         * recorded.
         */
        public static Boolean enabled;
        public static int lastCode = -1;

    }

}
