package com.ads.sdk;

import android.text.TextUtils;

import java.net.InetAddress;
import java.net.URL;

/**
 * url 及其解析出的 IP 地址
 *
 */
public final class HostAddress {

    private String url;
    private String ip;

    /**
     * Resolves the host at construction, so this blocks for a DNS lookup on the calling thread.
     */
    public HostAddress(String urlStr) {
        this.url = urlStr;
        this.ip = resolveHost(urlStr);
    }

    /**
     * Any failure (malformed URL, unknown host) and any empty input yield "" rather than null or
     * an exception.
     */
    private String resolveHost(String urlStr) {
        if (!TextUtils.isEmpty(urlStr)) {
            try {
                URL url = new URL(urlStr);
                InetAddress address = InetAddress.getByName(url.getHost());
                return address.getHostAddress();
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    public String getUrl() {
        return url;
    }

    public String getIp() {
        return ip;
    }
}
