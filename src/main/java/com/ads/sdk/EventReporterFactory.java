package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Holds the configured reporter class. Builder.init must run before create() is called.
 */
public final class EventReporterFactory {

    public static ChangeQuickRedirect changeQuickRedirect;
    static EventReporterFactory instance;
    private final Context appContext;
    private final Class<? extends EventCodeReporter> reporterClass;

    private EventReporterFactory(Context appContext, Builder builder) {
        this.appContext = appContext;
        this.reporterClass = builder.reporterClass;
    }

    /**
     * Builds a new reporter on every call through the class's no-argument constructor. Any
     * failure, including an unset class, yields null.
     */
    public static EventCodeReporter create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34112, new Class[0], EventCodeReporter.class);
        if (result.isSupported) {
            return (EventCodeReporter) result.result;
        }
        checkInitialized();
        try {
            return (EventCodeReporter) instance.reporterClass.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    private static void checkInitialized() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34113, new Class[0], Void.TYPE).isSupported && instance == null) {
            throw new IllegalStateException("You must be init with config before using");
        }
    }

    /**
     * Shared builder whose settings persist across init calls. Each init replaces the configured
     * instance.
     */
    public static class Builder {

        public static ChangeQuickRedirect changeQuickRedirect;
        private static Builder instance;
        private Class<? extends EventCodeReporter> reporterClass;

        private Builder() {
        }

        public static Builder getInstance() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34119, new Class[0], Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            if (instance == null) {
                synchronized (Builder.class) {
                    if (instance == null) {
                        instance = new Builder();
                    }
                }
            }
            return instance;
        }

        public Builder setReporterClass(Class<? extends EventCodeReporter> reporterClass) {
            this.reporterClass = reporterClass;
            return this;
        }

        public Builder attachContext(Context context) {
            return this;
        }

        public void init(Context appContext) {
            if (!PatchProxy.proxy(new Object[]{appContext}, this, changeQuickRedirect, false, 34120, new Class[]{Context.class}, Void.TYPE).isSupported) {
                EventReporterFactory.instance = new EventReporterFactory(appContext, this);
            }
        }
    }
}
