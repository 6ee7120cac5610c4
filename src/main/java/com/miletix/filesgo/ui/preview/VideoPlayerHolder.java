package com.miletix.filesgo.ui.preview;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 视频播放器持有者
 */
public class VideoPlayerHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static VideoPlayerHolder instance;
    private CleanerVideoPlayer player;

    private VideoPlayerHolder() {
    }

    /**
     * Lazily created process-wide holder; synchronized so concurrent first calls get one instance.
     */
    public static synchronized VideoPlayerHolder getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 40840, new Class[0], VideoPlayerHolder.class);
        if (proxy.isSupported) {
            return (VideoPlayerHolder) proxy.result;
        }
        if (instance == null) {
            instance = new VideoPlayerHolder();
        }
        return instance;
    }

    /**
     * Releases the held player and drops the reference; does nothing when no player is held.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40841, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.player != null) {
            this.player.reset();
            this.player = null;
        }
    }

    /**
     * Clears the reference only when the given player is the held one, so a newer player set by
     * someone else is kept.
     */
    public void clearIfCurrent(CleanerVideoPlayer videoPlayer) {
        if (videoPlayer != null && videoPlayer == this.player) {
            this.player = null;
        }
    }

    public void setPlayer(CleanerVideoPlayer videoPlayer) {
        this.player = videoPlayer;
    }

    public CleanerVideoPlayer getPlayer() {
        return this.player;
    }
}
