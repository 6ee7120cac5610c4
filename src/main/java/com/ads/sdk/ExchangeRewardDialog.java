package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenlenix.utils.DeviceUtils;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.DialogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ExchangeRewardDialog extends Dialog implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 创建兑换失败样式的弹窗
     *
     * @param context 上下文
     * @param amount  兑换数量
     * @return 配置好的弹窗实例
     */
    public static ExchangeRewardDialog create(Context context, String amount) {
        // If a Robust patch is installed for this method, the patched result is returned instead
        // of running the body below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, amount}, null, changeQuickRedirect, true, 44353, new Class[]{Context.class, String.class}, ExchangeRewardDialog.class);
        if (result.isSupported) {
            return (ExchangeRewardDialog) result.result;
        }
        return new ExchangeRewardDialog(context, false, amount);
    }

    /**
     * 创建兑换成功样式的弹窗
     *
     * @param context 上下文
     * @param amount  兑换数量
     * @return 配置好的弹窗实例
     */
    public static ExchangeRewardDialog createError(Context context, String amount) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, amount}, null, changeQuickRedirect, true, 44354, new Class[]{Context.class, String.class}, ExchangeRewardDialog.class);
        if (result.isSupported) {
            return (ExchangeRewardDialog) result.result;
        }
        return new ExchangeRewardDialog(context, true, amount);
    }

    /**
     * Both factories end here. The content is inflated and wired before the window size and
     * animation are applied.
     */
    private ExchangeRewardDialog(Context context, boolean isError, String amount) {
        super(context);
        setupContent(context, isError, amount);
        setupWindow(context);
    }

    private void setupContent(Context context, boolean isError, String amount) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(isError ? (byte) 1 : (byte) 0), amount}, this, changeQuickRedirect, false, 44355, new Class[]{Context.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // These stats events are sent every time a dialog is built, not when it is shown. The type
        // flag is "1" when isError is true and "0" otherwise.
        StatsReporter.reportNameContainerSource("VipWindow", "Free_Vip", "");
        StatsReporter.reportNameContainerFromSource("Free_Vip", "VipWindow", isError ? "1" : "0");
        // When isError is true this picks dialog_exchange_reward, otherwise
        // dialog_exchange_reward_error. The tip string chosen below follows the same flag.
        int layoutId = isError ? R.layout.dialog_exchange_reward : R.layout.dialog_exchange_reward_error;
        setContentView(View.inflate(context, layoutId, null));
        setCanceledOnTouchOutside(false);

        // The close icon is looked up by an id from another R class and may be missing from the
        // inflated layout, hence the null check. tv_button is expected in both layouts.
        View closeButton = findViewById(com.dranetix.av.R.id.iv_close);
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        findViewById(R.id.tv_button).setOnClickListener(this);

        if (isError) {
            String errorMessage = context.getString(R.string.exchange_reward, amount);
            ((TextView) findViewById(R.id.tv_tips)).setText(errorMessage);
        } else {
            String fullText = context.getString(R.string.exchange_reward_error, amount);
            SpannableStringBuilder spannableText = new SpannableStringBuilder(fullText);
            // The colour span starts at the first occurrence of amount and runs to the end of the
            // text. Any words after the number are therefore coloured too.
            int startIndex = fullText.indexOf(amount);
            int color = ContextCompat.getColor(context, R.color.color_FF521E);
            spannableText.setSpan(new ForegroundColorSpan(color), startIndex, fullText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ((TextView) findViewById(R.id.tv_tips)).setText(spannableText);
        }
    }

    private void setupWindow(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 44356, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setWindowAnimations(R.style.DialogAnimations);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.CENTER;
        // The window is fixed at 292dp wide and centred. Its height follows the layout.
        params.width = DeviceUtils.dp2px(context, 292.0F);
        dialogWindow.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 44357, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every registered view, the close icon and the button alike, only dismisses the dialog.
        DialogUtils.dismissDialogSafely(this);
    }
}
