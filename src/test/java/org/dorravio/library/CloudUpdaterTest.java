package org.dorravio.library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.ads.sdk.AppContext;
import com.ads.sdk.AssetFileReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The cloud config's app updates: read from the update file, done once the package is upgraded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudUpdaterTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
    }

    @After
    public void tearDown() {
        AssetFileReader.setFileResolver(null);
    }

    private void serveUpdates(final String json) {
        AssetFileReader.setFileResolver((context, name) -> CloudUpdater.UPDATE_FILE.equals(name)
                ? new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)) : null);
    }

    private static List<String> packages(List<UpdateData> updates) {
        List<String> names = new ArrayList<>();
        for (UpdateData update : updates) {
            names.add(update.getPackageName() + ":" + update.getVersionCode());
        }
        return names;
    }

    @Test
    public void anUpgradedPackageDropsTheOffersUpToItsVersion() {
        serveUpdates("[{\"packageName\":\"com.a\",\"versionCode\":5,\"url\":\"http://localhost/a.apk\"},"
                + "{\"packageName\":\"com.b\",\"versionCode\":3}]");
        assertEquals(java.util.Arrays.asList("com.a:5", "com.b:3"), packages(CloudUpdater.getUpdates(app)));

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.a";
        installed.versionCode = 5;
        shadowOf(app.getPackageManager()).installPackage(installed);
        CloudUpdater.onPackageUpgraded(app, "com.a");
        // a package that is not installed records nothing
        CloudUpdater.onPackageUpgraded(app, "com.b");

        assertEquals(java.util.Collections.singletonList("com.b:3"), packages(CloudUpdater.getUpdates(app)));
    }

    @Test
    public void aCheckSucceedsOnlyWhenTheUpdateFileCanBeRead() {
        final int[] code = {Integer.MIN_VALUE};
        CloudUpdater.requestUpdates(app, result -> code[0] = result.code);
        assertEquals(-1, code[0]);
        assertEquals(0, CloudUpdater.getUpdates(app).size());

        serveUpdates("[]");
        CloudUpdater.requestUpdates(app, result -> code[0] = result.code);
        assertEquals(0, code[0]);

        // a broken file offers nothing
        serveUpdates("{not json");
        assertEquals(0, CloudUpdater.getUpdates(app).size());
    }

    @Test
    public void aNewCopyOfTheUpdateFileFinishesACheck() {
        CloudUpdater.listen(app);
        CloudSdk.notifyFileUpdated("other.prop");
        CloudSdk.notifyFileUpdated(CloudUpdater.UPDATE_FILE);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals(CloudUpdater.ACTION_CHECK_FINISHED, sent.get(0).getAction());
        assertEquals(false, sent.get(0).getBooleanExtra("extra_m", true));
    }
}
