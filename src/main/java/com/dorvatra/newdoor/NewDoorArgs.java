package com.dorvatra.newdoor;

import android.content.Context;

import com.ads.sdk.NullChecks2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Base argument type for loadAd. The default loader rejects anything that is not
 * NewDoorDefaultAdDataArgs.
 */
public class NewDoorArgs {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;

    /**
     * The context must not be null. The null check throws before the field is set.
     */
    public NewDoorArgs(Context context) {
        NullChecks2.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
