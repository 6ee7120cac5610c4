package com.dranetix.av.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.ads.sdk.AntiVirusManager;
import com.ads.sdk.AssetFileReader;
import com.ads.sdk.CacheFiles;
import com.ads.sdk.ScanNotifier;
import com.ads.sdk.SwitchGate;
import com.dranetix.av.R;
import com.dranetix.av.lib.bean.AvInfo;
import com.dranetix.av.lib.helper.RealTimeProtectionHelper;
import com.miletix.filesgo.HomeCards;
import com.miletix.filesgo.service.BackgroundService;
import com.miletix.filesgo.ui.result.ResultCommonTransitionActivity;
import com.notification.scene.NotificationSceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Job 6, antivirus: the first fast scan shows the disclaimer; going on, the engine's fast scan
 * (AntiVirusManager -> AvScanCoordinator -> AvScanner) walks the installed apps, the local virus
 * database names one of them, and with real-time protection off that is a second issue, so the
 * result page opens with both; "resolve all" asks the system to uninstall the app and, once it is
 * gone, turns the protection on; the page then hands on to the result.
 */
@RunWith(RobolectricTestRunner.class)
public class AntivirusJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void fastScanFindsVirusAndProtectionOffAndFixesThem() throws Exception {
        SwitchGate.markAgreed();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        // No network: the cloud scan fails at once and the local virus database decides.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        PackageInfo pkg = installNamedVirus(app);
        assertTrue(RealTimeProtectionHelper.needsRealTimeProtectionAdvice(app));

        AntiVirusFastScanActivity.start(app, "Menu", "");
        next(AvDisclaimerActivity.class).get().findViewById(R.id.disclaimer_continue_btn).performClick();
        Activity scan = next(AntiVirusFastScanActivity.class).get();
        idle(15);
        assertTrue(scan.isFinishing());
        assertTrue(AntiVirusManager.getLastScanTime() > 0);
        ActivityController<? extends Activity> page = next(AntivirusResultActivity.class);
        List<AvInfo> threats = AntiVirusManager.getScanInfos();
        assertEquals(1, threats.size());
        assertEquals(pkg.packageName, threats.get(0).packageName);
        assertEquals("Trojan.Android.Fake", threats.get(0).virusName);
        assertEquals(3, AntiVirusManager.getPhoneState(app));

        // "Resolve all": the system uninstaller is asked for the app; the user uninstalls it.
        page.get().findViewById(R.id.av_result_bottom_btn).performClick();
        idle(1);
        Intent uninstall = started();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:" + pkg.packageName, uninstall.getDataString());
        shadowOf(app.getPackageManager()).deletePackage(pkg.packageName);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + pkg.packageName)));
        page.pause().resume();
        idle(3);
        assertTrue(AntiVirusManager.getScanInfos().isEmpty());
        assertEquals(1, AntiVirusManager.getPhoneState(app));
        assertTrue(RealTimeProtectionHelper.isRealTimeProtectionEnabled(app));
        assertFalse(RealTimeProtectionHelper.needsRealTimeProtectionAdvice(app));
        assertTrue(page.get().isFinishing());
        Intent done = started();
        assertEquals(ResultCommonTransitionActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(305, done.getIntExtra("RESULT_TYPE", 0));
    }

    /**
     * Job 6, scene alerts: with the app in the background (its background service running) and the
     * cloud's notification rules delivered, the notification scene module's antivirus scan
     * (SceneIntentProvider.clearScene hands its action to the service) finds the dangerous app and
     * posts the risk notification; a virus-database update posts its own.
     */
    @Test
    public void backgroundScanNotifiesTheDangerousApp() throws Exception {
        AssetFileReader.setFileResolver((context, name) -> "notification_scene_global.prop".equals(name)
                ? new ByteArrayInputStream("n.limit.day=[{\"from\":0,\"to\":-1,\"value\":10,\"initiative\":0,\"passive\":0}]\n"
                .getBytes(StandardCharsets.UTF_8)) : null);
        SwitchGate.markAgreed();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        installNamedVirus(app);
        BackgroundService service = Robolectric.buildService(BackgroundService.class).create().get();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        shadowOf(app).clearStartedServices();
        NotificationSceneManager.getIntentProvider().clearScene(app, "com.notification.scene.scan_anti_virus");
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        // The scan runs on the engine's worker threads (its file scan gives up after 20 s of real time).
        for (int i = 0; i < 75 && shadowOf(notifications).size() == 0; i++) {
            idle(1);
        }
        Notification risk = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(com.notification.scene.R.layout.layout_notification_antivirus_risky, risk.contentView.getLayoutId());
        View shown = risk.contentView.apply(app, new FrameLayout(app)); // says so, with the count
        assertTrue(HomeCards.shows(shown, app.getString(R.string.n37_av_risky_title)));
        assertTrue(HomeCards.shows(shown, "1"));
        assertEquals(AntiVirusFastScanActivity.class.getName(), ((Intent) shadowOf(risk.contentIntent).getSavedIntent()
                .getParcelableExtra("notification_intent_key")).getComponent().getClassName());

        ScanNotifier.sendVirusUpdatedNotice(app);
        idle(1);
        assertEquals(com.notification.scene.R.layout.layout_notification_antivirus_db_upgrade,
                shadowOf(notifications).getAllNotifications().get(0).contentView.getLayoutId());
    }

    /** The local virus database names the installed app "Bank Helper" (com.example.bankhelper). */
    static PackageInfo installNamedVirus(Application app) {
        virusDb(new File(CacheFiles.getFilesDirectory(app), "fre_av_data"));
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.example.bankhelper";
        pkg.signatures = new Signature[]{new Signature("30820122")};
        pkg.firstInstallTime = 1; // set for every installed app
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = pkg.packageName;
        pkg.applicationInfo.nonLocalizedLabel = "Bank Helper";
        pkg.applicationInfo.sourceDir = pkg.applicationInfo.publicSourceDir = "/data/app/com.example.bankhelper-1/base.apk";
        shadowOf(app.getPackageManager()).installPackage(pkg);
        return pkg;
    }

    /** A virus database that names the app labelled "Bank Helper". */
    public static void virusDb(File file) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE virus (file_hash TEXT, pkg_name TEXT, signature TEXT, virus_name TEXT,"
                + " virus_act TEXT, desc_en TEXT, desc_cn TEXT)");
        ContentValues row = new ContentValues();
        row.put("file_hash", "Bank Helper");
        row.put("virus_name", "Trojan.Android.Fake");
        db.insert("virus", null, row);
        db.close();
    }

    private ActivityController<? extends Activity> next(Class<? extends Activity> expected) throws InterruptedException {
        idle(1);
        Intent intent = started();
        assertNotNull("no activity started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(expected, intent).setup();
        idle(1);
        return controller;
    }

    /**
     * The next activity started, passing over the crash-report page: under the test no APK carries
     * a channel, so the start's client-id thread fails (ChannelUtils.getTags) and reports it.
     */
    private Intent started() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && intent.getComponent() != null
                && intent.getComponent().getClassName().endsWith("CrashUploadActivity")) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }

    /**
     * Runs the clock on, giving the scan's worker threads time to post their results; the scan
     * page stays up five seconds of System.currentTimeMillis, which runs on in real time.
     */
    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            Thread.sleep(400);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
    }
}
