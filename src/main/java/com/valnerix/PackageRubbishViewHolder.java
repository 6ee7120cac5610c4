package com.valnerix;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.glidemodel.ContextValidator;
import com.zenlenix.glidemodel.AppIconModel;
import com.zenlenix.utils.StorageUtils;
import com.bumptech.glide.Glide;
import com.ads.sdk.RemovableViewHolder;
import com.ads.sdk.CountProvider;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 应用垃圾清理子项
 */
public class PackageRubbishViewHolder extends RemovableViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ImageView iconView;
    private final TextView descView;

    private final Context context;
    private PackageItem item;

    public PackageRubbishViewHolder(Context context, View view) {
        super(view);
        this.context = context;
        descView = view.findViewById(R.id.third_desc);
        iconView = view.findViewById(R.id.third_pkg_image);
    }

    @Override
    public void bind(CountProvider data) {
        // Robust hot-patch hook: when a patch is installed it takes over the whole call and the
        // body below never runs.
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false,
                44756, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(data);
        if (data == null) return;
        // The cast assumes the adapter only routes PackageItem to this holder; any other
        // CountProvider throws ClassCastException.
        item = (PackageItem) data;

        // The context is checked before Glide.with, which must not be given a destroyed context.
        if (iconView != null && ContextValidator.isContextValid(context)) {
            Glide.with(context)
                    .load(new AppIconModel(item.packageName))
                    .dontAnimate()
                    .placeholder(com.dranetix.av.R.color.transparent)
                    .error(R.drawable.pic_default_package)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(iconView);

        }
        if (descView != null && !TextUtils.isEmpty(item.packageName)) {
            // If the package is not installed, the label comes back empty and the text starts with
            // the colon.
            String appName = getAppLabel(context, item.packageName);
            String appCacheDesc = appName + ":清理垃圾 【";
            String appCacheSize = StorageUtils.formatBytes(item.size);
            String desc = appCacheDesc + appCacheSize + "】";

            SpannableStringBuilder style = new SpannableStringBuilder(desc);
            // 清理大小加粗显示
            style.setSpan(new StyleSpan(Typeface.BOLD), appCacheDesc.length(), (appCacheDesc + appCacheSize).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descView.setText(style);
        }

    }

    /**
     * 获取应用名称
     */
    public static String getAppLabel(Context context, String packageName) {
        // Static hook, so the receiver is null and the static flag is true.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packageName}, null,
                changeQuickRedirect, true, 44755, new Class[]{Context.class, String.class},
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        PackageManager packageManager = context.getPackageManager();
        String label = "";
        try {
            // A missing package throws NameNotFoundException, which is swallowed so the method
            // returns "".
            ApplicationInfo info = packageManager.getApplicationInfo(packageName,                    PackageManager.GET_META_DATA);
            label = packageManager.getApplicationLabel(info).toString();

        } catch (Exception e) {
        }

        return label;
    }

}
