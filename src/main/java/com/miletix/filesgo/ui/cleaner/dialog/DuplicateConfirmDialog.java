package com.miletix.filesgo.ui.cleaner.dialog;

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
import com.zenlenix.utils.PathUtil;
import com.bumptech.glide.Glide;
import com.ads.sdk.ExtensionSets;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.FileThumbnailLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

/**
 * Confirmation dialog for deleting a duplicate file. It can show a thumbnail of the file and can
 * hold the confirm button behind a 2-second countdown.
 */
public class DuplicateConfirmDialog extends Dialog implements DialogInterface.OnDismissListener,
        DialogInterface.OnShowListener, View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private DuplicateConfirmListener listener;
    private TextView contentText;
    private TextView descText;
    private TextView leftButton;
    private LinearLayout rightButtonLayout;
    private TextView rightButtonText;
    private TextView timerText;
    private long timerDuration;
    private long timerInterval;
    private boolean timerEnabled;
    private CountDownTimer countDownTimer;

    private ImageView iconView;

    public void setIconResource(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 42132, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.iconView != null) {
            this.iconView.setImageResource(resId);
            this.iconView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Skips loading when the view or context is missing or the path is empty. Images and videos
     * load through Glide at a square 36-unit size; other files use the thumbnail loader.
     */
    public void loadIcon(Context context, String filePath) {
        if (PatchProxy.proxy(new Object[]{context, filePath}, this, changeQuickRedirect, false, 42133, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.iconView != null && context != null && !TextUtils.isEmpty(filePath)) {
            final String extension = ExtensionSets.normalizeExtension(PathUtil.getExtension(filePath));
            int dimension = context.getResources().getDimensionPixelSize(R.dimen.qb_px_36);
            if (ExtensionSets.isImage(extension) || ExtensionSets.isVideo(extension)) {
                // Glide is bound to the dialog's own context, not the context argument, which is
                // only used for the null check and the dimension lookup.
                Glide.with(this.context)
                        .load(filePath)
                        .override(dimension, dimension)
                        .into(this.iconView);
            } else {
                FileThumbnailLoader.loadFileThumbnail(this.context, iconView, filePath, null, dimension);
                // Only the thumbnail branch forces the icon visible. The Glide branch relies on
                // the view's existing visibility.
                iconView.setVisibility(View.VISIBLE);
            }
        }
    }

    public DuplicateConfirmDialog(Context context, String contentText, String descText,
                                  String leftButtonText, String rightButtonText) {
        super(context, R.style.dialog);
        // The layout is fixed and must contain every id used in initViews.
        setContentView(R.layout.layout_delete_duplicate_confirm_dialog);
        this.context = context;
        initViews();
        setContentText(contentText);
        setDescText(descText);
        setLeftButtonText(leftButtonText);
        setRightButtonText(rightButtonText);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42134, new Class[0], Void.TYPE).isSupported) {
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
    }

    public void setContentText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 42135, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        contentText.setText(text);
    }

    public void setDescText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 42136, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        descText.setText(text);
    }

    public void setLeftButtonText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 42137, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        leftButton.setText(text);
    }

    public void setRightButtonText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 42138, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        rightButtonText.setText(text);
    }

    public void prepareCountDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42139, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The timer runs for 2000 ms and ticks every 100 ms. The confirm button stays unclickable
        // until onFinish.
        this.timerDuration = 2000L;
        this.timerInterval = 100L;

        rightButtonLayout.setBackgroundResource(R.drawable.dialog_btn_delete_disabled);
        rightButtonLayout.setClickable(false);

        final String timerFormat = context.getString(R.string.wa_clean_dialog_timer_text);
        this.countDownTimer = new CountDownTimer(timerDuration, timerInterval) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 42147, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The remaining time is shown rounded up. For example, 1999 ms shows 2 and 999 ms
                // shows 1.
                int seconds = (int) (millisUntilFinished / 1000L);
                String text = String.format(Locale.US, timerFormat, seconds + 1);
                timerText.setText(text);
            }

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42148, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                timerText.setVisibility(View.GONE);
                rightButtonLayout.setBackgroundResource(R.drawable.selector_default_solid_btn);
                rightButtonLayout.setClickable(true);
            }
        };
    }

    public void startCountDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42140, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Has no effect until prepareCountDown has created the timer.
        if (timerText != null && countDownTimer != null) {
            timerText.setVisibility(View.VISIBLE);
            countDownTimer.start();
        }
    }

    /**
     * Clicks and the show and dismiss callbacks are attached only here. The countdown therefore
     * depends on calling this before show.
     */
    public void setListener(DuplicateConfirmListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 42141, new Class[]{DuplicateConfirmListener.class}, Void.TYPE).isSupported) {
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
     * Read in onShow, so it has to be set before the dialog is shown.
     */
    public void setTimerEnabled(boolean timerEnabled) {
        this.timerEnabled = timerEnabled;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42142, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.app_clean_confirm_dialog_right_btn_layout:
                if (listener != null) listener.onConfirm();
                break;
            case R.id.app_clean_confirm_dialog_left_btn_text:
                if (listener != null) listener.onCancel();
                break;

            // The close icon counts as a cancel.
            case R.id.iv_close:
                if (listener != null) listener.onCancel();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 42143, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        // Called on every dismiss, after any confirm or cancel callback.
        if (listener != null) listener.onDismissed();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 42144, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each showing makes a new timer, so showing again repeats the 2-second lock.
        if (isTimerEnabled()) {
            prepareCountDown();
            startCountDown();
        }
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42145, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does not show when the hosting activity is no longer alive.
        if (AppStateUtils.isActivityAlive(context)) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42146, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Throwables from dismissing are swallowed so a stale window does not crash the app.
        try {
            super.dismiss();
        } catch (Throwable e) {
        }

    }

    public interface DuplicateConfirmListener {
        void onConfirm();

        void onCancel();

        void onDismissed();
    }
}
