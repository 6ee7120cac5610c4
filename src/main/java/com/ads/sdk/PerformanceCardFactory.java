package com.ads.sdk;

import android.content.Context;
import android.widget.LinearLayout;

import com.galmera.locker.sdk.PerformanceAdCard;

/**
 * Builds the standard or the feed performance card for a container.
 */
public interface PerformanceCardFactory {

    PerformanceAdCard createCard(Context context, LinearLayout boxContainer);

    PerformanceAdCard createFeedCard(Context context, LinearLayout boxContainer);
}
