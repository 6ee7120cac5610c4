/*
 * Always returns an empty CharSequence; the context argument is never read.
 */
package com.ads.sdk;

import android.content.Context;

public class TextPlaceholder {

    public static CharSequence getEmptyText(Context context) {
        return "";
    }

}
