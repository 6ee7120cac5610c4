package com.soldenor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.utils.ToastUtils;
import com.zenlenix.utils.StorageUtils;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.App;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.preview.CleanerVideoPlayer;
import com.miletix.filesgo.ui.preview.VideoControllerView;
import com.miletix.filesgo.ui.preview.VideoPlayerHolder;
import com.miletix.filesgo.utils.FileShareHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.IOException;

/**
 * Plays the compressed video, shows its size, and offers sharing.
 */
public class VideoCompressResultActivity extends BaseActivity implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView errorView;
    private CleanerVideoPlayer videoPlayer;
    private VideoControllerView mediaController;
    private String videoPath;
    private long durationMs;
    private long compressedSize;

    public static void start(Context context, String path, long durationMs, long compressedSize) {
        if (PatchProxy.proxy(new Object[]{context, path, new Long(durationMs), new Long(compressedSize)}, null, changeQuickRedirect, true, 37683, new Class[]{Context.class, String.class, Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, VideoCompressResultActivity.class);
        // These extra keys must match the ones read in initViews, including the spelling
        // "key_file_durion".
        intent.putExtra("key_file_path", path);
        intent.putExtra("key_file_durion", durationMs);
        intent.putExtra("key_compress_size", compressedSize);

        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 37684, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_compress_result);

        initViews();
        initPlayer();
        StatsReporter.reportNameContainerFromSource("VideoCompressDone", null, null);
    }

    private void initPlayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37685, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mediaController = new VideoControllerView(this, true);

        // The container's size is known only after layout, so the player is set up in the first
        // layout pass.
        findViewById(R.id.cv_image_layout).getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {

                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onGlobalLayout() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38006, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                        // The listener is removed first because the resize below
                                        // triggers another layout, and keeping it would repeat
                                        // this setup.
                                        findViewById(R.id.cv_image_layout)
                                                .getViewTreeObserver()
                                                .removeOnGlobalLayoutListener(this);
                                        try {

                                            int[] size = readVideoSize(videoPath);

                                            View container = VideoCompressResultActivity.this.findViewById(R.id.cv_image_layout);
                                            // The video is fitted inside the container while
                                            // keeping its aspect ratio. For example, a 1080x1500
                                            // container and a 1920x1080 video give ratios 0.5625
                                            // and about 1.389. The smaller one, 0.5625, yields
                                            // 1080x607.
                                            float ratioW = container.getWidth() * 1f / size[0];
                                            float ratioH = container.getHeight() * 1f / size[1];
                                            float realRatio = Math.min(ratioW, ratioH);
                                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) container.getLayoutParams();
                                            layoutParams.width = (int) (size[0] * realRatio);
                                            layoutParams.height = (int) (size[1] * realRatio);
                                            container.setLayoutParams(layoutParams);

                                            videoPlayer.setMediaController(mediaController);

                                            if (videoPlayer != null) {
                                                videoPlayer.stop();
                                            }

                                            mediaController.loadThumbnail(videoPath, "");

                                            // A duration of 0 or less leaves the controller's
                                            // duration text as it is.
                                            int duration = (int) durationMs;
                                            if (duration > 0) {
                                                mediaController.setDurationText(duration);
                                            }

                                            videoPlayer.setVideoPath(videoPath);
                                            videoPlayer.setOpenFailErrorCallback(
                                                    new CleanerVideoPlayer.PlaybackCallback() {

                                                        public ChangeQuickRedirect changeQuickRedirect;

                                                        @Override
                                                        public void onOpenFailed() {
                                                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37906, new Class[0], Void.TYPE).isSupported) {
                                                                return;
                                                            }
                                                            if (errorView != null) {
                                                                errorView.setVisibility(View.VISIBLE);
                                                            }
                                                        }

                                                        @Override
                                                        public void onPlaybackFinished(boolean paused, boolean needContinue) {
                                                        }

                                                        @Override
                                                        public void onSurfaceReady() {
                                                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37907, new Class[0], Void.TYPE).isSupported) {
                                                                return;
                                                            }

                                                                    // The thumbnail is loaded again once the surface
                                                                    // exists.
                                                                    if (mediaController != null && !TextUtils.isEmpty(videoPath)) {
                                                                        mediaController.loadThumbnail(videoPath, "");
                                                                    }
                                                        }
                                                    });

                                        } catch (Throwable e) {
                                            // Any failure in this setup, including missing video
                                            // metadata, ends in a load-fail toast instead of a
                                            // crash.
                                            e.printStackTrace();
                                            Toast.makeText(App.instance.getApplication(),R.string.gdt_load_fail,Toast.LENGTH_SHORT).show();
                                        }
                            }
                        });
    }


    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37686, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setStatusBarColor2(getResources().getColor(com.fennevel.master.R.color.color_main));
        videoPath = getIntent().getStringExtra("key_file_path");
        durationMs = getIntent().getLongExtra("key_file_durion", 0);
        compressedSize = getIntent().getLongExtra("key_compress_size", 0);

        findViewById(com.fennevel.master.R.id.iv_back).setOnClickListener(this);
        errorView = findViewById(R.id.tv_error);
        errorView.setOnClickListener(this);
        videoPlayer = findViewById(R.id.playerView);

        String sizeText = getString(R.string.compression_success, StorageUtils.formatBytes(compressedSize));
        SpannableString spanString = new SpannableString(sizeText);
        // Text from index 10 to the end is coloured. The formatted string must be at least 10
        // characters long, or setSpan throws.
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF162")), 10, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView textView = findViewById(R.id.tv_compress_size);
        textView.setText(spanString);

        findViewById(com.fennevel.master.R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_compress_share).setOnClickListener(this);
    }

    /**
     * Returns {width, height} as the video is displayed. For rotation 90 or 270 the stored values
     * are swapped, so a 1920x1080 video rotated 90 gives {1080, 1920}.
     */
    public int[] readVideoSize(String mVideoSource) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mVideoSource}, this, changeQuickRedirect, false, 37687, new Class[]{String.class}, int[].class);
        if (proxyResult.isSupported) {
            return (int[]) proxyResult.result;
        }
        int height;
        int width;
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        retr.setDataSource(mVideoSource);
        String height_s = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT); // 视频高度
        String width_s = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH); // 视频宽度
        String rotation_s = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION); // 视频旋转方向
        // Integer.valueOf throws NumberFormatException if a metadata key is absent. The caller
        // catches it.
        int rotation = Integer.valueOf(rotation_s);
        retr.release();
        height = Integer.valueOf(height_s);
        width = Integer.valueOf(width_s);

        if (rotation != 90 && rotation != 270) {
            return new int[]{width, height};
        }

        return new int[]{height, width};
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37688, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();

        if (null != videoPlayer) {
            videoPlayer.stop();
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37689, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();

        if (id == com.fennevel.master.R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_compress_share) {
            // startActivity throws if no app can handle the share intent. A toast is shown in that
            // case, and the action is reported either way.
            Intent intent = FileShareHelper.getInstance().createShareIntent(this, new File(videoPath));
            try {
                startActivity(intent);
            } catch (Exception e) {
                ToastUtils.showToast(Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT));
            }
            StatsReporter.reportNameContainerFromSource("", "share video", "");
        }


    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37690, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();

        // The player is released only if VideoPlayerHolder still holds this one. It is then reset
        // and detached from this activity before the reference is dropped.
        if (null != videoPlayer) {
            VideoPlayerHolder.getInstance().clearIfCurrent(videoPlayer);
            videoPlayer.reset();
            videoPlayer.detachContext();
            videoPlayer = null;
        }
    }
}
