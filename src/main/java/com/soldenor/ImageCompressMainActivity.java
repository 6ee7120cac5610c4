/*
 * Lets the user pick large photos, compress them and see the results. setupTabs loads the
 * candidate images, either from ScanResultCache or from a background filtering pass in
 * showSortPopup, and updateDeleteButton keeps selectedItems in step with the user's choice.
 * Tapping the clean button opens a confirm dialog whose two buttons call selectTab with replace or
 * keep-original mode. selectTab compresses through PhotoCompressManager and watches its liveItems.
 * Once every item has reported and a two-second minimum has passed, it opens the result page and
 * calls toggleSearch, which records the pairs in CompressManager and registers the new files with
 * the media store.
 */
package com.soldenor;

import com.ads.sdk.PropertyUtils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Continuation;
import bolts.Task;

import com.ads.sdk.CommonConfirmDialog;
import com.ads.sdk.DialogUtil;
import com.ads.sdk.FileOperationUtils;
import com.ads.sdk.PhotoCompressManager;
import com.ads.sdk.RubbishGroupInfo;
import com.ads.sdk.InterstitialManager;
import com.ads.sdk.AppContext;
import com.ads.sdk.CompressProgressDialog;
import com.ads.sdk.CacheCleaner.ScanCategory;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.SpStore;
import com.ads.sdk.ScanResultCache;
import com.zenlenix.utils.DigestUtils;
import com.zenlenix.utils.StorageUtils;
import com.miletix.filesgo.R;
import com.soldenor.fragment.BaseCompressFragment;
import com.soldenor.fragment.ImageCompressFragment;
import com.miletix.filesgo.db.compress.CompressInfo;
import com.miletix.filesgo.db.compress.CompressManager;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArraySet;

public class ImageCompressMainActivity extends BaseCompressActivity {
    private static final String TAG = ImageCompressMainActivity.class.getSimpleName();

    @Override
    public String getPageTitle() {
        return getString(R.string.img_compress);
    }

    /**
     * Each token source cancels the matching Bolts task chain, the scan or the compress one, and
     * onDestroy uses them to stop work that is still running.
     */
    private CancellationTokenSource scanCancelToken;
    private CancellationTokenSource compressCancelToken;
    private Task scanTask;
    private Task compressTask;
    private PhotoCompressManager compressor;
    private View emptyProgressView;

