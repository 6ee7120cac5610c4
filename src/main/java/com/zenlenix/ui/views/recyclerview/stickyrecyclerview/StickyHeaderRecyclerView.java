package com.zenlenix.ui.views.recyclerview.stickyrecyclerview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.utils.ListAdConfig;
import com.ads.sdk.BaseGroup;
import com.ads.sdk.BaseItem;
import com.ads.sdk.RecyclerItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * item 吸顶view
 */

public class StickyHeaderRecyclerView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    //当前是否在滚动
    private volatile int scrollState;
    public static long statusBarHeight;

    private CommonRecyclerView recyclerView;
    /**
     * Holders created for the sticky header are stored by view type.
     */
    private final Map<Integer, RecyclerView.ViewHolder> holderCache = new HashMap<>();
    private RecyclerView.ViewHolder stickyHolder;
    private RecyclerView.LayoutManager layoutManager;
    private final List<BaseGroup> groupList = new ArrayList<>();

    private StickyHeaderCallback callback;
    /**
     * -1 means no header has been bound yet, so the first update always binds.
     */
    private int stickyPosition = -1;
    private int stickyTranslationY;
    private boolean useStickyHeader = true;
    private boolean needRebind;
    public void scrollToItem(int position) {
        recyclerView.scrollToPosition(position);
    }

    public List<BaseGroup> getGroupList() {
        return groupList;
    }

    /**
     * Message 1 is posted by onDataChanged. It creates the sticky holder on first use, hides or
     * shows it to match whether any group exists, and forces a rebind.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 36256, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            if (msg.what == 1) {
                if (useStickyHeader && stickyHolder == null && !isGroupListEmpty()) {
                    // The view type of the item at position 0 is used as the type for the single
                    // sticky holder. That holder is then reused for every group.
                    int position = recyclerView.getItemViewType(0);
                    stickyHolder = createStickyViewHolder(position);
                }

                if (stickyHolder != null && stickyHolder.itemView != null) {
                    if (isGroupListEmpty()) {
                        stickyHolder.itemView.setVisibility(GONE);
                    } else {
                        stickyHolder.itemView.setVisibility(VISIBLE);
                    }
                    stickyHolder.itemView.requestLayout();
                }

                // The header must rebind even if its position did not change, because the data
                // behind that position may have changed.
                needRebind = true;
                updateStickyHeader();
            }
        }
    };

    public StickyHeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StickyHeaderRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化 recyclerview
     *
     * @param context 上下文
     */
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35646, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        initRecyclerView(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(lp);
        addView(recyclerView);

        statusBarHeight = ListAdConfig.getInstance().getScrollWaitTime();
    }

    private int scrollDy;

    /**
     * 配置 layoutmanager
     */
    public void setLayoutManager(RecyclerView.LayoutManager parma) {
        if (PatchProxy.proxy(new Object[]{parma}, this, changeQuickRedirect, false, 35647, new Class[]{RecyclerView.LayoutManager.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only grid layouts and StableLinearLayoutManager are accepted, because updateStickyHeader
        // handles just these two types. Any other type throws.
        if (parma instanceof GridLayoutManager || parma instanceof StableLinearLayoutManager) {
            this.layoutManager = parma;
            recyclerView.setLayoutManager(parma);
        } else {
            throw new RuntimeException("Can't set LayoutManager without Grid Or Linear Type");
        }
    }


    /**
     * 初始化 recyclerview
     *
     * @param context 上下文
     */
    private void initRecyclerView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35648, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        layoutManager = new StableLinearLayoutManager(context) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                if (PatchProxy.proxy(new Object[]{recycler, state}, this, changeQuickRedirect, false, 36291, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onLayoutChildren(recycler, state);
            }
        };

        // The RecyclerView takes its layout manager from the field, so the linear manager created
        // just above must be assigned first.
        recyclerView = new CommonRecyclerView(context) {
            @Override
            public RecyclerView.LayoutManager createLayoutManager(Context context) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36082, new Class[]{Context.class}, RecyclerView.LayoutManager.class);
                if (result.isSupported) {
                    return (RecyclerView.LayoutManager) result.result;
                }
                return layoutManager;
            }
        };

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, 36361, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                scrollDy = dy;
                updateStickyHeader();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 36362, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                if (!ListAdConfig.getInstance().isScrollAdOpen()){
                    return;
                }
                // State 0 is the idle state. When scrolling stops after a last movement upward
                // (negative dy), the scroll-to-top listener is notified, but only if the scroll ad
                // config is enabled.
                if (newState == 0) {
                    if (scrollDy < 0 && scrollListener != null) {
                        scrollListener.onScrollToTop();
                    }
                }
                // The scroll state is stored only when the config check above passes. When the
                // scroll ad is off, this field keeps its old value.
                scrollState = newState;
            }
        });
        recyclerView.setCallback(adapterCallback);
    }

    private void updateStickyHeader() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 35649, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!useStickyHeader) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (layoutManager instanceof StableLinearLayoutManager) {
            updateStickyForLinear(adapter, (StableLinearLayoutManager) layoutManager);
        } else if (layoutManager instanceof GridLayoutManager) {
            updateStickyForGrid(adapter, (GridLayoutManager) layoutManager);
        }
    }

    private void updateStickyForGrid(RecyclerView.Adapter adapter, GridLayoutManager layoutManager) {
        if (PatchProxy.proxy(new Object[]{adapter, layoutManager}, this, changeQuickRedirect, false, 35650, new Class[]{RecyclerView.Adapter.class, GridLayoutManager.class}, Void.TYPE).isSupported) {
            return;
        }
        if (layoutManager == null || callback == null || adapter == null) {
            return;
        }

        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        if (firstVisibleItem < 0) {
            return;
        }
        View firstVisibleItemView = layoutManager.findViewByPosition(firstVisibleItem);
        if (firstVisibleItemView == null) {
            return;
        }

        View secondVisibleItemView = layoutManager.findViewByPosition(firstVisibleItem + 1);

        int headerPos = firstVisibleItem;

        if (!(recyclerView.getChildViewHolder(firstVisibleItemView) instanceof GroupViewHolder)) {
            List<RecyclerItem> itemList = recyclerView.getItemList();
            if (headerPos < itemList.size() && itemList.get(headerPos) != null) {
                RecyclerItem ml = itemList.get(headerPos);
                if (ml instanceof BaseItem) {
                    BaseItem item = (BaseItem) ml;
                    synchronized (groupList) {
                        if (item.getGroupIndex() < groupList.size()) {
                            // Maps a child row to the adapter position of its group object, so the
                            // sticky header always shows the group the first visible child belongs
                            // to. If the index is out of range, or indexOf finds nothing, the
                            // result is 0 or -1 and binding uses that position.
                            headerPos = itemList.indexOf(groupList.get(item.getGroupIndex()));
                        } else {
                            headerPos = 0;
                        }
                    }
                } else {
                    headerPos = 0;
                }
            } else {
                headerPos = 0;
            }
        }

        // Rebinding is skipped while the header position stays the same, unless needRebind was set
        // by a data change or requestStickyRefresh. Clearing the flag here means each request
        // causes exactly one rebind.
        if (stickyPosition != headerPos || needRebind) {
            stickyPosition = headerPos;
            needRebind = false;
            // The sticky holder lives outside the RecyclerView, so the adapter is called directly
            // to bind the header data into it.
            adapter.onBindViewHolder(stickyHolder, headerPos);
        }

        int topLeftY = 0;

        if (stickyHolder != null) {
            RecyclerView.ViewHolder viewHolder = null;
            if (secondVisibleItemView != null) {
                viewHolder = recyclerView.getChildViewHolder(secondVisibleItemView);
            }
            if (viewHolder != null && viewHolder instanceof GroupViewHolder) {
                topLeftY = secondVisibleItemView.getTop();
                int hi = secondVisibleItemView.getHeight();
                // When the next group header is closer to the top than its own height, the sticky
                // header is shifted up by the difference so the incoming header pushes it out.
                // Example: top 30 and height 100 give a translation of -70; top 100 or more gives
                // 0.
                if (topLeftY < hi) {
                    topLeftY = -(hi - topLeftY);
                } else {
                    topLeftY = 0;
                }
            }


            // The last translation is cached so setTranslationY is only called when the offset
            // actually changes during scrolling.
            if (stickyTranslationY != topLeftY) {
                stickyTranslationY = topLeftY;
                stickyHolder.itemView.setTranslationY(topLeftY);
            }
        }
    }

    private void updateStickyForLinear(RecyclerView.Adapter adapter, StableLinearLayoutManager layoutManager) {
        if (PatchProxy.proxy(new Object[]{adapter, layoutManager}, this, changeQuickRedirect, false, 35651, new Class[]{RecyclerView.Adapter.class, StableLinearLayoutManager.class}, Void.TYPE).isSupported) {
            return;
        }
        if (layoutManager == null || callback == null || adapter == null) {
            return;
        }

        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        if (firstVisibleItem < 0) {
            return;
        }
        View firstVisibleItemView = layoutManager.findViewByPosition(firstVisibleItem);
        if (firstVisibleItemView == null) {
            return;
        }
        View secondVisibleItemView = layoutManager.findViewByPosition(firstVisibleItem + 1);

        int headerPos = firstVisibleItem;

        if (!(recyclerView.getChildViewHolder(firstVisibleItemView) instanceof GroupViewHolder)) {
            List<RecyclerItem> itemList = recyclerView.getItemList();
            if (headerPos < itemList.size() && itemList.get(headerPos) != null) {
                RecyclerItem ml = itemList.get(headerPos);
                if (ml instanceof BaseItem) {
                    BaseItem item = (BaseItem) ml;
                    synchronized (groupList) {
                        if (item.getGroupIndex() < groupList.size()) {
                            // The group index stored on the item is set in onBuildItemList, so it
                            // matches groupList only after the list has been rebuilt.
                            headerPos = itemList.indexOf(groupList.get(item.getGroupIndex()));
                        } else {
                            headerPos = 0;
                        }
                    }
                } else {
                    headerPos = 0;
                }
            } else {
                headerPos = 0;
            }
        }

        // Binds only when the header position changes or a rebind was requested. The flag is
        // cleared so later scroll events do not bind again.
        if (stickyPosition != headerPos || needRebind) {
            stickyPosition = headerPos;
            needRebind = false;
            adapter.onBindViewHolder(stickyHolder, headerPos);
        }


        int topLeftY = 0;

        if (stickyHolder != null) {
            RecyclerView.ViewHolder viewHolder = null;
            if (secondVisibleItemView != null) {
                viewHolder = recyclerView.getChildViewHolder(secondVisibleItemView);
            }
            if (viewHolder != null && viewHolder instanceof GroupViewHolder) {
                topLeftY = secondVisibleItemView.getTop();
                int hi = secondVisibleItemView.getHeight();
                // Same push-up rule as in the grid path: top 30 and height 100 give -70, and a top
                // at or below the height leaves the header unshifted.
                if (topLeftY < hi) {
                    topLeftY = -(hi - topLeftY);
                } else {
                    topLeftY = 0;
                }
            }

            if (stickyTranslationY != topLeftY) {
                stickyTranslationY = topLeftY;
                stickyHolder.itemView.setTranslationY(topLeftY);
            }
        }
    }


    private RecyclerView.ViewHolder createStickyViewHolder(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 35652, new Class[]{Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        if (callback == null) {
            return null;
        }
        RecyclerView.ViewHolder viewHolder = callback.onCreateViewHolder(getContext(), this, position);
        // If the holder's view has no layout params, it gets full width and wrap-content height,
        // so it sits at the top of this FrameLayout, above the list.
        if (viewHolder.itemView.getLayoutParams() == null) {
            LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewHolder.itemView.setLayoutParams(lp);
        }
        // The header is added after the RecyclerView, so it draws on top of it.
        addView(viewHolder.itemView);
        holderCache.put(position, viewHolder);
        return viewHolder;
    }

    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35653, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.refresh();
        }
    }


    public void requestStickyRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35654, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Marks the header for rebind and then rebuilds the item list, which calls back into
        // onBuildItemList.
        needRebind = true;
        if (recyclerView != null) {
            recyclerView.rebuildItemList();
        }
    }

    private final CommonRecyclerView.Callback adapterCallback = new CommonRecyclerView.Callback() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType)}, this, changeQuickRedirect, false, 35409, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (result.isSupported) {
                return (RecyclerView.ViewHolder) result.result;
            }
            if (callback == null) {
                return null;
            }
            return callback.onCreateViewHolder(context, parent, viewType);
        }

        @Override
        public boolean onBindViewHolder(RecyclerView.ViewHolder holder, RecyclerItem objectList, int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{holder, objectList, new Integer(position)}, this, changeQuickRedirect, false, 35410, new Class[]{RecyclerView.ViewHolder.class, RecyclerItem.class, Integer.TYPE}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Returning true for null input marks the bind as handled, even though nothing is
            // drawn.
            if (holder == null || objectList == null) {
                return true;
            }
            if (objectList instanceof BaseGroup) {
                BaseGroup group = (BaseGroup) objectList;
                if (holder instanceof GroupViewHolder) {
                    ((GroupViewHolder) holder).bind(group, group.getState());
                }
            } else if (objectList instanceof BaseItem) {
                BaseItem item = (BaseItem) objectList;
                if (holder instanceof ChildViewHolder) {
                    ChildViewHolder childViewHolder = (ChildViewHolder) holder;
                    synchronized (groupList) {
                        // Binding is skipped when the item's group index is past the end of
                        // groupList, which can happen if the groups changed before the item list
                        // was rebuilt.
                        if (groupList.size() > item.getGroupIndex()) {
                            childViewHolder.bind(groupList.get(item.getGroupIndex()), item, item.getGroupIndex(), item.getChildIndex());
                        }
                    }
                }
            }
            return true;
        }

        @Override
        public void onLoadData(List<RecyclerItem> objectList) {
            if (PatchProxy.proxy(new Object[]{objectList}, this, changeQuickRedirect, false, 35411, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            // Without a callback the previous groups are kept. With one, the list is cleared and
            // then fully refilled by the callback while the lock is held.
            if (callback != null) {
                synchronized (groupList) {
                    groupList.clear();
                    callback.fillGroupList(groupList);
                }
            }
        }

        @Override
        public void onBuildItemList(List<RecyclerItem> objectList) {
            if (PatchProxy.proxy(new Object[]{objectList}, this, changeQuickRedirect, false, 35412, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            if (objectList == null) {
                return;
            }
            // Rebuilds the flat adapter list in display order: each group, followed by its
            // children only when it is expanded. Group and child indices are renumbered so they
            // match positions in groupList.
            List<RecyclerItem> lastList = new ArrayList<>();

            synchronized (groupList) {
                for (int i = 0; i < groupList.size(); i++) {
                    BaseGroup group = groupList.get(i);
                    if (group != null) {
                        group.setGroupIndex(i);
                        if (i > 0) {
                            try {
                                // Each group records whether the group before it is expanded. Any
                                // failure while reading that state is ignored, so the flag keeps
                                // its previous value.
                                group.lastGroupExpanded = groupList.get(i - 1).isExpanded();
                            } catch (Exception e) {
                            }
                        }
                        lastList.add(group);
                        List<BaseItem> items = group.getChildren();
                        if (items != null && group.isExpanded()) {
                            for (int j = 0; j < items.size(); j++) {
                                BaseItem item = items.get(j);
                                if (item != null) {
                                    item.setGroupIndex(i);
                                    item.setChildIndex(j);
                                }
                            }
                            lastList.addAll(items);
                        }
                    }
                }
            }
            // The caller's list is replaced in place rather than reassigned, so the adapter keeps
            // the same list reference.
            objectList.clear();
            objectList.addAll(lastList);
        }

        @Override
        public void onDataChanged(int scrollPosition) {
            if (PatchProxy.proxy(new Object[]{new Integer(scrollPosition)}, this, changeQuickRedirect, false, 35413, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            long delay = 0;
            // The first time, the holder is created after a 300 ms delay. Once it exists, the
            // update is posted with no delay.
            if (stickyHolder == null) {
                delay = 300;
            }
            if (handler != null) {
                handler.sendEmptyMessageDelayed(1, delay);
            }
            if (null != callback) {
                callback.onRefresh();
            }
        }
    };

    public void setItemList(List itemList) {
        if (PatchProxy.proxy(new Object[]{itemList}, this, changeQuickRedirect, false, 35655, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        synchronized (groupList) {
            groupList.clear();
            // The list is expected to hold BaseGroup objects, because it is stored straight into
            // the typed group list.
            groupList.addAll(itemList);
        }
        requestStickyRefresh();
    }

    public void setCallback(StickyHeaderCallback callback) {
        this.callback = callback;
    }

    public void setUseStickyHeader(boolean useStickyHeader) {
        if (PatchProxy.proxy(new Object[]{new Byte(useStickyHeader ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35656, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.useStickyHeader = useStickyHeader;
        // Turning the header off removes its view but keeps the holder, so turning it back on does
        // not add the view again. Any error while removing is ignored.
        if (!useStickyHeader && stickyHolder != null) {
            try {
                removeView(stickyHolder.itemView);
            } catch (Exception e) {
            }
        }
    }

    public void removeGroup(BaseGroup group, boolean update) {
        if (PatchProxy.proxy(new Object[]{group, new Byte(update ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35658, new Class[]{BaseGroup.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (group == null) {
            return;
        }

        synchronized (groupList) {
            // Only a group that is still in the list is removed. Its header row and its child rows
            // are removed from the adapter list as well.
            if (groupList.contains(group)) {
                groupList.remove(group);
                if (recyclerView != null) {
                    recyclerView.removeItem(group);
                    recyclerView.removeItems(group.getChildren());
                }
                if (update) {
                    requestStickyRefresh();
                }
            }
        }
    }

    public void removeItem(BaseItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 35659, new Class[]{BaseItem.class}, Void.TYPE).isSupported) {
            return;
        }
        removeItem(item, true);
    }

    public void removeItem(BaseItem item, boolean update) {
        if (PatchProxy.proxy(new Object[]{item, new Byte(update ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35660, new Class[]{BaseItem.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (item == null) {
            return;
        }
        // getGroup returns null for an index out of range, and then no child list is touched.
        BaseGroup group = getGroup(item.getGroupIndex());
        List<BaseItem> items = group == null ? null : group.getChildren();
        if (items != null) {
            if (items.contains(item)) {
                items.remove(item);
                if (recyclerView != null) {
                    recyclerView.removeItem(item);
                }
            }
            // When a group has no children left, the group is removed too, with update set to
            // false. The refresh below then runs once for both removals.
            if (items.isEmpty()) {
                removeGroup(group, false);
            }
        }
        if (update) {
            requestStickyRefresh();
        }
    }

    public boolean isGroupListEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35661, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        synchronized (groupList) {
            return groupList.isEmpty();
        }
    }

    public CommonRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public BaseGroup getGroup(int groupIndex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupIndex)}, this, changeQuickRedirect, false, 35662, new Class[]{Integer.TYPE}, BaseGroup.class);
        if (result.isSupported) {
            return (BaseGroup) result.result;
        }
        synchronized (groupList) {
            if (groupIndex < 0 || groupIndex >= groupList.size()) {
                return null;
            }
            return groupList.get(groupIndex);
        }
    }

    /**
     * The callback supplies view holders and fills the group list. onRefresh runs after every data
     * change.
     */
    public static abstract class StickyHeaderCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        public abstract RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType);

        public abstract void fillGroupList(List<BaseGroup> objectList);

        public void onRefresh() {
        }
    }

    public void setLayoutAnimationController(LayoutAnimationController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 35663, new Class[]{LayoutAnimationController.class}, Void.TYPE).isSupported) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.setLayoutAnimation(controller);
        }
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 35664, new Class[]{RecyclerView.ItemAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.setItemAnimator(animator);
        }
    }

    public void scrollToPosition(int pos) {
        if (PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 35665, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.scrollToPosition(pos);
        }
    }

    public interface OnScrollToTopListener {
        void onScrollToTop();
    }

    private OnScrollToTopListener scrollListener;

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35666, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        if (handler != null) {
            // Clears any pending sticky update so the handler does not touch the views after this
            // view is detached.
            handler.removeCallbacksAndMessages(null);
        }
    }

}
