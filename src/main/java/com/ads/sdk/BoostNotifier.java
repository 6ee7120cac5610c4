package com.ads.sdk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.miletix.filesgo.R;

/**
 * The memory reminder that the memory monitor posts when usage passes its threshold: one
 * notification (a new one replaces the last) that opens the phone boost screen.
 */
public class BoostNotifier {
    private static final String CHANNEL_ID = "boost_notification_channel";
    private static final int NOTIFICATION_ID = 0x6b00;

    /** Memory is used up to the given percent. */
    public static void showMemoryUsage(Context context, int percent) {
        show(context, context.getString(R.string.boost_notification_mem_usage, percent), "memory_usage");
    }

    /** Memory use is abnormal. */
    public static void showMemoryAbnormal(Context context) {
        show(context, context.getString(R.string.result_boostmemory_high_card), "memory_abnormal");
    }

    private static void show(Context context, String text, String source) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.boost_notification_mem_too_high), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent().setClassName(context, "com.miletix.filesgo.ui.boost.NotificationBoostActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_notification", source);
        PendingIntent contentIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification_small_icon)
                .setContentTitle(context.getString(R.string.boost_notification_mem_too_high))
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build());
    }
}
