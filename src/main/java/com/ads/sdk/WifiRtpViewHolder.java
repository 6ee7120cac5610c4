package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.zenlenix.ui.views.CommonSwitchButton;
import com.albeno.wifi.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.BaseStickyViewHolder;

public class WifiRtpViewHolder extends BaseStickyViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private final CommonSwitchButton switchButton;

    public WifiRtpViewHolder(Context context, View view) {
        super(view);
        this.context = context;
        view.setOnClickListener(this);
        this.switchButton = (CommonSwitchButton) view.findViewById(R.id.id_wifi_rtp_switch);
    }

    @Override
    public void bind(Object item) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if ((redirect == null || !PatchProxy.proxy(new Object[]{item}, this, redirect, false, 32985, new Class[]{Object.class}, Void.TYPE).isSupported) && this.context != null) {
            // The switch reflects the stored preference. It defaults to off when the preference
            // has never been written.
            setSwitchChecked(SpStore.getBoolean(this.context.getApplicationContext(), "SP_WIFI_RTP_OPEN_STATUS", false));
        }
    }

    private void setSwitchChecked(boolean checked) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if ((redirect == null || !PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : 0)}, this, redirect, false, 32986, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) && this.switchButton != null) {
            this.switchButton.setChecked(checked);
        }
    }

    @Override
    public void onClick(View view) {
        // A tap anywhere on the row toggles the switch. The new state is written to the preference
        // immediately, so the next bind shows it.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{view}, this, redirect, false, 32987, new Class[]{View.class}, Void.TYPE).isSupported) {
            if (this.context != null) {
                // This throws if the switch view is missing from the layout. Unlike
                // setSwitchChecked, there is no null check here.
                boolean isChecked = this.switchButton.isChecked();
                setSwitchChecked(!isChecked);
                SpStore.putBoolean(this.context.getApplicationContext(), "SP_WIFI_RTP_OPEN_STATUS", !isChecked);
            }
        }
    }
}
