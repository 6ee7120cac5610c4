package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.miletix.filesgo.vip.pay.UserPayHostActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Full-width banner card that opens the pay screen when tapped.
 */
public class BannerCardHolder extends RemovableViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PromoCardData bannerItem;
    private final Context context;
    private final boolean loaded = false;
    private final View rootView;

    public BannerCardHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        // The root and icon ids come from other modules' R classes, so the layout inflated for
        // this holder must define those ids.
        this.rootView = this.itemView.findViewById(com.kwad.sdk.R.id.root);
        ImageView imageView = (ImageView) this.itemView.findViewById(com.albeno.wifi.R.id.iv_icon);
        // The banner spans the screen width less twice the side margin, and its height keeps a
        // 960:150 ratio. With a 1080 px screen and a 40 px margin, the width is 1000 and the
        // height is 156.
        int i = context.getResources().getDisplayMetrics().widthPixels - (context.getResources().getDimensionPixelSize(com.dranetix.av.R.dimen.qb_px_20) * 2);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = i;
        layoutParams.height = (int) ((i * 150.0f) / 960.0f);
        imageView.setLayoutParams(layoutParams);
        // The shown event is reported once per holder construction, not once per bind.
        StatsReporter.reportNameContainerFromSource("IAP_Banner", null, "HOME");
    }

    @Override
    public void bind(CountProvider provider) {
        if (PatchProxy.proxy(new Object[]{provider}, this, changeQuickRedirect, false, 42917, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(provider);
        if (provider == null) {
            return;
        }
        // A non-null provider of any other type throws ClassCastException here, since only null is
        // checked.
        this.bannerItem = (PromoCardData) provider;
        this.rootView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 42918, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        PromoCardData bannerCardData = this.bannerItem;
        // Taps before the first successful bind do nothing.
        if (bannerCardData != null) {
            StatsReporter.reportNameContainerSource("HOME", "IAP_Banner", null);
            UserPayHostActivity.start(this.context, "wechat");
        }
    }
}
