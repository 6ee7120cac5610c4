package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Home-list entry for the float-window feature, drawn in one of two layouts depending on whether
 * the row is selected.
 */
public class FloatWindowViewHolder extends HomeItemViewHolder implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private FloatWindowItem currentItem;


    public FloatWindowViewHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    public void bind(CountProvider item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 43439, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(item);
        if (item instanceof FloatWindowItem) {
            currentItem = (FloatWindowItem) item;
            // A selected row uses the shared top-item layout; otherwise the list-row views are
            // filled in one by one.
            if (isSelected()) {
                bindTopItem(R.drawable.home_mid_float, com.dranetix.av.R.string.float_window);
            } else {
                titleView.setText(com.dranetix.av.R.string.float_window);
                // The icon view is looked up again here to replace the inherited field with the
                // list-row image view.
                iconView = itemView.findViewById(R.id.home_bottom_list_item_img);
                iconView.setImageDrawable(ResourceUtils.getDrawable2(R.drawable.home_list_float));
                subtitleView.setText("\u6e05\u7406\u66f4\u5feb\u6377");
                actionButton.setText(com.syvidor.applock.R.string.authorization_btn);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43440, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clicks before the first bind, or on items without a listener, are ignored.
        if (currentItem != null && currentItem.listener != null) {
            currentItem.listener.onItemClick(currentItem);
        }
    }


}
