package com.miletix.filesgo.ui.report;

import com.ads.sdk.PropertyUtils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlenix.utils.AppStateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ads.sdk.AppContext;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A centred prompt that links to the year report. It cannot be closed by Back or by touching
 * outside, only by its own buttons.
 */
public class ReportTipDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private TextView reportButton;
    private View bgView;
    private ImageView closeButton;
    private RelativeLayout animLayout;
    private ImageView iconView;
    private boolean forced = false;

    public ReportTipDialog(Context context, boolean forced) {
        super(context, R.style.dialog_dim);

        this.context = context;
        // The forced flag is stored but not read by any code in this class.
        this.forced = forced;
        View dialogView = View.inflate(getContext(), R.layout.dialog_report_tip, null);
        bindViews(dialogView);
        setContentView(dialogView);
        applyWindowLayout();
        // Back and outside taps are disabled, so the close icon and the report button are the only
        // ways out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void bindViews(View dialogView) {
        if (PatchProxy.proxy(new Object[]{dialogView}, this, changeQuickRedirect, false, 40910, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.bgView = dialogView.findViewById(R.id.v_bg);
        this.animLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_anim);
        this.iconView = (ImageView) dialogView.findViewById(R.id.iv_icon);
        this.closeButton = (ImageView) dialogView.findViewById(R.id.dialog_close);
        this.closeButton.setOnClickListener(this);
        this.reportButton = (TextView) dialogView.findViewById(R.id.tv_report);
        this.reportButton.setOnClickListener(this);
        // An icon URL from report_config.prop overrides the bundled drawable. While it loads the
        // view is transparent, and the bundled icon serves as the fallback.
        String imageUrl = PropertyUtils.getStringOrDefault("report_config.prop", "tip_url", "");
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(AppContext.getAppContext()).load(imageUrl).placeholder(R.color.transparent).error(R.drawable.dialog_report_tip_icon).into(this.iconView);
        } else {
            this.iconView.setImageResource(R.drawable.dialog_report_tip_icon);
        }
    }

    private void applyWindowLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40911, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Gravity 17 is Gravity.CENTER, and the full-window size lets bgView cover the screen for
        // its fade.
        params.gravity = 17;
        params.width = -1;
        params.height = -1;
        window.setAttributes(params);
    }

    /**
     * The content animation and the background fade run together. Dismiss is tied only to the 300
     * ms background fade ending, not to the content animation.
     */
    private void playExitAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40912, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AnimationSet outAnim = (AnimationSet) AnimationUtils.loadAnimation(this.context, R.anim.dialog_report_tip_out);
        this.animLayout.startAnimation(outAnim);
        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
        aa.setDuration(300);
        aa.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 40930, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                ReportTipDialog.this.dismiss();
            }
        });
        this.bgView.startAnimation(aa);
    }

    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40913, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id != R.id.dialog_close) {
            if (id == R.id.tv_report) {
                // Opens the report screen and then closes this prompt. The close icon, by
                // contrast, animates out first.
                YearReportActivity.launch(this.context);
                dismiss();
                StatsReporter.reportNameContainerSource("Dialog", "Annual_Report_Entrance", "");
            }
        } else {
            playExitAnimation();
        }
    }

    /**
     * Showing a dialog for a finished activity throws a window error. The alive check skips that
     * case, and anything else thrown is only logged.
     */
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40914, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (AppStateUtils.isActivityAlive(this.context)) {
                super.show();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Dismiss checks the same alive state, so a dialog whose activity is gone is left as is rather
     * than dismissed.
     */
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40915, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (AppStateUtils.isActivityAlive(this.context)) {
                super.dismiss();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
