package org.lorvaria.ssplib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Process-wide receiver that runs a one-shot callback when a watched package is freshly installed.
 */
public final class SspAppInstallReceiver extends BroadcastReceiver {
    public static final SspAppInstallReceiver INSTANCE = new SspAppInstallReceiver();
    /**
     * Keyed by application id, so a second addCallback for the same id replaces the first
     * callback.
     */
    public static final Map<String, Function0<Unit>> pendingCallbacks = new LinkedHashMap();
    public static boolean registered;
    public static ChangeQuickRedirect changeQuickRedirect;

    private final void registerReceiver() {
        // The registered flag keeps the receiver from being registered twice.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1093, new Class[0], Void.TYPE).isSupported || registered) {
            return;
        }
        registered = true;
        // Registered on the held app context so it is not tied to any activity.
        Context context = AppContextHolder.INSTANCE.getContext();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addAction("android.intent.action.PACKAGE_FIRST_LAUNCH");
        intentFilter.addDataScheme("package");
        context.registerReceiver(this, intentFilter);
    }

    private final void unregisterIfIdle(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1095, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unregisters only once no callbacks are pending, so installs still awaited keep being
        // heard.
        if (registered && pendingCallbacks.isEmpty()) {
            context.getApplicationContext().unregisterReceiver(this);
            registered = false;
        }
    }

    private final Function0<Unit> removeCallback(Context context, String applicationId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, applicationId}, this, changeQuickRedirect, false, 1094, new Class[]{Context.class, String.class}, Function0.class);
        if (proxy.isSupported) {
            return (Function0) proxy.result;
        }
        // The callback is removed before unregistering, so the empty-map check sees it gone and
        // each callback runs at most once.
        Object callback = pendingCallbacks.remove(applicationId);
        unregisterIfIdle(context);
        return (Function0) callback;
    }

    public final void addCallback(String applicationId, Function0<Unit> unitCallback) {
        if (PatchProxy.proxy(new Object[]{applicationId, unitCallback}, this, changeQuickRedirect, false, 1097, new Class[]{String.class, Function0.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(applicationId, "applicationId");
        Intrinsics.checkParameterIsNotNull(unitCallback, "callback");
        pendingCallbacks.put(applicationId, unitCallback);
        registerReceiver();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 1096, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        String action = intent.getAction();
        // The hashCode comparison only speeds up the check; equals decides.
        if (action != null && action.hashCode() == 1544582882 && action.equals("android.intent.action.PACKAGE_ADDED")) {
            Uri data = intent.getData();
            if (data == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(data, "intent.data!!");
            String schemeSpecificPart = data.getSchemeSpecificPart();
            // Updates, where REPLACING is true, are ignored; only new installs are recorded and
            // trigger callbacks.
            if (!intent.getBooleanExtra("android.intent.extra.REPLACING", false)) {
                if (SspConfig.debug) {
                    Log.i("SspLibAA", "SspAppInstallReceiver -> onReceive: ACTION_PACKAGE_ADDED: " + schemeSpecificPart);
                }
                InstallTracker.INSTANCE.recordInstall(context, schemeSpecificPart);
                Intrinsics.checkExpressionValueIsNotNull(schemeSpecificPart, "applicationId");
                Function0<Unit> removeCallback = removeCallback(context, schemeSpecificPart);
                if (removeCallback != null) {
                    removeCallback.invoke();
                }
            }
        }
    }
}
