package com.miletix.filesgo.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.ads.sdk.SwitchGate;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Job 19, customer service (the me tab's feedback row): WeChat gets the service number. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void weChatGetsTheNumberOnlyWhenInstalled() throws Exception {
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        SwitchGate.markAgreed();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the accessibility guide that the home screen offers first
        }
        main.findViewById(R.id.cl_my_tab).performClick();
        main.findViewById(R.id.my_feed_back_title).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        CustomerServiceActivity page = Robolectric.buildActivity(CustomerServiceActivity.class, intent).setup().get();

        page.findViewById(R.id.tv_go_to_wechat).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.not_install_wechat), ShadowToast.getTextOfLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        page.findViewById(R.id.tv_go_to_wechat).performClick();
        assertEquals(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"),
                shadowOf(app).getNextStartedActivity().getComponent());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(app.getString(R.string.we_chat_name), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
