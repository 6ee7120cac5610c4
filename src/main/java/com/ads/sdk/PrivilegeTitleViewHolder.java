package com.ads.sdk;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PrivilegeTitleViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PrivilegeTitleViewHolder(View view) {
        super(view);
    }

    /**
     * Sets the row background and name. Both branches set a background so that a recycled view
     * never keeps the previous row's one.
     */
    public final void bind(Drawable background, int backgroundColor, PrivilegeItemBeanV2 data) {
        if (PatchProxy.proxy(new Object[]{background, new Integer(backgroundColor), data}, this, changeQuickRedirect, false, 45711, new Class[]{Drawable.class, Integer.TYPE, PrivilegeItemBeanV2.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(data, "data");
        if (background != null) {
            View view = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            view.setBackground(background);
        } else {
            View rowView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(rowView, "itemView");
            // A null drawable marks a middle row, which gets the plain alternating color.
            rowView.setBackground(new ColorDrawable(backgroundColor));
        }
        // The name view is looked up on every bind rather than cached.
        TextView privilegeName = (TextView) this.itemView.findViewById(com.miletix.filesgo.R.id.tv_privilege_name);
        Intrinsics.checkExpressionValueIsNotNull(privilegeName, "privilegeName");
        privilegeName.setText((CharSequence) data.getPrivilegeName());
    }
}
