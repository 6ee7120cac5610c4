package com.dranetix.av.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlenix.ui.views.AutoGrowthTextView;
import com.dranetix.av.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Scan header built from four stacked icons. setState picks the icon set, and the start and stop
 * methods drive the looping scan animation.
 */
public class AnimScanView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView icon1, icon2, icon3, icon4;
    private AutoGrowthTextView progressText;
    private TextView descText;
    private LinearLayout contentLayout;
    private int virusCount = 0;

    public AnimScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public AnimScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 31813, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        inflate(context, R.layout.layout_antivirus_scan_view, this);
        icon1 = findViewById(R.id.iv_scan1);
        icon2 = findViewById(R.id.iv_scan2);
        icon3 = findViewById(R.id.iv_scan3);
        icon4 = findViewById(R.id.iv_scan4);
        descText = findViewById(R.id.tv_scan_desc);
        progressText = findViewById(R.id.layout_av_scan_progress);
        contentLayout = findViewById(R.id.ll_content);

    }


    /**
     * States 3 and 1 only swap drawables and leave running animations alone. State 2 plays a
     * one-shot reveal. Any other value only makes the content and icons 3 and 4 visible again.
     */
    public void setState(int state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 31814, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        // These run for every state, so leaving state 2 brings back what it hid.
        contentLayout.setVisibility(View.VISIBLE);
        icon3.setVisibility(View.VISIBLE);
        icon4.setVisibility(View.VISIBLE);
        if (state == 3) {
            icon1.setImageResource(R.drawable.av_scan_thread_icon1);
            icon2.setImageResource(R.drawable.av_scan_thread_icon2);
            icon3.setImageResource(R.drawable.av_scan_thread_icon3);
            icon4.setImageResource(R.drawable.av_scan_thread_icon4);
        } else if (state == 1) {
            icon1.setImageResource(R.drawable.av_scan_normal_icon1);
            icon2.setImageResource(R.drawable.av_scan_normal_icon2);
            icon3.setImageResource(R.drawable.av_scan_normal_icon3);
            icon4.setImageResource(R.drawable.av_scan_normal_icon4);
        } else if (state == 2) {
            contentLayout.setVisibility(View.GONE);
            // Stops the infinite scan loops so they don't run under the reveal.
            icon1.clearAnimation();
            icon2.clearAnimation();
            icon3.clearAnimation();
            icon4.clearAnimation();
            icon3.setVisibility(View.INVISIBLE);
            icon4.setVisibility(View.INVISIBLE);

            icon1.setImageResource(R.drawable.av_scan_safe_icon2);
            icon2.setImageResource(R.drawable.av_scan_safe_icon1);
            // Grows icon2 from nothing to full size around its centre in 400 ms.
            ScaleAnimation ac3 = new ScaleAnimation(0f, 1f, 0f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            ac3.setDuration(400);
            ac3.setInterpolator(new LinearInterpolator());
            icon2.startAnimation(ac3);

            AlphaAnimation as4 = new AlphaAnimation(0f, 1f);
            as4.setDuration(400);
            as4.setInterpolator(new LinearInterpolator());


            RotateAnimation ar4 = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            ar4.setDuration(800);
            ar4.setInterpolator(new LinearInterpolator());

            // Passing true makes both children use the set's interpolator, which replaces their
            // linear ones. The fade ends at 400 ms, halfway through the 800 ms turn.
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(as4);
            set.addAnimation(ar4);

            icon1.startAnimation(set);
        }
    }

    /**
     * Counts of zero or less are ignored, so the text keeps the last positive count.
     */
    public void setVirusCount(int count) {
        if (PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 31815, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        if (count <= 0) {
            return;
        }
        virusCount = count;
        descText.setText(getResources().getString(R.string.string_antivirus_virus_have, "" + virusCount));
    }

    /**
     * Every loop repeats until stopScanAnimation clears it. The ValueAnimator INFINITE and REVERSE
     * constants have the same values as the Animation ones.
     */
    public void startScanAnimation() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31816, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        AlphaAnimation as = new AlphaAnimation(0f, 1f);
        as.setDuration(1000);
        as.setRepeatCount(ValueAnimator.INFINITE);
        as.setRepeatMode(ValueAnimator.REVERSE);
        as.setInterpolator(new LinearInterpolator());
        // Fades in over 1000 ms, then reverses, so one pulse takes 2 s.
        icon2.startAnimation(as);

        // Going from 360 to 0 turns counter-clockwise, against icon4, at one turn per second.
        RotateAnimation ar3 = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ar3.setDuration(1000);
        ar3.setRepeatCount(ValueAnimator.INFINITE);
        ar3.setInterpolator(new LinearInterpolator());
        icon3.startAnimation(ar3);


        RotateAnimation ar4 = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ar4.setDuration(1000);
        ar4.setRepeatCount(ValueAnimator.INFINITE);
        ar4.setInterpolator(new LinearInterpolator());
        icon4.startAnimation(ar4);

    }

    /**
     * Drawables and visibility stay as they are. Only the motion stops.
     */
    public void stopScanAnimation() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31817, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        icon1.clearAnimation();
        icon2.clearAnimation();
        icon3.clearAnimation();
        icon4.clearAnimation();
    }
}
