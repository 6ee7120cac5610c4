// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp), which no registry serves: the options of a widget.
package com.bytedance.sdk.dp;

public final class DPWidgetGridParams {
    public IDPGridListener mListener;
    public IDPAdListener mAdListener;
    public String mGridAdCodeId;
    public String mDrawAdCodeId;
    public String mDrawNativeAdCodeId;

    private DPWidgetGridParams() {
    }

    public static DPWidgetGridParams obtain() {
        return new DPWidgetGridParams();
    }

    public DPWidgetGridParams listener(IDPGridListener value) {
        this.mListener = value;
        return this;
    }

    public DPWidgetGridParams adListener(IDPAdListener value) {
        this.mAdListener = value;
        return this;
    }

    public DPWidgetGridParams gridAdCodeId(String value) {
        this.mGridAdCodeId = value;
        return this;
    }

    public DPWidgetGridParams drawAdCodeId(String value) {
        this.mDrawAdCodeId = value;
        return this;
    }

    public DPWidgetGridParams drawNativeAdCodeId(String value) {
        this.mDrawNativeAdCodeId = value;
        return this;
    }
}
