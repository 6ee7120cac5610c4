package com.soldenor;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Continuation;
import bolts.Task;

import com.zenlenix.utils.DigestUtils;
import com.ads.sdk.CommonConfirmDialog;
import com.ads.sdk.CompressProgressDialog;
import com.ads.sdk.DialogUtil;
import com.ads.sdk.FilterOptions;
import com.ads.sdk.PhotoCompressManager;
import com.ads.sdk.RubbishGroupInfo;
import com.ads.sdk.SharedPrefsUtil;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.miletix.filesgo.R;
import com.miletix.filesgo.db.compress.CompressInfo;
import com.miletix.filesgo.db.compress.CompressManager;
import com.miletix.filesgo.ui.preview.FilePreviewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArraySet;

import org.greenrobot.eventbus.EventBus;

/**
 * 压缩预览
 * Activity压缩关键性实现，其余功能都调用已有的
 */
public class ImageCompressPreviewActivity extends FilePreviewActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Compresses the single image at currentPosition, keeps a progress dialog up for at least two
     * seconds, then stores records for the result and opens the result screen.
     */
    private PhotoCompressManager compressor; //压缩逻辑类
    /**
     * resultReady and delayElapsed form a two-event handshake. Whichever of "compression finished"
     * and "2 s elapsed" arrives second dismisses the dialog and starts the record task. Both flags
     * are only touched on the main thread, so they need no locking.
     */
    private boolean resultReady = false;     //结果准备好了
    private boolean delayElapsed = false;    //2s延时到了
    private CompressProgressDialog progressDialog;  //弹窗
    private final Handler handler = new Handler();
    private List<RubbishGroupInfo> compressedImages;
    private CancellationTokenSource cancellationTokenSource;
    private Task compressTask;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a Robust patch is installed for this method, PatchProxy runs it instead and the
        // method returns here. The same guard opens every method below.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 37693, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        compressor = new PhotoCompressManager();
    }

    @Override
    public void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37694, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.bindViews();
        // Share and delete are hidden on this screen. Only the compress button is shown, and its
        // clicks come back to onClick.
        findViewById(R.id.rl_share).setVisibility(View.GONE);
        findViewById(R.id.rl_delete).setVisibility(View.GONE);
        View compressBtn = findViewById(R.id.rl_compress);
        compressBtn.setVisibility(View.VISIBLE);
        compressBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37695, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onClick(view);
        //图片压缩
        if (view.getId() == R.id.rl_compress) {
            setupSystemUi();
        }
    }
    //构建压缩弹窗
    private void setupSystemUi() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37696, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //构建弹窗
        CommonConfirmDialog.CommonConfirmBuilder builder = new CommonConfirmDialog.CommonConfirmBuilder(this)
                .setTitle(getString(R.string.image_compress_dialog_title, 1))
                .setDescription(R.string.image_compress_dialog_desc)
                .setLeftButtonText(R.string.image_compress_dialog_left_btn)
                .setRightButtonText(R.string.image_compress_dialog_right_btn)
                .setAutoStart(true)
                .setListener(new CommonConfirmDialog.CommonConfirmListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDismissed() {
                    }

                    @Override
                    public void onClose() {

                    }

                    //弹窗点击按钮
                    @Override
                    public void onConfirm() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37874, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        //勾选压缩原始文件:true
                        startCompression(true);
                    }

                    @Override
                    public void onLeftClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37875, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        //不勾选压缩原始文件：false
                        startCompression(false);
                    }
                });
        // Confirm passes true and the left button passes false. Both run the same flow and differ
        // only in overwriteOriginal.
        CommonConfirmDialog dialog = builder.build();
        dialog.show();
    }

    /**
     * overwriteOriginal decides how many records are stored per image and whether this screen
     * finishes afterward.
     */
    private void startCompression(boolean overwriteOriginal) {
        if (PatchProxy.proxy(new Object[]{overwriteOriginal ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 37697, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        //设置结果
        setResult(RESULT_OK);
        //显示压缩进度弹窗
        loadItems();
        //需要压缩的图片
        CopyOnWriteArraySet<JunkItem> files = new CopyOnWriteArraySet<>();
        // The set holds exactly one item, which is why every progress maximum below is 1.
        files.add(pendingItems.get(currentPosition));
        //构建压缩数据集，这里只有一条数据
        List<RubbishGroupInfo> newImages = compressor.buildItems(this, files, overwriteOriginal);
        //压缩监听 主动跟随生命周期
        compressor.liveItems.removeObservers(this);
        final boolean[] attached = {false};
        compressor.liveItems.observe(this, new Observer() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onChanged(Object compressed) {
                if (PatchProxy.proxy(new Object[]{compressed}, this, changeQuickRedirect, false, 38002, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!attached[0]) {
                    return;
                }
                handleResult((List<RubbishGroupInfo>) compressed);
            }

            private void handleResult(List<RubbishGroupInfo> newImages) {
                if (PatchProxy.proxy(new Object[]{newImages}, this, changeQuickRedirect, false, 38001, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                //更新进度条
                int progress = newImages.size();
                // The maximum is fixed at 1. A list of size 1 shows 1/1 and counts as done, while
                // size 0 leaves the bar at 0/1.
                int max = 1;
                updateProgress(progress, max);
                //如果压缩完毕
                if (progress == 1) {
                    //压缩结果已就绪
                    ImageCompressPreviewActivity.this.resultReady = true;
                    //统计压缩后的数据
                    ImageCompressPreviewActivity.this.compressedImages = newImages;
                    // The result only moves on here if the 2 s delay has already run. Otherwise
                    // the delayed runnable picks it up.
                    if (ImageCompressPreviewActivity.this.delayElapsed) {
                        ImageCompressPreviewActivity.this.readIntent();
                        ImageCompressPreviewActivity.this.runCompressionTask(overwriteOriginal);
                    }
                }

            }
        });
        attached[0] = true;
        //延时2s
        this.delayElapsed = false;
        // Both flags are cleared before the delay is posted and before compression starts, so this
        // run's handshake begins from zero.
        this.resultReady = false;
        this.handler.postDelayed(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37926, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ImageCompressPreviewActivity.this.delayElapsed = true;
                // This mirrors the observer: the runnable only moves on if the result arrived
                // first.
                if (ImageCompressPreviewActivity.this.resultReady) {
                    ImageCompressPreviewActivity.this.readIntent();
                    ImageCompressPreviewActivity.this.runCompressionTask(overwriteOriginal);
                }
            }
        }, 2000L);
        //开始压缩
        compressor.compressImages(this, newImages);
    }

    //压缩任务和UI刷新
    private void runCompressionTask(boolean overwriteOriginal) {
        if (PatchProxy.proxy(new Object[]{overwriteOriginal ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 37698, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The token is kept in a field so onDestroy can act on a task that is still running. Both
        // the record step and its continuation run on the background executor.
        this.cancellationTokenSource = new CancellationTokenSource();
        CancellationToken cancellationToken = this.cancellationTokenSource.getToken();
        this.compressTask = Task.call(new Callable<List<RubbishGroupInfo>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public List<RubbishGroupInfo> call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37782, new Class[0], Object.class);
                if (result.isSupported) {
                    return (List) result.result;
                }
                return this.buildCompressInfos();
            }

            private List<RubbishGroupInfo> buildCompressInfos() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37781, new Class[0], List.class);
                if (result.isSupported) {
                    return (List) result.result;
                }
                long currentTime = System.currentTimeMillis();
                // Each image needs one record when overwriting and two otherwise. For example, 3
                // images give 3 or 6 slots.
                CompressInfo[] compressInfos = new CompressInfo[overwriteOriginal ? compressedImages.size() : compressedImages.size() * 2];
                for (int m = 0; m < ImageCompressPreviewActivity.this.compressedImages.size(); m++) {
                    RubbishGroupInfo image = compressedImages.get(m);
                    if (overwriteOriginal) {
                        // currentTime goes up once per record, so every record gets a distinct
                        // value. For 3 images without overwrite starting at T, records use T..T+5
                        // and currentTime ends at T+6.
                        compressInfos[m] = new CompressInfo(currentTime++, DigestUtils.fileMd5Hex(image.summary), image.summary);
                    } else {
                        // Image m fills slots 2m and 2m+1, so image 1 takes slots 2 and 3.
                        compressInfos[m * 2] = new CompressInfo(currentTime++, DigestUtils.fileMd5Hex(image.summary), image.summary);
                        compressInfos[m * 2 + 1] = new CompressInfo(currentTime++, DigestUtils.fileMd5Hex(image.title), image.title, image.summary);
                    }
                }
                // Insert failures are swallowed, so the timestamp is still saved and the list
                // still reaches the continuation.
                try {
                    CompressManager.getInstance().insert(compressInfos);
                } catch (Exception exception) {
                    //ignore
                }
                // The saved value is one past the last record's time.
                SharedPrefsUtil.putLong(ImageCompressPreviewActivity.this, "sp_last_photo_compress", currentTime);
                return compressedImages;
            }

        }, Task.BACKGROUND_EXECUTOR, cancellationToken).continueWith(new Continuation<List<RubbishGroupInfo>, Void>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Void then(Task<List<RubbishGroupInfo>> task) throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 37979, new Class[]{Task.class}, Void.class);
                if (result.isSupported) {
                    return (Void) result.result;
                }
                List<RubbishGroupInfo> images = task.getResult();
                Map<String, RubbishGroupInfo> originals = new HashMap<>();
                Map<String, RubbishGroupInfo> compressed = new HashMap<>();
                // Every image goes into both maps, keyed by b and by c, and the file at c is
                // registered with the media store.
                for (RubbishGroupInfo image : images) {
                    originals.put(image.title, image);
                    compressed.put(image.summary, image);
                    scanMediaFile(image.summary);
                }
                compressor.applyCompressed(originals, overwriteOriginal);
                updateSelectState(overwriteOriginal);
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR, cancellationToken);
    }
    /**
     * Dismisses the progress dialog first, then opens the result screen with compressedImages.
     */
    private void readIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37699, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setupViewPager();
        ImageCompressResultActivity.start(this, compressedImages);
    }
    private void loadItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37700, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        progressDialog = new CompressProgressDialog(this);
        progressDialog.setMessage(getString(R.string.image_compress_process_dialog_desc));
        // A maximum of 1 matches the single image being compressed.
        progressDialog.setMaxProgress(1);
        updateProgress(0, 1);
        progressDialog.show();
    }

    private void updateProgress(int progress, int max) {
        if (PatchProxy.proxy(new Object[]{progress, max}, this, changeQuickRedirect, false, 37701, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (progressDialog != null) {
            progressDialog.updateProgress(progress, getString(R.string.image_compress_process_dialog_progress, progress, max));
        }
    }

    private void setupViewPager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37702, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (progressDialog != null) {
            DialogUtil.dismiss(progressDialog);
        }
    }

    private void scanMediaFile(String filePath) {
        if (PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 37703, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty path has nothing to insert or scan.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        // A failed insert is only logged. The scan broadcast below is still sent for the same
        // path.
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, filePath);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath));
        sendBroadcast(intent);
    }

    public void updateSelectState(boolean overwriteOriginal) {
        if (PatchProxy.proxy(new Object[]{overwriteOriginal ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 37704, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        FilterOptions options = new FilterOptions();
        options.hidden = false;
        options.ready = overwriteOriginal;
        options.priority = 1;
        // total carries currentPosition, the index of the compressed image.
        options.total = currentPosition;
        EventBus.getDefault().post(options);
        // The screen finishes only in the overwrite case. Otherwise it stays open.
        if (overwriteOriginal) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37705, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only a task that was started and is neither completed nor cancelled is acted on, and
        // only once per source.
        if (this.cancellationTokenSource != null && !this.cancellationTokenSource.isCancellationRequested() && this.compressTask != null && !this.compressTask.isCompleted() && !this.compressTask.isCancelled()) {
            this.cancellationTokenSource.cancel();
        }
        // Drops the pending 2 s runnable, so it cannot start the result flow after destroy.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
