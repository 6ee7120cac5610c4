package com.ads.sdk;

import com.zenlenix.ui.views.SwitchButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Adapter for the notification-setting rows. Each list item is an Integer code that selects the
 * row label and its stored switch state.
 */
public class NotificationSettingAdapter extends BaseMultiItemAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 41095, new Class[]{BaseViewHolder.class,
                Object.class}, Void.TYPE).isSupported)
            return;
        // Every list element must be an Integer, or this cast throws ClassCastException.
        bindItem(holder, (Integer) item);
        // A tap on the row reaches the screen's child-click listener, which flips the row's switch.
        holder.addOnClickListener(new int[]{com.miletix.filesgo.R.id.root});
    }

    public NotificationSettingAdapter(List list) {
        super(com.miletix.filesgo.R.layout.item_notification_setting, list);
    }

    public void bindItem(BaseViewHolder holder, Integer item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 41094, new Class[]{BaseViewHolder.class,
                Integer.class}, Void.TYPE).isSupported)
            return;
        // The codes handled are 0–4 and 6–8. Any other code, including 5, leaves the recycled
        // row's label and switch untouched.
        if (item == 0) {
            // This label is a literal, not a string resource, so it does not follow the app
            // locale.
            holder.setText(com.miletix.filesgo.R.id.name, "天气通知");
            SwitchButton switchButton = (SwitchButton) holder.getView(com.dranetix.av.R.id.switch_btn);
            // The weather row reads its state from WeatherSwitch, not from SpStore like the other
            // rows.
            if (switchButton != null)
                switchButton.setCheckedImmediately(WeatherSwitch.isWeatherEnabled(this.context));
        } else if (item == 1) {
            holder.setText(com.miletix.filesgo.R.id.name, ResourceUtils.getString2(com.dranetix.av.R.string.clipboard_safe_notify));
            SwitchButton switchButton = (SwitchButton) holder.getView(com.dranetix.av.R.id.switch_btn);
            if (switchButton != null)
                switchButton.setCheckedImmediately(SpStore.getBoolean(this.context, "key_dialog_clipboard_clean", true));
        } else if (item == 2) {
            holder.setText(com.miletix.filesgo.R.id.name, ResourceUtils.getString2(com.miletix.filesgo.R.string.reminder_setting_title));
            SwitchButton switchButton = (SwitchButton) holder.getView(com.dranetix.av.R.id.switch_btn);
            if (switchButton != null)
                switchButton.setCheckedImmediately(SpStore.getBoolean(this.context, "key_dialog_remionder_open", true));
        } else if (item == 3) {
            holder.setText(com.miletix.filesgo.R.id.name, ResourceUtils.getString2(com.miletix.filesgo.R.string.junk_files));
            SwitchButton switchButton = (SwitchButton) holder.getView(com.dranetix.av.R.id.switch_btn);
            if (switchButton != null)
                switchButton.setCheckedImmediately(
                        SpStore.getBoolean(this.context, "key_nc_out_junk_switch", true));
        } else if (item == 4) {
            holder.setText(com.miletix.filesgo.R.id.name, ResourceUtils.getString2(com.miletix.filesgo.R.string.string_we_chat_files));
            SwitchButton switchButton = (SwitchButton) holder.getView(com.dranetix.av.R.id.switch_btn);
            if (switchButton != null)
                switchButton.setCheckedImmediately(
                        SpStore.getBoolean(this.context, "key_nc_out_wechat_switch", true));
        } else if (item == 6) {
            holder.setText(com.miletix.filesgo.R.id.name, ResourceUtils.getString2(com.miletix.filesgo.R.string.image_compress));
            SwitchButton switchButton = (SwitchButton) holder.getView(com.dranetix.av.R.id.switch_btn);
            if (switchButton != null)
                switchButton.setCheckedImmediately(
                        SpStore.getBoolean(this.context, "key_nc_out_compress_switch", true));
        } else if (item == 7) {
            holder.setText(com.miletix.filesgo.R.id.name, ResourceUtils.getString2(com.miletix.filesgo.R.string.junk_memory));
            SwitchButton switchButton = (SwitchButton) holder.getView(com.dranetix.av.R.id.switch_btn);
            if (switchButton != null)
                switchButton.setCheckedImmediately(
                        SpStore.getBoolean(this.context, "key_nc_out_boost_switch", true));
        } else if (item == 8) {
            holder.setText(com.miletix.filesgo.R.id.name, ResourceUtils.getString2(com.lib.notification.R.string.string_nc_out_home));
            SwitchButton switchButton = (SwitchButton) holder.getView(com.dranetix.av.R.id.switch_btn);
            if (switchButton != null)
                switchButton.setCheckedImmediately(
                        SpStore.getBoolean(this.context, "key_nc_out_home_switch", true));
        }
    }
}
