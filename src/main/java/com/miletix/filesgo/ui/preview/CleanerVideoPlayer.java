package com.miletix.filesgo.ui.preview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.Map;

public class CleanerVideoPlayer extends FrameLayout implements VideoControllerView.MediaPlayerControl {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Buffering has two states so that BUFFERING_END can return to PLAYING or PAUSED, whichever
     * was in effect when buffering began.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING_PLAYING = 6;
    public static final int STATE_BUFFERING_PAUSED = 7;
    private int currentState = STATE_IDLE;
    private MediaPlayer mediaPlayer = null;
    private TextureView textureView = null;
    private SurfaceTexture surfaceTexture = null;
    /**
     * Set by start() so the next onSurfaceTextureAvailable prepares and plays instead of only
     * reporting that the surface is ready.
     */
    boolean pendingStart = false;
    private Uri videoUri;
    private Map<String, String> headers;
    private int videoWidth;
    private int videoHeight;
    private VideoControllerView mediaController;
    private int bufferPercent;
    public PlaybackCallback playbackCallback;
    private RelativeLayout textureContainer;
    private final MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer mp) {
            if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 40806, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
                return;
            }
            // The player starts as soon as preparation finishes, so the controller sees PREPARED
            // and then PLAYING within one callback.
            currentState = STATE_PREPARED;
            updateController();
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            // The view fills the screen width and keeps the video's aspect ratio, e.g. width 1080
            // with a 1920x1080 video gives 1080 * 1080 / 1920 = 607 (integer division). A zero
            // width or height from the player falls back to the full screen height, which also
            // avoids dividing by zero.
            int w = getDeviceWidth();
            int h;
            if (videoWidth != 0 && videoHeight != 0) {
                h = w * videoHeight / videoWidth;
            } else {
                h = getDeviceHeight();
            }
            RelativeLayout.LayoutParams textureParams = new RelativeLayout.LayoutParams(w, h);
            textureParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            textureView.setLayoutParams(textureParams);
            // reset() clears mediaPlayer, so start only if it still exists.
            if (mediaPlayer != null) {
                mediaPlayer.start();
                currentState = STATE_PLAYING;
                updateController();
            }
        }
    };
    private final MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mp, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, 40745, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            // Returning false tells MediaPlayer that the info was not consumed; only these three
            // codes change the state.
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    // A pause that happens during buffering is kept, so playback does not resume
                    // when buffering ends.
                    if (currentState != STATE_PAUSED && currentState != STATE_BUFFERING_PAUSED)
                        currentState = STATE_BUFFERING_PLAYING;
                    else
                        currentState = STATE_BUFFERING_PAUSED;
                    updateController();
                    break;

                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    if (currentState == STATE_BUFFERING_PLAYING)
                        currentState = STATE_PLAYING;
                    if (currentState == STATE_BUFFERING_PAUSED)
                        currentState = STATE_PAUSED;
                    updateController();
                    break;

                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    if (mediaController != null) {
                        mediaController.hideThumbnail();
                    }
                    currentState = STATE_PLAYING;
                    updateController();
                    break;
            }
            return false;
        }
    };
    private final MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            if (PatchProxy.proxy(new Object[]{mp, new Integer(percent)}, this, changeQuickRedirect, false, 40832, new Class[]{MediaPlayer.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            bufferPercent = percent;
        }
    };
    private final MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new MediaPlayer.OnVideoSizeChangedListener() {

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        }
    };
    private final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mp, new Integer(framework_err), new Integer(impl_err)}, this, changeQuickRedirect, false, 40805, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            // Returning false makes MediaPlayer call the completion listener next, so onOpenFailed
            // is followed by onPlaybackFinished(false, false) and the state ends as
            // PLAYBACK_COMPLETED. playbackCallback must be set before playback starts, because
            // this listener and the completion listener use it without a null check.
            currentState = STATE_ERROR;
            playbackCallback.onOpenFailed();
            updateController();
            return false;
        }
    };
    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 40743, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
                return;
            }
            currentState = STATE_PLAYBACK_COMPLETED;
            updateController();
            playbackCallback.onPlaybackFinished(false, false);
        }
    };
    private final MediaPlayer.OnSeekCompleteListener seekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {

        @Override
        public void onSeekComplete(MediaPlayer mp) {

        }
    };
    private final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            if (PatchProxy.proxy(new Object[]{surface, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 40868, new Class[]{SurfaceTexture.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The first surface is kept for the player. Later callbacks, such as after the view is
            // re-attached, hand the kept texture back to the new TextureView.
            if (surfaceTexture == null) {
                surfaceTexture = surface;
                if (pendingStart)
                    prepareAndPlay();
                else
                    playbackCallback.onSurfaceReady();
                // Clearing this here makes a later surface callback only report readiness rather
                // than prepare again.
                pendingStart = false;
            } else {
                textureView.setSurfaceTexture(surfaceTexture);
                if (pendingStart)
                    playbackCallback.onSurfaceReady();
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{surface}, this, changeQuickRedirect, false, 40869, new Class[]{SurfaceTexture.class}, Boolean.TYPE);
            // Returning false while a texture is held keeps the TextureView from releasing it, so
            // the texture can be reattached in onSurfaceTextureAvailable. It is returned true only
            // after reset() has released and cleared it.
            return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : surfaceTexture == null;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };
    private Context context;
    private FrameLayout rootLayout;

    public int getmCurrentState() {
        return currentState;
    }

    /**
     * This sets the state directly without calling updateController, so the controller keeps
     * showing the old state until the next update.
     */
    public void setmCurrentState(int mCurrentState) {
        this.currentState = mCurrentState;
    }

    public CleanerVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CleanerVideoPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40808, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        rootLayout = new FrameLayout(context);
        rootLayout.setBackgroundColor(Color.BLACK);
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(rootParams);
        addView(rootLayout);
    }

    public void setMediaController(VideoControllerView controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 40809, new Class[]{VideoControllerView.class}, Void.TYPE).isSupported) {
            return;
        }
        mediaController = controller;
        // Remove before adding because a view can have only one parent, and adding it twice would
        // throw. Repeated calls re-add the controller on top of the texture.
        mediaController.setVideoPlayer(CleanerVideoPlayer.this);
        rootLayout.removeView(mediaController);
        FrameLayout.LayoutParams mediaControllerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(mediaController, -1, mediaControllerParams);
    }

    @Override
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40810, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // From these states, playback is deferred. The player and the view are built now, and
        // prepareAndPlay runs from the surface callback.
        if (currentState == STATE_ERROR || currentState == STATE_IDLE || currentState == STATE_PLAYBACK_COMPLETED) {
            pendingStart = true;
            createMediaPlayer();
            createTextureView();
            attachTextureContainer();
        } else if (currentState == STATE_PREPARED && mediaPlayer != null) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
            updateController();
        }
    }

    public void setVideoPath(String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 40811, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        setVideoURI(Uri.parse(path));
    }

    private void setVideoURI(Uri uri) {
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 40812, new Class[]{Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        openVideo(uri, null);
    }

    private void openVideo(Uri uri, Map<String, String> headers) {
        if (PatchProxy.proxy(new Object[]{uri, headers}, this, changeQuickRedirect, false, 40813, new Class[]{Uri.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        // The shared holder is told to release its current player before this one registers, so
        // only the player registered last is held there.
        videoUri = uri;
        this.headers = headers;
        VideoPlayerHolder.getInstance().release();
        VideoPlayerHolder.getInstance().setPlayer(CleanerVideoPlayer.this);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40814, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // reset() releases the player and the surface texture, leaving the state IDLE for the next
        // start().
        if (mediaPlayer != null) {
            reset();
        }
        if (mediaController != null) {
            mediaController.setVideoPlaySeekBarProgress(0);
            mediaController.setVideoPlayTimePosition(0);
        }
        if (mediaController != null) {
            mediaController.cancelAlphaAnimation();
        }
        super.onDetachedFromWindow();
    }

    private void attachTextureContainer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40815, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Index 0 keeps the video beneath the controller, which setMediaController adds at the
        // end.
        rootLayout.removeView(textureContainer);
        FrameLayout.LayoutParams textureLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(textureContainer, 0, textureLayoutParams);
    }

    private void createTextureView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40816, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Create textureView if doesn't exist
        if (textureView == null) {
            textureView = new TextureView(context);
            textureView.setSurfaceTextureListener(surfaceTextureListener);
        }
        // Create textureContainer if doesn't exist
        if (textureContainer == null) {
            textureContainer = new RelativeLayout(context);
        }

        // A TextureView can belong to only one container, so it is detached before being re-added
        // with centered WRAP_CONTENT params. onPrepared later replaces these params with the
        // computed size.
        textureContainer.removeView(textureView);
        RelativeLayout.LayoutParams textureParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textureParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textureView.setLayoutParams(textureParams);
        textureContainer.addView(textureView);
    }

    private void createMediaPlayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40817, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // All listeners are attached only when a new player is created; an existing player keeps
        // its listeners.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
        }
    }

    private void prepareAndPlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40818, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both the URI and the surface are needed. Without them this returns silently and the
        // state stays unchanged.
        if (videoUri == null || surfaceTexture == null) {
            return;
        }

        if (mediaPlayer == null) {
            createMediaPlayer();
        }

        // prepareAsync returns at once, and onPrepared later moves the state to PREPARED and then
        // PLAYING.
        try {
            mediaPlayer.setDataSource(context.getApplicationContext(), videoUri, headers);
            mediaPlayer.setSurface(new Surface(surfaceTexture));
            mediaPlayer.prepareAsync();
            currentState = STATE_PREPARING;
            updateController();
        } catch (IOException ex) {
            currentState = STATE_ERROR;
            playbackCallback.onOpenFailed();
            updateController();
            ex.printStackTrace();
        }
    }

    /** Stops the controller's progress bar from following playback. */
    public void stopProgressUpdates() {
        if (mediaController != null) {
            mediaController.stopProgressUpdates();
        }
    }

    public void updateController() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40819, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mediaController != null) {
            mediaController.setControllerState(currentState);
        }
    }

    @Override
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40820, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mediaPlayer != null) {
            // reset() comes before release(), and the reference is dropped so that start() and
            // prepareAndPlay build a fresh player.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (rootLayout != null && textureView != null) {
            rootLayout.removeView(textureView);
        }
        if (surfaceTexture != null) {
            // Clearing the texture makes the next onSurfaceTextureAvailable take the first-time
            // path.
            surfaceTexture.release();
            surfaceTexture = null;
        }

        if (mediaController != null) {
            mediaController.stopProgressUpdates();
            mediaController.setVideoPlayBtnImg(true);
        }
        currentState = STATE_IDLE;
    }

    /**
     * After this, getDeviceWidth, getDeviceHeight, view creation and prepareAndPlay use context
     * without a check.
     */
    public void detachContext() {
        context = null;
    }

    @Override
    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40821, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This toggles playback: a paused player resumes, and an idle one is rebuilt and started.
        if (currentState == STATE_PAUSED) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
            updateController();
        } else if (currentState == STATE_IDLE) {
            reset();
            start();
            currentState = STATE_PLAYING;
        } else if (currentState == STATE_PLAYBACK_COMPLETED || currentState == STATE_ERROR) {
            // The player is reset to its idle state first, because setDataSource in prepareAndPlay
            // is accepted only from idle.
            mediaPlayer.reset();
            prepareAndPlay();
        }
    }

    @Override
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40822, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only PLAYING is paused; BUFFERING_PLAYING and the other states are left unchanged.
        if (currentState == STATE_PLAYING) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
            updateController();
        }
    }

    @Override
    public int getDuration() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40823, new Class[0], Integer.TYPE);
        // Before the player is prepared, or after an error, this reports 0 instead of querying the
        // MediaPlayer.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : isPlayable() ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40824, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : isPlayable() ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int ms) {
        if (PatchProxy.proxy(new Object[]{new Integer(ms)}, this, changeQuickRedirect, false, 40825, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isPlayable()) {
            mediaPlayer.seekTo(ms);
        }
    }

    @Override
    public boolean isPlaying() {
        return currentState == STATE_PLAYING || currentState == STATE_BUFFERING_PLAYING;
    }

    @Override
    public boolean isCompleted() {
        return currentState == STATE_IDLE;
    }

    @Override
    public boolean isPaused() {
        return currentState == STATE_PREPARED;
    }

    @Override
    public boolean isPreparing() {
        return currentState == STATE_PAUSED;
    }

    @Override
    public boolean isBuffering() {
        return currentState == STATE_BUFFERING_PAUSED;
    }

    @Override
    public boolean isPlaybackEnded() {
        return currentState == STATE_PLAYBACK_COMPLETED;
    }


    @Override
    public int getBufferPercentage() {
        return bufferPercent;
    }

    @Override
    public void setPlaybackState(boolean isCompeleted, boolean isError) {
        if (PatchProxy.proxy(new Object[]{new Byte(isCompeleted ? (byte) 1 : (byte) 0), new Byte(isError ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40827, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        playbackCallback.onPlaybackFinished(isCompeleted, isError);
    }

    private boolean isPlayable() {
        // Duration, position and seek are used only once preparation has finished and no error is
        // set.
        return mediaPlayer != null && currentState != STATE_ERROR
                && currentState != STATE_IDLE && currentState != STATE_PREPARING;
    }

    public void setOpenFailErrorCallback(PlaybackCallback callback) {
        this.playbackCallback = callback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 40828, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // This is requested on every event, so parent views such as the preview pager do not take
        // over gestures that start on the player.
        requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    public int getDeviceWidth() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40829, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getDeviceHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40830, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : context.getResources().getDisplayMetrics().heightPixels;
    }

    public interface PlaybackCallback {
        void onOpenFailed();

        void onPlaybackFinished(boolean isCompleted, boolean isError);

        void onSurfaceReady();
    }
}
