package org.lorvaria.mediation.core.base;

import android.view.View;

import com.ads.sdk.AdFormat;
import com.ads.sdk.MediationAdSize;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Mutable settings and timing marks for one ad request. Every time field uses 0 to mean "not
 * recorded". The request's identity (position, placement, source, session) is the AdRequestInfo
 * that the reports read.
 */
public class BaseAdParameter extends AdRequestInfo {

    public static ChangeQuickRedirect changeQuickRedirect;


    public String className;

    public String classData;

    public long requestTime;

    public AdFormat requestType;

    public long bestWaitingTime;

    /**
     * Read as milliseconds, the defaults are a 10 s timeout and a 45 min expiry (2,700,000).
     */
    public long timeout = 10000;

    public long expireTime = 2700000;

    public String sampleClassName;


    public String sourceTypeTag;

    public long timestamp;

    public String realPlacementId;

    public String realClassName;

    /**
     * The ad, show and load counts all start at 1.
     */
    public int adCount = 1;

    public int showCount = 1;

    public int loadCount = 1;
    public MediationAdSize adSize;

    public AdFormat hulkAdType = AdFormat.TYPE_UNKNOW;


    public int retryCount = 0;

    public int errorCount = 0;

    public int layoutType = 0;
    public String bidPrice;
    public int templateType;

    public int adIndex;
    public boolean isNoLoadAd;
    public boolean isPreload;
    public boolean isBidding;
    public boolean isShown;
    public boolean isClicked;

    public String adTitle;
    public String adDescription;
    public String adImageUrl;
    /** Whether a video ad starts muted. */
    public boolean autoPlayMuted;
    /** Seconds of a reward video that earn the reward (0: the network's own). */
    public int rewardDuration;
    public String extraInfo;

    public boolean isVideoCached;
    public long requestGapStart;
    public long loadStartTime;
    public boolean isCache;
    public String adTypeName;

    public long startTime;
    public long responseTime;
    public long showStartTime;
    public long loadEndTime;
    public long clickTime;
    public long closeTime;
    public long downloadEndTime;
    public long requestGapEnd;
    public long expireCheckTime;
    public String cacheKey;
    public View adView;

    public String appId;

    public boolean isSupportDeepLink;
    /** The eCPM the source bid for this ad. */
    public int cost;
    /** Whether the worker resumes its waterfall after the group that filled last time. */
    public boolean rotation;
    public String requestId;
    public int adRefresh;
    public int adWidth;
    public int adHeight;
    public int adMargin;
    public long impressionTime;
    public long exposureTime;
    public long callShowTime;
    public long rewardTime;
    public long installTime;
    /** Whether a native ad asks for the whole screen. */
    public boolean fullScreen;

    /**
     * Each duration getter returns -1 when either mark is 0, otherwise end minus start. For
     * example, requestTime 1000 and responseTime 1450 give 450. The order is not checked, so
     * reversed marks give a negative value other than -1.
     */
    public long getLoadDuration() {
        if (this.requestTime == 0 || this.responseTime == 0) {
            return -1;
        }
        return this.responseTime - this.requestTime;
    }

    public long getShowDuration() {
        if (this.startTime == 0 || this.responseTime == 0) {
            return -1;
        }
        return this.responseTime - this.startTime;
    }

    /**
     * Runs from responseTime to loadStartTime: 2000 and 2300 give 300.
     */
    public long getFillDuration() {
        if (this.responseTime == 0 || this.loadStartTime == 0) {
            return -1;
        }
        return this.loadStartTime - this.responseTime;
    }

    public long getRenderDuration() {
        if (this.loadStartTime == 0 || this.loadEndTime == 0) {
            return -1;
        }
        return this.loadEndTime - this.loadStartTime;
    }

    /**
     * Runs from loadStartTime to clickTime.
     */
    public long getClickDuration() {
        if (this.loadStartTime == 0 || this.clickTime == 0) {
            return -1;
        }
        return this.clickTime - this.loadStartTime;
    }

