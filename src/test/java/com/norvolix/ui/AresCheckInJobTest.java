package com.norvolix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.ExchangeRewardDialog;
import com.ads.sdk.SwitchGate;
import com.miletix.filesgo.LocalServer;
import com.miletix.filesgo.ScreenFlow;
import com.norvolix.core.ui.R;
import com.miletix.filesgo.ui.main.MainActivity;
import com.talleren.lib.launchbox.LaunchBox;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Job 28: with the coin tasks switched on (ares_config.prop, delivered as the cloud's copy, with
 * the coin servers at the test's own server), the home's task tab opens the task page, which logs
 * in, finds today not signed, checks in, shows the award the server gives and the coin total the
 * server then answers; the header's button then exchanges coins for VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class AresCheckInJobTest {

    @Test
    public void checkInShowsTheCoinsTheServerAdds() throws Exception {
        LocalServer server = new LocalServer();
        server.accountServer("S1", "U1", "sid1");
        server.deliver("ares_config.prop", "switch=1\nsign_switch=1\ntask_domain=" + server.url
                + "\nactivity_domain=" + server.url + "\n");
        AtomicBoolean signed = new AtomicBoolean();
        server.answer("/promotion/home", body -> ok("{\"taskInfo\":[],\"userInfo\":{\"panels\":[{\"name\":\"coin\",\"value\":\""
                + (signed.get() ? 130 : 100) + "\"}]}}"));
        server.answer("/v1/signin/get", body -> ok("{\"awards\":[[{\"value\":30}],[{\"value\":40}]],\"count\":"
                + (signed.get() ? 1 : 0) + ",\"signed\":" + signed.get() + ",\"doubled\":true}"));
        server.answer("/v1/signin/signin", body -> {
            signed.set(true);
            return ok("{\"award\":[{\"type\":\"coin\",\"value\":30}]}");
        });
        server.deliver("pay_config.prop", "base_url=" + server.url + "/\n");
        server.answer("/v1/goods/", body -> "{\"data\":\"[{\\\"equityId\\\":\\\"1020\\\",\\\"goods\\\":[{\\\"goodsId\\\":\\\"9\\\",\\\"goldPrice\\\":\\\"100\\\"}]}]\"}");
        server.answer("/promotion/exchange", body -> ok("{\"name\":\"VIP 7 days\",\"serverTime\":1,\"usefulAmount\":30,\"expendAmount\":100}"));
        ScreenFlow.agreedStart();
        LaunchBox.launchAuto(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(2);
        main.findViewById(com.miletix.filesgo.R.id.cl_main_task).performClick();
        for (int i = 0; i < 10 && !"130".equals(coins(main)); i++) {
            idle(1);
        }

        Dialog award = ShadowDialog.getLatestDialog();
        assertTrue(award.isShowing());
        assertEquals(String.format(main.getString(R.string.ares_red_packet_sign_glod), 30),
                ((TextView) award.findViewById(R.id.tv_reward_detail_desc)).getText().toString());
        assertEquals("130", coins(main));
        assertTrue(server.cookies.get("/v1/signin/signin").startsWith("psu=sid1;pmc="));

        // The header's button (the cloud's text, "兑换VIP") is taken by the app's task-page
        // delegate (VipPurchaseWindow): it exchanges the coins for the VIP goods the pay server
        // lists, the coin server takes the exchange and the page shows what was won.
        TextView button = main.findViewById(R.id.tv_withdraw_cash);
        assertEquals("兑换VIP", button.getText().toString());
        button.performClick();
        for (int i = 0; i < 10 && !(ShadowDialog.getLatestDialog() instanceof ExchangeRewardDialog); i++) {
            idle(1);
        }
        assertTrue("the coin server took the exchange", server.requests.containsKey("/promotion/exchange"));
        assertEquals("{\"goodsId\":9}", new JSONObject(server.requests.get("/promotion/exchange")).getString("exchange"));
        Dialog won = ShadowDialog.getLatestDialog();
        assertTrue(won.isShowing());
        assertEquals(main.getString(com.miletix.filesgo.R.string.exchange_reward, "VIP 7 days"),
                ((TextView) won.findViewById(com.miletix.filesgo.R.id.tv_tips)).getText().toString());
    }

    /** The coin server is busy at the first ask for the task list: the page asks again and shows the list. */
    @Test
    public void taskListComesUpAfterTheServerWasBusyOnce() throws Exception {
        LocalServer server = new LocalServer();
        server.accountServer("S1", "U1", "sid1");
        server.deliver("ares_config.prop", "switch=1\ntask_domain=" + server.url + "\nactivity_domain=" + server.url + "\n");
        AtomicInteger asked = new AtomicInteger();
        server.answer("/promotion/home", body -> asked.incrementAndGet() == 1 ? "{\"code\":50000,\"message\":\"busy\"}"
                : ok("{\"taskInfo\":[],\"userInfo\":{\"panels\":[{\"name\":\"coin\",\"value\":\"100\"}]}}"));
        ScreenFlow.agreedStart();
        LaunchBox.launchAuto(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(2);
        main.findViewById(com.miletix.filesgo.R.id.cl_main_task).performClick();
        for (int i = 0; i < 10 && !"100".equals(coins(main)); i++) {
            idle(1);
        }
        assertEquals("100", coins(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ares_task_recycle_view).getVisibility());
    }

    /** The check-in page's 17 days: the last row (days 16, 17) runs right to left, padded to the row's right end. */
    @Test
    public void checkInRecordPadsTheLastReversedRow() throws Exception {
        LocalServer server = new LocalServer();
        server.accountServer("S1", "U1", "sid1");
        server.deliver("ares_config.prop", "task_domain=" + server.url + "\n");
        server.answer("/promotion/task/relation_status", body -> ok("{\"status\":{\"done\":3,\"rate\":100,\"withdrawInfo\":{\"daily\":["
                + "{\"level\":100,\"login_days\":7,\"type\":\"brisk\"},{\"level\":300,\"login_days\":17,\"type\":\"brisk\"}]}}}"));
        SwitchGate.markAgreed();
        LaunchBox.launchAuto(RuntimeEnvironment.getApplication());
        server.logIn(RuntimeEnvironment.getApplication());
        AresCheckInRecordActivity page = Robolectric.buildActivity(AresCheckInRecordActivity.class).setup().get();
        RecyclerView grid = page.findViewById(R.id.rv_check_in_record);
        for (int i = 0; i < 10 && grid.getAdapter().getItemCount() == 0; i++) {
            idle(1);
        }
        assertEquals(20, grid.getAdapter().getItemCount());
    }

    /** A check-in status whose levels hold no check-in reward still fills the page's active tip. */
    @Test
    public void checkInRecordWithoutRewardLevelsStillShowsTheActiveTip() throws Exception {
        LocalServer server = new LocalServer();
        server.accountServer("S1", "U1", "sid1");
        server.deliver("ares_config.prop", "task_domain=" + server.url + "\n");
        server.answer("/promotion/task/relation_status", body -> ok("{\"status\":{\"done\":3,\"rate\":100,\"withdrawInfo\":{\"daily\":["
                + "{\"level\":100,\"login_days\":7,\"type\":\"task\"}]}}}"));
        SwitchGate.markAgreed();
        LaunchBox.launchAuto(RuntimeEnvironment.getApplication());
        server.logIn(RuntimeEnvironment.getApplication());
        AresCheckInRecordActivity page = Robolectric.buildActivity(AresCheckInRecordActivity.class).setup().get();
        TextView tip = page.findViewById(R.id.tv_active_tip);
        String completed = page.getString(R.string.ares_check_in_task_completed);
        for (int i = 0; i < 10 && !completed.contentEquals(tip.getText()); i++) {
            idle(1);
        }
        assertEquals(completed, tip.getText().toString());
    }

    private static String coins(MainActivity main) {
        TextView total = main.findViewById(R.id.tv_coin_total);
        return total == null ? null : total.getText().toString();
    }

    private static String ok(String data) {
        return "{\"code\":1,\"message\":\"ok\",\"data\":" + data + "}";
    }

    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        }
    }
}
