package com.miletix.filesgo.ui.cleaner.recentfiles;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlenix.glidemodel.ApkIconHelper;
import com.zenlenix.glidemodel.AudioCoverModels;
import com.zenlenix.glidemodel.PdfThumbnailLoader;
import com.zenlenix.ui.views.RoundedImageView;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.ChildViewHolder;
import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.PathUtil;
import com.zenlenix.utils.RoundedCornersTransformation;
import com.zenlenix.utils.StorageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.ads.sdk.ExtensionSets;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ads.sdk.ListItem;
import com.bumptech.glide.load.engine.GlideException;
import com.ads.sdk.ViewHolderBase;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.downloadclean.DownloadItemHolder.DownloadItemListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.io.File;

/**
 * Row holder for one file entry in the recent-files list. It shows the name, the formatted size
 * and an icon or thumbnail chosen by file type, and passes taps on the root layout to the
 * listener.
 */
public class DownloadItemViewHolder extends ChildViewHolder implements View.OnClickListener {

    private final DownloadItemListener listener;
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView descriptionText;
    private RoundedImageView thumbnail;
    private ImageView typeIcon;
    private ImageView secondaryArrow;
    private ImageView arrow;
    private TextView nameText;
    private RelativeLayout rootLayout;
    private TextView timeText;
    private JunkItem item;

    /**
     * Views are looked up only when itemView is non-null. With a null view every field stays null,
     * and the later binds would throw when they touch them.
     */
    public DownloadItemViewHolder(Context context, View itemView, DownloadItemListener listener) {
        super(context, itemView);
        this.listener = listener;
        if (itemView != null) {
            rootLayout = itemView.findViewById(R.id.item_layout_download_root);
            thumbnail = (RoundedImageView) itemView.findViewById(R.id.item_layout_download_iv_bavatar);
            thumbnail.setCornerRadius(DeviceUtils.dp2px(context, 4f));
            descriptionText = (TextView) itemView.findViewById(R.id.item_layout_download_tv_des);
            secondaryArrow = (ImageView) itemView.findViewById(R.id.item_layout_download_iv_barrow);
            typeIcon = (ImageView) itemView.findViewById(R.id.item_layout_download_iv_savatar);
            arrow = (ImageView) itemView.findViewById(R.id.item_layout_download_iv_arrow);
            timeText = (TextView) itemView.findViewById(R.id.item_layout_download_tv_time);
            nameText = (TextView) itemView.findViewById(R.id.item_layout_download_tv_name);
            // Only the root layout gets this holder as its click listener, so onClick handles just
            // that id.
            rootLayout.setOnClickListener(this);
        }
    }

