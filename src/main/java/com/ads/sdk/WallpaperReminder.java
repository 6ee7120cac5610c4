package com.ads.sdk;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import com.zenlenix.utils.BackgroundHandler;
import com.bumptech.glide.Glide;
import com.miletix.filesgo.db.wallpaper.HttpWallpaperInfo;
import com.miletix.filesgo.ui.lock_wallpaper.LockSelectWallpaperActivity;
import com.miletix.filesgo.ui.lock_wallpaper.LockWallpaperBean;
import com.miletix.filesgo.ui.lock_wallpaper.WallpaperPageLoader;
import com.google.gson.Gson;
import com.quamerel.ReminderManager;
import com.quamerel.ReminderNotifier;

/**
 * 壁纸提醒
 */
public class WallpaperReminder extends ReminderNotifier {
    /**
     * Last loaded wallpaper; it is recycled before being replaced, and bindViews falls back to the
     * icon when it is null.
     */
    private Bitmap bitmap;

    @Override
    public int getNotificationId() {
        return 1203003;
    }

    /**
     * Without an intent there are no extras for the notification, so nothing is loaded or shown.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        loadWallpaper(context, intent);
    }

    private void loadWallpaper(Context context, Intent intent) {
        {
            HttpWallpaperInfo httpWallpaperInfo = null;
            // A missing or malformed cache leaves httpWallpaperInfo null, and loading goes on with
            // no cached info.
            try {
                Gson gson = new Gson();
                String wallpaper = SpStore.getString(context, "sp_key_wallpaper_select_cache", "");
                httpWallpaperInfo = gson.fromJson(
                        wallpaper,
                        HttpWallpaperInfo.class);
            } catch (Exception e) {
            }
            // Every path, success or error, ends in loadWallpaperDelayed, so the reminder is
            // always shown, with or without an image.
            WallpaperPageLoader.getInstance().loadWallpaperWithCallback(httpWallpaperInfo, true, new WallpaperPageLoader.LoadCallback() {
                @Override
                public void onSuccess(LockWallpaperBean.DataBeanX.ResultBean bean) {
                    // 取第一张壁纸的图片地址
                    String  turl = bean.getData().get(0).getTurl();
                    // The image fetch is posted to the background handler instead of running
                    // inside the loader callback.
                    BackgroundHandler.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            applyWallpaperFromUrl(context, intent, turl);
                        }
                    });
                }

                @Override
                public void onError() {
                    // 加载失败，直接发出提醒
                    loadWallpaperDelayed(context, intent);
                }
            });
        }
    }

    private void applyWallpaperFromUrl(Context context, Intent intent, String url) {
        // 使用Glide加载图片
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // 先回收之前的bitmap，避免内存泄漏
                        recycleBitmap();
                        // Stored before the notification is posted so that bindViews picks up the
                        // new image.
                        bitmap = resource;

                        // 显示通知
                        loadWallpaperDelayed(context, intent);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // On failure the old bitmap is dropped so the notification shows the
                        // default icon, not a stale image.
                        super.onLoadFailed(errorDrawable);
                        // 加载失败，使用默认图标
                        recycleBitmap();
                        loadWallpaperDelayed(context, intent);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });

    }
    /**
     * Shows the notification on the background handler with the extras of the triggering intent.
     */
    private void loadWallpaperDelayed(Context context, Intent intent) {
        BackgroundHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                showNotification(context, intent.getExtras());
            }
        });
    }

    @Override
    public String getTitle(Context context) {
        return context.getResources().getString(com.miletix.filesgo.R.string.string_wallpaper_reminder_title);
    }

    @Override
    public String getDescription(Context context) {
        return context.getResources().getString(com.miletix.filesgo.R.string.string_wallpaper_reminder_desc);
    }

    @Override
    public void bindViews(RemoteViews contentView) {
        // 有图片时直接使用图片
        if (bitmap != null) {
            // The bitmap is handed to RemoteViews, so it must not be recycled while that
            // notification is built.
            contentView.setImageViewBitmap(com.albeno.wifi.R.id.notify_big_image, bitmap);
        } else {
            // 没有图片时使用默认图标
            contentView.setImageViewResource(com.albeno.wifi.R.id.notify_big_image,
                    com.miletix.filesgo.R.drawable.icon_wallpaper_reminder);
        }
    }

    @Override
    public void onAction(final Context cx) {
        EventLogger.instance.logEvent(null, "wallpaper Notice", null);
        // Uses the same id as getNotificationId so the main screen can tell which reminder was
        // tapped.
        cx.startActivity(ReminderManager.getInstance().createMainIntent(1203003));
    }

    public static Intent createIntent(final Context cx) {
        Intent intent = new Intent(cx, LockSelectWallpaperActivity.class);

        intent.putExtra("from_source", "reminder_helper");
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK for startActivity to work.
        if (!(cx instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }


    /**
     * Frees the native pixel memory right away and clears the field so bindViews uses the icon.
     */
    private void recycleBitmap() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
