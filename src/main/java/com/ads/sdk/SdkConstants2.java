package com.ads.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SdkConstants2 {
    /**
     * This is a synchronized list, so single add and get calls are thread-safe. Iterating it still
     * requires locking the list.
     */
    public static final List<Integer> versionCodes;
    // DER-encoded RSA public key (placeholder)
    private static final byte[] keyBytes = {0};
    /**
     * The leading byte is passed to ConfigPayload alongside the key bytes.
     */
    public static final ConfigPayload keyInfo = new ConfigPayload((byte) 1, SdkConstants2.keyBytes);

    static {
        List<Integer> synchronizedList = Collections.synchronizedList(new ArrayList());
        versionCodes = synchronizedList;
        synchronizedList.add(Integer.valueOf(67253109));
        versionCodes.add(Integer.valueOf(84017781));
        versionCodes.add(Integer.valueOf(67276405));
    }
}
