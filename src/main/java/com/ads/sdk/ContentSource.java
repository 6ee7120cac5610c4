package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Base for all sources. kind says which subclass it is, and type is checked against
 * ContentItem.type.
 */
public abstract class ContentSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final int kind;
    private final int type;

    private ContentSource(int i, int i2) {
        this.kind = i;
        this.type = i2;
    }

    /**
     * Public constructor for subclasses; the marker argument is ignored.
     */
    public ContentSource(int i, int i2, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(i, i2);
    }

    public final int getType() {
        return this.type;
    }
}
