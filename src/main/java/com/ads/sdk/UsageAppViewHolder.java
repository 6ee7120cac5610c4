package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.utils.StorageUtils;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.FileThumbnailLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.talleren.lib.permission.ui.Permissions;

/**
 * Shows an app's icon and, once usage access is granted, its label and size.
 */
public class UsageAppViewHolder extends RemovableViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context context;

    private final ImageView iconView;
    private final TextView nameView;
    private final TextView sizeView;

    private AppUsageInfo currentItem;


    public UsageAppViewHolder(Context context, View view) {
        super(view);
        this.context = context;

        nameView =  view.findViewById(R.id.name);
        sizeView =  view.findViewById(R.id.size);
        iconView =  view.findViewById(com.ads.sdk.R.id.icon);
    }

    @Override
    public void bind(CountProvider item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 43430, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(item);
        if (item instanceof AppUsageInfo) {
            currentItem = (AppUsageInfo) item;
            // An empty package name skips the icon load, so the view keeps the icon of the last
            // item bound to this holder.
            if (!TextUtils.isEmpty(currentItem.packageName)) {
                FileThumbnailLoader.loadApkIcon(context, iconView, currentItem.packageName);
            }

            // name and size are only shown once usage access has been granted
            if (Permissions.isOpAllowed(AppContext.getAppContext(), "android:get_usage_stats")) {
                nameView.setVisibility(View.VISIBLE);
                sizeView.setVisibility(View.VISIBLE);
                nameView.setText(currentItem.label);
                sizeView.setText(StorageUtils.formatBytes(currentItem.size));
            } else {
                nameView.setVisibility(View.GONE);
                sizeView.setVisibility(View.GONE);
            }

        }
    }


}
