package com.miletix.filesgo.ui.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.CacheCleaner;
import com.ads.sdk.SwitchGate;
import com.miletix.filesgo.HomeCards;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.main.fragment.MainFragment;
import com.miletix.filesgo.ui.cleaner.videoclean.VideoCleanerActivity;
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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Job 10, the file cleaners: the home screen's storage scan sorts the files it finds into the
 * cleaners' categories, a home card opens its cleaner, and the cleaner deletes what the
 * user confirms.
 */
@RunWith(RobolectricTestRunner.class)
public class FileCleanersJobTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        // The user has agreed to the privacy terms: the splash's own steps, which start the SDKs.
        SwitchGate.markAgreed();
        LaunchBox.launchAuto(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void videoCleanerDeletesTheVideoTheScanFound() throws Exception {
        File video = write("DCIM/Camera/holiday.mp4", 200_000);
        File clip = write("DCIM/Camera/clip.mp4", 50_000);
        video.setLastModified(clip.lastModified() - 600_000);
        write("Music/song.mp3", 100_000);

        // The home screen's scan; its video card hands the category to its cleaner.
        Activity home = HomeCards.home();
        for (int second = 0; second < 60 && MainFragment.resultType1008 == null; second++) {
            idle(1);
        }
        assertEquals(250_000L, MainFragment.resultType1008.totalSize);
        Intent intent = HomeCards.tapCard(home, 15);
        assertEquals(VideoCleanerActivity.class.getName(), intent.getComponent().getClassName());
        VideoCleanerActivity cleaner = Robolectric.buildActivity(VideoCleanerActivity.class, intent).setup().get();
        idle(2);

        // The newest video comes first; the title bar's Sort, then Largest, puts the largest first.
        assertEquals("clip.mp4", ((TextView) itemView(cleaner, R.id.item_layout_image_tv_name)).getText().toString());
        assertTrue(HomeCards.shows(cleaner.findViewById(R.id.sort), cleaner.getString(R.string.string_sort)));
        HomeCards.touch(cleaner, cleaner.findViewById(R.id.sort));
        PopupWindow sort = shadowOf(app).getLatestPopupWindow();
        assertTrue(sort.isShowing());
        sort.getContentView().findViewById(R.id.pop_layout_size).performClick();
        idle(1);
        assertEquals("holiday.mp4", ((TextView) itemView(cleaner, R.id.item_layout_image_tv_name)).getText().toString());

        // The user ticks the group of videos.
        itemView(cleaner, R.id.item_layout_base_group_iv_check).performClick();
        idle(1);
        assertTrue(cleaner.findViewById(R.id.clean_btn).isEnabled());
        cleaner.findViewById(R.id.clean_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.app_clean_confirm_dialog_right_btn_layout).performClick();
        idle(5);

        // The videos left their folder for the recycle bin, from which they can be restored.
        assertFalse(video.exists() || clip.exists());
        String[] recycled = new File(cleaner.getExternalFilesDir(null), "video_recycle").list((dir, name) -> name.startsWith("FileMagic_"));
        assertEquals(2, recycled.length);
    }

    @Test
    public void audioCleanerLeavesTheChatAppsAudio() throws Exception {
        write("Music/song.mp3", 100_000);
        // Audio inside the chat apps' folders (tencent, WhatsApp) is not the audio cleaner's.
        write("WhatsApp/Media/WhatsApp Audio/AUD-20240101-WA0000.mp3", 30_000);

        HomeCards.home();
        for (int second = 0; second < 60 && MainFragment.resultType1009 == null; second++) {
            idle(1);
        }
        assertEquals(100_000L, MainFragment.resultType1009.totalSize);
    }

    /** The first list row's view with one of the ids. */
    public static View itemView(Activity activity, int... ids) {
        List<View> lists = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), lists);
        for (View list : lists) {
            RecyclerView recycler = (RecyclerView) list;
            for (int i = 0; i < recycler.getChildCount(); i++) {
                for (int id : ids) {
                    View view = recycler.getChildAt(i).findViewById(id);
                    if (view != null) {
                        return view;
                    }
                }
            }
        }
        throw new AssertionError("no list row shows the item");
    }

    private static void collect(View view, List<View> lists) {
        if (view instanceof RecyclerView) {
            lists.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), lists);
            }
        }
    }

    /** The home screen's full scan, with a listener as MainFragment registers it. */
    public static SparseArray<CacheCleaner.ScanCategory> scan() throws Exception {
        SparseArray<CacheCleaner.ScanCategory> categories = new SparseArray<>();
        boolean[] finished = {false};
        CacheCleaner.getInstance().addCallback(new CacheCleaner.ScanCallback() {
            @Override
            public void onCategory(CacheCleaner.ScanCategory category) {
                categories.put(category.categoryId, category);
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
        assertTrue(finished[0]);
        return categories;
    }

    public static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    public static File write(String path, int size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }
}
