package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The network boost's result: no ping means no network; under 10 ms a speed-up of 5-26%, else 10-31%. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkTipProviderTest {

    @Test
    public void resultFollowsThePing() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        NetworkTipProvider tips = NetworkTipProvider.getInstance();

        assertEquals(app.getString(com.miletix.filesgo.R.string.no_network), tips.getSpeedUpText(0f, 5));
        assertEquals(app.getString(com.miletix.filesgo.R.string.check_network_tip), tips.getNetworkTipText(0f));
        assertEquals(app.getString(com.miletix.filesgo.R.string.network_good), tips.getNetworkTipText(5f));
        assertEquals(app.getString(com.miletix.filesgo.R.string.network_fine), tips.getNetworkTipText(30f));
        assertEquals(app.getString(com.miletix.filesgo.R.string.network_fine), tips.getNetworkTipText(80f));

        Pattern percent = Pattern.compile(Pattern.quote(app.getString(com.miletix.filesgo.R.string.speed_up_network, "#"))
                .replace("#", "\\E(\\d+)\\Q") + "%");
        for (int apps = 1; apps <= 40; apps++) {
            Matcher fast = percent.matcher(tips.getSpeedUpText(5f, apps));
            Matcher slow = percent.matcher(tips.getSpeedUpText(30f, apps));
            assertTrue(fast.matches() && slow.matches());
            int fastUp = Integer.parseInt(fast.group(1));
            int slowUp = Integer.parseInt(slow.group(1));
            assertTrue(fastUp + "%", fastUp >= 5 && fastUp <= 26);
            assertTrue(slowUp + "%", slowUp >= 10 && slowUp <= 31);
        }
    }
}
