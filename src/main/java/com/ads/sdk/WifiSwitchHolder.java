package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenlenix.ui.views.CommonSwitchButton;
import com.albeno.wifi.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.BaseStickyViewHolder;

/**
 * Holder for the Wi-Fi on/off row; the title reflects the item's checked flag, and taps are passed
 * to the item's listener.
 */
public class WifiSwitchHolder extends BaseStickyViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context context;

    private final CommonSwitchButton switchButton;

    private final TextView titleView;

    private WifiSwitchItem switchInfo;

    public interface SwitchClickListener {
        void onSwitchClick(WifiSwitchHolder holder, boolean checked);
    }

    public WifiSwitchHolder(Context context, View root) {
        super(root);
        this.context = context;
        switchButton = root.findViewById(R.id.id_wifi_list_switch_button);
        titleView = root.findViewById(R.id.id_wifi_list_switch_title);

        root.findViewById(R.id.id_wifi_list_switch_layout).setOnClickListener(this);
    }

    @Override
    public void bind(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 32859, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (object != null && object instanceof WifiSwitchItem) {
            switchInfo = (WifiSwitchItem) object;
            // Binding applies the stored checked state with reportWifiState false.
            setSwitchChecked(false);
            updateTitle();
        }
    }

    /**
     * Records the new state on the bound item first, because the switch and title both read it
     * back from switchInfo.checked. With no bound item, the switch and title are left unchanged.
     */
    public void setState(boolean checked, boolean reportWifiState) {
        if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0), new Byte(reportWifiState ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32860, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (switchInfo != null) {
            switchInfo.checked = checked;
        }
        setSwitchChecked(reportWifiState);
        updateTitle();
    }

    public void setSwitchChecked(boolean reportWifiState) {
        if (PatchProxy.proxy(new Object[]{new Byte(reportWifiState ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32861, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (switchButton != null && switchInfo != null) {
            switchButton.setCheckedState(switchInfo.checked, reportWifiState);
        }
    }

    private void updateTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32862, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (titleView != null && switchInfo != null) {
            String title = switchInfo.checked ? context.getString(R.string.string_wifi_opened) : context.getString(R.string.string_wifi_closed);

            titleView.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32863, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        switch (id) {
            case R.id.id_wifi_list_switch_layout:
                if (switchInfo != null && switchInfo.switchInfo != null) {
                    // Passes the current checked value, not a toggled one, so the listener decides
                    // the new state and is expected to call setState.
                    switchInfo.switchInfo.onSwitchClick(this, switchInfo.checked);
                }
                break;

            default:
                break;
        }
    }
}
