package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.galmera.locker.render.clean.ui.ChargingViewNew;
import com.galmera.locker.sdk.AbstractChargingView;
import com.galmera.locker.sdk.AppStateChecker;
import com.galmera.locker.sdk.LockerCardType;
import com.galmera.locker.sdk.LockerConfig;
import com.galmera.locker.sdk.LockerControl;

import java.util.HashMap;
import java.util.Map;

import org.obvabex.common.net.NetworkUtils;
import org.brilaria.gete.ui.view.AllAroundView;

/**
 * Picks the view factory and report label for a card type, with fallbacks when ads or the network
 * are not available.
 */
public class DefaultChargingViewProvider extends ChargingViewProvider {
    @Override
    public Pair<AbstractChargingView, String> createView(Context context, LockerCardType type,
                                                    Map<LockerCardType, ChargingViewProvider.ViewFactory> mViewFactories) {

        // A null result means no view; callers are expected to handle it.
        if (mViewFactories == null || type == null) {
            return null;
        }

        // Placeholder label; the CARD_AD paths and the final else keep it, so it is reported as
        // is.
        String adCase = "ad_case";
        ViewFactory factory = null;

        if (type == LockerCardType.FEED_TYPE) {
            factory = mViewFactories.get(LockerCardType.FEED_TYPE);
            adCase = "V4";
        } else if (type == LockerCardType.NEWS_NATIVE) {
            // News native needs both a connection and a configured feed id.
            if (!NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
                return null;
            } else if (TextUtils.isEmpty(LockerConfig.getFeedId(context))) {
                return null;
            }
            factory = mViewFactories.get(LockerCardType.NEWS_NATIVE);
            adCase = LockerCardType.NEWS_NATIVE.label;
        } else if (type == LockerCardType.NEWS) {
            // When the feed locker applies, NEWS is served by the NEWS_NATIVE factory.
            if (LockerControl.shouldShowFeedLocker(AppContext.getAppContext())) {
                factory = mViewFactories.get(LockerCardType.NEWS_NATIVE);
                adCase = "noad_case";
            } else if (!TextUtils.isEmpty(LockerConfig.getUrl(context.getApplicationContext()))
                    && NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
                factory = mViewFactories.get(LockerCardType.NEWS);
                adCase = "feed_case";
            } else {
                return null;
            }
        } else if(type == LockerCardType.CARD_AD) {
            if (LockerControl.shouldShowAdLocker(context.getApplicationContext())) {
                factory = mViewFactories.get(LockerCardType.CARD_NORMAL);
                adCase = "noad_case";
            } else {
                factory = mViewFactories.get(LockerCardType.CARD_AD);
            }
        } else if(type == LockerCardType.CARD_NORMAL) {
            factory = mViewFactories.get(LockerCardType.CARD_NORMAL);
            adCase = "noad_case";
        } else if(type == LockerCardType.FEED_PANGOLIN && AppStateChecker.isPangolinFeedEnabled()) {
            if (LockerControl.shouldShowFeedLocker(AppContext.getAppContext())) {
                factory = mViewFactories.get(LockerCardType.NEWS_NATIVE);
                adCase = "noad_case";
            } else {
                factory = mViewFactories.get(LockerCardType.FEED_PANGOLIN);
                adCase = "feed_pangolin_case";
            }
        } else {
            if(LockerControl.shouldShowAdLocker(context.getApplicationContext())){
                factory = mViewFactories.get(LockerCardType.CARD_NORMAL);
                adCase = "noad_case";
            } else {
                factory = mViewFactories.get(LockerCardType.CARD_AD);
            }
        }

        // getViewFactories registers only FEED_TYPE and CARD_NORMAL, so lookups for other types
        // give null here unless the caller's map adds them.
        if (factory == null) {
            return null;
        }
        // Unreachable with the current assignments, since every branch sets a non-empty label.
        if (TextUtils.isEmpty(adCase)) {
            adCase = type.label;
        }
        return new Pair<>(factory.getView(context), adCase);
    }

    @Override
    public AbstractChargingView createDefaultView(Context context) {
        AbstractChargingView abstractChargingView = new ChargingViewNew(context);
        return abstractChargingView;
    }

    @Override
    public Map<LockerCardType, ViewFactory> getViewFactories() {
        // A new map and new factory instances are made on each call.
        final Map<LockerCardType, ViewFactory> factories = new HashMap<>();
        factories.put(LockerCardType.FEED_TYPE, new ViewFactory() {
            @Override
            public AbstractChargingView getView(Context context) {
                return new AllAroundView(context);
            }
        });

        factories.put(LockerCardType.CARD_NORMAL, new ViewFactory() {
            @Override
            public AbstractChargingView getView(Context context) {
                return new ChargingViewNew(context);
            }
        });

        return factories;
    }
}
