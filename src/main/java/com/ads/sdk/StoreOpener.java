package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.renbezo.UpdateAction;

/**
 * Opens the store page of an update (its market URL), in Google Play when it is there, else in
 * whatever handles market links. The caller's source tag is only what the caller reports with.
 */
public class StoreOpener implements UpdateAction<Context> {
    private static final String PLAY_STORE = "com.android.vending";
    private final PluginInfo info;

    public StoreOpener(PluginInfo info, String source) {
        this.info = info;
    }

    @Override
    public boolean test(Context context) {
        return open(context);
    }

    /** True when an app took the store link. */
    public boolean open(Context context) {
        if (context == null || info == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getMarketUrl()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(PLAY_STORE);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            intent.setPackage(null);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
