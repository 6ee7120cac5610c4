package com.norvolix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.miletix.filesgo.LocalServer;
import com.norvolix.core.ui.R;
import com.ads.sdk.SwitchGate;
import com.talleren.lib.launchbox.LaunchBox;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Job 28, withdraw: for a logged-in user, the withdraw page shows the balance and levels the coin
 * server gives; submitting the first level sends it with the account, and the page shows the
 * success dialog and the balance the server then answers.
 */
@RunWith(RobolectricTestRunner.class)
public class AresWithdrawJobTest {

    @Test
    public void withdrawSendsTheLevelAndShowsTheNewBalance() throws Exception {
        LocalServer server = new LocalServer();
        server.accountServer("S1", "U1", "sid1");
        server.deliver("ares_config.prop", "task_domain=" + server.url + "\n");
        AtomicInteger coins = new AtomicInteger(5000);
        server.answer("/promotion/task/relation_status", body -> ok("{\"panels\":[{\"name\":\"coin\",\"value\":\"" + coins.get()
                + "\"}],\"status\":{\"withdrawInfo\":{\"daily\":[{\"level\":30,\"level_id\":7}]}}}"));
        server.answer("/promotion/relation_task", body -> {
            coins.set(2000);
            return ok("{\"promotion\":{},\"userInfo\":{\"panels\":[{\"value\":\"2000\"}]},\"submitTaskCode\":1}");
        });
        Application app = RuntimeEnvironment.getApplication();
        SwitchGate.markAgreed();
        LaunchBox.launchAuto(app);
        server.logIn(app);

        AresWithDrawInfoActivity page = Robolectric.buildActivity(AresWithDrawInfoActivity.class,
                new Intent(app, AresWithDrawInfoActivity.class)).setup().get();
        TextView credit = page.findViewById(R.id.ares_tv_credit_value);
        for (int i = 0; i < 50 && !"5000".equals(credit.getText().toString()); i++) {
            idle();
        }
        assertEquals("5000", credit.getText().toString());
        page.findViewById(R.id.ares_btn_submit).performClick();
        for (int i = 0; i < 50 && !"2000".equals(credit.getText().toString()); i++) {
            idle();
        }
        JSONObject withdraw = new JSONObject(new JSONObject(server.requests.get("/promotion/relation_task"))
                .getString("content")).getJSONObject("withdraw");
        assertEquals("S1 30 7", withdraw.getString("withdrawAccount") + " " + withdraw.getInt("withdrawLevel")
                + " " + withdraw.getInt("levelId"));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertEquals("提现成功", ((TextView) done.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2000", credit.getText().toString());
    }

    private static String ok(String data) {
        return "{\"code\":1,\"message\":\"ok\",\"data\":" + data + "}";
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
    }
}
