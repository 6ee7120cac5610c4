package org.lorvaria.mediation.openapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ads.sdk.AdCacheManager;
import com.ads.sdk.AdContainer;
import com.ads.sdk.AdData;
import com.ads.sdk.AdInteractionListener;
import com.ads.sdk.NativeAdPrepareParams;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's native ad: network events reach its interaction listener, a cached ad's detached
 * listener hears none, and destroy ends it once.
 */
public class MediationNativeAdTest {

    /** A network ad that records what the wrapper asks of it. */
    static class RecordingAd extends com.ads.sdk.AdapterNativeAd {
        int destroyed;

        @Override public void prepare(NativeAdPrepareParams params, List views) { }
        @Override public void clear(View view) { }
        @Override public void destroy() { destroyed++; }
        @Override public long getExpiredTime() { return 0; }
        @Override public boolean isExpired() { return false; }
        @Override public boolean isValidAd() { return true; }
    }

    @Test
    public void networkImpressionAndClickReachTheListener() {
        RecordingAd networkAd = new RecordingAd();
        MediationNativeAd ad = new MediationNativeAd(null, networkAd);
        final List<String> events = new ArrayList<>();
        ad.setInteractionListener(new AdInteractionListener() {
            @Override public void onAdClicked() { events.add("click"); }
            @Override public void onAdClosed() { events.add("close"); }
            @Override public void onAdImpressed() { events.add("shown"); }
        });

        networkAd.notifyAdImpressed();
        networkAd.notifyAdClicked();

        assertEquals("[shown, click]", events.toString());
    }

    @Test
    public void detachedListenerOfACachedAdHearsNoMoreEvents() {
        final List<String> events = new ArrayList<>();
        AdContainer cached = new AdContainer();
        cached.setAdEventListener(new AdData() {
            @Override public void onAdClicked() { events.add("click"); }
            @Override public void onAdClosed() { events.add("close"); }
            @Override public void onAdShown() { events.add("shown"); }
        });
        AdCacheManager.putAd("detached", cached);

        AdCacheManager.detachListener("detached");
        // What the cached ad calls when the user taps it.
        cached.getAdEventListener().onAdClicked();

        assertEquals("[]", events.toString());
    }

    @Test
    public void destroyReleasesTheNetworkAdOnceAndBlocksPrepare() {
        RecordingAd networkAd = new RecordingAd();
        MediationNativeAd ad = new MediationNativeAd(null, networkAd);

        ad.destroy();
        ad.destroy();
        ad.prepare(null);

        assertEquals(1, networkAd.destroyed);
        assertTrue(ad.isDestroyed());
        assertFalse(ad.isShown());
    }
}
