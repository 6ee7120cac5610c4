package com.ads.sdk;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/**
 * Uses the system resolver and turns any error during lookup, not just UnknownHostException, into
 * UnknownHostException so OkHttp treats it as a lookup failure.
 */
public class FallbackDns implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        try {
            return SYSTEM.lookup(hostname);
        } catch (Exception e) {
            throw new UnknownHostException(e.getMessage());
        }
    }
}
