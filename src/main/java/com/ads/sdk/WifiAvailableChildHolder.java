package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.albeno.wifi.R;
import com.albeno.wifi.ui.WifiConnectionFinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.BaseStickyViewHolder;

/**
 * Row holder for one available access point; shows its SSID, a "safe" label, a lock or warning
 * icon and a signal icon, and forwards taps on the row background.
 */
public class WifiAvailableChildHolder extends BaseStickyViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;

    private final TextView titleView;

    private final TextView descView;

    private final ImageView lockIcon;

    private final ImageView signalIcon;

    private WifiAccessPointItem wifiItem;

    private int securityState;

    public interface WifiChildClickListener {
        void onItemClick(WifiAvailableChildHolder vh, int pos, WifiAccessPointItem item);
    }

    public WifiAvailableChildHolder(Context context, View root) {
        super(root);
        this.context = context;
        titleView = root.findViewById(R.id.id_wifi_list_available_child_title);
        descView = root.findViewById(R.id.id_wifi_list_available_child_desc);
        lockIcon = root.findViewById(R.id.id_wifi_list_available_child_lock);
        signalIcon = root.findViewById(R.id.id_wifi_list_available_child_signal);

        root.findViewById(R.id.id_wifi_list_available_child_bg).setOnClickListener(this);
    }

    @Override
    public void bind(Object object) {
        // When the patch proxy reports the call as handled, the patched code has done the work and
        // the body below is skipped; the same guard opens every method here.
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 33086, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Anything that is not a WifiAccessPointItem, or null, is ignored and leaves the row
        // showing whatever it was last bound to.
        if (object != null && object instanceof WifiAccessPointItem) {
            wifiItem = (WifiAccessPointItem) object;

            // The record is looked up by SSID with quotes trimmed, while the title below shows the
            // SSID as given. This lookup runs on the calling thread during bind.
            WifiRecord record = WifiConnectionFinder.findRecord(context, WifiUtils.trimQuotes(wifiItem.apInfo.getSsid()));
            // With no record the state is -1, which falls into the default branches: no "safe"
            // text, and a lock shown only when the access point is expired.
            securityState = record != null ? record.getLevel() : -1;

            updateTitle();
            updateDesc();
            updateLock();
            updateSignal();
        }
    }

    private void updateTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33087, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (titleView != null && wifiItem != null && wifiItem.apInfo != null) {
            titleView.setText(wifiItem.apInfo.getSsid());
        }
    }

    private void updateDesc() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33088, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (descView != null && wifiItem != null) {
            // Only state 0 gets the "safe" text; every other state clears the text, so a recycled
            // row never keeps an old label.
            if (securityState == 0) {
                descView.setText(context.getString(R.string.string_safe));
            } else {
                descView.setText("");
            }
        }
    }

    private void updateLock() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33089, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (lockIcon != null && wifiItem != null && wifiItem.apInfo != null) {
            // 0 hides the icon, 1 shows the warning icon, and any other value, including -1 for no
            // record, depends on isSecured().
            switch (securityState) {
                case 0:
                    lockIcon.setVisibility(View.GONE);
                    break;
                case 1:
                    lockIcon.setImageResource(R.drawable.icon_warning);
                    lockIcon.setVisibility(View.VISIBLE);
                    break;

                default:
                    if (wifiItem.apInfo.isSecured()) {
                        lockIcon.setImageResource(R.drawable.icon_lock_black);
                        lockIcon.setVisibility(View.VISIBLE);
                    } else {
                        lockIcon.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    private void updateSignal() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33090, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (signalIcon != null && wifiItem != null && wifiItem.apInfo != null) {
            int signal = wifiItem.apInfo.getSignalLevel();
            // Levels 1 to 3 map to their own icons; 0, negatives and anything above 3 all show the
            // empty-signal icon.
            switch (signal) {
                case 1:
                    signalIcon.setImageResource(R.drawable.icon_wifi_signal1);
                    break;

                case 2:
                    signalIcon.setImageResource(R.drawable.icon_wifi_signal2);
                    break;

                case 3:
                    signalIcon.setImageResource(R.drawable.icon_wifi_signal3);
                    break;

                default:
                    signalIcon.setImageResource(R.drawable.icon_wifi_signal0);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 33091, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        switch (id) {
            case R.id.id_wifi_list_available_child_bg:
                // The click listener travels on the bound item, so a row that has not been bound
                // yet, or whose item has no listener, ignores taps.
                if (wifiItem != null && wifiItem.info != null) {
                    wifiItem.info.onItemClick(this, getAdapterPosition(), wifiItem);
                }
                break;

            default:
                break;
        }
    }
}
