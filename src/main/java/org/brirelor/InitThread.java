/*
 * Background thread that starts the shuzilm core SDK and, when both values are present, registers
 * a store and an id and asks for a query ID. It loads the native library, runs Main.init, then
 * raises ShuMUtils.ready. That order matters because setData and getQueryIdMap return early until
 * ready is true. Any Throwable from this sequence is swallowed, so if Main.init fails, ready stays
 * false.
 */
package org.brirelor;

import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.ads.sdk.NamedThread;
import com.ads.sdk.NativeLibLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InitThread extends Thread {

    public static ChangeQuickRedirect changeQuickRedirect;

    final Context context;
    /**
     * Set from the constructor parameter named id, while the id field gets the parameter named
     * proxyIp.
     */
    final String store;
    final String id;

    InitThread(String threadName, final Context context, final String id, final String proxyIp) {
        super(NamedThread.joinName(threadName, "\u200borg.brirelor.ShuMUtils$2"));
        this.context = context;
        this.store = id;
        this.id = proxyIp;
    }

    @Override
    public void run() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15332, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NativeLibLoader.loadLibrary(context, "du");
        try {
            Main.init(context, "YOUR_SHUZILM_API_KEY");
            ShuMUtils.ready.set(true);
            if (store != null && id != null) {
                ShuMUtils.setStore(context, store);
                ShuMUtils.setData("id", id);
                // Uses uid 1 and a null event. The listener stores a non-empty reply in
                // ShuMUtils.queryId, so getQueryId can return it without calling Main again.
                ShuMUtils.getQueryIdMap(context, store, null, 1, new ShuMListener() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        public void handler(String queryId) {
                            if(PatchProxy.proxy(new Object[]{queryId}, this, changeQuickRedirect, false, 15331, new Class[]{String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if(!TextUtils.isEmpty(queryId)) {
                                ShuMUtils.queryId = queryId;
                            }
                        }
                    });

            }
        } catch (Throwable e) {
        }
    }
}
