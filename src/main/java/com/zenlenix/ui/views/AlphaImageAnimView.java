package com.zenlenix.ui.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenlenix.utils.LauncherAnimUtils;
import com.miletix.filesgo.baselib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Frame layout that shows two stacked images and pulses the alpha of the top one, so the under
 * image shows through as the top one fades.
 */
public class AlphaImageAnimView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;

    private FrameLayout parentLayout;
    private ImageView topImage;
    private ImageView underImage;

    private ObjectAnimator animator;

    public AlphaImageAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AlphaImageAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // When a hot patch is installed for this method, the patched version runs instead and the
        // body below is skipped.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36152, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        inflate(context, R.layout.layout_alpha_view, this);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36153, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        parentLayout = findViewById(R.id.alpha_view_parent);
        underImage = findViewById(R.id.alpha_view_under);
        topImage = findViewById(R.id.alpha_view_top);
    }

    public void setImages(int underImageRes, int topImageRes) {
        if (PatchProxy.proxy(new Object[]{new Integer(underImageRes), new Integer(topImageRes)}, this, changeQuickRedirect, false, 36154, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        underImage.setImageResource(underImageRes);
        topImage.setImageResource(topImageRes);
    }

    public void startAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36155, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The animator is created once and reused, so repeated calls restart the same pulse
        // instead of stacking new animators.
        if (animator == null) {
            // The top image alpha goes 0.6 to 1.0 and back to 0.6, so it never fully hides the
            // under image.
            animator = LauncherAnimUtils.createAnimatorByName(topImage, "alpha", 0.6f, 1.0f, 0.6f);
            animator.setDuration(1000);
            // Runs until stopAnimation is called; a view that is left running keeps animating.
            animator.setRepeatCount(ObjectAnimator.INFINITE);
        }
        animator.start();
    }

    public void stopAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36156, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Safe to call before startAnimation, since there is nothing to cancel yet.
        if (animator != null) {
            animator.cancel();
        }
    }

}
