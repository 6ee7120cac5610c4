package com.notification.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.service.notification.StatusBarNotification;

import org.greenrobot.eventbus.EventBus;
import com.ads.sdk.EventMessage;
import com.ads.sdk.IgnoreAppsManager;
import com.ads.sdk.NcIgnoreAppsStore;
import com.ads.sdk.NotificationCleanHelper;
import com.ads.sdk.NotificationInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.notification.utils.NotificationDataPool;
import com.notification.utils.NotificationHelper;

import org.greenrobot.eventbus.Subscribe;

public class NLHandleService extends Service {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts both services through the application context so the caller's context isn't kept. Any
     * failure to start, such as a background-start restriction, is only printed, so callers never
     * see it.
     */
    public static void startServices(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38676, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            context.startService(new Intent(context.getApplicationContext(), NLHandleService.class));
            context.startService(new Intent(context.getApplicationContext(), NotiLService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        // When a Robust patch handles this method, the whole body, including bus registration, is
        // skipped. The same applies to each PatchProxy check below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38678, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
        // Registration must pair with the unregister in onDestroy, or the bus keeps this service
        // reachable after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(EventMessage eventMessage) {
        NotificationInfo notificationInfo;
        // A null message is ignored. Types other than 5, 6 and 7 fall through without effect.
        if (PatchProxy.proxy(new Object[]{eventMessage}, this, changeQuickRedirect, false, 38679, new Class[]{EventMessage.class}, Void.TYPE).isSupported || eventMessage == null) {
            return;
        }
        // 5: posted notification, 6: start foreground, 7: stop foreground
        int i = eventMessage.type;
        if (i != 5) {
            if (i != 6) {
                if (i == 7) {
                    stopForeground(true);
                }
            } else if (eventMessage.data != null && eventMessage.extra != null) {
                try {
                    // data must be an Integer id and extra a Notification. A wrong type or a
                    // refused foreground start is swallowed.
                    startForeground(((Integer) eventMessage.data).intValue(), (Notification) eventMessage.extra);
                } catch (Exception unused) {
                }
            }
        } else if (eventMessage.data != null && eventMessage.extra != null) {
            StatusBarNotification statusBarNotification = (StatusBarNotification) eventMessage.extra;
            NotificationInfo notificationInfo2 = (NotificationInfo) eventMessage.data;
            // Classification must run before the type checks below, because it may set type 1.
            markIfCleanable(statusBarNotification, notificationInfo2);
            if (notificationInfo2.isType1() || notificationInfo2.isType2()) {
                if (notificationInfo2.isType2()) {
                    if (notificationInfo2.contentView != null) {
                        // For type 2, the first bitmap in the content view wins. largeIcon is only
                        // a fallback when none is found.
                        notificationInfo2.iconBitmap = NotificationHelper.getFirstBitmap(this, notificationInfo2.contentView, notificationInfo2.packageName);
                    }
                    if (notificationInfo2.iconBitmap == null) {
                        notificationInfo2.iconBitmap = NotificationHelper.getIconBitmap(getApplicationContext(), notificationInfo2.largeIcon);
                    }
                }
                // Views and icons are dropped after bitmap extraction, so they are not held once
                // the info is pooled or posted.
                notificationInfo2.contentView = null;
                notificationInfo2.largeIcon = null;
                // Type 2 entries reach the pool only when forceUpdate is set. Every other type
                // that passes the check above is always pooled.
                if (notificationInfo2.isType2() && !notificationInfo2.forceUpdate) {
                    notificationInfo = notificationInfo2;
                } else {
                    notificationInfo = notificationInfo2;
                    NotificationDataPool.addNotification(this, notificationInfo2);
                }
                // Type 2 carries the key to NotiLService, which cancels it from the status bar, so
                // a handled notification is removed before listeners are told about it.
                EventBus.getDefault().post(new EventMessage(2, notificationInfo.key));
                if (notificationInfo.isType1()) {
                    EventBus.getDefault().post(new EventMessage(1001, notificationInfo));
                }
                if (notificationInfo.isType2()) {
                    EventBus.getDefault().post(new EventMessage(2001, notificationInfo));
                }
            }
        }
    }

    /**
     * Marks the info as type 1 only when clean mode is on and the notification is clearable. A
     * stored state of 0 keeps the app out. Any other stored value marks it. With no stored state,
     * the ignore list decides.
     */
    private void markIfCleanable(StatusBarNotification statusBarNotification, NotificationInfo notificationInfo) {
        if (PatchProxy.proxy(new Object[]{statusBarNotification, notificationInfo}, this, changeQuickRedirect, false, 38680, new Class[]{StatusBarNotification.class, NotificationInfo.class}, Void.TYPE).isSupported || !NotificationCleanHelper.isNcEnabled(getApplicationContext()) || !statusBarNotification.isClearable()) {
            return;
        }
        // -1 means no stored state; fall back to the ignore list
        int ignoreAppState = NcIgnoreAppsStore.getIgnoreAppState(getApplicationContext(), notificationInfo.packageName);
        if (ignoreAppState != -1) {
            if (ignoreAppState != 0) {
                notificationInfo.setType(1);
                return;
            }
            return;
        }
        if (!IgnoreAppsManager.isAppIgnored(getApplicationContext(), notificationInfo.packageName)) {
            notificationInfo.setType(1);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38681, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
