package com.ads.sdk;

import android.content.Context;

/**
 * The address of the free-novel page that the "fiction" entry of the tools tab opens. It comes
 * from the same cloud card file whose "free_novel" switch shows the entry.
 */
public final class NovelUrlProvider {

    public static final NovelUrlProvider INSTANCE = new NovelUrlProvider();

    private NovelUrlProvider() {
    }

    public String getUrl(Context context) {
        return PropertyUtils.getStringOrDefault("advance_feature_card.prop", "free_novel_url", "");
    }
}
