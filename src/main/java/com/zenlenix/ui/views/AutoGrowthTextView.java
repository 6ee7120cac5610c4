package com.zenlenix.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenlenix.utils.BigTextTypeface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

//自增长TextView
public class AutoGrowthTextView extends AppCompatTextView {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Duration in milliseconds of the slow climb from startValue to endValue, 45 seconds by
     * default.
     */
    private long maxDuration = 45000;
    private int startValue = 0;
    private int endValue = 100;
    /**
     * Once set by finishGrowth it is never cleared, so the grow listener ignores all later
     * updates.
     */
    private boolean stopped = false;

    private int currentValue = 0;

    private ValueAnimator growAnimator = null;
    private TextProcessor textProcessor = null;

    public interface TextProcessor {
        String format(Context context, int value);
    }

    private ValueAnimator finishAnimator = null;

    public AutoGrowthTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(context);
    }

    public AutoGrowthTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont(context);
    }

    private void setFont(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 37352, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        setTypeface(BigTextTypeface.getBigTextTypeface(context));
    }

    public void setTextProcessor(TextProcessor textProcessor) {
        this.textProcessor = textProcessor;
    }

    //开始增长动画
    public void startGrowth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37353, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The value is reset on every call, but the animator is built and started only on the
        // first call, so later calls do not restart the climb.
        currentValue = startValue;
        if (growAnimator == null) {
            growAnimator = ValueAnimator.ofInt(currentValue, endValue);
            growAnimator.setDuration(maxDuration);
            // The decelerating curve makes the number rise fast at first and then crawl, so it
            // seems to near endValue without reaching it before finishGrowth.
            growAnimator.setInterpolator(new DecelerateInterpolator());
            growAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 36477, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // After finishGrowth the finish animator owns the text, so the grow animator
                    // must not overwrite it.
                    if (stopped) {
                        return;
                    }
                    currentValue = (int) animation.getAnimatedValue();
                    if (textProcessor != null) {
                        String text = textProcessor.format(getContext(), currentValue);
                        // An empty result from the processor leaves the previous text on screen.
                        if (!TextUtils.isEmpty(text)) {
                            setValText(text);
                        }
                    } else {
                        setValText(String.valueOf(currentValue));
                    }

                }
            });
            growAnimator.start();
        }
    }

    private void setValText(String val) {
        if (PatchProxy.proxy(new Object[]{val}, this, changeQuickRedirect, false, 37354, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(val)) {
            return;
        }
        // A percent sign is always appended, so a processor should return only the number part.
        setText(val + "%");
    }


    //停止增长，增长到指定的结束值
    public void finishGrowth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37355, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Set before the end check, so the grow animator stops updating even when no finish run is
        // needed.
        stopped = true;
        // Already at or past endValue means there is nothing left to count up.
        if (currentValue >= endValue) {
            return;
        }
        if (finishAnimator == null) {
            // Counts from wherever the climb stopped; for example from 37 it runs 37 to 100 in 600
            // ms.
            finishAnimator = ValueAnimator.ofInt(currentValue, endValue);
            finishAnimator.setDuration(600);
            finishAnimator.setInterpolator(new DecelerateInterpolator());
            finishAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 35691, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Guards against updates when stopped is false, which matches the grow
                    // listener guard the other way round.
                    if (!stopped) {
                        return;
                    }
                    currentValue = (int) animation.getAnimatedValue();
                    if (textProcessor != null) {
                        String text = textProcessor.format(getContext(), currentValue);
                        if (!TextUtils.isEmpty(text)) {
                            setValText(text);
                        }
                    } else {
                        setValText(String.valueOf(currentValue));
                    }

                }
            });
            finishAnimator.start();
        }
    }


    public void setMaxDuration(long maxDuration) {
        // Values under 100 ms are ignored and the old duration kept. Only calls made before
        // startGrowth take effect.
        if (maxDuration < 100) {
            return;
        }
        this.maxDuration = maxDuration;
    }

    @Override
    public void clearAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37356, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (growAnimator != null) {
            growAnimator.cancel();
            // Listeners are removed as well as cancelled, so a stray update cannot set text on a
            // detached view.
            growAnimator.removeAllUpdateListeners();
            growAnimator.removeAllListeners();
        }

        if (finishAnimator != null) {
            finishAnimator.cancel();
            finishAnimator.removeAllUpdateListeners();
            finishAnimator.removeAllListeners();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37357, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Detaching stops both animators so they do not keep running for a view that is gone.
        super.onDetachedFromWindow();
        clearAnimation();
    }
}
