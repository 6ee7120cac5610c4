// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp), which no registry serves: the options of a widget.
package com.bytedance.sdk.dp;

public final class DPWidgetNewsParams {
    public IDPNewsListener mListener;
    public IDPAdListener mAdListener;
    public String mNewsListAdCodeId;
    public String mNewsDrawAdCodeId;
    public String mNewsFirstAdCodeId;
    public String mNewsSecondAdCodeId;
    public String mVideoFirstAdCodeId;
    public String mVideoSecondAdCodeId;
    public String mRelatedAdCodeId;
    public int mPadding;
    public int mOffscreenPageLimit;
    public String mChannelCategory;
    public boolean mShowRefreshAnim;
    public boolean mAllowDetailShowLock;

    private DPWidgetNewsParams() {
    }

    public static DPWidgetNewsParams obtain() {
        return new DPWidgetNewsParams();
    }

    public DPWidgetNewsParams listener(IDPNewsListener value) {
        this.mListener = value;
        return this;
    }

    public DPWidgetNewsParams adListener(IDPAdListener value) {
        this.mAdListener = value;
        return this;
    }

    public DPWidgetNewsParams adNewsListCodeId(String value) {
        this.mNewsListAdCodeId = value;
        return this;
    }

    public String getNewsListCodeId() {
        return mNewsListAdCodeId;
    }

    public DPWidgetNewsParams adNewsDrawCodeId(String value) {
        this.mNewsDrawAdCodeId = value;
        return this;
    }

    public String getNewsDrawCodeId() {
        return mNewsDrawAdCodeId;
    }

    public DPWidgetNewsParams adNewsFirstCodeId(String value) {
        this.mNewsFirstAdCodeId = value;
        return this;
    }

    public String getNewsFirstCodeId() {
        return mNewsFirstAdCodeId;
    }

    public DPWidgetNewsParams adNewsSecondCodeId(String value) {
        this.mNewsSecondAdCodeId = value;
        return this;
    }

    public String getNewsSecondCodeId() {
        return mNewsSecondAdCodeId;
    }

    public DPWidgetNewsParams adVideoFirstCodeId(String value) {
        this.mVideoFirstAdCodeId = value;
        return this;
    }

    public String getVideoFirstCodeId() {
        return mVideoFirstAdCodeId;
    }

    public DPWidgetNewsParams adVideoSecondCodeId(String value) {
        this.mVideoSecondAdCodeId = value;
        return this;
    }

    public String getVideoSecondCodeId() {
        return mVideoSecondAdCodeId;
    }

    public DPWidgetNewsParams adRelatedCodeId(String value) {
        this.mRelatedAdCodeId = value;
        return this;
    }

    public String getRelatedCodeId() {
        return mRelatedAdCodeId;
    }

    public DPWidgetNewsParams padding(int value) {
        this.mPadding = value;
        return this;
    }

    public DPWidgetNewsParams offscreenPageLimit(int value) {
        this.mOffscreenPageLimit = value;
        return this;
    }

    public DPWidgetNewsParams channelCategory(String value) {
        this.mChannelCategory = value;
        return this;
    }

    public DPWidgetNewsParams showRefreshAnim(boolean value) {
        this.mShowRefreshAnim = value;
        return this;
    }

    /** Whether the news detail page may show above the lock screen. */
    public DPWidgetNewsParams allowDetailShowLock(boolean value) {
        this.mAllowDetailShowLock = value;
        return this;
    }
}
