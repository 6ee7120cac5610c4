package com.notification.service;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.ads.splash.NotificationSplashBackgroundActivity;
import com.ads.sdk.ActionConstants;
import org.greenrobot.eventbus.EventBus;
import com.ads.sdk.EventMessage;
import com.ads.sdk.NotificationCollector;
import com.ads.sdk.NotificationInfo;
import com.ads.sdk.NotificationCleanHelper;
import com.ads.sdk.SpStore;
import com.zenlenix.utils.AppLabelUtils;
import com.lib.notification.NotificationGuideCallbacks;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.notification.nc.NotificationCleanActivity;
import com.notification.utils.NotificationDataPool;
import com.notification.utils.NotificationHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class NotiLService extends NotificationListenerService {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static boolean serviceRunning;
    private boolean broadcastSent = false;
    private Context appContext = null;
    private boolean screenOn = true;
    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {

        // Tracks screen state for onNotificationPosted and handles the clear-notify action.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 38682, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported || intent == null) {
                return;
            }
            String action = intent.getAction();
            if ("android.intent.action.SCREEN_ON".equals(action)) {
                NotiLService.this.screenOn = true;
            } else if ("android.intent.action.SCREEN_OFF".equals(action)) {
                NotiLService.this.screenOn = false;
            } else if (ActionConstants.getClearNotifyAction().equals(action)) {
                List<String> type1Categories = NotificationDataPool.getType1Categories();
                int size = NotificationDataPool.getType1Notifications().size();
                // The notice shows only when the helper allows it and at least 10 more type 1
                // entries exist than the stored view count. For example, 25 pooled against a count
                // of 14 gives 11, so it shows. Against a count of 16 it gives 9, so it does not.
                if (NotificationHelper.shouldShowNotification(context, size) && size - SpStore.getInt(context, "sp_key_clear_notify_view_count", 0) >= 10) {
                    NotificationHelper.showHeadsUpNotice(context, type1Categories, size);
                }
            }
        }
    };

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38668, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
        this.appContext = getApplicationContext();
        EventBus.getDefault().register(this);
        // serviceRunning is a process-wide flag. It is cleared in onDestroy.
        serviceRunning = true;
        registerReceivers();
    }

    @Override
    public void onListenerConnected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38669, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onListenerConnected();
        NotificationCleanHelper.startNcServiceIfReady(getApplicationContext());
        // The access-enabled broadcast goes out at most once per service instance, even if the
        // listener reconnects. It is limited to this package.
        if (!this.broadcastSent) {
            this.broadcastSent = true;
            Intent intent = new Intent();
            intent.setAction("BROADCAST_NOTIFICATION_ACCESS_ENABLED");
            intent.setPackage(getApplicationContext().getPackageName());
            getApplicationContext().sendBroadcast(intent);
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification statusBarNotification) {
        if (PatchProxy.proxy(new Object[]{statusBarNotification}, this, changeQuickRedirect, false, 38670, new Class[]{StatusBarNotification.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is collected or forwarded unless at least one of the two modes is on.
        if (NotificationCleanHelper.isNsEnabled(this.appContext) || NotificationCleanHelper.isNcEnabled(this.appContext)) {
            NotificationCollector.getInstance().collect(statusBarNotification);
            NotificationInfo buildNotificationInfo = buildNotificationInfo(statusBarNotification);
            if (buildNotificationInfo != null) {
                // Type 5 carries the parsed info as data and the raw notification as extra, which
                // is the order NLHandleService casts them in.
                EventBus.getDefault().post(new EventMessage(5, buildNotificationInfo, statusBarNotification));
            }
            // The guide callback only fires while the screen is off.
            if (!this.screenOn && statusBarNotification != null) {
                NotificationGuideCallbacks.getCallback().onNotificationPosted(statusBarNotification);
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification statusBarNotification) {
    }

    /**
     * Returns null for a null notification, for flags exactly equal to 2, for this app's own id
     * 9001, and when neither title nor text can be found.
     */
    private NotificationInfo buildNotificationInfo(StatusBarNotification statusBarNotification) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{statusBarNotification}, this, changeQuickRedirect, false, 38671, new Class[]{StatusBarNotification.class}, NotificationInfo.class);
        if (proxy.isSupported) {
            return (NotificationInfo) proxy.result;
        }
        if (statusBarNotification == null) {
            return null;
        }
        Notification notification = statusBarNotification.getNotification();
        NotificationInfo notificationInfo = new NotificationInfo();
        notificationInfo.packageName = statusBarNotification.getPackageName();
        notificationInfo.postTime = statusBarNotification.getPostTime();
        notificationInfo.id = statusBarNotification.getId();
        if (notification != null) {
            // This is an equality test, not a bit test. Flags with other bits set alongside
            // FLAG_ONGOING_EVENT are still processed.
            if (notification.flags == Notification.FLAG_ONGOING_EVENT) {
                return null;
            }
            // skip this app's own notification with id 9001
            Context context = this.appContext;
            if (!(context == null || !context.getPackageName().equals(notificationInfo.packageName) || notificationInfo.id != 9001)) {
                return null;
            }
            Bundle extras = NotificationCompat.getExtras(notification);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = notification.getChannelId();
                if (!TextUtils.isEmpty(channelId)) {
                    notificationInfo.channelId = channelId;
                }
            }
            notificationInfo.ticker = notification.tickerText;
            notificationInfo.contentIntent = notification.contentIntent;
            if (extras != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    CharSequence titleValue = extras.getCharSequence("android.title");
                    if (titleValue != null) {
                        notificationInfo.title = titleValue.toString();
                    } else {
                        // A string fallback is used when the extra is not a CharSequence.
                        // getString on a mismatched type can log and return null.
                        notificationInfo.title = extras.getString("android.title");
                    }
                    CharSequence textValue = extras.getCharSequence("android.text");
                    if (textValue != null) {
                        notificationInfo.text = textValue.toString();
                    } else {
                        try {
                            notificationInfo.text = extras.getString("android.text");
                        } catch (Exception unused) {
                        }
                    }
                    if (TextUtils.isEmpty(notificationInfo.text)) {
                        CharSequence[] charSequenceArray = extras.getCharSequenceArray("android.textLines");
                        if (!(charSequenceArray == null || charSequenceArray.length <= 0)) {
                            // When there is no plain text, the last line of an inbox-style list is
                            // used as the text.
                            if (charSequenceArray[charSequenceArray.length - 1] instanceof SpannableString) {
                                notificationInfo.text = ((SpannableString) charSequenceArray[charSequenceArray.length - 1]).toString();
                            } else {
                                try {
                                    notificationInfo.text = (String) charSequenceArray[charSequenceArray.length - 1];
                                } catch (Exception unused2) {
                                }
                            }
                        }
                    }
                }
                CharSequence selfDisplayNameValue = extras.getCharSequence("android.selfDisplayName");
                if (selfDisplayNameValue != null) {
                    notificationInfo.selfDisplayName = selfDisplayNameValue.toString();
                } else {
                    try {
                        notificationInfo.selfDisplayName = extras.getString("android.selfDisplayName");
                    } catch (Exception unused3) {
                    }
                }
                notificationInfo.hasWearableExtensions = extras.containsKey("android.wearable.EXTENSIONS");
                notificationInfo.textLines = extras.getCharSequenceArray("android.textLines");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // key is only set on API 21 and later. Below that it stays unset, and
                // cancel-by-key in onEventMainThread is also skipped.
                notificationInfo.key = statusBarNotification.getKey();
                notificationInfo.groupKey = statusBarNotification.getGroupKey();
            }
            notificationInfo.contentView = notification.contentView;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                notificationInfo.largeIcon = notification.getLargeIcon();
            }
        }
        // fall back to texts found in the content view
        if (TextUtils.isEmpty(notificationInfo.text)) {
            // Scans view texts in order. The first new string fills an empty title, and the next
            // one fills the text. Strings equal to either field are skipped.
            for (String viewText : NotificationHelper.getTextList(this, notificationInfo.contentView)) {
                if (!TextUtils.isEmpty(viewText) && !viewText.equals(notificationInfo.title) && !viewText.equals(notificationInfo.text)) {
                    if (TextUtils.isEmpty(notificationInfo.title)) {
                        notificationInfo.title = viewText;
                    } else if (TextUtils.isEmpty(notificationInfo.text)) {
                        notificationInfo.text = viewText;
                    }
                }
            }
        }
        if (TextUtils.isEmpty(notificationInfo.title) && TextUtils.isEmpty(notificationInfo.text)) {
            return null;
        }
        // The app label stands in for a missing title only after text alone has passed the null
        // check above.
        if (TextUtils.isEmpty(notificationInfo.title)) {
            CharSequence appLabel = AppLabelUtils.getAppLabel(getApplicationContext(), notificationInfo.packageName);
            if (!TextUtils.isEmpty(appLabel)) {
                notificationInfo.title = appLabel.toString();
            }
        }
        return notificationInfo;
    }

    @Override
    public StatusBarNotification[] getActiveNotifications() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38672, new Class[0], StatusBarNotification[].class);
        return proxy.isSupported ? (StatusBarNotification[]) proxy.result : super.getActiveNotifications();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38673, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // The flag is cleared before unregistering, so a failure below cannot leave it set.
        serviceRunning = false;
        EventBus.getDefault().unregister(this);
        try {
            if (this.screenReceiver != null) {
                unregisterReceiver(this.screenReceiver);
            }
        } catch (Exception unused) {
        }
    }

    @Subscribe
    public void onEventMainThread(EventMessage eventMessage) {
        if (!PatchProxy.proxy(new Object[]{eventMessage}, this, changeQuickRedirect, false, 38674, new Class[]{EventMessage.class}, Void.TYPE).isSupported) {
            // 2: cancel by key, 4: re-post all active notifications
            int eventType = eventMessage.type;
            if (eventType != 2) {
                if (eventType == 4) {
                    StatusBarNotification[] activeNotifications = getActiveNotifications();
                    if (activeNotifications != null && activeNotifications.length > 0) {
                        for (StatusBarNotification statusBarNotification : activeNotifications) {
                            // Re-posting skips ongoing notifications, so only dismissible ones are
                            // re-parsed and forwarded as type 5.
                            if (!statusBarNotification.isOngoing()) {
                                onNotificationPosted(statusBarNotification);
                            }
                        }
                    }
                }
            } else {
                String notificationKey = (String) eventMessage.data;
                // Cancel by key needs API 21. An empty key is ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !TextUtils.isEmpty(notificationKey)) {
                    cancelNotification(notificationKey);
                }
            }
        }
    }

    private void registerReceivers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38675, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction("android.intent.action.SCREEN_ON");
        screenFilter.addAction("android.intent.action.SCREEN_OFF");
        screenFilter.addAction(ActionConstants.getClearNotifyAction());
        try {
            // Registration failures are swallowed. The screen state then stays at its initial
            // true.
            registerReceiver(this.screenReceiver, screenFilter);
        } catch (Exception unused) {
        }
        // This receiver is never kept in a field, so onDestroy never unregisters it.
        NotifyClickReceiver notifyClickReceiver = new NotifyClickReceiver();
        IntentFilter clickFilter = new IntentFilter();
        clickFilter.addAction("notify_click_action");
        try {
            registerReceiver(notifyClickReceiver, clickFilter);
        } catch (Exception unused2) {
        }
    }

    public static class NotifyClickReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 38667, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            Intent cleanIntent = new Intent(context, NotificationCleanActivity.class);
            cleanIntent.putExtra("extra_from", 201);
            cleanIntent.putExtra("key_statistic_constants_from_source", "Notification");
            cleanIntent.putExtra("key_from_notification_splash", true);
            Intent splashIntent = new Intent(context, NotificationSplashBackgroundActivity.class);
            splashIntent.putExtra("notification_intent_key", cleanIntent);
            // NEW_TASK is required to start an activity from a receiver context. CLEAR_TASK starts
            // it on a fresh task.
            splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            try {
                context.startActivity(splashIntent);
            } catch (Exception unused) {
            }
            // Badges are updated even if the activity fails to start.
            NotificationDataPool.updateBadgesSilent(context, false);
        }
    }
}
