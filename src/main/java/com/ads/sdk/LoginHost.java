package com.ads.sdk;

import android.content.Context;

/**
 * Supplies the context a login runs in and whether it is closing.
 */
public interface LoginHost {
    Context getContext();

    boolean isHostFinishing();
}
