package org.lorvaria.mediation.core.base;

import android.os.SystemClock;

import com.ads.sdk.AdFormat;
import com.ads.sdk.AdMediaType;

/**
 * What the mediation layer knows about one ad request, for its request, fill, show and click
 * reports: the session and position it belongs to, the source that answered and the ad it gave.
 */
public class AdRequestInfo {
    public String sessionId;
    public String adPositionId;
    public String placementId;
    public String sourceId;
    public String sourceTag;
    public String from;
    public String adId;
    public AdFormat adType = AdFormat.TYPE_UNKNOW;
    public AdFormat adFormat = AdFormat.TYPE_UNKNOW;
    public AdMediaType mediaType = AdMediaType.AD_TYPE_UNKNOWN;
    public int adTypeFlag;
    public int priority;
    public double price;
    public String content;
    public String description;
    public String mediaUrl;
    /** SystemClock.elapsedRealtime() when the position's request began. */
    public long requestStartTime = SystemClock.elapsedRealtime();

    /** Milliseconds since the position's request began. */
    public long getOverallTakeTime() {
        return SystemClock.elapsedRealtime() - requestStartTime;
    }
}
