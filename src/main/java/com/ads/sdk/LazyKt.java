package com.ads.sdk;

public class LazyKt
{
    /**
     * Rejects a null initializer before building the synchronized Lazy around it.
     */
    public static final <T> Lazy<T> lazy(Initializer<? extends T> initializer)
    {
        NullChecks.checkParameter(initializer, "initializer");
        return (Lazy) new LazySynchronized<>(initializer, null, 2, null);
    }
}
