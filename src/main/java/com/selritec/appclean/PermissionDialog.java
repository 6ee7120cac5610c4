package com.selritec.appclean;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ads.sdk.DensityUtils;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.utils.DialogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.fennevel.master.R;
import com.talleren.lib.permission.PermissionCallback;
import com.talleren.lib.permission.ui.Permissions;

/**
 * 请求使用情况访问权限的弹出框
 */
public class PermissionDialog extends Dialog implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Activity activity;
    private PermissionCallback permissionHelper;

    public PermissionDialog(Context context, PermissionCallback permissionHelper) {
        super(context, R.style.dialog);
        // The context must be an Activity, because the cast throws otherwise. The permission
        // request below needs this Activity.
        activity = (Activity) context;
        this.permissionHelper = permissionHelper;
        initViews(context);
        initWindow(context);
    }

    private void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 44942, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;
        setCanceledOnTouchOutside(false);
        setContentView(com.miletix.filesgo.R.layout.dialog_usage_permission);
        findViewById(com.dranetix.av.R.id.iv_close).setOnClickListener(this);
        TextView tvTips = (TextView) findViewById(com.miletix.filesgo.R.id.tv_tips);
        String highLightText = context.getString(com.miletix.filesgo.R.string.tripled);
        // The highlight string is passed in as a format argument, so the formatted tips must
        // contain it for the span lookup below.
        String tips = context.getString(com.miletix.filesgo.R.string.usage_permission_tips, highLightText);
        SpannableStringBuilder builder = new SpannableStringBuilder(tips);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, com.miletix.filesgo.R.color.color_green_count));
        // The span covers the first occurrence of the highlight text. If the text were absent,
        // indexOf would give -1 and setSpan would reject the range. EXCLUSIVE_INCLUSIVE makes text
        // inserted right after the span take its color too.
        builder.setSpan(span, tips.indexOf(highLightText), tips.indexOf(highLightText) + highLightText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvTips.setText(builder);
        findViewById(com.miletix.filesgo.R.id.tv_start).setOnClickListener(this);
    }

    private void initWindow(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 44943, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = DensityUtils.dp2px(context, 292.0F);
        getWindow().setAttributes(params);

    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 44944, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        if (v.getId() == com.dranetix.av.R.id.iv_close) {
            DialogUtils.dismissDialogSafely(this);
        } else if (v.getId() == com.miletix.filesgo.R.id.tv_start) {
            // The request must run before dismissing, since dismiss() nulls permissionHelper.
            // "android:get_usage_stats" is the app-op name for usage access.
            Permissions.requestPermission(activity, permissionHelper, "android:get_usage_stats");
            DialogUtils.dismissDialogSafely(this);
            // The authorization event is reported only for the start button, after the request is
            // made. Closing the dialog reports nothing.
            StatsReporter.reportNameContainerSource("IntelligenceClear", "Authorization_Window", "");
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44945, new Class[0], Void.TYPE).isSupported)
            return;
        // Dropping the callback on dismiss means a closed dialog keeps no reference to it. Any
        // later request has to come from a new dialog.
        permissionHelper = null;
        super.dismiss();
    }
}
