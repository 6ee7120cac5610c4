package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SettingItemHolder extends RemovableViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TextView nameView;
    private final Context context;
    private SettingItem item;

    public SettingItemHolder(Context context, View view) {
        super(view);
        this.context = context;
        nameView = view.findViewById(com.miletix.filesgo.R.id.name);
        // The whole root view handles clicks, not just the label.
        view.findViewById(com.kwad.sdk.R.id.root).setOnClickListener(this);
    }

    @Override
    public void bind(CountProvider item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 41084, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(item);
        // Because this uses &&, the guard returns only for null. A non-null item of another type
        // reaches the cast and throws ClassCastException.
        if (item == null && !(item instanceof SettingItem)) {
            return;
        }
        SettingItem settingItem = (SettingItem) item;
        this.item = settingItem;
        if (nameView != null) {
            // Types 100–106 map to titles. Any other type yields resource id 0, and getString(0)
            // throws Resources.NotFoundException.
            String name = context.getResources().getString(getTitleRes(settingItem.type));
            nameView.setText(name);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41085, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item != null) {
            if (item.listener != null) {
                item.listener.onItemClick(item);
            }
        }
    }

    private int getTitleRes(int type) {
        switch (type) {
            case 100:
                return com.miletix.filesgo.R.string.string_about_us;
            case 101:
                return com.dranetix.av.R.string.string_open_av_settings;
            case 102:
                return com.miletix.filesgo.R.string.notification_setting;
            case 103:
                return com.miletix.filesgo.R.string.string_privacy_policy;
            case 104:
                return com.miletix.filesgo.R.string.string_user_agreement;
            case 105:
                return com.dranetix.av.R.string.float_window;
            case 106:
                return com.miletix.filesgo.R.string.equity_agreement;
            default:
                return 0;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(SettingItem item);
    }
}
