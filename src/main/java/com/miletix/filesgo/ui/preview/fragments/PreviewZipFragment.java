package com.miletix.filesgo.ui.preview.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ads.sdk.CountProvider;
import com.ads.sdk.DateDisplayUtils;
import com.zenlenix.utils.StorageUtils;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.ApkInstaller;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.talleren.lib.preview.PreviewView;

import java.io.File;
import java.util.Locale;

/**
 * Shows an archive file through PreviewView, with the same fallback info panel used when parsing
 * fails. The item must be set through setItem before the view is created.
 */
public class PreviewZipFragment extends Fragment implements View.OnClickListener {

    private ImageView iconView;
    private TextView titleView;
    private PreviewView previewView;
    private TextView nameView;
    private TextView sizeView;
    private View bottomBlankView;
    private LinearLayout failView;

    private ImageView fallbackIconView;
    private TextView fallbackNameView;
    private TextView fallbackSizeView;
    private TextView fallbackInstallStatusView;
    private TextView fallbackPathView;
    private TextView fallbackTimeView;
    private TextView fallbackButtonView;

    private CountProvider item;
    private JunkItem fileInfo;
    private String filePath;

    public static ChangeQuickRedirect changeQuickRedirect;

    public void setItem(CountProvider item) {
        this.item = item;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When a patch handles the call, its view is returned and bindViews is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 40761, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            View v = inflater.inflate(R.layout.preview_item_zip_file_layout, container, false);
            bindViews(v);
            return v;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40762, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
    }

    private void bindViews(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40763, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        iconView = v.findViewById(R.id.zip_file_img);
        titleView = v.findViewById(R.id.zip_file_title);
        previewView = v.findViewById(R.id.zip_item_pv);
        nameView = v.findViewById(R.id.zip_file_name);
        sizeView = v.findViewById(R.id.zip_file_size);
        bottomBlankView = v.findViewById(R.id.bottom_blank_view);
        // The blank view stays visible so the archive content is not hidden under overlay controls
        // at the bottom.
        bottomBlankView.setVisibility(View.VISIBLE);

        failView = v.findViewById(R.id.fail_view);
        fallbackIconView = v.findViewById(R.id.unknown_img);
        fallbackNameView = v.findViewById(R.id.unknown_name);
        fallbackSizeView = v.findViewById(R.id.unknown_size);
        fallbackTimeView = v.findViewById(R.id.unknown_time);
        fallbackInstallStatusView = v.findViewById(R.id.unknown_install_status);
        fallbackPathView = v.findViewById(R.id.unknown_path);
        fallbackButtonView = v.findViewById(R.id.unknown_btn);
        fallbackInstallStatusView.setVisibility(View.GONE);
        fallbackButtonView.setOnClickListener(this);
        // The fail panel starts hidden and is shown only by the parse-failure callback.
        failView.setVisibility(View.GONE);

        // The item must be a JunkItem or this cast throws; when it is null the activity is
        // finished and no preview is set up.
        fileInfo = (JunkItem) this.item;
        if (fileInfo == null) {
            getActivity().finish();
            return;
        }
        // The callback is registered before setFilePath, so a failure reported while setting the
        // path is still caught.
        previewView.setFailParseFileCallback(new PreviewView.FailParseFileCallback() {

            @Override
            public void onFailParse() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40783, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (fileInfo != null) {
                    fallbackIconView.setImageResource(R.drawable.ic_default_zip);
                    fallbackNameView.setText(fileInfo.title);
                    String fileSize = StorageUtils.formatBytes(fileInfo.size);
                    fallbackSizeView.setText(fileSize);
                    fallbackTimeView.setText(String.format(Locale.US, getActivity().getResources().getString(R.string.modified), DateDisplayUtils.formatDate(fileInfo.modifiedTime)));
                    fallbackPathView.setText(getActivity().getResources().getString(R.string.string_path) + " :" + fileInfo.filePath);
                }
                // Shown whether or not fileInfo is present, unlike the field updates above.
                failView.setVisibility(View.VISIBLE);
            }
        });
        this.filePath = fileInfo.filePath;
        previewView.setFilePath(fileInfo.filePath);
        sizeView.setText(StorageUtils.formatBytes(fileInfo.size));
        nameView.setText(fileInfo.title);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 40764, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Also covers a tap arriving before bindViews set the path, or after it returned early on
        // a null item.
        if (TextUtils.isEmpty(this.filePath)) {
            return;
        }
        // The view reference is compared rather than its id; the fallback button is the only view
        // that registers this listener.
        if (view == fallbackButtonView) {
            ApkInstaller.openFile(getActivity(), new File(this.filePath));
        }
    }
}
