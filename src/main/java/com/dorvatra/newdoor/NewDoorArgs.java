package com.dorvatra.newdoor;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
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
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
