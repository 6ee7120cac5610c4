package com.ads.sdk;

import kotlin.jvm.internal.Intrinsics;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Source of type 1 with kind 4, holding an ad code id and a native ad code id.
 */
public final class CodeSource extends ContentSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion(null);
    private final String adCodeId;
    private final String nativeAdCodeId;

    public final String getAdCodeId() {
        return this.adCodeId;
    }

    public final String getNativeAdCodeId() {
        return this.nativeAdCodeId;
    }

    /**
     * Both ids are required to be non-null; the parser supplies empty strings for missing fields.
     */
    public CodeSource(String adCodeId2, String nativeAdCodeId2) {
        super(4, 1, null);
        Intrinsics.checkNotNullParameter(adCodeId2, "adCodeId");
        Intrinsics.checkNotNullParameter(nativeAdCodeId2, "nativeAdCodeId");
        this.adCodeId = adCodeId2;
        this.nativeAdCodeId = nativeAdCodeId2;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
