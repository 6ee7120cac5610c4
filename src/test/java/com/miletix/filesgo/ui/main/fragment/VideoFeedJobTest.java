package com.miletix.filesgo.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ads.sdk.AssetFileReader;
import com.talleren.lib.launchbox.LaunchBox;
import com.galmera.locker.sdk.AppStateChecker;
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
 * Job 17, video feed: with the cloud's feed switch on and the feed set to the draw video (type 1),
 * the home's feed tab shows the content SDK's draw page, which the app's own widget factory
 * builds; it asks for videos and, with no content served, the page (DrawFragment) shows its error view.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedJobTest {

    @Test
    public void videoTabShowsDrawPageWithErrorWithoutContent() throws Exception {
        AssetFileReader.setFileResolver((context, name) -> "b_d_f_n.prop".equals(name)
                ? stream("juhe_total_controll_switch=1\nma.fe.co.ty=video\nma.fe.vi.ty=1\n") : null);
        ScreenFlow.agreedStart();
        LaunchBox.launchAuto(RuntimeEnvironment.getApplication());
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(2);
        // The content SDK starts on a background thread; the user taps the tab once it is up.
        for (int i = 0; i < 100 && !AppStateChecker.contentSdkReady; i++) {
            idle(1);
        }
        View feedTab = main.findViewById(R.id.cl_news_tab);
        assertEquals(View.VISIBLE, feedTab.getVisibility());

        feedTab.performClick();
        idle(5);

        Fragment draw = null;
        for (Fragment fragment : NewsFeedJobTest.feedPages(main)) {
            if (fragment instanceof com.bytedance.sdk.dp.proguard.s.f.Host) {
                draw = fragment;
            }
        }
        assertNotNull(draw);
        View page = draw.getView();
        assertNotNull(page);
        View error = page.findViewById(com.bytedance.sdk.dp.R.id.ttdp_draw_error_view);
        assertEquals(View.VISIBLE, error.getVisibility());
    }

    private static ByteArrayInputStream stream(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
    }
}
