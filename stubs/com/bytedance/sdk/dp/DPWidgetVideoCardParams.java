// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp), which no registry serves: the options of a widget.
package com.bytedance.sdk.dp;

public final class DPWidgetVideoCardParams {
    public IDPVideoCardListener mListener;
    public IDPAdListener mAdListener;
    public android.app.Activity mActivity;
    public String mVideoCardAdCodeId;
    public String mVideoCardInnerAdCodeId;
    public String mVideoCardInnerNativeAdCodeId;
    public boolean mIsHideTitle;
    public IDPDislikeListener mDislikeListener;

    private DPWidgetVideoCardParams() {
    }

    public static DPWidgetVideoCardParams obtain() {
        return new DPWidgetVideoCardParams();
    }

    public DPWidgetVideoCardParams listener(IDPVideoCardListener value) {
        this.mListener = value;
        return this;
    }

    public DPWidgetVideoCardParams adListener(IDPAdListener value) {
        this.mAdListener = value;
        return this;
    }

    public DPWidgetVideoCardParams activity(android.app.Activity value) {
        this.mActivity = value;
        return this;
    }

    public DPWidgetVideoCardParams videoCardAdCodeId(String value) {
        this.mVideoCardAdCodeId = value;
        return this;
    }

    public DPWidgetVideoCardParams videoCardInnerAdCodeId(String value) {
        this.mVideoCardInnerAdCodeId = value;
        return this;
    }

    public DPWidgetVideoCardParams videoCardInnerNativeAdCodeId(String value) {
        this.mVideoCardInnerNativeAdCodeId = value;
        return this;
    }

    public DPWidgetVideoCardParams isHideTitle(boolean value) {
        this.mIsHideTitle = value;
        return this;
    }

    public DPWidgetVideoCardParams dislikeListener(IDPDislikeListener value) {
        this.mDislikeListener = value;
        return this;
    }
}
