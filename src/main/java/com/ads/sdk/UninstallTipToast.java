package com.ads.sdk;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.ToastUtils;
import com.dranetix.av.R;
import com.dranetix.av.lib.bean.AvInfo;

/**
 * Long toast at the top centre showing a tip that names an app, built in code rather than from a
 * layout.
 */
public class UninstallTipToast {

    private Context context;
    private Toast toast;
    private TipView tipView;

    public UninstallTipToast(Context context) {
        // With a null context nothing is created, so showTip must not be called on such an
        // instance. info must be non-null too.
        if (context != null) {
            // The view is built on the application context, so it holds no activity reference.
            this.context = context.getApplicationContext();
            createTipView();
            toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    public void showTip(AvInfo info) {
        if (tipView != null) {
            tipView.setAppName(info.appLabel);
        }
        // Replaces the default view from makeText on every call.
        toast.setView(tipView);
        ToastUtils.showToast(toast);
    }

    private void createTipView() {
        tipView = new TipView(context);
    }

    public class TipView extends FrameLayout {

        private final TextView appNameText;
        private final String tipTemplate;

        public TipView(Context context) {
            super(context);

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int screenHeight = metrics.heightPixels;
            // Top margin is 10% of the screen height. For 2000 px it is 200 px.
            int layoutMarginTop = (int) (screenHeight * 0.1f);

            RelativeLayout layout = new RelativeLayout(context);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, layoutMarginTop, 0, 0);
            layout.setLayoutParams(lp);
            layout.setBackgroundResource(R.drawable.shape_bg_blue_corner_2dp);
            layout.setAlpha(0.8f);

            int paddingH = DeviceUtils.dp2px(context, 24f);
            int paddingV = DeviceUtils.dp2px(context, 18f);
            layout.setPadding(paddingH, paddingV, paddingH, paddingV);

            appNameText = new TextView(context);
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            appNameText.setLayoutParams(lp1);
            tipTemplate = getContext().getString(R.string.string_av_uninstall_tips);

            appNameText.setTextColor(Color.WHITE);
            appNameText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            appNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            layout.addView(appNameText);

            addView(layout);
        }

        public void setAppName(String appName) {
            if (appNameText != null) {
                // The name fills the template's first placeholder wrapped in double quotes. For
                // example, Files becomes "Files". The default locale is used.
                appNameText.setText(String.format(tipTemplate, "\"" + appName + "\""));
            }
        }
    }
}
