/*
 * A FrameLayout that inflates the ad layout into itself. It then caches the resource ids of its
 * banner, icon, title, button and ad-choice slots, along with references to the title, button,
 * root and shadow views. Callers read the ids through the getters to locate those slots and fill
 * in text through the setters. Both constructors run the same setup, so these fields are set
 * before any caller can use the view.
 */
package com.syvidor.applock.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvidor.applock.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AdsView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View topLayout;
    private ImageView shadowView;
    //资源id
    private int bannerId;
    private int iconId;
    private int titleId;
    private int buttonId;
    private int adChoiceLayoutId;

    private TextView titleView;

    private TextView actionButton;

    public AdsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public AdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 33876, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passing this view as the root attaches the inflated children directly to it, which is
        // why the findViewById lookups below find them.
        inflate(context,
                R.layout.ads_view_layout,
                this);
        bannerId = R.id.ads_view_banner;
        iconId = R.id.ads_view_icon;
        titleId = R.id.ads_view_title;
        buttonId = R.id.ads_view_action_btn;
        adChoiceLayoutId = R.id.ads_view_ad_choice_layout;
        int shadowId = R.id.ads_view_shadow_tip;
        // These lookups return null when the layout has no matching id, which is why the text
        // setters check for null.
        titleView = (TextView) findViewById(titleId);
        actionButton = (TextView) findViewById(buttonId);
        topLayout = findViewById(R.id.ads_view_root_layout);
        shadowView = findViewById(shadowId);
    }

    public View getTopLayout() {
        return topLayout;
    }

    public View getShadowView() {
        return shadowView;
    }
    public int getBannerResId() {
        return bannerId;
    }
    public int getIconResId() {
        return iconId;
    }
    public int getTitleResId() {
        return titleId;
    }
    public int getButtonResId() {
        return buttonId;
    }
    public void setBanner(Drawable bg) {
    }

    public void setIcon(Drawable icon) {
    }

    /**
     * A null or empty title is ignored, so the text already shown stays instead of being cleared.
     */
    public void setAdsTitle(CharSequence title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 33877, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }
    /**
     * Same rule as the title: null or empty text leaves the current button label unchanged.
     */
    public void setActionBtnTitle(CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 33878, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        if (actionButton != null && !TextUtils.isEmpty(text)) {
            actionButton.setText(text);
        }
    }
    public int getAdChoiceId() {
        return adChoiceLayoutId;
    }
}
