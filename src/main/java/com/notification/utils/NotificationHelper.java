package com.notification.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.ads.splash.NotificationSplashBackgroundActivity;
import com.ads.sdk.EventMessage;
import org.greenrobot.eventbus.EventBus;
import com.ads.sdk.NotificationCleanHelper;
import com.ads.sdk.RemoteViewsParser;
import com.ads.sdk.BitmapReflectionItem;
import com.ads.sdk.ObjectReflectionItem;
import com.ads.sdk.ParcelResult;
import com.ads.sdk.NotificationWrapper;
import com.ads.sdk.NotificationCenter;
import com.ads.sdk.AppContext;
import com.ads.sdk.SwitchGate;
import com.ads.sdk.PackageIconProvider;
import com.ads.sdk.ImageUtils;
import com.ads.sdk.SpStore;
import com.dranetix.av.R;
import com.miletix.filesgo.ui.cleaner.image.ImageRecycleActivity;
import com.notification.nc.NotificationCleanActivity;
import com.talleren.lib.permission.PermissionNames;
import com.talleren.lib.permission.ui.Permissions;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Helpers that build and post the cleaner's notifications and pull text and bitmaps out of other
 * apps' RemoteViews.
 */
public class NotificationHelper {

    /**
     * Cached reflective handle to Icon.getBitmap, resolved on first use and shared by
     * getIconBitmap and getBitmaps.
     */
    private static Method iconBitmapMethod;

