package com.miletix.filesgo.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ads.sdk.SpStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Before the user agrees, the main service drops every action and watches nothing. */
@RunWith(RobolectricTestRunner.class)
public class MainServiceAgreementTest {

    @Test
    public void nothingRunsBeforeTheUserAgrees() {
        Application app = RuntimeEnvironment.getApplication();
        Intent agree = new Intent(app, MainService.class).setAction("com.miletix.filesgo.service.AGREE");
        MainService service = Robolectric.buildService(MainService.class, agree).create().startCommand(0, 1).get();

        ClipboardManager clipboard = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "account number 12345"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0L, SpStore.getLong(app, "key_clipboard_copy_time", 0L));
    }
}
