package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;

import com.galmera.locker.sdk.AbstractChargingView;
import com.galmera.locker.sdk.LockerConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Static holder for the single provider used to build charging views; it starts out null until
 * setProvider is called.
 */
public class ChargingViewRegistry {
    public static ChargingViewProvider provider;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setProvider(ChargingViewProvider provider2) {
        provider = provider2;
    }

    /**
     * Returns null when no provider has been set; the card type comes from LockerConfig at call
     * time, not from the caller.
     */
    public static Pair<AbstractChargingView, String> getActiveView(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, (Object) null, changeQuickRedirect, true, 11559, new Class[]{Activity.class}, Pair.class);
        if (result.isSupported) {
            return (Pair) result.result;
        }
        // Read the static field once so a concurrent setProvider cannot swap it between the null
        // check and the call.
        ChargingViewProvider current = provider;
        if (current != null) {
            return current.getView2(activity, LockerConfig.getLockerShowType());
        } else {
            return null;
        }
    }

    /**
     * Same as getActiveView but always asks for the provider's default view; also null without a
     * provider.
     */
    public static AbstractChargingView getActiveViewForContext(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 11560, new Class[]{Context.class}, AbstractChargingView.class);
        if (result.isSupported) {
            return (AbstractChargingView) result.result;
        }
        ChargingViewProvider current = provider;
        if (current != null) {
            return current.createDefaultView(context);
        } else {
            return null;
        }
    }
}