    @Override
    public void bind(BaseGroup ad, BaseItem entity, int index, int appPosition) {
        // A null holder, a null entity or an entity that is not a JunkItem leaves the row showing
        // whatever it was last bound to.
        if (PatchProxy.proxy(new Object[]{ad, entity, new Integer(index), new Integer(appPosition)}, this, changeQuickRedirect, false, 42480, new Class[]{BaseGroup.class, BaseItem.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || ad == null || entity == null || !(entity instanceof JunkItem)) {
            return;
        }
        // The item is stored before the helpers run because bindName, bindIcon and onClick all
        // read this field.
        item = (JunkItem) entity;
        bindName();
        descriptionText.setText(StorageUtils.formatBytes(item.size));
        bindIcon();
    }

    private void bindName() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42481, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        nameText.setText(item.title);
    }

    private void bindIcon() {
        // All type-specific views are hidden first, so a recycled row never keeps the icon, arrows
        // or label from the type it showed before.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42482, new Class[0], Void.TYPE).isSupported || context == null || item == null){
            return;
        }
        thumbnail.setVisibility(View.GONE);
        arrow.setVisibility(View.GONE);
        secondaryArrow.setVisibility(View.GONE);
        typeIcon.setVisibility(View.GONE);
        timeText.setVisibility(View.GONE);
        Glide.with(context).clear(thumbnail);
        Glide.with(context).clear(typeIcon);
        // Most branches test the MIME type derived from the extension, but the APK, PDF and office
        // checks test the raw extension.
        String ext = PathUtil.getExtension(item.filePath);
        String mimeType = ExtensionSets.getMimeType(ext);

        // Branch order matters. Video is checked before image and the other types, and the final
        // else catches anything unmatched.
        if (ExtensionSets.isVideo(mimeType) && context != null && thumbnail != null) {

            // If apkName names a file that exists, the method returns with every view still
            // hidden, so the row shows no icon at all. The same check guards the audio branch.
            if (!(TextUtils.isEmpty(item.apkName) || !new File(item.apkName).exists())) {
                return;
            }
            thumbnail.setVisibility(View.VISIBLE);
            // checked is set by the failure callback below. Once a load has failed, later binds go
            // straight to the error drawable and do not retry.
            if (item.checked == true) {
                Glide.with(context).load(Integer.valueOf(R.drawable.pic_list_video_error)).into(thumbnail);
            } else {
                RequestBuilder<Drawable> request = Glide.with(context).load(Uri.fromFile(new File(item.filePath))).centerCrop()
                        .placeholder(R.drawable.ic_default_list_video)
                        .error(R.drawable.pic_list_video_error);

                // Both callbacks return false so Glide still applies its own placeholder, error or
                // result to the view. They only record state or reveal the overlay.
                request.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{e, model, target, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42514, new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE);
                        if (proxy.isSupported) {
                            return (Boolean) proxy.result;
                        }
                        // remembered so later binds show the error image directly
                        item.checked = true;
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42515, new Class[]{Drawable.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                        if (proxy.isSupported) {
                            return (Boolean) proxy.result;
                        }
                        // The overlay only becomes visible after a successful load, so a broken
                        // video never shows it.
                        secondaryArrow.setVisibility(View.VISIBLE);
                        return false;
                    }
                });
                request
                        .into(thumbnail);

            }
        } else if (ExtensionSets.isAudio(mimeType)) {
            if (!(TextUtils.isEmpty(item.apkName) || !new File(item.apkName).exists())) {
                return;
            }
            typeIcon.setVisibility(View.VISIBLE);
            // The corner radius is 25 dp converted to pixels, but every corner is switched off on
            // the next line.
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(context, DeviceUtils.dp2px(context, 25));
            transformation.setRoundCorners(false, false, false, false);
            if (item.checked == true) {
                Glide.with(context).load(Integer.valueOf(R.drawable.pic_list_audio_error)).into(typeIcon);
            } else {
                AudioCoverModels.AudioFileModel audioModel = new AudioCoverModels.AudioFileModel(item.filePath);
                RequestBuilder<Drawable> request = Glide.with(context)
                        .load(audioModel)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{e, model, target, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42496, new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE);
                                if (proxy.isSupported) {
                                    return (Boolean) proxy.result;
                                }
                                item.checked = true;
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42497, new Class[]{Drawable.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                                if (proxy.isSupported) {
                                    return (Boolean) proxy.result;
                                }
                                arrow.setVisibility(View.VISIBLE);
                                return false;
                            }
                        })
                        .transform(transformation);
                // The placeholder and error drawables are added after the listener and
                // transformation, on the same builder that is then started.
                request
                        .placeholder(R.drawable.ic_default_list_audio)
                        .error(R.drawable.pic_list_audio_error)
                        .into(typeIcon);
            }
        } else if (ExtensionSets.isImage(mimeType)) {//图片
            thumbnail.setVisibility(View.VISIBLE);
            RequestBuilder<Drawable> request = Glide.with(context)
                    .load(item.filePath)
                    .placeholder(R.drawable.ic_default_list_pic)
                    .error(R.drawable.pic_list_image_error)
                    .centerCrop();
            request
                    .into(thumbnail);
        } else if (ExtensionSets.isApk(ext)) {
            //apk
            timeText.setVisibility(View.VISIBLE);
            timeText.setShadowLayer(1f, 1f, 1f, context.getResources().getColor(R.color.color_black));
            timeText.setTextColor(context.getResources().getColor(R.color.color_white));
            // hasWarning selects between the installed and not-installed label.
            if (item.hasWarning == false) {
                timeText.setText(R.string.apk_not_installed);
            } else {
                timeText.setText(R.string.apk_installed);
            }
            typeIcon.setVisibility(View.VISIBLE);
            ApkIconHelper.ApkModel apkPath = new ApkIconHelper.ApkModel(context, item.filePath);
            RequestBuilder<Drawable> request = Glide.with(context)
                    .load(apkPath)
                    .centerCrop()
                    .placeholder(R.drawable.ic_default_list_app);
            request.into(typeIcon);
        } else if (ExtensionSets.isPdf(ext)) {
            //pdf
            PdfThumbnailLoader.PdfModelLoader pdfModelLoader = new PdfThumbnailLoader.PdfModelLoader();
            typeIcon.setVisibility(View.VISIBLE);
            // The PdfModelLoader created above is never passed to this request.
            PdfThumbnailLoader.PdfFileModel pdfFileModel = new PdfThumbnailLoader.PdfFileModel(context, item.filePath);
            RequestBuilder<Drawable> request = Glide.with(context)
                    .load(pdfFileModel)
                    .centerCrop()
                    .error(R.drawable.ic_default_pdf);
            request.into(typeIcon);
        } else if (ExtensionSets.isDoc(ext)) {
            typeIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(Integer.valueOf(R.drawable.ic_default_doc)).into(typeIcon);
        } else if (ExtensionSets.isExcel(ext)) {
            typeIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(Integer.valueOf(R.drawable.ic_default_exl)).into(typeIcon);
        } else if (ExtensionSets.isPpt(ext)) {
            typeIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(Integer.valueOf(R.drawable.ic_default_ppt)).into(typeIcon);
        } else if (ExtensionSets.isTxt(ext)) {
            typeIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(Integer.valueOf(R.drawable.ic_default_txt)).into(typeIcon);
        } else if (ExtensionSets.isArchive(mimeType)) {
            typeIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(Integer.valueOf(R.drawable.ic_default_zip)).into(typeIcon);
        } else {
            // These arrows were already hidden at the top of the method. Unknown types simply get
            // the generic icon.
            arrow.setVisibility(View.GONE);
            secondaryArrow.setVisibility(View.GONE);
            typeIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(Integer.valueOf(R.drawable.ic_default_unknown)).into(typeIcon);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42483, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener is called only once an item has been bound and a listener was supplied. A
        // tap before the first bind does nothing.
        if (v.getId() == R.id.item_layout_download_root) {
            if (item != null && listener != null) {
                listener.onItemClick(item);
            }
        }
    }

}
