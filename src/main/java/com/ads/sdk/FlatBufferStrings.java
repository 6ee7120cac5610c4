package com.ads.sdk;

import com.google.flatbuffers.FlatBufferBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class FlatBufferStrings {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Creates one builder string per element, in list order, and returns their offsets. An empty
     * list returns null rather than an empty array.
     */
    public static int[] createStringVector(FlatBufferBuilder flatBufferBuilder, List<String> collection) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{flatBufferBuilder, collection}, null, changeQuickRedirect, true, 14769, new Class[]{FlatBufferBuilder.class, List.class}, int[].class);
        if (proxyResult.isSupported) {
            return (int[]) proxyResult.result;
        }
        if (collection.isEmpty()) {
            return null;
        }
        int[] vector = new int[collection.size()];
        for (int i = 0; i < vector.length; i++) {
            // Strings must be created before the vector or table that references them is started,
            // because FlatBuffers does not allow nested object construction.
            vector[i] = flatBufferBuilder.createString(collection.get(i));
        }
        return vector;
    }

    /**
     * Array variant. Here a null array returns null, while an empty array returns an empty offset
     * array.
     */
    public static int[] createStringVector(FlatBufferBuilder flatBufferBuilder, String[] strArr) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{flatBufferBuilder, strArr}, null, changeQuickRedirect, true, 14770, new Class[]{FlatBufferBuilder.class, String[].class}, int[].class);
        if (proxyResult.isSupported) {
            return (int[]) proxyResult.result;
        }
        if (strArr == null) {
            return null;
        }
        int[] vector = new int[strArr.length];
        for (int i = 0; i < vector.length; i++) {
            vector[i] = flatBufferBuilder.createString(strArr[i]);
        }
        return vector;
    }
}
