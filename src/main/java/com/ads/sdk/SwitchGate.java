package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the stored splash-agreement flag and a shared file lister.
 */
public class SwitchGate {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final FileLister fileLister;

    private static AtomicBoolean agreed;

    public static FileLister getFileLister() {
        return fileLister;
    }

    /**
     * The first call reads the stored flag (default false) and caches it. Later calls return the
     * cached value and do not read storage again.
     */
    public static boolean isAgreed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35556, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (agreed == null) {
            agreed = new AtomicBoolean(SpStore.getBoolean(AppContext.getAppContext(), "key_has_agreement_splash", false));
        }
        return agreed.get();
    }

    /**
     * Stores the flag before updating the cache, so a fresh read of storage also sees true.
     */
    public static void markAgreed() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35557, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SpStore.putBoolean(AppContext.getAppContext(), "key_has_agreement_splash", true);
        if (agreed != null) {
            agreed.set(true);
        } else {
            agreed = new AtomicBoolean(true);
        }
    }

    public interface FileLister {
        String[] listFiles(File file);
    }

    static {
        FileLister lister = new FileLister() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String[] listFiles(File file) {
                String[] names;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 37072, new Class[]{File.class}, String[].class);
                if (result.isSupported) {
                    return (String[]) result.result;
                }
                try {
                    names = file.list();
                } catch (Exception e) {
                    e.printStackTrace();
                    names = new String[0];
                }
                return names;
            }
        };
        fileLister = lister;
    }
}
