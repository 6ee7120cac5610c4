package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;

public class CallTagStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Weak keys let a finished Call be collected along with its tag. The synchronized wrapper
     * allows access from any thread.
     */
    private static Map<Call, String> callTags = Collections.synchronizedMap(new WeakHashMap<Call, String>());

    /**
     * Returns null for a call that has no tag.
     */
    public static String getTag(Call call) {
        PatchProxyResult mirror = PatchProxy.proxy(new Object[]{call}, null, changeQuickRedirect, true, 16479, new Class[]{Call.class}, String.class);
        return mirror.isSupported ? (String) mirror.result : callTags.get(call);
    }
}
