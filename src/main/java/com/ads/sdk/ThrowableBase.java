package com.ads.sdk;

import kotlin.jvm.internal.Intrinsics;

// 添加Throwable.addSuppressed方法支持
public class ThrowableBase
{
    /**
     * Both arguments are null-checked before delegating to the platform implementation.
     */
    public static final void addSuppressed(Throwable throwable, Throwable exception)
    {
        Intrinsics.checkNotNullParameter(throwable, "$this$addSuppressed");
        Intrinsics.checkNotNullParameter(exception, "exception");
        kotlin.ExceptionsKt.addSuppressed(throwable, exception);
    }
}
