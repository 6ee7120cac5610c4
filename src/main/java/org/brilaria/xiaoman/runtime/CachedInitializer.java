package org.brilaria.xiaoman.runtime;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps a real initializer so it runs once, with every caller's callbacks queued and all of them
 * released together with the outcome. Not thread-safe; the main-thread check is what keeps the
 * list and state access serial.
 */
public final class CachedInitializer implements AdInitializer {
    public static final Companion Companion = new Companion(null);
    /**
     * Keyed by concrete class, so two different instances of one class share the first wrapper
     * created.
     */
    public static final Map<Class<?>, CachedInitializer> instances = new LinkedHashMap<>();
    public static ChangeQuickRedirect changeQuickRedirect;
    public final List<Function0<Unit>> completeCallbacks;
    public final List<Function0<Unit>> failureCallbacks;
    public final AdInitializer realInitializer;
    public InitStatus state;

    public CachedInitializer(AdInitializer adInitializer) {
        Intrinsics.checkParameterIsNotNull(adInitializer, "realInitializer");
        this.realInitializer = adInitializer;
        this.state = InitStatus.NONE;
        this.completeCallbacks = new ArrayList<>();
        this.failureCallbacks = new ArrayList<>();
    }

    public static final List getCompleteCallbacks(CachedInitializer initializer) {
        return initializer.completeCallbacks;
    }

    public static final Map getInstances() {
        return instances;
    }

    public static final void setState(CachedInitializer initializer, InitStatus state) {
        initializer.state = state;
    }

    public static final List getFailureCallbacks(CachedInitializer initializer) {
        return initializer.failureCallbacks;
    }

    // Callbacks are queued while initialization runs; a failed attempt is started again.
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
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 1677, clsArr, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(application, "app");
        Intrinsics.checkParameterIsNotNull(onComplete, "onComplete");
        Intrinsics.checkParameterIsNotNull(onFailure, "onFailure");
        ImageUtils.checkMainThread();
        switch (this.state) {
            case INITIALIZING:
                this.completeCallbacks.add(onComplete);
                this.failureCallbacks.add(onFailure);
                return;
            case COMPLETE:
                onComplete.invoke();
                return;
            case FAILURE:
                this.state = InitStatus.NONE;
                initialize(application, onComplete, onFailure);
                return;
            case NONE:
                // The state is set and the callbacks are queued before the real call, because
                // SdkInitializer can complete synchronously and the handlers must find them there.
                this.state = InitStatus.INITIALIZING;
                this.completeCallbacks.add(onComplete);
                this.failureCallbacks.add(onFailure);
                this.realInitializer.initialize(application, new CompleteHandler(this), new FailureHandler(this));
                return;
            default:
                return;
        }
    }

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // One cached wrapper per concrete initializer class.
        public final AdInitializer getOrCreate(AdInitializer adInitializer) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{adInitializer}, this, changeQuickRedirect, false, 1706, new Class[]{AdInitializer.class}, AdInitializer.class);
            if (proxyResult.isSupported) {
                return (AdInitializer) proxyResult.result;
            }
            Intrinsics.checkParameterIsNotNull(adInitializer, "realInitializer");
            Map map = CachedInitializer.getInstances();
            Class<?> cls = adInitializer.getClass();
            Object cachedInitializer = map.get(cls);
            if (cachedInitializer == null) {
                cachedInitializer = new CachedInitializer(adInitializer);
                map.put(cls, cachedInitializer);
            }
            return (AdInitializer) cachedInitializer;
        }
    }

    private static final class CompleteHandler extends Lambda implements Function0 {
        public static ChangeQuickRedirect changeQuickRedirect;
        final CachedInitializer initializer;

        public CompleteHandler(CachedInitializer initializer) {
            super(0);
            this.initializer = initializer;
        }

        /**
         * The state is set to COMPLETE before callbacks run, so a callback that calls initialize
         * again is answered at once instead of being queued.
         */
        public final void handle() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1714, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            CachedInitializer.setState(this.initializer, InitStatus.COMPLETE);
            // The invoker returns true for every entry, so dtc.a is used to clear every queued
            // callback after running it, leaving the list empty for a later attempt.
            CollectionsKt.removeAll(CachedInitializer.getCompleteCallbacks(this.initializer), CompleteCallbackInvoker.INSTANCE);
        }

        @Override
        public Object invoke() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1713, new Class[0], Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
            handle();
            return Unit.INSTANCE;
        }
    }

    private static final class FailureHandler extends Lambda implements Function0 {
        public static ChangeQuickRedirect changeQuickRedirect;
        final CachedInitializer initializer;

        public FailureHandler(CachedInitializer initializer) {
            super(0);
            this.initializer = initializer;
        }

        /**
         * The FAILURE state is set first so a failure callback that retries starts a new attempt.
         */
        public final void handle() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1656, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            CachedInitializer.setState(this.initializer, InitStatus.FAILURE);
            CachedInitializer.getCompleteCallbacks(this.initializer).clear();
            // Empties the failure list as it runs each callback. The complete list was cleared
            // first, so this attempt's callbacks do not run if a later attempt succeeds.
            CollectionsKt.removeAll(CachedInitializer.getFailureCallbacks(this.initializer), FailureCallbackInvoker.INSTANCE);
        }

        @Override
        public Object invoke() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1655, new Class[0], Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
            handle();
            return Unit.INSTANCE;
        }
    }
}
