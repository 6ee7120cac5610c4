package com.ads.sdk;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Row of the V3 list. Child views are looked up once, and any of them may be missing from the
 * layout, so each use is null-checked.
 */
public final class PrivilegeItemViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView icon;
    private TextView nameView;
    private TextView descView;

    private View cutLine;
    private Space bottomSpace;

    public PrivilegeItemViewHolder(View view) {
        super(view);
        this.icon = (ImageView) view.findViewById(com.miletix.filesgo.R.id.iv_privilege_icon);
        this.nameView = (TextView) view.findViewById(com.miletix.filesgo.R.id.tv_privilege_name);
        this.descView = (TextView) view.findViewById(com.miletix.filesgo.R.id.tv_privilege_desc);

        this.cutLine = view.findViewById(com.miletix.filesgo.R.id.item_cut_line);
        this.bottomSpace = (Space) view.findViewById(com.miletix.filesgo.R.id.bottom_extra_space);
    }

    public final void bind(PrivilegeItemBeanV3 bean, boolean last) {
        // The proxy receives the boolean boxed as a Byte: 1 for true, 0 for false.
        if (PatchProxy.proxy(new Object[]{bean, new Byte(last ? 1 : (byte) 0)}, this, changeQuickRedirect, false, 45698, new Class[]{PrivilegeItemBeanV3.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(bean, "bean");
        if (this.icon != null) {
            this.icon.setImageResource(bean.getIconRes());
        }
        if (this.nameView != null) {
            this.nameView.setText((CharSequence) bean.getPrivilegeName());
        }
        if (this.descView != null) {
            this.descView.setText((CharSequence) bean.getPrivilegeDesc());
        }

        // Both branches set both views because holders are recycled. Without the else branch, a
        // row that was once last would keep its extra space and hidden cut line.
        if (last) {
            if (this.cutLine != null) {
                this.cutLine.setVisibility(View.GONE);
            }
            if (this.bottomSpace != null) {
                this.bottomSpace.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.cutLine != null) {
                this.cutLine.setVisibility(View.VISIBLE);
            }
            if (this.bottomSpace != null) {
                this.bottomSpace.setVisibility(View.GONE);
            }
        }
    }
}
