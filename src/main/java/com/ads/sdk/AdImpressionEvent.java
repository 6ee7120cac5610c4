package com.ads.sdk;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.lorvaria.mediation.core.base.BaseAd;
import org.lorvaria.mediation.core.base.AdRequestInfo;

/**
 * 展示
 */
public class AdImpressionEvent extends TrackingEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BaseAd adHolder;
    private AdRequestInfo adInfo;

    public AdImpressionEvent(int eventId) {
        super(eventId);
    }

    @Override
    public void onPrepare() {
        AdvertiserInfo adData;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7267, new Class[0], Void.TYPE);
        // Creative details are added only for events 84029557 and 84029813, and only once a holder
        // has been set by fillAdData.
        if (!proxy.isSupported && this.adHolder != null && (this.eventId == 84029557 || this.eventId == 84029813)) {
            // Also gated by per-source logging switches in isSupportedSource.
            if (isSupportedSource() && (adData = this.adHolder.getResolveAdData()) != null) {
                if (!TextUtils.isEmpty(adData.content)) {
                    this.extras.putString("ad_content_s", adData.content);
                }
                if (!TextUtils.isEmpty(adData.description)) {
                    this.extras.putString("ad_description_s", adData.description);
                }
                if (!TextUtils.isEmpty(adData.mediaUrl)) {
                    this.extras.putString("ad_media_url_s", adData.mediaUrl);
                }
                if (!TextUtils.isEmpty(adData.ctaText)) {
                    this.extras.putString("ad_cta_text_s", adData.ctaText);
                }
                if (!TextUtils.isEmpty(adData.bannerWh)) {
                    this.extras.putString("ad_banner_w_h_s", adData.bannerWh);
                }
                if (!TextUtils.isEmpty(adData.iconWh)) {
                    this.extras.putString("ad_icon_w_h_s", adData.iconWh);
                }
                if (!TextUtils.isEmpty(adData.score)) {
                    // A malformed number drops just that field; the others are still sent.
                    try {
                        this.extras.putDouble("ad_score_d", Double.parseDouble(adData.score));
                    } catch (NumberFormatException ignored) {
                    }
                }
                // This catch takes any exception, not just NumberFormatException, and prints it.
                if (!TextUtils.isEmpty(adData.commentNum)) {
                    try {
                        this.extras.putInt("ad_comment_num_l", Integer.parseInt(adData.commentNum));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(adData.appSize)) {
                    try {
                        this.extras.putInt("ad_app_size_l", Integer.parseInt(adData.appSize));
                    } catch (NumberFormatException ignored) {
                    }
                }
                if (!TextUtils.isEmpty(adData.appName)) {
                    this.extras.putString("ad_app_name_s", adData.appName);
                }
                if (!TextUtils.isEmpty(adData.downloadUrl)) {
                    this.extras.putString("ad_download_url_s", adData.downloadUrl);
                }
                if (!TextUtils.isEmpty(adData.source)) {
                    this.extras.putString("ad_source_s", adData.source);
                }
                if (!TextUtils.isEmpty(adData.videoCoverUrl)) {
                    this.extras.putString("ad_video_cover_url_s", adData.videoCoverUrl);
                }
                if (!TextUtils.isEmpty(adData.pkgName)) {
                    this.extras.putString("ad_pkg_name_s", adData.pkgName);
                }
                if (!TextUtils.isEmpty(adData.videoSize)) {
                    try {
                        this.extras.putInt("ad_video_size_l", Integer.parseInt(adData.videoSize));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(adData.videoResolution)) {
                    this.extras.putString("ad_video_resolution_s", adData.videoResolution);
                }
                if (!TextUtils.isEmpty(adData.videoDuration)) {
                    try {
                        this.extras.putDouble("ad_video_duration_d", Double.parseDouble(adData.videoDuration));
                    } catch (NumberFormatException ignored) {
                    }
                }
                if (!TextUtils.isEmpty(adData.videoUrl)) {
                    this.extras.putString("ad_video_url_s", adData.videoUrl);
                }
                if (!TextUtils.isEmpty(adData.deepLinkUrl)) {
                    this.extras.putString("ad_deep_link_url_s", adData.deepLinkUrl);
                }
                if (!TextUtils.isEmpty(adData.phoneNum)) {
                    this.extras.putString("ad_phone_num_s", adData.phoneNum);
                }
                if (!TextUtils.isEmpty(adData.videoCoverWh)) {
                    this.extras.putString("ad_video_cover_w_h_s", adData.videoCoverWh);
                }
                if (!TextUtils.isEmpty(adData.price)) {
                    try {
                        // This may overwrite the ad_price_d string set in fillAdData with a double
                        // under the same key.
                        this.extras.putDouble("ad_price_d", Double.parseDouble(adData.price));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        }
    }

    /**
     * True only when the logging switch for the request's sourceTag ("tx", "pl", "bd" or "kw") is
     * on; any other tag or a null info gives false.
     */
    private boolean isSupportedSource() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7268, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AdRequestInfo info = this.adInfo;
        if (info == null) {
            return false;
        }
        if (AdLogConfig.getInstance(AppContext.getAppContext()).isTxEnabled() && "tx".equals(info.sourceTag)) {
            return true;
        }
        if (AdLogConfig.getInstance(AppContext.getAppContext()).isPlEnabled() && "pl".equals(this.adInfo.sourceTag)) {
            return true;
        }
        if (AdLogConfig.getInstance(AppContext.getAppContext()).isBdEnabled() && "bd".equals(this.adInfo.sourceTag)) {
            return true;
        }
        if (!AdLogConfig.getInstance(AppContext.getAppContext()).isKwEnabled() || !"kw".equals(this.adInfo.sourceTag)) {
            return false;
        }
        return true;
    }

    public AdImpressionEvent fillAdData(BaseAd holder, AdRequestInfo info, long takeTime, boolean fromCache) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{holder, info, new Long(takeTime), new Byte(fromCache ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7265, new Class[]{BaseAd.class, AdRequestInfo.class, Long.TYPE, Boolean.TYPE}, AdImpressionEvent.class);
        if (proxy.isSupported) {
            return (AdImpressionEvent) proxy.result;
        }
        // A null info leaves the event without holder or info, so onPrepare adds nothing.
        if (info == null) {
            return this;
        }
        // A null holder keeps any holder set before.
        if (holder != null) {
            this.adHolder = holder;
        }
        this.adInfo = info;
        this.extras.putString("sesson_id_s", info.sessionId);
        this.extras.putString("adpos_id_s", info.adPositionId);
        this.extras.putLong("take_l", takeTime);
        this.extras.putString("placement_id_s", info.placementId);
        this.extras.putString("source_id_s", info.sourceId);
        this.extras.putString("priority_s", "" + info.priority);
        this.extras.putString("ad_type_s", "" + info.adType.code);
        this.extras.putString("from_cache_s", fromCache ? "1" : "0");
        if (info.adType == AdFormat.TYPE_NATIVE) {
            this.extras.putString("ad_type_flag_s", "" + info.adTypeFlag);
        }
        String did = AppContext.getDeviceId();
        if (!TextUtils.isEmpty(did)) {
            this.extras.putString("did_s", did);
        }
        String oaid = DeviceIds.getOaid();
        if (!TextUtils.isEmpty(oaid)) {
            this.extras.putString("oaid_s", oaid);
        }
        // Same event-id gate as onPrepare; here the fields come from request info and need no
        // holder.
        if (this.eventId == 84029557 || this.eventId == 84029813) {
            if (!TextUtils.isEmpty(info.content)) {
                this.extras.putString("ad_content_s", info.content);
            }
            if (!TextUtils.isEmpty(info.description)) {
                this.extras.putString("ad_description_s", info.description);
            }
            if (!TextUtils.isEmpty(info.mediaUrl)) {
                this.extras.putString("ad_media_url_s", info.mediaUrl);
            }
            if (info.price != 0) {
                this.extras.putString("ad_price_d", "" + info.price);
            }
        }
        return this;
    }

    public AdImpressionEvent fillImpressFailure(int code, String message) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 7266, new Class[]{Integer.TYPE, String.class}, AdImpressionEvent.class);
        if (proxy.isSupported) {
            return (AdImpressionEvent) proxy.result;
        }
        // The code and message are added on top of any fields already set, not in place of them.
        this.extras.putInt("ad_impress_code_l", code);
        this.extras.putString("ad_impress_failed_msg_s", message);
        return this;
    }
}
