package com.miletix.filesgo.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;

import com.miletix.filesgo.R;
import com.miletix.filesgo.ScreenFlow;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

/**
 * Job 24, year report: the report page is a web page; the app hands it the report's parameters
 * through its "client" bridge, and when the page shares its picture, the share dialog decodes it
 * and saves it to the pictures folder.
 */
@RunWith(RobolectricTestRunner.class)
public class YearReportJobTest {

    @Test
    public void reportPageGetsItsParametersAndItsPictureIsSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScreenFlow.agreedStart();
        // the Intent of YearReportActivity.launch, which the home screen's report banner calls
        Activity page = ScreenFlow.show(new Intent(app, YearReportActivity.class));
        WebView web = page.findViewById(R.id.webview);
        Object client = shadowOf(web).getJavascriptInterface("client");

        JSONObject param = new JSONObject((String) call(client, "getParam", new Class[0]));
        assertEquals(app.getPackageName(), param.getString("package_name"));
        assertEquals("2", param.getString("type"));

        // the page shares its picture as a data URI
        Bitmap picture = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        call(client, "share", new Class[]{String.class}, "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        Dialog dialog = null;
        for (int i = 0; i < 20 && !(dialog instanceof ShareReportDialog); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
            Thread.sleep(100); // the picture is decoded on a worker thread
            dialog = ShadowDialog.getLatestDialog();
        }
        assertTrue("the share dialog shows", dialog instanceof ShareReportDialog);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        dialog.findViewById(R.id.tv_share_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        File saved = new File(Environment.getExternalStorageDirectory(), "Pictures/\u6e05\u7406\u5e74\u5ea6\u62a5\u544a.jpg");
        assertTrue("the picture is saved", saved.isFile() && saved.length() > 0);
    }

    private static Object call(Object target, String name, Class<?>[] types, Object... args) throws Exception {
        Method method = target.getClass().getMethod(name, types);
        method.setAccessible(true);
        return method.invoke(target, args);
    }
}
