package com.ads.sdk;

import com.bykv.vk.openvk.TTDrawVfObject;

public class DrawVideoAdapter extends DrawVideoBase {

    /**
     * The base class also receives the object, but this subclass keeps its own typed reference so
     * it can register the listener.
     */
    private TTDrawVfObject drawVideo;

    public DrawVideoAdapter(TTDrawVfObject object, long duration) {
        super(object, duration);
        drawVideo = object;
    }

    @Override
    public void bindDrawVideoListener(final NativeAdData.InteractionListener listener) {
        // With a null ad or listener, nothing is registered and any earlier listener on the ad
        // stays in place.
        if (drawVideo == null || listener == null) {
            return;
        }
        drawVideo.setDrawVideoListener(new TTDrawVfObject.DrawVideoListener() {
            @Override
            public void onClickRetry() {
                listener.onShow();
            }

            @Override
            public void onClick() {
                listener.onClick();
            }
        });
    }
}
