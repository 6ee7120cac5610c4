package com.ads.sdk;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class DnsHijackChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static byte checkDnsHijack(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33351, new Class[]{Context.class}, Byte.TYPE);
        if (proxyResult.isSupported) {
            return (Byte) proxyResult.result;
        }
        DhcpInfo d = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getDhcpInfo();
        List<String> ipList = new ArrayList<>();
        if (null == d) {
            return -1;
        }
        ipList.add(Formatter.formatIpAddress(d.dns1));
        ipList.add(Formatter.formatIpAddress(d.dns2));
        for (String ip : ipList) {
            if (isIpBlacklisted(context, ip)) {
                return 2;
            }
        }
        return 0;
    }

    public static synchronized boolean isIpBlacklisted(Context context, String ip) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, ip}, null, changeQuickRedirect, true, 33352, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        Long[] longVar = new Long[4];
        longVar[0] = Long.valueOf(ipToLong(ip));
        longVar[1] = Long.valueOf(ipToLong(ip) & -256);
        longVar[2] = Long.valueOf(ipToLong(ip) & ~0xffffL);
        longVar[3] = Long.valueOf(ipToLong(ip) & ~0xffffffL);
        Long[] ips = longVar;
        List<Long> list = DnsBlacklist.loadBlacklist(context);
        if (null == list) return false;
        for (int i = 0; i < 4; i++) {
            // binarySearch gives a valid answer only if the blacklist is in ascending order.
            if (Collections.binarySearch(list, ips[i]) >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same conversion as the one in DnsBlacklist. Keep the two in step, or lookups against the
     * blacklist will not match.
     */
    public static long ipToLong(String ipText) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ipText}, null, changeQuickRedirect, true, 33353, new Class[]{String.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }
        if (ipText == null || ipText.isEmpty()) {
            throw new IllegalArgumentException("ip address cannot be null or empty");
        }
        String[] ipSlices = ipText.split(Pattern.quote("."));
        if (ipSlices.length != 4) {
            throw new IllegalArgumentException("invalid ip address");
        }
        long ip = 0;
        for (int i = 3; i >= 0; i--) {
            long l = ipSlices[3 - i].equals("*") ? 0L : Long.parseLong(ipSlices[3 - i]);
            if (l > 255 || l < 0) {
                throw new IllegalArgumentException("invalid ip address");
            }
            ip |= l << (i * 8);
        }
        return ip;
    }
}
