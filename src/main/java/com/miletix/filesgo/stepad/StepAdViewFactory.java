package com.miletix.filesgo.stepad;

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

/**
 * Builds view holders for the step-ad list: type 2 is the header, every other type a record row.
 */
public class StepAdViewFactory implements MultiTypeViewHolderFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passed to each header holder; only true makes it set its title text.
     */
    private boolean showTitle = false;

    StepAdViewFactory(boolean showTitle) {
        this.showTitle = showTitle;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType)}, this, changeQuickRedirect, false, 44023, new Class[]{Context.class, ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching so the RecyclerView can add the row itself.
        View root = inflater.inflate(getLayoutId(viewType), parent, false);
        switch(viewType) {
            case 1:
                return new StepAdViewHolder(context, root);
            case 2:
                return new StepAdTitleViewHolder(context, root, showTitle);
            // Unknown view types fall back to a record row, matching getLayoutId's default layout.
            default:
                return new StepAdViewHolder(context, root);
        }
    }

    public int getLayoutId(int viewType) {
        switch(viewType) {
            case 1:
            default:
                return R.layout.step_ad_layout;
            case 2:
                return R.layout.activity_stepad_title_layout;
        }
    }
}
