package com.miletix.filesgo.ui.cleaner.downloadclean;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import com.zenlenix.glidemodel.ApkIconHelper;
import com.zenlenix.glidemodel.AudioCoverModels;
import com.zenlenix.glidemodel.PdfThumbnailLoader;
import com.zenlenix.ui.views.RoundedImageView;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.ChildViewHolder;
import com.zenlenix.utils.DateTimeUtils;
import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.PathUtil;
import com.zenlenix.utils.RoundedCornersTransformation;
import com.zenlenix.utils.StorageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.ads.sdk.BaseGroup;
import com.ads.sdk.BaseItem;
import com.ads.sdk.ExtensionSets;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.ads.sdk.VideoDurationUtils;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.FileThumbnailLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.concurrent.Callable;

/**
 * Row holder for one downloaded file in the sticky list. It only binds items that are JunkItem
 * instances; any other BaseItem is ignored and leaves the row showing whatever it was last bound
 * to.
 */
public class DownloadItemHolder extends ChildViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RelativeLayout rootLayout;
    private RoundedImageView avatarImage;
    private ImageView barArrow;
    private ImageView arrowImage;
    private ImageView sideAvatar;
    private TextView timeText;
    private TextView nameText;
    private ImageView iconImage;
    private TextView desText;
    private TextView sizeText;
    private ImageView checkImage;
    private JunkItem fileItem;
    private final DownloadItemListener listener;

    public interface DownloadItemListener {
        void onItemClick(JunkItem item);
        void onCheckClick(JunkItem item);
    }

    /**
     * The listener is stored before the null check, so a holder built with a null view still
     * reports clicks only if views exist. With a null view every view field stays null and bind
     * would fail on them.
     */
    public DownloadItemHolder(Context context, View itemView, DownloadItemListener listener) {
        super(context, itemView);
        this.listener = listener;
        if (itemView == null) {
            return;
        }
        rootLayout = itemView.findViewById(R.id.item_layout_download_root);
        avatarImage = itemView.findViewById(R.id.item_layout_download_iv_bavatar);
        avatarImage.setCornerRadius(DeviceUtils.dp2px(context, 4.0F));
        barArrow = itemView.findViewById(R.id.item_layout_download_iv_barrow);
        sideAvatar = itemView.findViewById(R.id.item_layout_download_iv_savatar);
        arrowImage = itemView.findViewById(R.id.item_layout_download_iv_arrow);
        timeText = itemView.findViewById(R.id.item_layout_download_tv_time);
        nameText = itemView.findViewById(R.id.item_layout_download_tv_name);
        iconImage = itemView.findViewById(R.id.item_layout_download_iv_icon);
        desText = itemView.findViewById(R.id.item_layout_download_tv_des);
        sizeText = itemView.findViewById(R.id.item_layout_download_tv_size);
        checkImage = itemView.findViewById(R.id.item_layout_download_iv_check);
        checkImage.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
    }

    @Override
    public void bind(BaseGroup group, BaseItem item, int childposition, int grouplength) {
        // The PatchProxy guard at the top of each method lets a hot patch replace the body; when
        // the patch reports isSupported, the original code is skipped entirely.
        if (PatchProxy.proxy(new Object[]{group, item, new Integer(childposition), new Integer(grouplength)}, this, changeQuickRedirect, false, 41544, new Class[]{BaseGroup.class, BaseItem.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || group == null || item == null) {
            return;
        }
        if (!(item instanceof JunkItem)) {
            return;
        }
        // Order matters: the thumbnail reads accessTime, so a duration loaded by a previous bind
        // of the same item shows here, while loadFileSize may fill it in later only for the
        // description.
        this.fileItem = (JunkItem) item;
        bindIconAndName();
        bindThumbnail();
        loadFileSize();
        bindSize();
        applyCheckState();
    }

    /**
     * Maps selectState to the checkbox image. Only 101 and 102 touch the row's selected state; 103
     * leaves whatever selection the recycled row had. Any other value changes nothing, so the
     * previous row's checkbox stays.
     */
    private void applyCheckState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41545, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        switch (fileItem.selectState) {
            // unselected
            case 101:
                rootLayout.setSelected(false);
                checkImage.setImageResource(R.drawable.checkbox_unchecked);
                break;
            // selected
            case 102:
                rootLayout.setSelected(true);
                checkImage.setImageResource(R.drawable.checkbox_checked);
                break;
            // partly selected
            case 103:
                checkImage.setImageResource(R.drawable.checkbox_partialchecked);
                break;
        }
    }

    private void bindSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41546, new Class[0], Void.TYPE).isSupported || sizeText == null || fileItem == null) {
            return;
        }
        final String size = StorageUtils.formatBytes(fileItem.size);
        sizeText.setText(size);
    }

    /**
     * Despite the name this fills the description and, when accessTime is zero or negative, loads
     * a media duration into accessTime on a background thread. It then redraws the description on
     * the UI thread.
     */
    private void loadFileSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41547, new Class[0], Void.TYPE).isSupported || fileItem == null) {
            return;
        }
        showDescription(fileItem.accessTime);
        if (fileItem.accessTime <= 0) {
            // The background result is written onto the shared JunkItem, so later binds of the
            // same item skip this load. The holder may have been rebound to another item by the
            // time the UI continuation runs, and it reads fileItem at that moment.
            Task.callInBackground(new Callable<Long>() {

                @Override
                public Long call() throws Exception {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41530, new Class[0], Object.class);
                    return patchProxyResult.isSupported ? (Long) patchProxyResult.result : loadAccessTime();
                }

                public Long loadAccessTime() throws Exception {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41529, new Class[0], Long.class);
                    if (patchProxyResult.isSupported) {
                        return (Long) patchProxyResult.result;
                    }
                    // Rechecked here because another bind may already have filled accessTime while
                    // this task was queued.
                    if (fileItem != null && fileItem.accessTime <= 0) {
                        fileItem.accessTime = VideoDurationUtils.getVideoDuration(fileItem.filePath);
                    }
                    return fileItem.accessTime;
                }
            }).onSuccess(new Continuation<Long, Object>() {

                @Override
                public Object then(Task<Long> task) throws Exception {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 41511, new Class[]{Task.class}, Object.class);
                    if (patchProxyResult.isSupported) {
                        return patchProxyResult.result;
                    }
                    showDescription(fileItem.accessTime);
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * The accessTime argument is not used in the text. The first line is the short modified date
     * and the second is the parent folder's last segment followed by "/".
     */
    private void showDescription(long accessTime) {
        if (PatchProxy.proxy(new Object[]{new Long(accessTime)}, this, changeQuickRedirect, false, 41548, new Class[]{Long.TYPE}, Void.TYPE).isSupported || desText == null) {
            return;
        }

        final String time = DateTimeUtils.formatDateShort(fileItem.modifiedTime);

        final String parent = PathUtil.getParentLastSegment(fileItem.filePath);
        desText.setText(new StringBuilder().append(time).append("\n").append(TextUtils.concat(parent, "/")));
    }

    private void bindIconAndName() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41549, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final int iconResId = FileThumbnailLoader.getFileIconResId(fileItem.filePath);
        iconImage.setImageResource(iconResId);
        nameText.setText(fileItem.title);
    }

    /**
     * Every overlay view is hidden first because holders are recycled; each file type below then
     * turns on only the views it needs. Any exception while choosing or loading a thumbnail is
     * swallowed, leaving those views hidden.
     */
    private void bindThumbnail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41550, new Class[0], Void.TYPE).isSupported || context == null || fileItem == null) {
            return;
        }
        avatarImage.setVisibility(View.GONE);
        arrowImage.setVisibility(View.GONE);
        barArrow.setVisibility(View.GONE);
        sideAvatar.setVisibility(View.GONE);
        timeText.setVisibility(View.GONE);
        Glide.with(context).clear(avatarImage);
        Glide.with(context).clear(sideAvatar);

        // Load callbacks reach the views through soft references so a pending image request holds
        // them only weakly. A cleared reference passes null to Glide or skips the arrow update.
        SoftReference<ImageView> barArrowReference = new SoftReference<>(barArrow);
        SoftReference<RoundedImageView> avatartReference = new SoftReference<>(avatarImage);
        SoftReference<ImageView> arrowReference = new SoftReference<>(arrowImage);
        SoftReference<ImageView> saverReference = new SoftReference<>(sideAvatar);
        try {

            final String extension = PathUtil.getExtension(fileItem.filePath);
            final String mime = ExtensionSets.getMimeType(extension);
            if (ExtensionSets.isVideo(mime)) {
                // The duration badge appears only once a positive duration is known, which may be
                // from an earlier background load.
                if (fileItem.accessTime > 0) {
                    timeText.setVisibility(View.VISIBLE);
                    timeText.setTextColor(context.getResources().getColor(R.color.color_white));
                    timeText.setText(DateTimeUtils.formatDuration(fileItem.accessTime));
                }

                // without a context or view the remaining type checks still run
                if (context != null && avatarImage != null) {
                    // An apkName pointing at an existing file skips the thumbnail, and the avatar
                    // stays hidden.
                    if (!TextUtils.isEmpty(fileItem.apkName) && new File(fileItem.apkName).exists()) {
                        return;
                    }

                    avatarImage.setVisibility(View.VISIBLE);

                    // checked records that an earlier load of this file failed, so later binds
                    // show the error image directly instead of retrying.
                    if (fileItem.checked) {
                        Glide.with(context).load(Integer.valueOf(R.drawable.pic_list_video_error)).into(avatartReference.get());
                        return;
                    }
                    RequestBuilder<Drawable> red = Glide.with(context).load(Uri.fromFile(new File(fileItem.filePath))).centerCrop()
                            .placeholder(R.drawable.ic_default_list_video)
                            .error(R.drawable.pic_list_video_error)
                            .listener(new RequestListener<Drawable>() {

                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{e, model, target, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 41515, new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE);
                                    if (patchProxyResult.isSupported) {
                                        return (Boolean) patchProxyResult.result;
                                    }
                                    // Returning false lets Glide show the error drawable; the flag
                                    // makes later binds skip this load.
                                    fileItem.checked = true;
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 41516, new Class[]{Drawable.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                                    if (patchProxyResult.isSupported) {
                                        return (Boolean) patchProxyResult.result;
                                    }
                                    // The bar arrow is shown only after a real frame has loaded,
                                    // never with the placeholder or error image.
                                    if (barArrowReference.get() != null) {
                                        barArrowReference.get().setVisibility(View.VISIBLE);
                                    }
                                    return false;
                                }
                            });
                    red.into(avatartReference.get());
                    return;
                }
            }
            if (ExtensionSets.isAudio(mime)) {
                if (fileItem.accessTime > 0) {
                    timeText.setTextColor(context.getResources().getColor(R.color.color_grid_text_grey));
                    timeText.setVisibility(View.VISIBLE);
                    timeText.setText(DateTimeUtils.formatDuration(fileItem.accessTime));
                }
                // Same existing-apkName skip as for video; audio returns here in every case, so
                // audio files never reach the generic icon.
                if (!(!TextUtils.isEmpty(fileItem.apkName) && new File(fileItem.apkName).exists())) {
                    sideAvatar.setVisibility(View.VISIBLE);
                    // The 25dp corner transformation has all four corners turned off by the
                    // following call.
                    RoundedCornersTransformation transformation = new RoundedCornersTransformation(context, DeviceUtils.dp2px(context, 25.0F));
                    transformation.setRoundCorners(false, false, false, false);
                    if (fileItem.checked) {
                        Glide.with(context).load(Integer.valueOf(R.drawable.pic_list_audio_error)).into(saverReference.get());
                    } else {
                        AudioCoverModels.AudioFileModel audioModel = new AudioCoverModels.AudioFileModel(fileItem.filePath);
                        Glide.with(context).load(audioModel)
                                .listener(new RequestListener<Drawable>() {

                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{e, model, target, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 41539, new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE);
                                        if (patchProxyResult.isSupported) {
                                            return (Boolean) patchProxyResult.result;
                                        }
                                        // Marks the cover as failed so the next bind draws the
                                        // audio error image without decoding again.
                                        fileItem.checked = true;
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 41540, new Class[]{Drawable.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                                        if (patchProxyResult.isSupported) {
                                            return (Boolean) patchProxyResult.result;
                                        }
                                        if (arrowReference.get() != null) {
                                            arrowReference.get().setVisibility(View.VISIBLE);
                                        }
                                        return false;
                                    }
                                })
                                .transform(transformation)
                                .placeholder(R.drawable.ic_default_list_audio)
                                .error(R.drawable.pic_list_audio_error)
                                .into(saverReference.get());
                    }
                }
                return;
            }
            if (ExtensionSets.isImage(mime)) {
                avatarImage.setVisibility(View.VISIBLE);
                RequestBuilder<Drawable> red = Glide.with(context)
                        .load(fileItem.filePath).placeholder(R.drawable.ic_default_list_pic)
                        .error(R.drawable.pic_list_image_error)
                        .centerCrop();
                red.into(avatarImage);
                return;
            }
            // hasWarning selects the installed label in green; otherwise the grey install prompt
            // is shown.
            if (ExtensionSets.isApk(extension)) {
                timeText.setVisibility(View.VISIBLE);
                if (!fileItem.hasWarning) {
                    timeText.setTextColor(context.getResources().getColor(R.color.color_grid_text_grey));
                    timeText.setText(R.string.install);
                } else {
                    timeText.setTextColor(context.getResources().getColor(R.color.color_text_green));
                    timeText.setText(R.string.apk_installed);
                }
                sideAvatar.setVisibility(View.VISIBLE);
                ApkIconHelper.ApkModel model = new ApkIconHelper.ApkModel(context, fileItem.filePath);
                RequestBuilder<Drawable> red = Glide.with(context).load(model).centerCrop()
                        .placeholder(R.drawable.ic_default_list_app);
                red.into(saverReference.get());
                return;
            }
            // The PDF request sets only an error drawable, with no placeholder while rendering.
            if (ExtensionSets.isPdf(extension)) {
                sideAvatar.setVisibility(View.VISIBLE);
                PdfThumbnailLoader.PdfFileModel model = new PdfThumbnailLoader.PdfFileModel(context, fileItem.filePath);
                RequestBuilder<Drawable> red = Glide.with(context).load(model).centerCrop()
                        .error(R.drawable.ic_default_list_pdf);
                red.into(saverReference.get());
                return;
            }

            if (ExtensionSets.isDoc(extension)) {
                sideAvatar.setVisibility(View.VISIBLE);
                Glide.with(context).load(Integer.valueOf(R.drawable.ic_default_list_doc)).into(saverReference.get());
                return;
            }

            if (ExtensionSets.isExcel(extension)) {
                sideAvatar.setVisibility(View.VISIBLE);
                Glide.with(context).load(Integer.valueOf(R.drawable.ic_default_list_exl)).into(saverReference.get());
                return;
            }

            if (ExtensionSets.isPpt(extension)) {
                sideAvatar.setVisibility(View.VISIBLE);
                Glide.with(context).load(Integer.valueOf(R.drawable.ic_default_list_ppt)).into(saverReference.get());
                return;
            }

            if (ExtensionSets.isTxt(extension)) {
                sideAvatar.setVisibility(View.VISIBLE);
                Glide.with(context).load(Integer.valueOf(R.drawable.ic_default_list_txt)).into(saverReference.get());
                return;
            }
            if (ExtensionSets.isArchive(mime)) {
                sideAvatar.setVisibility(View.VISIBLE);
                Glide.with(context).load(Integer.valueOf(R.drawable.ic_default_list_zip)).into(saverReference.get());
                return;
            }

            // Fallback for any extension not matched above: a generic file icon, with both arrows
            // kept hidden.
            arrowImage.setVisibility(View.GONE);
            barArrow.setVisibility(View.GONE);
            sideAvatar.setVisibility(View.VISIBLE);
            Glide.with(context).load(Integer.valueOf(R.drawable.ic_default_list_file)).into(saverReference.get());
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41551, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Two separate checks, not else-if, because the same listener handles both the row and the
        // checkbox, told apart by view id.
        if (v.getId() == R.id.item_layout_download_root) {
            if (fileItem != null && listener != null) {
                listener.onItemClick(fileItem);
            }
        }
        if (v.getId() == R.id.item_layout_download_iv_check) {
            if (fileItem != null && listener != null) {
                listener.onCheckClick(fileItem);
            }
        }
    }
}
