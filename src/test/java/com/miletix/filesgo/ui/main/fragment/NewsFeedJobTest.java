package com.miletix.filesgo.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ads.sdk.AssetFileReader;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ScreenFlow;
import com.miletix.filesgo.ui.main.MainActivity;
import com.talleren.lib.launchbox.LaunchBox;
import com.telbetec.newera.feed.HawkeyeFeedDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Job 17, news feed: with the cloud's feed switch on (b_d_f_n.prop, delivered as the cloud
 * config's updated copy of the file), the home shows the news tab; entering it opens the feed,
 * which asks the content SDK for news and, with no content served, shows the retry state; the
 * bottom bar shows the news tab selected.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedJobTest {

    @Test
    public void newsTabAsksForNewsAndShowsRetryWithoutContent() throws Exception {
        AssetFileReader.setFileResolver((context, name) -> "b_d_f_n.prop".equals(name)
                ? new ByteArrayInputStream("juhe_total_controll_switch=1\nma.fe.co.ty=news\n"
                        .getBytes(StandardCharsets.UTF_8)) : null);
        ScreenFlow.agreedStart();
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(2);
        View newsTab = main.findViewById(R.id.cl_news_tab);
        assertEquals(View.VISIBLE, newsTab.getVisibility());

        newsTab.performClick();
        idle(3);
        assertTrue(newsTab.isSelected());

        // The feed's pages live in the feed tab's own (child) fragment manager.
        BaiduNewsFragment news = null;
        for (Fragment fragment : feedPages(main)) {
            if (fragment instanceof BaiduNewsFragment) {
                news = (BaiduNewsFragment) fragment;
            }
        }
        assertNotNull(news);
        View page = news.getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.error_status).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_retry).getVisibility());
        assertEquals(app.getString(R.string.news_try_again),
                ((TextView) page.findViewById(R.id.tv_status_text)).getText().toString());
        assertTrue(((android.view.ViewGroup) page.findViewById(R.id.fl_native_ad_container)).getChildCount() > 0);
    }

    /** The feed's detail page stays open while its screen is only stopped (the app sent to the background). */
    @Test
    public void feedDetailStaysOpenWhenTheScreenStops() throws Exception {
        ScreenFlow.agreedStart();
        LaunchBox.launchAuto(RuntimeEnvironment.getApplication());
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        HawkeyeFeedDetailFragment detail = new HawkeyeFeedDetailFragment();
        Bundle args = new Bundle();
        args.putString("main_feed_url_extra_t", "http://127.0.0.1/news");
        detail.setArguments(args);
        List<String> heard = new ArrayList<>();
        detail.listener = () -> heard.add("close");
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, detail).commitNow();
        screen.pause().stop();
        assertEquals("[]", heard.toString());
    }

    /** The pages of the feed tab (CommonFeedFragment), held by its child fragment manager. */
    static List<Fragment> feedPages(FragmentActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommonFeedFragment) {
                return fragment.getChildFragmentManager().getFragments();
            }
        }
        return Collections.emptyList();
    }

    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
    }
}
