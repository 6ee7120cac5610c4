package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Thin wrapper over the ad cache store taken from the shared database holder when the object is
 * built.
 */
public class AdCacheWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AdCacheStore cache = AntivirusDatabaseHolder.getDatabase().adCacheStore();

    public void save(FileKeyGenerator fileKey) {
        // A patch that takes over this call skips the insert; a null key is dropped silently.
        if (PatchProxy.proxy(new Object[]{fileKey}, this, changeQuickRedirect, false, 32340, new Class[]{FileKeyGenerator.class}, Void.TYPE).isSupported || fileKey == null) {
            return;
        }
        this.cache.insert(fileKey);
    }

    public FileKeyGenerator load(String path) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 32343, new Class[]{String.class}, FileKeyGenerator.class);
        // A patched result is returned as is, without any store lookup.
        return proxy.isSupported ? (FileKeyGenerator) proxy.result : this.cache.find(path);
    }
}
