package com.miletix.filesgo.stepad;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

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
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ads.sdk.RemovableViewHolder;
import com.ads.sdk.CountProvider;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class StepAdViewHolder extends RemovableViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TextView descView;
    private final ImageView iconView;
    private final Context context;
    private StepAdItem item;

    public static String getAppName(Context context, String pcakgeName) {
        // Returns "" rather than throwing when the package is not installed or the lookup fails,
        // so callers can always concatenate the result.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, pcakgeName}, null, changeQuickRedirect, true, 44026, new Class[]{Context.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(pcakgeName, PackageManager.GET_META_DATA);
            return pm.getApplicationLabel(info).toString();
        } catch (Exception e) {
            return "";
        }
    }

    public StepAdViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        descView = itemView.findViewById(R.id.third_desc);
        iconView = itemView.findViewById(R.id.third_pkg_image);
    }

    @Override
    public void bind(CountProvider item) {
        // When a hot patch claims this method the patched body replaces everything below,
        // including super.bind.
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 44027, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(item);
        if (item == null)
            return;
        // The cast assumes this holder is only bound to StepAdItem instances; any other
        // CountProvider throws ClassCastException here.
        this.item = (StepAdItem) item;
        // Glide.with fails on a destroyed activity context, so the icon load is skipped when the
        // context is no longer valid.
        if (iconView != null && ContextValidator.isContextValid(context)) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(new AppIconModel(this.item.packageName))
                    .centerCrop())
                    .placeholder(R.color.transparent))
                    .error(R.drawable.pic_default_package))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(iconView);
        }
        // With an empty package name neither the label nor the count is shown, and the previous
        // text stays in a recycled view.
        if (descView != null && !TextUtils.isEmpty(this.item.packageName)) {
            String app_name = getAppName(context, this.item.packageName);
            String count = this.item.count + "次】";
            // Example: app "Foo" with count 5 gives "Foo: 拦截广告【5次】".
            String desc = app_name + ": 拦截广告【" + count;
            SpannableStringBuilder style = new SpannableStringBuilder(desc);
            // The bold span starts right after the opening bracket and ends before the closing
            // one, so it covers the count and "次"; for "Foo: 拦截广告【5次】" that is "5次".
            style.setSpan(new StyleSpan(Typeface.BOLD), app_name.length() + ": 拦截广告【".length(), desc.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descView.setText(style);
        }

    }

}
