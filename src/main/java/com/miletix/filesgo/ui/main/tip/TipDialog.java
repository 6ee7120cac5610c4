package com.miletix.filesgo.ui.main.tip;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlenix.utils.AppStateUtils;
import com.miletix.filesgo.R;

import java.util.Locale;

/**
 * Confirm dialog whose right button can stay locked behind a countdown; it is built only through
 * Builder and shows nothing unless its activity is alive.
 */
public class TipDialog extends Dialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener,
        View.OnClickListener {
    private final Context context;

    private ImageView iconView;
    private TextView titleView;
    private TextView descView;

    private TextView leftButton;
    private LinearLayout rightButtonLayout;
    private TextView rightButtonText;
    private TextView timerView;

    private Listener listener;
    private boolean needTimer;
    private long delayMillis;
    private long intervalMillis;
    private CountDownTimer timer;

    private TipDialog(Context context) {
        super(context, R.style.dialog);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.layout_tip_confirm_dialog);
        this.context = context;
        initViews();
    }

    private void initViews() {
        findViewById(R.id.iv_close).setOnClickListener(this);
        iconView = findViewById(R.id.iv_icon);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);

        leftButton = findViewById(R.id.tv_left_btn);
        rightButtonLayout = findViewById(R.id.ll_right_btn);
        rightButtonText = findViewById(R.id.tv_right_text);
        timerView = findViewById(R.id.tv_right_time);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    private void setDescription(CharSequence description) {
        if (TextUtils.isEmpty(description)) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setVisibility(View.VISIBLE);
            descView.setText(description);
        }
    }

    private void setLeftButtonText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            leftButton.setText(text);
        }
    }

    private void setRightButtonText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            rightButtonText.setText(text);
        }
    }

    /**
     * The value is stored as milliseconds despite the parameter name, so Builder callers must pass
     * milliseconds.
     */
    private void setDelay(int seconds) {
        delayMillis = seconds;
    }

    public void prepareTimer() {
        // Zero or negative delay falls back to three seconds.
        if (delayMillis <= 0) delayMillis = 3000;
        intervalMillis = 100;

        // Right button is disabled until onFinish re-enables it.
        rightButtonLayout.setBackgroundResource(R.drawable.dialog_btn_delete_disabled);
        rightButtonLayout.setClickable(false);
        final String timerText = context.getString(R.string.wa_clean_dialog_timer_text);

        timer = new CountDownTimer(delayMillis, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors, so one is added to show the ceiling: 2500 ms left shows
                // 3, 100 ms left shows 1.
                int second = (int) (millisUntilFinished / 1000);
                String remainTimeText = String.format(Locale.US, timerText, second + 1);
                timerView.setText(remainTimeText);
            }

            @Override
            public void onFinish() {
                timerView.setVisibility(View.GONE);
                rightButtonLayout.setBackgroundResource(R.drawable.selector_default_solid_btn);
                rightButtonLayout.setClickable(true);
            }
        };
    }

    /**
     * Does nothing unless prepareTimer ran first.
     */
    public void startTimer() {
        if (timerView != null && timer != null) {
            timerView.setVisibility(View.VISIBLE);
            timer.start();
        }
    }

    /**
     * All click, show and dismiss callbacks are wired here, so a dialog built without this call
     * would ignore its buttons.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
        leftButton.setOnClickListener(this);
        rightButtonLayout.setOnClickListener(this);
        this.setOnDismissListener(this);
        this.setOnShowListener(this);
    }

    private void setAutoStart(boolean autoStart) {
        needTimer = autoStart;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every button dismisses before notifying, so onDismissed fires ahead of the specific
        // click callback.
        if (id == R.id.ll_right_btn) {
            dismiss();
            if (listener != null) listener.onRightClick();
        } else if (id == R.id.tv_left_btn) {
            dismiss();
            if (listener != null) listener.onLeftClick();
        } else if (id == R.id.iv_close) {
            dismiss();
            if (listener != null) listener.onCloseClick();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) listener.onDismissed();
    }

    /**
     * The countdown starts only after the window is shown, so the delay is measured from when the
     * user can see it.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        if (needTimer) {
            prepareTimer();
            startTimer();
        }
    }

    @Override
    public void show() {
        // Showing a dialog for a finished activity would throw, so the call is silently skipped.
        if (AppStateUtils.isActivityAlive(context)) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Dismiss can throw once the window is detached; any failure is swallowed so button
        // handlers always reach the listener.
        try {
            super.dismiss();
        } catch (Throwable e) {
            // ignored
        }
    }

    public interface Listener {
        void onRightClick();

        void onLeftClick();

        void onCloseClick();

        void onDismissed();
    }

    /**
     * Title, autoStart and delay have no setters here, so build always passes their defaults: null
     * title hides the title view, and no timer runs.
     */
    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence description;

        private CharSequence leftButtonText;
        private CharSequence rightButtonText;
        private Listener listener;
        private boolean autoStart;
        private int delay;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        public Builder setLeftButtonText(CharSequence leftButtonText) {
            this.leftButtonText = leftButtonText;
            return this;
        }

        public Builder setRightButtonText(CharSequence rightButtonText) {
            this.rightButtonText = rightButtonText;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public TipDialog build() {
            TipDialog dialog = new TipDialog(context);
            dialog.setTitle(title);
            dialog.setDescription(description);

            dialog.setLeftButtonText(leftButtonText);
            dialog.setRightButtonText(rightButtonText);

            dialog.setListener(listener);
            dialog.setAutoStart(autoStart);
            dialog.setDelay(delay);
            return dialog;
        }
    }

}
