package com.galmera.locker.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ads.sdk.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Frame holding one LssDateWeatherViewNew. Unlike DateAndWeatherView it sets no gravity, so the
 * content sits at the top-left, and its top margin can be changed later through setTopOffset.
 */
public class DateAndWeatherViewNew extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LssBaseView contentView;

    public DateAndWeatherViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateAndWeatherViewNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContent();
    }

    private void initContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10634, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        contentView = null;
        contentView = new LssDateWeatherViewNew(getContext());

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Default margins are 20 dp on each side and 36 dp on top.
        layoutParams.leftMargin = DensityUtils.dp2px(getContext(), 20f);
        layoutParams.rightMargin = DensityUtils.dp2px(getContext(), 20f);
        layoutParams.topMargin = DensityUtils.dp2px(getContext(), 36);

        this.addView(contentView, layoutParams);
    }

    public void pauseContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10635, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (contentView != null) {
            contentView.stopRefresh();
        }
    }

    public void resumeContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10636, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (contentView != null) {
            contentView.startRefresh();
        }
    }

    public void setTopOffset(int notchOffset, int statusOffset) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(notchOffset), Integer.valueOf(statusOffset)}, this, changeQuickRedirect, false, 10637, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Depends on initContent having attached contentView with FrameLayout parameters; the cast
        // and the dereference rely on that.
        LayoutParams layoutParams = (LayoutParams) contentView.getLayoutParams();
        int height = DensityUtils.dp2px(getContext(), 20f);
        // The 36 dp default is replaced by 20 dp plus both offsets in pixels. For example, at 3x
        // density with a 90 px notch and 72 px status bar, the margin is 60 + 90 + 72 = 222 px.
        layoutParams.topMargin = height + notchOffset + statusOffset;
        contentView.setLayoutParams(layoutParams);
    }

}
