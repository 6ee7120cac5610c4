package com.ads.sdk;

import kotlin.jvm.internal.Intrinsics;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Source of type 1 holding one position id; its kind is 5.
 */
public final class PosIdSource extends ContentSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion(null);
    private final String posId;

    public final String getPosId() {
        return this.posId;
    }

    /**
     * The parser turns a missing posId into an empty string, so it is never null from there.
     */
    public PosIdSource(String posId2) {
        super(5, 1, null);
        Intrinsics.checkNotNullParameter(posId2, "posId");
        this.posId = posId2;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
