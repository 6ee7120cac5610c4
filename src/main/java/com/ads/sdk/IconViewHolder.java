package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Shows only the icon of the app that posted a cleanable notification.
 */
public class IconViewHolder extends RemovableViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context context;

    private final ImageView iconView;


    private NotificationCleanItem currentItem;


    public IconViewHolder(Context context, View view) {
        super(view);
        this.context = context;
        iconView =  view.findViewById(R.id.icon);
    }

    @Override
    public void bind(CountProvider item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 43438, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(item);
        if (item instanceof NotificationCleanItem) {
            currentItem = (NotificationCleanItem) item;
            // With no package name nothing is loaded, and the icon from the last bound item stays
            // visible.
            if(!TextUtils.isEmpty(currentItem.packageName)){
                com.zenlenix.glidemodel.AppIconModel glideModel = new com.zenlenix.glidemodel.AppIconModel(currentItem.packageName);
                // White is used as both placeholder and error image, so a failed load shows a
                // blank white tile.
                com.bumptech.glide.Glide
                        .with(context)
                        .load(glideModel)
                        .centerCrop()
                        .placeholder(com.syvidor.applock.R.color.white)
                        .error(com.syvidor.applock.R.color.white)
                        .into(iconView);

            }
        }
    }


}
