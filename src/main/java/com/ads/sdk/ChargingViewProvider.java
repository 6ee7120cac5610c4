package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;

import com.galmera.locker.sdk.AbstractChargingView;
import com.galmera.locker.sdk.BaiduCpuView;
import com.galmera.locker.sdk.ChargingFeedView;
import com.galmera.locker.sdk.ChargingPangolinFeedView;
import com.galmera.locker.sdk.ChargingView;
import com.galmera.locker.sdk.LockerCardType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the charging screen view for a card type; subclasses pick the view and may add or replace
 * factories.
 */
public abstract class ChargingViewProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract Pair<AbstractChargingView, String> createView(Context context, LockerCardType lockerCardType, Map<LockerCardType, ViewFactory> viewFactories);

    public abstract AbstractChargingView createDefaultView(Context context);

    public abstract Map<LockerCardType, ViewFactory> getViewFactories();

    /**
     * Builds the factory map fresh on every call, so changes made by getViewFactories take effect
     * on the next call.
     */
    public Pair<AbstractChargingView, String> getView2(Activity activity, LockerCardType cardType) {
        // A supported patch result replaces the whole method, including the default factory map.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, cardType}, this, changeQuickRedirect, false, 11558, new Class[]{Activity.class, LockerCardType.class}, Pair.class);
        if (result.isSupported) {
            return (Pair) result.result;
        }
        HashMap<LockerCardType, ViewFactory> factories = new HashMap<>();
        factories.put(LockerCardType.CARD_AD, ChargingView::new);
        factories.put(LockerCardType.NEWS, ChargingFeedView::new);
        factories.put(LockerCardType.FEED_PANGOLIN, ChargingPangolinFeedView::new);
        factories.put(LockerCardType.NEWS_NATIVE, BaiduCpuView::new);
        // Extra factories are added after the defaults, so an entry for the same card type
        // overrides the built-in one; null or empty adds nothing.
        Map<LockerCardType, ViewFactory> extra = getViewFactories();
        if (extra != null && extra.size() > 0) {
            factories.putAll(extra);
        }
        return createView(activity, cardType, factories);
    }

    /**
     * Creates one view for a given context; the built-in entries are view constructors taking a
     * Context.
     */
    public interface ViewFactory {
        AbstractChargingView getView(Context context);
    }
}
