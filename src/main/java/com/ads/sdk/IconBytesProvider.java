package com.ads.sdk;

import android.content.Context;

/**
 * Supplies the icon of an installed package as encoded bytes.
 */
public interface IconBytesProvider {
    byte[] getIconBytes(Context context, String packageName);
}
