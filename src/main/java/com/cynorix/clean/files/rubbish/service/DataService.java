package com.cynorix.clean.files.rubbish.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.ads.sdk.CacheFilter;
import com.ads.sdk.CacheQueryResult;
import com.ads.sdk.CachePkgSync;
import com.ads.sdk.CleanSdkCallbackHolder;

public class DataService extends IntentService {
    public boolean isRunning = false;
    public boolean hasPendingRequest = false;

    public DataService() {
        super("DataService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CleanSdkCallbackHolder.getCallback().setEnabled(this, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CleanSdkCallbackHolder.getCallback().remove(this);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        final String action = intent.getAction();
        if ("action_save_querydata".equals(action)) {
            intent.getIntExtra("from", -1);
            SystemClock.elapsedRealtime();
            if (isRunning) {
                hasPendingRequest = true;
                return;
            } else {
                isRunning = true;
            }
            // Runs again whenever another request was flagged while the previous pass was running.
            do {
                if (hasPendingRequest) {
                    hasPendingRequest = false;
                }
                handleSaveTemp(this);
            } while (hasPendingRequest);
            isRunning = false;
            SystemClock.elapsedRealtime();
        }
    }

    /**
     * Takes the pending result and clears the static field, so each result is handled at most
     * once. The complete flag is set before updateCacheRules, so a result whose update throws is
     * not retried.
     */
    private static void handleSaveTemp(Context context) {
        Context appContext = context.getApplicationContext();

        CacheFilter.getInstance(appContext);
        CacheQueryResult result = CacheFilter.pendingResult;
        CacheFilter.pendingResult = null;
        if (result == null || result.complete) {
            return;
        }
        result.complete = true;
        try {
            CachePkgSync.updateCacheRules(appContext, result);
        } catch (Exception e) {
        }
    }
}
