package org.brilaria.xiaoman.runtime;

import com.ads.sdk.CampaignFragment;
import kotlin.jvm.internal.Intrinsics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * 广告事件
 */
public final class AdEventListener {
    /**
     * Forwards ad callbacks to a CampaignFragment. Both fragments are held weakly, so a late
     * callback keeps neither alive. Events are dropped once either target is gone.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Logger logger;

    public final WeakReference<CampaignFragment> campaignFragmentRef;

    public final WeakReference<CampaignAdFragment> hostRef;

    public AdEventListener(WeakReference<CampaignFragment> campaignFragmentRef, WeakReference<CampaignAdFragment> hostRef) {
        // Only the reference objects must be non-null; their targets may already be cleared.
        Intrinsics.checkNotNullParameter(campaignFragmentRef, "campaignFragment");
        Intrinsics.checkNotNullParameter(hostRef, "host");
        this.campaignFragmentRef = campaignFragmentRef;
        this.hostRef = hostRef;

        this.logger =  new Logger("CampaignFragmentNotifier");
    }

    public final void setBannerError(String err) {
        if (PatchProxy.proxy(new Object[]{err}, this, changeQuickRedirect, false, 1690, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        CampaignAdFragment host = this.hostRef.get();
        // The host is checked first. Once it is collected or destroyed, nothing is logged or
        // forwarded, even if the CampaignFragment is still reachable.
        if (host == null || host.isDestroyed()) {
            return;
        } else {
            // Error events log at warn level; all other events log at debug.
            Logger.logWarn$default(this.logger, "setBannerError: " + err, null, 2, null);
            // If the CampaignFragment is already collected, the event is logged but not forwarded.
            CampaignFragment campaignFragment2 = this.campaignFragmentRef.get();
            if (campaignFragment2 != null) {
                // A null payload becomes "" before forwarding, so the fragment's setter always
                // receives a non-null string.
                if (err == null) {
                    err = "";
                }
                campaignFragment2.setBannerError(err);
                return;
            }
            return;
        }
    }

    /**
     * Same guard order and null-to-empty rule as setBannerError.
     */
    public final void setBannerLoad(String bannerLoad) {
        if (PatchProxy.proxy(new Object[]{bannerLoad}, this, changeQuickRedirect, false, 1691, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        CampaignAdFragment host = this.hostRef.get();
        if (host == null || host.isDestroyed()) {
            return;
        } else {
            Logger.logDebug$default(this.logger, "setBannerLoad: " + bannerLoad, null, 2, null);
            CampaignFragment campaignFragment2 = this.campaignFragmentRef.get();
            if (campaignFragment2 != null) {
                if (bannerLoad == null) {
                    bannerLoad = "";
                }
                campaignFragment2.setBannerLoad(bannerLoad);
                return;
            }
            return;
        }
    }

    /**
     * Same guard order and null-to-empty rule as setBannerError.
     */
    public final void setBannerExpose(String bannerExpose) {
        if (PatchProxy.proxy(new Object[]{bannerExpose}, this, changeQuickRedirect, false, 1692, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        CampaignAdFragment host = this.hostRef.get();
        if (host == null || host.isDestroyed()) {
            return;
        } else {
            Logger.logDebug$default(this.logger, "setBannerExpose: " + bannerExpose, null, 2, null);
            CampaignFragment campaignFragment2 = this.campaignFragmentRef.get();
            if (campaignFragment2 != null) {
                if (bannerExpose == null) {
                    bannerExpose = "";
                }
                campaignFragment2.setBannerExpose(bannerExpose);
                return;
            }
            return;
        }
    }

    /**
     * Same guard order and null-to-empty rule as setBannerError.
     */
    public final void setBannerClick(String bannerClick) {
        if (PatchProxy.proxy(new Object[]{bannerClick}, this, changeQuickRedirect, false, 1693, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        CampaignAdFragment host = this.hostRef.get();
        if (host == null || host.isDestroyed()) {
            return;
        } else {
            Logger.logDebug$default(this.logger, "setBannerClick: " + bannerClick, null, 2, null);
            CampaignFragment campaignFragment2 = this.campaignFragmentRef.get();
            if (campaignFragment2 != null) {
                if (bannerClick == null) {
                    bannerClick = "";
                }
                campaignFragment2.setBannerClick(bannerClick);
                return;
            }
            return;
        }
    }

    /**
     * Same guard order and null-to-empty rule as setBannerError.
     */
    public final void setBannerClose(String bannerClose) {
        if (PatchProxy.proxy(new Object[]{bannerClose}, this, changeQuickRedirect, false, 1694, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        CampaignAdFragment host = this.hostRef.get();
        if (host == null || host.isDestroyed()) {
            return;
        } else {
            Logger.logDebug$default(this.logger, "setBannerClose: " + bannerClose, null, 2, null);
            CampaignFragment campaignFragment2 = this.campaignFragmentRef.get();
            if (campaignFragment2 != null) {
                if (bannerClose == null) {
                    bannerClose = "";
                }
                campaignFragment2.setBannerClose(bannerClose);
                return;
            }
            return;
        }
    }

    /**
     * Same guard order and null-to-empty rule as setBannerError, also logged at warn.
     */
    public final void setVideoError(String videoError) {
        if (PatchProxy.proxy(new Object[]{videoError}, this, changeQuickRedirect, false, 1695, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        CampaignAdFragment host = this.hostRef.get();
        if (host == null || host.isDestroyed()) {
            return;
        } else {
            Logger.logWarn$default(this.logger, "setVideoError: " + videoError, null, 2, null);
            CampaignFragment campaignFragment2 = this.campaignFragmentRef.get();
            if (campaignFragment2 != null) {
                if (videoError == null) {
                    videoError = "";
                }
                campaignFragment2.setVideoError(videoError);
                return;
            }
            return;
        }
    }

    /**
     * Same guard order and null-to-empty rule as setBannerError.
     */
    public final void setVideoLoad(String videoLoad) {
        if (PatchProxy.proxy(new Object[]{videoLoad}, this, changeQuickRedirect, false, 1696, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        CampaignAdFragment host = this.hostRef.get();
        if (host == null || host.isDestroyed()) {
            return;
        } else {
            Logger.logDebug$default(this.logger, "setVideoLoad: " + videoLoad, null, 2, null);
            CampaignFragment campaignFragment2 = this.campaignFragmentRef.get();
            if (campaignFragment2 != null) {
                if (videoLoad == null) {
                    videoLoad = "";
                }
                campaignFragment2.setVideoLoad(videoLoad);
                return;
            }
            return;
        }
    }

    /**
     * Same guard order and null-to-empty rule as setBannerError.
     */
    public final void setVideoClose(String videoClose) {
        if (PatchProxy.proxy(new Object[]{videoClose}, this, changeQuickRedirect, false, 1697, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        CampaignAdFragment host = this.hostRef.get();
        if (host == null || host.isDestroyed()) {
            return;
        } else {
            Logger.logDebug$default(this.logger, "setVideoClose: " + videoClose, null, 2, null);
            CampaignFragment campaignFragment2 = this.campaignFragmentRef.get();
            if (campaignFragment2 != null) {
                if (videoClose == null) {
                    videoClose = "";
                }
                campaignFragment2.setVideoClose(videoClose);
                return;
            }
            return;
        }
    }

    /**
     * Same guard order and null-to-empty rule as setBannerError.
     */
    public final void setVideoSkip(String videoSkip) {
        if (PatchProxy.proxy(new Object[]{videoSkip}, this, changeQuickRedirect, false, 1698, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        CampaignAdFragment host = this.hostRef.get();
        if (host == null || host.isDestroyed()) {
            return;
        } else {
            Logger.logDebug$default(this.logger, "setVideoSkip: " + videoSkip, null, 2, null);
            CampaignFragment campaignFragment2 = this.campaignFragmentRef.get();
            if (campaignFragment2 != null) {
                if (videoSkip == null) {
                    videoSkip = "";
                }
                campaignFragment2.setVideoSkip(videoSkip);
                return;
            }
            return;
        }
    }

    /**
     * Same guard order and null-to-empty rule as setBannerError.
     */
    public final void setVideoExposeComplete(String videoExposeComplete) {
        if (PatchProxy.proxy(new Object[]{videoExposeComplete}, this, changeQuickRedirect, false, 1699, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        CampaignAdFragment host = this.hostRef.get();
        if (host == null || host.isDestroyed()) {
            return;
        } else {
            Logger.logDebug$default(this.logger, "setVideoExposeComplete: " + videoExposeComplete, null, 2, null);
            CampaignFragment campaignFragment2 = this.campaignFragmentRef.get();
            if (campaignFragment2 != null) {
                if (videoExposeComplete == null) {
                    videoExposeComplete = "";
                }
                campaignFragment2.setVideoExposeComplete(videoExposeComplete);
                return;
            }
            return;
        }
    }

    /**
     * Same guard order and null-to-empty rule as setBannerError.
     */
    public final void setVideoClickComplete(String videoClickComplete) {
        if (PatchProxy.proxy(new Object[]{videoClickComplete}, this, changeQuickRedirect, false, 1700, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        CampaignAdFragment host = this.hostRef.get();
        if (host == null || host.isDestroyed()) {
            return;
        } else {
            Logger.logDebug$default(this.logger, "setVideoClickComplete: " + videoClickComplete, null, 2, null);
            CampaignFragment campaignFragment2 = this.campaignFragmentRef.get();
            if (campaignFragment2 != null) {
                if (videoClickComplete == null) {
                    videoClickComplete = "";
                }
                campaignFragment2.setVideoClickComplete(videoClickComplete);
                return;
            }
            return;
        }
    }

}
