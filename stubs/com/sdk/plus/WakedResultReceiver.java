// Stand-in for the entry classes of the WUS wake-up SDK (com.sdk.plus), whose core is not served (only pieces of it ship in src/main/java): told when another app woke this one.
package com.sdk.plus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WakedResultReceiver extends BroadcastReceiver {
    public static final String EXTRA_CID = "cid";

    @Override
    public void onReceive(Context context, Intent intent) {
        onWaked(context, intent);
        String cid = intent == null ? null : intent.getStringExtra(EXTRA_CID);
        if (cid != null) {
            onReceivedCid(cid);
        }
    }

    public void onWaked(Context context, Intent intent) {
    }

    public void onReceivedCid(String cid) {
    }
}
