package com.ads.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ads.sdk.AdCallback;
import com.ads.sdk.InterstitialLoadCallback;
import com.ads.sdk.SwitchGate;
import com.talleren.lib.launchbox.LaunchBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorvaria.mediation.openapi.InterstitialAd;
import org.lorvaria.mediation.openapi.MediationNativeAd;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Job 29: an interstitial is asked for as the result pages ask (AdOverlayManager, scene 707) after
 * the user agreed and the mediation layer started; no ad network fills, so the load ends in the
 * caller's finish path and no ad waits to be shown. A native ad asked for as the real-time
 * protection page asks (scene 317) ends likewise in the caller's closed path.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdJobTest {

    @Test
    public void interstitialLoadEndsInTheCallersNoFillPath() {
        Application app = RuntimeEnvironment.getApplication();
        // The splash's agree step: the deferred SDKs, the mediation layer among them, start.
        SwitchGate.markAgreed();
        LaunchBox.launchAuto(app);
        shadowOf(Looper.getMainLooper()).idle();

        final List<String> heard = new ArrayList<>();
        AdOverlayManager.getInstance().loadInterstitialAd(707, app, new InterstitialLoadCallback() {
            @Override public void onFinish() { heard.add("finish"); }
            @Override public void onAdReady(InterstitialAd ad) { heard.add("ready"); }
        });
        AdOverlayManager.getInstance().loadNativeAd(317, app, new AdCallback() {
            @Override public void onAdLoaded(MediationNativeAd ad) { heard.add("native ready"); }
            @Override public void onAdClosed() { heard.add("native closed"); }
        }, 32);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }

        assertEquals("[finish, native closed]", heard.toString());
        assertNull(AdOverlayManager.getInstance().pollInterstitialAd(707));
        assertNull(AdOverlayManager.getInstance().pollNativeAd(317));
    }
}
