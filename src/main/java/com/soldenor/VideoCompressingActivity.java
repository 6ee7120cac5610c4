package com.soldenor;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.utils.compress.video.VideoCompressor;
import com.zenlenix.utils.StorageVolumeUtil;
import com.zenlenix.utils.FileUtil;
import com.ads.sdk.AppContext;
import com.ads.sdk.VideoCompressedEvent;
import com.ads.sdk.CompressVideoConfirmDialog;
import com.ads.sdk.CompressProgressDialog;
import com.ads.sdk.RubbishGroupManager;
import com.ads.sdk.DensityUtils;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.App;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.preview.CleanerVideoPlayer;
import com.miletix.filesgo.ui.preview.VideoControllerView;
import com.miletix.filesgo.ui.preview.VideoPlayerHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.io.File;
import java.io.IOException;
import java.util.Formatter;

import org.greenrobot.eventbus.EventBus;

/**
 * 压缩
 */
public class VideoCompressingActivity extends BaseActivity implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private CleanerVideoPlayer playerView;
    private VideoControllerView mediaController;
    private CheckBox compressCheckBox;
    private CompressProgressDialog progressDialog;
    protected long savedBytes;

    private TextView errorView;
    private TextView scaleText;

    private String outputPath = "";


    private String videoPath;
    private int bitrate;
    private boolean deleteOriginal;// true:删除原始视频 false:保留原始视频

    public static JunkItem mediaItem;

    /**
     * Entry point. The item is handed over through the static mediaItem field rather than the
     * Intent, so it must be set before startActivity and is read in initViews. A null context, a
     * null item or an empty filePath shows a toast and starts nothing.
     */
    public static void start(Context context, JunkItem item) {
        if (PatchProxy.proxy(new Object[]{context, item}, null, changeQuickRedirect, true, 37643, new Class[]{Context.class, JunkItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null || item == null || TextUtils.isEmpty(item.filePath)) {
            Toast.makeText(AppContext.appContext, "参数错误", Toast.LENGTH_SHORT).show();
            return;
        }
        mediaItem = item;
        Intent intent = new Intent(context, VideoCompressingActivity.class);
        // 上下文不是 Activity 时需要设置 FLAG_ACTIVITY_NEW_TASK
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a Robust patch claims this method, the patched body runs instead and the rest is
        // skipped. The same guard opens every method in these files.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 37644, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_compressing);
        setStatusBarColor2(getResources().getColor(com.fennevel.master.R.color.color_white));
        setLightStatusBar(true);
        setupClickListeners();
        initViews();

        //上报埋点
        StatsReporter.reportNameContainerFromSource("Video Details", "", "");
    }

    /**
     * Reads the path from mediaItem, wires up the views and shows the default estimate of 50%,
     * which matches the checkbox's checked value.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37645, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mediaItem == null) {
            finish();
            return;
        }
        videoPath = mediaItem.filePath;
        if (!TextUtils.isEmpty(videoPath)) {
            new File(videoPath).exists();
        }

        playerView = findViewById(R.id.playerView);
        compressCheckBox = findViewById(R.id.cb_compress);
        scaleText = findViewById(R.id.tv_compress_scale);

        mediaController = new VideoControllerView(this, true);


        // The preview box can only be sized after its first layout, when its own width and height
        // are known. The listener removes itself first so the resize, which triggers another
        // layout, runs only once.
        findViewById(R.id.cv_image_layout).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37878, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                findViewById(R.id.cv_image_layout).getViewTreeObserver().removeOnGlobalLayoutListener(this);

                try {
                    int[] size = getVideoSize(videoPath);
                    View imageLayoutView = findViewById(R.id.cv_image_layout);
                    float maxWidth = imageLayoutView.getWidth();
                    float maxHeight = imageLayoutView.getHeight();

                    // Fits the video inside the box while keeping its aspect ratio. For a 1000x600
                    // box and a 1920x1080 video, scale is min(0.52, 0.555) = 0.52, giving
                    // 1000x562.
                    float scale = Math.min(maxWidth / size[0], maxHeight / size[1]);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageLayoutView.getLayoutParams();
                    params.width = (int) (size[0] * scale);
                    params.height = (int) (size[1] * scale);
                    imageLayoutView.setLayoutParams(params);

                    playerView.setMediaController(mediaController);
                    if (playerView != null) {
                        playerView.pause();
                    }

                    //加载缩略图
                    mediaController.loadThumbnail(mediaItem.filePath, mediaItem.apkName);
                    //加载时间
                    int duration = Integer.parseInt(String.valueOf(mediaItem.accessTime));
                    if (duration > 0) {
                        mediaController.setDurationText(duration);
                    }

                    playerView.setVideoPath(mediaItem.filePath);
                    playerView.setOpenFailErrorCallback(new CleanerVideoPlayer.PlaybackCallback() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onOpenFailed() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37779, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            if (errorView != null) {
                                errorView.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onPlaybackFinished(boolean z, boolean z2) {
                        }

                        @Override
                        public void onSurfaceReady() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37780, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            //刷新
                            if (mediaController != null && !TextUtils.isEmpty(mediaItem.filePath)) {
                                mediaController.loadThumbnail(mediaItem.filePath, mediaItem.apkName);
                            }
                        }
                    });

                    // The compress buttons get their listener only after sizing succeeds.
                    // getVideoSize also fills bitrate, which onClick needs.
                    findViewById(R.id.tv_compress_photo).setOnClickListener(VideoCompressingActivity.this);
                    findViewById(R.id.ll_compress_remove_old).setOnClickListener(VideoCompressingActivity.this);

                } catch (Throwable e) {
                    e.printStackTrace();
                    Toast.makeText(App.instance.getApplication(), R.string.gdt_load_fail, Toast.LENGTH_SHORT).show();

                }
            }
        });


        compressCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38004, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Checked means the higher estimate of 50%, which matches bitrate / 2 in onClick.
                // Unchecked shows 90%, which matches bitrate / 10.
                float scale = isChecked ? 50.0f : 90.0f;
                showEstimate(scale);

                StatsReporter.reportNameContainerFromSource((isChecked ? "lossless" : "Lossy") + " compression", "Video compression", "");

            }
        });
        showEstimate(50f);
    }

    /**
     * Builds the estimate text from compression_estimate with the scale as "%.1f" (50 gives
     * "50.0"). The first 5 characters are grey at 14sp. Everything from index 5 up to the last
     * character uses the asset typeface. The last character is 14sp. The string resource must be
     * at least 6 characters long or the span indices go out of range.
     */
    private void showEstimate(float scale) {
        if (PatchProxy.proxy(new Object[]{new Float(scale)}, this, changeQuickRedirect, false, 37646, new Class[]{float.class}, Void.TYPE).isSupported) {
            return;
        }
        SpannableString string = new SpannableString(getResources().getString(R.string.compression_estimate, new Formatter().format("%.1f", scale)));
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(App.instance.getApplication(), 14f)), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(new com.zenlenix.ui.views.CustomTypefaceSpan(
                Typeface.createFromAsset(getAssets(), "Turbo_big_text.ttf")
        ), 5, string.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(App.instance.getApplication(), 14f)), string.length() - 1, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        scaleText.setText(string);
    }

    private void setupClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37647, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(com.fennevel.master.R.id.iv_back).setOnClickListener(this);
        errorView = findViewById(R.id.tv_error);
        errorView.setOnClickListener(this);
    }

    /**
     * 获取视频显示宽高（按旋转角度调整），同时记录码率
     */
    public int[] getVideoSize(String videoPath) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{videoPath}, this, changeQuickRedirect, false, 37648, new Class[]{String.class}, int[].class);
        if (proxy.isSupported) {
            return (int[]) proxy.result;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);

        String videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        String videoBitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        // The retriever is released only after every value has been extracted, and it is not
        // released if an earlier call throws.
        int angle = Integer.valueOf(rotation);

        retriever.release();

        int w = Integer.valueOf(videoHeight);
        int h = Integer.valueOf(videoWidth);
        bitrate = Integer.valueOf(videoBitrate);

        if (angle == 90 || angle == 270) {
            return new int[]{w, h};
        } else {
            return new int[]{h, w};
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37649, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        if (id == com.fennevel.master.R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_compress_remove_old || id == R.id.tv_compress_photo) {
            /**
             * 点击按钮
             *
             */
            deleteOriginal = view.getId() == R.id.ll_compress_remove_old;
            StatsReporter.reportNameContainerFromSource("", deleteOriginal ? "Delete video" : "Keep video", "");
            // Reset here so that a run whose output file is missing reports 0 saved bytes.
            savedBytes = 0L;

            int dstBitrate;
            // Example with a 4,000,000 bps source: checked gives 2,000,000 and the "_compress.mp4"
            // name. Unchecked gives 400,000 and "_small_compress.mp4". Different suffixes keep the
            // two outputs from overwriting each other.
            if (compressCheckBox.isChecked()) {
                dstBitrate = bitrate / 2;
                outputPath = getCompressDir() + buildOutputName(videoPath, "_compress.mp4");
            } else {
                dstBitrate = bitrate / 10;
                outputPath = getCompressDir() + buildOutputName(videoPath, "_small_compress.mp4");
            }

            // An existing output with the same name needs confirmation first. Confirming deletes
            // it before compressing again.
            File file = new File(outputPath);
            if (file.exists()) {
                showConfirmDialog(dstBitrate);
            } else {
                VideoCompressor.compress(videoPath, outputPath, dstBitrate, compressListener);
            }
        }
    }

    private void showConfirmDialog(int dstBitrate) {
        if (PatchProxy.proxy(new Object[]{new Integer(dstBitrate)}, this, changeQuickRedirect, false, 37650, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        CompressVideoConfirmDialog confirmDialog = new CompressVideoConfirmDialog.CompressVideoConfirmBuilder(this)
                .setDescription(R.string.string_video_compress_confirm_desc)
                .setLeftButtonText(org.n.account.ui.R.string.cancel)
                .setRightButtonText(R.string.string_video_compress_confirm_continue)
                .setListener(new CompressVideoConfirmDialog.CompressVideoConfirmListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onConfirm() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37908, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        FileUtil.deletePath(outputPath);
                        VideoCompressor.compress(videoPath, outputPath, dstBitrate, compressListener);
                    }

                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onDismissed() {

                    }
                })
                .build();
        confirmDialog.show();
    }

    private void showProgressDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37651, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reuses a single dialog instance and never shows it twice.
        if (progressDialog == null) {
            progressDialog = new CompressProgressDialog(this);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        StatsReporter.reportNameContainerFromSource("Video Compressing", "", "");
    }

    /**
     * Prefers the external volume path. If the lookup throws it falls back to "/sdcard/". Either
     * way "video_compress/" is appended and created if absent. The directory is returned even when
     * mkdirs fails.
     */
    public static String getCompressDir() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37652, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String path = "/sdcard/";
        try {
            path = StorageVolumeUtil.getExternalVolume(App.instance.getApplication()).path;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        String compressPath = path + "video_compress/";

        File file = new File(compressPath);
        if (file.mkdirs()) {

        }
        return compressPath;
    }

    /**
     * Keeps the file name without its last extension and adds outSuffix: "/a/clip.mp4" with
     * "_compress.mp4" gives "clip_compress.mp4". A null path, or a name with no dot (substring(0,
     * -1) throws), returns null.
     */
    public static String buildOutputName(String srcPath, String outSuffix) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{srcPath, outSuffix}, null, changeQuickRedirect, true, 37653, new Class[]{String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (srcPath == null) {
            return null;
        }
        try {
            String fileName = srcPath.substring(srcPath.lastIndexOf("/") + 1);
            int end = fileName.lastIndexOf(".");
            return fileName.substring(0, end) + outSuffix;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37654, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // The holder is cleared before the player is stopped and released, and the field is nulled
        // so later callbacks skip the player.
        if (playerView != null) {
            VideoPlayerHolder.getInstance().clearIfCurrent(playerView);
            playerView.stop();
            playerView.reset();
            playerView = null;
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37655, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        if (playerView != null) {
            playerView.pause();
        }
    }




    /**
     * Callbacks for a single compression run. They use the activity's outputPath, deleteOriginal
     * and mediaItem, so those must not change while a run is active.
     */
    private final VideoCompressor.CompressListener compressListener = new VideoCompressor.CompressListener() {
        public ChangeQuickRedirect changeQuickRedirect;
        long startTime = 0L;

        @Override
        public void onStart() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37937, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            startTime = System.currentTimeMillis();
            showProgressDialog();
            if (playerView != null) {
                playerView.pause();
            }
        }

        @Override
        public void onSuccess(String outputPath) {
            if (PatchProxy.proxy(new Object[]{outputPath}, this, changeQuickRedirect, false, 37938, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            File file = new File(outputPath);
            scanFile(file);
            if (file.exists()) {
                // Negative if the output is larger than the original.
                savedBytes = mediaItem.size - file.length();
            }
            // The manager is notified before the result screen opens, and it receives the
            // deleteOriginal choice.
            RubbishGroupManager.getInstance().updateFile(deleteOriginal, mediaItem, file);

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            EventBus.getDefault().post(new VideoCompressedEvent());

            VideoCompressResultActivity.start(VideoCompressingActivity.this, outputPath, mediaItem.accessTime, savedBytes);
            finish();
        }

        @Override
        public void onFail() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37939, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            Toast.makeText(App.instance.getApplication(), R.string.string_video_compress_dialog_fail, Toast.LENGTH_SHORT).show();
            // Removes a partial output so the next attempt does not hit the overwrite
            // confirmation.
            if (!TextUtils.isEmpty(outputPath)) {
                FileUtil.deletePath(outputPath);
            }
        }

        @Override
        public void onProgress(float percent) {
            if (PatchProxy.proxy(new Object[]{new Float(percent)}, this, changeQuickRedirect, false, 37940, new Class[]{float.class}, Void.TYPE).isSupported) {
                return;
            }
            if (progressDialog != null) {
                // Fractions are truncated, so 42.9 becomes 42.
                progressDialog.updateProgress((int) percent, (int) percent + "%");
            }
        }
    };

    /**
     * Registers the output with MediaStore and also sends the scan broadcast. The broadcast is
     * sent even if the insert fails. Returns null when the insert throws.
     */
    private Uri scanFile(File file) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 37656, new Class[]{File.class}, Uri.class);
        if (proxy.isSupported) {
            return (Uri) proxy.result;
        }
        Uri uri = null;
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "video/*");
            uri = App.instance.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
        return uri;
    }

}
