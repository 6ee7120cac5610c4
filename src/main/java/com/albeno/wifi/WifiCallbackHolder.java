package com.albeno.wifi;

import android.content.Context;

import java.util.ArrayList;

/**
 * Holds one process-wide callback; setting a new one replaces the old, and it stays null until
 * set.
 */
public class WifiCallbackHolder {
    private static Callback callback;

    public static void setCallback(Callback callback) {
        WifiCallbackHolder.callback = callback;
    }

     public static Callback getCallback() {
        return callback;
    }
     public interface Callback {
        void startScan(Context context,ArrayList<Integer>resultArrayList,String statSource);
        void onStop();
        void onStart();
    }
}
