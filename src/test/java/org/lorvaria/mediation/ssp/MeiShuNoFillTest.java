package org.lorvaria.mediation.ssp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ads.sdk.MediationAdError;
import com.ads.sdk.MediationAdSize;
import com.ads.sdk.AdSource;
import com.ads.sdk.SwitchGate;
import com.talleren.lib.launchbox.LaunchBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorvaria.mediation.core.base.AdStateCallback;
import org.lorvaria.mediation.openapi.AdOptions;
import org.lorvaria.mediation.openapi.RewardAd;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A reward placement on the MeiShu SSP ("sspr") reaches the MeiShu adapter through the mediation
 * started as the app starts it; the SSP has no ad, and the caller hears a no fill (1004).
 */
@RunWith(RobolectricTestRunner.class)
public class MeiShuNoFillTest {

    @Test
    public void sspRewardPlacementAnswersNoFill() {
        Application app = RuntimeEnvironment.getApplication();
        SwitchGate.markAgreed();
        LaunchBox.launchAuto(app);
        shadowOf(Looper.getMainLooper()).idle();

        AdOptions options = new AdOptions.Builder(MediationAdSize.INTERSTITIAL_TYPE_2_3).setEnabled(true).build();
        RewardAd ad = new RewardAd(app, "test_unit", "sspr:test-reward", options);
        final List<String> asked = new ArrayList<>();
        final List<String> failures = new ArrayList<>();
        ad.setAdListener(new AdStateCallback<RewardAd>() {
            @Override public void notifyState(RewardAd result, boolean fromCache) { asked.add("ready"); }
            @Override public void succeed(AdSource source) { asked.add("asked"); }
            @Override public void fail(MediationAdError error, AdSource source) { failures.add(error.code); }
        });
        ad.load();
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);

        assertEquals("[asked]", asked.toString());
        assertEquals("[1004]", failures.toString());
    }
}
