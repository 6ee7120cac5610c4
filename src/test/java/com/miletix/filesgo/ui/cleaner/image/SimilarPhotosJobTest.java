package com.miletix.filesgo.ui.cleaner.image;

import static com.miletix.filesgo.ui.cleaner.image.ImageScanJobTest.group;
import static com.miletix.filesgo.ui.cleaner.image.ImageScanJobTest.idle;
import static com.miletix.filesgo.ui.cleaner.image.ImageScanJobTest.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.FileItem;
import com.ads.sdk.ImageCardData;
import com.ads.sdk.ImageCleanHandler;
import com.ads.sdk.ImageScanViewModel;
import com.ads.sdk.ItemAdapter;
import com.ads.sdk.ScanItem;
import com.miletix.filesgo.R;
import com.miletix.filesgo.HomeCards;
import com.miletix.filesgo.ScreenFlow;
import com.talleren.lib.launchbox.LaunchBox;
import com.zenlenix.utils.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Job 32, the similar-photo grouping: the image scan screen hashes each camera photo's thumbnail
 * (read from the media index through ImageDecoder, hence Robolectric's native graphics) and groups
 * near-identical ones. The phone's part: its storage volume and a media index of the photos.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimilarPhotosJobTest {
    private static final List<File> photos = new ArrayList<>();

    @Test
    public void nearIdenticalPhotosAreGroupedAsSimilar() throws Exception {
        ScreenFlow.agreedStart();
        LaunchBox.launchAuto(RuntimeEnvironment.getApplication());
        File root = Environment.getExternalStorageDirectory();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("primary", root, "phone", Process.myUserHandle(), Environment.MEDIA_MOUNTED).build());
        // Two shots of one scene and one of another.
        photos.add(photo("DCIM/Camera/beach1.jpg", 7));
        photos.add(photo("DCIM/Camera/beach2.jpg", 7));
        photos.add(photo("DCIM/Camera/forest.jpg", 9));
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        // Robolectric's native graphics sets its JNI class references up on first use; on a worker
        // thread that first use can abort the JVM ("JniConstants: Class not found: java/nio/..."),
        // so the test thread reads one thumbnail first.
        MediaStore.Images.Thumbnails.getThumbnail(RuntimeEnvironment.getApplication().getContentResolver(), 1, MediaStore.Images.Thumbnails.MICRO_KIND, null);

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new ImageCleanHandler().handle(home, new ImageCardData(), 17, null);
        ImageScanActivity scan = Robolectric.buildActivity(ImageScanActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        idle(15);

        ImageScanViewModel model = new ViewModelProvider(scan).get(ImageScanViewModel.class);
        List<ScanItem> items = (List<ScanItem>) model.getResultMediator().getValue().getData();
        assertEquals(new HashSet<>(Arrays.asList(photos.get(0).getPath(), photos.get(1).getPath())),
                new HashSet<>(group(items, "相似图片").getPaths()));

        // The scan page's similar-photo row opens their list (ImageScanFragment.onItemAction);
        // opened, each photo's row shows its size.
        ImageSimilarCategoryListActivity list = Robolectric.buildActivity(ImageSimilarCategoryListActivity.class,
                new Intent(scan, ImageSimilarCategoryListActivity.class).putExtra("extra_key_category", "相似图片")).setup().get();
        idle(2);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        rows.getChildAt(0).performClick();
        idle(1);
        List<String> sizes = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView size = rows.getChildAt(i).findViewById(R.id.item_image_cover_right_desc);
            if (size != null) {
                sizes.add(size.getText().toString());
            }
        }
        String photoSize = StorageUtils.formatBytes(photos.get(0).length());
        assertEquals(Arrays.asList(photoSize, photoSize), sizes);

        // The user taps the first photo's check where it shows: that photo alone is selected, and
        // the delete button comes on.
        View row = rows.getChildAt(2);
        HomeCards.touch(list, row.findViewById(R.id.item_layout_check));
        idle(1);
        ItemAdapter adapter = (ItemAdapter) rows.getAdapter();
        FileItem tapped = (FileItem) adapter.getItem(rows.getChildAdapterPosition(row));
        assertEquals(Arrays.asList(Arrays.asList(tapped)), new ArrayList<>(adapter.getChildrenMap().values()));
        assertEquals(1, adapter.getSelectedCount());
        assertEquals(new File(tapped.fileInfo.filePath).length(), adapter.getSelectedBytes());
        assertTrue(list.findViewById(R.id.tv_delete).isEnabled());
    }

    /** The phone's media index: the photos' ids and paths, and each photo's file as its thumbnail source. */
    public static class MediaIndex extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data"});
            for (int i = 0; uri.getPath().contains("images") && i < photos.size(); i++) {
                cursor.addRow(new Object[]{String.valueOf(i + 1), photos.get(i).getPath()});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(photos.get(Integer.parseInt(uri.getLastPathSegment()) - 1), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
