package com.zenlenix.ui.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenlenix.utils.LauncherAnimUtils;
import com.miletix.filesgo.baselib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Wraps an inflated layout and spins its inner image endlessly on demand.
 */
public class RotationView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    private AnimatorSet rotateAnimator;

    private ImageView underImageView;

    public RotationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RotationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35558, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;

        // Inflates into this view, so the child with the rotation_view_under id must exist before
        // bindViews looks it up.
        View.inflate(context, R.layout.layout_rotation_view, this);

        bindViews();
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35559, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        underImageView = findViewById(R.id.rotation_view_under);
    }

    public void setImageResource(int imgDrawable) {
        if (PatchProxy.proxy(new Object[]{imgDrawable}, this, changeQuickRedirect, false, 35560, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        underImageView.setImageResource(imgDrawable);
    }

    public void startRotation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35561, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The animator set is built once and reused, so later starts keep the same target and
        // timing.
        if (rotateAnimator == null) {
            rotateAnimator = new AnimatorSet();
            ObjectAnimator rotateAnim = LauncherAnimUtils.createAnimatorByName(underImageView,
                    "rotation", 0.0F, 360.0F);
            // A repeat count of -1 repeats forever; the set's 1000 ms duration overrides the
            // child's, giving one turn per second.
            rotateAnim.setRepeatCount(-1);
            rotateAnim.setInterpolator(new LinearInterpolator());
            rotateAnimator.setDuration(1000);
            rotateAnimator.playTogether(rotateAnim);
        }
        rotateAnimator.start();
    }

    public void stopRotation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35562, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (rotateAnimator != null) {
            // Cancel leaves the image at its current angle rather than resetting it to zero.
            rotateAnimator.cancel();
        }
    }

}
