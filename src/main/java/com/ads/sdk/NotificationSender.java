package com.ads.sdk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.peltevio.sdk.push.PushSdk;
import com.peltevio.sdk.push.model.PushMessage;
import com.peltevio.sdk.push.model.PushCategory;
import com.peltevio.sdk.push.ui.ChannelConfigHolder;
import com.peltevio.sdk.push.ui.ChannelConfigProvider;
import com.peltevio.sdk.push.ui.PushClickActivity;

public class NotificationSender {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Logs a show event only when notifications are enabled, then dispatches on display type. It
     * always returns true, even when nothing is shown or the type is unknown.
     */
    public static boolean sendNotification(Context context, PushMessage pushMessage, PushCategory pushNotification, String trigger, String container) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, pushMessage, pushNotification, trigger, container}, null, changeQuickRedirect, true, 12377, new Class[]{Context.class, PushMessage.class, PushCategory.class, String.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (PushNotificationHelper.areNotificationsEnabled2(context)) {
            Bundle bundle = new Bundle();
            bundle.putString("name_s", "_push");
            bundle.putString("action_s", "push_show_message");
            bundle.putString("trigger_s", trigger);
            StringBuilder sb = new StringBuilder();
            sb.append("");
            // Concatenating with "" turns the int type into a string for the bundle.
            sb.append(pushNotification.getMessageType());
            bundle.putString("type_s", sb.toString());
            bundle.putString("url_s", pushNotification.getActionMain());
            bundle.putString("container_s", container);
            PushSdk.getInstance().logEvent(67244405, bundle);
        }
        // 1: with images, 2: text only, 3: nothing is shown
        int displayType = pushNotification.getCardStyle();
        if (displayType == 1) {
            loadImageAndNotify(context, pushMessage, pushNotification, trigger, container);
        } else if (displayType == 2) {
            buildSimpleNotification(context, pushMessage, pushNotification, trigger, container);
        } else if (displayType == 3) {
            noOp();
        }
        return true;
    }

    private static void loadImageAndNotify(final Context context, final PushMessage pushMessage, final PushCategory pushNotification, final String trigger, final String container) {
        if (!PatchProxy.proxy(new Object[]{context, pushMessage, pushNotification, trigger, container}, null, changeQuickRedirect, true, 12378, new Class[]{Context.class, PushMessage.class, PushCategory.class, String.class, String.class}, Void.TYPE).isSupported) {
            // Posting is deferred until both bitmaps have finished loading or failed.
            BitmapLoader.loadBitmaps(context, pushNotification.getBigImage(), pushNotification.getIcon(), new BitmapLoader.LoadCallback() {

                @Override
                public void onBitmapsLoaded(Bitmap picture, Bitmap icon) {
                    if (!PatchProxy.proxy(new Object[]{picture, icon}, this, changeQuickRedirect, false, 12374, new Class[]{Bitmap.class, Bitmap.class}, Void.TYPE).isSupported) {
                        buildAndNotify(context, pushMessage, pushNotification, trigger, picture, icon, container);
                    }
                }
            });
        }
    }

    private static void buildAndNotify(Context context, PushMessage pushMessage, PushCategory pushNotification, String trigger, Bitmap picture, Bitmap icon, String container) {
        if (!PatchProxy.proxy(new Object[]{context, pushMessage, pushNotification, trigger, picture, icon, container}, null, changeQuickRedirect, true, 12379, new Class[]{Context.class, PushMessage.class, PushCategory.class, String.class, Bitmap.class, Bitmap.class, String.class}, Void.TYPE).isSupported) {
            String title = pushNotification.getTitle();
            String content = pushNotification.getSubTitle();
            String description = pushNotification.getDescription();
            // An empty description falls back to the content text.
            if (TextUtils.isEmpty(description)) {
                description = content;
            }
            int type = pushNotification.getMessageType();
            ChannelConfigProvider provider = ChannelConfigHolder.getProvider();
            // The provider's config for this type is used when available, otherwise the default
            // config.
            ChannelConfig config = provider != null ? provider.getChannelConfig(type) : null;
            if (config == null) {
                config = defaultChannelConfig();
            }
            int smallIcon = config.smallIconId;
            // Without a picture, a big-text notification is shown. The large icon is chosen in
            // order: the loaded icon, the config's resource, then the application icon.
            if (picture == null) {
                Bitmap largeIcon = icon;
                if (icon == null) {
                    if (config.largeIconId != 0) {
                        largeIcon = BitmapFactory.decodeResource(context.getResources(), config.largeIconId);
                    } else {
                        // fall back to the application icon
                        try {
                            PackageManager packageManager = context.getPackageManager();
                            // The cast throws when the app icon is not a BitmapDrawable. That is
                            // caught and leaves largeIcon null.
                            largeIcon = ((BitmapDrawable) packageManager.getApplicationInfo(context.getPackageName(), 0).loadIcon(packageManager)).getBitmap();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // From API 26 the config's channel is passed. Below that the channel id is empty
                // and no channel object is created.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    PushNotificationHelper.showBigTextNotification(context, type, title, description, smallIcon, largeIcon, title, createContentIntent(context, pushMessage, pushNotification, trigger, container), config.channelId, (NotificationChannel) config.channel, pushNotification.getWeakNotification());
                } else {
                    PushNotificationHelper.showBigTextNotification(context, type, title, description, smallIcon, largeIcon, title, createContentIntent(context, pushMessage, pushNotification, trigger, container), "", null, pushNotification.getWeakNotification());
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PushNotificationHelper.showBigPictureNotification(context, type, picture, title, description, smallIcon, icon, title, createContentIntent(context, pushMessage, pushNotification, trigger, container), config.channelId, (NotificationChannel) config.channel, pushNotification.getWeakNotification());
            } else {
                PushNotificationHelper.showBigPictureNotification(context, type, picture, title, description, smallIcon, icon, title, createContentIntent(context, pushMessage, pushNotification, trigger, container), "", null, pushNotification.getWeakNotification());
            }
        }
    }

    private static void buildSimpleNotification(Context context, PushMessage pushMessage, PushCategory pushNotification, String trigger, String container) {
        if (!PatchProxy.proxy(new Object[]{context, pushMessage, pushNotification, trigger, container}, null, changeQuickRedirect, true, 12380, new Class[]{Context.class, PushMessage.class, PushCategory.class, String.class, String.class}, Void.TYPE).isSupported) {
            int type = pushNotification.getMessageType();
            ChannelConfigProvider provider = ChannelConfigHolder.getProvider();
            ChannelConfig config = provider != null ? provider.getChannelConfig(type) : null;
            if (config == null) {
                config = defaultChannelConfig();
            }
            int smallIcon = config.smallIconId;
            // Decoded even when largeIconId is 0.
            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), config.largeIconId);
            String title = pushNotification.getTitle();
            String description = pushNotification.getDescription();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PushNotificationHelper.showBigTextNotification(context, type, title, description, smallIcon, largeIcon, title, createContentIntent(context, pushMessage, pushNotification, trigger, container), config.channelId, (NotificationChannel) config.channel, pushNotification.getWeakNotification());
            } else {
                PushNotificationHelper.showBigTextNotification(context, type, title, description, smallIcon, largeIcon, title, createContentIntent(context, pushMessage, pushNotification, trigger, container), "", null, pushNotification.getWeakNotification());
            }
        }
    }

    /**
     * Opens PushClickActivity and carries trigger, title, type, URL, container
     * and message id as extras.
     */
    public static PendingIntent createContentIntent(Context context, PushMessage pushMessage, PushCategory pushNotification, String trigger, String container) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, pushMessage, pushNotification, trigger, container}, null, changeQuickRedirect, true, 12381, new Class[]{Context.class, PushMessage.class, PushCategory.class, String.class, String.class}, PendingIntent.class);
        if (proxy.isSupported) {
            return (PendingIntent) proxy.result;
        }
        Intent intent = new Intent(context, PushClickActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("extra_id", trigger);
        bundle.putString("extra_arg1", pushNotification.getTitle());
        bundle.putInt("extra_arg2", pushNotification.getMessageType());
        bundle.putString("extra_uri", pushNotification.getActionMain());
        bundle.putString("extra_arg3", container);
        bundle.putString("extra_arg4", pushMessage.getMessageId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtras(bundle);
        // API 19 gets a different PendingIntent flag from every other level.
        int flags = Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT ? PendingIntent.FLAG_CANCEL_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
        // A fresh request code on every call keeps each PendingIntent and its extras separate from
        // earlier ones.
        return PendingIntent.getActivity(context, IdGenerator.nextId(0), intent, flags);
    }

    private static ChannelConfig defaultChannelConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12382, new Class[0], ChannelConfig.class);
        if (proxy.isSupported) {
            return (ChannelConfig) proxy.result;
        }
        ChannelConfig channelConfig = new ChannelConfig();
        channelConfig.smallIconId = AppContext.getScreenWidth();
        // Below API 26 the channel id and channel stay null. Callers pass "" and null instead on
        // those levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelConfig.channelId = "_push";
            channelConfig.channel = new NotificationChannel(channelConfig.channelId, "PUSH reminder", NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationChannel) channelConfig.channel).setDescription("Prompt for updated");
        }
        return channelConfig;
    }

    private static void noOp() {
    }
}
