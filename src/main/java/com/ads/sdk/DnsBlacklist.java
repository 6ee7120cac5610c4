package com.ads.sdk;

import android.content.Context;
import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;

public class DnsBlacklist {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final KLogger logger = new KLogger("BlackDNSConfig");
    /**
     * The cache is reused only while it is non-empty. An empty or failed load is retried on every
     * call.
     */
    private static List<Long> cachedIps = new ArrayList();

    public static List<Long> loadBlacklist(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33208, new Class[]{Context.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        return loadIpList(context, "w_bd.prop");
    }

    /**
     * Returns IPs as big-endian longs, in file order. A failure at any point returns whatever was
     * parsed so far.
     */
    public static List<Long> loadIpList(Context context, String filename) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, filename}, null, changeQuickRedirect, true, 33209, new Class[]{Context.class, String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        if (null != cachedIps && cachedIps.size() > 0) {
            return cachedIps;
        }
        List ipList = new ArrayList();
        InputStream is = null;
        try {
            is = org.dorravio.library.CloudConfig.getConfigFile("w_bd.prop");
            String content = IOUtils.toString(is, StandardCharsets.UTF_8);
            if (WifiStringUtils.isEmpty(content)) {
                return ipList;
            }
            String[] ips = WifiStringUtils.split(decodeConfig(content), ",");
            if (ips != null && ips.length > 0) {
                for (int i = 0; i < ips.length; i++) {
                    try {
                        String tmp = ips[i];
                        if (!WifiStringUtils.isEmpty(tmp)) {
                            ipList.add(Long.valueOf(ipToLong(intToInetAddress(new Long(Long.parseLong(tmp)).intValue()).getHostAddress())));
                        }
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e3) {
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e4) {
                }
            }
        }
        cachedIps = new ArrayList();
        cachedIps.addAll(ipList);
        return ipList;
    }

    /**
     * A "*" octet counts as 0. Example: "10.*.*.*" gives 167772160.
     */
    private static long ipToLong(String ipText) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ipText}, null, changeQuickRedirect, true, 33210, new Class[]{String.class}, Long.TYPE);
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

    private static InetAddress intToInetAddress(int hostAddress) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(hostAddress)}, null, changeQuickRedirect, true, 33211, new Class[]{Integer.TYPE}, InetAddress.class);
        if (proxyResult.isSupported) {
            return (InetAddress) proxyResult.result;
        }
        try {
            return InetAddress.getByAddress(new byte[]{(byte) (hostAddress & 255), (byte) (hostAddress >> 8), (byte) (hostAddress >> 16), (byte) (hostAddress >> 24)});
        } catch (UnknownHostException e) {
            throw new AssertionError();
        }
    }

    /**
     * Base64-decodes the text, then XORs each byte with the key, repeating the key as needed.
     * Returns null on empty input or failure.
     */
    private static String decodeConfig(String encoded) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{encoded}, null, changeQuickRedirect, true, 33213, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            if (WifiStringUtils.isEmpty(encoded)) {
                return null;
            }
            byte[] data = Base64.decode(encoded.getBytes(), 2);
            byte[] xorKeyLocal = xorKey;
            int nID = 0;
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ xorKeyLocal[nID]);
                nID++;
                if (nID == xorKeyLocal.length) {
                    nID = 0;
                }
            }
            String jsonStr = new String(data);
            return jsonStr;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static final byte[] xorKey = "YOUR_XOR_KEY".getBytes(StandardCharsets.UTF_8);
}
