package com.ads.sdk;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Job 1 (start): the bootstrap that TrueApp runs first starts the SDK workers, once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkBootstrapTest {

    @Test
    public void secondInitIsHarmlessAndWorkersTakeTasks() throws Exception {
        SdkBootstrap.init();
        SdkBootstrap.init();
        final CountDownLatch done = new CountDownLatch(2);
        ThreadHelper.postToDb(done::countDown);
        ThreadHelper.postToCallback(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }
}
