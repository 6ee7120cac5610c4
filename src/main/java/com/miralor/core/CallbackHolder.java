package com.miralor.core;

import android.content.Context;

import com.renbezo.WeakContextCallback;

/**
 * Holds the latest manual-check onNoUpdate callback. This field is static, global and
 * unsynchronized.
 */
public class CallbackHolder {

    public static WeakContextCallback<Context> callback;
}
