package com.valdeza.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.zenlenix.utils.LauncherAnimUtils;
import com.ads.sdk.PackageIconLoader;
import com.ads.sdk.IconBytesProvider;
import com.ads.sdk.PackageIconProvider;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Draws app icons one at a time on an orbit around the view centre, in groups of up to three. Each
 * group is shown one icon per tick and then scaled back into the centre together. At most three
 * IceParticle children are ever created, because iconIndex wraps back to 0 after 2 and existing
 * views are reused.
 */
public class BatteryIconView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Random random = new Random();
    private int iconIndex;
    private final List<IceParticle> icons = new ArrayList<>();
    private int angle;
    private int packageCount;
    private int packageIndex;
    private boolean fadingOut;
    private final List<String> pendingPackages = new ArrayList<>();
    private boolean stopped;
    private int viewWidth;
    private int viewHeight;
    private PackageIconLoader imageLoader;
    private IconBytesProvider displayOptions;

    /**
     * Message 1 is the per-icon tick that runs showNextIcon. Message 2 reports that a group's exit
     * has been scheduled.
     */
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 39559, new Class[]{Message.class}, void.class).isSupported) {
                return;
            }
            switch (msg.what) {
                case 1:
                    showNextIcon();
                    break;
                case 2:
                    if (callback != null) {
                        callback.onFinished();
                    }
                    break;
            }
        }
    };

    public BatteryIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public BatteryIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 39440, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        // If the loader cannot be obtained, imageLoader stays null. setPackage and clearIcons
        // check for that, so icons then show with no image.
        try {
            imageLoader = PackageIconLoader.getInstance(context);
        } catch (Exception e) {
        }
        displayOptions = new PackageIconProvider();
    }

    /**
     * Point on a circle of radius orbitRadius around the view center; angle is in degrees.
     **/
    private float[] computeOrbitPosition(float orbitRadius, int angle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{orbitRadius, angle}, this, changeQuickRedirect, false, 39441, new Class[]{float.class, int.class}, float[].class);
        if (result.isSupported) {
            return (float[]) result.result;
        }
        float[] position = new float[2];
        // The angle is in degrees. For example, with a 1000x1000 view, radius 250 and angle 90,
        // this returns (500, 750).
        position[0] = (float) (viewWidth / 2 + Math.cos(angle * Math.PI / 180) * orbitRadius);
        position[1] = (float) (viewHeight / 2 + orbitRadius * Math.sin(angle * Math.PI / 180));
        return position;
    }

    /**
     * Resets the stop flag and posts an immediate tick. Any pending tick is removed first, so
     * repeated calls do not run two tick chains at once.
     */
    public void startAnimation(int packageCount) {
        if (PatchProxy.proxy(new Object[]{packageCount}, this, changeQuickRedirect, false, 39442, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        stopped = false;
        setPackageCount(packageCount);
        if (handler != null) {
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Forces the next tick down the fade-out path, which dismisses the visible icons and later
     * delivers onFinished. No new icon is shown after this.
     */
    public void stopAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39443, new Class[0], void.class).isSupported) {
            return;
        }
        stopped = true;
        fadingOut = true;
        if (handler != null) {
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        }
    }

    public void setPackageCount(int count) {
        packageCount = count;
    }

    public int getPackageCount() {
        return packageCount;
    }

    public int getPackageIndex() {
        return packageIndex;
    }

    public interface IconCallback {
        void onPackageShown(int showCount);

        void onFinished();
    }

    private IconCallback callback;

    public void setCallback(IconCallback callback) {
        this.callback = callback;
    }

    /**
     * Duplicates are only checked against packages still waiting. A package that was already shown
     * and removed from the queue can be queued again.
     */
    public void enqueuePackage(String packageName) {
        if (PatchProxy.proxy(new Object[]{packageName}, this, changeQuickRedirect, false, 39444, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (!pendingPackages.contains(packageName)) {
            pendingPackages.add(packageName);
        }
    }

    /**
     * Runs once per tick. When fadingOut was set by the previous tick, this tick only dismisses
     * icons and ends the tick chain. Nothing here re-posts message 1 in that branch, so showing
     * resumes only after another startAnimation call.
     */
    public void showNextIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39445, new Class[0], void.class).isSupported) {
            return;
        }
        if (fadingOut) {
            fadingOut = false;
            // hide all shown icons
            for (int i = 0; i < icons.size(); ++i) {
                IceParticle ip = icons.get(i);
                if (ip == null || !ip.isShown()) {
                    continue;
                }
                // A zero delay starts each visible icon's exit animation on its next handler pass.
                ip.dismissAfter(0);
            }
            if (handler != null) {
                handler.removeMessages(2);
                // The 400 ms delay matches the IceParticle exit animation, so onFinished arrives
                // after the icons have shrunk back.
                handler.sendEmptyMessageDelayed(2, 400);
            }
            return;
        }
        if (!stopped) {
            if (handler != null) {
                handler.removeMessages(1);
                // Ticks repeat every 1400 ms while the view is not stopped, even when the queue is
                // empty. An empty queue therefore just polls until a package is enqueued.
                handler.sendEmptyMessageDelayed(1, 1400);
            }
        }
        if (stopped || pendingPackages.isEmpty()) {
            return;
        }
        boolean done = false;
        if (callback != null) {
            // Receives the count of icons shown before this one, because packageIndex is
            // incremented further down.
            callback.onPackageShown(packageIndex);
        }
        // The size is taken from the first tick that sees a non-zero layout and is not refreshed
        // afterwards.
        if (viewWidth == 0) {
            viewWidth = getWidth();
        }
        if (viewHeight == 0) {
            viewHeight = getHeight();
        }
        String s = pendingPackages.remove(0);

        // The first icon of a group gets a random angle. The next two are offset by 120 and 240
        // degrees, so the three sit evenly around the circle. The angle is never wrapped, which
        // cos and sin tolerate.
        if (iconIndex == 0) {
            angle = random.nextInt(360);
        } else {
            angle += 120;
        }
        // random rate (0.08 - 0.11)
        float rate = random.nextFloat() * 0.030000001f + 0.08f;
        // For example, with viewWidth 1000 this gives an icon between 80 and 110 px.
        int iconSize = (int) (viewWidth * rate);

        IceParticle iconView;
        if (iconIndex < icons.size()) {
            iconView = icons.get(iconIndex);
            iconView.setIconSize(iconSize, iconSize);
        } else {
            iconView = new IceParticle(getContext(), iconSize, iconSize);
            addView(iconView);
            icons.add(iconView);
        }
        // The orbit sits inside 70% of the width, pulled in by one icon size. For example, with
        // width 1000 and icon 100, the radius is 350 - 100 = 250.
        float orbitRadius = (viewWidth * 0.7f / 2) - iconSize;

        float[] position = computeOrbitPosition(orbitRadius, angle);
        // The particles are laid out with Gravity.CENTER, so the translation must be the offset
        // from the centre rather than an absolute position.
        float x = position[0] - viewWidth / 2;
        float y = position[1] - viewHeight / 2;
        iconView.setTranslationX(x);
        iconView.setTranslationY(y);

        iconView.setPackage(s);
        iconView.show();

        // The comparison uses ==, so a packageCount of 0, or a count already passed, never ends
        // the run here.
        if (++packageIndex == packageCount) {
            done = true;
        }
        // A group closes after its third icon or after the last package. The next tick then fades
        // the group out instead of showing a new icon.
        fadingOut = (iconIndex == 2) || done;
        if (fadingOut) {
            iconIndex = 0;
        } else {
            iconIndex++;
        }
    }

    /**
     * Cancels every pending tick and finish message before removing the children. This stops a
     * queued tick from re-adding icons afterwards. It also releases the shared image loader.
     */
    public void clearIcons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39446, new Class[0], void.class).isSupported) {
            return;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        for (int i = 0; i < icons.size(); ++i) {
            removeView(icons.get(i));
        }
        icons.clear();
        if (imageLoader != null) {
            imageLoader.release();
        }
    }

    /**
     * One orbiting icon. On show, it scales the icon in, then scales a ring in behind it. On exit,
     * it shrinks and slides back to the parent's centre.
     */
    public class IceParticle extends FrameLayout {

        private final Animator.AnimatorListener showEndListener = new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 39529, new Class[]{Animator.class}, void.class).isSupported) {
                    return;
                }
                pulse();
            }
        };
        private final Animator.AnimatorListener pulseEndListener = new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
            }
        };
        private final Animator.AnimatorListener exitEndListener = new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 39524, new Class[]{Animator.class}, void.class).isSupported) {
                    return;
                }
                // Scale is reset to 1 so the next show starts from full size. The translation is
                // left at 0 and is set again by showNextIcon before the next show. The set is
                // dropped so that the next exit builds its own, without this exit's animators.
                setVisibility(View.GONE);
                exitAnimator = null;
                ViewCompat.setScaleX(IceParticle.this, 1.0f);
                ViewCompat.setScaleY(IceParticle.this, 1.0f);
            }
        };
        /**
         * Message 1 shows the icon, message 2 pulses the ring, and message 3 runs the exit. Each
         * comes from show, pulse and dismissAfter respectively.
         */
        private final Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 39567, new Class[]{Message.class}, void.class).isSupported) {
                    return;
                }
                switch (msg.what) {
                    case 1:
                        setVisibility(View.VISIBLE);
                        if (iconView != null) {
                            iconView.setVisibility(View.VISIBLE);
                        }
                        if (ringView != null) {
                            // The ring stays hidden during the icon's 500 ms grow-in and appears
                            // only when pulse posts message 2.
                            ringView.setVisibility(View.GONE);
                        }
                        if (expandAnimator == null) {
                            expandAnimator = new AnimatorSet();
                            AnimatorSet animatorSet = expandAnimator;
                            ArrayList<Animator> animators = new ArrayList<>();
                            View view = iconView;
                            animators.add(LauncherAnimUtils.createAnimator(view, View.SCALE_X, 0, 1));
                            animators.add(LauncherAnimUtils.createAnimator(iconView, View.SCALE_Y, 0, 1));
                            animatorSet.playTogether(animators);
                            expandAnimator.addListener(showEndListener);
                            expandAnimator.setDuration(500);
                        }
                        // The animator set is built once and restarted on each show, because its
                        // targets and values never change.
                        expandAnimator.start();
                        break;
                    case 2:
                        if (ringView != null) {
                            ringView.setVisibility(View.VISIBLE);
                        }
                        if (pulseAnimator == null) {
                            pulseAnimator = new AnimatorSet();
                            ArrayList<Animator> animators = new ArrayList<>();
                            animators.add(LauncherAnimUtils.createAnimator(ringView, View.SCALE_X, 0, 1));
                            animators.add(LauncherAnimUtils.createAnimator(ringView, View.SCALE_Y, 0, 1));
                            pulseAnimator.playTogether(animators);
                            pulseAnimator.addListener(pulseEndListener);
                            pulseAnimator.setDuration(500);
                        }
                        pulseAnimator.start();
                        break;
                    case 3:
                        if (iconView != null) {
                            iconView.setVisibility(View.VISIBLE);
                        }
                        if (ringView != null) {
                            ringView.setVisibility(View.VISIBLE);
                        }
                        if (exitAnimator == null) {
                            exitAnimator = new AnimatorSet();
                            exitAnimator.addListener(exitEndListener);
                            exitAnimator.setDuration(400);
                        }
                        // The child animators are rebuilt on every exit, because the start
                        // translation must be read from where this particle currently sits. The
                        // set is built anew after each exit ends.
                        AnimatorSet animatorSet = exitAnimator;
                        ArrayList<Animator> animators = new ArrayList<>();
                        animators.add(LauncherAnimUtils.createAnimator(IceParticle.this, View.SCALE_X, 1, 0));
                        animators.add(LauncherAnimUtils.createAnimator(IceParticle.this, View.SCALE_Y, 1, 0));
                        animators.add(LauncherAnimUtils.createAnimator(IceParticle.this, View.TRANSLATION_X, getTranslationX(), 0));
                        animators.add(LauncherAnimUtils.createAnimator(IceParticle.this, View.TRANSLATION_Y, getTranslationY(), 0));
                        animatorSet.playTogether(animators);
                        exitAnimator.start();
                        break;
                }
            }
        };
        public ImageView iconView;
        public View ringView;
        private AnimatorSet expandAnimator;
        private AnimatorSet pulseAnimator;
        private AnimatorSet exitAnimator;

        public IceParticle(Context context, int width, int height) {
            super(context);

            iconView = new ImageView(context);
            ringView = new View(context);
            setIconSize(width, height);
            addView(iconView);
            addView(ringView);
            ringView.setBackgroundResource(R.drawable.icon_ice);
            iconView.setVisibility(View.GONE);
            ringView.setVisibility(View.GONE);
        }

        public void setPackage(String s) {
            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 39569, new Class[]{String.class}, void.class).isSupported) {
                return;
            }
            if (imageLoader != null) {
                imageLoader.displayIcon(iconView, s, displayOptions);
            }
        }

        public void setIconSize(int width, int height) {
            if (PatchProxy.proxy(new Object[]{width, height}, this, changeQuickRedirect, false, 39570, new Class[]{int.class, int.class}, void.class).isSupported) {
                return;
            }
            // Layout params are reused when present, so resizing a recycled particle changes its
            // size in place.
            LayoutParams layoutParams = (LayoutParams) getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LayoutParams(width, height);
            }
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = width;
            layoutParams.height = height;
            setLayoutParams(layoutParams);

            layoutParams = (LayoutParams) iconView.getLayoutParams();
            if (layoutParams == null) {
                // The icon takes 80% of the particle and the ring fills it. For example, a 100 px
                // particle gets an 80 px icon, centred inside the ring.
                layoutParams = new LayoutParams((int) (width * 0.80f), (int) (height * 0.80f));
            }
            layoutParams.width = (int) (width * 0.80f);
            layoutParams.height = (int) (height * 0.80f);
            layoutParams.gravity = Gravity.CENTER;
            iconView.setLayoutParams(layoutParams);

            layoutParams = (LayoutParams) ringView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LayoutParams(width, height);
            }
            layoutParams.width = width;
            layoutParams.height = height;
            layoutParams.gravity = Gravity.CENTER;
            ringView.setLayoutParams(layoutParams);
        }

        public void show() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39571, new Class[0], void.class).isSupported) {
                return;
            }
            if (handler != null) {
                handler.sendEmptyMessage(1);
            }
        }

        public void pulse() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39572, new Class[0], void.class).isSupported) {
                return;
            }
            if (handler != null) {
                handler.removeMessages(2);
                // The ring pulse begins 200 ms after the grow-in ends. A repeated call replaces
                // the pending pulse rather than stacking another one.
                handler.sendEmptyMessageDelayed(2, 200);
            }
        }

        public void dismissAfter(long delay) {
            if (PatchProxy.proxy(new Object[]{delay}, this, changeQuickRedirect, false, 39573, new Class[]{long.class}, void.class).isSupported) {
                return;
            }
            if (handler != null) {
                // Only one exit can be pending at a time. A new call replaces the earlier delay.
                handler.removeMessages(3);
                handler.sendEmptyMessageDelayed(3, delay);
            }
        }

        @Override
        public void onDetachedFromWindow() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39574, new Class[0], void.class).isSupported) {
                return;
            }
            super.onDetachedFromWindow();
            if (handler != null) {
                // Drops pending show, pulse and exit messages, so none of them runs on a detached
                // view.
                handler.removeCallbacksAndMessages(null);
            }
        }
    }
}
