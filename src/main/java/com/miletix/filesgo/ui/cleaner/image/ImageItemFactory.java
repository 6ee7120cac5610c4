package com.miletix.filesgo.ui.cleaner.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.BaseStickyViewHolder;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StickyHeaderRecyclerView;
import org.lorvaria.mediation.openapi.MediationNativeAd;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.BaseFileCleanerFragment;
import com.miletix.filesgo.ui.cleaner.videoclean.RubbishGroupHolder;
import com.miletix.filesgo.ui.cleaner.videoclean.VideoGridViewHolder;
import com.miletix.filesgo.ui.cleaner.videoclean.VideoItemHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Maps RecyclerView view types to layouts and holders; the two switches below must agree on every
 * case.
 */
public class ImageItemFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    // A type of -1 selects the video layouts where a view type serves both images and videos.
    public static View createItemView(Context context, ViewGroup parent, int viewType, int type) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType), new Integer(type)}, null, changeQuickRedirect, true, 41666, new Class[]{Context.class, ViewGroup.class, Integer.TYPE, Integer.TYPE}, View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }

        View itemView = null;

        // An unknown viewType returns null, and createViewHolder then returns a null holder.
        switch (viewType) {
            // 3000 is the native ad row layout.
            case 3000: {
                itemView = LayoutInflater.from(context).inflate(R.layout.item_file_clean_fragment_list_native_ad, parent, false);
                break;
            }
            case 2: {
                itemView = LayoutInflater.from(context).inflate(R.layout.layout_list_item_base_group, parent, false);
                break;
            }
            case 0: {
                // For 0 and 1999, type picks between the video and image layouts; 2000 to 2003 fix
                // the layout whatever type is.
                if (type == -1) {
                    itemView = LayoutInflater.from(context).inflate(R.layout.layout_list_item_video_list, parent, false);
                } else {
                    itemView = LayoutInflater.from(context).inflate(R.layout.layout_list_item_image_list, parent, false);
                }
                break;
            }
            case 1999: {
                if (type == -1) {
                    itemView = LayoutInflater.from(context).inflate(R.layout.layout_list_item_video_grid, parent, false);
                } else {
                    itemView = LayoutInflater.from(context).inflate(R.layout.layout_list_item_image_grid, parent, false);
                }
                break;
            }
            // 2002 uses the same layout as 0 with an image type, and 2003 the same as 0 with type
            // -1.
            case 2002: {
                itemView = LayoutInflater.from(context).inflate(R.layout.layout_list_item_image_list, parent, false);
                break;
            }
            // 2000 uses the same grid layout as 1999 with an image type, and 2001 the same as 1999
            // with type -1.
            case 2000: {
                itemView = LayoutInflater.from(context).inflate(R.layout.layout_list_item_image_grid, parent, false);
                break;
            }
            case 2001: {
                itemView = LayoutInflater.from(context).inflate(R.layout.layout_list_item_video_grid, parent, false);
                break;
            }
            case 2003: {
                itemView = LayoutInflater.from(context).inflate(R.layout.layout_list_item_video_list, parent, false);
                break;
            }
            default:
                break;
        }
        return itemView;
    }

    public static RecyclerView.ViewHolder createViewHolder(Context context,
                                              ViewGroup parent,
                                              int viewType,
                                              RubbishGroupHolder.GroupActionListener groupActionListener,
                                              ImageItemHolder.ItemActionListener itemActionListener,
                                              MediationNativeAd nativeAd, int type,
                                              StickyHeaderRecyclerView mRecyclerView) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType), groupActionListener, itemActionListener, nativeAd, new Integer(type), mRecyclerView}, null, changeQuickRedirect, true, 41667, new Class[]{Context.class, ViewGroup.class, Integer.TYPE, RubbishGroupHolder.GroupActionListener.class, ImageItemHolder.ItemActionListener.class, MediationNativeAd.class, Integer.TYPE, StickyHeaderRecyclerView.class}, RecyclerView.ViewHolder.class);
        if (patchProxyResult.isSupported) {
            return (RecyclerView.ViewHolder) patchProxyResult.result;
        }

        // Every holder below expects the layout chosen for the same viewType; a new case has to be
        // added to both switches.
        View itemView = createItemView(context, parent, viewType, type);
        BaseStickyViewHolder holder = null;

        switch (viewType) {
            case 3000: {
                // The ad row is held by the fragment's GroupViewHolder, which also gets the sticky
                // recycler view.
                holder = new BaseFileCleanerFragment.GroupViewHolder(context, itemView, mRecyclerView);
                break;
            }
            case 2: {
                // Group headers take only the group listener, and all item holders below share
                // itemActionListener.
                holder = new RubbishGroupHolder(context, itemView, groupActionListener, type);
                break;
            }
            case 0: {
                // type is passed on to the holder as its viewType; ImageItemHolder uses it to
                // choose between the day count and the byte size.
                if (type == -1) {
                    holder = new VideoItemHolder(context, itemView, itemActionListener, type);
                } else {
                    holder = new ImageItemHolder(context, itemView, itemActionListener, type);
                }
                break;
            }
            case 1999: {
                if (type == -1) {
                    holder = new VideoGridViewHolder(context, itemView, itemActionListener, type);
                } else {
                    holder = new ImageGridViewHolder(context, itemView, itemActionListener, type);
                }
                break;
            }
            case 2002: {
                holder = new ImageItemHolder(context, itemView, itemActionListener, type);
                break;
            }
            case 2000: {
                holder = new ImageGridViewHolder(context, itemView, itemActionListener, type);
                break;
            }
            case 2001: {
                holder = new VideoGridViewHolder(context, itemView, itemActionListener, type);
                break;
            }
            case 2003: {
                holder = new VideoItemHolder(context, itemView, itemActionListener, type);
                break;
            }
            default:
                break;
        }

        return holder;
    }

}
