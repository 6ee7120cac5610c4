package com.miletix.filesgo.ui.preview.fragments;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenlenix.utils.StorageUtils;
import com.zenlenix.utils.DateTimeUtils;
import com.miletix.filesgo.utils.ApkInstaller;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.ImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

/**
 * Preview page for an APK file; shows its details and an install button. The item must be set
 * through setPendingData before the view is created, or the hosting activity is closed.
 */
public class PreviewApkFragment extends Fragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private JunkItem pendingData;
    private String filePath;
    private JunkItem fileItem;

    public void setPendingData(JunkItem object){
        this.pendingData = object;
    }

    private ImageView icon;
    private TextView nameView,sizeView,installStatusView,pathView,timeView;
    private TextView openButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If a hot patch is loaded for this method, its result replaces the body below; otherwise
        // the proxy reports unsupported and the normal code runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 40784, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = inflater.inflate(R.layout.preview_item_unknown_open_fail, container, false);
        initViews(view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40785, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
    }

    //初始化控件
    private void initViews(View view){
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 40786, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        icon = (ImageView) view.findViewById(R.id.unknown_img);
        nameView = (TextView) view.findViewById(R.id.unknown_name);
        sizeView = (TextView) view.findViewById(R.id.unknown_size);
        installStatusView = (TextView) view.findViewById(R.id.unknown_install_status);
        pathView = (TextView) view.findViewById(R.id.unknown_path);
        timeView = (TextView) view.findViewById(R.id.unknown_time);
        openButton = (TextView) view.findViewById(R.id.unknown_btn);
        openButton.setOnClickListener(this);
        fileItem = pendingData;
        // Runs after the click listener is set, so a null item still leaves a wired button, but
        // the activity is finished and filePath stays null.
        if(fileItem == null){
            getActivity().finish();
            return;
        }

        // The hasWarning flag is read as "already installed" for this screen.
        if (fileItem.hasWarning) {
            installStatusView.setText(R.string.apk_installed);
        } else {
            installStatusView.setText(R.string.apk_not_installed);
        }

        ImageLoader.loadApkIcon(getActivity(),icon,fileItem.filePath,fileItem.apkName);

        nameView.setText(fileItem.resolveTitle(getActivity()));
        long filesize = fileItem.size;
        // Zero or negative sizes leave the size text empty rather than showing a zero.
        if(filesize > 0) {
            // splitSize returns the number and the unit as two parts, which are joined with no
            // space between them.
            String[] split = StorageUtils.splitSizeParts(filesize);
            sizeView.setText(split[0] + split[1]);
        }


        filePath = fileItem.filePath;
        pathView.setText(filePath);
        timeView.setText(DateTimeUtils.formatDateLong(fileItem.modifiedTime));
        openButton.setText(R.string.install);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40787, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the install button is handled; other views passed in are ignored.
        if(v == openButton){
            if(!TextUtils.isEmpty(filePath)) {
                // From API 23 (M) the file goes through the generic opener; older versions call
                // the installer directly, and any exception it throws is dropped, so a failed
                // install does nothing visible.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    ApkInstaller.openFile(getActivity(),new File(filePath));
                } else {
                    try {
                        ApkInstaller.install(getActivity(), new File(filePath));
                    }catch (Exception e){
                    }
                }
            }
        }
    }
}
