package com.zenlenix.permission;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.BaseViewHolder;
import com.miletix.filesgo.baselib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Row showing one permission item's title and icon.
 */
public class CommonPermissionViewHolder extends BaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView iconView;
    private CommonPermissionItem item;
    private TextView titleView;

    public CommonPermissionViewHolder(View itemView) {
        super(itemView);
        // A null itemView leaves both views unset, so bind would then throw.
        if (itemView != null) {
            this.titleView = (TextView) itemView.findViewById(R.id.item_common_permission_tv);
            this.iconView = (ImageView) itemView.findViewById(R.id.item_common_permission_iv);
        }
    }

    @Override
    public void bind(Object data) {
        // Ignores null data and anything that is not a CommonPermissionItem.
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35603, new Class[]{Object.class}, Void.TYPE).isSupported && data != null && (data instanceof CommonPermissionItem)) {
            this.item = (CommonPermissionItem) data;
            this.titleView.setText(this.item.title);
            this.iconView.setImageResource(this.item.iconRes);
        }
    }
}
