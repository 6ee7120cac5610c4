package com.miletix.filesgo.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ads.sdk.SettingCheckHolder;
import com.ads.sdk.SwitchGate;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.about.AboutUsActivity;
import com.miletix.filesgo.ui.main.MainActivity;
import com.miletix.filesgo.ui.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/** Job 19: settings, entered from the "me" tab of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void settingsFromMyTab() throws Exception {
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        SwitchGate.markAgreed();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the accessibility guide that the home screen offers first
        }
        main.findViewById(R.id.cl_my_tab).performClick();
        idle();
        main.findViewById(R.id.my_setting_title).performClick();
        SettingActivity settings = start(SettingActivity.class);

        // The personalised-ads switch is on by default; a tap turns it off and keeps it.
        assertTrue(SettingCheckHolder.isPersonalAdEnabled(app));
        row(settings, R.string.string_personal_ad).performClick();
        assertFalse(SettingCheckHolder.isPersonalAdEnabled(app));

        // The privacy policy opens in the app's web page, from the page that ships with the app.
        row(settings, R.string.string_privacy_policy).performClick();
        WebActivity web = start(WebActivity.class);
        assertEquals(app.getString(R.string.policy_url),
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(app.getAssets().open("privacy_policy.html").read() > 0);

        row(settings, R.string.string_about_us).performClick();
        AboutUsActivity about = start(AboutUsActivity.class);
        assertEquals(String.format(app.getString(R.string.about_app_version), "1.0.0.1602"),
                ((TextView) about.findViewById(R.id.app_version)).getText().toString());
    }

    private <T extends Activity> T start(Class<T> cls) {
        idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, next).setup().get();
        idle();
        return activity;
    }

    /** The clickable row that shows the given title. */
    private static View row(Activity activity, int title) {
        View view = find(activity.findViewById(R.id.rlv), activity.getString(title));
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    }
}
