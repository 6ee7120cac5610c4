package org.brilaria.xiaoman.runtime;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Shared singleton posted by ClickListener after each accepted click. Running it re-enables clicks
 * for every listener.
 */
public final class ClickResetRunnable  implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ClickResetRunnable INSTANCE=new ClickResetRunnable();


    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1701, new Class[0], void.class).isSupported) {
            return;
        }
        ClickListener.setClickEnabled(true);

    }
}
