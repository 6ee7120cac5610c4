package com.syrenor.downloadlibrary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Retries the waiting downloads when the retry job asks for it. */
public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ActionBuilder.buildAction(context.getPackageName()).equals(intent.getAction())) {
            DownloadManager.getInstance(context).processQueue();
        }
    }
}
