package com.miletix.filesgo.ui.cleaner.recentfiles;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlenix.glidemodel.ApkIconHelper.ApkModel;
import com.zenlenix.glidemodel.AudioCoverModels.AudioFileModel;
import com.zenlenix.glidemodel.PdfThumbnailLoader.PdfFileModel;
import com.zenlenix.ui.views.RoundedImageView;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.BaseViewHolder;
import com.zenlenix.utils.DateTimeUtils;
import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.PathUtil;
import com.zenlenix.utils.StorageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.ads.sdk.ExtensionSets;

import com.notification.widget.widget.CircleImageView;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.downloadclean.DownloadItemHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.io.File;

/**
 * One grid cell of the recent files list: it chooses the icon, thumbnail, labels and background
 * from the file extension and reports taps to the callback.
 */
public class RecentFileItemHolder extends BaseViewHolder implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private RelativeLayout contentLayout;
    private final Context context;
    private CircleImageView avatarView;
    private RelativeLayout rootLayout;
    private View priorityView;
    private ImageView centerIcon;
    private RoundedImageView thumbnailView;
    private ImageView sideAvatar;
    private TextView timeText;
    private TextView sizeText;
    private JunkItem currentItem;
    private View shadowView;
    private final DownloadItemHolder.DownloadItemListener callback;

    public RecentFileItemHolder(Context context, View containerView, DownloadItemHolder.DownloadItemListener callback) {
        super(containerView);
        this.context = context;
        this.callback = callback;
        if (containerView != null) {
            avatarView = (CircleImageView) containerView.findViewById(R.id.item_layout_download_gridcir_ivavatar);
            contentLayout = (RelativeLayout) containerView.findViewById(R.id.item_layout_download_grid_rl);
            rootLayout = (RelativeLayout) containerView.findViewById(R.id.item_layout_download_grid_root);
            priorityView = containerView.findViewById(R.id.item_layout_download_grid_pri);
            centerIcon = (ImageView) containerView.findViewById(R.id.item_layout_download_grid_ivcenter);
            thumbnailView = (RoundedImageView) containerView.findViewById(R.id.item_layout_download_grid_bavatar);
            // The four dp corner radius is turned into pixels with the screen density, so the
            // rounding looks the same on every screen.
            thumbnailView.setCornerRadius(DeviceUtils.dp2px(context, 4.0f));
            sideAvatar = (ImageView) containerView.findViewById(R.id.item_layout_download_grid_savatar);
            timeText = (TextView) containerView.findViewById(R.id.item_layout_download_grid_tv_time);
            sizeText = (TextView) containerView.findViewById(R.id.item_layout_download_grid_tv_size);
            shadowView = containerView.findViewById(R.id.item_layout_download_grid_shadow);
            // Only the root layout gets the listener, and onClick checks for that id.
            rootLayout.setOnClickListener(this);
        }

    }

    /**
     * Sets the size label from currentItem.size; it does nothing before a bind.
     */
    private void updateSizeText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42492, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (sizeText != null && currentItem != null) {
            sizeText.setText(StorageUtils.formatBytes(currentItem.size));
        }
    }


    /**
     * Resets all the per-type views first and then shows only what the file type needs. Because
     * the cell is recycled, each branch has to set every view it relies on.
     */
    private void bindThumbnail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42493, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (context == null || currentItem == null) {
            return;
        }
        // The default is grey text, changed to white when the priority marker is showing so the
        // label stays readable over it.
        sizeText.setTextColor(context.getResources().getColor(R.color.color_grid_text_grey));
        if (priorityView.getVisibility() == View.VISIBLE) {
            sizeText.setTextColor(context.getResources().getColor(R.color.white));
        }
        // Everything is hidden up front because a recycled cell can still show views from the file
        // type it displayed before.
        avatarView.setVisibility(View.GONE);
        centerIcon.setVisibility(View.INVISIBLE);
        sideAvatar.setVisibility(View.GONE);
        thumbnailView.setVisibility(View.GONE);
        timeText.setVisibility(View.GONE);
        Glide.with(context).clear(thumbnailView);
        Glide.with(context).clear(avatarView);

        String extension = PathUtil.getExtension(currentItem.filePath);
        // Video, audio, image and archive are matched on this type, while APK and the document
        // formats are matched on the raw extension.
        String type = ExtensionSets.getMimeType(extension);
        shadowView.setVisibility(View.GONE);
        // A radius of zero removes any shadow left by an earlier video or image bind.
        sizeText.setShadowLayer(0, 0, 0, Color.parseColor("#FF787881"));
        timeText.setShadowLayer(0, 0, 0, Color.parseColor("#FF787881"));
        if (ExtensionSets.isVideo(type)) {
            // accessTime is shown as a duration here, and only when it is positive.
            if (currentItem.accessTime > 0) {
                timeText.setVisibility(View.VISIBLE);
                timeText.setTextColor(context.getResources().getColor(R.color.color_white));
                timeText.setText(DateTimeUtils.formatDuration(currentItem.accessTime));
                timeText.setShadowLayer(0.5f, 2, 2, Color.parseColor("#4d000000"));
                sizeText.setShadowLayer(0.5f, 2, 2, Color.parseColor("#4d000000"));
            }
            if (context != null && thumbnailView != null) {
                thumbnailView.setVisibility(View.VISIBLE);
                // checked is set when an earlier load failed, so the error picture is shown right
                // away instead of trying the file again.
                if (currentItem.checked) {
                    Glide.with(context).load(R.drawable.pic_grid_video_big_error).into(thumbnailView);
                } else {
                    // When apkName names a file that exists, this branch loads nothing, so the
                    // thumbnail stays visible without new content.
                    if (!TextUtils.isEmpty(currentItem.apkName) && new File(currentItem.apkName).exists()) {

                    } else {
                        Glide.with(context)
                                .load(Uri.fromFile(new File(currentItem.filePath)))
                                .centerCrop()
                                .placeholder(R.drawable.pic_place_video_grid)
                                .error(R.drawable.pic_grid_video_big_error)
                                .listener(new RequestListener() {

                                    @Override
                                    public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {
                                        PatchProxyResult result = PatchProxy.proxy(new Object[]{o, o2, target, dataSource, new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42501, new Class[]{Object.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                                        if (result.isSupported) {
                                            return (Boolean) result.result;
                                        }
                                        // The untyped callback passes the call on to the Drawable
                                        // overload further down.
                                        return onResourceReady((Drawable) o, o2, target, dataSource, b);
                                    }

                                    @Override
                                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object o, Target target, boolean b) {
                                        PatchProxyResult result = PatchProxy.proxy(new Object[]{e, o, target, new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42499, new Class[]{com.bumptech.glide.load.engine.GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE);
                                        if (result.isSupported) {
                                            return (Boolean) result.result;
                                        }
                                        // The failure is remembered on the item, so later binds
                                        // skip straight to the error picture.
                                        currentItem.checked = true;
                                        // Returning false lets Glide go on and show the error
                                        // drawable set on the request.
                                        return false;
                                    }

                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        PatchProxyResult result = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42500, new Class[]{Drawable.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                                        if (result.isSupported) {
                                            return (Boolean) result.result;
                                        }
                                        // The shadow, play icon and white text are shown only once
                                        // a frame has loaded, so the placeholder stays plain.
                                        shadowView.setVisibility(View.VISIBLE);
                                        centerIcon.setVisibility(View.VISIBLE);
                                        sizeText.setTextColor(context.getResources().getColor(R.color.white));
                                        timeText.setTextColor(context.getResources().getColor(R.color.white));
                                        return false;
                                    }
                                }).into(thumbnailView);
                    }
                }
                // The early return keeps a video from reaching the audio or image branches below.
                // If thumbnailView is null, the code falls through to them instead.
                return;
            }
        }

        if (ExtensionSets.isAudio(type)) {
            // Audio files have no thumbnail: they use a grey card and the round avatar view.
            contentLayout.setBackgroundResource(R.drawable.shape_bg_gray_corner_4);

            if (currentItem.accessTime > 0) {
                timeText.setTextColor(context.getResources().getColor(R.color.color_grid_text_grey));
                timeText.setVisibility(View.VISIBLE);
                timeText.setText(DateTimeUtils.formatDuration(currentItem.accessTime));
            }
            // An existing apkName file leaves the audio avatar hidden, because it was set to GONE
            // above.
            if (!TextUtils.isEmpty(currentItem.apkName) && new File(currentItem.apkName).exists()) {

            } else {
                avatarView.setVisibility(View.VISIBLE);
                if (currentItem.checked) {
                    Glide.with(context).load(R.drawable.pic_grid_audio_big_error).into(avatarView);
                } else {
                    AudioFileModel audioFileModel = new AudioFileModel(currentItem.filePath);
                    Glide.with(context)
                            .load(audioFileModel)
                            .placeholder(R.drawable.pic_place_audio_grid)
                            .error(R.drawable.pic_grid_audio_big_error)
                            .listener(new RequestListener() {

                                @Override
                                public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {
                                    PatchProxyResult result = PatchProxy.proxy(new Object[]{o, o2, target, dataSource, new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42508, new Class[]{Object.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                                    if (result.isSupported) {
                                        return (Boolean) result.result;
                                    }
                                    return onResourceReady((Drawable) o, o2, target, dataSource, b);
                                }

                                @Override
                                public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object o, Target target, boolean b) {
                                    PatchProxyResult result = PatchProxy.proxy(new Object[]{e, o, target, new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42506, new Class[]{com.bumptech.glide.load.engine.GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE);
                                    if (result.isSupported) {
                                        return (Boolean) result.result;
                                    }
                                    // The failure is recorded here as well, so that only the error
                                    // picture is loaded next time.
                                    currentItem.checked = true;
                                    return false;
                                }

                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    PatchProxyResult result = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42507, new Class[]{Drawable.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                                    if (result.isSupported) {
                                        return (Boolean) result.result;
                                    }
                                    // The centre icon shows only after the audio cover art has
                                    // loaded.
                                    centerIcon.setVisibility(View.VISIBLE);
                                    return false;
                                }
                            })
                            .into(avatarView);
                }
            }
        } else if (ExtensionSets.isImage(type)) {
            // Images always show the shadow and white text, since the label sits on top of the
            // picture.
            thumbnailView.setVisibility(View.VISIBLE);
            shadowView.setVisibility(View.VISIBLE);
            sizeText.setShadowLayer(0.5f, 2, 2, Color.parseColor("#4d000000"));
            sizeText.setTextColor(context.getResources().getColor(R.color.white));
            Glide.with(context)
                    .load(currentItem.filePath)
                    .placeholder(R.drawable.pic_place_image_grid)
                    .error(R.drawable.pic_grid_image_big_error)
                    .centerCrop()
                    .into(thumbnailView);

        } else if (ExtensionSets.isApk(extension)) {
            timeText.setVisibility(View.VISIBLE);
            sideAvatar.setVisibility(View.VISIBLE);
            contentLayout.setBackgroundResource(R.drawable.shape_bg_gray_corner_4);
            // hasWarning decides whether the label offers to install the package or says that it
            // is already installed.
            if (!currentItem.hasWarning) {
                timeText.setTextColor(context.getResources().getColor(R.color.color_list_text_gray));
                timeText.setText(R.string.install);
            } else {
                timeText.setTextColor(context.getResources().getColor(R.color.color_text_green));
                timeText.setText(R.string.apk_installed);
            }

            // Loads the icon from the package file, with the default app icon as the placeholder.
            ApkModel packageIconFile = new ApkModel(context, currentItem.filePath);
            Glide.with(context)
                    .load(packageIconFile)
                    .centerCrop()
                    .placeholder(R.drawable.ic_default_grid_app)
                    .into(sideAvatar);
        } else if (ExtensionSets.isPdf(extension)) {
            // A red card is shown until the first page loads; the success callback then switches
            // it to grey.
            contentLayout.setBackgroundResource(R.drawable.shape_bg_red_corner_4);
            thumbnailView.setVisibility(View.VISIBLE);
            PdfFileModel pdfFileModel = new PdfFileModel(context, currentItem.filePath);
            Glide.with(context)
                    .load(pdfFileModel)
                    .centerCrop()
                    .placeholder(R.drawable.ic_default_grid_pdf)
                    .error(R.drawable.ic_default_grid_pdf)
                    .listener(new RequestListener() {

                        @Override
                        public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{o, o2, target, dataSource, new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42503, new Class[]{Object.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                            if (result.isSupported) {
                                return (Boolean) result.result;
                            }
                            return onResourceReady((Drawable) o, o2, target, dataSource, b);
                        }

                        @Override
                        public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object o, Target target, boolean b) {
                            // A failed load leaves the red card and the default PDF icon as the
                            // error picture. The item is not marked, so the file is tried again on
                            // the next bind.
                            return false;
                        }

                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42502, new Class[]{Drawable.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                            if (result.isSupported) {
                                return (Boolean) result.result;
                            }
                            // The first page covers the card, so the red background changes to
                            // grey.
                            contentLayout.setBackgroundResource(R.drawable.shape_bg_gray_corner_4);
                            return false;
                        }
                    })
                    .into(thumbnailView);
        } else if (ExtensionSets.isDoc(extension)) {

            contentLayout.setBackgroundResource(R.drawable.shape_bg_blue_corner_4);
            thumbnailView.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(R.drawable.ic_default_grid_doc)
                    .into(thumbnailView);
        } else if (ExtensionSets.isExcel(extension)) {
            contentLayout.setBackgroundResource(R.drawable.shape_bg_green_corner_4);
            thumbnailView.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(R.drawable.ic_default_grid_exl)
                    .into(thumbnailView);
        } else if (ExtensionSets.isPpt(extension)) {
            contentLayout.setBackgroundResource(R.drawable.shape_bg_red_corner_4);
            thumbnailView.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(R.drawable.ic_default_grid_ppt)
                    .into(thumbnailView);
        } else if (ExtensionSets.isTxt(extension)) {
            contentLayout.setBackgroundResource(R.drawable.shape_bg_yellow_corner_4);
            thumbnailView.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(R.drawable.ic_default_grid_txt)
                    .into(thumbnailView);
        } else if (ExtensionSets.isArchive(type)) {
            contentLayout.setBackgroundResource(R.drawable.shape_bg_yellow_corner_4);
            thumbnailView.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(R.drawable.ic_default_grid_zip)
                    .into(thumbnailView);
        } else {
            // For unknown types a generic file icon is shown on a grey card.
            centerIcon.setVisibility(View.GONE);
            contentLayout.setBackgroundResource(R.drawable.shape_bg_gray_corner_4);
            thumbnailView.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(R.drawable.ic_default_grid_file)
                    .into(thumbnailView);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42494, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        // Only the cell root triggers the callback, and only once an item has been bound.
        if (id == R.id.item_layout_download_grid_root) {
            if (currentItem != null && callback != null) {
                callback.onItemClick(currentItem);
            }
        }
    }

    @Override
    public void bindData(Object extra) {
        if (PatchProxy.proxy(new Object[]{extra}, this, changeQuickRedirect, false, 42495, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Anything other than a JunkItem is ignored, and the cell keeps whatever it showed before.
        if (extra == null || !(extra instanceof JunkItem)) {
            return;
        }
        currentItem = (JunkItem) extra;
        // bindThumbnail runs first because it picks the size text colour and shadow, and
        // updateSizeText then only sets the text.
        bindThumbnail();
        updateSizeText();
    }
}
