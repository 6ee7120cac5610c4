package com.norvolix.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.SwitchGate;
import com.miletix.filesgo.LocalServer;
import com.norvolix.core.ui.R;
import com.talleren.lib.launchbox.LaunchBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/**
 * Job 28, coin log: for the logged-in account, the coin log (opened as the task header's coin
 * estimate opens it) lists the records the coin server gives, each with its reason and amount.
 */
@RunWith(RobolectricTestRunner.class)
public class AresCoinLogJobTest {

    @Test
    public void coinLogListsTheServersRecords() throws Exception {
        LocalServer server = new LocalServer();
        server.accountServer("S1", "U1", "sid1");
        server.deliver("ares_config.prop", "task_domain=" + server.url + "\n");
        server.answer("/promotion/coin/log", body -> "{\"code\":1,\"message\":\"ok\",\"data\":{\"dataList\":["
                + "{\"reason\":\"Check-in\",\"amount\":30,\"updateTime\":1700000000000},"
                + "{\"reason\":\"Lucky draw\",\"amount\":50,\"updateTime\":1700000100000}]}}");
        Application app = RuntimeEnvironment.getApplication();
        SwitchGate.markAgreed();
        LaunchBox.launchAuto(app);
        server.logIn(app);

        AresCoinLogActivity page = Robolectric.buildActivity(AresCoinLogActivity.class,
                new Intent(app, AresCoinLogActivity.class)).setup().get();
        RecyclerView list = page.findViewById(R.id.ares_coin_log_rv);
        for (int i = 0; i < 50 && list.getChildCount() < 2; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        }
        assertEquals(2, list.getChildCount());
        assertEquals("Lucky draw 50", text(list, 1, R.id.ares_tv_coin_reason) + " " + text(list, 1, R.id.ares_tv_coin_amount));
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
