package com.albeno.wifi;

import android.content.Context;

import java.util.ArrayList;

/**
 * Holds one process-wide callback; setting a new one replaces the old, and it stays null until
 * set.
 */
public class WifiCallbackHolder {
    private static Callback2 callback;

    public static void setCallback(Callback2 callback) {
        WifiCallbackHolder.callback = callback;
    }

     public static Callback2 getCallback() {
        return callback;
    }
     public interface Callback2 {
        void startScan(Context context,ArrayList<Integer>resultArrayList,String statSource);
        void onStop();
        void onStart();
    }
}
