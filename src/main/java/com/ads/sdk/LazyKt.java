package com.ads.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public class LazyKt
{
    /**
     * Rejects a null initializer before building the synchronized Lazy around it.
     */
    public static final <T> Lazy<T> lazy(Function0<? extends T> initializer)
    {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        return (Lazy) new LazySynchronized<>(initializer, null, 2, null);
    }
}
