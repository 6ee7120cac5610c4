package org.teltabex.referrer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.ads.sdk.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.teltabex.xrg.RegisterCallback;
import org.teltabex.xrg.log.ActionLogger;

/**
 * Receives the in-app registration-result broadcast and passes it on to the one static callback.
 */
public class ReferrerReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static RegisterCallback listener = null;

    private ReferrerReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // When a patch handles this call, the rest of the body is skipped.
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 13098, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (intent == null) {
            return;
        }
        boolean fromReferrer = false;
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        // Only the action used by register and sendRegisterResult is handled. Any other action is
        // ignored.
        if (action.equals("cae9a5f1-bd20-4b8f-9602-4.468a82387b8")) {
            String actionName = intent.getStringExtra("extra_action_name");
            String actionData = intent.getStringExtra("extra_action_data");
            if (!TextUtils.isEmpty(actionName) && actionName.equals("reg_success")) {
                // Logging waits for privacy acceptance, but the callback below fires either way.
                if (AppContext.isPrivacyAccepted()) {
                    ActionLogger.logAction(actionName, "");
                }
                // fromReferrer is true only when the data extra is exactly "referrer". A null or
                // any other value gives false.
                if (actionData != null && actionData.equals("referrer")) {
                    fromReferrer = true;
                }
                // The field is copied to a local, so a concurrent setListener cannot null it
                // between the check and the call.
                RegisterCallback callback = listener;
                if (callback != null) {
                    callback.onRegisterSuccess(fromReferrer);
                }
            }
        }
    }

    public static void register(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13099, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Registration errors are swallowed. If registering fails, the listener is never called.
        try {
            IntentFilter filter = new IntentFilter("cae9a5f1-bd20-4b8f-9602-4.468a82387b8");
            // From API 33 the receiver is marked not exported, so other apps cannot deliver to it.
            // Older versions use the two-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(new ReferrerReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(new ReferrerReceiver(), filter);
            }
        } catch (Exception unused) {
        }
    }

    public static void sendRegisterResult(Context context, String actionData) {
        if (PatchProxy.proxy(new Object[]{context, actionData}, null, changeQuickRedirect, true, 13100, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent("cae9a5f1-bd20-4b8f-9602-4.468a82387b8");
        // Setting the package keeps delivery within this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("extra_action_name", "reg_success");
        intent.putExtra("extra_action_data", actionData);
        context.sendBroadcast(intent);
    }

    /**
     * Only one listener is kept. A later call replaces it, and null stops delivery.
     */
    public static void setListener(RegisterCallback callback) {
        listener = callback;
    }
}
