/*
 * Opens the activity class held in ActivityStackNavigator.stackActivityClass and passes on every
 * extra of the intent that started this one. It then finishes at once, so this activity never
 * stays in the back stack. When the extras carry a "component" string that names a component in
 * this app's own package, that component replaces the default target.
 */
package com.zenlenix.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.ads.sdk.ActivityStackNavigator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * activity的中转，这里主要返回到stack的ui中
 */
public class GobackBridgeActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 36103, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        Intent home = new Intent(this, ActivityStackNavigator.stackActivityClass);
        // CLEAR_TOP removes any activities above an existing instance of the target in its task,
        // and TASK_ON_HOME makes Back from that task return to the home screen.
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        try {
            Intent stackIntent = getIntent();
            if (stackIntent != null && stackIntent.getExtras() != null) {
                home.putExtras(stackIntent.getExtras());//把携带过来的Extras放进要跳转的这个Stack的Intent里面
                ComponentName c = null;
                try {
                    // Any parse failure, including a missing "component" extra, leaves c null, so
                    // the default stack class is kept.
                    c = ComponentName.unflattenFromString(stackIntent.getStringExtra("component"));//Stack的目标指向
                } catch (Exception ignored) {
                }
                // A component from another package is ignored and the intent keeps the default
                // target.
                if (c != null && getPackageName().equals(c.getPackageName())) {
                    home.setComponent(c);
                }
            }
            startActivity(home);
        } catch (Exception ignored) {
        }
        // Reached whether or not the launch succeeded, so the bridge is always closed.
        finish();
    }
}
