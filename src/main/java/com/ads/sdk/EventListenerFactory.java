package com.ads.sdk;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * OkHttp event listener of the network layer: with logging on, each call's duration and outcome
 * go to the log.
 */
public class EventListenerFactory implements EventListener.Factory {
    private static final String TAG = "HttpEvent";
    private final boolean logEnabled;

    public EventListenerFactory(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    @Override
    public EventListener create(Call call) {
        return logEnabled ? new TimingListener() : EventListener.NONE;
    }

    private static final class TimingListener extends EventListener {
        private long startNanos;

        @Override
        public void callStart(Call call) {
            startNanos = System.nanoTime();
        }

        @Override
        public void callEnd(Call call) {
            Log.d(TAG, call.request().url() + " done in " + elapsedMillis() + " ms");
        }

        @Override
        public void callFailed(Call call, IOException ioe) {
            Log.d(TAG, call.request().url() + " failed after " + elapsedMillis() + " ms: " + ioe);
        }

        private long elapsedMillis() {
            return (System.nanoTime() - startNanos) / 1000000L;
        }
    }
}
