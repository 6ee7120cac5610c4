package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.lorvaria.mediation.core.base.AdRequestInfo;

/**
 * Builds and tracks ad lifecycle events: request, fill, show and click.
 */
public class AdLifecycleReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportRequest(AdRequestInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, null, changeQuickRedirect, true, 8131,
                new Class[]{AdRequestInfo.class}, void.class).isSupported) {
            return;
        }
        // A request has no media type yet, so the style is resolved with AD_TYPE_UNKNOWN.
        AdEvent.AdEventBuilder builder = buildEvent(info.from, info.placementId, info.adId, AdEnums.AdEventType.ad_request, adTypeName(info.adFormat), resolveStyle(info.adFormat, AdMediaType.AD_TYPE_UNKNOWN), parseSource(info.sourceTag), false);
        UroiStatsDispatcher.track(builder.build());
    }

    public static void reportFill(AdRequestInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, null, changeQuickRedirect, true, 8132,
                new Class[]{AdRequestInfo.class}, void.class).isSupported) {
            return;
        }
        AdEvent.AdEventBuilder builder = buildEvent(info.from, info.placementId, info.adId, AdEnums.AdEventType.ad_fill, adTypeName(info.adFormat), resolveStyle(info.adFormat, info.mediaType), parseSource(info.sourceTag), false);
        UroiStatsDispatcher.track(builder.build());
    }

    public static void reportShow(AdRequestInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, null, changeQuickRedirect, true, 8133,
                new Class[]{AdRequestInfo.class}, void.class).isSupported) {
            return;
        }
        // Only show events pass showPrice as true and attach a price and a union type.
        AdEvent.AdEventBuilder builder = buildEvent(
                info.from, info.placementId, info.adId,
                AdEnums.AdEventType.ad_show,
                adTypeName(info.adFormat),
                resolveStyle(info.adFormat, info.mediaType),
                parseSource(info.sourceTag), true
        );
        String priceValue = "";
        AdEnums.PriceType unionType = AdEnums.PriceType.unknown_price;
        // With no row for this placement, the price stays "" and the type stays unknown_price.
        AdPriceEntry priceEntry = PriceTable.getEntry(info.placementId);
        if (priceEntry != null) {
            if (priceEntry.isFloor()) {
                unionType = AdEnums.PriceType.waterfall_floor;
            } else {
                unionType = AdEnums.PriceType.weekly_avg_cpm;
            }
            String simpleCash = priceEntry.getPrice();
            // Falls back to the raw table value when it is not a number
            priceValue = simpleCash;
            try {
                // Scales the table price by 100000 and truncates it. For example, 0.35 gives
                // 35000.
                double fen = Double.parseDouble(simpleCash) * 100000;
                // The int cast saturates at Integer.MAX_VALUE for very large prices.
                priceValue = String.valueOf((int) fen);
            } catch (Exception ignored) {

            }
        }
        builder.setPrice(priceValue);
        builder.setUnionType(unionType);
        UroiStatsDispatcher.track(builder.build());
    }

    public static void reportClick(AdRequestInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, null, changeQuickRedirect, true, 8134,
                new Class[]{AdRequestInfo.class}, void.class).isSupported) {
            return;
        }
        AdEvent.AdEventBuilder builder = buildEvent(info.from, info.placementId, info.adId, AdEnums.AdEventType.ad_click, adTypeName(info.adFormat), resolveStyle(info.adFormat, info.mediaType), parseSource(info.sourceTag), false);
        UroiStatsDispatcher.track(builder.build());
    }

    /**
     * The cp event id is from and spaceId joined with no separator, so "a"+"bc" and "ab"+"c"
     * collide. A null value becomes "null".
     */
    public static AdEvent.AdEventBuilder buildEvent(String from, String spaceId, String adId, AdEnums.AdEventType action, String adFormat, AdStyle adStyle, AdEnums.AdNetwork adNetwork, boolean showPrice) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{from, spaceId, adId, action, adFormat, adStyle, adNetwork,
                new Byte(showPrice ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 8135,
                new Class[]{String.class, String.class, String.class, AdEnums.AdEventType.class, String.class, AdStyle.class,
                AdEnums.AdNetwork.class, boolean.class}, AdEvent.AdEventBuilder.class);
        if (result.isSupported) {
            return (AdEvent.AdEventBuilder) result.result;
        }
        String cpid = from + spaceId;
        AdEvent.AdEventBuilder builder = new AdEvent.AdEventBuilder();
        builder.setEventIdCp(cpid);
        // The ad id is sent only as its MD5 hash. A null or empty id gives "".
        builder.setAdId(Md5StringUtils.md5(adId));
        builder.setPlacementId(spaceId);
        builder.setOperate(action);
        builder.setAdType(adFormat);
        // adStyle must be non-null, or name() throws.
        builder.setResourceType(adStyle.name());
        builder.setAdn(adNetwork);
        builder.setIfPrice(showPrice);
        builder.setFirstChannel(AdEnums.AdChannel.other);
        // The second channel carries the device id.
        builder.setSecondChannel(AppContext.getDeviceId());
        return builder;
    }

    public static String adTypeName(AdFormat adFormat) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adFormat}, null, changeQuickRedirect, true, 8136,
                new Class[]{AdFormat.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String type;
        // Switching on a null adFormat throws NullPointerException.
        switch (adFormat) {
            case TYPE_SPLASH:
                type = "splash";
                break;
            case TYPE_INTERSTITIAL:
                type = "interstitial";
                break;
            case TYPE_REWARD:
                type = "rewarded";
                break;
            case TYPE_NATIVE:
                type = "flow";
                break;
            // Both banner sizes report as "banner".
            case TYPE_BANNER_300X250:
            case TYPE_BANNER_320X50:
                type = "banner";
                break;
            default:
                type = "other";
                break;
        }
        return type;
    }

    public static AdEnums.AdNetwork parseSource(String source) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 8137,
                new Class[]{String.class}, AdEnums.AdNetwork.class);
        if (result.isSupported) {
            return (AdEnums.AdNetwork) result.result;
        }
        // A null source throws NullPointerException. Unknown tags map to other.
        switch (source) {
            case "tx":
                return AdEnums.AdNetwork.gdt;
            case "bd":
                return AdEnums.AdNetwork.baidu;
            case "pl":
                return AdEnums.AdNetwork.bytedance_pangle;
            default:
                return AdEnums.AdNetwork.other;
        }
    }

    public static AdStyle resolveStyle(AdFormat apiType, AdMediaType type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{apiType, type}, null, changeQuickRedirect, true, 8138,
                new Class[]{AdFormat.class, AdMediaType.class}, AdStyle.class);
        if (result.isSupported) {
            return (AdStyle) result.result;
        }
        AdStyle style = AdStyle.other;
        // Formats not listed, and a null media type, give AdStyle.other. A null apiType throws.
        switch (apiType) {
            case TYPE_REWARD:
                style = AdStyle.vertical_video;
                break;
            case TYPE_SPLASH:
            case TYPE_BANNER_320X50:
            case TYPE_BANNER_300X250:
                style = AdStyle.big_image;
                break;
            case TYPE_INTERSTITIAL:
                // Video interstitials count as vertical video, but video native ads count as
                // horizontal video.
                if (type == AdMediaType.AD_TYPE_VIDEO) {
                    style = AdStyle.vertical_video;
                } else {
                    style = AdStyle.big_image;
                }
                break;
            case TYPE_NATIVE:
                if (type == AdMediaType.AD_TYPE_VIDEO) {
                    style = AdStyle.horizontal_video;
                } else {
                    style = AdStyle.big_image;
                }
                break;
        }
        return style;
    }

    public enum AdStyle {
        horizontal_video,
        vertical_video,
        small_image,
        big_image,
        three_image,
        other;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
