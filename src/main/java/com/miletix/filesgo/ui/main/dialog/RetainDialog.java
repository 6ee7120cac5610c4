package com.miletix.filesgo.ui.main.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.sdk.AdEventReporter;
import com.zenlenix.utils.AppStateUtils;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

/**
 * Home-exit dialog that tries to keep the user in the app. The first dismiss attempt that was not
 * started by the close or action button only shakes the dialog. The next attempt really closes it.
 */
public class RetainDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    private RelativeLayout parentLayout;
    private FrameLayout closeLayout;
    private ImageView image;
    private TextView titleView;
    private TextView contentView;
    private TextView buttonView;

    private Listener listener;
    private ValueAnimator.AnimatorUpdateListener updateListener;
    private ValueAnimator animator;


    private int type;
    /**
     * Set to true only by the close or action button handlers, just before they call dismiss().
     * This lets dismiss() close the dialog at once, with no shake step.
     */
    private boolean allowDismiss;
    /**
     * Becomes true after the first blocked dismiss. It decides whether the next back attempt
     * closes the dialog, and whether the reported variant is "1" or "2".
     */
    private boolean backDialogShown;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public RetainDialog(Context context) {
        super(context, R.style.dialog);
        initViews(context);
    }

    private void initViews(Context context) {
        // PatchProxy guard: when a patch handles this call, the original body is skipped.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 42970, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        setContentView(R.layout.homeback_guide_dialog);
        parentLayout = (RelativeLayout) findViewById(R.id.home_guide_dialog_parent);
        closeLayout = (FrameLayout) findViewById(R.id.home_guide_dialog_close);
        image = (ImageView) findViewById(R.id.home_guide_dialog_image);
        titleView = (TextView) findViewById(R.id.home_guide_dialog_texttitle);
        contentView = (TextView) findViewById(R.id.home_guide_dialog_content);
        buttonView = (TextView) findViewById(R.id.home_guide_dialog_btnenter);

        closeLayout.setOnClickListener(this);
        buttonView.setOnClickListener(this);
        parentLayout.setOnClickListener(this);
        // Outside touches never close the dialog. Only the back path through dismiss() and the two
        // buttons can close it.
        setCanceledOnTouchOutside(false);


    }

    private void setTitle(String titleText) {
        if (PatchProxy.proxy(new Object[]{titleText}, this, changeQuickRedirect, false, 42971, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        titleView.setText(titleText);
    }

    public void showForType(int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 42973, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.type = type;
        // Stamps the show time before the content is filled in, so it is recorded for every type,
        // including types with no layout branch below.
        HomeBackGuideManager.getInstance().saveShowTime(context, System.currentTimeMillis());
        String textTemplate = context.getString(R.string.retain_have_threat);

        // Only types 1, 2, 5, 6, 7 and 8 set the image and texts here. Any other type keeps
        // whatever the inflated layout shows, and no show event is reported.
        if (type == 1) {
            setImage(R.drawable.home_guide_av);
            if (HomeBackGuideManager.threatCount > 0) {
                String text = HomeBackGuideManager.threatCount > 1 ? context.getString(R.string.retain_have_n_threat) : context.getString(R.string.retain_have_threat);
                text = String.format(Locale.US, text, HomeBackGuideManager.threatCount);
            } else {
                String text = context.getResources().getString(R.string.dialog_never_scan);
            }
            setTitle(context.getResources().getString(R.string.av_app_name));
            setContent(context.getResources().getString(R.string.home_back_av_sub));
            setButtonText(context.getResources().getString(R.string.string_scan_now));
            AdEventReporter.reportTypeSourceEvent("Antivirus", "RetainPopup", "HomePage", "NoAD");
        }

        if (type == 5) {
            setImage(R.drawable.home_guide_we_chat);
            setTitle(context.getResources().getString(R.string.string_we_chat_files));
            setContent(context.getResources().getString(R.string.home_back_wechat_sub));
            setButtonText(context.getResources().getString(R.string.string_immediately_clean_up));
            AdEventReporter.reportTypeSourceEvent("WeChat Cleaner", "RetainPopup", "HomePage", "NoAD");
        }

        if (type == 6) {
            setImage(R.drawable.home_guide_cpu);
            setTitle(context.getResources().getString(R.string.cpu_cooler));
            setContent(context.getResources().getString(R.string.home_back_cpu_sub));
            setButtonText(context.getResources().getString(R.string.cool_down));
            AdEventReporter.reportTypeSourceEvent("Cpu Cooler", "RetainPopup", "HomePage", "NoAD");
        }

        if (type == 7) {
            setImage(R.drawable.home_guide_antivirus);
            setTitle(context.getResources().getString(R.string.string_av_full_scan));
            setContent(context.getResources().getString(R.string.home_back_full_scan_sub));
            setButtonText(context.getResources().getString(R.string.string_scan_now));
            AdEventReporter.reportTypeSourceEvent("Full Scan", "RetainPopup", "HomePage", "NoAD");
        }

        if (type == 8) {
            setImage(R.drawable.home_guide_memory);
            setTitle(context.getResources().getString(R.string.junk_memory));
            setContent(context.getResources().getString(R.string.home_back_memory_sub));
            setButtonText(context.getResources().getString(R.string.boost_now));
            AdEventReporter.reportTypeSourceEvent("Memory Boost", "RetainPopup", "HomePage", "NoAD");
        }

        if (type == 2) {
            setImage(R.drawable.home_guide_rubbish_clean);
            setTitle(context.getResources().getString(R.string.junk_files));
            setContent(context.getResources().getString(R.string.home_back_rubbish_sub));
            setButtonText(context.getResources().getString(R.string.string_immediately_clean_up));
            AdEventReporter.reportTypeSourceEvent("Junk Files", "RetainPopup", "HomePage", "NoAD");
        }
    }

    private void setImage(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 42974, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        image.setImageResource(resId);
    }

    private void setContent(String contentText) {
        if (PatchProxy.proxy(new Object[]{contentText}, this, changeQuickRedirect, false, 42975, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        contentView.setText(contentText);

    }

    private void setButtonText(String buttonText) {
        if (PatchProxy.proxy(new Object[]{buttonText}, this, changeQuickRedirect, false, 42976, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        buttonView.setText(buttonText);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42978, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The close button bypasses the shake by setting allowDismiss before dismiss(). Every type
        // other than 2 is reported as "Anti Virus".
        if (v.getId() == R.id.home_guide_dialog_close && isShowing()) {
            allowDismiss = true;
            if (type == 2) {
                AdEventReporter.reportNameContainerSource("Junk Files", "AppRetainingPpopUpClose", "PpopUp");
            } else {
                AdEventReporter.reportNameContainerSource("Anti Virus", "AppRetainingPpopUpClose", "PpopUp");
            }
            dismiss();
        }
        // onConfirm runs before the showing check, so a listener must already be set when the
        // button is clicked.
        if (v.getId() == R.id.home_guide_dialog_btnenter) {
            listener.onConfirm();
            if (isShowing()) {
                allowDismiss = true;
                if (type == 2) {
                    // The last argument records whether the user had already seen the shake: "2"
                    // after a blocked back attempt, "1" otherwise.
                    if (backDialogShown) {
                        AdEventReporter.reportTypedSource("Junk Files", "AppRetainingPpopUpButton", "PpopUp", "2");
                    } else {
                        AdEventReporter.reportTypedSource("Junk Files", "AppRetainingPpopUpButton", "PpopUp", "1");
                    }
                    AdEventReporter.reportNameContainerSource("Junk Files", "Dialog", "HomePage");
                } else {
                    if (backDialogShown) {
                        AdEventReporter.reportTypedSource("Anti Virus", "AppRetainingPpopUpButton", "PpopUp", "2");
                    } else {
                        AdEventReporter.reportTypedSource("Anti Virus", "AppRetainingPpopUpButton", "PpopUp", "1");
                    }
                    // Types 3 and 4 get a style event only here. Type 1 is reported as "First";
                    // other non-junk types send no style event.
                    if (type == 3) {
                        AdEventReporter.reportTypeStyle("Anti Virus", "Dialog", "HomePage", "Risk", "Other");
                    } else if (type == 4) {
                        AdEventReporter.reportTypeStyle("Anti Virus", "Dialog", "HomePage", "Day", "Other");
                    } else if (type == 1) {
                        AdEventReporter.reportTypeStyle("Anti Virus", "Dialog", "HomePage", "Risk", "First");
                    }
                }
                dismiss();
            }
        }
        if (v.getId() == R.id.home_guide_dialog_parent) {

        }
    }

    public interface Listener {
        void onConfirm();

        void onDismiss();
    }

    public void shake() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42979, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The animator and its listener are built once on the first shake and reused after that.
        // Repeated shakes restart the same animation.
        if (animator == null) {
            updateListener = new ValueAnimator.AnimatorUpdateListener() {

                @Override // android.animation.ValueAnimator.AnimatorUpdateListener
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 42959, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    float value = ((Float) animation.getAnimatedValue()).floatValue();
                    // Guards against the layout reference being absent while the animator is still
                    // running.
                    if (RetainDialog.this.parentLayout != null) {
                        RetainDialog.this.parentLayout.setTranslationX(value);
                    }
                }
            };
            // The offset comes from a dimension resource. With an offset of 7 px, the layout
            // swings +7, -7 three times and ends at 0 over 400 ms, so the dialog comes to rest
            // where it started.
            float OFFSET = context.getResources().getDimension(R.dimen.qb_px_7);
            ValueAnimator ofFloat = ValueAnimator.ofFloat(OFFSET, -OFFSET, OFFSET, -OFFSET, OFFSET, -OFFSET, 0.0f);
            animator = ofFloat;
            ofFloat.addUpdateListener(updateListener);
            animator.setDuration(400L);
        }
        animator.start();
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42980, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Button-driven closes skip both the shake and the listener's onDismiss callback.
            if (allowDismiss) {
                super.dismiss();
            } else {
                // The first dismiss attempt only shakes the dialog instead of closing it
                if (isShowing() && !backDialogShown) {
                    backDialogShown = true;
                    shake();
                    if (type == 2) {
                        AdEventReporter.reportTypedSource("AppRetainingPpopUpBack", "PpopUp", "Junk Files", "1");
                    } else {
                        AdEventReporter.reportTypedSource("AppRetainingPpopUpBack", "PpopUp", "Antivirus", "1");
                    }
                    return;
                } else if (listener != null) {
                    if (type == 2) {
                        AdEventReporter.reportTypedSource("AppRetainingPpopUpBack", "PpopUp", "Junk Files", "2");
                    } else {
                        AdEventReporter.reportTypedSource("AppRetainingPpopUpBack", "PpopUp", "Antivirus", "2");
                    }
                    listener.onDismiss();
                }
                // From this point the dialog is really dismissed, whether or not a listener
                // exists.
                super.dismiss();
            }
            // Stops any shake still running after the close. This does not apply to the shake-only
            // return above, which exits earlier.
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42981, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Showing only when the owning activity is alive avoids adding a window to a finished
        // activity.
        if (AppStateUtils.isActivityAlive(context)) {
            super.show();
            Window window = getWindow();
            // Applied after super.show() so that the window exists.
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);
        }
    }
}
