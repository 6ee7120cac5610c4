package com.miletix.filesgo.ui.preview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenlenix.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

/**
 * Overlay of playback controls that drives a MediaPlayerControl; setVideoPlayer must be called
 * before any click, seek or progress update, since those calls dereference the player without a
 * null check.
 */
public class VideoControllerView extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private final Handler handler = new Handler();
    // Refreshes the progress display and schedules itself again
    private final Runnable progressRunnable = new Runnable() {

        @Override
        public void run() {
            // When a patch handles this call, neither the refresh nor the reschedule happens, so
            // the update loop stops.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40844, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            updateProgress();
            // Reposts itself every 500 ms, so the loop runs until stopProgressUpdates removes it.
            startProgressUpdates();
        }
    };
    private boolean audioOnly;
    private View bottomBar;
    private boolean compressMode = false;
    private LinearLayout loadingView;
    private ObjectAnimator alphaAnimator;
    private ImageView thumbnailView;

    public interface MediaPlayerControl {
        int getBufferPercentage();

        int getCurrentPosition();

        int getDuration();

        boolean isBuffering();

        boolean isCompleted();

        boolean isPaused();

        boolean isPlaybackEnded();

        boolean isPlaying();

        boolean isPreparing();

        void pause();

        void reset();

        void seekTo(int position);

        void setPlaybackState(boolean value, boolean flag);

        void start();

        void stop();
    }
    private ImageView centerStartButton;
    private TextView durationText;
    private FrameLayout mediaPauseView;
    private ImageView playPauseButton;
    private TextView positionText;
    private SeekBar seekBar;
    private MediaPlayerControl videoPlayer;

    public VideoControllerView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * With compressMode true the compress layout is inflated instead of the preview layout; both
     * must supply the same view ids.
     */
    public VideoControllerView(Context context, boolean compressMode) {
        super(context);
        this.compressMode = compressMode;
        this.context = context;
        initViews();
    }

    /**
     * compressMode must be assigned before this runs, because it picks the layout to inflate.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40847, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!this.compressMode) {
            View.inflate(this.context, R.layout.preview_video_palyer_controller, this);
        } else {
            View.inflate(this.context, R.layout.compress_video_palyer_controller, this);
        }
        this.thumbnailView = (ImageView) findViewById(R.id.image);
        this.bottomBar = findViewById(R.id.bottom);
        this.bottomBar.setOnClickListener(this);
        this.positionText = (TextView) findViewById(R.id.position);
        this.durationText = (TextView) findViewById(R.id.duration);
        this.seekBar = (SeekBar) findViewById(R.id.seek);
        this.playPauseButton = (ImageView) findViewById(R.id.restart_or_pause);
        this.loadingView = (LinearLayout) findViewById(R.id.loading);
        this.centerStartButton = (ImageView) findViewById(R.id.center_start);
        this.mediaPauseView = (FrameLayout) findViewById(R.id.media_pause);
        this.centerStartButton.setOnClickListener(this);
        this.playPauseButton.setOnClickListener(this);
        this.mediaPauseView.setOnClickListener(this);
        this.seekBar.setOnSeekBarChangeListener(this);
    }

    public void setDurationText(int duration) {
        if (!PatchProxy.proxy(new Object[]{new Integer(duration)}, this, changeQuickRedirect, false, 40848, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && this.durationText != null) {
            this.durationText.setText(TimeUtils.formatDuration(duration));
        }
    }

    public void hideThumbnail() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40849, new Class[0], Void.TYPE).isSupported && this.thumbnailView != null) {
            this.thumbnailView.setVisibility(View.GONE);
        }
    }

    public void setAudio(boolean audio) {
        this.audioOnly = audio;
    }

    /**
     * An empty path leaves the views untouched; a non-empty coverPath is loaded in place of path,
     * and the center start button stays hidden for audio.
     */
    public VideoControllerView loadThumbnail(String path, String coverPath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path, coverPath}, this, changeQuickRedirect, false, 40850, new Class[]{String.class, String.class}, VideoControllerView.class);
        if (proxy.isSupported) {
            return (VideoControllerView) proxy.result;
        }
        if (TextUtils.isEmpty(path)) {
            return this;
        }
        this.thumbnailView.setVisibility(View.VISIBLE);
        if (!this.audioOnly) {
            this.centerStartButton.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(coverPath)) {
            path = coverPath;
        }
        Glide.with(this.context).load(Uri.fromFile(new File(path))).into(this.thumbnailView);
        return this;
    }

    /**
     * Fades the bar from 0 to 0.7 alpha over 200 ms only when it was not already visible; hiding
     * uses INVISIBLE so the layout keeps its space.
     */
    public void setBottomVisible(boolean visible) {
        if (!PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 40851, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (visible) {
                if (this.bottomBar.getVisibility() != View.VISIBLE) {
                    this.bottomBar.setVisibility(View.VISIBLE);
                    this.alphaAnimator = ObjectAnimator.ofFloat(this.bottomBar, "alpha", new float[]{0.0f, 0.7f});
                    this.alphaAnimator.setDuration(200);
                    this.alphaAnimator.start();
                    return;
                }
                return;
            }
            this.bottomBar.setVisibility(View.INVISIBLE);
        }
    }

    public void cancelAlphaAnimation() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40852, new Class[0], Void.TYPE).isSupported && this.alphaAnimator != null && this.alphaAnimator.isRunning()) {
            this.alphaAnimator.cancel();
        }
    }

    public void setVideoPlayer(MediaPlayerControl mediaPlayerControl) {
        this.videoPlayer = mediaPlayerControl;
    }

    /**
     * Maps a player state code to control visibility; unknown codes only disable clicks on the
     * pause area.
     */
    public void setControllerState(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 40854, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only state 3 makes the pause area clickable again.
        this.mediaPauseView.setClickable(false);
        switch (state) {
            case -1:
                this.thumbnailView.setVisibility(View.GONE);
                this.loadingView.setVisibility(View.GONE);
                this.centerStartButton.setVisibility(View.GONE);
                stopProgressUpdates();
                break;
            case 0:
                this.thumbnailView.setVisibility(View.VISIBLE);
                this.loadingView.setVisibility(View.GONE);
                if (!this.audioOnly) {
                    this.centerStartButton.setVisibility(View.VISIBLE);
                }
                stopProgressUpdates();
                break;
            case 1:
                this.thumbnailView.setVisibility(View.VISIBLE);
                this.loadingView.setVisibility(View.GONE);
                this.centerStartButton.setVisibility(View.GONE);
                this.playPauseButton.setImageResource(R.drawable.video_play_start);
                break;
            case 2:
                this.thumbnailView.setVisibility(View.VISIBLE);
                if (!this.audioOnly) {
                    this.centerStartButton.setVisibility(View.VISIBLE);
                }
                this.playPauseButton.setImageResource(R.drawable.video_play_start);
                this.loadingView.setVisibility(View.GONE);
                // Starts the refresh loop, which keeps going until state -1, 0 or 5 stops it.
                startProgressUpdates();
                break;
            case 3:
                this.mediaPauseView.setClickable(true);
                this.centerStartButton.setVisibility(View.GONE);
                this.loadingView.setVisibility(View.GONE);
                this.playPauseButton.setImageResource(R.drawable.video_play_pause);
                break;
            case 4:
                // Calling setOnClickListener also makes the view clickable, undoing the
                // setClickable(false) above.
                this.mediaPauseView.setOnClickListener(this);
                this.thumbnailView.setVisibility(View.GONE);
                this.loadingView.setVisibility(View.GONE);
                if (!this.audioOnly) {
                    this.centerStartButton.setVisibility(View.VISIBLE);
                }
                this.playPauseButton.setImageResource(R.drawable.video_play_start);
                break;
            case 5:
                this.thumbnailView.setVisibility(View.GONE);
                this.loadingView.setVisibility(View.GONE);
                this.playPauseButton.setImageResource(R.drawable.video_play_start);
                if (!this.audioOnly) {
                    this.centerStartButton.setVisibility(View.VISIBLE);
                }
                // On state 5 the position shows the full duration and the bar is pinned to 100 so
                // the display reads as finished.
                this.positionText.setText(TimeUtils.formatDuration(this.videoPlayer.getDuration()));
                this.seekBar.setProgress(100);
                stopProgressUpdates();
                break;
            case 6:
                this.thumbnailView.setVisibility(View.GONE);
                this.loadingView.setVisibility(View.GONE);
                this.centerStartButton.setVisibility(View.GONE);
                this.playPauseButton.setImageResource(R.drawable.video_play_pause);
                break;
            case 7:
                this.thumbnailView.setVisibility(View.GONE);
                this.centerStartButton.setVisibility(View.GONE);
                this.loadingView.setVisibility(View.GONE);
                this.playPauseButton.setImageResource(R.drawable.video_play_start);
                break;
            default:
                break;
        }
    }

    public void setVideoPlayBtnImg(boolean showStart) {
        if (!PatchProxy.proxy(new Object[]{new Byte(showStart ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 40855, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (showStart) {
                this.playPauseButton.setImageResource(R.drawable.video_play_start);
            } else {
                this.playPauseButton.setImageResource(R.drawable.video_play_pause);
            }
        }
    }

    public void setVideoPlaySeekBarProgress(int progress) {
        if (!PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 40856, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.seekBar.setProgress(progress);
        }
    }

    public void setVideoPlayTimePosition(int position) {
        if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 40857, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.positionText.setText(TimeUtils.formatDuration(position));
        }
    }

    private void updateProgress() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40858, new Class[0], Void.TYPE).isSupported) {
            // Progress is a 0 to 100 percentage, for example 30000 ms of 120000 ms gives 25.
            int currentPosition = this.videoPlayer.getCurrentPosition();
            int duration = this.videoPlayer.getDuration();
            // A zero duration would divide by zero, so nothing is updated until the duration is
            // known.
            if (duration != 0) {
                this.seekBar.setSecondaryProgress(this.videoPlayer.getBufferPercentage());
                this.seekBar.setProgress((int) ((((float) currentPosition) * 100.0f) / ((float) duration)));
                this.positionText.setText(TimeUtils.formatDuration(currentPosition));
                this.durationText.setText(TimeUtils.formatDuration(duration));
            }
        }
    }

    public void startProgressUpdates() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40859, new Class[0], Void.TYPE).isSupported) {
            // Each call posts one more callback; calling it twice without stopping runs two loops
            // at once.
            this.handler.postDelayed(this.progressRunnable, 500);
        }
    }

    public void stopProgressUpdates() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40860, new Class[0], Void.TYPE).isSupported) {
            this.handler.removeCallbacks(this.progressRunnable);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 40861, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The playback state is set from isPlaying before the click is routed, so it runs for
        // every clicked view, including the bottom bar.
        if (this.videoPlayer.isPlaying()) {
            this.videoPlayer.setPlaybackState(false, false);
        } else {
            this.videoPlayer.setPlaybackState(true, true);
        }
        if (view == this.playPauseButton || view == this.centerStartButton || view == this.mediaPauseView) {
            if (this.videoPlayer.isPlaying()) {
                this.videoPlayer.stop();
            } else if (this.videoPlayer.isPaused()) {
                this.videoPlayer.start();
            } else if (this.videoPlayer.isPreparing()) {
                this.videoPlayer.pause();
            } else if (this.videoPlayer.isCompleted()) {
                // A completed or ended player is reset before start so playback begins again from
                // the beginning.
                this.videoPlayer.reset();
                this.videoPlayer.start();
            } else if (this.videoPlayer.isPlaybackEnded()) {
                this.videoPlayer.reset();
                this.videoPlayer.start();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        if (!PatchProxy.proxy(new Object[]{bar}, this, changeQuickRedirect, false, 40862, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
            // Playback is paused before seeking while the player is preparing or buffering.
            if (this.videoPlayer.isPreparing() || this.videoPlayer.isBuffering()) {
                this.videoPlayer.pause();
            }
            // Converts the 0 to 100 bar value back to milliseconds, for example 25 of 120000 ms
            // seeks to 30000.
            this.videoPlayer.seekTo((int) (this.videoPlayer.getDuration() * bar.getProgress() / 100.0f));
        }
    }
}
