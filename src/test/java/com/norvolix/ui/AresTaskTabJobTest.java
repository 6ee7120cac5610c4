package com.norvolix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ads.sdk.AccountHelper;
import com.ads.sdk.AssetFileReader;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ScreenFlow;
import com.miletix.filesgo.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/**
 * Job 28 (coins), entered as the program does: with the coin switch on (ares_config.prop, as the
 * cloud config's copy), the home shows the task tab; its page signs in silently first, and as the
 * account server refuses (it is not rebuilt), after its retries the page shows its retry view in
 * place of the task list, and no account is logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class AresTaskTabJobTest {

    @Test
    public void taskTabShowsRetryWhenTheSignInIsRefused() throws Exception {
        AssetFileReader.setFileResolver((context, name) -> "ares_config.prop".equals(name)
                ? new ByteArrayInputStream("switch=1\n".getBytes(StandardCharsets.UTF_8)) : null);
        ScreenFlow.agreedStart();
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View taskTab = main.findViewById(R.id.cl_main_task);
        assertEquals(View.VISIBLE, taskTab.getVisibility());

        taskTab.performClick();
        View retry = null;
        for (int i = 0; i < 600 && (retry == null || retry.getVisibility() != View.VISIBLE); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            retry = main.findViewById(R.id.ares_task_exception_view);
        }
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ares_task_recycle_view).getVisibility());
        assertFalse(AccountHelper.isLoggedIn(app));
    }
}
