package com.valnerix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.MultiTypeViewHolderFactory;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AutoCleanViewHolderFactory implements MultiTypeViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * View types are 1 top summary, 2 category bars, 3 section title and 4 app row. Any other
     * value falls back to the top layout.
     */
    public int getLayoutId(int viewType) {
        if (viewType == 1) {
            return R.layout.item_autoclean_top;
        }
        if (viewType != 2) {
            return viewType != 3 ? viewType != 4 ? R.layout.item_autoclean_top : R.layout.activity_autoclean_third_layout : R.layout.activity_autoclean_thirdtitle_layout;
        }
        return R.layout.activity_autoclean_middle_layout;
    }

    /**
     * Must agree with getLayoutId. Type 3 gets a BlankViewHolder, type 4 a
     * PackageRubbishViewHolder, and unknown types a SummaryViewHolder over the top layout.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType)}, this, changeQuickRedirect, false, 44742, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        View view = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false);
        if (viewType != 1) {
            if (viewType == 2) {
                return new AutoCleanMiddleHolder(context, view);
            }
            if (viewType != 3) {
                return viewType != 4 ? new SummaryViewHolder(context, view) : new PackageRubbishViewHolder(context, view);
            }
            return new BlankViewHolder(context, view);
        }
        return new SummaryViewHolder(context, view);
    }
}
