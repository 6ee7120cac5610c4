package com.miletix.filesgo.ui.main.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.NavigationBarHelper;
import com.ads.sdk.AppContext;
import com.ads.sdk.StatReporter;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.main.QuickRocketView;
import com.miletix.filesgo.ui.setting.SettingActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * <p>隐私政策弹窗
 */
public class PrivacyPolicyDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shown one at a time by showNextMessage, indexed by messageIndex. Keep this array the same
     * length as rocketIcons, because the loop bounds come from rocketIcons.length.
     */
    private static final String[] readyMessages = {
            "加速引擎已就绪",
            "清理引擎已就绪",
            "杀毒引擎已就绪",
            "省电降温已就绪"
    };
    /**
     * Only its length is read here, and it bounds the message loop. It must be no longer than
     * readyMessages or readyMessages[messageIndex] throws.
     */
    private static final int[] rocketIcons = {
            R.drawable.splash_icon_boost,
            R.drawable.splash_icon_clean,
            R.drawable.splash_icon_anti,
            R.drawable.splash_icon_battery
    };

    private final QuickRocketView rocketView;
    private final TextView progressText;
    private final TextView progressDescText;
    private final ProgressBar progressBar;
    private final TextView exitButton;
    private final TextView agreeButton;
    private final TextView policyContentText;
    private ValueAnimator progressAnimator;
    private PolicyActionListener listener;
    /**
     * Index into readyMessages. showNextMessage wraps it back to 0 when it has run past the end.
     */
    private int messageIndex;
    private final Context context;

    public PrivacyPolicyDialog(final Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.layout_policy_third_dialog);

        this.context = context;

        // Transparent background so only the layout's own drawing shows over the full-screen
        // window.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Below API 19 the translucent bar flags do not exist, so the window goes full-screen
        // instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // Without this the dialog window wraps its content rather than covering the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        rocketView = findViewById(R.id.policy_rocket);
        progressText = findViewById(R.id.tv_progress);
        progressDescText = findViewById(R.id.tv_progress_desc);
        progressBar = findViewById(R.id.init_welcome_progressbar);

        exitButton = findViewById(R.id.btn_exit);
        agreeButton = findViewById(R.id.btn_agree);
        exitButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);

        policyContentText = findViewById(R.id.tv_policy_content);
        String policy = getContext().getString(R.string.policy_content);
        String privacyPolicyLink = getContext().getString(R.string.policy_url);
        String agreementLink = getContext().getString(R.string.agreement_url);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(policy);

        // Makes "《隐私协议》" clickable. That exact text must appear in policy_content, otherwise
        // indexOf returns -1 and setSpan gets a negative start.
        applyClickableSpan(spannableStringBuilder, policy, "《隐私协议》", new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                // Hot-patch hook: when a patch handles this call, the original body is skipped.
                if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 43009,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                SettingActivity.openWebPage(PrivacyPolicyDialog.this.context, privacyPolicyLink);
                StatReporter.reportText("Privacy", "PrivacyAlert", null);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 43010,
                        new Class[]{TextPaint.class}, void.class).isSupported) {
                    return;
                }
                super.updateDrawState(ds);
                // Sets only the link colour. super.updateDrawState keeps the default underline.
                ds.setColor(ContextCompat.getColor(AppContext.getAppContext(),
                        R.color.color_full_screen_start_bg));
            }
        });

        // Same rule as above: "《用户协议》" must appear in policy_content.
        applyClickableSpan(spannableStringBuilder, policy, "《用户协议》", new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 43041,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                SettingActivity.openWebPage(PrivacyPolicyDialog.this.context, agreementLink);
                StatReporter.reportText("UserAgreement", "PrivacyAlert", null);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 43042,
                        new Class[]{TextPaint.class}, void.class).isSupported) {
                    return;
                }
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(AppContext.getAppContext(),
                        R.color.color_full_screen_start_bg));
            }
        });
        policyContentText.setText(spannableStringBuilder);
        // Required for ClickableSpan clicks to reach onClick. Without a movement method the spans
        // only draw.
        policyContentText.setMovementMethod(LinkMovementMethod.getInstance());

        String disclaimerContent = this.context.getString(R.string.string_open_key);
        ((TextView) findViewById(R.id.open_title)).setText(disclaimerContent);

        // Back is also blocked below, so the only way out is the two buttons.
        setCanceledOnTouchOutside(false);

        NavigationBarHelper navbarUtils = new NavigationBarHelper(context, true, true);
        // Bottom navigation bar height in px. At 0 or less the layout's own margin is kept.
        int navbar = navbarUtils.getBottom();
        if (navbar > 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                    exitButton.getLayoutParams();
            // Lifts the exit button above the navigation bar: for example a 126 px bar plus 28 dp.
            layoutParams.bottomMargin = navbar + DeviceUtils.dp2px(this.context, 28.0F);
            exitButton.setLayoutParams(layoutParams);
        }
        this.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes back so the user cannot skip the policy choice. Every other key falls
                // through to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43050, new Class[0], void.class).isSupported) {
            return;
        }
        super.show();
        // Counts an impression only once super.show() has returned without throwing.
        StatsReporter.reportTypeSourceEvent("PrivacyAlert",
                "", "", "");
    }

    public void startProgressAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43051, new Class[0], void.class).isSupported) {
            return;
        }
        // Hidden as INVISIBLE, not GONE, so the constraint layout keeps its positions while the
        // progress views take over.
        policyContentText.setVisibility(View.INVISIBLE);
        agreeButton.setVisibility(View.INVISIBLE);
        exitButton.setVisibility(View.INVISIBLE);

        // Drives both the text and the bar from 0 to 100 over 3.9 s. It is kept in a field so
        // onDetachedFromWindow can cancel it.
        progressAnimator = ValueAnimator.ofInt(0, 100);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 43057,
                        new Class[]{ValueAnimator.class}, void.class).isSupported) {
                    return;
                }
                int progress = (int) animation.getAnimatedValue();
                // string_full_dialog_progress takes one string argument, for example "42%".
                String progressText = String.format(getContext().getResources().getString(
                        R.string.string_full_dialog_progress), progress + "%");

                PrivacyPolicyDialog.this.progressText.setText(progressText);
                progressBar.setProgress(progress);
            }
        });
        progressAnimator.setDuration(3900);
        progressAnimator.start();

        progressText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        // Starts the message chain at the current messageIndex. Calling this method twice runs two
        // chains on the same index.
        showNextMessage();
    }

    /**
     * Shows readyMessages[messageIndex]: the text slides up from one line-height below while
     * fading in over 200 ms. For every message but the last, it then slides up and fades out from
     * 800 ms to 1000 ms. On end, the index advances and the next message starts until
     * rocketIcons.length is reached, so the last message stays on screen.
     */
    private void showNextMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43052, new Class[0], void.class).isSupported) {
            return;
        }
        // 如果显示结束，reset，循环播放
        if (messageIndex >= readyMessages.length) {
            messageIndex = 0;
        }

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 43033,
                        new Class[]{Animator.class}, void.class).isSupported) {
                    return;
                }
                // Text is set at start so the new message enters already in place. The index is
                // read when the animation starts, not when it is created.
                progressDescText.setText(readyMessages[messageIndex]);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 43065,
                        new Class[]{ValueAnimator.class}, void.class).isSupported) {
                    return;
                }
                float progress = animation.getAnimatedFraction();
                // Enters from below: the offset shrinks from the full view height to 0 as the
                // fraction goes 0 to 1.
                progressDescText.setTranslationY(progressDescText.getHeight() * (1f - progress));

                progressDescText.setAlpha(progress);
            }
        });
        animator.setDuration(200);

        AnimatorSet allAnimator = new AnimatorSet();

        // The last entry is not removed, so the final message stays visible after the chain stops.
        if (messageIndex < rocketIcons.length - 1) {
            // 收起上一条消息，时长：200ms
            ValueAnimator removeAnimator = ValueAnimator.ofFloat(0f, 1f);
            // The 800 ms delay leaves the message readable. Removal runs from 800 to 1000 ms of
            // the set, after the 200 ms entry.
            removeAnimator.setStartDelay(800);
            removeAnimator.setDuration(200);
            removeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 43032,
                            new Class[]{ValueAnimator.class}, void.class).isSupported) {
                        return;
                    }
                    float progress = animation.getAnimatedFraction();
                    progressDescText.setTranslationY(-1f * progressDescText.getHeight() * progress);

                    progressDescText.setAlpha(1f - progress);
                }
            });
            allAnimator.playTogether(animator, removeAnimator);
        } else {
            allAnimator.playTogether(animator);
        }

        allAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 42960,
                        new Class[]{Animator.class}, void.class).isSupported) {
                    return;
                }
                // The index is advanced only on end, so onAnimationStart of the next step reads
                // the new value.
                messageIndex++;
                // The chain stops after the last message and does not loop, even though the top of
                // this method can wrap.
                if (messageIndex < rocketIcons.length) {
                    showNextMessage();
                }
            }
        });
        allAnimator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43053, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Only the progress animator is cancelled. A running message chain keeps going until it
        // reaches its own end.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }

    /**
     * Spans the first occurrence of linkContent inside mainContent. Any later occurrence stays
     * plain text.
     */
    private void applyClickableSpan(SpannableStringBuilder spannableStringBuilder, String mainContent,
                                    String linkContent, ClickableSpan clickableSpan) {
        if (PatchProxy.proxy(new Object[]{spannableStringBuilder, mainContent, linkContent, clickableSpan}, this,
                changeQuickRedirect, false, 43054,
                new Class[]{SpannableStringBuilder.class, String.class, String.class, ClickableSpan.class},
                void.class).isSupported) {
            return;
        }
        int from = mainContent.indexOf(linkContent);
        spannableStringBuilder.setSpan(clickableSpan, from, from + linkContent.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setListener(PolicyActionListener listener) {
        this.listener = listener;
    }

    /**
     * Dialog buttons: exit and agree only notify the listener. With no listener set, a click does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43055, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        switch(v.getId()) {
            case R.id.btn_exit:
                if (listener != null) {
                    listener.onExitClick();
                }
                // 不关闭Dialog
                break;
            case R.id.btn_agree:
                if (listener != null) {
                    listener.onAgreeClick();
                }
                // 不关闭Dialog
                break;
            default:
                break;
        }
    }

    public interface PolicyActionListener {
        void onExitClick();

        void onAgreeClick();
    }
}
