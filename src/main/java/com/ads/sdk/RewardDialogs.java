package com.ads.sdk;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.norvolix.core.ui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Locale;

/**
 * Enum singleton, so every static builder shares one CoinAwardDialogHelper. Its dialog field holds only
 * the dialog built most recently, which is why the builders read it straight after showDialog.
 */
public enum RewardDialogs {
    INSTANCE;
    public static ChangeQuickRedirect changeQuickRedirect;
    private CoinAwardDialogHelper helper = new CoinAwardDialogHelper();

    public static RewardDoubleDialog buildPlainDialog(Context context, int amount) {
        // When a Robust patch is installed for a method, isSupported is true and the patched
        // result is returned instead of running the body. Every method in these files follows this
        // pattern.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, Integer.valueOf(amount)}, null, changeQuickRedirect, true, 10096, new Class[]{Context.class, Integer.TYPE}, RewardDoubleDialog.class);
        return proxy.isSupported ? (RewardDoubleDialog) proxy.result : INSTANCE.helper.createDialog(context, amount, null);
    }

    public static RewardDoubleDialog buildNativeDialog(Context context, int amount, RewardDialogType dialogType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, Integer.valueOf(amount), dialogType}, null, changeQuickRedirect, true, 10095, new Class[]{Context.class, Integer.TYPE, RewardDialogType.class}, RewardDoubleDialog.class);
        return proxy.isSupported ? (RewardDoubleDialog) proxy.result : INSTANCE.helper.createDialog(context, amount, dialogType);
    }

    public static RewardDoubleDialog buildThreeDialog(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10094, new Class[]{Context.class}, RewardDoubleDialog.class);
        if (proxy.isSupported) {
            return (RewardDoubleDialog) proxy.result;
        }
        RewardDialogs spin = INSTANCE;
        // setSpan below colours from character 2 to the end. It throws if this localized string is
        // shorter than 2 characters.
        CharSequence title = context.getString(R.string.ares_red_packet_reward_three_user);
        SpannableString tempTitle = new SpannableString(title);
        // -65536 is opaque red. 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        ForegroundColorSpan colorSpans = new ForegroundColorSpan(-65536);
        tempTitle.setSpan(colorSpans, 2, title.length(), 33);
        RewardDoubleDialog.Builder builder = new RewardDoubleDialog.Builder(context, tempTitle, RewardDialogType.LUCKY_REWARD_DIALOG_NATIVE);
        builder.detail = context.getString(R.string.ares_task_dialog_sub_title);
        builder.multiple = context.getString(R.string.ares_task_dialog_more_reward);
        builder.imageResId = R.drawable.ares_icon_multiple_3;
        // The dialog is returned even when the context could not show it.
        spin.helper.showDialog(context, builder);
        return spin.helper.dialog;
    }

    public static RewardDoubleDialog buildTripleDialog(Context context, int amount) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, Integer.valueOf(amount)}, null, changeQuickRedirect, true, 10093, new Class[]{Context.class, Integer.TYPE}, RewardDoubleDialog.class);
        if (proxy.isSupported) {
            return (RewardDoubleDialog) proxy.result;
        }
        RewardDialogs spin = INSTANCE;
        // Integer division: an amount of 100 shows 33 x3, so the shown product can be up to 2
        // below amount.
        String sub = String.format(Locale.getDefault(), "已使用3倍卡: %d金币x3", Integer.valueOf(amount / 3));
        RewardDialogType dialogType = RewardDialogType.LUCKY_REWARD_DIALOG_NATIVE;
        CharSequence title = String.format(context.getString(R.string.ares_watch_video_money_earn), Integer.valueOf(amount));
        SpannableString tempTitle = new SpannableString(title);
        ForegroundColorSpan colorSpans = new ForegroundColorSpan(-65536);
        // The size span doubles only amount's digits. If the resource text no longer puts the
        // amount at index 4, the wrong characters grow or setSpan throws past the end.
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(2.0f);
        tempTitle.setSpan(colorSpans, 0, title.length(), 33);
        // Enlarge the amount, which starts at index 4 of the formatted text
        tempTitle.setSpan(sizeSpan, 4, String.valueOf(amount).length() + 4, 18);
        RewardDoubleDialog.Builder builder = new RewardDoubleDialog.Builder(context, tempTitle, dialogType);
        builder.detail = sub;
        builder.continueText = "继续抽奖";
        builder.multiple = "";
        spin.helper.showDialog(context, builder);
        return spin.helper.dialog;
    }

    public static RewardDoubleDialog buildMultipleDialog(Context context, int amount) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, Integer.valueOf(amount)}, null, changeQuickRedirect, true, 10092, new Class[]{Context.class, Integer.TYPE}, RewardDoubleDialog.class);
        // Differs from buildLuckyDialog only in showing the multiple-reward text.
        return proxy.isSupported ? (RewardDoubleDialog) proxy.result : INSTANCE.helper.createDialogWithTexts(context, amount, "继续抽奖", context.getString(R.string.ares_task_dialog_multiple_reward), RewardDialogType.LUCKY_REWARD_DIALOG_NATIVE);
    }

    public static RewardDoubleDialog buildLuckyDialog(Context context, int amount) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, Integer.valueOf(amount)}, null, changeQuickRedirect, true, 10091, new Class[]{Context.class, Integer.TYPE}, RewardDoubleDialog.class);
        return proxy.isSupported ? (RewardDoubleDialog) proxy.result : INSTANCE.helper.createDialogWithTexts(context, amount, "继续抽奖", "", RewardDialogType.LUCKY_REWARD_DIALOG_NATIVE);
    }

    public static RewardDoubleDialog buildSignDialog(Context context, int days, int gold) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, Integer.valueOf(days), Integer.valueOf(gold)}, null, changeQuickRedirect, true, 10089, new Class[]{Context.class, Integer.TYPE, Integer.TYPE}, RewardDoubleDialog.class);
        if (proxy.isSupported) {
            return (RewardDoubleDialog) proxy.result;
        }
        RewardDialogs spin = INSTANCE;
        // The title stays plain. Only the gold line is red and 1.5x size.
        String title = String.format(context.getString(R.string.ares_red_packet_sign_days_user), Integer.valueOf(days));
        CharSequence detail = String.format(context.getString(R.string.ares_red_packet_sign_glod), Integer.valueOf(gold));
        SpannableString tempDetail = new SpannableString(detail);
        ForegroundColorSpan colorSpans = new ForegroundColorSpan(-65536);
        RelativeSizeSpan sizeSpans = new RelativeSizeSpan(1.5f);
        tempDetail.setSpan(colorSpans, 0, detail.length(), 33);
        // 18 is SPAN_INCLUSIVE_INCLUSIVE.
        tempDetail.setSpan(sizeSpans, 0, detail.length(), 18);
        RewardDoubleDialog.Builder builder = new RewardDoubleDialog.Builder(context, title, RewardDialogType.SIGN_REWARD_DIALOG_NATIVE);
        builder.detail = tempDetail;
        builder.multiple = context.getString(R.string.ares_task_dialog_double_reward);
        builder.imageResId = R.drawable.ares_icon_multiple_2;
        spin.helper.showDialog(context, builder);
        return spin.helper.dialog;
    }

    public static RewardDoubleDialog buildDoubleDialog(Context context, int amount) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, Integer.valueOf(amount)}, null, changeQuickRedirect, true, 10090, new Class[]{Context.class, Integer.TYPE}, RewardDoubleDialog.class);
        // Shows twice the given amount, so 50 becomes 100.
        return proxy.isSupported ? (RewardDoubleDialog) proxy.result : INSTANCE.helper.createDialog(context, amount * 2, RewardDialogType.SIGN_REWARD_DOUBLE_DIALOG_NATIVE);
    }
}
