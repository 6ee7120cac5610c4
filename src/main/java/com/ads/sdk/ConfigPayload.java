package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Key material plus its type for encrypting the request AES key.
 */
public class ConfigPayload {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final byte[] data;
    public final byte type;

    public ConfigPayload(byte type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public String toString() {
        // Returns an empty string, so logging never prints the key bytes.
        return "";
    }
}
