package com.ads.sdk;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewBitmapTarget implements BitmapTarget {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void show(View targetView, Bitmap bitmap,
                     ImageAnimationConfig config, boolean startAnim) {
        if (PatchProxy.proxy(new Object[]{targetView, bitmap, config, new Byte(startAnim ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35895, new Class[]{View.class, Bitmap.class, ImageAnimationConfig.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Type 1 fades, type 0 runs the config's Animation; any other type leaves the view
        // unchanged.
        switch (config.getAnimationType()) {
            case 1:
                showWithFade(targetView, bitmap, startAnim);
                break;
            case 0:
                showWithAnimation(targetView, bitmap, config.getAnimation(), startAnim);
                break;
        }
    }

    @Override
    public void show(View targetView, Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{targetView, bitmap}, this, changeQuickRedirect, false, 35896, new Class[]{View.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        setBitmap(targetView, bitmap);
    }

    private void showWithFade(View targetView, Bitmap bitmap, boolean startAnim) {
        if (PatchProxy.proxy(new Object[]{targetView, bitmap, new Byte(startAnim ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35897, new Class[]{View.class, Bitmap.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Without animation, shows the bitmap immediately.
        if (startAnim) {
            // Cross-fades from a transparent layer to the bitmap.
            final TransitionDrawable transitionDrawable = new TransitionDrawable(
                    new Drawable[]{
                            new ColorDrawable(0),
                            new BitmapDrawable(targetView.getResources(), bitmap)});

            if (targetView instanceof ImageView) {
                ((ImageView) targetView).setImageDrawable(transitionDrawable);
            } else {
                targetView.setBackgroundDrawable(transitionDrawable);
            }
            // 300 ms fade.
            transitionDrawable.startTransition(300);
        } else {
            setBitmap(targetView, bitmap);
            return;
        }
    }

    private void showWithAnimation(View target, Bitmap bmp, Animation anim, boolean startAnim) {
        if (PatchProxy.proxy(new Object[]{target, bmp, anim, new Byte(startAnim ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35898, new Class[]{View.class, Bitmap.class, Animation.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (target instanceof ImageView) {
            ((ImageView) target).setImageBitmap(bmp);
        } else {
            // On views other than ImageView the bitmap becomes the background.
            target.setBackgroundDrawable(new BitmapDrawable(bmp));
        }
        if (startAnim) {
            // Resets the start time so a reused Animation plays from its beginning.
            anim.setStartTime(AnimationUtils.currentAnimationTimeMillis());
            target.startAnimation(anim);
        }
    }

    /**
     * ImageView gets the bitmap as content; other views get it as background.
     */
    public static void setBitmap(View target, Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{target, bitmap}, null, changeQuickRedirect, true, 35899, new Class[]{View.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (target instanceof ImageView) {
            ((ImageView) target).setImageBitmap(bitmap);
        } else {
            target.setBackgroundDrawable(new BitmapDrawable(bitmap));
        }
    }
}
