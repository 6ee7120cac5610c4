package com.galmera.locker.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ads.sdk.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Frame that hosts one LssDateWeatherView, centered horizontally, and forwards pause and resume to
 * it.
 */
public class DateAndWeatherView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LssBaseView contentView;

    public DateAndWeatherView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateAndWeatherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContent();
    }

    private void initContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10631, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        contentView = null;
        contentView = new LssDateWeatherView(getContext());

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins of 26 dp on each side and 56 dp on top are converted to pixels for the current
        // density.
        layoutParams.leftMargin = DensityUtils.dp2px(getContext(), 26f);
        layoutParams.rightMargin = DensityUtils.dp2px(getContext(), 26f);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = DensityUtils.dp2px(getContext(), 56);

        this.addView(contentView, layoutParams);
    }

    public void pauseContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10632, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (contentView != null) {
            contentView.stopRefresh();
        }
    }

    public void resumeContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10633, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (contentView != null) {
            contentView.startRefresh();
        }
    }

}
