package org.brilaria.xiaoman.runtime;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.LazyKt;
import kotlin.Lazy;
import android.app.Application;

import com.ads.sdk.AdSdk;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Contract for bringing the ad SDK up once per application, reporting the outcome through exactly
 * one of two no-argument callbacks.
 */
public interface AdInitializer {
    public static final Companion COMPANION = Companion.INSTANCE;

    void initialize(Application application, Function0<Unit> onComplete, Function0<Unit> onFailure);

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Companion INSTANCE = new Companion();
        /**
         * Built on first use by SdkInitializerLazy, so the SDK initializer object is not created
         * until getInitializer is called.
         */
        public static final Lazy lazyInitializer = LazyKt.lazy(SdkInitializerLazy.INSTANCE);

        public final AdInitializer getInitializer() {
            // When a hot-fix patch is loaded for this method it supplies the result and the normal
            // body is skipped; the same guard heads every patched method below.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1707, new Class[0], AdInitializer.class);
            if (proxyResult.isSupported) {
                return (AdInitializer) proxyResult.result;
            }
            // Returns the same SdkInitializer on every call once created.
            return (AdInitializer) lazyInitializer.getValue();
        }
    }

    public static final class SdkInitializer implements AdInitializer {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void initialize(Application application, Function0<Unit> onComplete, Function0<Unit> onFailure) {
            Class[] clsArr = new Class[3];
            clsArr[0] = Application.class;
            clsArr[1] = Function0.class;
            clsArr[2] = Function0.class;
            Object[] objArr = new Object[3];
            objArr[0] = application;
            objArr[1] = onComplete;
            objArr[2] = onFailure;
            if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 1557, clsArr, Void.TYPE).isSupported) {
                return;
            }
            Intrinsics.checkParameterIsNotNull(application, "app");
            Intrinsics.checkParameterIsNotNull(onComplete, "onComplete");
            Intrinsics.checkParameterIsNotNull(onFailure, "onFailure");
            // Must run on the main thread; the check comes before any SDK call.
            ImageUtils.checkMainThread();
            AdSdk.setDebug(false);
            String id = AdConfig.instance.getAppKey();
            String key = AdConfig.instance.getSecretKey();
            // A null or empty id or key counts as missing configuration.
            if ((id == null || id.length() == 0) || (key == null || key.length() == 0)) {
                onFailure.invoke();
                return;
            }
            // The init outcome decides which of the two callbacks runs.
            boolean initialized;
            try {
                AdSdk.init(application, id, key);
                initialized = true;
            } catch (Throwable th) {
                initialized = false;
            }
            if (initialized) {
                onComplete.invoke();
            }
            if (!initialized) {
                onFailure.invoke();
            }
        }
    }
}
