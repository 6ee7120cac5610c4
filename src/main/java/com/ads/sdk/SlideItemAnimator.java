package com.ads.sdk;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Item animator: removed rows slide left and fade; added rows drop in from above and fade in.
 */
public class SlideItemAnimator extends ItemAnimatorBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void animateRemoveImpl(RecyclerView.ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 42783, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // Slides the row left by a quarter of the root view's width, e.g. 270px on a 1080px
        // screen.
        ViewCompat.animate(holder.itemView)
                .translationX(-holder.itemView.getRootView().getWidth() * 0.25f)
                .alpha(0)
                .setDuration(getRemoveDuration())
                .setInterpolator(interpolator)
                .setListener(new ItemAnimatorBase.RemoveListener(holder))
                .setStartDelay(getRemoveDelay(holder))
                .start();
    }

    @Override
    public void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 42784, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // Starts a quarter of the row's own height above its place, fully transparent;
        // animateAddImpl then brings it to 0 and opaque.
        ViewCompat.setTranslationY(holder.itemView, -holder.itemView.getHeight() * 0.25f);
        ViewCompat.setAlpha(holder.itemView, 0);
    }

    @Override
    public void animateAddImpl(RecyclerView.ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 42785, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        ViewCompat.animate(holder.itemView)
                .translationY(0)
                .alpha(1)
                .setDuration(getAddDuration())
                .setInterpolator(interpolator)
                .setListener(new ItemAnimatorBase.AddListener(holder))
                .setStartDelay(getAddDelay(holder))
                .start();
    }
}
