package com.miletix.filesgo.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlenix.utils.AppStateUtils;
import com.ads.sdk.StatReporter;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.setting.SettingActivity;
import com.miletix.filesgo.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Bottom-sheet confirmation shown again over the privacy prompt. Any handled button click
 * dismisses it, and back is swallowed.
 */
public final class StayTipsDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private StayTipsActionListener listener;

    private final @NonNull
    Context context;

    public StayTipsDialog(@NonNull Context mContext) {
        super(mContext, R.style.main_permission_dialog);
        this.context = mContext;
        setContentView(R.layout.layout_stay_tips_dialog2);
        setCanceledOnTouchOutside(false);
        // Shared listener that consumes the back key, so the dialog cannot be backed out of.
        setOnKeyListener(com.miletix.filesgo.ui.main.dialog.BackKeyListener.INSTANCE);
        TextView button = (TextView) this.findViewById(R.id.btn_disagree);
        // The views are null-checked so a layout without one of the buttons still builds.
        if (button != null) {
            button.setOnClickListener((View.OnClickListener) this);
        }

        button = (TextView) this.findViewById(R.id.btn_agree);
        if (button != null) {
            button.setOnClickListener((View.OnClickListener) this);
        }

        this.applyPrivacyLinks();
        Window window = this.getWindow();
        if (window != null) {
            this.setCanceledOnTouchOutside(false);
            // Pins the window to the bottom edge.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams p = window.getAttributes();
            WindowManager m = window.getWindowManager();
            Display d = m.getDefaultDisplay();
            Point point = new Point();
            d.getSize(point);
            DimensionUtils.dpToPx(context, 43.0F);
            // Full display width in pixels, so the bottom sheet spans the screen.
            p.width = (point.x);
            window.setAttributes(p);
        }

    }

    /**
     * Returns the Context passed in the constructor, used to open links. It can differ from the
     * theme-wrapped getContext().
     */
    @NonNull
    public final Context getOwnerContext() {
        return this.context;
    }

    private final void applyPrivacyLinks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45495, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        SpannableString spannableValue = new SpannableString(this.context.getResources().getText(R.string.privacy_stay_tips_content));

        ClickableSpan privacySpan = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 45493, new
                        Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                SettingActivity.openWebPage(StayTipsDialog.this.getOwnerContext(), StayTipsDialog.this.getContext().getString(R.string.policy_url));
                StatReporter.reportText("Privacy", "PrivicayAlertConfirm", null);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 45494, new
                        Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                    return;
                }
                ds.setColor(Color.parseColor("#4C84FF"));
                ds.setUnderlineText(false);
            }

        };

        ClickableSpan agreementSpan = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 45503, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                SettingActivity.openWebPage(StayTipsDialog.this.getOwnerContext(), StayTipsDialog.this.getContext().getString(R.string.agreement_url));
                StatReporter.reportText("UserAgreement", "PrivicayAlertConfirm", null);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false,
                        45504, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                    return;
                }
                ds.setColor(Color.parseColor("#4C84FF"));
                ds.setUnderlineText(false);
            }
        };

        // Fixed character offsets into privacy_stay_tips_content: 24–30 is the privacy link and
        // 31–37 the agreement link. Editing that string or translating it moves the links. An end
        // past the text length makes setSpan throw.
        spannableValue.setSpan(privacySpan, 24, 30, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableValue.setSpan(agreementSpan, 31, 37, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        TextView contentView = (TextView) this.findViewById(R.id.tv_tips_content);
        if (contentView != null) {
            contentView.setText((CharSequence) spannableValue);
        }

        contentView = (TextView) this.findViewById(R.id.tv_tips_content);
        // Needed for the spans to receive clicks. Unlike the setText above, this call is not
        // null-checked.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45496, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Showing a dialog for a finished or destroyed activity would fail, so show() is skipped
        // and no event is reported in that case.
        boolean isAlive = AppStateUtils.isActivityAlive(this.context);
        if (isAlive) {
            super.show();
            StatsReporter.reportTypeSourceEvent("PrivacyAlertConfirm", "", "", "");
            return;
        }

    }

    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45497, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // dismiss() can throw when the window is already detached. Any throwable is swallowed so
        // callers need not guard it.
        try {
            super.dismiss();
        } catch (Throwable e) {
        }
    }

    public final void setListener(@Nullable StayTipsActionListener listener) {
        this.listener = listener;
    }

    public void onClick(@Nullable View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 45498, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        Integer viewId = v != null ? v.getId() : null;
        // The exit button is the btn_disagree that the constructor wires.
        int targetId = R.id.btn_disagree;
        boolean isExit = viewId != null && viewId == targetId;
        if (!isExit) {
            targetId = R.id.btn_agree;
            if (viewId != null && viewId == targetId) {
                StayTipsActionListener agreeListener = this.listener;
                if (agreeListener != null) {
                    agreeListener.onAgreeClick();
                }
                StatReporter.reportText("PrivacyAlertConfirmAgree", "Privacy", null);
            }
        } else {
            StayTipsActionListener exitListener = this.listener;
            if (exitListener != null) {
                exitListener.onExitClick();
            }

            StatReporter.reportText("PrivacyAlertConfirmExit", "Privacy", null);
        }

        // Every click routed here closes the dialog after the listener runs, even when the id
        // matched nothing.
        this.dismiss();
    }

    static public interface StayTipsActionListener {
        void onExitClick();

        void onAgreeClick();
    }

}
