package com.valdeza.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.zenlenix.utils.LauncherAnimUtils;
import com.zenlenix.utils.AppLabelUtils;
import com.zenlenix.utils.TimeUtils;
import com.zenlenix.utils.DeviceUtils;
import com.ads.sdk.SimpleAnimationListener;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Full-screen battery saver view. It drives a 0..300 progress bar from handler messages and shows
 * app icons one by one. It then plays a shrink-and-fade end sequence and tells the callback when
 * done. All work runs on the thread that owns the handler.
 */
public class ValdeZaView extends FrameLayout implements View.OnClickListener, IValdeZaView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final List<String> packageNames;
    private final Animator.AnimatorListener animatorEndListener;
    private final ValueAnimator.AnimatorUpdateListener progressUpdateListener;
    private View backButton;
    private View closeButton;
    private BatteryIconView batteryIconView;
    private ValdeZaBgCircleView bgCircleView;
    private FrameLayout batteryViewContainer;
    private TextView countView;
    private TextView titleText;
    private TextView contentText;
    private ProgressBar progressBar;
    private LinearLayout tempTextLayout;
    private TextView tempText;
    private TextView tempContentText;
    private LinearLayout saverLayout;
    private View pivotView;
    private View textLayout;
    private ValueAnimator animator;
    private boolean stopped;
    private int savedAmount;
    private ValdeZaViewCallback callback;
    private ValueAnimator progressAnimator;
    private int progress;
    private final Handler handler;
    private float startY;
    private float endY;
    private boolean hasAccessibility;

    private final ValdeZaBgCircleView.CircleCallback bgCircleListener;
    private final BatteryView.Listener batteryListener;
    private final BatteryIconView.IconCallback iconListener;

    public ValdeZaView(Context context) {
        this(context, null);
    }

    public ValdeZaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ValdeZaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        packageNames = new ArrayList<>();
        startY = -1;
        endY = -1;
        animatorEndListener = new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animator) {
                // Every method body is wrapped in a PatchProxy.proxy check. When a hot patch
                // handles the call, isSupported is true and the original body is skipped.
                if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 39422, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    if (handler != null) {
                        // Fires when the fast finishing run (message 3) completes. This moves the
                        // title to its finished state through message 4.
                        handler.sendEmptyMessage(4);
                    }
                }
            }
        };
        progressUpdateListener = new ValueAnimator.AnimatorUpdateListener() {

            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (!PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 39457, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    // The animator yields ints from the current progress to 300. Equal values are
                    // skipped, so the bar is updated only when the integer step changes.
                    int progressValue = (Integer) valueAnimator.getAnimatedValue();
                    if (ValdeZaView.this.progress != progressValue) {
                        ValdeZaView.this.progress = progressValue;
                        ValdeZaView.this.updateProgress();
                    }
                }
            }
        };
        // 1: show current progress, 2: slow progress run, 3: fast finishing run, 4: finished
        handler = new Handler() {

            public void handleMessage(Message message) {
                if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 39439, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    switch (message.what) {
                        case 1:
                            if (ValdeZaView.this.progressBar != null) {
                                ValdeZaView.this.progressBar.setProgress(ValdeZaView.this.progress);
                                return;
                            }
                            return;
                        case 2:
                            if (ValdeZaView.this.progressBar != null) {
                                ValdeZaView.this.progressBar.setVisibility(View.VISIBLE);
                            }
                            // Any running progress run is cancelled first. This lets the new run
                            // restart from the current progress instead of jumping back.
                            if (!(ValdeZaView.this.progressAnimator == null || !ValdeZaView.this.progressAnimator.isRunning())) {
                                ValdeZaView.this.progressAnimator.cancel();
                            }
                            if (ValdeZaView.this.progressAnimator == null) {
                                // The animator is created lazily and gets the update listener only
                                // once. Later runs reuse it and only reset its values and
                                // duration.
                                ValdeZaView.this.progressAnimator = ValueAnimator.ofInt(ValdeZaView.this.progress, 300);
                                ValdeZaView.this.progressAnimator.addUpdateListener(ValdeZaView.this.progressUpdateListener);
                            }
                            // The run starts from the current progress, so the speed depends on
                            // where the bar already is. From 0, 300 steps over 15 s is about 20
                            // steps a second. The run is meant to be overtaken by message 3 before
                            // it reaches 300.
                            ValdeZaView.this.progressAnimator.setIntValues(ValdeZaView.this.progress, 300);
                            ValdeZaView.this.progressAnimator.setDuration(15000L);
                            ValdeZaView.this.progressAnimator.start();
                            return;
                        case 3:
                            if (ValdeZaView.this.progressBar != null) {
                                ValdeZaView.this.progressBar.setVisibility(View.VISIBLE);
                            }
                            if (!(ValdeZaView.this.progressAnimator == null || !ValdeZaView.this.progressAnimator.isRunning())) {
                                ValdeZaView.this.progressAnimator.cancel();
                            }
                            if (ValdeZaView.this.progressAnimator == null) {
                                ValdeZaView.this.progressAnimator = ValueAnimator.ofInt(ValdeZaView.this.progress, 300);
                                ValdeZaView.this.progressAnimator.addUpdateListener(ValdeZaView.this.progressUpdateListener);
                            }
                            // The end listener is added on every message 3 and never removed here.
                            // If message 3 is sent twice before stopProgressAnimator clears the
                            // listeners, one end posts message 4 twice.
                            ValdeZaView.this.progressAnimator.addListener(ValdeZaView.this.animatorEndListener);
                            ValdeZaView.this.progressAnimator.setIntValues(ValdeZaView.this.progress, 300);
                            // The run finishes the rest of the bar in 1 s. For example, from 120
                            // the remaining 180 steps pass at 180 per second.
                            ValdeZaView.this.progressAnimator.setDuration(1000L);
                            ValdeZaView.this.progressAnimator.start();
                            return;
                        case 4:
                            ValdeZaView valdeZaView = ValdeZaView.this;
                            // Both the fast run's end and the path without accessibility land
                            // here. The bar is then hidden.
                            valdeZaView.setTitle(valdeZaView.getResources().getString(R.string.string_battery_freezing));
                            if (ValdeZaView.this.progressBar != null) {
                                ValdeZaView.this.progressBar.setVisibility(INVISIBLE);
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
            }
        };
        bgCircleListener = new ValdeZaBgCircleView.CircleCallback() {

            @Override
            public void onFinished() {
                // The whole end sequence is skipped if the container was never found in the
                // layout.
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39497, new Class[0], Void.TYPE).isSupported && ValdeZaView.this.batteryViewContainer != null) {
                    // The count view is hidden but still gets the "extend battery life" text,
                    // based on the minutes collected in savedAmount.
                    countView.setVisibility(GONE);
                    String extendFormat = getResources().getString(R.string.string_extend_battery_life);
                    countView.setText(String.format(Locale.US, extendFormat,
                            TimeUtils.formatMinutes(getContext(), savedAmount)));
                    textLayout.setVisibility(INVISIBLE);
                    // The close button stops reacting to clicks once the end sequence starts.
                    // Nothing shown here turns it back on.
                    closeButton.setClickable(false);
                    AnimatorSet animatorSet = new AnimatorSet();
                    // The container shrinks to 80% over 800 ms. Then it fades out over another 800
                    // ms and is left invisible. The end sequence takes about 1.6 s for the icon
                    // part.
                    animatorSet.playTogether(LauncherAnimUtils
                            .createAnimator(batteryViewContainer, SCALE_X, 1.0F, 0.8F),
                            LauncherAnimUtils.createAnimator(batteryViewContainer, SCALE_Y, 1.0F, 0.8F));
                    animatorSet.setDuration(800L);
                    animatorSet.addListener(new AnimatorListenerAdapter() {

                        public void onAnimationEnd(Animator animator) {
                            if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 39456, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                                super.onAnimationEnd(animator);
                                titleText.setVisibility(INVISIBLE);
                                bgCircleView.setVisibility(INVISIBLE);
                                textLayout.setVisibility(INVISIBLE);
                                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
                                alphaAnimation.setDuration(800);
                                alphaAnimation.setAnimationListener(new SimpleAnimationListener() {

                                    public void onAnimationEnd(Animation animation) {
                                        if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 39528, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                                            super.onAnimationEnd(animation);
                                            batteryViewContainer.setVisibility(INVISIBLE);
                                        }
                                    }
                                });
                                batteryViewContainer.startAnimation(alphaAnimation);
                            }
                        }
                    });
                    // The text animation runs alongside the shrink. It waits 1 s and then moves
                    // for 1 s, and its end asks the callback to complete.
                    startTextAnimation(savedAmount);
                    animatorSet.start();
                }
            }
        };
        batteryListener = new BatteryView.Listener() {

        };
        iconListener = new BatteryIconView.IconCallback() {

            @Override
            public void onPackageShown(int index) {
                if (!PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 39523, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    // Guards against icon indexes past the known package list. The icon view may
                    // hold packages enqueued with setItemCount that setItems never listed. Those
                    // get no count or label update.
                    if (index < packageNames.size()) {
                        // The count is shown 1-based. For example, index 0 of 5 packages shows
                        // "1/5".
                        setCount((index + 1) + "/" + packageNames.size());
                        String format = getResources().getString(R.string.string_stopping);
                        setText(String.format(Locale.US, format, AppLabelUtils.getAppLabel(getContext(),
                                packageNames.get(index))));
                    }
                }
            }

            @Override
            public void onFinished() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39522, new Class[0], Void.TYPE).isSupported) {
                    // This is called after each icon finishes. The next icon is shown until all
                    // queued packages are done or the icons were stopped.
                    int index = batteryIconView.getPackageIndex();
                    int size = batteryIconView.getPackageCount();
                    if (stopped || index >= size) {
                        // There is a 500 ms pause before the end sequence. Because stopped is
                        // checked here, showError also leads into the end sequence.
                        handler.postDelayed(new Runnable() {

                            public void run() {
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39554, new Class[0], Void.TYPE).isSupported) {
                                    bgCircleListener.onFinished();
                                }
                            }
                        }, 500);
                        return;
                    }
                    if (batteryIconView != null) {
                        batteryIconView.showNextIcon();
                    }
                }
            }
        };
        initViews(context);
    }

    /**
     * Cancels and drops the progress animator, including every listener added by message 3. The
     * next message 2 or 3 then builds a new one.
     */
    private void stopProgressAnimator() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39470, new Class[0],
                Void.TYPE).isSupported && progressAnimator != null) {
            if (progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }
            progressAnimator.removeAllListeners();
            progressAnimator = null;
        }
    }

    /**
     * Sets the result text to the extended-minutes value. It then slides the text layout so its
     * middle lands on the pivot view's top edge.
     */
    private void startTextAnimation(int minutes) {
        if (!PatchProxy.proxy(new Object[]{new Integer(minutes)}, this, changeQuickRedirect, false,
                39471, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            String tempString = getResources().getString(R.string.string_extend_battery_life);
            tempText.setText(String.format(Locale.US, tempString,
                    TimeUtils.formatMinutes(getContext(), minutes)));
            tempContentText.setText("");
            // Positions are read at call time, so the layout must already be measured. Otherwise
            // the heights are 0 and endY equals the pivot's y.
            startY = tempTextLayout.getY();
            // Integer division halves the height. For example, a pivot at y 400 and a height of
            // 101 gives endY 350.
            endY = pivotView.getY() - tempTextLayout.getHeight() / 2;
            // The animator is created and started only on the first call. Later calls update the
            // text and the two fields but do not move the layout again.
            if (animator == null) {
                animator = ValueAnimator.ofFloat(startY, endY);
                animator.setDuration(1000L);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        if (!PatchProxy.proxy(new Object[]{valueAnimator}, this,
                                changeQuickRedirect, false, 39491, new Class[]{ValueAnimator.class},
                                Void.TYPE).isSupported) {
                            tempTextLayout.setY((Float) valueAnimator.getAnimatedValue());
                        }
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {

                    public void onAnimationCancel(Animator animator) {
                        // Cancel and end both ask for completion. A cancel through stopAnimation
                        // also completes the flow. Cancel is followed by end, so the callback can
                        // be called twice for one cancel.
                        if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 39454, new Class[]{Animator.class}, Void.TYPE).isSupported && callback != null) {
                            callback.onCompleteRequested();
                        }
                    }

                    public void onAnimationEnd(Animator animator) {
                        if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 39455, new Class[]{Animator.class}, Void.TYPE).isSupported && callback != null) {
                            callback.onCompleteRequested();
                        }
                    }
                });
                animator.setStartDelay(1000L);
                animator.start();
            }
        }
    }

    private void initViews(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                39472, new Class[]{Context.class}, Void.TYPE).isSupported) {
            inflate(context, R.layout.layout_battery_save_view, this);
            tempTextLayout = findViewById(R.id.layout_battery_text_templl);
            tempText = findViewById(R.id.layout_battery_text_temp);
            tempContentText = findViewById(R.id.layout_battery_text_temp_content);
            pivotView = findViewById(R.id.layout_battery_pivot);
            bgCircleView = findViewById(R.id.ValdeZa_BgCircleView);
            batteryViewContainer = findViewById(R.id.ValdeZa_BatteryView);
            batteryIconView = findViewById(R.id.ValdeZa_BatteryIconView);
            backButton = findViewById(R.id.battery_save_back_btn);
            saverLayout = findViewById(R.id.battery_saver_ll);
            closeButton = findViewById(R.id.battery_save_close_btn);
            textLayout = findViewById(R.id.battery_save_text_layout);
            countView = findViewById(R.id.battery_save_count);
            titleText = findViewById(R.id.battery_save_title_text);
            contentText = findViewById(R.id.battery_save_text);
            progressBar = (ProgressBar) findViewById(R.id.battery_save_title_progressbar);
            // Here batteryIconView is used before its null check. A layout without that id fails
            // on this line rather than being skipped.
            batteryIconView.setCallback(iconListener);
            if (batteryIconView != null) {
                batteryIconView.showNextIcon();
            }
            bgCircleView.setCallback(bgCircleListener);
            backButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);
            // This maximum must match the 300 target used by messages 2 and 3, or the bar would
            // not end full.
            progressBar.setMax(300);
        }
    }


    public void setShaderStartRate(float f) {
    }


    public void setShaderEndRate(float f) {
    }

    @Override
    public void setItems(List<String> packages) {
        if (!PatchProxy.proxy(new Object[]{packages}, this, changeQuickRedirect, false,
                39474, new Class[]{List.class}, Void.TYPE).isSupported) {
            // Resets progress and the collected minutes for a new list. The copy into packageNames
            // replaces any earlier list, and an empty list shows "0/0".
            progress = 0;
            if (handler != null) {
                handler.sendEmptyMessage(1);
            }
            savedAmount = 0;
            packageNames.clear();
            packageNames.addAll(packages);
            onIdle();
            // The package count is passed as the level to the icon animation.
            setBatteryLevel(packageNames.size());
            setCount("0/" + packageNames.size());
        }
    }

    private void updateProgress() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39475,
                new Class[0], Void.TYPE).isSupported && progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void startAnimation() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                39476, new Class[0], Void.TYPE).isSupported) {
            stopProgressAnimator();
        }
    }

    @Override
    public void showError() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                39477, new Class[0], Void.TYPE).isSupported) {
            stopBatteryIcon();
            stopProgressAnimator();
        }
    }

    public void setBatteryLevel(int level) {
        if (!PatchProxy.proxy(new Object[]{new Integer(level)}, this, changeQuickRedirect, false,
                39478, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && batteryIconView != null) {
            batteryIconView.startAnimation(level);
        }
    }

    public void stopBatteryIcon() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39479,
                new Class[0], Void.TYPE).isSupported && !stopped) {
            stopped = true;
            if (batteryIconView != null) {
                batteryIconView.stopAnimation();
            }
        }
    }

    @Override
    public void setCallback(ValdeZaViewCallback valdeZaViewCallback) {
        callback = valdeZaViewCallback;
    }

    @Override
    public void stopAnimation() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                39480, new Class[0], Void.TYPE).isSupported) {
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            // Restores the scale changed by the end sequence, so the view can be shown again at
            // full size.
            ViewCompat.setScaleX(batteryViewContainer, 1.0F);
            ViewCompat.setScaleY(batteryViewContainer, 1.0F);
            ViewCompat.setTranslationY(countView, 0.0F);
            batteryIconView.clearIcons();
        }
    }

    @Override
    public void setItemCount(String packageName, int amount) {
        if (!PatchProxy.proxy(new Object[]{packageName, new Integer(amount)}, this, changeQuickRedirect, false,
                39481, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Minutes are summed per item and later shown as the extended battery time. Negative
            // values lower the total unchecked.
            savedAmount += amount;
            if (batteryIconView != null) {
                batteryIconView.enqueuePackage(packageName);
            }
        }
    }

    @Override
    public void showItems(List<String> packages) {
        if (!PatchProxy.proxy(new Object[]{packages}, this, changeQuickRedirect, false,
                39482, new Class[]{List.class}, Void.TYPE).isSupported) {
            // The slow progress run is shown only with accessibility permission on Android 6.0
            // (API 23) or newer. Otherwise the bar is not started here.
            if (hasAccessibility && DeviceUtils.isSdkAtLeast23(true)) {
                setTitle(getResources().getString(R.string.string_prepare_to_freezing));
                if (handler != null) {
                    handler.sendEmptyMessage(2);
                }
            }
        }
    }

    @Override
    public void resetState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                39483, new Class[0], Void.TYPE).isSupported) {
            // This follows the same rule as showItems. With permission, the bar is finished
            // quickly before the title changes. Without it, the title changes at once.
            if (hasAccessibility && DeviceUtils.isSdkAtLeast23(true)) {
                if (handler != null) {
                    handler.sendEmptyMessage(3);
                }
            } else if (handler != null) {
                handler.sendEmptyMessage(4);
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setShowing(boolean showing) {

    }

    public void onIdle() {
    }

    private void setTitle(CharSequence title) {
        if (!PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false,
                39484, new Class[]{CharSequence.class}, Void.TYPE).isSupported
                && titleText != null) {
            titleText.setText(title);
        }
    }

    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false,
                39485, new Class[]{View.class}, Void.TYPE).isSupported) {
            int id = view.getId();
            // The ids are routed crosswise. The back button asks the callback to close, and the
            // close button asks it to go back.
            if (id == R.id.battery_save_back_btn) {
                if (callback != null) {
                    callback.onCloseRequested();
                }
            } else if (id == R.id.battery_save_close_btn && callback != null) {
                callback.onBackRequested();
            }
        }
    }

    public void setCount(CharSequence count) {
        if (!PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false,
                39486, new Class[]{CharSequence.class}, Void.TYPE).isSupported
                && countView != null) {
            countView.setText(count);
        }
    }

    public void setText(CharSequence text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false,
                39487, new Class[]{CharSequence.class}, Void.TYPE).isSupported
                && contentText != null) {
            contentText.setText(text);
        }
    }

    public void setHasAccessibilityPermission(boolean granted) {
        hasAccessibility = granted;
    }
}
