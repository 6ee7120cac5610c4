// Stand-in for the cloud API that tells which installed apps drain power (the power saver's
// "power apps" query; the server can't be had here and no call leaves the machine): every query
// answers through the caller's onFailure, so PowerDataManager keeps its local data and asks again
// on its next start.
package com.ads.sdk;

import android.content.Context;

import java.io.IOException;
import java.util.List;

public class PowerApi {

    public interface Callback {
        /** obj is the List of PowerAppInfo the server returned. */
        void onSuccess(Object obj);

        void onFailure(Exception exception);
    }

    private final Context context;

    public PowerApi(Context context) {
        this.context = context;
    }

    public void queryPowerApps(List<String> packageNames, Callback callback) {
        if (callback != null) {
            callback.onFailure(new IOException("no power-app server"));
        }
    }
}
