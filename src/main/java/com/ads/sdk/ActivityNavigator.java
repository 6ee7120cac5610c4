package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Enum singleton, so INSTANCE exists once per class loader. The navigator field starts as null,
 * and getNavigator returns whatever is held, which may be null.
 */
public enum ActivityNavigator {
    INSTANCE;
    
    public static ChangeQuickRedirect changeQuickRedirect;
    private static int counter = 0;
    private Navigator navigator;

    public interface Labeled {
        String getAlias();

        String getName();
    }

    public interface Lifecycle {
        void onEnter(Context context);

        void onExit(Context context);
    }

    /** The servers of the coin pages, where the host sets its own. */
    public interface Domains {
        String getActivityDomain();

        String getTaskDomain();
    }

    /**
     * Combines a name and alias with enter and exit callbacks and the host's server domains.
     */
    public interface Navigator extends Labeled, Lifecycle, Domains {
    }

    public static Navigator getNavigator() {
        return INSTANCE.navigator;
    }
}