    /**
     * Runs from loadStartTime to closeTime.
     */
    public long getCloseDuration() {
        if (this.loadStartTime == 0 || this.closeTime == 0) {
            return -1;
        }
        return this.closeTime - this.loadStartTime;
    }

    /**
     * Runs from loadStartTime to rewardTime.
     */
    public long getRewardDuration() {
        if (this.loadStartTime == 0 || this.rewardTime == 0) {
            return -1;
        }
        return this.rewardTime - this.loadStartTime;
    }

    public long getDownloadDuration() {
        if (this.responseTime == 0 || this.downloadEndTime == 0) {
            return -1;
        }
        return this.downloadEndTime - this.responseTime;
    }

    public long getInstallDuration() {
        if (this.responseTime == 0 || this.installTime == 0) {
            return -1;
        }
        return this.installTime - this.responseTime;
    }

    /** Runs from loadStartTime to impressionTime. */
    public long getImpressionDuration() {
        return sinceLoadStart(this.impressionTime);
    }

    public long getExposureDuration() {
        return sinceLoadStart(this.exposureTime);
    }

    public long getCallShowDuration() {
        return sinceLoadStart(this.callShowTime);
    }

    /** Runs from loadStartTime to showStartTime, the mark that native and reward ads set on dismiss. */
    public long getShowStartDuration() {
        return sinceLoadStart(this.showStartTime);
    }

    /** Runs from loadStartTime to closeTime, the dismiss mark. */
    public long getDismissDuration() {
        return sinceLoadStart(this.closeTime);
    }

    private long sinceLoadStart(long mark) {
        if (this.loadStartTime == 0 || mark == 0) {
            return -1;
        }
        return mark - this.loadStartTime;
    }

    public long getRequestGap() {
        if (this.requestGapEnd == 0 || this.requestGapStart == 0) {
            return -1;
        }
        return this.requestGapEnd - this.requestGapStart;
    }

    /**
     * Runs from requestGapEnd to expireCheckTime.
     */
    public long getExpireGap() {
        if (this.expireCheckTime == 0 || this.requestGapEnd == 0) {
            return -1;
        }
        return this.expireCheckTime - this.requestGapEnd;
    }

    /**
     * Lists only some fields. adSize, priority, the other counts and all timing marks are left
     * out.
     */
    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7706, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("BaseAdParameter: \n");
        sb.append(" UnitId =");
        sb.append(this.placementId);
        sb.append("\n");
        sb.append(" ClassName =");
        sb.append(this.className);
        sb.append("\n");
        sb.append(" ClassData =");
        sb.append(this.classData);
        sb.append("\n");
        sb.append(" SessionId =");
        sb.append(this.sessionId);
        sb.append("\n");
        sb.append(" requestType =");
        sb.append(this.requestType);
        sb.append("\n");
        sb.append(" mBestWaitingTime =");
        sb.append(this.bestWaitingTime);
        sb.append("\n");
        sb.append(" Timeout =");
        sb.append(this.timeout);
        sb.append("\n");
        sb.append(" EexpireTime =");
        sb.append(this.expireTime);
        sb.append("\n");
        sb.append(" sampleClassName =");
        sb.append(this.sampleClassName);
        sb.append("\n");
        sb.append(" sourceTag =");
        sb.append(this.sourceTag);
        sb.append("\n");
        sb.append(" mTimestamp =");
        sb.append(this.timestamp);
        sb.append("\n");
        sb.append(" realPlacementId =");
        sb.append(this.realPlacementId);
        sb.append("\n");
        sb.append(" realClassName =");
        sb.append(this.realClassName);
        sb.append("\n");
        sb.append(" mAdCount =");
        sb.append(this.adCount);
        sb.append("\n");
        sb.append(" mHulkAdType =");
        sb.append(this.hulkAdType);
        return sb.toString();
    }
}
