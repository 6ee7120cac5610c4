package com.dranetix.av.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.AntiVirusManager;
import com.ads.sdk.SwitchGate;
import com.dranetix.av.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/**
 * Job 6, the result page's "ignore": a threat that the fast scan found is ignored from its card's
 * details; it leaves the page and the scan results, and the next scan no longer reports it (the
 * engine keeps it in its ignore list).
 */
@RunWith(RobolectricTestRunner.class)
public class AntivirusIgnoreTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void ignoredThreatIsNotReportedAgain() throws Exception {
        SwitchGate.markAgreed();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        AntivirusJobTest.installNamedVirus(app);
        AntiVirusManager.resetScanTimeFlag();

        Activity page = fastScan();
        assertEquals(1, AntiVirusManager.getScanInfoCount());
        View name = find(page.getWindow().getDecorView(), "Bank Helper");
        assertNotNull("the result page lists the threat", name);
        while (!(name.getParent() instanceof RecyclerView)) {
            name = (View) name.getParent();
        }
        name.performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_av_malware_ignore).performClick();
        idle(2);
        assertEquals(0, AntiVirusManager.getScanInfoCount());
        page.finish();

        // The next scan passes the ignored app over.
        fastScan();
        assertEquals(0, AntiVirusManager.getScanInfoCount());
        assertTrue(AntiVirusManager.getLastScanTime() > 0);
    }

    /** Runs the fast scan as the menu starts it and brings up the result page it opens. */
    private Activity fastScan() throws InterruptedException {
        AntiVirusFastScanActivity.start(app, "Menu", "");
        Activity scan = show(AntiVirusFastScanActivity.class);
        idle(15);
        assertTrue(scan.isFinishing());
        return show(AntivirusResultActivity.class);
    }

    private Activity show(Class<? extends Activity> expected) throws InterruptedException {
        idle(1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && intent.getComponent().getClassName().endsWith("CrashUploadActivity")) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no activity started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle(1);
        return activity;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            Thread.sleep(400);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
    }
}
