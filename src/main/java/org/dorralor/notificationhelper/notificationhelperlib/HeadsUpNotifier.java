package org.dorralor.notificationhelper.notificationhelperlib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.ads.sdk.BasePopupView;
import com.ads.sdk.HeadsUpFloatWindow;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/*
* 通知实用类
*/
public class HeadsUpNotifier {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private NotificationManager notificationManager;
    private Notification notification;
    private RemoteViews contentViews;
    private boolean autoDismiss = false;
    private HeadsUpFloatWindow floatView;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable dismissTask = new Runnable() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17897, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The task can fire after the window was dismissed by other means; the null check
            // makes a late run harmless.
            if (floatView != null) {
                floatView.dismissWithAnimation();
            }
        }
    };

    /**
     * 私有构造器,使用 {@link NotificationBuilder} 来创建
     */
    private HeadsUpNotifier(Context context, Notification notification, RemoteViews remoteViews) {
        this.context = context;
        this.notification = notification;
        this.contentViews = remoteViews;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void showFloat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17899, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (floatView != null) {
            // The old window's listener is detached first, so dismissing it here cannot run its
            // onDismiss, which would null floatView and cancel the timer belonging to the new
            // window.
            floatView.setOnDismissListener(null);
            floatView.dismissWithoutAnimation();
            handler.removeCallbacks(dismissTask);
            floatView = null;
        }
        floatView = new HeadsUpFloatWindow(context, contentViews, notification);
        floatView.setOnDismissListener(new BasePopupView.DismissListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17896, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The window is removed and the field cleared before the timer is cancelled; a
                // dismissTask that still runs afterwards finds floatView null and does nothing.
                floatView.removeFromWindow();
                floatView = null;
                handler.removeCallbacks(dismissTask);
            }
        });
        floatView.setStateDraggingListener(new HeadsUpFloatWindow.DraggingStateListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDragStarted() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17895, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                handler.removeCallbacks(dismissTask);
                // Dragging restarts the countdown instead of cancelling it, so the window still
                // closes 5000 ms after the last drag began.
                handler.postDelayed(dismissTask, 5000);

            }
        });
        // The 5000 ms auto-dismiss timer starts only after the window is shown; dismissTask is a
        // single shared Runnable, so removeCallbacks cancels exactly this pending dismissal and
        // never a different one.
        floatView.show();
        handler.postDelayed(dismissTask, 5000);

    }


    /**
     * Reusing an id replaces the system notification with that id. Each call with autoDismiss set
     * closes any earlier float window from this notifier and shows a new one.
     */
    public void showNotification(int id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 17898, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        notificationManager.notify(id, notification);
        // autoDismiss is copied from useFloatWindow in build(), so the in-app float window is
        // shown only for builders that set that flag.
        if (autoDismiss) {
            // The float window is created on the main looper because the handler is bound to it;
            // the system notification is posted first, so both appear even when the float window
            // fails.
            handler.post(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17894, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    showFloat();
                }
            });
        }
    }

    /**
     * HeadsUp通知构造器
     * 根据不同的版本去处理HeadsUp通知
     */
    public static class NotificationBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;
        private final NotificationManager notificationManager;
        //系统通知
        private Notification notification;
        private Notification.Builder builder;
        private HeadsUpNotifier helper;
        private RemoteViews customHeadsUpView;
        private RemoteViews contentView;
        private RemoteViews bigContentView;
        private CharSequence title;
        private CharSequence text;
        private int smallIcon;
        boolean useCustomContent = false;
        boolean useBigContent = false;
        boolean useFloatWindow = false;
        private int defaults = -1;
        private int priority = -1;

        public NotificationBuilder(Context context, String channelId) {
            // The application context is kept so the builder holds no Activity alive.
            this.context = context.getApplicationContext();
            notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
            // On API 26 and later a channel must exist before a notification can post. A missing
            // channel is created with IMPORTANCE_HIGH so heads-up display is allowed; an existing
            // channel keeps its own importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
                // An empty or null channelId falls back to "default_channel_id", shown to the user
                // as "default".
                if (TextUtils.isEmpty(channelId)) {
                    String DEFAULT_CHANNEL_ID = "default_channel_id";
                    if (notificationManager.getNotificationChannel(DEFAULT_CHANNEL_ID) == null) {
                        createChannel(DEFAULT_CHANNEL_ID, "default", NotificationManager.IMPORTANCE_HIGH);
                    }
                    builder = new Notification.Builder(this.context, DEFAULT_CHANNEL_ID);
                } else {
                    //如果channel不存在先创建一个channel
                    if (notificationManager.getNotificationChannel(channelId) == null) {
                        createChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
                    }
                    builder = new Notification.Builder(this.context, channelId);
                }
            } else {
                builder = new Notification.Builder(this.context);
            }
        }

        //创建一个channel
        private void createChannel(String auth, String channelName, int importance) {
            if (PatchProxy.proxy(new Object[]{auth, channelName, Integer.valueOf(importance)}, this, changeQuickRedirect, false, 17907, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            NotificationChannel notificationChannel = new NotificationChannel(auth, channelName, importance);
            notificationManager.createNotificationChannel(notificationChannel);

        }

        private void buildDefaultView() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17966, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // An explicitly set custom view always wins; without a small icon no default view is
            // made, because the layout needs an icon for img_icon_hide.
            if (customHeadsUpView == null && smallIcon != 0) {
                RemoteViews defaultView = new RemoteViews(context.getPackageName(), R.layout.notification_default_head_up);
                defaultView.setImageViewResource(R.id.img_icon_hide, smallIcon);
                defaultView.setTextViewText(R.id.tv_title_normal, title);
                defaultView.setTextViewText(R.id.tv_content_normal, text);
                setCustomHeadsUpContentView(defaultView);
            }
        }


        public String getChannelId() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17964, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notification != null) {
                return notification.getChannelId();
            } else {
                // An empty string, not null, stands for "no channel yet" or "below API 26"; the
                // callers test it with TextUtils.isEmpty.
                return "";
            }
        }

        /**
         * 设置 notification icon
         */
        public NotificationBuilder setSmallIcon(int icon) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(icon)}, this, changeQuickRedirect, false, 17921, new Class[]{Integer.TYPE}, NotificationBuilder.class);
            if (proxy.isSupported) {
                return (NotificationBuilder) proxy.result;
            }
            this.smallIcon = icon;
            builder.setSmallIcon(smallIcon);
            return this;
        }

        public NotificationBuilder setProgress(int max, int progress, boolean indeterminate) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(max), Integer.valueOf(progress), Byte.valueOf(indeterminate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17931, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE}, NotificationBuilder.class);
            if (proxy.isSupported) {
                return (NotificationBuilder) proxy.result;
            }
            // setProgress needs API 14; below that the call is skipped and the builder is returned
            // unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                builder.setProgress(max, progress, indeterminate);
            }
            return this;
        }

        public NotificationBuilder setWhen(long when) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Long.valueOf(when)}, this, changeQuickRedirect, false, 17917, new Class[]{Long.TYPE}, NotificationBuilder.class);
            if (proxy.isSupported) {
                return (NotificationBuilder) proxy.result;
            }
            // From API 24 the timestamp is hidden unless setShowWhen(true) is called, so setting a
            // time also turns its display on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setShowWhen(true);
            }
            builder.setWhen(when);
            return this;
        }

        public NotificationBuilder setContentIntent(PendingIntent intent) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 17911, new Class[]{PendingIntent.class}, NotificationBuilder.class);
            if (proxy.isSupported) {
                return (NotificationBuilder) proxy.result;
            }
            builder.setContentIntent(intent);
            return this;
        }

        public NotificationBuilder setSound(Uri sound) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sound}, this, changeQuickRedirect, false, 17958, new Class[]{Uri.class}, NotificationBuilder.class);
            if (proxy.isSupported) {
                return (NotificationBuilder) proxy.result;
            }
            // On API 26 and later sound belongs to the channel, so it is written there once a
            // channel id is known. Before build() that id is empty, and the value falls through to
            // builder.setSound, which those versions ignore.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !TextUtils.isEmpty(getChannelId())) {
                NotificationChannel notificationChannel = notificationManager.getNotificationChannel(getChannelId());
                if (notificationChannel != null) {
                    // A channel object changed after creation keeps the change only in this local
                    // copy unless it is passed to createNotificationChannel again, which is not
                    // done here.
                    notificationChannel.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                }
            } else {
                builder.setSound(sound);
            }
            return this;
        }

        /**
         * 悬浮窗下安卓5.0以上起作用
         */
        public NotificationBuilder setCustomHeadsUpContentView(RemoteViews contentView) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 17914, new Class[]{RemoteViews.class}, NotificationBuilder.class);
            if (proxy.isSupported) {
                return (NotificationBuilder) proxy.result;
            }
            this.customHeadsUpView = contentView;
            // Only API 26 and later pass the view to the builder. For API 21 to 25, build() copies
            // customHeadsUpView straight into notification.headsUpContentView.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setCustomHeadsUpContentView(this.customHeadsUpView);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            }
            return this;
        }

        public NotificationBuilder setContentTitle(CharSequence title) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 17909, new Class[]{CharSequence.class}, NotificationBuilder.class);
            if (proxy.isSupported) {
                return (NotificationBuilder) proxy.result;
            }
            this.title = title;
            builder.setContentTitle(title);
            return this;
        }

        public NotificationBuilder setGroup(String group_key) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{group_key}, this, changeQuickRedirect, false, 17946, new Class[]{String.class}, NotificationBuilder.class);
            if (proxy.isSupported) {
                return (NotificationBuilder) proxy.result;
            }
            // Grouping needs API 20; below that the group key is silently dropped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                builder.setGroup(group_key);
            }
            return this;
        }

        public NotificationBuilder setOngoing(boolean ongoing) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Byte.valueOf(ongoing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17915, new Class[]{Boolean.TYPE}, NotificationBuilder.class);
            if (proxy.isSupported) {
                return (NotificationBuilder) proxy.result;
            }
            builder.setOngoing(ongoing);
            return this;
        }

        public NotificationBuilder setVibrate(long[] pattern) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pattern}, this, changeQuickRedirect, false, 17961, new Class[]{long[].class}, NotificationBuilder.class);
            if (proxy.isSupported) {
                return (NotificationBuilder) proxy.result;
            }
            // Same channel-or-builder split as setSound: vibration is written to the channel only
            // after build() has produced a channel id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !TextUtils.isEmpty(getChannelId())) {
                NotificationChannel notificationChannel = notificationManager.getNotificationChannel(getChannelId());
                if (notificationChannel != null) {
                    notificationChannel.setVibrationPattern(pattern);
                }
            } else {
                builder.setVibrate(pattern);
            }
            return this;
        }

        public Notification getNotification() {
            return notification;
        }

        public NotificationBuilder setDefaults(int defaults) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(defaults)}, this, changeQuickRedirect, false, 17956, new Class[]{Integer.TYPE}, NotificationBuilder.class);
            if (proxy.isSupported) {
                return (NotificationBuilder) proxy.result;
            }
            this.defaults = defaults;
            builder.setDefaults(defaults);
            return this;

        }

        public NotificationBuilder setDeleteIntent(PendingIntent intent) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 17939, new Class[]{PendingIntent.class}, NotificationBuilder.class);
            if (proxy.isSupported) {
                return (NotificationBuilder) proxy.result;
            }
            builder.setDeleteIntent(intent);
            return this;
        }

        public NotificationBuilder setContentText(CharSequence text) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 17910, new Class[]{CharSequence.class}, NotificationBuilder.class);
            if (proxy.isSupported) {
                return (NotificationBuilder) proxy.result;
            }
            this.text = text;
            builder.setContentText(text);
            return this;
        }

        public NotificationBuilder setOnlyAlertOnce(boolean alertOnce) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Byte.valueOf(alertOnce ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17943, new Class[]{Boolean.TYPE}, NotificationBuilder.class);
            if (proxy.isSupported) {
                return (NotificationBuilder) proxy.result;
            }
            builder.setOnlyAlertOnce(alertOnce);
            return this;
        }

        @Deprecated
        public NotificationBuilder setPriority(int priority) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(priority)}, this, changeQuickRedirect, false, 17962, new Class[]{Integer.TYPE}, NotificationBuilder.class);
            if (proxy.isSupported) {
                return (NotificationBuilder) proxy.result;
            }
            this.priority = priority;
            builder.setPriority(priority);
            return this;
        }

        public NotificationBuilder setSubText(CharSequence text) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 17926, new Class[]{CharSequence.class}, NotificationBuilder.class);
            if (proxy.isSupported) {
                return (NotificationBuilder) proxy.result;
            }
            // Before API 24 the subtext goes into the content-info slot instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setSubText(text);
            } else {
                builder.setContentInfo(text);
            }
            return this;
        }

        //这里需要分版本去构建具体的通知样式
        public HeadsUpNotifier build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17965, new Class[0], HeadsUpNotifier.class);
            if (proxy.isSupported) {
                return (HeadsUpNotifier) proxy.result;
            }
            //大于21走系统实现
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // -1 marks a value the caller never set; an explicit setPriority or setDefaults
                // call is never overridden here.
                if (priority == -1) {
                    //5.0以上的版本默认调用  HIGH这样才能弹出HeadsUp通知
                    builder.setPriority(Notification.PRIORITY_HIGH);
                }
                if (defaults == -1) {
                    //使用默认的声音和震动
                    builder.setDefaults(Notification.DEFAULT_ALL);
                }
            }
            // notification stays null until this point, so getChannelId, and with it setSound and
            // setVibrate, see no channel before the first build.
            notification = builder.build();
            //如果是>=21的设置悬浮窗才有效果
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From API 21 the system draws the heads-up view itself, so buildDefaultView is
                // reached only below 21 with useFloatWindow set. There, customHeadsUpView may
                // still be null when the notifier is created, because the default view is built
                // only when a small icon was set.
                notification.headsUpContentView = customHeadsUpView;
            } else if (useFloatWindow) {
                // Must run before the HeadsUpNotifier is constructed, since the notifier takes
                // whatever customHeadsUpView holds at that moment.
                buildDefaultView();
            }
            // Replaces the collapsed layout only when useCustomContent is set.
            if (useCustomContent) {
                notification.contentView = contentView;
            }
            // bigContentView exists only from API 16, so older versions keep the default expanded
            // layout.
            if (useBigContent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                notification.bigContentView = bigContentView;
            }
            helper = new HeadsUpNotifier(context, notification, customHeadsUpView);
            // Each build() call makes a new HeadsUpNotifier and replaces the one held before; the
            // earlier notifier still works but shares no float window with the new one.
            helper.autoDismiss = useFloatWindow;
            return helper;
        }
    }
}
