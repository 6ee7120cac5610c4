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
import com.cynorix.clean.files.ui.listitem.JunkItem;

/**
 * Binds an app-cache row: its title, its size, and an apk icon looked up from rootPath.
 */
public class AppItemViewHolder extends RemovableViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context context;

    private final TextView nameView;
    private final TextView sizeView;
    private final ImageView iconView;

    private JunkItem currentItem;


    public AppItemViewHolder(Context context, View view) {
        super(view);
        this.context = context;

        nameView =  view.findViewById(R.id.name);
        sizeView =  view.findViewById(R.id.size);
        iconView =  view.findViewById(com.ads.sdk.R.id.icon);
    }

    @Override
    public void bind(CountProvider item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 43431, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(item);
        if (item instanceof JunkItem) {
            currentItem = (JunkItem) item;
            nameView.setText(currentItem.title);
            sizeView.setText(StorageUtils.formatBytes(currentItem.size));
            // rootPath is passed as the package identifier for the icon; empty values skip the
            // load and keep the previous icon.
            if(!TextUtils.isEmpty(currentItem.rootPath)){
                FileThumbnailLoader.loadApkIcon(context, iconView, currentItem.rootPath);
            }

        }
    }


}
