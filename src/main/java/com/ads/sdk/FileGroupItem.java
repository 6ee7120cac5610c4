package com.ads.sdk;

import kotlin.jvm.internal.Intrinsics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.util.List;

/**
 * Scan list entry of kind 1 grouping file paths under one name and total size.
 */
public final class FileGroupItem extends ScanItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String name;
    private long size;
    private List<String> paths;
    private JunkItem extraItem;

    public final void setName(String newName) {
        this.name = newName;
    }

    public final String getName() {
        return this.name;
    }

    public final void setSize(long j) {
        this.size = j;
    }

    public final long getSize() {
        return this.size;
    }

    public final void setPaths(List<String> newPaths) {
        this.paths = newPaths;
    }

    public final List<String> getPaths() {
        return this.paths;
    }

    public final JunkItem getExtraItem() {
        return this.extraItem;
    }

    public final void setExtraItem(JunkItem junkItem) {
        this.extraItem = junkItem;
    }

    /**
     * Treats two groups as the same when name and size agree and their path lists have the same
     * length; the paths themselves are not compared, so a changed list of equal length still
     * matches.
     */
    @Override
    public <T> boolean matches(T t) {
        PatchProxyResult proxy;
        proxy = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 45438, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else if (!(t instanceof FileGroupItem) || !Intrinsics.areEqual((Object) ((FileGroupItem) t).name, (Object) this.name) || ((FileGroupItem) t).size != this.size) {
            return false;
        } else {
            Integer num;
            List<String> otherPaths = ((FileGroupItem) t).paths;
            // A null list counts as a null length, so it matches only another null list, never an
            // empty one.
            if (otherPaths != null) {
                num = Integer.valueOf(otherPaths.size());
            } else {
                num = null;
            }
            List<String> ownPaths = this.paths;
            return Intrinsics.areEqual(num, ownPaths != null ? Integer.valueOf(ownPaths.size()) : null);
        }
    }

    public FileGroupItem() {
        super(1);
    }
}
