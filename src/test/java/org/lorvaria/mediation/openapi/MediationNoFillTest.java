package org.lorvaria.mediation.openapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ads.sdk.MediationAdError;
import com.ads.sdk.MediationAdSize;
import com.ads.sdk.AdSource;
import com.ads.sdk.AssetFileReader;
import com.ads.sdk.SwitchGate;
import com.talleren.lib.launchbox.LaunchBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorvaria.mediation.core.base.AdStateCallback;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Once the mediation layer started, a strategy that names an ad network the build holds (GDT's
 * full-screen interstitial, "txfv") reaches that network's adapter: the network is asked, gives no
 * ad, and the caller hears the network's failure rather than that of an empty strategy.
 */
@RunWith(RobolectricTestRunner.class)
public class MediationNoFillTest {

    @Test
    public void namedNetworkIsAskedAndAnswersNoFill() {
        Application app = RuntimeEnvironment.getApplication();
        SwitchGate.markAgreed();
        LaunchBox.launchAuto(app);
        shadowOf(Looper.getMainLooper()).idle();

        InterstitialAdConfig config = new InterstitialAdConfig.Builder(MediationAdSize.INTERSTITIAL_TYPE_2_3).setEnabled(true).build();
        InterstitialAd ad = new InterstitialAd(app, "test_unit", "txfv:test-interstitial", config);
        final List<String> ready = new ArrayList<>();
        final List<String> failures = new ArrayList<>();
        final List<String> asked = new ArrayList<>();
        ad.setAdListener(new AdStateCallback<InterstitialAd>() {
            @Override public void notifyState(InterstitialAd result, boolean fromCache) { ready.add("ready"); }
            @Override public void succeed(AdSource source) { asked.add("asked"); }
            @Override public void fail(MediationAdError error, AdSource source) { failures.add(error.code); }
        });
        ad.load();
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);

        assertEquals("[asked]", asked.toString());
        assertEquals("[]", ready.toString());
        assertTrue(failures.toString(), !failures.isEmpty() && !failures.contains("6002"));
    }

    /** A Kuaishou reward placement whose id is not a number fails the load instead of crashing. */
    @Test
    public void kuaishouRewardWithNonNumericPlacementFails() {
        AssetFileReader.setFileResolver((context, name) -> "hulk_ad_config.prop".equals(name)
                ? new ByteArrayInputStream("com.kwad.sdk.appKey=test-kw\n".getBytes(StandardCharsets.UTF_8)) : null);
        Application app = RuntimeEnvironment.getApplication();
        SwitchGate.markAgreed();
        LaunchBox.launchAuto(app);
        shadowOf(Looper.getMainLooper()).idle();

        RewardAd ad = new RewardAd(app, "test_unit", "kwr:reward-a",
                new AdOptions.Builder(MediationAdSize.INTERSTITIAL_TYPE_2_3).setEnabled(true).build());
        final List<String> failures = new ArrayList<>();
        ad.setAdListener(new AdStateCallback<RewardAd>() {
            @Override public void notifyState(RewardAd result, boolean fromCache) { failures.add("ready"); }
            @Override public void succeed(AdSource source) { }
            @Override public void fail(MediationAdError error, AdSource source) { failures.add(error.code); }
        });
        ad.load();
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);

        assertEquals("[1004]", failures.toString());
    }
}
