package com.miletix.filesgo.ui.preview.fragments;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenlenix.ui.views.photoview.PhotoView;
import com.zenlenix.utils.DateTimeUtils;
import com.zenlenix.utils.PathUtil;
import com.zenlenix.utils.StorageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.ads.sdk.AppContext;
import com.ads.sdk.CountProvider;
import com.ads.sdk.ExtensionSets;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.GlideException;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.ApkInstaller;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.Locale;

/**
 * 预览图片
 */
public class PreviewImgFragment extends Fragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView photoView;
    private SoftReference<ImageView> imageRef;
    private ImageView unknownImg;
    private TextView nameText;
    private TextView sizeText;
    private TextView installStatusText;
    private TextView pathText;
    private TextView timeText;
    private TextView openButton;
    private JunkItem listItem;
    private String filePath;
    private CountProvider pendingItem;
    private RelativeLayout itemRoot;
    private LinearLayout failView;

    /**
     * Must be called before the fragment's view is created. The value is cast to JunkItem in
     * initViews, so any other CountProvider type fails there with a ClassCastException.
     */
    public void setPendingItem(CountProvider pendingItem) {
        this.pendingItem = pendingItem;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When a patch reports that it handles this call, its returned view replaces the normal
        // inflate-and-init path entirely.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 40768,
                new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View root = inflater.inflate(R.layout.preview_item_img_file, container, false);
        initViews(root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40769,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
    }


    private void initViews(View root) {
        if (PatchProxy.proxy(new Object[]{root}, this, changeQuickRedirect, false, 40770,
                new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // The view is held through a soft reference and then at once copied into the strong
        // photoView field. That field keeps it reachable, so the reference cannot clear while the
        // fragment holds it.
        PhotoView imgFile = root.findViewById(R.id.img_file);
        imageRef = new SoftReference<>(imgFile);
        photoView = imageRef.get();
        itemRoot = root.findViewById(R.id.img_item_root);
        failView = root.findViewById(R.id.fail_view);
        unknownImg = root.findViewById(R.id.unknown_img);
        nameText = root.findViewById(R.id.unknown_name);
        sizeText = root.findViewById(R.id.unknown_size);
        installStatusText = root.findViewById(R.id.unknown_install_status);
        pathText = root.findViewById(R.id.unknown_path);
        timeText = root.findViewById(R.id.unknown_time);
        openButton = root.findViewById(R.id.unknown_btn);
        // The install-status line never applies to an image, so it is hidden whatever happens
        // next.
        installStatusText.setVisibility(View.GONE);
        openButton.setOnClickListener(this);
        // A null item means there is nothing to show, so the host activity is closed. The listener
        // is set before this point, so the open button is already wired even on that path.
        listItem = (JunkItem) pendingItem;
        if (listItem == null) {
            getActivity().finish();
            return;
        }
        // The failure panel starts hidden. Only the Glide failure callbacks make it visible again.
        failView.setVisibility(View.GONE);
        filePath = listItem.filePath;
        String extension = PathUtil.getExtension(filePath);
        // Meme images are checked first and loaded at full size, with no size override and no
        // cache-skipping options, whatever group they belong to.
        if (ExtensionSets.isGifFile(extension)) {

            loadImage(listItem);
            return;
        }

        // 1011 分组按屏幕一半尺寸加载，其余加载缩略图
        if (1011 != listItem.groupId) {
            loadThumbnail(listItem);
            return;
        }
        loadImageWithSize(listItem);
    }

    /**
     * Centers the image with wrap-content bounds and requests it at half the screen size in each
     * direction. For example, a 1080x2340 screen gives an override of 540x1170.
     */
    private void loadImageWithSize(final JunkItem listItem) {
        if (PatchProxy.proxy(new Object[]{listItem}, this, changeQuickRedirect, false, 40771,
                new Class[]{JunkItem.class}, void.class).isSupported) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The layout params are replaced before loading so the downsized image sits in the middle
        // of the parent instead of stretching to fill it.
        photoView.setLayoutParams(layoutParams);
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        int h = height / 2;
        int w = width / 2;
        Glide.with(getActivity())
                .load(listItem.filePath)
                .override(w, h)
                .centerCrop()
                .skipMemoryCache(true)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        failView.setVisibility(View.VISIBLE);
                        Toast.makeText(getActivity(), R.string.filesgo_files_not_able_to_view, Toast.LENGTH_LONG).show();
                        // The captured parameter can never be null here, because initViews returns
                        // early on null. The check only guards direct calls.
                        if (listItem != null) {
                            unknownImg.setImageResource(R.drawable.ic_default_img);
                            nameText.setText(listItem.title);
                            String size2 = StorageUtils.formatBytes(listItem.size);
                            sizeText.setText(size2);
                            timeText.setText(String.format(Locale.US,
                                    getActivity().getResources().getString(R.string.modified),
                                    DateTimeUtils.formatDateShort(listItem.modifiedTime)));
                            // The path line reads as the localized label, then " :", then the raw
                            // absolute path.
                            pathText.setText(getActivity().getResources().getString(R.string.string_path) + " :" + listItem.filePath);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(photoView);
    }

    /**
     * Used for meme images. The drawable loads with no override, and on failure the panel shows
     * the meme icon instead of the generic image icon.
     */
    private void loadImage(JunkItem listItem) {
        if (PatchProxy.proxy(new Object[]{listItem}, this, changeQuickRedirect, false, 40772,
                new Class[]{JunkItem.class}, void.class).isSupported) {
            return;
        }
        Glide.with(getActivity())
                .load(listItem.filePath)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        failView.setVisibility(View.VISIBLE);
                        Toast.makeText(getActivity(), R.string.filesgo_files_not_able_to_view, Toast.LENGTH_LONG).show();
                        if (listItem != null) {
                            unknownImg.setImageResource(R.drawable.ic_default_meme);
                            nameText.setText(listItem.title);
                            String size = StorageUtils.formatBytes(listItem.size);
                            sizeText.setText(size);
                            timeText.setText(String.format(Locale.US, getActivity().getResources().getString(R.string.modified), DateTimeUtils.formatDateShort(listItem.modifiedTime)));
                            pathText.setText(getActivity().getResources().getString(R.string.string_path) + " :" + listItem.filePath);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(photoView);
    }

    /**
     * Default path for images outside group 1011. It uses the same request options as the sized
     * load but keeps the layout's own bounds and size.
     */
    private void loadThumbnail(JunkItem listItem) {
        if (PatchProxy.proxy(new Object[]{listItem}, this, changeQuickRedirect, false, 40773,
                new Class[]{JunkItem.class}, void.class).isSupported) {
            return;
        }
        Glide.with(getActivity())
                .load(listItem.filePath)
                .centerCrop()
                .skipMemoryCache(true)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        failView.setVisibility(View.VISIBLE);
                        Toast.makeText(getActivity(), R.string.filesgo_files_not_able_to_view, Toast.LENGTH_LONG).show();
                        if (listItem != null) {
                            unknownImg.setImageResource(R.drawable.ic_default_img);
                            nameText.setText(listItem.title);
                            String size = StorageUtils.formatBytes(listItem.size);
                            sizeText.setText(size);
                            timeText.setText(String.format(Locale.US, getActivity().getResources().getString(R.string.modified), DateTimeUtils.formatDateShort(listItem.modifiedTime)));
                            pathText.setText(getActivity().getResources().getString(R.string.string_path) + " :" + listItem.filePath);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(photoView);
    }

    @Override
    public void onClick(View v) {
        // When a patch reports that it handles this click, the file is not opened here.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40774,
                new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        if (v.getId() == R.id.unknown_btn) {
            // filePath is set only after a non-null item, so this click is reachable with a null
            // path if the activity was finishing. new File(null) throws in that case.
            ApkInstaller.openFile(getActivity(), new File(filePath));
        }
    }

    @Override
    public void onDestroy() {
        // When a patch handles destruction, super.onDestroy is skipped as well.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40775,
                new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
        if (photoView != null) {
            // The clear goes through the app context rather than the activity, so it still works
            // while the activity is being torn down.
            Glide.with(AppContext.getAppContext()).clear(photoView);
        }
        if (itemRoot != null) {
            // Detaches the children so the layout tree does not outlive the fragment.
            itemRoot.removeAllViews();
        }
    }
}
