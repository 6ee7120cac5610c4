package org.lorvaria.mediation.openapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.ads.sdk.AbstractAdLoadWorker;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.MediationAdSize;
import com.ads.sdk.AdSource;
import com.ads.sdk.AssetFileReader;
import com.ads.sdk.SwitchGate;
import com.talleren.lib.launchbox.LaunchBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorvaria.mediation.core.base.AdStateCallback;
import org.lorvaria.mediation.core.base.BaseAdParameter;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A native placement on each native adapter that App lists (Kuaishou native, express and draw
 * video, Pangle draw and draw express, Baidu express, MeiShu splash native) reaches that adapter
 * through the mediation started as the app starts it; the network has no ad, and the caller hears
 * a no fill (1004). Baidu's no-fill callback (onNoAd) is left empty in its adapter, so that load
 * ends when the mediation's wait runs out (1005). A native request advertises deep links as the
 * config allows them, whatever its cache setting.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeNoFillTest {

    @Test
    public void eachNativeAdapterIsAskedAndAnswersNoFill() {
        // The ad networks' app ids, as the cloud config's copy of hulk_ad_config.prop gives them.
        AssetFileReader.setFileResolver((context, name) -> "hulk_ad_config.prop".equals(name)
                ? new ByteArrayInputStream(("com.kwad.sdk.appKey=test-kw\ncom.pangolin.sdk.appKey=test-pl\n"
                + "com.baidu.sdk.appkey=test-bd\n").getBytes(StandardCharsets.UTF_8)) : null);
        Application app = RuntimeEnvironment.getApplication();
        SwitchGate.markAgreed();
        LaunchBox.launchAuto(app);
        shadowOf(Looper.getMainLooper()).idle();
        // A screen in front, which the express and Baidu loaders take their activity from.
        Robolectric.buildActivity(Activity.class).setup();

        List<String> results = new ArrayList<>();
        for (String source : new String[]{"kw", "kwne", "kwd", "pldn", "plnde", "bdne", "spsn"}) {
            AdRequestConfig config = new AdRequestConfig.AdRequestConfigBuilder(MediationAdSize.INTERSTITIAL_TYPE_2_3).build();
            NativeAdLoader loader = new NativeAdLoader(app, "test_native_" + source, source + ":9001", config);
            final List<String> events = new ArrayList<>();
            loader.setAdListener(new AdStateCallback<MediationNativeAd>() {
                @Override public void notifyState(MediationNativeAd result, boolean fromCache) { events.add("ready"); }
                @Override public void succeed(AdSource adSource) { events.add("asked"); }
                @Override public void fail(MediationAdError error, AdSource adSource) { events.add(error.code); }
            });
            loader.load();
            shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);
            results.add(source + events);
        }

        assertEquals("[kw[asked, 1004], kwne[asked, 1004], kwd[asked, 1004], pldn[asked, 1004], "
                + "plnde[asked, 1004], bdne[asked, 1005], spsn[asked, 1004]]", results.toString());
    }

    @Test
    public void requestAdvertisesDeepLinksWhateverTheCacheSetting() {
        final List<Boolean> deepLink = new ArrayList<>();
        AdRequestConfig config = new AdRequestConfig.AdRequestConfigBuilder(MediationAdSize.NATIVE_TYPE_156_100)
                .setAdCount(1).setCacheEnabled(false).build();
        new com.ads.sdk.NativeAdLoader(RuntimeEnvironment.getApplication(), "test_native_pldn", "pldn:9001", config) {
            @Override
            public AbstractAdLoadWorker createNativeAdapter(Context ctx, AdRequestConfig c, BaseAdParameter adInfo) {
                deepLink.add(adInfo.isSupportDeepLink);
                return super.createNativeAdapter(ctx, c, adInfo);
            }
        };
        assertEquals("[true]", deepLink.toString());
    }
}
