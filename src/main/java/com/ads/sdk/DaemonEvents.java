package com.ads.sdk;

import android.os.Bundle;
import android.os.Process;

import com.fetching.daemon.DaemonManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DaemonEvents {

    public static class EventBundles {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Builds the "restart" event. reason_s carries this process's pid as a decimal string, for
         * example "12345", not a free-text reason.
         */
        public static Bundle restartBundle(String name) {
            // If a PatchProxy patch handles this call, its result replaces the body below. The
            // same hook opens every method in these files.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 15355, new Class[]{String.class}, Bundle.class);
            if (proxy.isSupported) {
                return (Bundle) proxy.result;
            }
            Bundle bundle = new Bundle();
            // name_s, action_s and reason_s are the keys every bundle here shares. Only action_s
            // tells the events apart.
            bundle.putString("name_s", name);
            bundle.putString("action_s", "restart");
            bundle.putString("reason_s", String.valueOf(Process.myPid()));
            return bundle;
        }

        public static Bundle errorBundle(String name, String reason) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, reason}, null, changeQuickRedirect, true, 15358, new Class[]{String.class, String.class}, Bundle.class);
            if (proxy.isSupported) {
                return (Bundle) proxy.result;
            }
            Bundle bundle = new Bundle();
            bundle.putString("name_s", name);
            bundle.putString("action_s", "error");
            bundle.putString("reason_s", reason);
            return bundle;
        }

        public static Bundle startFailBundle(String name, String reason) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, reason}, null, changeQuickRedirect, true, 15357, new Class[]{String.class, String.class}, Bundle.class);
            if (proxy.isSupported) {
                return (Bundle) proxy.result;
            }
            Bundle bundle = new Bundle();
            bundle.putString("name_s", name);
            bundle.putString("action_s", "start_fail");
            bundle.putString("reason_s", reason);
            return bundle;
        }

        /**
         * Sends only when DaemonManager is enabled and isInSample(..., 10) returns false.
         * Otherwise the event is silently dropped.
         */
        public static void report(int event, Bundle data) {
            if (PatchProxy.proxy(new Object[]{new Integer(event), data}, null, changeQuickRedirect, true, 15359, new Class[]{Integer.TYPE, Bundle.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!DaemonManager.isEnabled() || SdkGuard.isInSample(AppContext.getAppContext(), 10)) {
                return;
            }
            AppContext.sendEvent("fetching", event, data);
        }
    }
}
