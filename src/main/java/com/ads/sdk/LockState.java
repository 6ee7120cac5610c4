package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Lock state of an item: either unlocked or locked.
 */
public enum LockState {

    UNLOCK, LOCK;
    public static ChangeQuickRedirect changeQuickRedirect;
}
