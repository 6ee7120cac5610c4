package com.miletix.filesgo.ui.cleaner.downloadclean;

import com.ads.sdk.BaseItem;

import com.ads.sdk.BaseGroup;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlenix.glidemodel.ApkIconHelper;
import com.zenlenix.glidemodel.AudioCoverModels;
import com.zenlenix.glidemodel.PdfThumbnailLoader;
import com.zenlenix.ui.views.RoundedImageView;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.ChildViewHolder;
import com.zenlenix.utils.DateTimeUtils;
import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.PathUtil;
import com.zenlenix.utils.StorageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.ads.sdk.AppContext;
import com.ads.sdk.ExtensionSets;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ads.sdk.ListItem;
import com.ads.sdk.ViewHolderBase;
import com.notification.widget.widget.CircleImageView;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.FileThumbnailLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.io.File;
import java.lang.ref.SoftReference;

/**
 * Grid cell for one downloaded file. It shows a thumbnail or a type icon chosen from the file
 * extension, plus the name, size, duration or install state, and a selection checkbox. Clicks are
 * forwarded to the shared DownloadItemListener.
 */
public class DownloadGridItemHolder extends ChildViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RelativeLayout contentLayout;
    private RelativeLayout rootLayout;

    private View selectedOverlay;
    private RoundedImageView bigAvatar;
    private ImageView smallAvatar;
    private CircleImageView circleAvatar;
    private FrameLayout checkContainer;
    private ImageView checkIcon;
    private TextView nameText;
    private ImageView typeIcon;
    private TextView sizeText;
    private TextView timeText;
    private ImageView centerIcon;

    private JunkItem item;
    private final DownloadItemHolder.DownloadItemListener listener;

    /**
     * itemView may be null. In that case every view field stays null and no click listeners are
     * attached, so nothing in the cell can be clicked.
     */
    public DownloadGridItemHolder(final Context context, View itemView, final DownloadItemHolder.DownloadItemListener listener) {
        super(context, itemView);
        this.listener = listener;
        if (itemView != null) {
            circleAvatar = (CircleImageView) itemView.findViewById(R.id.item_layout_download_gridcir_ivavatar);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.item_layout_download_grid_rl);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.item_layout_download_grid_root);
            selectedOverlay = itemView.findViewById(R.id.item_layout_download_grid_pri);
            centerIcon = (ImageView) itemView.findViewById(R.id.item_layout_download_grid_ivcenter);
            bigAvatar = (RoundedImageView) itemView.findViewById(R.id.item_layout_download_grid_bavatar);
            bigAvatar.setCornerRadius(DeviceUtils.dp2px(context, 4.0F));
            smallAvatar = (ImageView) itemView.findViewById(R.id.item_layout_download_grid_savatar);
            timeText = (TextView) itemView.findViewById(R.id.item_layout_download_grid_tv_time);
            sizeText = (TextView) itemView.findViewById(R.id.item_layout_download_grid_tv_size);
            checkContainer = (FrameLayout) itemView.findViewById(R.id.item_layout_download_grid_checkfl);
            checkIcon = (ImageView) itemView.findViewById(R.id.item_layout_download_grid_iv_check);
            typeIcon  = (ImageView) itemView.findViewById(R.id.item_layout_download_grid_iv_name);
            nameText = (TextView) itemView.findViewById(R.id.item_layout_download_grid_tv_name);

            checkContainer.setOnClickListener(this);
            checkIcon.setOnClickListener(this);
            rootLayout.setOnClickListener(this);
        }
    }

    private void bindSize() {
        // When the Robust patch proxy reports that it handled this call, the original body is
        // skipped. The same guard opens every non-trivial method here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41523, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (sizeText != null && item != null) {
            sizeText.setText(StorageUtils.formatBytes(item.size));
        }
    }


    @Override
    public void bind(BaseGroup holder, BaseItem listItem, int position, int expandedPosition) {
        // Only JunkItem rows are bound. Any other ListItem leaves the previous item and its views
        // untouched.
        if (PatchProxy.proxy(new Object[]{holder, listItem, new Integer(position), new Integer(expandedPosition)}, this, changeQuickRedirect, false, 41524, new Class[]{BaseGroup.class, BaseItem.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (holder != null && listItem != null && listItem instanceof JunkItem) {
            item = (JunkItem) listItem;
            // Order matters here. bindCheckState sets the overlay visibility, and bindThumbnail
            // reads it to pick the size text colour. Swapping them would colour the text from the
            // previous row's state.
            bindName();
            bindCheckState();
            bindThumbnail();
            bindSize();
        }
    }

    /**
     * Bind item's name
     */
    private void bindName() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41525, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(nameText != null) {
            nameText.setText(item.title);
        }
        if(typeIcon != null) {
            int resId = FileThumbnailLoader.getFileIconResId(item.filePath);
            typeIcon.setImageResource(resId);
        }
    }

    /**
     * Bind item's checkbox state
     */
    private void bindCheckState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41526, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The overlay is hidden first so that only the fully checked state (102) shows it. A value
        // other than 101, 102 or 103 keeps the overlay hidden and leaves the previous checkbox
        // drawable in place.
        selectedOverlay.setVisibility(View.GONE);
        switch (item.selectState) {
            case 101:
                checkIcon.setImageResource(R.drawable.checkbox_grid_uncheck);
                break;
            case 102:
                selectedOverlay.setVisibility(View.VISIBLE);
                checkIcon.setImageResource(R.drawable.checkbox_checked);
                break;
            case 103:
                checkIcon.setImageResource(R.drawable.checkbox_partialchecked);
                break;
        }
    }

    /**
     * Bind item's thumbnail
     */
    private void bindThumbnail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41527, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returning here skips all thumbnail work. bindSize still runs afterwards because bind
        // calls it separately.
        if (context == null || item == null) {
            return;
        }
        // Grey is the default. A selected cell, with the overlay visible, uses white for contrast.
        sizeText.setTextColor(context.getResources().getColor(R.color.color_grid_text_grey));
        if (selectedOverlay.getVisibility() == View.VISIBLE) {
            sizeText.setTextColor(context.getResources().getColor(R.color.white));
        }
        // Holders are recycled, so every optional view is reset before the type branch turns on
        // the ones it needs. centerIcon is made INVISIBLE rather than GONE, so it keeps its layout
        // space until a load succeeds.
        circleAvatar.setVisibility(View.GONE);
        centerIcon.setVisibility(View.INVISIBLE);
        smallAvatar.setVisibility(View.GONE);
        bigAvatar.setVisibility(View.GONE);
        timeText.setVisibility(View.GONE);
        Glide.with(context).clear(bigAvatar);
        Glide.with(context).clear(circleAvatar);
        // The load callbacks reach bigAvatar, centerIcon and sizeText through soft references.
        // get() may return null, which is why the callback checks before each use.
        final SoftReference<RoundedImageView> avatar = new SoftReference<>(bigAvatar);
        final SoftReference<ImageView> cr_cav = new SoftReference<>(centerIcon);
        final SoftReference<TextView> cr_size = new SoftReference<>(sizeText);
        // Most branches test the MIME type derived from the extension. Apk, pdf, doc, excel, ppt
        // and text are tested on the raw extension instead.
        String ext = PathUtil.getExtension(item.filePath);
        String mimeType = ExtensionSets.getMimeType(ext);

        // Anything thrown while binding is swallowed. The cell then stays in whatever state it had
        // reached, at worst the reset state above.
        try {
            if (ExtensionSets.isVideo(mimeType)) {
                // accessTime is shown as a duration only when it is positive. Zero or a negative
                // value keeps the time label hidden.
                if (item.accessTime > 0) {
                    timeText.setVisibility(View.VISIBLE);
                    timeText.setTextColor(context.getResources().getColor(R.color.color_white));
                    timeText.setText(DateTimeUtils.formatDuration(item.accessTime));
                }
                // Without a target view the other type checks below still run
                if (null != context && null != bigAvatar) {
                    bigAvatar.setVisibility(View.VISIBLE);

                    // checked is set to true when an earlier load of this item failed. Later binds
                    // then show the error drawable directly and do not retry the frame load.
                    if (item.checked) {
                        Glide.with(context)
                                .load(R.drawable.pic_grid_video_big_error)
                                .into((ImageView) avatar.get());
                    } else {
                        // A frame is loaded only when apkName is empty or names a missing file.
                        // Otherwise bigAvatar is shown with nothing new loaded into it.
                        if (TextUtils.isEmpty(item.apkName) || !new File(item.apkName).exists()) {
                            Glide
                                    .with(context)
                                    .load(Uri.fromFile(new File(item.filePath)))
                                    .centerCrop()
                                    .placeholder(R.drawable.pic_place_video_grid)
                                    .error(R.drawable.pic_grid_video_big_error)
                                    .listener(new RequestListener<Drawable>(){

                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            // The failure is remembered on the item itself, so the
                                            // next bind of the same item takes the checked branch.
                                            item.checked = true;
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            // The play icon and white size text appear only after
                                            // a real frame arrives. The placeholder and error
                                            // images keep the grey text.
                                            if (cr_cav.get() != null) {
                                                cr_cav.get().setVisibility(View.VISIBLE);
                                            }
                                            if (cr_size.get() != null) {
                                                cr_size.get().setTextColor(AppContext.getContext().getResources().getColor(R.color.white));
                                            }
                                            return false;
                                        }
                                    })
                                    .into((ImageView) avatar.get());
                        }

                    }
                    // A bound video ends here, so none of the later type checks run for it.
                    return;
                }

            }
            if (ExtensionSets.isAudio(mimeType)) {
                contentLayout.setBackgroundResource(R.drawable.shape_bg_gray_corner_4);
                if (item.accessTime > 0) {
                    timeText.setTextColor(context.getResources().getColor(R.color.color_grid_text_grey));
                    timeText.setVisibility(View.VISIBLE);
                    timeText.setText(DateTimeUtils.formatDuration(item.accessTime));
                }
                // The audio cover is loaded only when apkName is empty or its file is missing.
                // Otherwise circleAvatar stays hidden and the cell shows just the background and
                // duration.
                if (TextUtils.isEmpty(item.apkName) || !new File(item.apkName).exists()) {
                    circleAvatar.setVisibility(View.VISIBLE);
                    if (item.checked) {
                        Glide.with(context)
                                .load(R.drawable.pic_grid_audio_big_error)
                                .into(circleAvatar);
                    } else {
                        AudioCoverModels.AudioFileModel audioFileModel = new AudioCoverModels.AudioFileModel(item.filePath);
                        Glide.with(context).load(audioFileModel)
                                .listener(new RequestListener<Drawable>(){
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        // As with video, a failed cover load marks the item so
                                        // later binds show the error art directly.
                                        item.checked = true;
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        // This callback uses the centerIcon field directly, not a
                                        // soft reference.
                                        centerIcon.setVisibility(View.VISIBLE);
                                        return false;
                                    }
                                })
                                .placeholder(R.drawable.pic_place_audio_grid)
                                .error(R.drawable.pic_grid_audio_big_error)
                                .into(circleAvatar);
                    }
                }

            } else if (ExtensionSets.isImage(mimeType)) {
                bigAvatar.setVisibility(View.VISIBLE);
                // Images fill the cell, so the size text is always white for them.
                sizeText.setTextColor(context.getResources().getColor(R.color.white));
                Glide.with(context)
                        .load(item.filePath)
                        .placeholder(R.drawable.pic_place_image_grid)
                        .error(R.drawable.pic_grid_image_big_error)
                        .centerCrop()
                        .into((ImageView) avatar.get());
            }else if(ExtensionSets.isApk(ext)){
                // For apk files the time label carries the install state instead of a duration.
                timeText.setVisibility(View.VISIBLE);
                smallAvatar.setVisibility(View.VISIBLE);
                contentLayout.setBackgroundResource(R.drawable.shape_bg_gray_corner_4);
                // hasWarning selects the "installed" label in green. Without it the cell shows
                // "install" in grey.
                if (!item.hasWarning) {
                    timeText.setTextColor(context.getResources().getColor(R.color.color_list_text_gray));
                    timeText.setText(R.string.install);
                } else {
                    timeText.setTextColor(context.getResources().getColor(R.color.color_text_green));
                    timeText.setText(R.string.apk_installed);
                }

                // The icon is read from the apk file through the model class. Until it arrives,
                // the default app icon is shown.
                ApkIconHelper.ApkModel fileModel = new ApkIconHelper.ApkModel(context, item.filePath);
                Glide.with(context).load(fileModel).centerCrop()
                        .placeholder(R.drawable.ic_default_grid_app)
                        .into(smallAvatar);
            } else if (ExtensionSets.isPdf(ext)) {
                contentLayout.setBackgroundResource(R.drawable.shape_bg_red_corner_4);
                bigAvatar.setVisibility(View.VISIBLE);
                PdfThumbnailLoader.PdfFileModel pdfFileModel = new PdfThumbnailLoader.PdfFileModel(context, item.filePath);
                contentLayout.setBackgroundResource(R.drawable.shape_bg_gray_corner_4);
                Glide.with(context).load(pdfFileModel).centerCrop()
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                return false;
                            }
                        })
                        .placeholder(R.drawable.ic_default_grid_pdf)
                        .error(R.drawable.ic_default_grid_pdf)
                        .into((ImageView) avatar.get());

            } else if (ExtensionSets.isDoc(ext)) {
                contentLayout.setBackgroundResource(R.drawable.shape_bg_blue_corner_4);
                bigAvatar.setVisibility(View.VISIBLE);

                Glide.with(context)
                        .load(R.drawable.ic_default_grid_doc)
                        .into((ImageView) avatar.get());
            } else if (ExtensionSets.isExcel(ext)) {
                contentLayout.setBackgroundResource(R.drawable.shape_bg_green_corner_4);
                bigAvatar.setVisibility(View.VISIBLE);

                Glide.with(context)
                        .load(R.drawable.ic_default_grid_exl)
                        .into((ImageView) avatar.get());
            } else if (ExtensionSets.isPpt(ext)) {
                contentLayout.setBackgroundResource(R.drawable.shape_bg_red_corner_4);
                bigAvatar.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(R.drawable.ic_default_grid_ppt)
                        .into((ImageView) avatar.get());
            } else if (ExtensionSets.isTxt(ext)) {
                contentLayout.setBackgroundResource(R.drawable.shape_bg_yellow_corner_4);
                bigAvatar.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(R.drawable.ic_default_grid_txt)
                        .into((ImageView) avatar.get());
            } else if(ExtensionSets.isArchive(mimeType)){
                contentLayout.setBackgroundResource(R.drawable.shape_bg_yellow_corner_4);
                bigAvatar.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(R.drawable.ic_default_grid_zip)
                        .into((ImageView) avatar.get());
            } else {
                // Unknown types hide centerIcon completely (GONE) and show the generic file icon.
                centerIcon.setVisibility(View.GONE);
                contentLayout.setBackgroundResource(R.drawable.shape_bg_gray_corner_4);
                bigAvatar.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(R.drawable.ic_default_grid_file)
                        .into((ImageView) avatar.get());
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41528, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // These three ids are distinct, so at most one branch fires per click. Each one needs both
        // a bound item and a listener.
        if (v.getId() == R.id.item_layout_download_grid_iv_check) {
            if (item != null && listener != null) {
                listener.onCheckClick(item);
            }
        }
        // The frame around the checkbox triggers the same check toggle as the icon, which gives a
        // larger touch target.
        if (v.getId() == R.id.item_layout_download_grid_checkfl) {
            if (item != null && listener != null) {
                listener.onCheckClick(item);
            }
        }
        // A tap anywhere else on the cell is reported as an item click, not a check toggle.
        if (v.getId() == R.id.item_layout_download_grid_root) {
            if (item != null && listener != null) {
                listener.onItemClick(item);
            }
        }
    }
}
