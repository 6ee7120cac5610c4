package com.miletix.filesgo.ui.appclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.CacheCardViewHolder;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.SwitchGate;
import com.miletix.filesgo.HomeCards;
import com.miletix.filesgo.R;
import com.talleren.lib.launchbox.LaunchBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Job 9, WeChat voice files: the WeChat clean list's voice card opens the voice screen, which
 * lists the voice messages by day and deletes those the user ticks.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatVoiceJobTest {
    private Application app;
    private File root;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        SwitchGate.markAgreed();
        LaunchBox.launchAuto(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        root = Environment.getExternalStorageDirectory();
    }

    @Test
    public void voiceScreenDeletesTheTickedVoiceMessage() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.sourceDir = "/data/app/com.tencent.mm/base.apk";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        File voice = write("Android/data/com.tencent.mm/MicroMsg/0123456789abcdef0123456789abcdef/voice2/ab/cd/msg1.amr", 4_000);

        CacheCleaner.getInstance().setScanResult(scan(1016));
        AppCleanActivity clean = Robolectric.buildActivity(AppCleanActivity.class,
                new Intent(app, AppCleanActivity.class)).setup().get();
        idle(1);
        // The user opens the voice card.
        card(clean, CacheCardViewHolder.getCategoryTitleRes(144)).findViewById(R.id.item_notify_clean).performClick();
        idle(1);
        Intent next = shadowOf(clean).getNextStartedActivity();
        assertEquals(WeChatVoiceActivity.class.getName(), next.getComponent().getClassName());
        WeChatVoiceActivity voices = Robolectric.buildActivity(WeChatVoiceActivity.class, next).setup().get();
        idle(2);
        // The user ticks the day's voice messages and deletes them.
        rowView(voices.findViewById(R.id.lv_view), R.id.item_group_checkbox).performClick();
        idle(1);
        voices.findViewById(R.id.tv_delete).performClick();
        idle(1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.app_clean_confirm_dialog_right_btn_layout).performClick();
        idle(3);
        assertFalse(voice.exists());
    }

    /** The view with the id in the first list row that holds one. */
    private static View rowView(View view, int id) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                View found = list.getChildAt(i).findViewById(id);
                if (found != null) {
                    return found;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowView(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list card whose title is the text of the resource; the user scrolls to it. */
    private static View card(Activity activity, int titleRes) {
        String title = activity.getString(titleRes);
        RecyclerView list = activity.findViewById(R.id.rlv);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder != null && HomeCards.shows(holder.itemView, title)) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no card " + title);
    }

    /** The home screen's full scan; the category with the id. */
    private static CacheCleaner.ScanCategory scan(int categoryId) throws Exception {
        CacheCleaner.ScanCategory[] found = {null};
        boolean[] finished = {false};
        CacheCleaner.getInstance().addCallback(new CacheCleaner.ScanCallback() {
            @Override
            public void onCategory(CacheCleaner.ScanCategory category) {
                if (category.categoryId == categoryId) {
                    found[0] = category;
                }
            }

            @Override
            public void onFinished() {
                finished[0] = true;
            }
        });
        CacheCleaner.getInstance().startScan();
        for (int second = 0; second < 60 && !finished[0]; second++) {
            idle(1);
        }
        assertNotNull(found[0]);
        return found[0];
    }

    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    private File write(String path, int size) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }
}
