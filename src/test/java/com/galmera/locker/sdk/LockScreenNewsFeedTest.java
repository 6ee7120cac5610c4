package com.galmera.locker.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ads.sdk.AssetFileReader;
import com.galmera.locker.LockScreenJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/**
 * Job 16, the lock screen's news: with the locker's show type set to the content SDK's feed (7),
 * the lock screen shows the SDK's one-tab news list, which the app's widget factory builds; it asks
 * for news and, with none served, shows its no-update notice.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenNewsFeedTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void lockScreenShowsNewsListWithNoUpdateNotice() throws Exception {
        AssetFileReader.setFileResolver((context, name) -> "locker_cg.prop".equals(name)
                ? new ByteArrayInputStream("locker.show.type=7\n".getBytes(StandardCharsets.UTF_8)) : null);
        Intent locker = LockScreenJobTest.screenOff(app);
        assertNotNull(locker);
        AppCompatActivity screen = (AppCompatActivity) Robolectric.buildActivity(SLPowerActivity.class, locker).setup().get();
        idle(5);

        Fragment news = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.bytedance.sdk.dp.proguard.s.f.Host) {
                news = fragment;
            }
        }
        assertNotNull(news);
        View page = news.getView();
        assertNotNull(page);
        // The notice is shown for a moment and hidden again; its text stays.
        assertEquals(app.getString(com.bytedance.sdk.dp.R.string.ttdp_news_no_update_toast_text),
                ((TextView) page.findViewById(com.bytedance.sdk.dp.R.id.ttdp_news_error_toast_text)).getText().toString());
    }

    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
    }
}
