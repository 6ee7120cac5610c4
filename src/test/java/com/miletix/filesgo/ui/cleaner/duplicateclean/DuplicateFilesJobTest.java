package com.miletix.filesgo.ui.cleaner.duplicateclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.CacheCleaner;
import com.ads.sdk.SwitchGate;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.miletix.filesgo.HomeCards;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.main.fragment.MainFragment;
import com.talleren.lib.launchbox.LaunchBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Job 10, the duplicate files cleaner: the home scan groups equal files by checksum, and the
 * duplicates card opens the cleaner on the groups; ticking a group and deleting removes
 * every copy but one.
 */
@RunWith(RobolectricTestRunner.class)
public class DuplicateFilesJobTest {

    @Test
    public void scanGroupsEqualFilesAndTheCleanerListsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        SwitchGate.markAgreed();
        LaunchBox.launchAuto(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File original = write("Documents/report.pdf", 80_000);
        File copy = write("Download/report (1).pdf", 80_000);
        // A file of the same size that differs only past its first kilobyte is no copy.
        try (RandomAccessFile draft = new RandomAccessFile(write("Documents/draft.pdf", 80_000), "rw")) {
            draft.seek(79_999);
            draft.write(1);
        }

        // The home screen's scan: the two equal files form one group, found by size and then by checksum.
        Activity home = HomeCards.home();
        for (int second = 0; second < 60 && MainFragment.cacheResult == null; second++) {
            idle(1);
        }
        CacheCleaner.ScanCategory duplicates = MainFragment.cacheResult;
        idle(1);
        assertEquals(1, duplicates.rubbishItems.size());
        List<JunkItem> group = duplicates.rubbishItems.get(0).children;
        assertEquals(new HashSet<>(Arrays.asList(original.getPath(), copy.getPath())),
                new HashSet<>(Arrays.asList(group.get(0).filePath, group.get(1).filePath)));
        assertEquals(160_000L, duplicates.totalSize);

        // The home screen's duplicates card hands the groups to the cleaner, which lists them.
        Intent intent = HomeCards.tapCard(home, 21);
        assertEquals(DuplicateCleanerActivity.class.getName(), intent.getComponent().getClassName());
        DuplicateCleanerActivity cleaner = Robolectric.buildActivity(DuplicateCleanerActivity.class, intent).setup().get();
        idle(2);
        assertFalse(cleaner.isFinishing());
        // The title bar's Sort opens the sort popup, the groups' order (Largest) marked; a tap on Name
        // sorts them by name and closes it.
        assertTrue(HomeCards.shows(cleaner.findViewById(R.id.sort), cleaner.getString(R.string.string_sort)));
        HomeCards.touch(cleaner, cleaner.findViewById(R.id.sort));
        PopupWindow sort = shadowOf(app).getLatestPopupWindow();
        assertTrue(sort.isShowing() && sort.getContentView().findViewById(R.id.pop_layout_size).isSelected());
        sort.getContentView().findViewById(R.id.pop_layout_name).performClick();
        assertFalse(sort.isShowing());
        // Ticking the header ticks every copy but the first; the delete button and its dialog
        // remove the ticked one.
        rowView(cleaner.findViewById(R.id.fragment_base_rv), R.id.item_layout_base_group_iv_check).performClick();
        idle(1);

        cleaner.findViewById(R.id.clean_btn).performClick();
        idle(1);
        ((android.app.Dialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .findViewById(R.id.app_clean_confirm_dialog_right_btn_layout).performClick();
        idle(3);
        assertEquals(1, (original.exists() ? 1 : 0) + (copy.exists() ? 1 : 0));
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

    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    private static File write(String path, int size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }
}