    public static void ensureChannel(Context appContext, NotificationManager notificationManager) {
        createChannel(appContext, notificationManager, NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * Channels exist only from API 26 (O), so on older releases this does nothing. Re-creating a
     * channel with the same id is allowed.
     */
    private static void createChannel(Context appContext, NotificationManager notificationManager, int importance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final CharSequence channelName = appContext.getString(R.string.notification_clean_channel_name);
            final String channelDescription = appContext.getString(R.string.notification_clean_channel_desc);
            final NotificationChannel channel = new NotificationChannel("notification_clean_channel_id", channelName, importance);
            channel.setDescription(channelDescription);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Collects every non-empty text value found in the parsed RemoteViews, in parse order. Empty
     * strings are dropped, and a view with no text gives an empty list, never null.
     */
    public static ArrayList<String> getTextList(Context context, RemoteViews contentRemoteView) {
        List<ParcelResult> contentResultList = RemoteViewsParser.parse(context, contentRemoteView).getItems();
        ArrayList<String> contentList = new ArrayList<>();
        for (ParcelResult parcelResult : contentResultList) {
            if (parcelResult instanceof ObjectReflectionItem) {
                Object objectItem = ((ObjectReflectionItem) parcelResult).getValue();
                // A CharSequence check also matches String and SpannableString, so any text-like
                // value passes here.
                if (objectItem instanceof String
                        || objectItem instanceof CharSequence
                        || objectItem instanceof SpannableString) {
                    String content = objectItem.toString();
                    if (!TextUtils.isEmpty(content)) {
                        contentList.add(content);
                    }
                }
            }
        }
        return contentList;
    }

    /**
     * Returns null for a null icon, and also when the reflective lookup or call fails for any
     * reason.
     */
    public static Bitmap getIconBitmap(Context context, Object iconObj) {
        if (iconObj == null) {
            return null;
        }
        try {
            if (iconBitmapMethod == null) {
                Method declaredMethod = Icon.class.getDeclaredMethod("getBitmap");
                declaredMethod.setAccessible(true);
                iconBitmapMethod = declaredMethod;
            }
            return (Bitmap) iconBitmapMethod.invoke(iconObj);
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * Returns null when the parsed view has no bitmap. Otherwise it returns the bitmap found first
     * in parse order.
     */
    public static Bitmap getFirstBitmap(Context context, RemoteViews contentRemoteView, String pn) {
        List<Bitmap> bitmapList = getBitmaps(context, contentRemoteView, pn);
        if (bitmapList == null || bitmapList.isEmpty()) {
            return null;
        }
        return bitmapList.get(0);
    }

    /**
     * From API 23 (M) bitmaps are read out of Icon values through reflection. Below that they come
     * from BitmapReflectionItem entries.
     */
    private static List<Bitmap> getBitmaps(Context context, RemoteViews contentRemoteView, String pn) {
        List<ParcelResult> contentResultList = RemoteViewsParser.parse(context, contentRemoteView).getItems();
        List<Bitmap> contentList = new ArrayList<>();
        // Counts every parse result, including nulls and non-bitmaps, so the logged indices are
        // positions in the full result list.
        int index = 0;
        StringBuffer bitmapIndex = new StringBuffer();
        for (ParcelResult parcelResult : contentResultList) {
            if (parcelResult != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (parcelResult instanceof ObjectReflectionItem) {
                        Object objectItem = ((ObjectReflectionItem) parcelResult).getValue();
                        if (objectItem instanceof Icon) {
                            Object iconBitmapObj = null;
                            try {
                                if (iconBitmapMethod == null) {
                                    Method declaredMethod = Icon.class.getDeclaredMethod("getBitmap");
                                    declaredMethod.setAccessible(true);
                                    iconBitmapMethod = declaredMethod;
                                }
                                iconBitmapObj = iconBitmapMethod.invoke(objectItem);
                            } catch (Exception ignored) {
                            }

                            if (iconBitmapObj != null) {
                                // For example, bitmaps at results 2 and 5 log "2_5_".
                                bitmapIndex.append(index + "_");
                                contentList.add((Bitmap) iconBitmapObj);
                            }
                        }
                    }
                } else {
                    if (parcelResult instanceof BitmapReflectionItem) {
                        BitmapReflectionItem bitmapItem = (BitmapReflectionItem) parcelResult;
                        try {
                            if (bitmapItem.getBitmap() != null) {
                                bitmapIndex.append(index + "_");
                                contentList.add(bitmapItem.getBitmap());
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
            // Advances even for null results so the indices stay aligned with the result list.
            index++;
        }
        Log.d("NsDecodeBitmap", "bitmap index : " + bitmapIndex);
        return contentList;
    }

    /**
     * Does not post the notification itself. It hands the built notification to the event bus
     * under id 9001.
     */
    public static void showClearNotification(Context appContext,
                                             List<String> packageNameList,
                                             int curNotifySizeCount,
                                             List<String> smallIconBitmaps,
                                             int smallIconCount,
                                             boolean bottomIsShow,
                                             boolean notifyIsBatteryIntent) {
        // A zero or negative count posts event 7 for id 9001 and then returns without building
        // anything.
        boolean emptyNotify = curNotifySizeCount <= 0;
        if (emptyNotify) {
            EventBus.getDefault().post(new EventMessage(7, Integer.valueOf(9001)));
            return;
        }
        NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        ensureChannel(appContext, notificationManager);

        // From O the builder must carry the channel id created just above. The one-argument
        // constructor is only for older releases.
        NotificationCompat.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(appContext, "notification_clean_channel_id");
        } else {
            builder = new NotificationCompat.Builder(appContext);
        }
        RemoteViews contentRemoteView = buildContentView(appContext, packageNameList, curNotifySizeCount, bottomIsShow);
        Intent clickIntent = new Intent(appContext, NotificationCleanActivity.class);
        clickIntent.putExtra("key_statistic_constants_from_source", "Notification");
        clickIntent.putExtra("extra_from", 201);
        clickIntent.putExtra("key_from_notification_splash", true);
        clickIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        Intent splashIntent = new Intent(appContext, NotificationSplashBackgroundActivity.class);
        splashIntent.putExtra("notification_intent_key", clickIntent);
        PendingIntent pendingIntent;
        if (notifyIsBatteryIntent) {
            Intent intent = new Intent("notify_click_action");
            // FLAG_ONE_SHOT lets this broadcast fire only once. Request code 1 is shared with the
            // activity intents in this class.
            pendingIntent = PendingIntent.getBroadcast(appContext, 1, intent, PendingIntent.FLAG_ONE_SHOT);
        } else {
            // With FLAG_UPDATE_CURRENT and request code 1, a later intent that targets the same
            // splash activity replaces the extras held by an earlier one.
            pendingIntent = PendingIntent.getActivity(appContext,
                    1, splashIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        builder.setContentIntent(pendingIntent);
        builder.setContent(contentRemoteView)
                .setWhen(System.currentTimeMillis())
                .setOngoing(true)
                .setAutoCancel(false)
                .setSmallIcon(com.syvidor.applock.R.drawable.ic_notification_small_icon);

        Notification notification = builder.build();
        // This assignment replaces every flag the builder set, leaving only the ongoing flag.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        // Cancels any previous 9001 notification before the event asks for the new one to be
        // shown.
        cancelClearNotification(notificationManager);

        EventBus.getDefault().post(new EventMessage(6, Integer.valueOf(9001), notification));
    }

    /**
     * Does nothing without the required permissions, with a null or empty list, or with a
     * non-positive count. The first package's icon is used as the logo.
     */
    public static void showHeadsUpNotice(Context context, List<String> dataList, int headsUpCount) {
        if (!Permissions.hasPermission(context, PermissionNames.OVERLAY_PERMISSIONS)
                || dataList == null || dataList.size() == 0 || headsUpCount <= 0) {
            return;
        }
        NotificationCenter notificationCenter = NotificationCenter.getInstance(context.getApplicationContext());
        NotificationWrapper piNotificationWrapper;
        View contentView = LayoutInflater.from(context).inflate(com.lib.notification.R.layout.layout_notification_clean_top, null);
        String content = context.getString(com.miletix.filesgo.R.string.string_nc_notification_heads_up_notice, String.valueOf(headsUpCount));
        TextView textTv = contentView.findViewById(R.id.tv_desc);
        textTv.setText(Html.fromHtml(content));
        ImageView logoIv = contentView.findViewById(com.lib.notification.R.id.iv_notify_icon);
        Drawable appIcon = PackageIconProvider.getPackageIcon(context, dataList.get(0));
        logoIv.setImageDrawable(appIcon);
        Intent clickIntent = new Intent(context, NotificationCleanActivity.class);
        clickIntent.putExtra("key_statistic_constants_from_source", "Notification");
        clickIntent.putExtra("extra_from", 201);
        clickIntent.putExtra("key_from_notification_splash", true);
        clickIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Intent splashIntent = new Intent(context, NotificationSplashBackgroundActivity.class);
        splashIntent.putExtra("notification_intent_key", clickIntent);
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                1, splashIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        piNotificationWrapper = new NotificationWrapper.AdNotificationBuilder(context)
                .withIcon(com.syvidor.applock.R.drawable.ic_launcher)
                .withContentIntent(pendingIntent)
                .buildAdNotification();
        piNotificationWrapper.setContentView(contentView);

        notificationCenter.show(1, piNotificationWrapper);
        // Stores the count and time shown, which shouldShowNotification reads to suppress repeats
        // and enforce the 5-minute gap.
        SpStore.putInt(context, "sp_key_clear_notify_view_count", headsUpCount);
        SpStore.putLong(context, "sp_key_clear_notify_view_last_time", System.currentTimeMillis());
    }

    public static void cancelClearNotification(NotificationManager notificationManager) {
        notificationManager.cancel(9001);
    }

    /**
     * Fills up to four icon slots from the first four package names. An empty list leaves all four
     * slots invisible.
     */
    public static RemoteViews buildContentView(Context appContext, List<String> packageNames, int notifyTotalSize, boolean bottomIsShow) {
        RemoteViews contentRemoteView = new RemoteViews(appContext.getPackageName(), com.lib.notification.R.layout.layout_notification_clean);
        contentRemoteView.setTextViewText(com.lib.notification.R.id.nc_content, Html.fromHtml(String.format(Locale.US,
                appContext.getString(com.lib.notification.R.string.string_intercepted_notice),
                "<font color='#FFAA0C'>" + notifyTotalSize + "</font>")));

        // Slots are fixed at four. Unused slots are hidden with INVISIBLE, not GONE, so they keep
        // their space in the layout.
        for (int i = 0; i < 4; i++) {
            String packageName = null;
            if (i < packageNames.size()) {
                packageName = packageNames.get(i);
            }

            int viewId = 0;
            switch (i) {
                case 0: {
                    viewId = com.lib.notification.R.id.iv_app_icon_one;
                    break;
                }
                case 1: {
                    viewId = com.lib.notification.R.id.iv_app_icon_two;
                    break;
                }
                case 2: {
                    viewId = com.lib.notification.R.id.iv_app_icon_three;
                    break;
                }
                case 3: {
                    viewId = com.lib.notification.R.id.iv_app_icon_four;
                    break;
                }
            }
            if (packageName != null) {
                contentRemoteView.setViewVisibility(viewId, View.VISIBLE);
                Drawable appIcon = PackageIconProvider.getPackageIcon(appContext, packageName);
                contentRemoteView.setImageViewBitmap(viewId, ImageUtils.toBitmap(appIcon));
                // Set again for each present package with the same value, so the result depends
                // only on bottomIsShow.
                contentRemoteView.setViewVisibility(com.lib.notification.R.id.notify_red_dot, bottomIsShow ? View.VISIBLE : View.GONE);
            } else {
                contentRemoteView.setViewVisibility(viewId, View.INVISIBLE);
            }
        }

        // A fifth package or more shows the "more" indicator instead of another icon.
        if (packageNames.size() > 4) {
            contentRemoteView.setViewVisibility(com.lib.notification.R.id.tv_app_icon_more, View.VISIBLE);
        } else {
            contentRemoteView.setViewVisibility(com.lib.notification.R.id.tv_app_icon_more, View.INVISIBLE);
        }

        return contentRemoteView;
    }

    /**
     * 判断是否满足展示条件
     */
    public static boolean shouldShowNotification(Context context, int headsUpCount) {
        // Each failed check overwrites info, so only the last failing reason is kept. Any failure
        // makes the result false.
        String info = null;
        if (headsUpCount <= 0) {
            info = "没有已拦截通知，不显示广告";
        }
        if (!NotificationCleanHelper.isNsEnabled(context)) {
            info = "未开启状态栏不显示广告";
        }
        Date curDate = new Date();
        // Uses local device hours: showing is allowed only from 08:00 up to, but not including,
        // 23:00.
        if (curDate.getHours() < 8 || curDate.getHours() >= 23) {
            info = "当前时间在早上8点前或者晚上11点后，不显示广告";
        }
        long lastShowTime = SpStore.getLong(context, "sp_key_clear_notify_view_last_time", 0L);
        // 5 * 60 * 1000 = 300000 ms. With no stored time the default of 0 always passes this
        // check.
        if ((curDate.getTime() - lastShowTime) < 5 * 60 * 1000) {
            info = "广告间隔小于5分钟，不显示广告";
        }
        int lastCount = SpStore.getInt(context, "sp_key_clear_notify_view_count", 0);
        // Showing the same count as last time is suppressed, even when all other checks pass.
        if (headsUpCount == lastCount) {
            info = "已经显示过当前条目数量的通知，不显示广告";
        }
        if (TextUtils.isEmpty(info)) {
            return true;
        }
        return false;
    }

    /**
     * 状态栏推送 + 浮动通知
     */
    public static void showImageRecycleNotice(Context context, int mediaType, int totalSize) {
        // The status bar notification is sent before the permission check, so it can still appear
        // when the floating notice is skipped.
        showImageRecycleNotification(context, mediaType, totalSize);

        // 检查权限
        if (!Permissions.hasPermission(context, PermissionNames.OVERLAY_PERMISSIONS)) {
            return;
        }
        if (totalSize <= 0) {
            return;
        }
        NotificationCenter notificationCenter = NotificationCenter.getInstance(context.getApplicationContext());
        NotificationWrapper piNotificationWrapper;
        View contentView = LayoutInflater.from(context).inflate(com.miletix.filesgo.R.layout.layout_notification_image_recycle, null);
        String title = AppContext.getContext().getString(com.miletix.filesgo.R.string.string_app_clean_title_image);
        // A mediaType of 16 switches the title to the video string. Every other value uses the
        // image title.
        if (mediaType == 16) {
            title = AppContext.getContext().getString(R.string.string_app_clean_title_video);
        }
        String content = context.getString(com.miletix.filesgo.R.string.string_image_recycle_delete_notify_title, "<font color='#FC4366'>" + totalSize + "</font>", title);
        TextView textTv = contentView.findViewById(com.lib.notification.R.id.nc_content);
        textTv.setText(Html.fromHtml(content));
        TextView descTv = contentView.findViewById(com.miletix.filesgo.R.id.nc_desc);
        descTv.setText(context.getResources().getString(com.miletix.filesgo.R.string.string_image_recycle_delete_notify_desc, title));

        Intent intent = ImageRecycleActivity.createIntent(context,mediaType);

        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                1,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        piNotificationWrapper = new NotificationWrapper.AdNotificationBuilder(context)
                .withIcon(com.miletix.filesgo.R.drawable.icon_app_clean_junk)
                .withContentIntent(pendingIntent)
                .buildAdNotification();
        piNotificationWrapper.setContentView(contentView);
        piNotificationWrapper.setCancelable(false);
        notificationCenter.show(1, piNotificationWrapper);
    }

    /**
     * 状态栏推送
     */
    private static void showImageRecycleNotification(Context context, int mediaType, int totalSize) {
        // 开关未开启时不展示该推送
        if (!SwitchGate.isAgreed()) {
            return;
        }
        if (totalSize <= 0) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The layout resource id doubles as the notification id, so this cancel and the notify
        // below replace the previous copy.
        notificationManager.cancel(com.miletix.filesgo.R.layout.layout_notification_image_recycle);
        createChannel(context, notificationManager, NotificationManager.IMPORTANCE_LOW);
        // The channel id is passed on every release here. createChannel only registers it on O and
        // later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "notification_clean_channel_id");
        Intent intent = ImageRecycleActivity.createIntent(context,mediaType);

        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews contentRemoteView = new RemoteViews(context.getPackageName(), com.miletix.filesgo.R.layout.layout_notification_image_recycle);
        String title = AppContext.getContext().getString(com.miletix.filesgo.R.string.string_app_clean_title_image);
        if (mediaType == 16) {
            title = AppContext.getContext().getString(R.string.string_app_clean_title_video);
        }
        contentRemoteView.setTextViewText(com.lib.notification.R.id.nc_content, Html.fromHtml(String.format(Locale.US,
                context.getString(com.miletix.filesgo.R.string.string_image_recycle_delete_notify_title),
                "<font color='#FC4366'>" + totalSize + "</font>",
                title)));
        contentRemoteView.setTextViewText(com.miletix.filesgo.R.id.nc_desc,
                context.getResources().getString(com.miletix.filesgo.R.string.string_image_recycle_delete_notify_desc, title));

        // Unlike the clean notification, this one plays default alerts and is dismissed when
        // tapped.
        builder.setContent(contentRemoteView).setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_ALL)
                .setOngoing(false)
                .setAutoCancel(true)
                .setSmallIcon(com.syvidor.applock.R.drawable.ic_notification_small_icon);
        notificationManager.notify(com.miletix.filesgo.R.layout.layout_notification_image_recycle, builder.build());
    }
}
