package com.albeno.wifi.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenlenix.utils.LauncherAnimUtils;
import com.albeno.wifi.R;
import com.albeno.wifi.ui.util.CircleViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Square scanning animation: two counter-rotating rings, a centre icon and four dots that fade in
 * and out at points on the rings.
 */
public class WifiScanningView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    //四边形的大小
    private int viewSize;

    private RotatingCircle outerCircle;
    private RotatingCircle innerCircle;
    private int outerSize;

    private int innerSize;

    private final List<SignalDot> dots = new ArrayList<>();

    private boolean scanning;

    private final Interpolator rotationInterpolator = new LinearInterpolator();

    private final Random random = new Random();

    private double angle;
    /**
     * outerSize is still 0 here, so this starts at 0. getCircleSize then alternates between outer
     * and inner once layout has set the sizes.
     */
    private int circleSize = outerSize;
    public WifiScanningView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupViews(context);
    }

    public WifiScanningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupViews(context);
    }

    @SuppressWarnings("deprecation")
    //准备工作
    private void setupViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 33244, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        //get global layout  initialize view's attributes when the view has been inflated
        CircleViewUtils.addOnGlobalLayoutListener(this, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33272, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                final int width = getWidth();
                final int height = getHeight();

                // Example: 600 px on the short side gives rings of 480 and 300, a 120 px icon with
                // 30 px padding, and 100 px dots.
                viewSize = Math.min(width, height);

                //创建旋转的圆圈
                outerCircle = new RotatingCircle(getContext());
                //外部大小尺寸
                outerSize = viewSize * 8 / 10;
                FrameLayout.LayoutParams outerLayoutParams = new FrameLayout.LayoutParams(outerSize, outerSize);
                outerLayoutParams.gravity = Gravity.CENTER;
                outerCircle.setLayoutParams(outerLayoutParams);
                addView(outerCircle);

                innerCircle = new RotatingCircle(getContext());
                innerSize = viewSize * 5 / 10;
                FrameLayout.LayoutParams innerLayoutParams = new FrameLayout.LayoutParams(innerSize, innerSize);
                innerLayoutParams.gravity = Gravity.CENTER;
                innerCircle.setLayoutParams(innerLayoutParams);
                //翻转
                innerCircle.setScaleX(-1);
                // The mirror flips the ring's background, so the inner ring also looks reversed
                // when it spins the other way.
                addView(innerCircle);

                //创建中间的图标
                final ImageView coreImageView = new ImageView(getContext());
                final int coreSize = viewSize * 2 / 10;
                FrameLayout.LayoutParams coreLayoutParams = new FrameLayout.LayoutParams(coreSize, coreSize);
                coreLayoutParams.gravity = Gravity.CENTER;
                coreImageView.setLayoutParams(coreLayoutParams);
                coreImageView.setBackgroundResource(R.drawable.shape_wifi_scan_signal_bg);
                coreImageView.setImageResource(R.drawable.icon_wifi_signal);
                final int coreImagePadding = coreSize / 4;
                coreImageView.setPadding(coreImagePadding, coreImagePadding, coreImagePadding, coreImagePadding);
                addView(coreImageView);

                //创建四个圆点
                for (int i = 0; i < 4; ++i) {
                    // SignalDot sizes itself from viewSize, so it must be created after viewSize
                    // is set above.
                    SignalDot dot = new SignalDot(getContext());
                    dot.setImageResource(R.drawable.default_apk_icon);
                    addView(dot);
                    dots.add(dot);

                    switch (i) {
                        case 0: {
                            dot.setImageResource(R.drawable.icon_wifi_scan_type_arp);
                            break;
                        }
                        case 1: {
                            dot.setImageResource(R.drawable.icon_wifi_scan_type_ssl);
                            break;
                        }
                        case 2: {
                            dot.setImageResource(R.drawable.icon_wifi_scan_type_dns);
                            break;
                        }
                        case 3: {
                            dot.setImageResource(R.drawable.icon_wifi_scan_type_privacy);
                            break;
                        }
                    }
                }

                // Runs only once the circles exist. startScanning does not null-check them, so
                // calling it earlier would throw.
                startScanning();
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33245, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        //取消动画
        stopScanning();
    }

    /**
     * Requires the circles to have been created by the layout callback.
     */
    public void startScanning() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33246, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        scanning = true;
        outerCircle.startRotation(2500, 1);
        innerCircle.startRotation(2500, -1);

        for (final SignalDot dot : dots) {
            dot.startPulse();
        }
    }

    public void stopScanning() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33247, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clear the flag before cancelling. cancel() also fires onAnimationEnd, and with scanning
        // still true that would start a new pulse.
        scanning = false;
        if (outerCircle != null) {
            outerCircle.stopRotation();
        }
        if (innerCircle != null) {
            innerCircle.stopRotation();
        }
        for (final SignalDot dot : dots) {
            dot.stopPulse();
        }
    }

    public class RotatingCircle extends View {
        private ObjectAnimator animator;

        public RotatingCircle(Context context) {
            super(context);

            setBackgroundResource(R.drawable.img_wifi_scan_rotation_circle_bg);
        }

        /**
         * The animator is built on the first call only, so later calls reuse the first duration
         * and direction. dir 1 turns 0→360 degrees and -1 turns 0→-360. A linear interpolator with
         * RESTART makes the loop seamless.
         */
        public void startRotation(long duration, int dir) {
            if (PatchProxy.proxy(new Object[]{duration, new Integer(dir)}, this, changeQuickRedirect, false, 33176, new Class[]{Long.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (animator == null) {
                animator = LauncherAnimUtils.createAnimatorByName(this, "rotation",  0f, 360 * dir);
                animator.setDuration(duration);
                //无限重复
                animator.setRepeatCount(ObjectAnimator.INFINITE);
                animator.setRepeatMode(ObjectAnimator.RESTART);
                animator.setInterpolator(rotationInterpolator);
            }
            //开始旋转
            animator.start();
        }

        public void stopRotation() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33177, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (animator != null) {
                animator.cancel();
            }
        }
    }

    public class SignalDot extends ImageView {
        private ObjectAnimator animator;

        public SignalDot(Context context) {
            super(context);

            setBackgroundResource(R.drawable.icon_wifi_small_icon_bg);
            final int dotSize = viewSize * 2 / 12;
            LayoutParams layoutParams = new LayoutParams(dotSize, dotSize);
            layoutParams.gravity = Gravity.CENTER;
            setLayoutParams(layoutParams);

            final int dotPadding = dotSize / 5;
            setPadding(dotPadding, dotPadding, dotPadding, dotPadding);
        }

        /**
         * Each pulse moves the dot to a new point, then fades it 0→1→0 over 2000 ms. The ring and
         * angle come from fields shared by all dots, so successive pulses spread around both
         * rings.
         */
        public void startPulse() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32857, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            //获得圈圈的大小
            int size = getCircleSize();
            //获得大小角度
            final double angle = getAngle();
            //根据角度，无论大小，他们有各自的径度，产生以中心扩散的位置点
            final double[] pos = CircleViewUtils.getPointOnCircle(0, 0, size / 2, angle);

            //设置X轴的位置
            setTranslationX((float) pos[0]);
            //设置Y轴
            setTranslationY((float) pos[1]);

            //设置透明度
            setAlpha(0.0F);

            if (animator == null) {
                animator = LauncherAnimUtils.createAnimatorByName(this, "alpha",  0f, 1f, 0f).setDuration(2000);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 33039, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (scanning) {
                            // Repeats only while scanning, picking a fresh position and delay each
                            // time.
                            startPulse();
                        }
                    }
                });
            }
            // The delay is 500 to 2499 ms, so the dots do not pulse in step.
            animator.setStartDelay(random.nextInt(2000) + 500);
            animator.start();
        }

        public void stopPulse() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32858, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (animator != null) {
                animator.cancel();
            }
        }
    }

    /**
     * Toggles between the two ring diameters. A 0 start value makes the first call after layout
     * return the outer size.
     */
    private int getCircleSize() {
        if (circleSize == outerSize){
            circleSize = innerSize;
        }else {
            circleSize = outerSize;
        }
        return circleSize;
    }

    /**
     * Steps 100 degrees around the circle: 100, 200, 300, 40, 140, and so on.
     */
    private double getAngle() {
        angle += 100;
        angle = angle % 360;
        return angle;
    }

}
