package org.ellalor.account.core.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dispatches the four account actions to empty hooks that subclasses override.
 */
public class EllalorAccountReceiver extends BroadcastReceiver {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect,
                false, 18852, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported)
            return;


        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        // Broadcasts without an action are ignored, and unknown actions fall through the switch
        // untouched.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        switch (action) {
            case "org.ellalor.account.action.REGISTER":
                onRegister();
                break;
            case "org.ellalor.account.action.LOGIN":
                onLogin();
                break;
            case "org.ellalor.account.action.UPDATE_INFO":
                onUpdateInfo();
                break;
            case "org.ellalor.account.action.LOGOUT":
                onLogout();
                break;
        }
    }

    public void onRegister() {
    }

    public void onLogin() {
    }

    public void onUpdateInfo() {
    }

    public void onLogout() {
    }

    /**
     * The broadcast is limited to the caller's own package, so other apps do not receive it.
     */
    public static void sendAction(Context context, String action) {

        if (PatchProxy.proxy(new Object[]{context, action}, null, changeQuickRedirect,
                true, 18853, new Class[]{Context.class, String.class}, Void.TYPE).isSupported)
            return;

        // A null context is ignored, and send failures are swallowed.
        if(context==null){
            return;
        }

        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        try {
            context.sendBroadcast(intent);
        }catch (Exception e){
        }

    }

}
