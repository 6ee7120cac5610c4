package com.miletix.filesgo.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.ads.sdk.AdEventReporter;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.boost.NotificationBoostActivity;
import com.miletix.filesgo.utils.SpeedWidgetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SpeedWidgetProvider extends AppWidgetProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onEnabled(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 40311, new Class[]{Context.class}, Void.TYPE).isSupported) {
            super.onEnabled(context);
            // Runs once, when the first instance of this widget is placed.
            AdEventReporter.reportBoostWidgetCreated("CreateBoostWidget", "", "HomePage");
            SpeedWidgetUtils.markSpeedIconAdded();
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (!PatchProxy.proxy(new Object[]{context, appWidgetManager, appWidgetIds}, this, changeQuickRedirect, false, 40312, new Class[]{Context.class, AppWidgetManager.class, int[].class}, Void.TYPE).isSupported) {
            super.onUpdate(context, appWidgetManager, appWidgetIds);
            // Every widget instance gets the same layout and click action, which opens the boost
            // screen tagged as launched from the widget.
            for (int appWidgetId : appWidgetIds) {
                Intent intent = new Intent(context, NotificationBoostActivity.class);
                intent.putExtra("key_statistic_constants_from_source", "Widgets");
                intent.setPackage(context.getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("key_notification", "widget_speed_boost");
                // Request code 0 and no flags, so every widget instance shares the same
                // PendingIntent for this intent.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.speed_widget_1x1_layout);
                remoteViews.setOnClickPendingIntent(R.id.root, pendingIntent);
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            }
        }
    }
}
