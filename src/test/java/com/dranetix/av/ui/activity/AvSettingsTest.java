package com.dranetix.av.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.ads.sdk.AntiVirusManager;
import com.ads.sdk.AvErrorListener;
import com.ads.sdk.CacheFiles;
import com.ads.sdk.CacheManager;
import com.ads.sdk.IMainService;
import com.ads.sdk.IMainServiceCallback;
import com.ads.sdk.PairEntry;
import com.ads.sdk.SwitchGate;
import com.dranetix.av.lib.bean.AvInfo;
import com.dranetix.av.R;
import com.dranetix.av.lib.helper.AvScanHelper;
import com.dranetix.av.lib.helper.RealTimeProtectionHelper;
import com.dranetix.av.lib.service.AntivirusMainService;
import com.dranetix.av.lib.service.AntivirusRtpService;
import com.miletix.filesgo.HomeCards;
import com.miletix.filesgo.ui.setting.SettingActivity;
import com.sun.net.httpserver.HttpServer;

import org.dorravio.library.storage.FileRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Job 6, antivirus settings: the real-time protection switch is stored, and the real-time scan
 * obeys it: while on, a newly installed package that the virus database names raises the alert,
 * which closes, or asks the system to uninstall the app; once off, the protection service stops
 * itself. The virus database's update fetches the cloud's new copy.
 */
