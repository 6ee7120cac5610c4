package com.miletix.filesgo.ui.cleaner.recentfiles;

import com.ads.sdk.BaseItem;

import com.ads.sdk.BaseGroup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.ChildViewHolder;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.CommonRecyclerView;
import com.ads.sdk.ListItem;
import com.ads.sdk.RecyclerItem;
import com.ads.sdk.ViewHolderBase;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.downloadclean.DownloadItemHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid section that shows the grouped files of one JunkItem in a nested four-column list and
 * forwards clicks on its root view to the shared callback.
 */
public class RecentFilesSection extends ChildViewHolder implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Backing data for the nested list; it is refilled on every bind, so it only ever holds the
     * children of the item bound last.
     */
    private final List<JunkItem> items = new ArrayList<>();
    private CommonRecyclerView recyclerView;
    private JunkItem currentItem;
    private final DownloadItemHolder.DownloadItemListener callback;

    public RecentFilesSection(Context context, View containerView, DownloadItemHolder.DownloadItemListener callback) {
        super(context, containerView);
        this.callback = callback;
        if (containerView != null) {
            recyclerView = (CommonRecyclerView) containerView.findViewById(R.id.recent_item_rv);
            // Four cells per row; the cell count is fixed here and not read from the data.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));

            recyclerView.setCallback(new CommonRecyclerView.Callback() {

                @Override
                public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType)}, this, changeQuickRedirect, false, 42486, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
                    if (result.isSupported) {
                        return (RecyclerView.ViewHolder) result.result;
                    }
                    // The callback is passed into every cell so that a tap on a cell reports that
                    // cell's own item rather than the section's item.
                    return RecentFilesViewFactory.createViewHolder(context, parent, viewType, callback);
                }

                @Override
                public void loadData(List<RecyclerItem> itemList) {
                    if (PatchProxy.proxy(new Object[]{itemList}, this, changeQuickRedirect, false, 42487, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Appends rather than replaces, so the list handed in by the recycler view is
                    // expected to be empty when this runs.
                    itemList.addAll(items);
                }
            });

        }
    }

    @Override
    public void bind(BaseGroup holder, BaseItem extra, int itemType, int position) {
        // Each method starts with the same patch check: when a patch claims the call, its result
        // is returned and the body below is skipped.
        if (PatchProxy.proxy(new Object[]{holder, extra, new Integer(itemType), new Integer(position)}, this, changeQuickRedirect, false, 42531, new Class[]{BaseGroup.class, BaseItem.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Anything other than a JunkItem is ignored, and the previous contents stay on screen.
        if (holder == null || extra == null || !(extra instanceof JunkItem)) {
            return;
        }

        currentItem = (JunkItem) extra;
        // Cleared before the copy so that rebinding a recycled section does not keep the children
        // of an earlier item.
        items.clear();
        items.addAll(currentItem.groupedItems);
        // The refresh has to come after the list is refilled, because loadData reads items at that
        // point.
        recyclerView.refresh();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42532, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        // Only the section root reacts here; clicks on cells are handled by RecentFileItemHolder.
        if (id == R.id.item_layout_download_root) {
            // Nothing is reported before the first bind or when no callback was given.
            if (currentItem != null && callback != null) {
                callback.onItemClick(currentItem);
            }
        }
    }

}
