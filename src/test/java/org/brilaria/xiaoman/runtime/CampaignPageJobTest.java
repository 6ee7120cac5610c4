package org.brilaria.xiaoman.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.ads.sdk.AdWebView;
import com.ads.sdk.AppContext;
import com.ads.sdk.CampaignFragment;
import com.miletix.filesgo.ScreenFlow;
import com.talleren.lib.launchbox.LaunchBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Job 29, the campaign page: opened as the home screen's floating entrance opens it, it loads the
 * campaign page for its placement; the page's bridge asks for a reward video and a banner, no ad
 * network fills, and the page's own callbacks hear the error (log type 11) for each request.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignPageJobTest {
    private String placeId;
    private FragmentActivity activity;
    private CampaignFragment page;

    @Test
    public void pageAsksForARewardVideoAndHearsTheNoFill() throws Exception {
        openPage();
        AdWebView web = page.webView;
        String homePage = shadowOf(web).getLastLoadedUrl();
        assertTrue(homePage, homePage.startsWith(com.ads.sdk.AdConfig.testBaseUrl + com.ads.sdk.AdConfig.requestPath));
        assertTrue(homePage, homePage.contains("placeId=" + placeId));

        // The page asks for a reward video through its bridge, naming its callback.
        callBridge("showAd", "{\"requestId\":\"req-7\",\"adType\":\"1\",\"pid\":\"p1\"}", "onVideo");
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }

        String call = shadowOf(web).getLastLoadedUrl();
        assertTrue(call, call.startsWith("javascript:onVideo({"));
        assertTrue(call, call.contains("\"requestId\":\"req-7\""));
        assertTrue(call, call.contains("\"logType\":11"));
        // The error ends the page's video request: a later event is not sent to it.
        page.setVideoLoad("req-8");
        assertEquals(call, shadowOf(web).getLastLoadedUrl());

        // A bottom banner ("4") asked for the same way ends in the page's banner callback.
        callBridge("showBanner", "{\"requestId\":\"req-9\",\"adType\":\"4\",\"pid\":\"p2\"}", "onBanner");
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
        String banner = shadowOf(web).getLastLoadedUrl();
        assertTrue(banner, banner.startsWith("javascript:onBanner({") && banner.contains("\"requestId\":\"req-9\""));
        assertTrue(banner, banner.contains("\"logType\":11"));
    }

    /** A banner and a reward video on two sources, neither filling: one error for each load, not one per source. */
    @Test
    public void loadThatFailsOnEachSourceIsReportedOnce() throws Exception {
        openPage();
        List<String> errors = new ArrayList<>();
        CampaignFragment probe = new CampaignFragment() {
            @Override public void setBannerError(String ad) { errors.add("banner " + ad); }
            @Override public void setVideoError(String ad) { errors.add("video " + ad); }
        };
        AdEventListener listener = new AdEventListener(new WeakReference<>(probe),
                new WeakReference<>((CampaignAdFragment) activity.getSupportFragmentManager().getFragments().get(0)));
        new BannerAdLoader(activity, "1103913606", "bdne:946034439,bdne:946034514", "req-b").loadAd(new FrameLayout(activity), listener);
        new RewardVideoLoader(activity, "1103913605", "sspr:946034421,sspr:946034422", "req-v").loadAd(listener);
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);
        assertEquals("[banner req-b, video req-v]", errors.toString());
    }

    /** A back handler the page arms takes one back press; the next one leaves the page. */
    @Test
    public void armedBackHandlerTakesOneBackPress() throws Exception {
        openPage();
        callBridge("openIntercept", "", "onBack");
        shadowOf(Looper.getMainLooper()).idle();

        activity.onBackPressed();
        assertEquals("javascript:onBack()", shadowOf(page.webView).getLastLoadedUrl());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Turning the phone recreates the page: one campaign page stays, under one host, not two. */
    @Test
    public void turnedPhoneKeepsOneCampaignPage() throws Exception {
        openPage();
        FragmentActivity turned = Robolectric.buildActivity(CampaignAdActivity.class, activity.getIntent())
                .setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, turned.getSupportFragmentManager().getFragments().size());
        CampaignAdFragment host = (CampaignAdFragment) turned.getSupportFragmentManager().getFragments().get(0);
        assertEquals(1, host.getChildFragmentManager().getFragments().size());
    }

    private void openPage() throws Exception {
        ScreenFlow.agreedStart();
        Application app = RuntimeEnvironment.getApplication();
        LaunchBox.launchAuto(app);
        shadowOf(Looper.getMainLooper()).idle();
        // FloatingEntranceHelper.FloatingClickAction's start of the page, from the home activity.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        placeId = AdConfig.instance.placeIdOf2(CampaignEntrance.HOME_FLOAT_1);
        CampaignAdActivity.Launcher.start(home, AppContext.getAppId(), placeId, CampaignEntrance.HOME_FLOAT_1, Color.LTGRAY);
        Intent started = shadowOf(home).getNextStartedActivity();
        activity = (FragmentActivity) ScreenFlow.show(started);
        CampaignAdFragment host = (CampaignAdFragment) activity.getSupportFragmentManager().getFragments().get(0);
        page = (CampaignFragment) host.getChildFragmentManager().getFragments().get(0);
    }

    /** What the page's script does: bxad.postMessage(method, params, callback). */
    private void callBridge(String method, String params, String callback) throws Exception {
        Object bridge = shadowOf(page.webView).getJavascriptInterface("bxad");
        Method post = bridge.getClass().getMethod("postMessage", String.class, String.class, String.class);
        post.setAccessible(true);
        post.invoke(bridge, method, params, callback);
    }
}
