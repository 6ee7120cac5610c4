package com.ads.sdk;

import java.util.List;

/**
 * Details of one ad creative. Only viewType, sourceType and renderMode get defaults here. valid
 * starts false, so an ad counts as invalid until setValid(true) is called.
 */
public class AdInfo  {
    public String name;//名称
    public String title;//标题
    public int width;//宽
    public int height;//高
    public float ratio;//比例
    public String landingUrl;//地址
    public String deeplink;//三方地址
    public List<String> imageUrls;//展现图片
    public List<String> clickTrackers;//点击
    public List<String> impressionTrackers;//曝光
    public int price;//价格
    public int viewType;//显示方式
    public int sourceType;
    public int sortOrder;//排序
    public long startTime;//开始时间
    public long endTime;//结束时间
    public boolean clickable;//是否点击
    public boolean closable;//是否关闭
    public int renderMode;//渲染方式
    public boolean valid;//是否有效
    public int errorCode;//错误编码
    public int loadTimeout;//超时
    public int probability;//展示概率
    /**
     * Every exposure-preference key for this ad is built from this id. AdPlacement.isAvailable
     * dereferences info to read it before falling back to the valid flag.
     */
    public String placementId;//占位

    public AdInfo() {
        this.viewType = 1;
        this.sourceType = 0;
        this.renderMode = 1;
    }
    public String getPlacementId() {
        return this.placementId;
    }
    public void setRatio(float f) {
        this.ratio = f;
    }
    public void setWidth(int i) {
        this.width = i;
    }
    public void setStartTime(long j) {
        this.startTime = j;
    }
    public void setName(String str) {
        this.name = str;
    }
    public void setImageUrls(List<String> list) {
        this.imageUrls = list;
    }
    public void setValid(boolean boo) {
        this.valid = boo;
    }
    public List<String> getImageUrls() {
        return this.imageUrls;
    }
    public void setHeight(int i) {
        this.height = i;
    }
    public void setEndTime(long j) {
        this.endTime = j;
    }
    public void setPlacementId(String str) {
        this.placementId = str;
    }
    public void setClickTrackers(List<String> list) {
        this.clickTrackers = list;
    }
    public void setClickable(boolean boo) {
        this.clickable = boo;
    }
    public int getWidth() {
        return this.width;
    }
    public void setLoadTimeout(int i) {
        this.loadTimeout = i;
    }
    public void setTitle(String str) {
        this.title = str;
    }
    public void setImpressionTrackers(List<String> list) {
        this.impressionTrackers = list;
    }
    public void setClosable(boolean boo) {
        this.closable = boo;
    }
    public int getHeight() {
        return this.height;
    }
    public void setPrice(int i) {
        this.price = i;
    }
    public void setLandingUrl(String str) {
        this.landingUrl = str;
    }
    public void setProbability(int i) {
        this.probability = i;
    }

    public int getLoadTimeout() {
        return this.loadTimeout;
    }
    public void setSortOrder(int i) {
        this.sortOrder = i;
    }
    public void setDeeplink(String str) {
        this.deeplink = str;
    }
    public long getStartTime() {
        return this.startTime;
    }
    public void setErrorCode(int i) {
        this.errorCode = i;
    }
    public long getEndTime() {
        return this.endTime;
    }
    public void setViewType(int i) {
        this.viewType = i;
    }
    public List<String> getImpressionTrackers() {
        return this.impressionTrackers;
    }
    public void setSourceType(int i) {
        this.sourceType = i;
    }
    public int getPrice() {
        return this.price;
    }
    public void setRenderMode(int i) {
        this.renderMode = i;
    }
    public int getSortOrder() {
        return this.sortOrder;
    }
    /**
     * AdPlacement.isAvailable relies on this only when the stored exposure flag reports
     * unavailable.
     */
    public boolean isValid() {
        return this.valid;
    }
    public int getErrorCode() {
        return this.errorCode;
    }
    public boolean isClickable() {
        return this.clickable;
    }
    public boolean isClosable() {
        return this.closable;
    }



}
