package com.ads.sdk;

import kotlin.jvm.internal.Intrinsics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Immutable value holder for a deletion result; equality and hash cover all four fields, so two
 * beans with the same values are interchangeable as map keys.
 */
public final class DeleteInfoBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String deleteSizeText;
    private final int displayText;
    private final long deleteSize;
    private final int deletedCount;
    public DeleteInfoBean(String sizeText, int displayTextId, long sizeBytes, int count) {
        // Rejects a null size text up front, so toString and equals never see a null here from
        // this constructor.
        Intrinsics.checkNotNullParameter(sizeText, "deleteSizeText");
        this.deleteSizeText = sizeText;
        this.displayText = displayTextId;
        this.deleteSize = sizeBytes;
        this.deletedCount = count;
    }

    public final String getDeleteSizeText() {
        return this.deleteSizeText;
    }

    public final int getDisplayText() {
        return this.displayText;
    }

    public final long getDeleteSize() {
        return this.deleteSize;
    }

    public final int getDeletedCount() {
        return this.deletedCount;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy;
        // When a patch is installed for this method, its result replaces the generated string
        // entirely.
        proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45441, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "DeleteInfoBean(deleteSizeText=" + this.deleteSizeText + ", displayText=" + this.displayText + ", deleteSize=" + this.deleteSize + ", deletedCount=" + this.deletedCount + ')';
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy;
        proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45442, new Class[0], Integer.TYPE);
        // Standard 31-multiplier combination in field order; keep it in step with equals if a
        // field is added or removed.
        return proxy.isSupported ? (Integer) proxy.result : ((((((this.deleteSizeText != null ? this.deleteSizeText.hashCode() : 0) * 31) + this.displayText) * 31) + Long.hashCode(this.deleteSize)) * 31) + this.deletedCount;
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult proxy;
        proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 45443, new Class[]{Object.class}, Boolean.TYPE);
        // Compares the size text by value and the three numbers exactly; any other type is never
        // equal.
        return proxy.isSupported ? (Boolean) proxy.result : this == obj || ((obj instanceof DeleteInfoBean) && Intrinsics.areEqual((Object) this.deleteSizeText, (Object) ((DeleteInfoBean) obj).deleteSizeText) && this.displayText == ((DeleteInfoBean) obj).displayText && this.deleteSize == ((DeleteInfoBean) obj).deleteSize && this.deletedCount == ((DeleteInfoBean) obj).deletedCount);
    }
}
