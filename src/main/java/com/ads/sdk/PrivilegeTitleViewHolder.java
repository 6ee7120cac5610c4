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
    public final void bind(Drawable d, int backgroundColor, PrivilegeItemBeanV2 data) {
        if (PatchProxy.proxy(new Object[]{d, new Integer(backgroundColor), data}, this, changeQuickRedirect, false, 45711, new Class[]{Drawable.class, Integer.TYPE, PrivilegeItemBeanV2.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(data, "data");
        if (d != null) {
            View view = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            view.setBackground(d);
        } else {
            View view2 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
            // A null drawable marks a middle row, which gets the plain alternating color.
            view2.setBackground(new ColorDrawable(backgroundColor));
        }
        // The name view is looked up on every bind rather than cached.
        TextView privilegeName = (TextView) this.itemView.findViewById(com.miletix.filesgo.R.id.tv_privilege_name);
        Intrinsics.checkExpressionValueIsNotNull(privilegeName, "privilegeName");
        privilegeName.setText((CharSequence) data.getPrivilegeName());
    }
}
