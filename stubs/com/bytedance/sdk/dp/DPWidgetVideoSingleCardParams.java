// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp), which no registry serves: the options of a widget.
package com.bytedance.sdk.dp;

public final class DPWidgetVideoSingleCardParams {
    public IDPVideoCardListener mListener;
    public IDPAdListener mAdListener;
    public String mVideoCardInnerAdCodeId;
    public boolean mIsHideTitle;
    public boolean mIsHidePlay;
    public boolean mIsHideBottomInfo;

    private DPWidgetVideoSingleCardParams() {
    }

    public static DPWidgetVideoSingleCardParams obtain() {
        return new DPWidgetVideoSingleCardParams();
    }

    public DPWidgetVideoSingleCardParams listener(IDPVideoCardListener value) {
        this.mListener = value;
        return this;
    }

    public DPWidgetVideoSingleCardParams adListener(IDPAdListener value) {
        this.mAdListener = value;
        return this;
    }

    public DPWidgetVideoSingleCardParams videoCardInnerAdCodeId(String value) {
        this.mVideoCardInnerAdCodeId = value;
        return this;
    }

    public DPWidgetVideoSingleCardParams isHideTitle(boolean value) {
        this.mIsHideTitle = value;
        return this;
    }

    public DPWidgetVideoSingleCardParams isHidePlay(boolean value) {
        this.mIsHidePlay = value;
        return this;
    }

    public DPWidgetVideoSingleCardParams isHideBottomInfo(boolean value) {
        this.mIsHideBottomInfo = value;
        return this;
    }
}
