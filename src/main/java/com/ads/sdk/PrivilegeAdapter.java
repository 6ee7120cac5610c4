package com.ads.sdk;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 * Shows a fixed list of privileges: one title row (type 0), middle rows (type 1) and a closing row
 * (type 2). Each row's view type is the type of its bean.
 */
public final class PrivilegeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final boolean DEBUG = false;

    public static final Companion Companion = new Companion(null);

    private final ArrayList<PrivilegeItemBeanV2> dataSets = new ArrayList<>();
    /**
     * Color resources for row backgrounds, picked by position modulo the array length.
     */
    private final Integer[] colors = new Integer[]{com.miletix.filesgo.R.color.color_F4F4F6, com.syvidor.applock.R.color.white};

    public PrivilegeAdapter() {
        super();
        setHasStableIds(true);
        // Order matters: the type 0 row gets the title shape and the type 2 row the bottom shape,
        // so keep them first and last.
        dataSets.add(new PrivilegeItemBeanV2(0, "专属特权"));
        dataSets.add(new PrivilegeItemBeanV2(1, "全天候加速"));
        dataSets.add(new PrivilegeItemBeanV2(1, "免广告"));
        dataSets.add(new PrivilegeItemBeanV2(1, "微信语音管理"));
        dataSets.add(new PrivilegeItemBeanV2(2, "极速启动APP"));
    }

    public void bindViewHolder(PrivilegeTitleViewHolder holder, int position) {
        // When the patch proxy reports the call as supported, the patched code has already done
        // the work and this body is skipped. Every proxied method in these files follows the same
        // rule.
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 45707, new Class[]{PrivilegeTitleViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Rows alternate between the two colors. With two entries, positions 0, 2 and 4 get the
        // first color and 1 and 3 the second.
        int colorIndex = position % colors.length;
        int bg = ContextCompat.getColor(holder.itemView.getContext(), colors[colorIndex]);
        int type = dataSets.get(position).getType();
        // Only types 0 and 2 get a shaped drawable. For type 1 it is null, and the holder falls
        // back to a plain color.
        Drawable d = createBackground(type, bg, holder.itemView.getContext());
        holder.bind(d, bg, dataSets.get(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 45708, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast holds because createPrivilegeViewHolder only returns PrivilegeTitleViewHolder,
        // unless a patch supplies another holder.
        bindViewHolder((PrivilegeTitleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 45705, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        return proxy.isSupported ? (RecyclerView.ViewHolder) proxy.result : createPrivilegeViewHolder(parent, viewType);
    }

    public PrivilegeTitleViewHolder createPrivilegeViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 45704, new Class[]{ViewGroup.class, Integer.TYPE}, PrivilegeTitleViewHolder.class);
        if (proxy.isSupported) {
            return (PrivilegeTitleViewHolder) proxy.result;
        }
        View view;
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Types 1 and 2 share one layout and differ only in the background set at bind time.
        // Unknown types also get this layout instead of failing.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(com.miletix.filesgo.R.layout.item_privilege_title_v2, parent, false);
                Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…_title_v2, parent, false)");
                break;
            case 1:
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(com.miletix.filesgo.R.layout.item_privilege_item_v2, parent, false);
                Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…e_item_v2, parent, false)");
                break;
            default:
                if (DEBUG) {
                    Log.e("PayFragmentAdapter", "unexpected viewType. viewType= " + viewType);
                }
                view = LayoutInflater.from(parent.getContext()).inflate(com.miletix.filesgo.R.layout.item_privilege_item_v2, parent, false);
                Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…e_item_v2, parent, false)");
                break;
        }
        return new PrivilegeTitleViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 45706, new Class[]{Integer.TYPE}, Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : dataSets.get(position).getType();
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45710, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : dataSets.size();
    }

    @Override
    public long getItemId(int position) {
        // The list is filled once in the constructor and never changes, so the position can serve
        // as the stable id.
        return position;
    }


    /**
     * Returns the title or bottom shape tinted with the row color, or null for any other type.
     */
    private Drawable createBackground(int type, int backgroundColor, Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(type), new Integer(backgroundColor), context}, this, changeQuickRedirect, false, 45709, new Class[]{Integer.TYPE, Integer.TYPE, Context.class}, Drawable.class);
        if (proxy.isSupported) {
            return (Drawable) proxy.result;
        }
        Drawable drawable = null;
        if (type == 0) {
            drawable = ContextCompat.getDrawable(context, com.miletix.filesgo.R.drawable.shape_privilege_item_title);
        } else if (type == 2) {
            drawable = ContextCompat.getDrawable(context, com.miletix.filesgo.R.drawable.shape_privilege_item_bottom);
        }
        if (drawable != null) {
            // The tint gives shaped rows the same alternating color as the plain ones.
            drawable.setTint(backgroundColor);
        }
        return drawable;
    }


    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
