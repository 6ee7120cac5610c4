package com.ads.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Creates the holder for each list row type; the layout chosen by getLayoutId and the holder class
 * must agree on which view ids exist.
 */
public class ViewHolderFactory implements MultiTypeViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        // Robust hot-patch hook: when a patch is installed for this method, its result is returned
        // and the body below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType)}, this, changeQuickRedirect, false, 40632, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Inflated with attachToRoot false because RecyclerView attaches row views itself.
        View view = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false);
        if (viewType != 10){
            if (viewType == 20) {
                return new NativeAdViewHolder(context,view);
            } else {
                switch (viewType) {
                    case 1:

                        return new NotifyCleanViewHolder(context,view);
                    case 2:

                        return new WxTempFileViewHolder(context,view);
                    case 3:

                        return new JunkAppViewHolder(context,view);
                    case 4:

                        return new WxBrandViewHolder(context,view);
                        case 5:

                        return new WxCacheViewHolder(context,view);
                }
                // Every type not listed, including 6, 7, 8 and 11, gets this holder, though
                // getLayoutId gives those types a different layout.
                return new CacheCardViewHolder(context,view);
            }
        }
        // Type 10 shares the junk-cache layout and the notify-clean holder with type 1.
        return new NotifyCleanViewHolder(context,view);
    }

    /**
     * Types 1, 2, 4, 5 and 10 share one layout; any unknown type falls back to
     * item_main_base_normal.
     */
    public int getLayoutId(int viewType) {
        if (viewType != 10) {
            if (viewType == 20) {
                return R.layout.item_appclean_ads;
            } else {
                switch (viewType) {
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                        return R.layout.item_app_clean_junk_cache;
                    case 3:
                        return R.layout.item_app_clean_header;
                    case 6:
                    case 7:
                    case 8:
                    case 11:
                        return R.layout.item_appclean_base_normal;
                }
                return R.layout.item_main_base_normal;
            }
        } else {
            return R.layout.item_app_clean_junk_cache;
        }

    }


}
