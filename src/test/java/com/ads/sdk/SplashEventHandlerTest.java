package com.ads.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The splash ad's event proxy: shows and clicks pass through, a skip or the countdown's end dismisses once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashEventHandlerTest {

    private final List<String> heard = new ArrayList<>();
    private final List<String> dismissed = new ArrayList<>();

    /** Wires the handler as AbstractSplashAd.setEventListener and onAdDismissed do. */
    private SplashEventListener wire() {
        SplashEventListener target = new SplashEventListener() {
            public void onShow() { heard.add("show"); }
            public void onClick() { heard.add("click"); }
            public void onSkip() { heard.add("skip"); }
            public void onAutoFinish() { heard.add("autoFinish"); }
        };
        final SplashEventHandler handler = new SplashEventHandler(target);
        handler.setListener(method -> {
            dismissed.add(method.getName());
            handler.dispatchEvent(method);
            handler.release();
        });
        return (SplashEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{SplashEventListener.class}, handler);
    }

    @Test
    public void skipDismissesOnceAndSilencesTheRest() {
        SplashEventListener ad = wire();
        ad.onShow();
        ad.onClick();
        ad.onSkip();
        ad.onClick();
        ad.onAutoFinish();
        assertEquals(Arrays.asList("show", "click", "skip"), heard);
        assertEquals(Arrays.asList("onSkip"), dismissed);
    }

    @Test
    public void countdownEndReachesTheScreenAsAutoFinish() {
        SplashEventListener ad = wire();
        ad.onAutoFinish();
        assertEquals(Arrays.asList("autoFinish"), heard);
        assertEquals(Arrays.asList("onAutoFinish"), dismissed);
    }
}
