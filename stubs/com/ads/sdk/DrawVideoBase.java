// Stand-in for the content SDK's wrapper of a Pangle (com.bykv) draw video ad (com.bytedance.sdk.dp's
// ad pipeline under the app's package; the SDK is not served and ads are not rebuilt): the ad data
// with its duration; the interaction listener set on it goes to the subclass's bindDrawVideoListener.
package com.ads.sdk;

import com.bykv.vk.openvk.TTDrawVfObject;

public abstract class DrawVideoBase extends NativeAdWrapper {
    private final long duration;

    public DrawVideoBase(TTDrawVfObject object, long duration) {
        super(object);
        this.duration = duration;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void setInteractionListener(InteractionListener listener) {
        bindDrawVideoListener(listener);
    }

    public abstract void bindDrawVideoListener(NativeAdData.InteractionListener listener);
}
