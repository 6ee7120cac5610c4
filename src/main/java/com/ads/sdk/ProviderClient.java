package com.ads.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

/**
 * Talks to the app's content providers for a caller that holds only a context.
 */
public class ProviderClient {
    private final Context context;

    private ProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ProviderClient get(Context context) {
        return new ProviderClient(context);
    }

    public int update(Uri uri, ContentValues values, String where, String[] selectionArgs) {
        return context.getContentResolver().update(uri, values, where, selectionArgs);
    }
}
