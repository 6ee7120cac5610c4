package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Date;

/**
 * firstSeenTime and level start at -1. A record whose time was never set compares against 0 and so
 * counts as expired.
 */
public class WifiRecord {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long firstSeenTime = -1;
    private int level = -1;
    private String ssid;
    private int status = 0;

    public String getSsid() {
        return this.ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public long getFirstSeenTime() {
        return this.firstSeenTime;
    }

    public void setFirstSeenTime(long time) {
        this.firstSeenTime = time;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isExpired() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 32964, new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // duration in days
        float durationDays;
        if (getStatus() == 0) {
            // Status 0 uses the shorter window, 5 days by default. Every other status uses 15
            // days. Both can be overridden by wifi_rtp.prop.
            durationDays = PropertyUtils.getFloat("wifi_rtp.prop", "unfamiliar_duration", 5.0f);
        } else {
            durationDays = PropertyUtils.getFloat("wifi_rtp.prop", "duration", 15.0f);
        }
        long firstSeen = getFirstSeenTime();
        // Days are converted to milliseconds in float, so 5 days gives 432,000,000 ms. Float
        // rounding can shift very large durations slightly.
        return new Date().getTime() - firstSeen > durationDays * 24.0f * 60.0f * 60.0f * 1000.0f;
    }
}
