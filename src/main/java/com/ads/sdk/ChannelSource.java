package com.ads.sdk;

import kotlin.jvm.internal.Intrinsics;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Source of type 2 carrying a channel id; the first super argument is its kind, 1.
 */
public final class ChannelSource extends ContentSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion(null);
    private final String channelId;

    public final String getChannelId() {
        return this.channelId;
    }

    /**
     * The parser passes an empty string when the id is absent, so the null check only trips for
     * other callers.
     */
    public ChannelSource(String channelId2) {
        super(1, 2, null);
        Intrinsics.checkNotNullParameter(channelId2, "channelId");
        this.channelId = channelId2;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
