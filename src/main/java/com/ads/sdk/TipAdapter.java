package com.ads.sdk;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.main.tip.TipItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Tip list adapter; every item is treated as a TipItem.
 */
public class TipAdapter extends BaseMultiItemAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 2: each row scales in the first time it comes into view; 0: rows show as they are. */
    private int animationType;
    private int lastAnimatedPosition = -1;

    public TipAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public void setAnimationType(int animationType) {
        this.animationType = animationType;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (animationType != 2 || position <= lastAnimatedPosition) {
            return;
        }
        lastAnimatedPosition = position;
        AnimatorSet scaleIn = new AnimatorSet();
        scaleIn.playTogether(ObjectAnimator.ofFloat(holder.itemView, "scaleX", 0.5f, 1f),
                ObjectAnimator.ofFloat(holder.itemView, "scaleY", 0.5f, 1f));
        scaleIn.setDuration(300).start();
    }

    /**
     * Implement this method and convert view helper data according to the item
     *
     * @param helper view helper for the convert view
     * @param item   business entity data
     */
    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 42814, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A non-TipItem item makes this cast throw ClassCastException.
        convertTip(helper, (TipItem) item);
    }

    public void convertTip(BaseViewHolder helper, TipItem item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 42813, new Class[]{BaseViewHolder.class, TipItem.class}, Void.TYPE).isSupported) {
            return;
        }
        helper.setImageResource(R.id.iv_tip, item.getIconRes());
        helper.setText(R.id.tv_tip_content, item.getTitle());
        helper.setText(R.id.tv_tip_desc, item.getDescription());
        View addDesktopButton = helper.getView(R.id.btn_add);
        // Add button is hidden but still takes space when the tip is enabled, so the row layout
        // does not shift.
        addDesktopButton.setVisibility(item.isEnabled()
                ? View.INVISIBLE : View.VISIBLE);
        // Registered on every convert so recycled views keep the button clickable.
        helper.addOnClickListener(new int[]{R.id.btn_add});
    }
}
