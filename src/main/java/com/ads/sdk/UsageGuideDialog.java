package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenlenix.utils.AppStateUtils;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.view.RippledTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

public class UsageGuideDialog extends Dialog implements View.OnClickListener {

    private final Context context;

    private TextView guideText1, guideText2, titleText;

    private FrameLayout closeButton;

    private RippledTextView enterButton;

    private boolean confirmed;

    private UsageGuideListener listener;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The context is kept because show() checks it is still a live activity before attaching a
     * window.
     */
    public UsageGuideDialog(Context context) {
        super(context, com.fennevel.master.R.style.dialog);
        this.context = context;
        initViews();
    }

    /**
     * 初始化视图组件
     */
    private void initViews() {
        // When a hot-patch redirect is installed and reports the call as handled, the patched body
        // replaces everything below; this guard pattern recurs in every proxied method here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41448, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setContentView(R.layout.dialog_usage_uninstall);
        guideText1 = findViewById(R.id.usage_guide_dialog_tv1);
        guideText2 = findViewById(R.id.usage_guide_dialog_tv2);
        titleText = findViewById(R.id.usage_guide_dialog_title);
        closeButton = findViewById(R.id.usage_guide_dialog_close);
        enterButton = findViewById(R.id.usage_guide_dialog_btnenter);

        // Locale.US keeps the format substitution independent of the device locale; the
        // app-manager name is inserted into the permission prompt.
        String formatted = String.format(Locale.US, context.getString(com.dranetix.av.R.string.need_your_permissions_to_work),
                context.getString(R.string.string_app_manager));
        titleText.setText(formatted);

        enterButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // The ripple starts at construction, not on show, so it runs until dismiss stops it.
        enterButton.startRipple();
        // Tapping outside does not cancel; the dialog closes only through code, such as a listener
        // reacting to close or confirm.
        setCanceledOnTouchOutside(false);
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    /**
     * 显示使用情况弹窗内容
     */
    public void showUsageTexts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41449, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both show*Texts variants set confirmed to true; nothing in this class resets it, so once
        // true it stays true for this instance.
        confirmed = true;
        titleText.setText(context.getResources().getString(R.string.access_usage_unused_allow));
        guideText1.setText(context.getResources().getString(R.string.last_usedtime_dialog));
        guideText2.setText(context.getResources().getString(R.string.date_and_cache_size_dialog));
        // Only the third guide row is hidden here; rows one and two stay visible with the usage
        // texts.
        findViewById(R.id.usage_guide_dialog_ll3).setVisibility(View.GONE);
    }

    /**
     * 设置标题并隐藏全部说明行
     */
    public void showCheckTexts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41450, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        confirmed = true;
        titleText.setText(context.getResources().getString(R.string.d16));
        // All three guide rows are hidden, leaving only the title and the buttons.
        findViewById(R.id.usage_guide_dialog_ll1).setVisibility(View.GONE);
        findViewById(R.id.usage_guide_dialog_ll2).setVisibility(View.GONE);
        findViewById(R.id.usage_guide_dialog_ll3).setVisibility(View.GONE);
    }

    /**
     * 处理点击事件
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41451, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clicks do not dismiss the dialog by themselves; without a listener both buttons do
        // nothing.
        if (v.getId() == R.id.usage_guide_dialog_close && listener != null) {
            listener.onClose();
        }
        if (v.getId() == R.id.usage_guide_dialog_btnenter && listener != null) {
            listener.onConfirm();
        }
    }

    /**
     * 显示弹窗并设置布局参数
     */
    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41452, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Showing on a finishing or destroyed activity would fail to attach a window, so the call
        // is silently skipped.
        if (AppStateUtils.isActivityAlive(context)) {
            super.show();
            // Window attributes are applied after super.show() so the bottom gravity and
            // full-width, wrap-height layout take effect on the live window.
            Window window = getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    /**
     * 关闭弹窗
     */
    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41453, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Dismiss errors, such as a window already detached, are swallowed; if super.dismiss
        // throws, the ripple is not stopped.
        try {
            super.dismiss();
            if (enterButton != null) {
                enterButton.stopRipple();
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * 设置弹窗监听器
     * @param listener 监听器实例
     */
    public void setListener(UsageGuideListener listener) {
        this.listener = listener;
    }

    /**
     * 使用情况监听器
     */
    public interface UsageGuideListener {
        void onConfirm();

        void onClose();
    }
}
