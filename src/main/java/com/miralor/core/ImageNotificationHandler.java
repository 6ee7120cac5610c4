package com.miralor.core;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ads.sdk.AppContext;
import com.ads.sdk.EventBundles;
import com.ads.sdk.EventSender;
import com.ads.sdk.InstallCounter;
import com.ads.sdk.UpdateNotificationHelper;
import com.ads.sdk.PluginInfo;
import com.renbezo.ImageCache;
import com.renbezo.UpdateAction;

import nox.notify.NotifyReceiver;

/**
 * 图片通知处理器。
 */
public class ImageNotificationHandler extends BaseIntentHandler {
    private boolean imageReady;
    private boolean iconReady;
    private Bitmap imageBitmap;
    private Bitmap iconBitmap;

    public ImageNotificationHandler(Context context, String tag) {
        super(context, tag);
    }

    @Override
    public boolean tryUpdate(PluginInfo info) {
        if (!super.tryUpdate(info)) {
            return false;
        }
        if (! AppContext.isPrivacyAccepted()) return false;
        boolean flag32On = info.isFlagSet32();
        boolean intervalOk = InstallCounter.isIntervalElapsed(context, info);
        return flag32On && intervalOk;
    }

    @Override
    public void show(Context context, PluginInfo info, PendingIntent intent, UpdateAction<Context> installCallback) {
        final String imageUrl = info.imageUrl;
        boolean loadIcon = !TextUtils.isEmpty(info.icon);
        boolean loadImg = !TextUtils.isEmpty(imageUrl);
        iconReady = !loadIcon;
        imageReady = !loadImg;
        ImageCache imageCache = AppUpdateReceiver.getInstance().getImageLoader().getImageLoader();
        final PendingIntent fallbackIntent = NotifyReceiver.rnoIntent(context, info, getCreatedAt(), getName());
        final ShowRequest request = new ShowRequest(info, intent, fallbackIntent, iconBitmap, imageBitmap, getCreatedAt(), getName());

        // 加载图标
        if (loadIcon && imageCache != null) {
            imageCache.load(context, info.icon, new ImageCache.LoadCallback() {
                @Override
                public void onLoaded(Bitmap bmp) {
                    EventSender.sendEventIfEnabled(67305333, EventBundles.imageLoadEvent(request.timestamp, info.icon, 1), true);
                    request.icon = bmp;
                    synchronized (ImageNotificationHandler.this) {
                        iconReady = true;
                        iconBitmap = bmp;
                        if (imageReady) {
                            mainHandler.sendMessage(mainHandler.obtainMessage(1, request));
                            iconReady = false;
                        }
                    }
                }

                @Override
                public void onFailed(String url) {
                    iconBitmap = BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon);
                    synchronized (ImageNotificationHandler.this) {
                        iconReady = true;
                        if (imageReady) {
                            mainHandler.sendMessage(mainHandler.obtainMessage(1, request));
                            iconReady = false;
                        }
                    }
                    EventSender.sendEventIfEnabled(67305333, EventBundles.imageLoadEvent(request.timestamp, info.icon, 0), true);
                }
            });
        }
        // 加载大图
        if (loadImg && imageCache != null) {
            imageCache.load(context, imageUrl, new ImageCache.LoadCallback() {
                @Override
                public void onLoaded(Bitmap bmp) {
                    EventSender.sendEventIfEnabled(67305333, EventBundles.imageLoadEvent(request.timestamp, imageUrl, 1), true);
                    request.image = bmp;
                    imageBitmap = bmp;
                    synchronized (ImageNotificationHandler.this) {
                        imageReady = true;
                        if (iconReady) {
                            mainHandler.sendMessage(mainHandler.obtainMessage(1, request));
                            imageReady = false;
                        }
                    }
                }

                @Override
                public void onFailed(String url) {
                    synchronized (ImageNotificationHandler.this) {
                        imageReady = true;
                        if (iconReady) {
                            mainHandler.sendMessage(mainHandler.obtainMessage(1, request));
                            imageReady = false;
                        }
                    }
                    EventSender.sendEventIfEnabled(67305333, EventBundles.imageLoadEvent(request.timestamp, imageUrl, 0), true);
                }
            });
        }
        // 无图
        if (!loadIcon && !loadImg) {
            mainHandler.sendMessage(mainHandler.obtainMessage(1, request));
        }
    }

    public static class ShowRequest {
        public final PluginInfo info;
        public final PendingIntent intent;
        public final PendingIntent fallbackIntent;

        public Bitmap icon;
        public Bitmap image;

        public final long timestamp;
        public final String tag;

        public ShowRequest(PluginInfo info, PendingIntent intent, PendingIntent fallbackIntent, Bitmap icon, Bitmap image, long timestamp, String tag) {
            this.icon = icon;
            this.image = image;
            this.info = info;
            this.intent = intent;
            this.fallbackIntent = fallbackIntent;
            this.timestamp = timestamp;
            this.tag = tag;
        }
    }

    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ShowRequest request = (ShowRequest)msg.obj;
                dispatch(context, request);
            }
        }
    };

    private void dispatch(Context context, ShowRequest request) {
        boolean success = UpdateNotificationHelper.showNotification(context, request);
        if (success) InstallCounter.recordNotified(context, request.info);
    }
}
