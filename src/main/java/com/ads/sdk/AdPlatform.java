package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.miralor.NotificationProvider;
import com.miralor.NotifyClickListener;
import com.miralor.core.ImageNotificationHandler.ShowRequest;
import com.miralor.update.DownloadEngine;
import com.renbezo.ImageCache;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

/**
 * ad platform interface
 *
 */
public abstract class AdPlatform {

    /**
     * Both fields are set lazily under a lock on this instance.
     */
    private ImageCache imageLoader;
    private DownloadEngine updater;

    public abstract int getAdType();

    public abstract String getName();

    public abstract DownloadEngine createUpdater();

    /**
     * Default ad type sort
     */
    public int getPriority() {
        // Default sort value; subclasses override it to reorder.
        return 4;
    }


    public boolean needsDownload() {
        return false;
    }

    public NotifyClickListener getAdInfo() {
        return null;
    }

    public boolean isReady(Context context) {
        return false;
    }


    public NotificationProvider createNativeAd(ShowRequest request) {
        return null;
    }

    public boolean canHandle(Context context, String action) {
        return false;
    }

    public DialogFactory createOverlay(Context context, PluginInfo adInfo) {
        return null;
    }

    public Drawable getIcon(Context context) {
        return null;
    }

    public DialogFactory createPopup(Activity activity, PluginInfo adInfo) {
        return null;
    }

    public ImageCache getImageLoader() {
        if (imageLoader == null) {
            synchronized (this) {
                // Double-checked under the lock so only one loader is created; the reflective
                // instance is used when present, else the built-in loader.
                if (imageLoader == null) {
                    try {
                        Class<?> clazz = Class.forName("com.miralor.glide.NoxGlide");
                        Method getInstance = clazz.getDeclaredMethod("getInstance");
                        imageLoader = (ImageCache) getInstance.invoke(null);
                    } catch (Exception e) {
                        imageLoader = new ImageLoader();
                    }
                }
            }
        }
        return imageLoader;
    }

    public boolean shouldPreload(Context context, PluginInfo pluginInfo) {
        return false;
    }

    public boolean shouldRetry(Context context, PluginInfo pluginInfo) {
        return false;
    }

    /**
     * Returns null on any failure, e.g. missing class or no no-argument constructor; the cast is
     * unchecked, so a wrong type fails at the caller.
     */
    public <T> T createInstance(String className) {
        Object ret = null;
        try {
            Class<?> clazz = Class.forName(className);
            Constructor constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            ret = constructor.newInstance();
        } catch (Exception ex) {
            ret = null;
        }
        return (T) ret;
    }

    public boolean shouldSkip(Context context, PluginInfo pluginInfo) {
        return false;
    }

    public boolean isEnabled(Context context) {
        return true;
    }

    public boolean canShowInstall(Context context) {
        return false;
    }

    public boolean isAvailable(Context context, ShowRequest request) {
        return true;
    }

    /** Told when an update notification was shown; the platforms of this app listen to none. */
    public DownloadStatusListener getDownloadStatusListener() {
        return null;
    }

    public boolean shouldShow(Context context, PluginInfo adInfo) {
        return false;
    }

    public long getUpdateInterval() {
        // Defaults: update every 1 hour, retry after 15 minutes, expire after 48 hours, all in
        // milliseconds.
        return TimeUnit.HOURS.toMillis(1);
    }

    public long getRetryInterval() {
        return TimeUnit.MINUTES.toMillis(15);
    }

    public long getExpireInterval() {
        return TimeUnit.HOURS.toMillis(48);
    }

    public DownloadEngine getUpdater() {
        if (updater == null) {
            synchronized (this) {
                if (updater == null) {
                    updater = createUpdater();

                    // Only a null from createUpdater triggers the reflective fallback, which may
                    // itself yield null.
                    if (null == updater) {
                        // Attempt to obtain it by reflection
                        String clz = "o.n.e.d.ADL";
                        updater =  createInstance(clz);
                    }
                }
            }
        }
        return updater;
    }
}
