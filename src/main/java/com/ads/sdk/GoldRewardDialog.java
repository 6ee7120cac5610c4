package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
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

/**
 * 显示一个临时对话框，通知用户他们获得了金币奖励。
 * 对话框会在几秒钟后自动消失。
 */
public class GoldRewardDialog extends Dialog implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * new Handler() binds to the Looper of the thread running the constructor, so the dialog has
     * to be built on a thread that has one, normally the main thread.
     */
    private Handler handler = new Handler();

    public GoldRewardDialog(Context context, int gold) {
        super(context);
        showGoldNumber(context, gold);
        setupWindow(context);
    }

    private void showGoldNumber(Context context, int gold) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(gold)}, this, changeQuickRedirect, false, 44364, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setContentView(View.inflate(context, R.layout.dialog_get_gold, null));

        setCanceledOnTouchOutside(false);

        String fullText = context.getString(R.string.get_gold_number, String.valueOf(gold));
        SpannableStringBuilder spannableText = new SpannableStringBuilder(fullText);
        // Only the digits of gold are coloured. For example, gold 120 colours the three characters
        // starting where "120" first appears in the text.
        int goldStartIndex = fullText.indexOf(String.valueOf(gold));
        int goldEndIndex = goldStartIndex + String.valueOf(gold).length();
        int color = ContextCompat.getColor(context, R.color.color_FF521E);
        spannableText.setSpan(new ForegroundColorSpan(color), goldStartIndex, goldEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ((TextView) findViewById(R.id.tv_tips)).setText(spannableText);

        // The dialog posts itself as the Runnable, so run() dismisses it 3000 ms after the content
        // is set up, whether or not it was ever shown.
        handler.postDelayed(this, 3000);
    }

    private void setupWindow(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 44365, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Window window = getWindow();
        if (window == null) return;

        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.DialogAnimations);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // The window is 156dp wide and centred.
        layoutParams.width = DeviceUtils.dp2px(context, 156.0F);
        // Set dim amount to 0 to avoid darkening the background.
        layoutParams.dimAmount = 0f;
        window.setAttributes(layoutParams);
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44366, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.dismiss();
        // Drops the pending auto-dismiss so run() does not fire after a manual dismiss. The
        // handler is then set to null.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44367, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DialogUtils.dismissDialogSafely(this);
    }
}
