package org.lorvaria.ssplib;

import android.app.Activity;
import android.app.Dialog;
import android.widget.VideoView;

/** A video interstitial: the ad's video full screen with a close button; a tap on it is a click. */
public class VideoInterstitialDialog extends Dialog {
    private final AdOffer offer;
    private final VideoView videoView;
    private ImageInterstitialDialog.Listener listener;

    public VideoInterstitialDialog(int themeResId, Activity activity, AdOffer offer) {
        super(activity, themeResId);
        this.offer = offer;
        setCancelable(false);
        setContentView(R.layout.ssp_interstitial_video);
        videoView = findViewById(R.id.video_view);
        findViewById(R.id.video_root_view).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick();
            }
        });
        findViewById(R.id.interstitial_close).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
        });
    }

    public void setListener(ImageInterstitialDialog.Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onStart() {
        super.onStart();
        videoView.setVideoPath(offer.videoUrl());
        videoView.start();
    }

    /** How far the video has played, in milliseconds. */
    public int getVideoProgress() {
        return videoView.getCurrentPosition();
    }
}
