// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp), which no registry serves: the options of a widget.
package com.bytedance.sdk.dp;

public final class DPWidgetDrawParams {
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;
    public String mAdCodeId;
    public String mNativeAdCodeId;
    public int mAdOffset;
    public boolean mIsHideClose;
    public boolean mIsShowGuide;
    public android.view.View.OnClickListener mCloseListener;

    private DPWidgetDrawParams() {
    }

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams listener(IDPDrawListener value) {
        this.mListener = value;
        return this;
    }

    public DPWidgetDrawParams adListener(IDPAdListener value) {
        this.mAdListener = value;
        return this;
    }

    public DPWidgetDrawParams adCodeId(String value) {
        this.mAdCodeId = value;
        return this;
    }

    public String getAdCodeId() {
        return mAdCodeId;
    }

    public DPWidgetDrawParams nativeAdCodeId(String value) {
        this.mNativeAdCodeId = value;
        return this;
    }

    public String getNativeAdCodeId() {
        return mNativeAdCodeId;
    }

    public DPWidgetDrawParams adOffset(int value) {
        this.mAdOffset = value;
        return this;
    }

    public DPWidgetDrawParams hideClose(boolean value, android.view.View.OnClickListener closeListener) {
        this.mIsHideClose = value;
        this.mCloseListener = closeListener;
        return this;
    }

    public DPWidgetDrawParams isShowGuide(boolean value) {
        this.mIsShowGuide = value;
        return this;
    }

    public DPWidgetDrawParams closeListener(android.view.View.OnClickListener value) {
        this.mCloseListener = value;
        return this;
    }
}
