/*
 * Serializable record of one sign-in day and its status, compared by day number alone.
 */
package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public final class SignRecord implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int day;
    public Status status;

    /**
     * New records start as uncheckIn whatever the day.
     */
    public SignRecord(int day) {
        this.day = day;

        status = Status.uncheckIn;
    }

    /**
     * Two records with the same day are equal whatever their status; a non-SignRecord argument
     * falls back to Object.equals, which compares identity.
     */
    @Override
    public final boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 10135, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (!(obj instanceof SignRecord)) {
            return super.equals(obj);
        } else {
            return this.day == ((SignRecord) obj).day;
        }
    }

    public enum Status {
        uncheckIn,
        checkIn,
        todayUnCheckIn,
        todayCheckIn,
        redEnvelope,
        redEnvelope_todayUnCheckIn,
        withdraw,
        todayWithdraw;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Leaves day at 0 and status null, unlike the day constructor.
     */
    public SignRecord() {
    }
}
