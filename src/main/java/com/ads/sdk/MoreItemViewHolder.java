package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.utils.PathUtil;
import com.zenlenix.utils.StorageUtils;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.FileThumbnailLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.cynorix.clean.files.ui.listitem.JunkItem;

/**
 * Binds a single file row, with a "+N" badge when more items are grouped behind it.
 */
public class MoreItemViewHolder extends RemovableViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context context;

    private final TextView nameView;
    private final ImageView iconView;
    private final TextView sizeView;
    private final TextView moreView;

    private JunkItem currentItem;


    public MoreItemViewHolder(Context context, View view) {
        super(view);
        this.context = context;

        nameView =  view.findViewById(R.id.name);
        iconView =  view.findViewById(com.ads.sdk.R.id.icon);
        sizeView =  view.findViewById(R.id.size);
        moreView =  view.findViewById(R.id.more);
    }

    @Override
    public void bind(CountProvider item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 43434, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(item);
        if (item instanceof JunkItem) {

            currentItem = (JunkItem) item;
            // The badge shows only for a positive count; zero or negative hides it so a recycled
            // holder doesn't keep an old count.
            if(currentItem.extraCount > 0){
                moreView.setVisibility(View.VISIBLE);
                // An extraCount of 3 shows "+3".
                moreView.setText("+" + currentItem.extraCount);
            }else{
                moreView.setVisibility(View.GONE);
            }

            nameView.setText(currentItem.title);
            sizeView.setText(StorageUtils.formatBytes(currentItem.size));
            String mime = ExtensionSets.getMimeType(PathUtil.getExtension(currentItem.filePath));

            // The apk name is passed along with the path so the loader can choose an icon for apk
            // files.
            FileThumbnailLoader.loadFileThumbnail(context, iconView, currentItem.filePath, currentItem.apkName, null);
        }
    }


}
