package com.norvolix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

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
 * Job 28, withdraw as a guest: the account server names a guest after its number ("Guest S1");
 * submitting a withdrawal asks the guest to bind WeChat first and sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AresWithdrawGuestTest {

    @Test
    public void aGuestIsAskedToBindWechatBeforeAWithdrawal() throws Exception {
        LocalServer server = new LocalServer();
        server.accountServer("S1", "U1", "sid1", "Guest S1");
        server.deliver("ares_config.prop", "task_domain=" + server.url + "\n");
        server.answer("/promotion/task/relation_status", body -> "{\"code\":1,\"message\":\"ok\",\"data\":{\"panels\":[{\"name\":\"coin\","
                + "\"value\":\"5000\"}],\"status\":{\"withdrawInfo\":{\"daily\":[{\"level\":30,\"level_id\":7}]}}}}");
        Application app = RuntimeEnvironment.getApplication();
        SwitchGate.markAgreed();
        LaunchBox.launchAuto(app);
        server.logIn(app);

        AresWithDrawInfoActivity page = Robolectric.buildActivity(AresWithDrawInfoActivity.class,
                new Intent(app, AresWithDrawInfoActivity.class)).setup().get();
        TextView credit = page.findViewById(R.id.ares_tv_credit_value);
        for (int i = 0; i < 50 && !"5000".equals(credit.getText().toString()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        }
        page.findViewById(R.id.ares_btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请绑定微信", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        assertFalse(server.requests.containsKey("/promotion/relation_task"));
    }
}
