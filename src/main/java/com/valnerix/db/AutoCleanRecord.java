package com.valnerix.db;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AutoCleanRecord {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Primary key. A second record with the same timestamp replaces the first on insert.
     */
    public long timeStamp;

    public int type;

    public long size;

    /**
     * Nullable. It is stored as NULL when absent.
     */
    public String packageName;


    public AutoCleanRecord() {
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                44777, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        return "AutoClean{" +
                "timeStamp='" + timeStamp + '\'' +
                ", type='" + type + '\'' +
                ", size=" + size +
                ", packageName='" + packageName + '\'' +
                '}';
    }
}
