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

    private ContentSource(int sourceKind, int sourceType) {
        this.kind = sourceKind;
        this.type = sourceType;
    }

    /**
     * Public constructor for subclasses; the marker argument is ignored.
     */
    public ContentSource(int sourceKind, int sourceType, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(sourceKind, sourceType);
    }

    public final int getType() {
        return this.type;
    }
}
