package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Wi-Fi security card; it does not implement OnClickListener, so onClick runs only if something
 * else calls it.
 */
public final class WifiSecurityHolder extends HomeItemViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * card data
     */
    private MainWifiSecurityItem card;

    public WifiSecurityHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void bind(CountProvider cardData) {
        if (PatchProxy.proxy(new Object[]{cardData}, this, changeQuickRedirect, false, 45453, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(cardData);
        // A null provider also fails this check, so no separate null test is needed.
        if (!(cardData instanceof MainWifiSecurityItem))
            return;
        card = (MainWifiSecurityItem) cardData;
        if(isSelected()){
            bindTopItem(R.drawable.home_mid_wifi_security,R.string.string_wifi_security);
        }else {
            bindTitleIcon(R.string.wifi_security_scan,R.string.string_wifi_security,R.drawable.home_mid_wifi_security);
            // Replaces whatever subtitle bindTitleIcon set; assumes subtitleView exists, unlike
            // the null-checked uses elsewhere.
            subtitleView.setText(R.string.string_fun_wifi_safe_sub);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 45454, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (card == null)
            return;
        // Listener is read once into a local before the null check and call.
        ListCardHolder.ItemClickListener clickListener = card.listener;
        if (clickListener != null) {
            clickListener.onItemClick((CountProvider) card);
        }
    }
}
