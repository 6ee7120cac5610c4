/*
 * Forwards each launch to the activity named by the static target, copying the launch's extras and
 * adding "bridge_intent_extra" = 1, then finishes at once. The target must be set through
 * setTarget in the same process beforehand. It is shared by all launches and stays until changed.
 * With no target the bridge only finishes.
 */
package com.syvidor.applock.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

/**
 * 桥接
 *
 */
public class BridgeActivity extends Activity {

    private static String targetPackageName;
    private static String targetClassName;

    /**
     * Names the screen that a launch of the bridge forwards to, with the launch's extras.
     */
    public static void setTarget(String packageName, String className) {
        targetPackageName = packageName;
        targetClassName = className;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both names are needed; if either is null, nothing is started.
        if (targetPackageName != null && targetClassName != null) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(targetPackageName, targetClassName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            intent.putExtra("bridge_intent_extra", 1);

            // A failed start, such as an unknown target, is swallowed; the bridge finishes either
            // way.
            try {
                Intent booter = getIntent();
                if (booter != null && booter.getExtras() != null) {
                    // Copied after "bridge_intent_extra", so a launch extra with the same key
                    // replaces it.
                    intent.putExtras(booter.getExtras());
                }
                startActivity(intent);
            } catch (Exception e) {

            }
            finish();
        } else {
            finish();
        }
    }
}
