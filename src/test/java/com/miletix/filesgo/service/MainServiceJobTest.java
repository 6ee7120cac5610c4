package com.miletix.filesgo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ads.sdk.SpStore;
import com.ads.sdk.SwitchGate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 30: the main background service, started as MainActivity starts it once the user agreed,
 * keeps watch over the clipboard: a real copy is stamped with its time (what the clipboard clean
 * offer later reads), a blank one is not.
 */
@RunWith(RobolectricTestRunner.class)
public class MainServiceJobTest {

    @Test
    public void agreedMainServiceStampsClipboardCopies() {
        Application app = RuntimeEnvironment.getApplication();
        SwitchGate.markAgreed();
        Intent agree = new Intent(app, MainService.class).setAction("com.miletix.filesgo.service.AGREE");
        MainService service = Robolectric.buildService(MainService.class, agree).create().startCommand(0, 1).get();
        int mode = service.onStartCommand(null, 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Service.START_STICKY, mode);

        ClipboardManager clipboard = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", " "));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0L, SpStore.getLong(app, "key_clipboard_copy_time", 0L));

        clipboard.setPrimaryClip(ClipData.newPlainText("", "account number 12345"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SpStore.getLong(app, "key_clipboard_copy_time", 0L) > 0L);
    }
}
