package com.norvolix.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.miletix.filesgo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The coin log, opened as the task page's coin counter opens it, asks the coin server for
 * the first page of records; the server is not there, so the page shows the network-retry notice
 * in place of the list, and tapping it asks again.
 */
@RunWith(RobolectricTestRunner.class)
public class AresCoinLogRetryTest {

    @Test
    public void coinLogShowsRetryWhenTheCoinServerDoesNotAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AresCoinLogActivity page = Robolectric.buildActivity(AresCoinLogActivity.class,
                new Intent(app, AresCoinLogActivity.class)).setup().get();
        TextView notice = page.findViewById(R.id.ares_tv_empty);
        String retry = app.getString(R.string.ares_common_error_network_retry);
        for (int i = 0; i < 100 && notice.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals(retry, notice.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.ares_coin_log_refresh_layout).getVisibility());

        notice.performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ares_coin_log_pro).getVisibility());
    }
}
