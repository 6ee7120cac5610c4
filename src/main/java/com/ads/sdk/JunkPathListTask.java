package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Task that runs listJunkPaths2 on each junk item's subName. Any return value is ignored, and call
 * returns null unless a patch supplies a result.
 */
public class JunkPathListTask implements Callable<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CacheCleaner this$0;
    public final List val$junkItems;

    public JunkPathListTask(CacheCleaner cacheCleaner, List list) {
        this.this$0 = cacheCleaner;
        this.val$junkItems = list;
    }

    @Override
    public Object call() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5211, new Class[0], Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        for (ScanResultNode.SubItem junkItem : (List<ScanResultNode.SubItem>) this.val$junkItems) {
            JunkFileHelper.listJunkPaths2(junkItem.subName, false, "");
        }
        return null;
    }
}
