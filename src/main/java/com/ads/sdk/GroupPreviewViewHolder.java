package com.ads.sdk;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.utils.StorageUtils;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.FileThumbnailLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.util.List;

/**
 * Binds a folder preview row: the first child's thumbnail appears twice, once plain and once
 * darkened behind the overlay.
 */
public class GroupPreviewViewHolder extends RemovableViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context context;

    private final TextView nameView;
    private final TextView sizeView;

    private final ImageView icon1;

    private final View part1View;

    private final ImageView icon2;

    private final ImageView image;

    private final ImageView imageTwo;

    private final View part2View;

    private ListItemModel currentItem;


    public GroupPreviewViewHolder(Context context, View view) {
        super(view);
        this.context = context;


        icon1 = view.findViewById(R.id.icon_1);
        icon2 = view.findViewById(R.id.icon_2);
        image = view.findViewById(com.ads.sdk.R.id.image);
        imageTwo = view.findViewById(R.id.imagetwo);
        part1View = view.findViewById(R.id.part1);
        part2View = view.findViewById(R.id.part2);

        nameView = view.findViewById(R.id.name);
        sizeView = view.findViewById(R.id.size);
    }

    @Override
    public void bind(CountProvider item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 43435, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(item);
        if (item instanceof ListItemModel) {
            part1View.setVisibility(View.GONE);
            part2View.setVisibility(View.GONE);

            currentItem = (ListItemModel) item;
            List<JunkItem> datas = currentItem.children;
            // The children list is read without a null check, so every ListItemModel bound here
            // must carry a non-null list.
            int dataSize = datas.size();
            // The second icon shows only when the folder holds two or more children.
            icon2.setVisibility(dataSize < 2 ? View.GONE : View.VISIBLE);


            // With no children both parts stay hidden, but the darkened filter set by an earlier
            // bind stays on the image.
            if (datas.size() > 0) {
                part1View.setVisibility(View.VISIBLE);
                FileThumbnailLoader.loadFileThumbnail(context, icon1, datas.get(0).filePath, null);
                icon1.setBackground(context.getResources().getDrawable(com.dranetix.av.R.drawable.shape_bg_f8f8f9_corner_4));

                FileThumbnailLoader.loadFileThumbnail(context, image, datas.get(0).filePath, null);
                image.setBackground(context.getResources().getDrawable(com.dranetix.av.R.drawable.shape_bg_f8f8f9_corner_4));

                // darkens the image by lowering each color channel by 80
                ColorMatrix cm = new ColorMatrix(new float[]{
                        1f, 0f, 0f, 0f, -80f,
                        0f, 1f, 0f, 0f, -80f,
                        0f, 0f, 1f, 0f, -80f,
                        0f, 0f, 0f, 1f, 0f
                });

                // The filter lowers each of red, green and blue by 80 out of 255, leaving alpha
                // unchanged, so a white pixel becomes 175.
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                image.setColorFilter(filter);

            }


            nameView.setText(currentItem.title);
            sizeView.setText(StorageUtils.formatBytes(currentItem.fileSize));
        }
    }


}