    /**
     * The finished items from the compressor, set in selectTab's observer once their count matches
     * the selection. updateListStyleIcon and toggleSearch both read it.
     */
    private List<RubbishGroupInfo> compressResults;
    /**
     * A copy of the base class's selection, replaced as a whole in updateDeleteButton; its size
     * sets the progress maximum and the completion check.
     */
    private final CopyOnWriteArraySet<JunkItem> selectedItems = new CopyOnWriteArraySet<>();
    private CompressProgressDialog progressDialog;
    /**
     * Of the two gates on the result page, one is set when every selected image has reported back;
     * the other, delayElapsed, is set when the two-second timer fires. Whichever is set second
     * opens the page.
     */
    private boolean resultsReady = false;
    private boolean delayElapsed = false;
    private final Handler handler2 = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is white with dark icons.
        setStatusBarColor(getResources().getColor(com.fennevel.master.R.color.color_white));
        setLightStatusBar(true);
        compressor = new PhotoCompressManager();
    }

    private void initViews() {
        emptyProgressView = findViewById(R.id.base_empty_progress);
        // All three buttons start hidden; setupTabs shows the clean button once the image list is
        // ready.
        listStyleButton.setVisibility(View.GONE);
        sortButton.setVisibility(View.GONE);
        cleanButton.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The interstitial is preloaded only while the property flag is 1, which is also its
        // default when the property is missing.
        if (PropertyUtils.getInt("ba_in_ad.prop", "ba_ho_in_file_on", 1) == 1)
        InterstitialManager.getInstance(getApplicationContext()).preloadAd(17);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The ad is shown only when the activity is really closing, not on every pause.
        if (isFinishing()) {
            InterstitialManager.getInstance(AppContext.getAppContext()).showAd(17, null);
        }
    }

    @Override
    public void setupTabs() {
        // This flag is set before initViews and the scan so that the base class builds its views
        // in image-compress mode.
        isLitPicMode = true;
        initViews();
        ScanCategory cachedResult = ScanResultCache.getInstance().getScanResult();
        // A cached scan result is shown at once and skips the filtering pass. Without one, the
        // progress view stays up until showSortPopup finishes on a background thread.
        if (cachedResult != null) {
            cleanButton.setVisibility(View.VISIBLE);
            setScanResult(cachedResult);
            setupViews(hasLitPicTab());
        } else {
            emptyProgressView.setVisibility(View.VISIBLE);
            scanCancelToken = new CancellationTokenSource();
            final CancellationToken token = scanCancelToken.getToken();
            scanTask = bolts.Task.call(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    showSortPopup();
                    return null;
                }
            }, bolts.Task.BACKGROUND_EXECUTOR, token).onSuccess(new Continuation<Void, Void>() {
                @Override
                public Void then(Task<Void> task) throws Exception {
                    // This step runs on the UI thread because it changes views, and only when the
                    // scan succeeded and was not cancelled.
                    emptyProgressView.setVisibility(View.GONE);
                    cleanButton.setVisibility(View.VISIBLE);
                    setupViews(hasLitPicTab());
                    return null;
                }
            }, bolts.Task.UI_THREAD_EXECUTOR, token);
        }
    }

    @Override
    public void updateDeleteButton(long totalCleanSize, int size, Set<JunkItem> selectedItems) {
        String desc;
        // A total of zero marks the button with the disabled style and empties the local
        // selection, so onClick shows the tip instead of the dialog. The colour is passed into the
        // HTML string resource.
        if (totalCleanSize == 0L) {
            cleanButton.setBackgroundResource(R.drawable.shape_btn_disable);
            desc = getResources().getString(R.string.string_image_compress, "#ffffff", size);
            this.selectedItems.clear();
        } else {
            cleanButton.setBackgroundResource(R.drawable.shape_btn_enable);
            desc = getResources().getString(R.string.string_image_compress, "#FFE900", size);
            this.selectedItems.clear();
            this.selectedItems.addAll(selectedItems);
        }
        cleanButton.setText(Html.fromHtml(desc));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.clean_btn) {
            if (selectedItems.isEmpty()) {
                Toast.makeText(this, R.string.image_compress_tips, Toast.LENGTH_SHORT).show();
                return;
            }
            loadAppsInBackground();

        }
    }

    private void loadAppsInBackground() {
        // This builds a confirm dialog. Confirm calls selectTab(true) to replace the originals,
        // the left button calls selectTab(false) to keep them, and closing or dismissing does
        // nothing.
        new CommonConfirmDialog.CommonConfirmBuilder(this)
                .setTitle(getString(R.string.image_compress_dialog_title, selectedItems.size()))
                .setDescription(R.string.image_compress_dialog_desc)
                .setLeftButtonText(R.string.image_compress_dialog_left_btn)
                .setRightButtonText(R.string.image_compress_dialog_right_btn)
                .setAutoStart(true)
                .setListener(new CommonConfirmDialog.CommonConfirmListener() {
                    @Override
                    public void onConfirm() {
                        selectTab(true);
                    }

                    @Override
                    public void onLeftClick() {
                        selectTab(false);
                    }

                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onDismissed() {

                    }
                }).build().show();
    }

    private void selectTab(boolean isReplacePic) {
        // RESULT_OK is set before compression starts, so the caller gets it even if the user
        // leaves early.
        setResult(RESULT_OK);
        showTipsDialog();
        List<RubbishGroupInfo> data = compressor.buildItems(this, selectedItems, isReplacePic);
        // Old observers are removed first so that a second run does not stack handlers on the same
        // liveItems.
        compressor.liveItems.removeObservers(this);
        compressor.liveItems.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleResults((List<RubbishGroupInfo>) o);
            }

            public void handleResults(List<RubbishGroupInfo> temp) {
                // Each update moves the progress dialog forward. With 5 images selected, lists of
                // size 1 to 4 only update the text, and size 5 marks the results ready.
                showDeleteDialog(temp.size(), selectedItems.size());
                if (temp.size() == selectedItems.size()) {
                    resultsReady = true;
                    compressResults = temp;
                    if (delayElapsed) {
                        updateListStyleIcon();
                        toggleSearch(isReplacePic);
                    }
                }
            }
        });
        // Both gates are reset before the timer is posted and compression starts, so a new run
        // never reuses the previous run's state.
        delayElapsed = false;
        resultsReady = false;
        // The result page opens only after all images are done and the minimum delay has passed.
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                delayElapsed = true;
                if (resultsReady) {
                    updateListStyleIcon();
                    toggleSearch(isReplacePic);
                }
            }
        }, 2000);
        compressor.compressImages(this, data);
    }

    private void updateListStyleIcon() {
        // This dismisses the progress dialog and then starts the result activity with the finished
        // list.
        setupLayoutListeners();
        ImageCompressResultActivity.start(this, compressResults);
    }

    private void toggleSearch(final boolean isReplacePic) {
        compressCancelToken = new CancellationTokenSource();
        final CancellationToken token = compressCancelToken.getToken();
        compressTask = bolts.Task.call(new Callable<List<RubbishGroupInfo>>() {
            @Override
            public List<RubbishGroupInfo> call() throws Exception {
                // The timestamp goes up by one for each record, so every record gets its own
                // value. With 3 results in keep mode, 6 records are made and the stored value ends
                // at start+6.
                long tm = System.currentTimeMillis();
                // The list is sized for one record per result when replacing, or two when the
                // originals are kept.
                List<CompressInfo> list = new ArrayList<>(isReplacePic ? compressResults.size() : compressResults.size() * 2);
                for (RubbishGroupInfo result : compressResults) {
                    list.add(new CompressInfo(tm++, DigestUtils.fileMd5Hex(result.summary), result.summary));
                    if (!isReplacePic) {
                        list.add(new CompressInfo(tm++, DigestUtils.fileMd5Hex(result.title), result.title, result.summary));
                    }
                }
                CompressInfo[] datas = list.toArray(new CompressInfo[list.size()]);
                // An insert failure is ignored, so the last-compress time is still saved.
                try {
                    CompressManager.getInstance().insert(datas);
                } catch (Exception e) {
                }
                SpStore.putLong(ImageCompressMainActivity.this, "sp_last_photo_compress", tm);
                return compressResults;
            }
        }, bolts.Task.BACKGROUND_EXECUTOR, token).continueWith(new Continuation<List<RubbishGroupInfo>, Void>() {
            @Override
            public Void then(Task<List<RubbishGroupInfo>> task) throws Exception {
                List<RubbishGroupInfo> temp = task.getResult();
                Map<String, RubbishGroupInfo> maps = new HashMap<>();
                Map<String, RubbishGroupInfo> maps1 = new HashMap<>();
                for (RubbishGroupInfo result : temp) {
                    // The map handed to applyCompressed is keyed by each result's title.
                    maps.put(result.title, result);
                    maps1.put(result.summary, result);
                    scanMediaFile(result.summary);
                }
                compressor.applyCompressed(maps, isReplacePic);
                postRecoverEvent(isReplacePic);
                return null;
            }
        }, bolts.Task.BACKGROUND_EXECUTOR, token);
    }

    /**
     * This adds the file to the MediaStore images table and then sends a scanner broadcast. Empty
     * paths are skipped. An insert error is only printed, and the broadcast is sent anyway.
     */
    private void scanMediaFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) return;
        try {
            ContentValues values = new ContentValues();
            ContentResolver resolver = getContentResolver();
            values.put(MediaStore.Files.FileColumns.DATA, filePath);
            values.put(MediaStore.Files.FileColumns.MIME_TYPE, "image/*");
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                + filePath)));
    }

    /**
     * This runs on the background executor. It builds a new ScanCategory that keeps the category
     * id and expanded state and fills it with only the images worth compressing. It then replaces
     * the activity's scan result with it.
     */
    private void showSortPopup() {
        ScanCategory result2 = getScanResult();
        ScanCategory result3 = new ScanCategory();
        result3.categoryId = result2.categoryId;
        result3.expanded = result2.expanded;
        List<CompressInfo> infos = CompressManager.getInstance().getAll();
        Map<String, CompressInfo> maps = new HashMap<>();
        // Records whose file no longer exists on disk are dropped, so the map only holds files
        // that are present, keyed by path.
        for (CompressInfo info : infos) {
            if (!new File(info.getFilePath()).exists()) continue;
            Log.e("error_error_error", info.getFilePath() + ";MD5:" + info.getFileMd5());
            maps.put(info.getFilePath(), info);
        }
        // Keep only images of at least 512 KB that are not GIFs and have no existing compressed copy.
        for (JunkItem item : result2.rubbishItems) {
            if (!new File(item.filePath).exists()) continue;
            String md5 = DigestUtils.fileMd5Hex(item.filePath);
            Log.e("error_error", item.filePath + ";MD5:" + md5);
            CompressInfo info = maps.get(item.filePath);
            // For example, a 400 KB JPEG or any GIF is skipped. An image is also skipped if it has
            // a record whose compressed path is empty or points to an existing file. A 2 MB PNG
            // with no record is kept and added to the totals.
            if (StorageUtils.toKB(item.size) < 512.0F ||
                    item.filePath.toLowerCase().endsWith(".gif") ||
                    info != null && (TextUtils.isEmpty(info.getCompressFilePath()) || FileOperationUtils.isFile(info.getCompressFilePath())))
                continue;
            result3.totalSize += item.size;
            result3.selectedSize += item.selectedSize;
            result3.rubbishItems.add(item);
        }
        setScanResult(result3);
    }

    private void showTipsDialog() {
        progressDialog = new CompressProgressDialog(this);
        progressDialog.setMessage(getString(R.string.image_compress_process_dialog_desc));
        // The dialog's maximum is the selection size, and it opens at 0 of that total.
        progressDialog.setMaxProgress(selectedItems.size());
        showDeleteDialog(0, selectedItems.size());
        progressDialog.show();
    }

    private void showDeleteDialog(int progress, int total) {
        // Progress updates that arrive before the dialog exists are ignored.
        if (progressDialog != null) {
            progressDialog.updateProgress(progress, getString(R.string.image_compress_process_dialog_progress, progress, total));
        }
    }

    private void setupLayoutListeners() {
        if (progressDialog != null) {
            DialogUtil.dismiss(progressDialog);
        }
    }

    @Override
    public void setupFragments(HashMap<String, ListGroupItemForRubbish> RubbishMap, List<BaseCompressFragment> fragments) {
        fragments.clear();
        int index = 0;
        for (Map.Entry<String, ListGroupItemForRubbish> entry : RubbishMap.entrySet()) {
            ListGroupItemForRubbish groupItem = entry.getValue();
            if (groupItem != null) {
                groupItem.name = entry.getKey();
                fragments.add(ImageCompressFragment.newInstance(index, groupItem));
                index++;
            }
        }
    }

    @Override
    public boolean setupSharedElementTransitions() {
        return true;
    }

    @Override
    public void onDestroy() {
        // A token is cancelled only while its task is still running.
        if (compressCancelToken != null && !compressCancelToken.isCancellationRequested() && compressTask != null && !compressTask.isCompleted() && !compressTask.isCancelled()) {
            compressCancelToken.cancel();
        }
        if (scanCancelToken != null && !scanCancelToken.isCancellationRequested() && scanTask != null && !scanTask.isCompleted() && !scanTask.isCancelled()) {
            scanCancelToken.cancel();
        }
        // Removing the pending timer stops the result page from opening after the activity is
        // destroyed.
        handler2.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
