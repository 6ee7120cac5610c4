package com.ads.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Immutable once built; getExtras returns the builder's map itself, not a copy.
 */
public final class AdEvent {
    // 唯一标识
    private String eventIdCp;
    // 广告id
    private String adId;
    // 广告代码位ID
    private String placementId;
    // 操作类型
    private AdEnums.AdEventType operate;
    // 广告类型
    private String adType;
    // 资源类型
    private String resourceType;
    // 下游平台渠道代号
    private AdEnums.AdNetwork adn;
    // 价格
    private String price;
    // 竞价类型
    private AdEnums.PriceType unionType;
    // SDK版本号
    private String thirdSdkVersion;
    // 一方渠道
    private AdEnums.AdChannel firstChannel;
    // 二方渠道
    private String secondChannel;
    // 收益激活状态
    private Boolean ifPrice;
    // 额外的字段
    private Map<String, Object> extras;


    /**
     * Copies the builder's fields; the extras map is shared with the builder rather than
     * duplicated.
     */
    private AdEvent(AdEventBuilder builder) {
        this.eventIdCp = builder.eventIdCp;
        this.adId = builder.adId;
        this.placementId = builder.placementId;
        this.operate = builder.operate;
        this.adType = builder.adType;
        this.resourceType = builder.resourceType;
        this.adn = builder.adn;
        this.price = builder.price;
        this.unionType = builder.unionType;
        this.thirdSdkVersion = builder.thirdSdkVersion;
        this.firstChannel = builder.firstChannel;
        this.secondChannel = builder.secondChannel;
        this.ifPrice = builder.ifPrice;
        this.extras = builder.extras;
    }

    public String getEventIdCp() {
        return eventIdCp;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public String getAdId() {
        return adId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public AdEnums.AdEventType getOperate() {
        return operate;
    }

    public String getAdType() {
        return adType;
    }

    public String getResourceType() {
        return resourceType;
    }

    public AdEnums.AdNetwork getAdn() {
        return adn;
    }

    public String getPrice() {
        return price;
    }

    public AdEnums.PriceType getUnionType() {
        return unionType;
    }

    public String getThirdSdkVersion() {
        return thirdSdkVersion;
    }

    public AdEnums.AdChannel getFirstChannel() {
        return firstChannel;
    }

    public String getSecondChannel() {
        return secondChannel;
    }

    public Boolean getIfPrice() {
        return ifPrice;
    }

    /**
     * Strings default to an empty string, but eventIdCp and adId default to null. Enums and
     * ifPrice default to null, which buildEventInfo sends as an empty string.
     */
    public static final class AdEventBuilder {
        private String eventIdCp = null;
        private String adId = null;
        private String placementId = "";
        private AdEnums.AdEventType operate = null;
        private String adType = "";
        private String resourceType = "";
        private AdEnums.AdNetwork adn = null;
        private String price = "";
        private AdEnums.PriceType unionType = null;
        private String thirdSdkVersion = "";
        private AdEnums.AdChannel firstChannel = null;
        private String secondChannel = "";
        private Boolean ifPrice = null;
        /**
         * The builder has no extras or thirdSdkVersion setter, so extras stays empty and the SDK
         * version stays an empty string.
         */
        private Map<String, Object> extras = new HashMap<>();


        public AdEventBuilder() {

        }

        public AdEventBuilder setEventIdCp(String eventIdCp) {
            this.eventIdCp = eventIdCp;
            return this;
        }

        public AdEventBuilder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public AdEventBuilder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public AdEventBuilder setOperate(AdEnums.AdEventType operate) {
            this.operate = operate;
            return this;
        }

        public AdEventBuilder setAdType(String adType) {
            this.adType = adType;
            return this;
        }

        public AdEventBuilder setResourceType(String resourceType) {
            this.resourceType = resourceType;
            return this;
        }

        public AdEventBuilder setAdn(AdEnums.AdNetwork adn) {
            this.adn = adn;
            return this;
        }

        public AdEventBuilder setPrice(String price) {
            this.price = price;
            return this;
        }

        public AdEventBuilder setUnionType(AdEnums.PriceType unionType) {
            this.unionType = unionType;
            return this;
        }


        public AdEventBuilder setFirstChannel(AdEnums.AdChannel firstChannel) {
            this.firstChannel = firstChannel;
            return this;
        }

        public AdEventBuilder setSecondChannel(String secondChannel) {
            this.secondChannel = secondChannel;
            return this;
        }

        /**
         * Tri-state: a null value is sent as an empty string, true as 1, and false as 0.
         */
        public AdEventBuilder setIfPrice(Boolean ifPrice) {
            this.ifPrice = ifPrice;
            return this;
        }


        /**
         * Each call makes a new event, but all events built from one builder share its extras map.
         */
        public AdEvent build() {
            return new AdEvent(this);
        }
    }
}
