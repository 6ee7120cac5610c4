package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Loader for list-slot ads; keeps the slot type it was built with and adds nothing else to
 * BaseAdManager.
 */
public class ListAdLoader extends BaseAdManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final int slotType;

    public ListAdLoader(Context context, int slotType) {
        super(context);
        this.slotType = slotType;
    }

    /**
     * Property file names for this loader.
     */
    private static final String[] propFiles = {"list_ads_loader.prop"};
}
