package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.zenlatec.analytics.AnalyticsTracker;

/**
 * Supplies account settings through AuthParams. Getters that read AppContext go through the patch
 * proxy; the constant ones do not.
 */
public class AccountSdkConfig implements AuthParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int[] defaultCodes = new int[]{0};

    /**
     * context is accepted but never stored. Every value comes from AppContext instead.
     */
    public AccountSdkConfig(Context context) {

    }

    @Override
    public String getTitle() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44710, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Any exception while reading the device id yields null instead of propagating, so callers
        // must handle a null title.
        try {
            return AppContext.getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getSubtitle() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44711, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Same fallback: a failure reading the app name returns null.
        try {
            return LegacyInfoUtils.getAppName(AppContext.getAppContext());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public String getScope() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44712, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return AppContext.getAppId();
    }

    @Override
    public int[] getIconIds() {
        return new int[]{11};
    }

    @Override
    public String getToken() {
        return "https://account.sdkhost.example/v2/";
    }

    @Override
    public Bundle getExtras() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44714, new Class[0], Bundle.class);
        if (proxy.isSupported) {
            return (Bundle) proxy.result;
        }
        // A fresh empty Bundle is built on each call, so one caller's additions never reach the
        // next.
        return new Bundle();
    }

    @Override
    public String getRedirectUrl() {
        return "";
    }

    /**
     * Maps account status codes to UI effects. Any code not listed is ignored.
     */
    public static class ErrorCodeHandler implements StatusCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onStatus(Context context, int statusCode, String message) {
            if (PatchProxy.proxy(new Object[]{context, new Integer(statusCode), message}, this, changeQuickRedirect, false, 44707, new Class[]{Context.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (statusCode) {
                // -4116 only shows the supplied message as a short toast.
                case -4116:
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    break;
                // These four codes log the user out. When the context is an Activity it is also
                // finished; other contexts get only the logout.
                case 40005:
                case 40012:
                case 40602:
                case 40603:
                    AccountHelper.logout(context);
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onStart() {
        }
    }

    /**
     * Forwards account events to the analytics tracker named at construction.
     */
    public static class EventLogger implements BundleCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        EventTracker analyticsLogger;

        public EventLogger(String logName) {
            analyticsLogger = AnalyticsTracker.getTracker(logName);
        }

        @Override
        public void onResult(int eventCode, Bundle data) {
            if (PatchProxy.proxy(new Object[]{new Integer(eventCode), data}, this, changeQuickRedirect, false, 44708, new Class[]{Integer.TYPE, Bundle.class}, Void.TYPE).isSupported) {
                return;
            }
            analyticsLogger.logCodeWith(eventCode, data);
        }
    }
}