@RunWith(RobolectricTestRunner.class)
public class AvSettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void realTimeSwitchIsStoredAndObeyed() throws Exception {
        SwitchGate.markAgreed();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).clearAllNetworks(); // no cloud verdict: the local database decides
        AntivirusJobTest.virusDb(new File(CacheFiles.getFilesDirectory(app), "fre_av_data"));

        while (shadowOf(app).getNextStartedService() != null) {
            // what the start started (the cloud core's CCService)
        }
        // Settings (the "me" tab's settings page) -> antivirus settings.
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        rowWith(settings.findViewById(com.miletix.filesgo.R.id.rlv), settings.getString(R.string.string_open_av_settings)).performClick();
        Activity avSettings = next(AntiVirusSettingsActivity.class);
        HomeCards.touch(avSettings, avSettings.findViewById(R.id.av_settings_real_time_layout));
        assertTrue(RealTimeProtectionHelper.isRealTimeProtectionEnabled(app));
        assertTrue(((Checkable) avSettings.findViewById(R.id.av_settings_real_time_switch)).isChecked());
        HomeCards.touch(avSettings, avSettings.findViewById(R.id.av_settings_auto_update_db_layout));
        assertFalse(RealTimeProtectionHelper.isDbAutoUpdateEnabled(app));

        // The protection service it starts; its scans go to the engine's main service.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(AntivirusRtpService.class.getName(), start.getComponent().getClassName());
        AntivirusMainService engine = Robolectric.buildService(AntivirusMainService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AntivirusMainService.class), engine.onBind(null));
        ServiceController<AntivirusRtpService> rtp = Robolectric.buildService(AntivirusRtpService.class, start).create().startCommand(0, 1);

        install("com.example.bankhelper");
        Intent alert = null;
        for (int i = 0; i < 100 && alert == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && AntivirusRtpActivity.class.getName().equals(next.getComponent().getClassName())) {
                alert = next;
            }
        }
        assertNotNull("the infected package raises the alert", alert);
        // The alert names the app; its close button closes it, its uninstall button asks the
        // system to uninstall the app.
        Activity page = Robolectric.buildActivity(AntivirusRtpActivity.class, alert).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(HomeCards.shows(page.getWindow().getDecorView(), "Bank Helper"));
        HomeCards.touch(page, page.findViewById(R.id.act_av_rtp_close));
        assertTrue(page.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        page = Robolectric.buildActivity(AntivirusRtpActivity.class, alert).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeCards.touch(page, page.findViewById(R.id.act_av_rtp_uninstall));
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.bankhelper", uninstall.getDataString());
        assertTrue(page.isFinishing());

        // Off again: stored, and the protection service stops itself at its next start.
        HomeCards.touch(avSettings, avSettings.findViewById(R.id.av_settings_real_time_layout));
        assertFalse(RealTimeProtectionHelper.isRealTimeProtectionEnabled(app));
        rtp.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        assertTrue(shadowOf(rtp.get()).isStoppedBySelf());
    }

    /**
     * The engine's main service runs a package scan and a file scan on its one scan queue; once
     * the queue drains, both are done and the service releases its bound client.
     */
    @Test
    public void packageAndFileScansReleaseTheClient() throws Exception {
        SwitchGate.markAgreed();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        AntivirusJobTest.virusDb(new File(CacheFiles.getFilesDirectory(app), "fre_av_data"));
        File apk = new File(app.getFilesDir(), "notes.apk");
        Files.write(apk.toPath(), new byte[]{'P', 'K', 3, 4});
        AntivirusMainService engine = Robolectric.buildService(AntivirusMainService.class).create().get();
        boolean[] released = {false};
        IMainService.Stub.asInterface(engine.onBind(null)).registerCallback(new IMainServiceCallback.Stub() {
            @Override public void onFinished() { released[0] = true; }
        });
        engine.onStartCommand(new Intent("ACTION_DO_SCAN_PACKAGE").putExtra("extra_pkg", app.getPackageName()), 0, 1);
        engine.onStartCommand(new Intent("ACTION_DO_SCAN_FILE").putExtra("extra_path", apk.getAbsolutePath()), 0, 2);
        for (int i = 0; i < 300 && !released[0]; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue("the client is released once both scans are done", released[0]);
    }

    /**
     * A real-time check that reaches the engine first builds its scan queue; a package scan sent
     * after it still ends, and the service releases its bound client.
     */
    @Test
    public void scanAfterARealTimeCheckReleasesTheClient() throws Exception {
        SwitchGate.markAgreed();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        AntivirusJobTest.virusDb(new File(CacheFiles.getFilesDirectory(app), "fre_av_data"));
        AntivirusMainService engine = Robolectric.buildService(AntivirusMainService.class).create().get();
        IMainService service = IMainService.Stub.asInterface(engine.onBind(null));
        boolean[] released = {false};
        service.registerCallback(new IMainServiceCallback.Stub() {
            @Override public void onFinished() { released[0] = true; }
        });
        service.startTask(app.getPackageName());
        shadowOf(Looper.getMainLooper()).idle();
        engine.onStartCommand(new Intent("ACTION_DO_SCAN_PACKAGE").putExtra("extra_pkg", app.getPackageName()), 0, 1);
        for (int i = 0; i < 300 && !released[0]; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue("the client is released once the scan is done", released[0]);
    }

    /**
     * The real-time check's "safe" page lists a checked APK file; its row's button hands the file
     * to the installer through the app's FileProvider, as Android 7 and later require.
     */
    @Test
    public void safeApkRowOpensTheInstaller() throws Exception {
        File apk = new File(app.getFilesDir(), "notes.apk");
        Files.write(apk.toPath(), new byte[]{'P', 'K', 3, 4});
        AvScanHelper.ScanItem item = new AvScanHelper.ScanItem();
        item.scanType = 1;
        item.path = apk.getAbsolutePath();
        ArrayList<AvScanHelper.ScanItem> items = new ArrayList<>();
        items.add(item);
        Activity page = Robolectric.buildActivity(AntivirusRtpSafeActivity.class,
                new Intent(app, AntivirusRtpSafeActivity.class).putParcelableArrayListExtra("extra_list", items)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeCards.touch(page, page.findViewById(R.id.rtp_safety_detail_item_btn));
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("content", installer.getData().getScheme());
    }

    /**
     * The settings page's "check for updates" asks the cloud core: it names a new copy of the virus
     * database (the sync's record of fre_av_data, on a server on this machine); with no server
     * answering the download ends in the retry dialog and the database date stays; once the server
     * serves the copy, "try again" gets it, the update succeeds, and a later scan uses its rows.
     */
    @Test
    public void dbUpdateFetchesTheCloudsNewCopy() throws Exception {
        SwitchGate.markAgreed();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        File copy = new File(app.getCacheDir(), "new_av_data");
        AntivirusJobTest.virusDb(copy);
        byte[] body = Files.readAllBytes(copy.toPath());
        int port;
        try (ServerSocket free = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"))) {
            port = free.getLocalPort(); // nothing answers there yet
        }
        CacheManager.saveFileInfo(new FileRecord(new PairEntry("fre_av_data", body.length,
                "http://127.0.0.1:" + port + "/fre_av_data", null, 0, null, null, 0L)));
        install("com.example.bankhelper");

        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        rowWith(settings.findViewById(com.miletix.filesgo.R.id.rlv), settings.getString(R.string.string_open_av_settings)).performClick();
        Activity avSettings = next(AntiVirusSettingsActivity.class);
        HomeCards.touch(avSettings, avSettings.findViewById(R.id.av_settings_check_db_update_layout));
        dialogTitled(R.string.db_update_dialog_title_update_available).findViewById(R.id.update_dialog_right_btn).performClick();
        Dialog failed = dialogTitled(R.string.db_update_result_error);
        assertEquals(0L, AntiVirusManager.getLastUpdateTime());
        assertEquals("", AntiVirusManager.getCachedText());

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/fre_av_data", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            failed.findViewById(R.id.update_dialog_right_btn).performClick(); // try again
            dialogTitled(R.string.db_update_result_success);
        } finally {
            server.stop(0);
        }
        assertTrue(AntiVirusManager.getLastUpdateTime() > 0);
        assertEquals(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()), AntiVirusManager.getCachedText());

        AvInfo[] found = new AvInfo[1];
        AntiVirusManager.scanPackage("com.example.bankhelper", new AvErrorListener() {
            @Override public void onResult(AvInfo info) { found[0] = info; }
            @Override public void onError(String name, String path) { }
        });
        for (int i = 0; i < 100 && found[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals("Trojan.Android.Fake", found[0].virusName);
    }

    /** Waits for the dialog with the given title to show. */
    private Dialog dialogTitled(int title) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView view = dialog != null && dialog.isShowing() ? dialog.findViewById(R.id.update_dialog_title) : null;
            if (view != null && app.getString(title).contentEquals(view.getText())) {
                return dialog;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no dialog " + app.getString(title));
    }

    private void install(String pkgName) throws Exception {
        File apk = new File(app.getFilesDir(), "bank_helper.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[]{'P', 'K', 3, 4});
        }
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = pkgName;
        pkg.firstInstallTime = 1L;
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = pkgName;
        pkg.applicationInfo.nonLocalizedLabel = "Bank Helper";
        pkg.applicationInfo.publicSourceDir = apk.getAbsolutePath();
        pkg.applicationInfo.sourceDir = apk.getAbsolutePath();
        shadowOf(app.getPackageManager()).installPackage(pkg);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkgName)));
    }

    private Activity next(Class<? extends Activity> expected) {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(expected, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        return activity;
    }

    /** The clickable row that holds the given text. */
    private static View rowWith(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!view.isClickable()) {
                view = (View) view.getParent();
            }
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowWith(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
