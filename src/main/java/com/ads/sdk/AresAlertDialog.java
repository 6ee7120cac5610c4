package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norvolix.core.ui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Dialog with a title, an optional icon and description, and either a left/right button pair or
 * one full-width button.
 */
public final class AresAlertDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ActionCallback rightListener;
    private View stubView;
    private final CharSequence desc;
    private final boolean centerDesc;
    private TextView rightButton;
    private TextView descView;
    private final CharSequence leftText;
    private final DismissCallback leftListener;
    private TextView leftButton;
    private final CharSequence title;
    private final CharSequence rightText;
    private TextView titleView;
    private ImageView titleIcon;
    private final boolean showIcon;
    private TextView singleRowButton;
    private View rightLayout;

    private AresAlertDialog(AlertDialogBuilder builder) {
        super(builder.context, R.style.AresFullScreenDialogStyle);
        this.title = builder.title;
        this.desc = builder.desc;
        this.leftText = builder.leftText;
        this.rightText = builder.rightText;
        this.leftListener = builder.leftListener;
        this.rightListener = builder.rightListener;
        this.centerDesc = builder.centerDesc;
        this.showIcon = builder.showIcon;
        // Back presses and outside touches dismiss it without calling either listener. Listeners
        // run only from button clicks.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * The byte argument is ignored. This overload only gives the builder a non-private
     * constructor.
     */
    AresAlertDialog(AlertDialogBuilder alertDialogBuilder, byte b) {
        this(alertDialogBuilder);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10121, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Window features must be requested before content is set, so this runs before
        // super.onCreate and setContentView. requestFeature after content throws.
        Window window = getWindow();
        if (window != null) {
            // 1 is FEATURE_NO_TITLE. The transparent background lets only the layout draw.
            window.requestFeature(1);
            window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), android.R.color.transparent));
            int heightPixels;
            if (getWindow() != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                heightPixels = metrics.heightPixels;
            } else {
                heightPixels = 0;
            }
            // Full width, screen height minus 48dp
            int height = heightPixels - getContext().getResources().getDimensionPixelSize(R.dimen.ares_dimen_48dp);
            // -1 is MATCH_PARENT. A 1920 px screen minus 48dp at density 3 (144 px) gives 1776 px.
            // A result of exactly 0 falls back to full height.
            window.setLayout(-1, height == 0 ? -1 : height);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // No dimming behind the dialog.
            layoutParams.dimAmount = 0.0f;
            window.setAttributes(layoutParams);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ares_common_no_ad_dialog);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.titleIcon = (ImageView) findViewById(R.id.iv_title);
        this.stubView = findViewById(R.id.view_stub);
        this.descView = (TextView) findViewById(R.id.tv_desc);
        this.leftButton = (TextView) findViewById(R.id.tv_left);
        this.rightButton = (TextView) findViewById(R.id.tv_right);
        this.rightLayout = findViewById(R.id.ll_right);
        this.singleRowButton = (TextView) findViewById(R.id.tv_single_row);
        this.singleRowButton.setOnClickListener(this);
        this.leftButton.setOnClickListener(this);
        // The right click is taken on the ll_right container, not on tv_right itself.
        this.rightLayout.setOnClickListener(this);
        this.titleView.setText(this.title);
        if (this.showIcon) {
            // The stub view follows the icon's visibility.
            this.titleIcon.setVisibility(View.VISIBLE);
            this.stubView.setVisibility(View.VISIBLE);
        } else {
            this.titleIcon.setVisibility(View.GONE);
            this.stubView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.desc)) {
            this.descView.setText(this.desc);
            this.descView.setVisibility(View.VISIBLE);
            if (this.centerDesc) {
                // When centerDesc is false, the layout's own gravity stays.
                this.descView.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        } else {
            this.descView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.leftText)) {
            this.leftButton.setText(this.leftText);
            this.leftButton.setVisibility(View.VISIBLE);
        } else {
            this.leftButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.rightText)) {
            this.rightButton.setText(this.rightText);
            this.rightLayout.setVisibility(View.VISIBLE);
            // With a right button, the single-row button keeps its layout visibility.
            return;
        }
        // Without a right button, the left text moves to the single full-width button
        this.singleRowButton.setText(this.leftText);
        this.singleRowButton.setVisibility(View.VISIBLE);
        this.leftButton.setVisibility(View.GONE);
        this.rightLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10122, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both branches dismiss before calling back. Null listeners are allowed and then only
        // dismiss.
        if (v.getId() == R.id.tv_left || v.getId() == R.id.tv_single_row) {
            dismiss();
            if (this.leftListener != null) {
                this.leftListener.onLeftClick();
            }
        } else if (v.getId() == R.id.ll_right) {
            dismiss();
            if (this.rightListener != null) {
                this.rightListener.onRightClick();
            }
        }
    }

    public interface ActionCallback {
        void onRightClick();
    }

    public interface DismissCallback {
        void onLeftClick();
    }

    /**
     * context, title, desc and leftText are fixed at construction. Set rightText, the listeners,
     * centerDesc and showIcon before build(). Each build() returns a new dialog that copies these
     * values, so later field changes do not reach it.
     */
    public static final class AlertDialogBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean centerDesc;
        final CharSequence desc;
        final Context context;
        public DismissCallback leftListener;
        final CharSequence leftText;
        public CharSequence rightText;
        public ActionCallback rightListener;
        public boolean showIcon;
        final CharSequence title;

        public AlertDialogBuilder(Context context2, CharSequence title2, CharSequence desc2, CharSequence leftText2) {
            this.context = context2;
            this.title = title2;
            this.desc = desc2;
            this.leftText = leftText2;
        }

        public final AresAlertDialog build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10131, new Class[0], AresAlertDialog.class);
            return proxy.isSupported ? (AresAlertDialog) proxy.result : new AresAlertDialog(this, (byte) 0);
        }
    }
}
