package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.norvolix.core.ui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * dialog holds the last dialog built by showDialog. Callers return that field, so each new build
 * replaces it.
 */
public final class CoinAwardDialogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    RewardDoubleDialog dialog;

    public final RewardDoubleDialog createDialog(Context context, int awardNumber, RewardDialogType dialogType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, Integer.valueOf(awardNumber), dialogType}, this, changeQuickRedirect, false, 10123, new Class[]{Context.class, Integer.TYPE, RewardDialogType.class}, RewardDoubleDialog.class);
        // Default button text "开心收下" and no multiple text.
        return proxy.isSupported ? (RewardDoubleDialog) proxy.result : createDialogWithTexts(context, awardNumber, "开心收下", "", dialogType);
    }

    public final RewardDoubleDialog createDialogWithTexts(Context context, int awardNumber, CharSequence continueText, CharSequence multiple, RewardDialogType dialogType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, Integer.valueOf(awardNumber), continueText, multiple, dialogType}, this, changeQuickRedirect, false, 10124, new Class[]{Context.class, Integer.TYPE, CharSequence.class, CharSequence.class, RewardDialogType.class}, RewardDoubleDialog.class);
        if (proxy.isSupported) {
            return (RewardDoubleDialog) proxy.result;
        }
        CharSequence title = context.getString(R.string.ares_dialog_common_title);
        // The coin line for awardNumber is drawn all red at 1.5x size.
        CharSequence detail = String.format(context.getString(R.string.ares_red_packet_sign_glod), Integer.valueOf(awardNumber));
        SpannableString tempDetail = new SpannableString(detail);
        ForegroundColorSpan colorSpans = new ForegroundColorSpan(Color.RED);
        RelativeSizeSpan sizeSpans = new RelativeSizeSpan(1.5f);
        tempDetail.setSpan(colorSpans, 0, detail.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tempDetail.setSpan(sizeSpans, 0, detail.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        RewardDoubleDialog.Builder builder = new RewardDoubleDialog.Builder(context, title, dialogType);
        builder.detail = tempDetail;
        builder.continueText = continueText;
        builder.multiple = multiple;
        builder.imageResId = R.drawable.ares_icon_multiple_2;
        showDialog(context, builder);
        return dialog;
    }

    final void showDialog(Context context, RewardDoubleDialog.Builder builder) {
        if (PatchProxy.proxy(new Object[]{context, builder}, this, changeQuickRedirect, false, 10125, new Class[]{Context.class, RewardDoubleDialog.Builder.class}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog is always built and stored, even when it is not shown. Callers therefore
        // still get a non-null dialog.
        this.dialog = builder.build();
        if (!isContextUnusable(context)) {
            this.dialog.show();
        }
    }

    // A dialog can only be shown on an Activity that is still alive.
    private static boolean isContextUnusable(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10126, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Application and service contexts have no window token, so showing a dialog there throws
        // BadTokenException.
        if (!(context instanceof Activity)) {
            return true;
        }
        Activity activity = (Activity) context;
        // Activity.isDestroyed exists only from API 17. Older versions fall back to isFinishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return activity.isDestroyed();
        }
        return activity.isFinishing();
    }
}
