package com.talleren.lib.launchbox;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Job 1: start-up modules run only after agreement, dependencies first, pending ones later. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LaunchBoxTest {

    static final List<String> log = new ArrayList<>();
    static boolean ready;
    static boolean cloudLoaded;
    static int completions;

    public static class Base extends Launcher {
        @SuppressWarnings("unchecked")
        @Override
        public Class<? extends Launcher>[] getDependencies() {
            return new Class[0];
        }

        @Override
        public boolean canLaunch(Context context) {
            log.add(getKey());
            return true;
        }

        @Override
        public boolean isCritical() {
            return false;
        }

        @Override
        public String getKey() {
            return "base";
        }
    }

    public static class NeedsBase extends Base {
        @SuppressWarnings("unchecked")
        @Override
        public Class<? extends Launcher>[] getDependencies() {
            return new Class[]{Base.class};
        }

        @Override
        public boolean isCritical() {
            return true;
        }

        @Override
        public String getKey() {
            return "needsBase";
        }
    }

    public static class NeedsCloud extends Base {
        @Override
        public boolean canLaunch(Context context) {
            return cloudLoaded && super.canLaunch(context);
        }

        @Override
        public String getKey() {
            return "cloud";
        }
    }

    @Test
    public void modulesRunAfterAgreementInDependencyOrder() {
        Context context = RuntimeEnvironment.getApplication();
        LaunchBox.register(new NeedsBase());
        LaunchBox.register(new Base());
        LaunchBox.register(new NeedsCloud());
        LaunchBox.setCallback(new LaunchBox.LaunchCallback() {
            @Override
            public boolean isReady() {
                return ready;
            }

            @Override
            public boolean shouldSkip(Class<? extends Activity> clazz) {
                return false;
            }

            @Override
            public void onLaunch(Context context) {
            }

            @Override
            public void onComplete() {
                completions++;
            }
        });

        LaunchBox.launchAuto(context);
        assertEquals(0, log.size());

        ready = true;
        LaunchBox.launchAuto(context);
        assertEquals("[base, needsBase]", log.toString());
        assertEquals(0, completions);

        cloudLoaded = true;
        LaunchBox.launchPending(context);
        assertEquals("[base, needsBase, cloud]", log.toString());
        assertEquals(1, completions);
    }
}
