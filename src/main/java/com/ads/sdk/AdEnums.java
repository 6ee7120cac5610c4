package com.ads.sdk;

/**
 * The constant names are sent as they are, through string conversion, so renaming a constant
 * changes the reported value.
 */
public class AdEnums {
    public enum AdChannel {
        // 广点通
        gdt,
        // 百度
        baidu,
        // 头条
        bytedance_local,
        // 其他渠道请填写other
        other,
        // 聚合平台
        bytedance_pangle,
        // 应用商店
        app_store
    }

    /**
     * The adn value; when it is null, an empty string is sent.
     */
    public enum AdNetwork {
        // facebook
        facebook,
        // admob
        admob,
        // 广点通
        gdt,
        // 聚合平台
        bytedance_pangle,
        // 百度
        baidu,
        // 阿里
        tanx,

        // 其他DSP
        other;
    }

    /**
     * The union type value; when it is null, an empty string is sent.
     */
    public enum PriceType {
        // 竞价
        bidding,
        // 瀑布流底价
        waterfall_floor,
        // 瀑布流达成价格
        waterfall_target,
        // 周均ecpm
        weekly_avg_cpm,
        // 无法判明
        unknown_price
    }

    /**
     * The operate value, for example ad_show.
     */
    public enum AdEventType {
        // 广告拉取
        ad_request,
        // 广告填充率
        ad_fill,
        // 广告展示数
        ad_show,
        // 广告点击数
        ad_click,
    }
}
