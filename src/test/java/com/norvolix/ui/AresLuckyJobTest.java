package com.norvolix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.ads.sdk.LuckySpinBridge;
import com.ads.sdk.SwitchGate;
import com.miletix.filesgo.LocalServer;
import com.norvolix.core.ui.R;
import com.talleren.lib.launchbox.LaunchBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

/**
 * Job 28, lucky draw: the draw itself runs in the maker's web page (lucky_url, here the test's
 * server); the app opens it for the logged-in account with the account's session cookie, and when
 * the page's script reports a win through the "browserluckyspin" bridge (called here as the page
 * would), shows the coins won and hands the reward back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class AresLuckyJobTest {

    @Test
    public void luckyPageOpensLoggedInAndShowsTheWin() throws Exception {
        LocalServer server = new LocalServer();
        server.accountServer("S1", "U1", "sid1");
        String lucky = server.url + "/lucky/index.html";
        server.deliver("ares_config.prop", "lucky_url=" + lucky + "\nlucky_url_domain=" + server.url + "\n");
        Application app = RuntimeEnvironment.getApplication();
        SwitchGate.markAgreed();
        LaunchBox.launchAuto(app);
        server.logIn(app);

        Activity taskPage = Robolectric.buildActivity(Activity.class).setup().get();
        AresLuckyActivity.start(taskPage, 5, "task");
        AresLuckyActivity page = Robolectric.buildActivity(AresLuckyActivity.class,
                shadowOf(taskPage).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(lucky, shadowOf(web).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(server.url).contains("psu=sid1"));

        ((LuckySpinBridge) shadowOf(web).getJavascriptInterface("browserluckyspin")).luckySpinMoneyEarn(50, true);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Dialog win = ShadowDialog.getLatestDialog();
        assertEquals(String.format(page.getString(R.string.ares_red_packet_sign_glod), 50),
                ((TextView) win.findViewById(R.id.tv_reward_detail_desc)).getText().toString());
        win.findViewById(R.id.tv_continue_do_task).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the reward goes back to the page (receiveReward), then its animation mask comes off, last
        assertEquals("javascript:platform.toggleAnimationMask(false)", shadowOf(web).getLastLoadedUrl());
    }
}
