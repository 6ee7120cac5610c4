package com.syvidor.applock.widget.expandable;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.CommonRecyclerView;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StableLinearLayoutManager;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.ChildViewHolder;
import com.ads.sdk.GroupViewHolder;
import com.ads.sdk.BaseItem;
import com.ads.sdk.BaseGroup;
import com.ads.sdk.RecyclerItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A FrameLayout that stacks a single sticky group header over a CommonRecyclerView, with the
 * groups held in itemList and flattened into rows by adapterCallback. The header is translated
 * upward as the next group row comes near the top.
 */
public class StickyHeaderRecyclerView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static abstract class HeaderProvider {
        public static ChangeQuickRedirect changeQuickRedirect;

        public abstract RecyclerView.ViewHolder createHolder(Context context, ViewGroup parent, int position);
        public abstract void fillItems(List<BaseGroup> items);
    }

    private final boolean enabled = true;
    private CommonRecyclerView recyclerView;
    private final Map<Integer, RecyclerView.ViewHolder> holderCache = new HashMap<>();
    private final List<BaseGroup> itemList = new ArrayList<>();
    private StableLinearLayoutManager layoutManager;
    private int headerPosition = -1;
    private RecyclerView.ViewHolder stickyHolder;
    private int headerOffset;
    private boolean needsRefresh;
    private HeaderProvider callback;
    private final Handler handler = new Handler() {
        public ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void handleMessage(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 34026,
                    new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            // Message 1 lazily creates the header holder from the view type of row 0. It hides the
            // header while the group list is empty, then forces a rebind through needsRefresh.
            if (message.what == 1) {
                if (stickyHolder == null && !isListEmpty()) {
                    int position = recyclerView.getItemViewType(0);
                    // createHeaderHolder returns null when no callback is set, and in that case
                    // the visibility block below is skipped.
                    stickyHolder = createHeaderHolder(position);
                }
                if (stickyHolder != null && stickyHolder.itemView != null) {
                    if(isListEmpty()){
                        stickyHolder.itemView.setVisibility(GONE);
                    }else{
                        stickyHolder.itemView.setVisibility(VISIBLE);
                    }
                    stickyHolder.itemView.requestLayout();
                }

                needsRefresh = true;
                updateHeader();
            }
        }
    };

    public StickyHeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public StickyHeaderRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        Object[] objArr = {context};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 34194, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        setupRecyclerView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(layoutParams);
        addView(recyclerView);
    }

    private void setupRecyclerView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34195, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        layoutManager = new StableLinearLayoutManager(context) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                if (PatchProxy.proxy(new Object[]{recycler, state}, this, changeQuickRedirect, false, 33925, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onLayoutChildren(recycler, state);
                // The header is recomputed after every layout pass as well as on scroll, since
                // adapter changes move rows without any scrolling.
                updateHeader();
            }
        };
        recyclerView = new CommonRecyclerView(context) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public RecyclerView.LayoutManager createLayoutManager(Context context) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 33390, new Class[]{Context.class}, RecyclerView.LayoutManager.class);
                // The recycler picks up the layoutManager field, so that field has to be assigned
                // before the recycler is constructed.
                return proxy.isSupported ? (RecyclerView.LayoutManager) proxy.result : layoutManager;
            }

        };
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override 
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Object[] objArr = {recyclerView, new Integer(dx), new Integer(dy)};
                if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 33724, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                updateHeader();
            }
        });
        recyclerView.setCallback(adapterCallback);
    }

    private void updateHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34196, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (layoutManager != null && callback != null && adapter != null) {
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            // Returns early while no rows are laid out. The header keeps whatever it showed last.
            if (firstVisibleItem < 0) {
                return;
            }
            View headerView = layoutManager.findViewByPosition(firstVisibleItem);
            if (headerView == null){
                return;
            }
            View firstBodyView = layoutManager.findViewByPosition(firstVisibleItem + 1);
            // When a child row is on top, the sticky header shows its group's position instead
            int correctedPosition = 0;
            RecyclerView.ViewHolder headerHolder = recyclerView.getChildViewHolder(headerView);
            if (!(headerHolder instanceof GroupViewHolder)) {
                List rvItems = recyclerView.getItemList();
                if (firstVisibleItem < rvItems.size()) {
                    Object firstItem = rvItems.get(firstVisibleItem);
                    if(firstItem != null && firstItem instanceof BaseItem){
                        BaseItem baseItem = (BaseItem) firstItem;
                        synchronized (itemList){
                            if(baseItem.getGroupPosition() < itemList.size()){
                                BaseGroup group = itemList.get(baseItem.getGroupPosition());
                                // This is the index of the group row in the flattened list, not
                                // the group's index in itemList. If the group is absent, indexOf
                                // yields -1, and that -1 is then passed to onBindViewHolder.
                                correctedPosition = rvItems.indexOf(group);
                            }
                        }
                    }
                }
            }else{
                correctedPosition = firstVisibleItem;
            }

            // Rebinding only on a change keeps the bind off the scroll path. needsRefresh forces a
            // rebind when the data changed but the position did not.
            if (this.stickyHolder != null && (this.headerPosition != correctedPosition || this.needsRefresh)) {
                this.headerPosition = correctedPosition;
                this.needsRefresh = false;

                // The bind waits until message 1 has created stickyHolder. The call is skipped
                // entirely unless the position changed or a refresh was requested.
                adapter.onBindViewHolder(this.stickyHolder, correctedPosition);
            }

            if (this.stickyHolder != null) {
                int offset = 0;
                RecyclerView.ViewHolder firstBodyHolder = null;
                if (firstBodyView != null) {
                    firstBodyHolder = recyclerView.getChildViewHolder(firstBodyView);
                }

                if (firstBodyHolder != null) {
                    if (firstBodyHolder instanceof GroupViewHolder) {
                        int titleTop = firstBodyView.getTop();
                        int titleHeight = firstBodyView.getHeight();
                        // The next group row overlaps the sticky header. For example, with
                        // titleHeight 60 and titleTop 20, offset is -40, so the header slides up
                        // by 40 pixels and the incoming title pushes it out of view. Once titleTop
                        // reaches titleHeight or more, offset returns to 0.
                        if (titleTop < titleHeight) {
                            offset = -(titleHeight - titleTop);
                        }
                    }
                }

                // setTranslationY runs only when the offset changes, to avoid redundant view work
                // on every scroll callback.
                if (this.headerOffset != offset) {
                    this.headerOffset = offset;
                    this.stickyHolder.itemView.setTranslationY(headerOffset);
                }
            }
        }
    }

    private RecyclerView.ViewHolder createHeaderHolder(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 34197, new Class[]{Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        if (callback == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = callback.createHolder(getContext(), this, position);
        // Default layout parameters make the header span the full width at its natural height when
        // the provider gave none.
        if (holder.itemView.getLayoutParams() == null) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            holder.itemView.setLayoutParams(layoutParams);
        }
        // Added after the recycler in initViews, so the header draws on top of the list.
        addView(holder.itemView);
        holderCache.put(position, holder);
        return holder;
    }

    public void requestUpdate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34199, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Marks the header stale so the next updateHeader rebinds it even when the top position is
        // unchanged.
        needsRefresh = true;
        if(recyclerView != null){
            recyclerView.refresh();
        }
        handler.sendEmptyMessage(1);
    }

    public void setItemList(List items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 34200, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // setItemList, onLoadItems, onBuildItemList and the binding code all lock on itemList,
        // because it is read while rows are bound and header positions resolved.
        synchronized (itemList) {
            itemList.clear();
            itemList.addAll(items);
        }
        requestUpdate();
    }

    public void setCallback(HeaderProvider callback) {
        this.callback = callback;
    }

    private final CommonRecyclerView.Callback adapterCallback = new CommonRecyclerView.Callback() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(Context context,  ViewGroup container, int viewType) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, container, new Integer(viewType)}, this, changeQuickRedirect, false, 34480, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            return proxy.isSupported ? (RecyclerView.ViewHolder) proxy.result : (callback != null) ? callback.createHolder(context, container, viewType) : null;
        }

        @Override 
        public boolean onBindViewHolder(RecyclerView.ViewHolder viewHolder, RecyclerItem baseItem, int adapterPosition) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewHolder, baseItem, new Integer(adapterPosition)}, this, changeQuickRedirect, false, 34481, new Class[]{RecyclerView.ViewHolder.class, RecyclerItem.class, Integer.TYPE}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            if(viewHolder ==null || baseItem ==null){
                return true;
            }
            if (baseItem instanceof BaseGroup){
                BaseGroup baseGroup = (BaseGroup) baseItem;
                if (viewHolder instanceof GroupViewHolder) {
                    GroupViewHolder itemHolder = (GroupViewHolder) viewHolder;
                    itemHolder.bind(baseGroup,baseGroup.getStatus());
                }
            }else if (baseItem instanceof BaseItem){
                BaseItem baseChild = (BaseItem) baseItem;
                if (viewHolder instanceof ChildViewHolder) {
                    ChildViewHolder childHolder = (ChildViewHolder) viewHolder;
                    synchronized (itemList){
                        // A child whose group position is beyond the current group list is left
                        // unbound instead of throwing, which can happen when the list shrank
                        // before a rebind.
                        if(itemList.size() > baseChild.getGroupPosition()){
                            BaseGroup group = itemList.get(baseChild.getGroupPosition());
                            childHolder.bind(group,baseChild,baseChild.getGroupPosition(),baseChild.getChildPosition());
                        }
                    }

                }
            }
            return true;
        }

        @Override
        public void onLoadItems(List<RecyclerItem> itemList) {
            if (PatchProxy.proxy(new Object[]{itemList}, this, changeQuickRedirect, false, 34482, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            if (callback != null) {
                // The lock is held while the provider refills the list, so readers on other
                // threads never observe the list half cleared.
                synchronized (StickyHeaderRecyclerView.this.itemList) {
                    StickyHeaderRecyclerView.this.itemList.clear();
                    callback.fillItems(StickyHeaderRecyclerView.this.itemList);
                }
            }
        }

        @Override
        public void onBuildItemList(List<RecyclerItem> items) {
            if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 34483, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            if (items== null){
                return;
            }

            List<RecyclerItem> itemList = new ArrayList<>();
            synchronized (StickyHeaderRecyclerView.this.itemList){
                // Each group is stamped with its index, and each expanded child with its group and
                // child index. updateHeader and onBindViewHolder later look groups up by these
                // positions, so they have to be reassigned on every rebuild.
                for (int i=0;i<StickyHeaderRecyclerView.this.itemList.size();i++) {
                    BaseGroup group = StickyHeaderRecyclerView.this.itemList.get(i);
                    if (group != null) {
                        group.setGroupPosition(i);
                        if( i> 0){
                            try {
                                BaseGroup preGroup = StickyHeaderRecyclerView.this.itemList.get(i - 1);
                                // Records whether the previous group is expanded, so that a
                                // group's binding can depend on its neighbour. Any failure in the
                                // lookup leaves the flag unchanged.
                                group.previousGroupExpanded = preGroup.isExpanded();
                            }catch (Exception e){
                                // ignored
                            }
                        }
                        itemList.add(group);

                        List children = group.getChildren();
                        // Only expanded groups contribute their child rows. A collapsed group
                        // appears as a single row.
                        if (children != null && group.isExpanded()) {
                            for (int j = 0; j < children.size(); j++) {
                                BaseItem child = (BaseItem) children.get(j);
                                if (child != null) {
                                    child.setGroupPosition(i);
                                    child.setChildPosition(j);
                                }
                            }
                            itemList.addAll(children);
                        }
                    }
                }
            }
            // The caller's list is replaced in place rather than returned, so the recycler sees
            // the flattened order of group, then children, then the next group.
            items.clear();
            items.addAll(itemList);
        }
    };

    public boolean isListEmpty() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34203, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        synchronized (itemList) {
            return itemList.isEmpty();
        }
    }

    public CommonRecyclerView getRecyclerView() {
        return recyclerView;
    }
    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 34206, new Class[]{RecyclerView.ItemAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        if(recyclerView != null){
            recyclerView.setItemAnimator(animator);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 34207, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Drops any pending header refresh messages, so none run after the view has left the
        // window.
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
    }
    public List<BaseGroup> getList(){
        // Returns the live list itself, and callers that change it should lock on it the same way
        // this class does.
        return itemList;
    }
}
