package com.ads.sdk;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Item animator that slides removed items out to the left and new items in from the left, each
 * moving by the full width of the root view.
 */
public class HorizontalSlideItemAnimator extends ItemAnimatorBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void animateRemoveImpl(RecyclerView.ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 36653, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // The target is minus the root view's width, so the item ends fully off screen. A root
        // width of 0 gives no visible movement.
        ViewCompat.animate(holder.itemView)
                .translationX(-holder.itemView.getRootView().getWidth())
                .setDuration(getRemoveDuration())
                .setInterpolator(interpolator)
                .setListener(new ItemAnimatorBase.RemoveListener(holder))
                .setStartDelay(getRemoveDelay(holder))
                .start();
    }

    @Override
    public void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 36654, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // Places a new item off screen before startAddAnimation slides it back to 0. Without this
        // step the item would appear in place without sliding.
        ViewCompat.setTranslationX(holder.itemView, -holder.itemView.getRootView().getWidth());
    }

    @Override
    public void animateAddImpl(RecyclerView.ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 36655, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        ViewCompat.animate(holder.itemView)
                .translationX(0.0f)
                .setDuration(getAddDuration())
                .setInterpolator(interpolator)
                .setListener(new ItemAnimatorBase.AddListener(holder))
                .setStartDelay(getAddDelay(holder))
                .start();
    }
}
