package com.ads.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ads.sdk.InterstitialLoadCallback;
import com.ads.sdk.SwitchGate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorvaria.mediation.openapi.InterstitialAd;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** A result-page interstitial (scene 700) is not even asked for in the first day after install. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialNewUserProtectionTest {

    @Test
    public void resultPageInterstitialIsHeldForANewUser() {
        Application app = RuntimeEnvironment.getApplication();
        SwitchGate.markAgreed();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - TimeUnit.HOURS.toMillis(2);
        final List<String> heard = new ArrayList<>();

        AdOverlayManager.getInstance().loadInterstitialAd(700, app, new InterstitialLoadCallback() {
            @Override public void onFinish() { heard.add("finish"); }
            @Override public void onAdReady(InterstitialAd ad) { heard.add("ready"); }
        });
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);

        assertEquals("[]", heard.toString());
    }
}
