package com.syvidor.applock.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvidor.applock.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 设置界面使用的PreferenceView
 */
public class AppLockPreference extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 注意：此为一个具体某一项的preferenceView，与该类名AppLockPreference区分开来
     */
    private final LinearLayout prefLayout;
    private final TextView titleView;
    private final TextView summaryView;
    private final Switch switchView;
    private final ImageView iconView;
    private final View dividerView;
    /**
     * 放在右边的图片
     */
    private final ImageView rightArrowView;
    private final View spinnerView;
    private SpinnerPopup detachListener;

    public AppLockPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TypedArray must be recycled after use; that happens at the end of this constructor
        // once every attribute has been read.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.Applock_Preference);
        inflate(context, R.layout.applock_preference, this);
        titleView = (TextView) findViewById(R.id.title);
        summaryView = (TextView) findViewById(R.id.summary);
        switchView = (Switch) findViewById(R.id.switch1);
        rightArrowView = (ImageView) findViewById(R.id.right_arrow);
        iconView = (ImageView) findViewById(R.id.icon);
        dividerView = findViewById(R.id.divider);
        spinnerView = findViewById(R.id.spinner);
        prefLayout = (LinearLayout) findViewById(R.id.ll_preference);

        int title = a.getResourceId(R.styleable.Applock_Preference_applockPrefTitle, 0);
        // A resource ID of 0 means the attribute is absent, so the title text from the layout is
        // kept.
        if (title > 0) {
            titleView.setText(title);
        }
        int textColor = a.getColor(R.styleable.Applock_Preference_applockPrefTitleColor, 0);
        // A color of 0 means no color was given and the layout's color stays; a fully transparent
        // color cannot be set this way.
        if (textColor != 0) {
            titleView.setTextColor(textColor);
        }

        int summary = a.getResourceId(R.styleable.Applock_Preference_applockPrefSummary, 0);
        // The summary stays in its layout visibility unless a summary resource is given.
        if (summary > 0) {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(summary);
        }
        int summaryColor = a.getColor(R.styleable.Applock_Preference_applockPrefSummaryColor, 0);
        if (summaryColor != 0) {
            summaryView.setTextColor(summaryColor);
        }

        boolean showSwitch = a.getBoolean(R.styleable.Applock_Preference_applockPrefShowSwitch, false);
        // The switch is hidden unless the attribute enables it.
        switchView.setVisibility(showSwitch ? View.VISIBLE : View.GONE);

        boolean hideDivider = a.getBoolean(R.styleable.Applock_Preference_applockPrefHideDivider, false);
        // The divider is shown unless the attribute hides it.
        dividerView.setVisibility(hideDivider ? View.GONE : View.VISIBLE);

        Drawable icon = a.getDrawable(R.styleable.Applock_Preference_applockPrefIcon);
        if (icon != null) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(icon);
        }

        Drawable rightImg = a.getDrawable(R.styleable.Applock_Preference_applockPrefRightImg);
        if (rightImg != null) {
            rightArrowView.setVisibility(View.VISIBLE);
            rightArrowView.setImageDrawable(rightImg);
        }

        a.recycle();
    }

    public void setChecked(boolean checked) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 34078, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (switchView != null) {
            switchView.setChecked(checked);
        }
    }

    public void setOnCheckedChangeListener(
            CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        if (PatchProxy.proxy(new Object[]{onCheckedChangeListener}, this, changeQuickRedirect, false, 34080, new Class[]{CompoundButton.OnCheckedChangeListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (switchView != null) {
            switchView.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }

    public void setSummary(int title) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(title)}, this, changeQuickRedirect, false, 34081, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // IDs of 0 or below are ignored, and the summary is never hidden or cleared from here.
        if (summaryView != null && title > 0) {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(title);
        }
    }

    public void setSummary(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 34082, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty or null text is ignored and the previous summary stays on screen.
        if (summaryView != null && !TextUtils.isEmpty(text)) {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(text);
        }
    }

    public void notifyDetached() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34085, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (detachListener != null) {
            // detachListener is never assigned in this class, so this dismiss runs only if it gets
            // set somewhere else.
            detachListener.dismiss();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 34086, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Disabling the row also disables its switch, so it no longer takes taps.
        super.setEnabled(enabled);
        if (switchView != null) {
            switchView.setEnabled(enabled);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34087, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Dismisses any open popup when the row leaves the window, so it does not outlive the row.
        notifyDetached();
    }

    public Switch getSwitch() {
        return switchView;
    }
}
