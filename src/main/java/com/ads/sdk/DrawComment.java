package com.ads.sdk;

/**
 * The draw page's comment panel as its host sees it.
 */
public interface DrawComment {
    /** Told when the panel is shown and when it is dismissed. */
    interface FragmentListener {
        void onShown(com.bytedance.sdk.dp.proguard.s.f fragment);

        void onDismissed(com.bytedance.sdk.dp.proguard.s.f fragment);
    }
}
