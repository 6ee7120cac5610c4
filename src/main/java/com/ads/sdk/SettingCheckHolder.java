package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenlenix.ui.views.SwitchButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Row for the personalised-ads switch. The checked field mirrors the switch and is what the next
 * tap flips.
 */
public class SettingCheckHolder extends RemovableViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TextView descView;
    private final Context context;
    protected boolean checked;
    private SwitchSettingItem item;
    private final TextView titleView;
    private final SwitchButton switchButton;

    public SettingCheckHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        titleView = itemView.findViewById(com.miletix.filesgo.R.id.name);
        switchButton = itemView.findViewById(com.dranetix.av.R.id.switch_btn);
        descView = itemView.findViewById(com.dranetix.av.R.id.desc);
        itemView.findViewById(com.kwad.sdk.R.id.root).setOnClickListener(this);
    }

    public static boolean isPersonalAdEnabled(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41096, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Forced on by remote config; otherwise the user's choice, falling back to the remote default
        if (PropertyUtils.getInt("charge_helper_dialog_config.prop", "personal_ad_switch_f", 0) == 1) {
            return true;
        }
        // A stored -1 means the user has never tapped. Any stored value other than 1 reads as off.
        // Example: force flag 0, stored -1, remote default 1 gives true; stored 0 gives false
        // whatever the default.
        int storedSwitch = SpStore.getInt(context, "key_personal_ads_switch", -1);
        if (storedSwitch == -1) {
            return PropertyUtils.getInt("charge_helper_dialog_config.prop", "personal_ad_switch_d", 1) == 1;
        }
        if (storedSwitch != 1) {
            return false;
        }
        return true;
    }

    @Override
    public void bind(CountProvider item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 41097, new Class[]{CardItem.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(item);
        this.item = (SwitchSettingItem) item;
        if (titleView != null) {
            titleView.setText(com.miletix.filesgo.R.string.string_personal_ad);
        }
        if (descView != null) {
            descView.setText(com.miletix.filesgo.R.string.string_personal_ad_des);
        }
        // State is read from storage on every bind, so the switch shows the stored value rather
        // than one left from an earlier bind.
        setCheckedState(checked = isPersonalAdEnabled(context));
    }

    /**
     * This is the bind path and calls setCheckedImmediately. The tap path goes through
     * updateChecked, which calls setChecked.
     */
    public void setCheckedState(boolean checked) {
        if (PatchProxy.proxy(new Object[]{checked ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 41098, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.checked = checked;
        if (switchButton != null) {
            switchButton.setCheckedImmediately(checked);
        }
    }

    public void updateChecked(boolean checked) {
        if (PatchProxy.proxy(new Object[]{checked ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 41099, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.checked = checked;
        if (switchButton != null) {
            switchButton.setChecked(checked);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 41100, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The new state is stored as 1 or 0 before the switch is updated. From then on it
        // overrides the remote default, though the force flag still wins.
        boolean nowChecked = !checked;
        checked = nowChecked;
        if (nowChecked) {
            SpStore.putInt(context.getApplicationContext(), "key_personal_ads_switch", 1);
        } else {
            SpStore.putInt(context.getApplicationContext(), "key_personal_ads_switch", 0);
        }
        updateChecked(checked);
    }
}
