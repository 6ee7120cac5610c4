package org.greenrobot.eventbus.util;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Pairs a value with a throwable and records whether it was handled.
 */
public class ThrowableHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Object value;
    protected Throwable throwable;
    protected boolean handled;

    public boolean isHandled() {

        return this.handled;
    }

    public Object getValue() {

        return this.value;
    }
}
