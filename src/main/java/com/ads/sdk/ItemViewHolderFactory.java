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
 * Chooses the holder class and layout for each view type; the two switches must agree for each
 * type to get the views its holder looks up.
 */
public class ItemViewHolderFactory implements MultiTypeViewHolderFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final boolean initialized = false;

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType)}, this, changeQuickRedirect, false, 43445, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // The item is inflated with attachToRoot false, because RecyclerView attaches item views
        // itself.
        View itemView = LayoutInflater.from(context).inflate(getLayoutRes(viewType), parent, false);
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            // Type 0 has no layout case of its own and gets the default layout, with
            // MoreItemViewHolder like any unknown type.
            case 0:
            case 2:
            case 3:
            case 5:
                holder = new MoreItemViewHolder(context, itemView);
                break;

            case 1:
            // Type 16 shares the video holder with type 1 but uses the five-item video layout.
            case 16:
                holder = new VideoResultViewHolder(context, itemView);
                break;

            case 200:
                holder = new IconViewHolder(context, itemView);
                break;

            case 8:
                holder = new AppItemViewHolder(context, itemView);
                break;
            case 100:
                holder = new UsageAppViewHolder(context, itemView);
                break;
            case 9:
                holder = new GroupPreviewViewHolder(context, itemView);
                break;
            case 4:
                holder = new JunkGroupViewHolder(context, itemView);
                break;


            default:
                holder = new MoreItemViewHolder(context, itemView);
                break;
        }
        return holder;
    }

    /**
     * Returns the layout for a view type; unknown types get the default item layout.
     */
    public int getLayoutRes(int viewType) {
        int layoutRes;
        switch (viewType) {
            case 2:
            case 3:
                layoutRes = R.layout.item_main_audio_item;
                break;
            case 4:
                layoutRes = R.layout.item_main_folder_item;
                break;

            case 5:
                layoutRes = R.layout.item_main_image_item;
                break;

            case 1:
                layoutRes = R.layout.item_main_video_item;
                break;

            case 16:
                layoutRes = R.layout.item_main_video_5_item;
                break;
            case 8:
                layoutRes = R.layout.item_main_system_cache_item;
                break;
            case 100:
                layoutRes = R.layout.item_main_app_uninstall_item;
                break;
            case 9:
                layoutRes = R.layout.item_main_file_folder_item;
                break;
            case 200:
                layoutRes = R.layout.item_main_app_notify_item;
                break;

            default:
                layoutRes = R.layout.item_main_default_item;
                break;
        }
        return layoutRes;
    }


}
