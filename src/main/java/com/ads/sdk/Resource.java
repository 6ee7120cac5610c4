package com.ads.sdk;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * A generic class that holds a value with its loading status.
 */
public final class Resource<T> {
    /**
     * Hook for the Robust hot-patch runtime. Each PatchProxy.proxy call below checks it, and when
     * isSupported is true the patch's result is returned instead of running the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final ResourceStatus status;
    private final T data;
    private final String message;

    /**
     * status is checked as non-null. data and message may be null, and success and loading always
     * leave message null.
     */
    public Resource(ResourceStatus status, T datak, String msg) {
        Intrinsics.checkParameterIsNotNull(status, "status");
        this.status = status;
        this.data = datak;
        this.message = msg;
    }

    public final ResourceStatus getStatus() {
        return this.status;
    }

    public final T getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public static final Factory factory = new Factory(null);

    public static final class Factory {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Factory() {
        }

        /**
         * Only way to build Factory from outside, because the no-arg constructor is private. The
         * marker argument is ignored, so null is passed.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final <T> Resource<T> success(T data) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 45558, new Class[]{Object.class}, Resource.class);
            if (proxy.isSupported) {
                return (Resource) proxy.result;
            }
            return new Resource<>(ResourceStatus.SUCCESS, data, null);
        }

        /**
         * msg must be non-null here, although the constructor allows a null message. data may be
         * null or may carry a value alongside the error.
         */
        public final <T> Resource<T> error(String msg, T data) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{msg, data}, this, changeQuickRedirect, false, 45559, new Class[]{String.class, Object.class}, Resource.class);
            if (proxy.isSupported) {
                return (Resource) proxy.result;
            }
            Intrinsics.checkParameterIsNotNull(msg, "msg");
            return new Resource<>(ResourceStatus.ERROR, data, msg);
        }

        public final <T> Resource<T> loading(T data) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 45560, new Class[]{Object.class}, Resource.class);
            if (proxy.isSupported) {
                return (Resource) proxy.result;
            }
            return new Resource<>(ResourceStatus.LOADING, data, null);
        }
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 45565, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Two Resources are equal when status, data and message all match. Null fields compare
        // equal only to null.
        if (this != other) {
            if ((other instanceof Resource)) {
                Resource resource = (Resource) other;
                if (Intrinsics.areEqual(this.status, resource.status) && Intrinsics.areEqual(this.data, resource.data) && Intrinsics.areEqual((Object) this.message, (Object) resource.message)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45564, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        ResourceStatus resourceStatus = this.status;
        // Combines fields with multiplier 31 and counts null fields as 0, so equal Resources
        // always get equal hashes.
        int statusPart = (resourceStatus != null ? resourceStatus.hashCode() : 0) * 31;
        T data = this.data;
        int statusDataPart = (statusPart + (data != null ? data.hashCode() : 0)) * 31;
        String message = this.message;
        return statusDataPart + (message != null ? message.hashCode() : 0);
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45563, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "Resource(status=" + this.status + ", data=" + this.data + ", message=" + this.message + ")";
    }
}
