// Stand-in for JPush (cn.jpush), which no registry serves: told when another app woke this one.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WakedResultReceiver extends BroadcastReceiver {
    public static final String WAKE_TYPE_KEY = "1";

    @Override
    public void onReceive(Context context, Intent intent) {
        onWaked(context, intent);
        if (intent != null) {
            onWake(context, intent.getIntExtra(WAKE_TYPE_KEY, 0));
        }
    }

    public void onWaked(Context context, Intent intent) {
    }

    public void onWake(Context context, int wakeType) {
    }

    public void onWake(int wakeType) {
    }
}
