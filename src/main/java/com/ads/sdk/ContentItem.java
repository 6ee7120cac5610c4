package com.ads.sdk;

import kotlin.jvm.internal.Intrinsics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Value object for one content page: type, title and source, with value-based equals and hashCode.
 */
public final class ContentItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion(null);
    private final int type;
    private final String pageTitle;
    private final ContentSource source;

    public final int getType() {
        return this.type;
    }

    public final String getPageTitle() {
        return this.pageTitle;
    }

    public final ContentSource getSource() {
        return this.source;
    }

    /**
     * Title and source must not be null; type is not checked here, though the loader only creates
     * types 1 and 2.
     */
    public ContentItem(int itemType, String title, ContentSource contentSource) {
        Intrinsics.checkNotNullParameter(title, "pageTitle");
        Intrinsics.checkNotNullParameter(contentSource, "source");
        this.type = itemType;
        this.pageTitle = title;
        this.source = contentSource;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1717, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Content(type=");
        sb.append(this.type);
        sb.append(", pageTitle=");
        sb.append(this.pageTitle);
        sb.append(", source=");
        sb.append(this.source);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1718, new Class[0], Integer.TYPE);
        if (patchResult.isSupported) {
            return ((Integer) patchResult.result).intValue();
        }

        // Standard 31 multiplier hash over type, title and source. For example, with both hashes 0
        // and type 2 the result is (2*31+0)*31+0 = 1922.
        int result = this.type * 31;

        // The null branches cannot be reached after the constructor checks, but keep hashCode safe
        // if those checks change.
        String titleText = this.pageTitle;
        result = (result + (titleText != null ? titleText.hashCode() : 0)) * 31;
        ContentSource sourceObj = this.source;
        return result + (sourceObj != null ? sourceObj.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 1719, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Equality needs the same type and equal title and source; the source's own equals decides
        // that part.
        if (this != other) {
            if (other instanceof ContentItem) {
                ContentItem item = (ContentItem) other;
                if (this.type == item.type && Intrinsics.areEqual(this.pageTitle, item.pageTitle) && Intrinsics.areEqual(this.source, item.source)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
