package org.lorvaria.mediation.am.db;

import android.util.Log;

import com.ads.sdk.StrategyRequest;

/** Writes the ad-strategy database's request, response and failure records to the log. */
public class DBLogRecord {
    private static final String TAG = "AdStrategyDb";

    public void requestDBRecord(StrategyRequest request) {
        Log.d(TAG, "request " + request);
    }

    /** consume is the query's milliseconds; digest names the interruption, if any. */
    public void responseDBRecord(StrategyRequest request, long consume, boolean timedOut, String digest, int count) {
        Log.d(TAG, "response " + request + " in " + consume + " ms" + (timedOut ? " (timed out)" : "")
                + ", " + count + " strategies" + (digest != null ? ", " + digest : ""));
    }

    public void exceptionDBRecord(StrategyRequest request, String exceptionName) {
        Log.w(TAG, "failed " + request + ": " + exceptionName);
    }
}
