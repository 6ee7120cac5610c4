package com.ads.sdk;

import android.view.View;

import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.main.tip.TipListItem;

import java.util.List;

/**
 * Binds a tip row. The title and the content are filled by separate hooks.
 */
public class TipCardBinder extends ItemBinderBase<TipListItem, BaseViewHolder> {

    public TipCardBinder(int viewType, int spanSize, List items) {
        super(viewType, spanSize, items);
    }

    @Override
    public void bindTitle(BaseViewHolder holder, TipListItem item) {
        holder.setText(R.id.tv_tip_title, item.title);
    }

    @Override
    public void bindContent(BaseViewHolder holder, TipListItem item) {
        holder.setImageResource(R.id.iv_tip, item.info.getIconRes());
        holder.setText(R.id.tv_tip_content, item.info.getTitle());
        holder.setText(R.id.tv_tip_desc, item.info.getDescription());
        // INVISIBLE rather than GONE keeps the button's space, so rows with an added tip keep the
        // same layout.
        holder.getView(R.id.btn_add).setVisibility(item.info.isEnabled() ? View.INVISIBLE : View.VISIBLE);
        // Registers btn_add for clicks on every bind, including rows where the button is hidden.
        holder.addOnClickListener(new int[]{R.id.btn_add});
    }

}
