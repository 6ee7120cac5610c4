package com.ads.sdk;

// 添加Throwable.addSuppressed方法支持
public class ThrowableBase
{
    /**
     * Both arguments are null-checked before delegating to the platform implementation.
     */
    public static final void addSuppressed(Throwable throwable, Throwable exception)
    {
        NullChecks.checkParameter(throwable, "$this$addSuppressed");
        NullChecks.checkParameter(exception, "exception");
        PlatformSupport.implementation.addSuppressed(throwable, exception);
    }
}
