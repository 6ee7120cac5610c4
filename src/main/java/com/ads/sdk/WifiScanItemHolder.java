package com.ads.sdk;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenlenix.ui.views.HookAnimFramelayout;
import com.zenlenix.utils.LauncherAnimUtils;
import com.albeno.wifi.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.BaseStickyViewHolder;

/**
 * wifi扫描列表的扫描结果ViewHolder
 */
public class WifiScanItemHolder extends BaseStickyViewHolder {
    /**
     * Hot-patch hook; null means every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public WifiScanItemHolder(Context context, View itemView) {
        super(itemView);

        this.context = context;
        progressBar = itemView.findViewById(R.id.id_wifi_scan_item_icon_progressBar);
        tickView = itemView.findViewById(R.id.id_wifi_scan_item_icon_tick);
        warningIcon = itemView.findViewById(R.id.id_wifi_scan_item_icon_warning);
        titleView = itemView.findViewById(R.id.id_wifi_scan_item_title);

        // Enables the tick animation that setTickVisible starts.
        tickView.setIsCanAnim(true);

        // Rows start fully transparent and only appear once fadeIn runs; without it the row stays
        // invisible.
        itemView.setAlpha(0);
    }

    private final Context context;
    private final TextView titleView;
    private final ProgressBar progressBar;

    private final ImageView warningIcon;
    private final HookAnimFramelayout tickView;
    private IndexValue scanResult;

    /**
     * -1 means no security type has been assigned.
     */
    public int securityType = -1;

    @Override
    public void bind(Object o) {
        // An installed patch may take over this call and skip the body below.
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 33322,
                        new Class[]{Object.class},
                        Void.TYPE)
                .isSupported) {
            return;
        }
        // Null or non-IndexValue data is ignored, leaving the previous result and title in place.
        if (o != null) {
            if (o instanceof IndexValue) {
                this.scanResult = (IndexValue) o;
                updateTitle();
            }
        }

    }

    public void setProgressVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 33323, new Class[]{Boolean.TYPE}, Void.TYPE)
                .isSupported) {
            return;
        }
        if (progressBar != null) {
            // INVISIBLE rather than GONE keeps the icon's space so the row layout does not shift.
            progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setTickVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 33324, new Class[]{Boolean.TYPE}, Void.TYPE)
                .isSupported) {
            return;
        }
        if (tickView != null) {
            // The tick animates only on the change from hidden to shown; a repeat call while
            // already shown hides it instead.
            if (visible && !tickView.isShown()) {
                tickView.setVisibility(View.VISIBLE);
                // Plays a 225 ms animation with no start delay.
                tickView.startAnimation(225L, 0L);
            } else {
                tickView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setWarningVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 33325, new Class[]{Boolean.TYPE}, Void.TYPE)
                .isSupported) {
            return;
        }
        if (warningIcon != null) {
            warningIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Maps scanResult.value 0 to 5 to a check title; it needs bind to have set scanResult first.
     */
    public void updateTitle() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33326,
                        new Class[]{}, Void.TYPE)
                .isSupported) {
            return;
        }
        if (titleView != null) {
            Resources res = context.getResources();
            int resId = 0;
            // The case order is not numeric: 2 is DNS and 1 is the captive-portal check.
            switch (scanResult.value) {
                case 0:
                    resId = R.string.string_wifi_scan_type_locked;
                    break;
                case 2:
                    resId = R.string.string_wifi_scan_type_dns;
                    break;
                case 1:
                    resId = R.string.string_no_captive_portal;
                    break;
                case 3:
                    resId = R.string.string_wifi_scan_type_arp;
                    break;
                case 4:
                    resId = R.string.string_wifi_scan_type_ssl;
                    break;
                case 5:
                    resId = R.string.string_wifi_scan_type_encrypted;
                    break;
                default:
                    break;
            }
            String text = res.getString(resId);
            titleView.setText(text);
        }
    }

    /**
     * Fades the row from 0 to 1 alpha over 500 ms after the given delay, so staggered delays make
     * rows appear one by one.
     */
    public void fadeIn(long delay) {
        if (PatchProxy.proxy(new Object[]{new Long(delay)}, this, changeQuickRedirect, false, 33327,
                        new Class[]{Long.TYPE},
                        Void.TYPE)
                .isSupported) {
            return;
        }
        if (itemView != null) {
            ObjectAnimator alpha = LauncherAnimUtils.createAnimatorByName(
                    itemView, "alpha", 0f, 1f).setDuration(500L);
            alpha.setStartDelay(delay);
            alpha.start();
        }
    }
}
