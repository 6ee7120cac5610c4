package com.ads.sdk;

/**
 * Source with kind 2 and type 1 and no extra data.
 */
public final class NewsSource extends ContentSource {
    public static final Companion Companion = new Companion(null);

    public NewsSource() {
        super(2, 1, null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
