package com.miletix.filesgo.ui.preview.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenlenix.utils.PathUtil;
import com.zenlenix.utils.StorageUtils;
import com.ads.sdk.CountProvider;
import com.ads.sdk.DateDisplayUtils;
import com.ads.sdk.ExtensionSets;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.ApkInstaller;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.io.File;
import java.util.Locale;

/**
 * 预览未知文件：pdf, ppt, excel, txt, word, compress等
 */

public class PreviewUnKnowFragment extends Fragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView unknownImg;
    private TextView nameText;
    private TextView sizeText;
    private TextView installStatusText;
    private TextView pathText;
    private TextView timeText;
    private TextView openButton;
    private String filePath;
    private CountProvider pendingItem;
    private JunkItem listItem;

    public void setPendingItem(CountProvider pendingItem) {
        this.pendingItem = pendingItem;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 40756,
                new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View root;
        root = inflater.inflate(R.layout.preview_item_unknown_open_fail, container, false);
        initViews(root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40757,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
    }

    private void initViews(View root) {
        if (PatchProxy.proxy(new Object[]{root}, this, changeQuickRedirect, false, 40758,
                new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        unknownImg = root.findViewById(R.id.unknown_img);
        nameText = root.findViewById(R.id.unknown_name);
        sizeText = root.findViewById(R.id.unknown_size);
        installStatusText = root.findViewById(R.id.unknown_install_status);
        pathText = root.findViewById(R.id.unknown_path);
        timeText = root.findViewById(R.id.unknown_time);
        openButton = root.findViewById(R.id.unknown_btn);
        installStatusText.setVisibility(View.GONE);
        openButton.setOnClickListener(this);
        // Same contract as the image preview: the item must be set before onCreateView runs, or
        // the activity finishes.
        listItem = (JunkItem) pendingItem;
        if (listItem == null) {
            getActivity().finish();
            return;
        }
        filePath = listItem.filePath;
        String extension = PathUtil.getExtension(listItem.filePath);

        //  缩略图
        int resId = getFileIcon(extension, listItem.groupId);
        unknownImg.setImageResource(resId);
        nameText.setText(listItem.title);
        String size = StorageUtils.formatBytes(listItem.size);
        sizeText.setText(size);
        // Dates here use DateDisplayUtils.formatDate, while the image preview's failure panel uses
        // DateTimeUtils.formatDateShort, so the two screens can show different date formats.
        timeText.setText(String.format(Locale.US, getActivity().getResources().getString(R.string.modified), DateDisplayUtils.formatDate(listItem.modifiedTime)));
        pathText.setText(getActivity().getResources().getString(R.string.string_path) + " :" + listItem.filePath);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40759,
                new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        if (v == openButton) {
            // Guards against a missing path so that no File is built from an empty or null string.
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            ApkInstaller.openFile(getActivity(), new File(filePath));
        }
    }

    /**
     * 根据扩展名和分组返回文件图标
     */
    private @DrawableRes
    int getFileIcon(String extension, int groupId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extension, new Integer(groupId)}, this,
                changeQuickRedirect, false, 40760, new Class[]{String.class, int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (1011 == groupId) {
            return com.miletix.filesgo.R.drawable.ic_default_meme;
        }
        // Determine doc type
        if (ExtensionSets.isPdf(extension)) {
            return com.miletix.filesgo.R.drawable.ic_default_pdf;
        } else if (ExtensionSets.isDoc(extension)
                ) {
            return com.miletix.filesgo.R.drawable.ic_default_doc;
        } else if (ExtensionSets.isExcel(extension)) {
            return com.miletix.filesgo.R.drawable.ic_default_exl;
        } else if (ExtensionSets.isPpt(extension)) {
            return com.miletix.filesgo.R.drawable.ic_default_ppt;
        } else if (ExtensionSets.isTxt(extension)) {
            return com.miletix.filesgo.R.drawable.ic_default_txt;
        } else {
            // Determine others type
            String pureType = ExtensionSets.getMimeType(extension);
            // The outer check already requires a compress type, so only the zip branch can match
            // inside it. Image, audio and video pure types fall through to the unknown icon.
            if (!TextUtils.isEmpty(pureType) && ExtensionSets.isZipMimeType(pureType)) {
                if (ExtensionSets.isZipMimeType(pureType)) {
                    return com.miletix.filesgo.R.drawable.ic_default_zip;
                } else if (ExtensionSets.isImage(pureType)) {
                    return com.miletix.filesgo.R.drawable.ic_default_img;
                } else if (ExtensionSets.isAudio(pureType)) {
                    return com.miletix.filesgo.R.drawable.ic_default_music;
                } else if (ExtensionSets.isVideo(pureType)) {
                    return com.miletix.filesgo.R.drawable.ic_default_video;
                }
            }

            return com.miletix.filesgo.R.drawable.ic_default_unknown;
        }
    }

}
