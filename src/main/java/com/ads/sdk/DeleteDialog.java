package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.utils.AppStateUtils;
import com.zenlenix.utils.DialogUtils;
import com.dranetix.av.R;
import com.dranetix.av.lib.bean.AvInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Locale;

/**
 * Asks whether to remove a detected malware item, showing its icon, threat type and name.
 */
public class DeleteDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private TextView descView;
    private ImageView imageView;
    private TextView leftButton;
    private Listener listener;
    private TextView nameView;
    private TextView rightButton;
    private TextView typeView;
    private PackageIconLoader imageLoader;
    private IconBytesProvider displayOptions;
    private String tipFormat;
    private AvInfo avInfo;
    private MalwareItem pendingItem;

    public DeleteDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        setContentView(R.layout.dialog_layout_av_delete);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31917, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        imageView = findViewById(R.id.av_delete_alert_img);
        leftButton = findViewById(R.id.av_delete_btn_left);
        rightButton = findViewById(R.id.av_delete_btn_right);
        typeView = findViewById(R.id.av_delete_alert_type);
        nameView = findViewById(R.id.av_delete_alert_name);
        descView = findViewById(R.id.av_delete_alert_desc);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        imageLoader = PackageIconLoader.getInstance(getContext());
        displayOptions = new PackageIconProvider();
        // The tip format is read once here. It must hold one %s placeholder for the quoted name.
        tipFormat = getContext().getString(R.string.string_av_uninstall_tips);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * item must not be null. Its appInfo may be null, which leaves the icon, type and name unset.
     * This method also shows the dialog.
     */
    public void setItem(MalwareItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 31918, new Class[]{MalwareItem.class}, Void.TYPE).isSupported) {
            return;
        }
        pendingItem = item;
        avInfo = item.appInfo;
        loadImage();
        updateType();
        updateTip();
        updateName();
        DialogUtils.showDialogSafely(this);
    }

    private void loadImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31919, new Class[0], Void.TYPE).isSupported) {
            return;
        } else if (imageLoader != null && avInfo != null && imageView != null) {
            imageLoader.loadIcon(imageView, avInfo.packageName, displayOptions);
        }
    }

    private void updateName() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31920, new Class[0], Void.TYPE).isSupported) {
            return;
        } else if (nameView != null) {
            nameView.setText(getDisplayName());
        }
    }

    /**
     * Prefers the app label. Otherwise it uses the part of filePath after the last '/':
     * "/sdcard/x.apk" gives "x.apk", and a path with no '/' is returned whole. The result may be
     * null.
     */
    private CharSequence getDisplayName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31921, new Class[0], CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        String displayName = null;
        if (avInfo != null) {
            if (!TextUtils.isEmpty(avInfo.appLabel)) {
                displayName = avInfo.appLabel;
            } else if (!TextUtils.isEmpty(avInfo.filePath)) {
                try {
                    displayName = avInfo.filePath.substring(avInfo.filePath.lastIndexOf("/") + 1);
                } catch (Exception e) {
                }
            }
        }
        return displayName;
    }

    private void updateType() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31922, new Class[0], Void.TYPE).isSupported) {
            return;
        } else if (typeView != null && avInfo != null) {
            // Only the leading segment of virusName picks the type name, which is localized for
            // the current language.
            String result = String.format(Locale.US, getContext().getResources().getString(R.string.string_av_rtp_contains_virus), new Object[]{ScanUtils.getVirusTypeName(getContext(), ScanUtils.getLeadingSegment(avInfo.virusName), LocaleUtils.getLanguage2())});
            typeView.setText(result);
        }
    }

    private void updateTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31923, new Class[0], Void.TYPE).isSupported) {
            return;
        } else if (descView != null) {
            // A null display name is concatenated as the text "null" inside the quotes.
            descView.setText(String.format(tipFormat, new Object[]{"\"" + getDisplayName() + "\""}));
        }
    }

    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31924, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.av_delete_btn_left) {
            // The left button only closes the dialog. The right one hands the item to the listener
            // and leaves closing to it.
            DialogUtils.dismissDialogSafely(this);
        } else if (viewId == R.id.av_delete_btn_right && listener != null) {
            listener.onConfirm(pendingItem);
        }
    }

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31925, new Class[0], Void.TYPE).isSupported) {
            return;
        } else if (AppStateUtils.isActivityAlive(context)) {
            super.show();
        }
    }

    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31926, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Dismissing after the window is detached can throw, so any failure is swallowed.
        try {
            super.dismiss();
        } catch (Throwable th) {
        }
    }

    public interface Listener {
        void onConfirm(MalwareItem malwareItem);
    }
}
