package com.db;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * One row of step_startad, keyed by timeStamp.
 */
public class StepAD {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long timeStamp;

    public String packageName;

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 37277, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // timeStamp is quoted like a string in this output even though it is a long.
        return "StepAD{" +
                "timeStamp='" + timeStamp + '\'' +
                ", packageName='" + packageName + '\'' +
                '}';
    }
}
