package com.ads.sdk;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

/**
 * Builds an ad slot for a video card, preloads it and starts the card ad request. Instances come
 * only from create().
 */
public final class VideoCardLoader {

    private RequestKeyBuilder adSlot;
    private DPWidgetVideoCardParams params;

    private VideoCardLoader() {
    }

    public static VideoCardLoader create() {
        return new VideoCardLoader();
    }

    public void load(DPWidgetVideoCardParams params, IDPWidgetFactory.Callback callback, int position) {
        this.params = params;

        // Must run before the request is built, because the request receives the adSlot built
        // here.
        setupAdSlot(position);

        VideoCardAdRequest request = new VideoCardAdRequest();
        request.setParams(this.params);
        request.setAdSlot(adSlot);

        request.load(callback, position);
    }

    private void setupAdSlot(int position) {
        // With null params, the slot has an empty name, flag 0, and no ad listener for the
        // preload.
        String id = params == null ? "" : params.mVideoCardAdCodeId;
        adSlot = RequestKeyBuilder.create().setName(id)
                .setExtra("open_sv_daoliu_card")
                .setFlag(params == null ? 0 : params.hashCode())
                .setType(VideoCardAdItem.cardWidth(position))
                .setSubType(VideoCardAdItem.cardHeight(position));

        // The preload starts before the card request loads and uses the same slot key.
        AdManager.getInstance().preload(2, adSlot, params == null ? null : params.mAdListener);
        AdManager.getInstance().isAdReady(adSlot, 0);
    }

}
