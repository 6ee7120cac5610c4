package com.miletix.filesgo.ui.preview.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenlenix.utils.PathUtil;
import com.zenlenix.utils.StorageUtils;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.ads.sdk.DateFormatUtils;
import com.ads.sdk.FileTypeUtils;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.ApkInstaller;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.preview.EmptyHolder;
import com.talleren.lib.preview.PreviewView;

import java.io.File;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Document preview through PreviewView. If parsing fails, or an EmptyHolder arrives on the
 * event bus, a fallback panel with file details and an open button is shown.
 */
public class PreviewDocFragment extends Fragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private JunkItem pendingData;

    private String filePath;
    private JunkItem fileItem;

    private PreviewView previewView;
    private ImageView iconView;
    private TextView titleView;
    private View bottomBlankView;

    public void setPendingData(JunkItem object){
        this.pendingData = object;
    }

    private ImageView fallbackIcon;
    private TextView fallbackName, fallbackSize, fallbackInstallStatus, fallbackPath, fallbackTime;
    private TextView fallbackButton;
    private LinearLayout failView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 40746, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = inflater.inflate(R.layout.preview_item_zip_file_layout, container, false);
        initViews(view);
        // Registered after initViews so the views exist before an error event can arrive. This is
        // undone in onDestroy, not onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40747, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
    }

    //初始化控件
    private void initViews(View view){
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 40748, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        iconView = (ImageView) view.findViewById(R.id.zip_file_img);
        titleView = (TextView) view.findViewById(R.id.zip_file_title);
        previewView = (PreviewView) view.findViewById(R.id.zip_item_pv);

        fallbackIcon = view.findViewById(R.id.unknown_img);
        failView = view.findViewById(R.id.fail_view);
        fallbackName = view.findViewById(R.id.unknown_name);
        fallbackSize = view.findViewById(R.id.unknown_size);
        fallbackTime = view.findViewById(R.id.unknown_time);
        fallbackInstallStatus = view.findViewById(R.id.unknown_install_status);
        fallbackPath = view.findViewById(R.id.unknown_path);
        fallbackButton = view.findViewById(R.id.unknown_btn);
        fallbackInstallStatus.setVisibility(View.GONE);
        fallbackButton.setOnClickListener(this);
        failView.setVisibility(View.GONE);

        // With a null item the activity is finished, but the bus
        // registration in onCreateView still happens.
        fileItem = pendingData;
        if(fileItem == null){
            getActivity().finish();
            return;
        }

        previewView.setFailParseFileCallback(new PreviewView.FailParseFileCallback(){
            @Override
            public void onFailParse() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40754, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // This fills the same fields as fileShowError. Both failure paths must be kept in
                // step when either changes.
                if(fileItem != null) {
                    final String extension = PathUtil.getExtension(fileItem.filePath);
                    fallbackIcon.setImageResource(getIconResource(extension));
                    fallbackName.setText(fileItem.title);
                    String size = StorageUtils.formatBytes(fileItem.size);
                    fallbackSize.setText(size);
                    fallbackTime.setText(String.format(Locale.US, getActivity().getResources().getString(R.string.modified), DateFormatUtils.formatDate(fileItem.modifiedTime)));
                    fallbackPath.setText(getActivity().getResources().getString(R.string.string_path) + " :" + fileItem.filePath);
                }
                failView.setVisibility(View.VISIBLE);
            }
        });

        // The icon, title, split line and bottom spacer belong to the shared zip layout and are
        // hidden for documents.
        iconView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);

        bottomBlankView = view.findViewById(R.id.bottom_blank_view);
        view.findViewById(R.id.split_view).setVisibility(View.GONE);
        bottomBlankView.setVisibility(View.GONE);

        // The fail callback is set before the path is given, so a parse failure raised during
        // setFilePath still reaches it.
        previewView.setFilePath(fileItem.filePath);
        filePath = fileItem.filePath;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40749, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty path, when the item was missing, makes the button do nothing.
        if(!TextUtils.isEmpty(filePath) && v == fallbackButton){
            ApkInstaller.openFile(getActivity(),new File(filePath));
        }
    }

    /**
     * The parameter receives an extension, not a full path. The PDF, Word, Excel, PowerPoint and
     * text checks run first, and anything else gets the zip icon only if it is an archive, else
     * the unknown icon.
     */
    private int getIconResource(String filePath){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 40750, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (FileTypeUtils.isPdf(filePath)) {
            return R.drawable.ic_default_pdf;
        } else if (FileTypeUtils.isDoc(filePath)) {
            return R.drawable.ic_default_doc;
        } else if (FileTypeUtils.isExcel(filePath)) {
            return R.drawable.ic_default_exl;
        } else if (FileTypeUtils.isPpt(filePath)) {
            return R.drawable.ic_default_ppt;
        } else if (FileTypeUtils.isTxt(filePath)) {
            return R.drawable.ic_default_txt;
        } else {
            String postfix = FileTypeUtils.getPostfix(filePath);
            // An empty postfix skips the archive test and falls to the unknown icon.
            if(!TextUtils.isEmpty(postfix) && FileTypeUtils.isArchive(postfix)){
                return R.drawable.ic_default_zip;
            }else{
                return R.drawable.ic_default_unknown;
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40751, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreateView. Skipping it would leave
        // the fragment subscribed after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the posting thread by default, so the event must be posted on the main thread
     * for these view updates to be valid.
     */
    @Subscribe
    public void fileShowError(EmptyHolder bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 40752, new Class[]{EmptyHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // failView stays null only when the proxy above took over initViews, so this path relies
        // on initViews having run normally.
        if(fileItem != null) {
            final String extension = PathUtil.getExtension(fileItem.filePath);
            fallbackIcon.setImageResource(getIconResource(extension));
            fallbackName.setText(fileItem.title);
            String size = StorageUtils.formatBytes(fileItem.size);
            fallbackSize.setText(size);
            fallbackTime.setText(String.format(Locale.US, getActivity().getResources().getString(R.string.modified), DateFormatUtils.formatDate(fileItem.modifiedTime)));
            fallbackPath.setText(getActivity().getResources().getString(R.string.string_path) + " :" + fileItem.filePath);
        }
        failView.setVisibility(View.VISIBLE);
    }
}
