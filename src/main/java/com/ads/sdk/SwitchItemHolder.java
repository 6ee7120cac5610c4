package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenlenix.ui.views.SwitchButton;
import com.miletix.filesgo.utils.PermNotificationPrefs;
import com.miletix.filesgo.utils.PermanentNotificationHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Switch row for the permanent notification. Tapping anywhere on the root toggles the stored flag
 * and shows or cancels the notification.
 */
public class SwitchItemHolder extends RemovableViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TextView titleView;
    private final TextView descView;
    private final SwitchButton switchButton;
    protected boolean checked;
    private final Context context;
    private SwitchSettingItem item;

    public SwitchItemHolder(Context context, View view) {
        super(view);
        this.context = context;
        titleView = view.findViewById(com.miletix.filesgo.R.id.name);
        descView = view.findViewById(com.dranetix.av.R.id.desc);
        switchButton = view.findViewById(com.dranetix.av.R.id.switch_btn);
        view.findViewById(com.kwad.sdk.R.id.root).setOnClickListener(this);
    }

    @Override
    public void bind(CountProvider item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 41087, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(item);
        // Only null returns here, because of &&. An item of another type throws at the cast.
        if (item == null && !(item instanceof SwitchSettingItem)) {
            return;
        }
        SwitchSettingItem settingItem = (SwitchSettingItem) item;
        this.item = settingItem;

        if (titleView != null) titleView.setText(context.getResources().getString(com.miletix.filesgo.R.string.string_setting_list_item_open_notification1));
        if (descView != null) {
            String desc = "(" + context.getString(com.miletix.filesgo.R.string.string_setting_list_item_notification_desc1) + ")";
            descView.setText(desc);
        }
        // The switch state always comes from the stored preference, not from the bound item.
        checked = isNotificationEnabled();
        // setChecked updates the switch without animation, so a rebind while scrolling does not
        // animate.
        setChecked(checked);
    }

    public void setChecked(boolean checked) {
        if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 41088, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.checked = checked;
        if (switchButton != null) {
            switchButton.setCheckedImmediately(checked);
        }
    }

    private boolean isNotificationEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41089, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return PermNotificationPrefs.isPermNotificationEnabled(context);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41090, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The local state is flipped first. The preference and the notification are then brought
        // into line with it.
        checked = !checked;
        setCheckedAnimated(checked);

        // The preference is written before the notification is shown or cancelled, so both follow
        // the same value.
        PermNotificationPrefs.setPermNotificationEnabled(context, checked);

        if (checked) {
            PermanentNotificationHelper.showPermanentNotification(context);
        } else {
            PermanentNotificationHelper.cancelNotification(context);
        }
    }

    public void setCheckedAnimated(boolean checked) {
        if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 41091, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.checked = checked;
        if (switchButton != null) {
            switchButton.setChecked(checked);
        }
    }
}
