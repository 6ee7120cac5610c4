package org.lorvaria.mediation.core.base;

import com.ads.sdk.AdvertiserInfo;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashSet;
import java.util.Set;

/**
 * Common state shared by loaded ads: the listener of the ad's events and its request parameter.
 */
public abstract class BaseAd<Listener, Parmeter extends BaseAdParameter> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public Listener mEventListener;

    public Parmeter mBaseAdParameter;
    public Long mExpireTime;

    /**
     * HashSet keeps a repeated tracker string only once.
     */
    public Set<String> mClickTrackers = new HashSet();

    public Set<String> mImpressionTrackers = new HashSet();

    public String SessionId;
    public Long mTimestamp;
    public String sampleClassName;
    public String sourceTag;
    public String sourceTypeTag;

    public abstract long getExpiredTime();

    public abstract boolean isExpired();

    public abstract boolean isValidAd();

    /**
     * Defaults apply until a subclass overrides: zero cost, empty strings and no resolved data.
     */
    public int getCost() {
        return 0;
    }

    public String getSampleClassName() {
        return "";
    }

    public String getPlacementId() {
        return "";
    }

    public AdvertiserInfo getResolveAdData() {
        return null;
    }
}
