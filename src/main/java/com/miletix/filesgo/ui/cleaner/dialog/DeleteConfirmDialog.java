package com.miletix.filesgo.ui.cleaner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlenix.utils.AppStateUtils;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

/**
 * Confirmation dialog for deleting. It can optionally lock the confirm button behind a 2-second
 * countdown before it can be pressed.
 */
public class DeleteConfirmDialog extends Dialog implements DialogInterface.OnDismissListener,
        DialogInterface.OnShowListener, View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private DeleteConfirmListener listener;
    private TextView contentText;
    private TextView descText;
    private TextView leftButton;
    private LinearLayout rightButtonLayout;
    private TextView rightButtonText;
    private TextView timerText;
    private long timerDuration;
    private long timerInterval;

    private boolean timerEnabled;
    private int enabledButtonBackground;
    private int disabledButtonBackground;

    private ImageView iconView;

    private CountDownTimer countDownTimer;

    public ImageView getIconView() {
        return iconView;
    }

    public void setIconResource(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 42149, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.iconView != null) {
            this.iconView.setImageResource(resId);
            this.iconView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The caller supplies the layout. It must contain every id looked up in initViews, or the text
     * setters below will throw.
     */
    public DeleteConfirmDialog(Context context, String contentText, String descText,
                               String leftButtonText, String rightButtonText, int resId) {
        super(context, R.style.dialog);
        // The content must be set before initViews, because findViewById on the dialog only works
        // once the layout is inflated.
        setContentView(resId);
        this.context = context;
        initViews();
        setContentText(contentText);
        setDescText(descText);
        setLeftButtonText(leftButtonText);
        setRightButtonText(rightButtonText);
    }

    public DeleteConfirmDialog(Context context, String contentText, String descText,
                               String leftButtonText, String rightButtonText) {
        super(context, R.style.dialog);
        setContentView(R.layout.layout_delete_confirm_dialog);
        this.context = context;
        initViews();
        setContentText(contentText);
        setDescText(descText);
        setLeftButtonText(leftButtonText);
        setRightButtonText(rightButtonText);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42150, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        findViewById(R.id.iv_close).setOnClickListener(this);
        iconView = findViewById(R.id.iv_icon);
        contentText = findViewById(R.id.app_clean_confirm_dialog_content_text);
        descText = findViewById(R.id.app_clean_confirm_dialog_desc);
        leftButton = findViewById(R.id.app_clean_confirm_dialog_left_btn_text);
        rightButtonLayout = findViewById(R.id.app_clean_confirm_dialog_right_btn_layout);
        rightButtonText = findViewById(R.id.app_clean_confirm_dialog_right_btn_text);
        timerText = findViewById(R.id.app_clean_confirm_dialog_right_timer);

        // The disabled and enabled backgrounds are fixed here and swapped by the countdown.
        disabledButtonBackground = R.drawable.dialog_btn_delete_disabled;
        enabledButtonBackground = R.drawable.selector_default_solid_btn;
    }

    /**
     * 隐藏左侧按钮
     */
    public void hideLeftButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42151, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (leftButton != null) {
            leftButton.setVisibility(View.INVISIBLE);
        }
    }

    public void setContentText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 42152, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        contentText.setText(text);
    }

    public void setDescText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 42153, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        descText.setText(text);
    }

    public void setLeftButtonText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 42154, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        leftButton.setText(text);
    }

    public void setRightButtonText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 42155, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        rightButtonText.setText(text);
    }

    public void prepareCountDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42156, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The timer runs for 2000 ms and ticks every 100 ms.
        this.timerDuration = 2000L;
        this.timerInterval = 100L;

        rightButtonLayout.setBackgroundResource(disabledButtonBackground);
        // The button is disabled first so it cannot confirm before onFinish runs.
        rightButtonLayout.setClickable(false);

        final String timerFormat = context.getString(R.string.wa_clean_dialog_timer_text);
        this.countDownTimer = new CountDownTimer(timerDuration, timerInterval) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 42168, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Whole seconds left are rounded up for display. For example, 1500 ms shows 2, 900
                // ms shows 1, and a tick at 2000 ms would show 3.
                int seconds = (int) (millisUntilFinished / 1000L);
                String text = String.format(Locale.US, timerFormat, seconds + 1);
                timerText.setText(text);
            }

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42169, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                timerText.setVisibility(View.GONE);
                rightButtonLayout.setBackgroundResource(enabledButtonBackground);
                rightButtonLayout.setClickable(true);
            }
        };
    }

    public void startCountDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42157, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing unless prepareCountDown has created the timer.
        if (timerText != null && countDownTimer != null) {
            timerText.setVisibility(View.VISIBLE);
            countDownTimer.start();
        }
    }

    /**
     * Buttons, dismiss and show callbacks are only wired up here. Without calling this, no button
     * responds and the countdown never starts.
     */
    public void setListener(DeleteConfirmListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 42158, new Class[]{DeleteConfirmListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.listener = listener;
        leftButton.setOnClickListener(this);
        rightButtonLayout.setOnClickListener(this);
        setOnDismissListener(this);
        setOnShowListener(this);
    }

    public boolean isTimerEnabled() {
        return timerEnabled;
    }

    /**
     * Must be set before show, because onShow reads the flag then.
     */
    public void setTimerEnabled(boolean timerEnabled) {
        this.timerEnabled = timerEnabled;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42159, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.app_clean_confirm_dialog_right_btn_layout:
                if (listener != null) listener.onConfirm();
                break;
            case R.id.app_clean_confirm_dialog_left_btn_text:
                if (listener != null) listener.onCancel();
                break;

            // The close icon reports as a cancel, the same as the left button.
            case R.id.iv_close:
                if (listener != null) listener.onCancel();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 42160, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fires on every dismiss, including after confirm or cancel, so onDismissed follows
        // onConfirm or onCancel.
        if (listener != null) listener.onDismissed();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 42161, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each showing builds a new timer, so showing again restarts the full 2-second lock.
        if (isTimerEnabled()) {
            prepareCountDown();
            startCountDown();
        }
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42162, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Showing on a dead or finishing activity is skipped and no error is raised.
        if (AppStateUtils.isActivityAlive(context)) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42163, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Dismiss errors, for example from a window that is already gone, are ignored.
        try {
            super.dismiss();
        } catch (Throwable e) {
        }

    }

    public interface DeleteConfirmListener {
        void onConfirm();

        void onCancel();

        void onDismissed();
    }
}
