package com.ads.sdk;

import kotlin.collections.CollectionsKt;

import com.bumptech.glide.request.RequestOptions;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.zenlenix.utils.StorageUtils;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Row holder for a group of image files: name, formatted size, a clean action and up to four
 * previews. Every tappable child routes through onClick so that one listener sees which view was
 * hit.
 */
public final class ImageListViewHolder extends BaseViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OnItemClickListener listener;
    private TextView nameView;
    private TextView sizeView;
    private TextView cleanButton;
    private FrameLayout imageContainerWrapper;
    private ConstraintLayout imageContainer;
    private TextView recommendText;
    private ImageView sizeJumpIcon;
    private TextView coverText;
    private ImageView preview1;
    private ImageView preview2;
    private ImageView preview3;
    private ImageView preview4;
    private ArrayList<ImageView> previews;

    public static interface OnItemClickListener {
        public abstract void onItemClick(View view, int position);
    }

    public final void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Safe to call more than once, since each call only replaces the same listener on the same
     * views. It runs both in the constructor and on every bind.
     */
    private final void setClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45385, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.itemView.setOnClickListener(this);
        this.imageContainer.setOnClickListener(this);
        this.imageContainerWrapper.setOnClickListener(this);
        this.cleanButton.setOnClickListener(this);
        this.recommendText.setOnClickListener(this);
        this.sizeJumpIcon.setOnClickListener(this);
        this.coverText.setOnClickListener(this);
        this.preview1.setOnClickListener(this);
        this.preview2.setOnClickListener(this);
        this.preview3.setOnClickListener(this);
        this.preview4.setOnClickListener(this);
    }

    public void bind(ScanItem data, Context context) {
        if (PatchProxy.proxy(new Object[]{data, context}, this, changeQuickRedirect, false, 45386, new Class[]{ScanItem.class, Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(context, "context");
        setClickListeners();
        // Items of any other type leave the row exactly as the previous bind left it. Recycled
        // rows can therefore show stale text and previews.
        if (!(data instanceof FileGroupItem)) {
            return;
        }
        this.nameView.setText((CharSequence) ((FileGroupItem) data).getName());
        this.sizeView.setText((CharSequence) StorageUtils.formatBytes(((FileGroupItem) data).getSize()));
        List<String> paths = ((FileGroupItem) data).getPaths();
        // A null path list counts as zero, so the labels read "(0)" and the cover stays hidden.
        int size = paths != null ? paths.size() : 0;
        // The group name decides the style. A name containing this text gets the green size color,
        // the clean button and the "view more" cover. Any other name gets the recommend text, the
        // dark size color and the jump icon. ScanAdapter.onItemClick repeats the same test to
        // build its flag.
        if (kotlin.text.StringsKt.contains(((FileGroupItem) data).getName(), "垃圾图片", false)) {
            this.cleanButton.setVisibility(View.VISIBLE);
            this.cleanButton.setText("放心清理(" + size + ')');
            this.recommendText.setVisibility(View.GONE);
            TextView sizeLabel = this.sizeView;
            View rowView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(rowView, "itemView");
            sizeLabel.setTextColor(ResourcesCompat.getColor(rowView.getResources(), R.color.color_0cb980, null));
            // Called after the visibility changes so that the cover reflects the same style
            // branch.
            updateCover(size, true);
            this.sizeJumpIcon.setVisibility(View.GONE);
        } else {
            this.cleanButton.setVisibility(View.GONE);
            this.recommendText.setVisibility(View.VISIBLE);
            this.recommendText.setText("推荐清理(" + size + ')');
            TextView sizeLabel = this.sizeView;
            View rowView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(rowView, "itemView");
            sizeLabel.setTextColor(ResourcesCompat.getColor(rowView.getResources(), R.color.color_333333, null));
            updateCover(size, false);
            this.sizeJumpIcon.setVisibility(View.VISIBLE);
        }
        // Paths are re-read here rather than reusing the earlier list. A null result skips the
        // previews, so recycled slots keep their old images.
        Iterable<String> previewPaths = ((FileGroupItem) data).getPaths();
        if (previewPaths != null) {
            int index = 0;
            for (Object item : previewPaths) {
                int nextIndex = index + 1;
                // The index only goes negative after int overflow. That needs more than
                // Integer.MAX_VALUE paths.
                if (index < 0) {
                    CollectionsKt.throwCountOverflow();
                }
                String path = (String) item;
                // only the first four paths get a preview slot
                if (index < 4) {
                    // previews holds exactly four views, so index 0..3 maps to preview1..preview4.
                    // Slots beyond the path count are cleared after the loop.
                    ImageView imageView = previews.get(index);
                    Intrinsics.checkNotNullExpressionValue(imageView, "previews[index]");
                    com.bumptech.glide.Glide.with(context)
                            .load(path).placeholder(R.drawable.pic_grid_imageclean_place)
                            .error(R.drawable.pic_grid_imageclean_error).centerCrop().dontAnimate()
                            .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DimensionUtils.dpToPx(context, 6.0f))))
                            .into(imageView);
                }
                index = nextIndex;
            }
            for (int i = index; i < 4; i++) {
                com.bumptech.glide.Glide.with(context).clear(previews.get(i));
                previews.get(i).setImageDrawable(null);
            }
        }
    }

    /**
     * Shows the overlay on the fourth preview only when there are more paths than slots. For
     * example, size 9 in the non-cleaning style shows "+5" at 24sp, while the cleaning style shows
     * fixed text at 14sp. Size 4 or less hides it.
     */
    private final void updateCover(int size, boolean isImageCleaning) {
        if (PatchProxy.proxy(new Object[]{new Integer(size), new Byte(isImageCleaning ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 45387, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (size <= 4) {
            this.coverText.setVisibility(View.GONE);
            return;
        }
        this.coverText.setVisibility(View.VISIBLE);
        if (isImageCleaning) {
            this.coverText.setText("查看更多");
            // The size follows the user's font scale.
            this.coverText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            return;
        }
        this.coverText.setText("+" + (size - 4));
        this.coverText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0f);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 45388, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null view yields a null id, which matches nothing, so no callback fires.
        Integer id = v != null ? Integer.valueOf(v.getId()) : null;
        boolean z = true;
        // The item root and the image container wrapper are absent from this list. Taps on them
        // are swallowed here, even though ScanAdapter's switch also handles the wrapper id.
        if ((id != null && id.intValue() == R.id.item_list_img_container) || ((id != null && id.intValue() == R.id.item_list_img_size_jump) || ((id != null && id.intValue() == R.id.item_list_text) || ((id != null && id.intValue() == R.id.item_list_img_pre4_cover) || ((id != null && id.intValue() == R.id.item_list_btn_bg) || ((id != null && id.intValue() == R.id.item_list_img_pre1) || ((id != null && id.intValue() == R.id.item_list_img_pre2) || ((id != null && id.intValue() == R.id.item_list_img_pre3) || (id != null && id.intValue() == R.id.item_list_img_pre4))))))))) {
            z = false;
        }
        if (!z) {
            OnItemClickListener onItemClickListener = this.listener;
            if (onItemClickListener != null) {
                // getAdapterPosition can be NO_POSITION (-1) during layout changes. The receiver
                // must range-check it, as ScanAdapter.onItemClick does.
                onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public ImageListViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        View foundName = itemView.findViewById(R.id.item_list_img_name);
        Intrinsics.checkNotNullExpressionValue(foundName, "itemView.findViewById(R.id.item_list_img_name)");
        this.nameView = (TextView) foundName;
        View foundSize = itemView.findViewById(R.id.item_list_img_size);
        Intrinsics.checkNotNullExpressionValue(foundSize, "itemView.findViewById(R.id.item_list_img_size)");
        this.sizeView = (TextView) foundSize;
        View foundCleanButton = itemView.findViewById(R.id.item_list_btn_bg);
        Intrinsics.checkNotNullExpressionValue(foundCleanButton, "itemView.findViewById(R.id.item_list_btn_bg)");
        this.cleanButton = (TextView) foundCleanButton;
        View foundContainerWrapper = itemView.findViewById(R.id.item_list_img_container_wrapper);
        Intrinsics.checkNotNullExpressionValue(foundContainerWrapper, "itemView.findViewById(R.…st_img_container_wrapper)");
        this.imageContainerWrapper = (FrameLayout) foundContainerWrapper;
        View foundContainer = itemView.findViewById(R.id.item_list_img_container);
        Intrinsics.checkNotNullExpressionValue(foundContainer, "itemView.findViewById(R.….item_list_img_container)");
        this.imageContainer = (ConstraintLayout) foundContainer;
        View foundRecommendText = itemView.findViewById(R.id.item_list_text);
        Intrinsics.checkNotNullExpressionValue(foundRecommendText, "itemView.findViewById(R.id.item_list_text)");
        this.recommendText = (TextView) foundRecommendText;
        View foundSizeJumpIcon = itemView.findViewById(R.id.item_list_img_size_jump);
        Intrinsics.checkNotNullExpressionValue(foundSizeJumpIcon, "itemView.findViewById(R.….item_list_img_size_jump)");
        this.sizeJumpIcon = (ImageView) foundSizeJumpIcon;
        View foundCoverText = itemView.findViewById(R.id.item_list_img_pre4_cover);
        Intrinsics.checkNotNullExpressionValue(foundCoverText, "itemView.findViewById(R.…item_list_img_pre4_cover)");
        this.coverText = (TextView) foundCoverText;
        View foundPreview1 = itemView.findViewById(R.id.item_list_img_pre1);
        Intrinsics.checkNotNullExpressionValue(foundPreview1, "itemView.findViewById(R.id.item_list_img_pre1)");
        this.preview1 = (ImageView) foundPreview1;
        View foundPreview2 = itemView.findViewById(R.id.item_list_img_pre2);
        Intrinsics.checkNotNullExpressionValue(foundPreview2, "itemView.findViewById(R.id.item_list_img_pre2)");
        this.preview2 = (ImageView) foundPreview2;
        View foundPreview3 = itemView.findViewById(R.id.item_list_img_pre3);
        Intrinsics.checkNotNullExpressionValue(foundPreview3, "itemView.findViewById(R.id.item_list_img_pre3)");
        this.preview3 = (ImageView) foundPreview3;
        View foundPreview4 = itemView.findViewById(R.id.item_list_img_pre4);
        Intrinsics.checkNotNullExpressionValue(foundPreview4, "itemView.findViewById(R.id.item_list_img_pre4)");
        this.preview4 = (ImageView) foundPreview4;
        // Order matters: bind indexes this list by path position.
        this.previews = CollectionsKt.arrayListOf(new ImageView[]{this.preview1, this.preview2, this.preview3, this.preview4});
        // Listeners are attached once here. The holder itself is the click listener for every
        // child.
        setClickListeners();
    }
}
