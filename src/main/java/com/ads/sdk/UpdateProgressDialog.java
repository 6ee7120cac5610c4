package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenlenix.utils.AppStateUtils;
import com.zenlenix.utils.ProgressTimer;
import com.dranetix.av.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Locale;

/**
 * Shows database-update progress, animated by a ProgressTimer that starts on show.
 */
public class UpdateProgressDialog extends Dialog implements DialogInterface.OnCancelListener,
        DialogInterface.OnDismissListener, View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView actionButton;
    private final Context context;
    private boolean isScaled;
    private ProgressBar progressBar;
    private Listener listener;
    private TextView statusView;
    private TextView titleView;

    private ProgressTimer updateTimer;

    public UpdateProgressDialog(Context context, String title) {
        super(context, R.style.dialog);
        this.context = context;
        setContentView(R.layout.layout_antivirus_dialog_update_progress);
        // Views must be bound before startTimer, because the timer's callbacks read progressBar.
        initViews();
        startTimer();
        setTitleText(title);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31826, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleView = findViewById(R.id.update_progress_dialog_title);
        statusView = findViewById(R.id.update_progress_dialog_status);
        actionButton = findViewById(R.id.update_progress_dialog_btn);
        progressBar = findViewById(R.id.update_progress_dialog_progress_bar);
        setOnDismissListener(this);
        setOnCancelListener(this);
    }

    private void startTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31827, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updateTimer = new ProgressTimer();
        // Each animateTo call moves the bar over about 300 time units of the timer instead of
        // jumping straight to the target.
        updateTimer.setDuration(300);
        updateTimer.setListener(new ProgressTimer.Listener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onUpdate(long progress) {
                if (PatchProxy.proxy(new Object[]{Long.valueOf(progress)}, this, changeQuickRedirect, false, 32022, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                } else if (UpdateProgressDialog.this.progressBar != null && UpdateProgressDialog.this.listener != null) {
                    // Tick values are already in bar units, scaled where needed, so they are
                    // written without scaling again.
                    UpdateProgressDialog.this.setProgress((int) progress, false);
                    UpdateProgressDialog.this.listener.onTick(progress);
                }
            }

            @Override
            public void onEnd(long progress) {
                if (PatchProxy.proxy(new Object[]{Long.valueOf(progress)}, this, changeQuickRedirect, false, 32023, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                } else if (progress == ((long) UpdateProgressDialog.this.getMaxProgress()) && UpdateProgressDialog.this.listener != null) {
                    UpdateProgressDialog.this.listener.onFinish();
                }
            }

            public void onCancel() {
            }
        });
    }

    public void setTitleText(CharSequence title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 31828, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        } else if (this.titleView != null) {
            this.titleView.setText(title);
        }
    }

    public void setListener(Listener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 31829, new Class[]{Listener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The action button gets its click handler only here, so it does nothing until a listener
        // is set.
        this.listener = listener;
        if (this.actionButton != null) {
            this.actionButton.setOnClickListener(this);
        }
    }

    public void setMaxProgress(int max) {
        boolean needsScaling = true;
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(max)}, this, changeQuickRedirect, false, 31830, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A maximum below 100 is multiplied by 100 so the animation has enough steps. For example,
        // max 50 becomes a bar maximum of 5000, while max 100 stays at 100.
        if (max >= 100) {
            needsScaling = false;
        }
        this.isScaled = needsScaling;
        if (this.progressBar != null) {
            this.progressBar.setMax(this.isScaled ? max * 100 : max);
        }
    }

    public int getMaxProgress() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31831, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (this.progressBar != null) {
            return this.progressBar.getMax();
        }
        // -1 means there is no bar.
        return -1;
    }

    public void setStatusProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(progress)}, this, changeQuickRedirect, false, 31832, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else if (this.statusView != null) {
            // The status string is formatted with the raw percentage, and "%" is appended after
            // it. For example, 42 gives the format result followed by "42%".
            String progressPercent = String.format(Locale.US, this.context.getString(R.string.av_dialog_updating_db_status), new Object[]{Integer.valueOf(progress)}) + "%";
            this.statusView.setText(progressPercent);
        }
    }

    /**
     * With useTimer, progress is in caller units and is scaled like the maximum (30 becomes 3000
     * when scaled). Without it, the value is written to the bar unchanged.
     */
    public void setProgress(int progress, boolean useTimer) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(progress), new Byte(useTimer ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31833, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        } else if (useTimer) {
            if (this.updateTimer != null) {
                this.updateTimer.animateTo((long) (this.isScaled ? progress * 100 : progress));
            }
        } else if (this.progressBar != null) {
            this.progressBar.setProgress(progress);
        }
    }

    private void resetProgress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31835, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setProgress(0, false);
        setStatusProgress(0);
    }

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31836, new Class[0], Void.TYPE).isSupported) {
            return;
        } else if (AppStateUtils.isActivityAlive(this.context)) {
            // Progress is reset after super.show() and before the timer starts, so a reused dialog
            // starts again from zero.
            super.show();
            resetProgress();
            if (this.updateTimer != null) {
                this.updateTimer.start();
            }
        }
    }

    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 31837, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        } else if (this.listener != null) {
            this.listener.onClose();
        }
    }

    /**
     * Both cancel and dismiss report onClose, so one close may notify the listener twice.
     */
    public void onCancel(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 31838, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        } else if (this.listener != null) {
            this.listener.onClose();
        }
    }

    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31839, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.update_progress_dialog_btn && this.listener != null) {
            this.listener.onAction();
        }
    }

    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31840, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Dismissing after the window is detached can throw, so any failure is swallowed.
        try {
            super.dismiss();
        } catch (Throwable th) {
        }
    }

    public interface Listener {
        void onClose();

        void onAction();

        void onTick(long currentProgress);

        void onFinish();
    }
}
