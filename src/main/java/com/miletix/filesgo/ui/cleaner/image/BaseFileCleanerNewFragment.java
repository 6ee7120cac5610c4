package com.miletix.filesgo.ui.cleaner.image;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolts.Continuation;
import bolts.Task;

import com.zenlenix.ui.fragment.BaseFragment;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StableLinearLayoutManager;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StickyHeaderRecyclerView;
import com.zenlenix.utils.BackgroundHandler;
import com.zenlenix.utils.FileUtil;
import com.zenlenix.utils.MemInfoUtils;
import com.zenlenix.utils.StorageUtils;
import com.ads.sdk.BaseGroup;
import com.ads.sdk.BaseItem;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.CleanHelper;
import com.ads.sdk.CleanLimitEvent;
import com.ads.sdk.GroupStats;
import com.ads.sdk.IntHolder;
import com.ads.sdk.ItemRef;
import com.ads.sdk.ItemState;
import com.ads.sdk.ListOptions;
import com.ads.sdk.PositionFlags;
import com.ads.sdk.RangeHolder;
import com.ads.sdk.RecyclerItem;
import com.ads.sdk.RubbishHelper;
import com.ads.sdk.SelectableItem;
import com.ads.sdk.SizeRecord;
import com.ads.sdk.SpStore;
import com.ads.sdk.TaskManager;
import com.ads.sdk.ViewFlags;
import com.miletix.filesgo.App;
import com.miletix.filesgo.R;
import com.miletix.filesgo.db.image.ImageRecycle;
import com.miletix.filesgo.db.image.ImageRecycleManager;
import com.miletix.filesgo.ui.cleaner.BaseFileCleanerNewActivity;
import com.miletix.filesgo.ui.cleaner.CountProvider;
import com.miletix.filesgo.ui.main.fragment.MainFragment;
import com.soldenor.view.GridSpacingDecoration;
import com.lanlevo.db.LanleVoManager;
import com.lanlevo.db.LanleVoRecord;
import com.notification.utils.NotificationHelper;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFileCleanerNewFragment extends BaseFragment implements CountProvider {
    protected Handler handler;
    public int selectedItemCount = 0;
    protected AtomicLong selectedSize = new AtomicLong(0);
    protected StickyHeaderRecyclerView recyclerView;
    protected BaseFileCleanerNewActivity activity;
    protected RubbishHelper rubbishHelper;
    protected int selectedIndex;
    protected long totalSize = 0L;

    protected int selectPosition;
    public ListGroupItemForRubbish rubbishGroup;

    protected boolean isFlat;
    private boolean hasUnselectedItem;
    protected Set<JunkItem> selectedItems = new HashSet<>();
    private int sortType;
    protected LinearLayout emptyTipLayout;
    protected GridSpacingDecoration itemDecoration;
    protected GridLayoutManager gridLayoutManager;
    private LinearLayout loadingView;
    protected RelativeLayout rootLayout;
    private LinearLayout tipLayout;

    protected boolean isCleaning;
    private boolean showCheckbox = true;
    private boolean listModeChanged;
    protected boolean isLargeList = false;

    protected int cleanedCount;
    protected boolean pendingReload;

    public static class FragmentHandler extends Handler {
        private final WeakReference<BaseFileCleanerNewFragment> fragmentRef;

        private FragmentHandler(BaseFileCleanerNewFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseFileCleanerNewFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.isRemoving()) {
                return;
            }
            // 101 shows the empty view, 102 shows the list, and 103 refreshes the adapter. The
            // handler holds the fragment weakly and drops messages once the fragment is gone or
            // being removed.
            switch (msg.what) {
                case 101:
                    fragment.recyclerView.setVisibility(View.GONE);
                    fragment.emptyTipLayout.setVisibility(View.VISIBLE);
                    break;
                case 102:
                    fragment.recyclerView.setVisibility(View.VISIBLE);
                    fragment.emptyTipLayout.setVisibility(View.GONE);
                    break;
                case 103:
                    fragment.refreshAdapter();
                    break;
                default:
                    break;
            }
        }

    }

    public BaseFileCleanerNewFragment() {
        handler = new FragmentHandler(this);
    }

    public void onSetupViews() {
    }

    public int handleStart() {
        return sortType;
    }

    public void loadRubbishGroup() {
        onRubbishLoaded(rubbishGroup);
    }

    public abstract void onRubbishLoaded(ListGroupItemForRubbish rubbish);

    public abstract int handleStop();

    public abstract int handleResume();

    public abstract void onHeadersChanged(List<BaseGroup> headers);

    public void setupRecyclerView() {
        if (activity.isListMode()) {
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.getRecyclerView().addItemDecoration(itemDecoration);
        } else {
            recyclerView.setLayoutManager(new StableLinearLayoutManager(activity));
            recyclerView.getRecyclerView().removeItemDecoration(itemDecoration);
        }

        recyclerView.setCallback(new StickyHeaderRecyclerView.StickyHeaderCallback() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int itemType) {
                return createViewHolder(context, viewGroup, itemType);
            }

            @Override
            public void fillGroupList(List<BaseGroup> groups) {
                onHeadersChanged(groups);
            }
        });
        loadingView.setVisibility(View.GONE);
        // For these modes, a device with enough memory fills the list 500 ms later through message
        // 103. Otherwise the list is filled at once.
        if (getCount() == 1 || getCount() == 4 || getCount() == 8 || getCount() == 5 || getCount() == 6 ||
                getCount() == 7) {
            if (MemInfoUtils.isEnoughMemory()) {
                handler.sendEmptyMessageDelayed(103, 500);
            } else {
                refreshAdapter();
            }
        } else {
            refreshAdapter();
        }
    }

    public abstract RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup viewGroup, int itemType);

    public void inflateLazyContent() {
        Bundle args = getArguments();
        if (args != null) {
            selectPosition = args.getInt("select_position");
            rubbishGroup = args.getParcelable("list_group_rubbish");
        }
        // The sort type is taken from handleStop() once the arguments are read, and later sort
        // events overwrite it.
        sortType = handleStop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseFileCleanerNewActivity) context;
        rubbishHelper = new RubbishHelper(getContext());
    }

    @Override
    public View onCreateContentView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        View rootView = inflater.inflate(R.layout.fragment_file_cleaner, null);
        // The fragment registers on the event bus here and unregisters in onDestroy, so the
        // subscribers are live from view creation until destruction.
        EventBus.getDefault().register(this);
        inflateLazyContent();
        bindViews(rootView);
        setupRecyclerView();
        return rootView;
    }

    public void bindViews(View view) {
        rootLayout = view.findViewById(R.id.fragment_base_root);
        loadingView = view.findViewById(R.id.base_empty_progress);
        tipLayout = view.findViewById(R.id.ll_tip);
        ImageView tip_close = view.findViewById(R.id.iv_tip_close);
        TextView emptyTV = view.findViewById(R.id.fragment_base_empty_tv);
        itemDecoration = new GridSpacingDecoration(getContext());
        // The span count comes from handleResume(). Group headers and items with view type 3000
        // span the full row, and other items take one cell.
        gridLayoutManager = new GridLayoutManager(activity, handleResume());
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                RecyclerItem item = recyclerView.getRecyclerView().getItem(position);
                if (item instanceof BaseGroup) {
                    return handleResume();
                } else if (item instanceof BaseItem) {
                    if (item.getItemType() == 3000) {
                        return handleResume();
                    }
                }
                return 1;
            }
        });
        emptyTipLayout = view.findViewById(R.id.fragment_base_empty_view);
        recyclerView = view.findViewById(R.id.fragment_base_rv);
        recyclerView.setUseStickyHeader(false);
        onSetupViews();
        postCountEvent();
        if (getCount() == 2) {
            if (!SpStore.getBoolean(activity, "key_image_recycle_tip", false)) {
                tipLayout.setVisibility(View.VISIBLE);
            }
            emptyTV.setText(R.string.string_image_recycle_empty_tip);
        } else if (getCount() == 3) {
            emptyTV.setText(R.string.string_image_private_none);
        }

        tip_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipLayout.setVisibility(View.GONE);
                SpStore.putBoolean(activity, "key_image_recycle_tip", true);
            }
        });
    }

    /**
     * 发送计数修改事件
     */
    public void postCountEvent() {
        GroupStats stats = new GroupStats();
        stats.members = selectedItems;
        // The count field carries the page position, and groups carries the number of selected
        // items.
        stats.count = selectPosition;
        stats.sizeTotal = selectedSize.get();
        stats.groups = cleanedCount;
        EventBus.getDefault().post(stats);
    }

    public Set<JunkItem> getSelectedItems() {
        return selectedItems;
    }

    public long getSelectedSize() {
        return selectedSize.get();
    }

    public void refreshStickyHeaders() {
        if (recyclerView != null) {
            recyclerView.requestStickyRefresh();
        }
    }

    public void updateActivityRubbish() {
        activity.updateSelectIcon(rubbishGroup);
    }

    public void recalculateSelection() {
        // This rebuild reads the items on a background thread and writes the counters that the UI
        // thread also updates.
        Task.callInBackground((Callable<Void>) () -> {
            selectedSize.set(0);
            cleanedCount = 0;
            selectedItems.clear();
            totalSize = 0;
            if (rubbishGroup == null) {
                return null;
            }
            int selectedSize = 0;
            for (int i = 0; i < rubbishGroup.children.size(); i++) {
                JunkItem item = rubbishGroup.children.get(i);
                // Flagged items were taken by an earlier clean. They are left out of every total
                // and cause the group to be refreshed on the UI thread.
                if (item.isFlagged) {
                    hasUnselectedItem = true;
                } else {
                    if (item.selectState == 102) {
                        selectedSize++;
                        cleanedCount++;
                        this.selectedSize.addAndGet(item.size);
                        selectedItems.add(item);
                    }
                    totalSize += item.size;
                }
            }
            // When every child is selected the state is 102, with some selected it is 103, and
            // with none it is 101. Flagged children count toward the size but can never be
            // selected, so any flagged child prevents 102.
            if (selectedSize == rubbishGroup.children.size()) {
                rubbishGroup.sortState = 102;
            } else if (selectedSize > 0) {
                rubbishGroup.sortState = 103;
            } else {
                rubbishGroup.sortState = 101;
            }
            return null;
        }).onSuccess(c -> {
            if (hasUnselectedItem) {
                hasUnselectedItem = false;
                rubbishGroup = rubbishHelper.removeFlagged(rubbishGroup);
                refreshAdapter();
                activity.getSelectionController().refreshItem(selectPosition);
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Subscribe
    public void onSortEvent(RangeHolder rangeHolder) {
        // When startIndex is -1, the check below it always returns, so such events never change
        // the sort.
        if (rangeHolder.startIndex == -1) {
            if (rangeHolder.startIndex != selectPosition) {
                return;
            }
        }

        // Groups with category 150 or 151 accept a sort only when the event targets this position.
        // Other groups accept it from any position.
        if (rubbishGroup != null && (rubbishGroup.categoryId == 151 ||
                rubbishGroup.categoryId == 150)) {
            if (rangeHolder.startIndex != selectPosition) {
                return;
            }
        }
        sortType = rangeHolder.endIndex;
        refreshAdapter();
    }

    @Subscribe
    public void onPreviewDelete(ItemState event) {
        // The event's state field carries the target position. It is also reused as the record's
        // file count below.
        if (event.state != selectPosition) {
            return;
        }
        if (rubbishGroup != null && rubbishGroup.children != null) {
            rubbishGroup.children.remove(event.item);
        }
        SizeRecord record = new SizeRecord();
        record.fileCount = event.state;
        // This dereferences rubbishGroup without the null check above, so a preview delete
        // requires the group to be loaded.
        record.totalSize = rubbishGroup.totalSize - event.item.size;
        EventBus.getDefault().post(record);

        if (event.checked) {
            deselectItem(event.item);
        }
        updateActivityRubbish();
        postCountEvent();
        refreshStickyHeaders();
    }

    @Subscribe
    public void onCheckItem(SelectableItem event) {
        if (event.index != selectPosition) {
            return;
        }
        if (event.selected) {
            selectItem(event.item);
        } else {
            deselectItem(event.item);
        }
        updateActivityRubbish();
        postCountEvent();
        refreshStickyHeaders();
    }

    @Subscribe
    public void onRefreshDataEvent(ItemRef item) {
        // Modes 2 and 3 reload every row from their databases, so this is a full rebuild. Modes 1
        // and 4 instead append the single item from the event.
        if (getCount() == 2) {
            Task.callInBackground(() -> {
                try {
                    List<JunkItem> junkItems = new ArrayList<>();
                    List<ImageRecycle> items = ImageRecycleManager.getInstance().getBySourceTypeSince(21, 0L);
                    if (getCount() == 4) {
                        items = ImageRecycleManager.getInstance().getBySourceTypeSince(16, 0L);
                    }
                    // The total is reset and summed on the background thread, so it changes before
                    // the children list is swapped on the UI thread.
                    rubbishGroup.totalSize = 0;
                    if (items != null && items.size() > 0) {
                        for (ImageRecycle i : items) {
                            rubbishGroup.totalSize = rubbishGroup.totalSize + i.fileSize;
                            JunkItem junkItem = i.toFileListItem();
                            junkItem.rubbishParent = rubbishGroup;
                            junkItems.add(junkItem);
                        }
                    }
                    return junkItems;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }).onSuccess(new Continuation<List<JunkItem>, Object>() {
                @Override
                public Object then(Task<List<JunkItem>> task) throws Exception {
                    // A null result means the load threw, and the list is then left as it was.
                    if (task.getResult() != null) {
                        rubbishGroup.children.clear();
                        rubbishGroup.children.addAll(task.getResult());
                        if (rubbishGroup.children.size() > 0) {
                            handler.sendEmptyMessage(102);
                        } else {
                            handler.sendEmptyMessage(101);
                        }
                        // Reloaded lists start with nothing selected (101).
                        rubbishGroup.sortState = 101;
                        refreshAdapter();
                        SizeRecord record = new SizeRecord();
                        record.totalSize = rubbishGroup.totalSize;
                        record.fileCount = 1;
                        EventBus.getDefault().post(record);
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        } else if (getCount() == 3) {
            Task.callInBackground(() -> {
                try {
                    List<JunkItem> junkItems = new ArrayList<>();
                    List<LanleVoRecord> items = LanleVoManager.getInstance().getRecordsSince(0L);
                    rubbishGroup.totalSize = 0;
                    if (items != null && items.size() > 0) {
                        for (LanleVoRecord i : items) {
                            rubbishGroup.totalSize = rubbishGroup.totalSize + i.fileSize;
                            JunkItem junkItem = i.toListItem();
                            // Private items take their checkbox flag from the last list-mode
                            // event.
                            junkItem.isPartial = showCheckbox;
                            junkItem.rubbishParent = rubbishGroup;
                            junkItems.add(junkItem);
                        }
                    }
                    return junkItems;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }).onSuccess(new Continuation<List<JunkItem>, Object>() {
                @Override
                public Object then(Task<List<JunkItem>> task) throws Exception {
                    if (task.getResult() != null) {
                        rubbishGroup.children.clear();
                        rubbishGroup.children.addAll(task.getResult());
                        if (rubbishGroup.children.size() > 0) {
                            handler.sendEmptyMessage(102);
                        } else {
                            handler.sendEmptyMessage(101);
                        }
                        rubbishGroup.sortState = 101;
                        refreshAdapter();
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        } else if ((getCount() == 1 || getCount() == 4) && item.item != null
                && (rubbishHelper.getAllLabel().equals(rubbishGroup.name) || item.item.sourcePath.equals(rubbishGroup.name))) {
            item.item.rubbishParent = rubbishGroup;
            rubbishGroup.children.add(item.item);
            rubbishGroup.totalSize = rubbishGroup.totalSize + item.item.size;
            if (rubbishGroup.children.size() > 0) {
                handler.sendEmptyMessage(102);
            } else {
                handler.sendEmptyMessage(101);
            }
            refreshAdapter();
            SizeRecord record = new SizeRecord();
            record.totalSize = rubbishGroup.totalSize;
            record.fileCount = selectPosition;
            EventBus.getDefault().post(record);
        }
    }

    public void onDeleteRequest(ListOptions options) {
        if (options.expanded) {
            Set<Integer> selectedIds = options.selectedIds;
            if (selectedIds != null && selectedIds.size() > 0) {
                deleteByHashes(selectedIds);
            }
        } else {
            cleanItems(options.active, options.version);
        }
    }

    public void deleteByHashes(Set<Integer> selectedIds) {
        Task.callInBackground(() -> {
            // This check runs on a background thread. A second call while a clean is in progress
            // returns null, and its continuation then still refreshes the UI with a null result.
            if (isCleaning) return null;
            isCleaning = true;
            List<JunkItem> cleaningItems = new ArrayList<>();
            List<JunkItem> remainingItems = new ArrayList<>();
            List<ListGroupItemForRubbish> removedGroups = new ArrayList<>();
            totalSize = 0;
            int cleanedSize = 0;
            selectedSize.set(0);
            cleanedCount = 0;
            selectedItems.clear();
            if (rubbishGroup.children != null && !rubbishGroup.children.isEmpty()) {
                for (JunkItem item : rubbishGroup.children) {
                    int hashCode = item.hashCode();
                    // Items are matched by hashCode against the ids in the request. A match is
                    // removed from the set passed in, so the caller's set shrinks as items are
                    // taken.
                    if (selectedIds.contains(hashCode) && item.isCheckedOrPartial()) {
                        cleanedSize += item.size;
                        item.isFlagged = true;
                        cleaningItems.add(item);
                        // Removing the id means a second item with the same hash is not taken for
                        // the same id.
                        selectedIds.remove(hashCode);
                        continue;
                    }
                    // Items that are not deleted are counted again. The selection totals are
                    // rebuilt from what stays checked, so they match the list after the deletion.
                    totalSize += item.size;
                    if (item.isCheckedOrPartial()) {
                        selectedSize.addAndGet(item.size);
                        cleanedCount++;
                        selectedItems.add(item);
                    }
                    remainingItems.add(item);
                }
                ListGroupItemForRubbish copy = rubbishGroup.copyWithoutDeleted(activity);
                removedGroups.add(copy);
            }

            if (rubbishGroup.children != null) {
                rubbishGroup.children.clear();
                rubbishGroup.children.addAll(remainingItems);
            }
            List subItems = rubbishGroup.getChildren();
            if (subItems != null) {
                subItems.clear();
                subItems.addAll(remainingItems);
            }
            // The message is formatted before any files are touched, so it reports the planned
            // size even if some deletions fail.
            String message = String.format(Locale.US, getString(R.string.app_clean_h_c_d_d),
                    StorageUtils.formatBytes((long) cleanedSize));
            selectedItemCount = cleaningItems.size();
            if (getCount() == 2) {
                try {
                    for (JunkItem file : cleaningItems) {
                        try {
                            // A failed file deletion is only logged, and the database row is still
                            // removed.
                            FileUtil.deletePath(file.filePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ImageRecycleManager.getInstance().deleteByUuid(file.summary);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isCleaning = false;
                    return "fail";
                }
                rubbishGroup.sortState = 101;
                isCleaning = false;
                return getString(R.string.string_image_recycle_delete_tip);
            } else if (getCount() == 3) {
                try {
                    for (JunkItem file : cleaningItems) {
                        try {
                            FileUtil.deletePath(file.filePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        LanleVoManager.getInstance().deleteByUuid(file.summary);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isCleaning = false;
                    return "fail";
                }
                rubbishGroup.sortState = 101;
                isCleaning = false;
                return getString(R.string.string_image_recycle_delete_tip);
            }
            // The recycle and private modes return earlier and never reach this shared cleanup.
            CleanHelper.addPendingItems(activity, cleaningItems);
            CleanHelper.processPending(activity);
            TaskManager.getInstance().reportCleanedRubbish((long) cleanedSize);
            CacheCleaner.getInstance().removeItems(cleaningItems);
            rubbishGroup.sortState = 101;
            isCleaning = false;
            return message;
        }).onSuccess(task -> {
            // These two strings are the error values that moveToRecycle and moveToPrivateStorage
            // return. They are compared by value, so the literals must stay identical in both
            // places.
            if ("No save path assigned!".equals(task.getResult()) ||
                    "fail".equals(task.getResult())) {
                showResultToast(task.getResult());
                return null;
            }
            recyclerView.refresh();
            postCountEvent();
            updateActivityRubbish();
            IntHolder holder = new IntHolder();
            holder.value = selectPosition;
            EventBus.getDefault().post(holder);

            SizeRecord record = new SizeRecord();
            record.fileCount = selectPosition;
            record.totalSize = totalSize;
            EventBus.getDefault().post(record);

            task.getResult();
            if (rubbishGroup.children != null && rubbishGroup.children.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                handler.sendEmptyMessage(101);
            }

            if (getCount() == 1) {
                NotificationHelper.showImageRecycleNotice(activity, 21, selectedItemCount);
            }
            if (getCount() == 4) {
                NotificationHelper.showImageRecycleNotice(activity, 16, selectedItemCount);
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Subscribe
    public void onChangeSearchEvent(ViewFlags event) {
        if (event.count != selectPosition) {
            return;
        }
        if (event.enabled) {
            // If the layout is already linear, nothing changes. Each switch also sets the
            // isPartial flag of every child to match the new layout.
            if (recyclerView.getRecyclerView().getLayoutManager() instanceof StableLinearLayoutManager) {
                return;
            }
            recyclerView.setLayoutManager(new StableLinearLayoutManager(activity));
            recyclerView.getRecyclerView().removeItemDecoration(itemDecoration);
            for (JunkItem junkItem : rubbishGroup.children) {
                junkItem.isPartial = false;
            }
        } else if (event.visible) {
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.getRecyclerView().addItemDecoration(itemDecoration);
            for (JunkItem junkItem : rubbishGroup.children) {
                junkItem.isPartial = true;
            }
        } else {
            return;
        }
        refreshStickyHeaders();
    }

    @Subscribe
    public void onChangeListEvent(PositionFlags event) {
        showCheckbox = event.checked;
        listModeChanged = true;
        setListMode(event.checked);
    }

    private void setListMode(boolean checked) {
        // The decoration may not exist yet if a list-mode event arrives before bindViews. It is
        // created here so add and remove work on the same instance.
        if (itemDecoration == null) {
            itemDecoration = new GridSpacingDecoration(getContext());
        }
        if (checked) {
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.getRecyclerView().addItemDecoration(itemDecoration);
        } else {
            recyclerView.setLayoutManager(new StableLinearLayoutManager(activity));
            recyclerView.getRecyclerView().removeItemDecoration(itemDecoration);
        }
        List<JunkItem> junkItems = getRubbishItems();
        if (junkItems != null) {
            if (!junkItems.isEmpty()) {
                for (JunkItem junkItem : junkItems) {
                    junkItem.isPartial = checked;
                }
            }
        }
        refreshStickyHeaders();
    }

    private void cleanItems(boolean clean, int cleanType) {
        Task.callInBackground(() -> {
            if (isCleaning) return null;
            isCleaning = true;
            List<JunkItem> cleaningItems = new ArrayList<>();
            List<JunkItem> remainingItems = new ArrayList<>();
            List<ListGroupItemForRubbish> removedGroups = new ArrayList<>();
            totalSize = 0;
            int cleanedSize = 0;
            if (rubbishGroup.children != null && !rubbishGroup.children.isEmpty()) {
                for (JunkItem item : rubbishGroup.children) {
                    if (item.isCheckedOrPartial()) {
                        cleanedSize += item.size;
                        item.isFlagged = true;
                        cleaningItems.add(item);
                    } else {
                        totalSize += item.size;
                        remainingItems.add(item);
                    }
                }
                ListGroupItemForRubbish copy = rubbishGroup.copyWithoutDeleted(activity);
                removedGroups.add(copy);
            }

            if (rubbishGroup.children != null) {
                rubbishGroup.children.clear();
                rubbishGroup.children.addAll(remainingItems);
            }
            List subItems = rubbishGroup.getChildren();
            if (subItems != null) {
                subItems.clear();
                subItems.addAll(remainingItems);
            }
            String message = String.format(Locale.US, getString(R.string.app_clean_h_c_d_d),
                    StorageUtils.formatBytes((long) cleanedSize));
            selectedItemCount = cleaningItems.size();
            if (cleanType == 4) {
                // For a move into private storage, a null result means success and execution falls
                // through to the shared bookkeeping below. Any non-null value is an error string
                // and is returned as it is.
                String result = moveToPrivateStorage(cleaningItems, "No save path assigned!", "fail");
                if (result != null) {
                    isCleaning = false;
                    return result;
                }
            } else {
                if (getCount() == 1 || getCount() == 4) {
                    CacheCleaner.ReportInfo info = new CacheCleaner.ReportInfo();
                    if (getCount() == 1) {
                        info.type = "image";
                        info.imageSize = (long) cleanedSize;
                    } else {
                        info.type = "video";
                        info.videoSize = (long) cleanedSize;
                    }
                    CacheCleaner.report(info);
                    String result = moveToRecycle(cleaningItems, "No save path assigned!", "fail");
                    if (result != null) {
                        isCleaning = false;
                        return result;
                    }
                } else if (getCount() == 2) {
                    try {
                        for (JunkItem file : cleaningItems) {
                            try {
                                FileUtil.deletePath(file.filePath);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ImageRecycleManager.getInstance().deleteByUuid(file.summary);
                            selectedSize.set(0);
                            cleanedCount = 0;
                            selectedItems.clear();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        isCleaning = false;
                        return "fail";
                    }
                    selectedSize.set(0);
                    cleanedCount = 0;
                    selectedItems.clear();
                    rubbishGroup.sortState = 101;
                    isCleaning = false;
                    return getString(R.string.string_image_recycle_delete_tip);
                } else if (getCount() == 3) {
                    try {
                        for (JunkItem file : cleaningItems) {
                            try {
                                FileUtil.deletePath(file.filePath);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            LanleVoManager.getInstance().deleteByUuid(file.summary);
                            selectedSize.set(0);
                            cleanedCount = 0;
                            selectedItems.clear();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        isCleaning = false;
                        return "fail";
                    }
                    selectedSize.set(0);
                    cleanedCount = 0;
                    selectedItems.clear();
                    rubbishGroup.sortState = 101;
                    isCleaning = false;
                    return getString(R.string.string_image_recycle_delete_tip);
                }
            }
            CleanHelper.addPendingItems(activity, cleaningItems);
            CleanHelper.processPending(activity);
            TaskManager.getInstance().reportCleanedRubbish((long) cleanedSize);
            CacheCleaner.getInstance().removeItems(cleaningItems);
            // cleanedCount still holds the selection count from before this clean, so clearing 100
            // or more items sets pendingReload. showResultToast then posts CleanLimitEvent instead
            // of a toast.
            if (cleanedCount >= 100) {
                pendingReload = true;
            }
            selectedSize.set(0);
            cleanedCount = 0;
            selectedItems.clear();
            rubbishGroup.sortState = 101;
            isCleaning = false;
            return message;
        }).onSuccess(task -> {
            // Error results are shown only when clean is true. Without it, a failed move goes on
            // to refresh the list as if it had succeeded.
            if (clean && ("No save path assigned!".equals(task.getResult()) || "fail".equals(task.getResult()))) {
                showResultToast(task.getResult());
                return null;
            }

            // A move into private storage closes the activity instead of refreshing this list.
            if (cleanType == 4) {
                activity.finish();
                return null;
            }
            recyclerView.refresh();
            postCountEvent();
            updateActivityRubbish();
            IntHolder holder = new IntHolder();
            holder.value = selectPosition;
            EventBus.getDefault().post(holder);

            SizeRecord record = new SizeRecord();
            record.fileCount = selectPosition;
            record.totalSize = totalSize;
            EventBus.getDefault().post(record);

            if (clean) {
                showResultToast(task.getResult());
            }
            // This clamps the index into the shrunken list. An empty list gives -1.
            if (selectedIndex >= rubbishGroup.children.size()) {
                selectedIndex = rubbishGroup.children.size() - 1;
            }

            if (rubbishGroup.children.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                handler.sendEmptyMessage(101);
            }
            if (getCount() == 1 && clean) {
                NotificationHelper.showImageRecycleNotice(activity, 21, selectedItemCount);
            }
            if (getCount() == 4) {
                NotificationHelper.showImageRecycleNotice(activity, 16, selectedItemCount);
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    private String moveToRecycle(List<JunkItem> list, String errorInfo, String errorInfo2) {
        try {
            File filesDir = activity.getExternalFilesDir(null);
            if (filesDir != null) {
                String path = filesDir.getAbsolutePath() + "/file_recycle/";
                if (getCount() == 1) {
                    path = filesDir.getAbsolutePath() + "/image_recycle/";
                } else if (getCount() == 4) {
                    path = filesDir.getAbsolutePath() + "/video_recycle/";
                }
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // A .nomedia file marks the folder so the media scanner does not index the
                // recycled copies.
                File nomedia = new File(file, ".nomedia");
                if (!nomedia.exists()) {
                    try {
                        nomedia.createNewFile();
                    } catch (Exception e) {
                        //ignore
                    }
                }
                List<ImageRecycle> imageRecycles = new ArrayList<>();
                for (JunkItem item : list) {
                    // The random hex uuid becomes both the record key and part of the stored file
                    // name. It is what deleteByUuid later looks up.
                    String uuid = UUID.randomUUID().toString().replace("-", "");
                    String oldFileName = item.title;
                    String fileSuffix = "";
                    try {
                        if (!TextUtils.isEmpty(oldFileName)) {
                            // The suffix is the text after the last dot. A title without a dot
                            // yields "." plus the whole title, for example "photo" gives ".photo".
                            String[] split = oldFileName.split("\\.");
                            fileSuffix = "." + split[split.length - 1];
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The file in the recycle folder is stored without its suffix. The suffix is
                    // kept only in the record.
                    String fileName = "FileMagic_" + uuid;
                    String oldPath = item.filePath;
                    String newPath = path + fileName;
                    File oldFile = new File(oldPath);
                    File newFile = new File(newPath);
                    // Source files that no longer exist are skipped without a record. The source
                    // file is copied here and is not deleted.
                    if (oldFile.exists()) {
                        if (!newFile.exists()) {
                            newFile.createNewFile();
                        }
                        FileUtil.copyFile(oldFile, newFile);
                        ImageRecycle imageRecycle = new ImageRecycle();
                        imageRecycle.uuid = uuid;
                        imageRecycle.oldFileName = oldFileName;
                        imageRecycle.newFileName = fileName;
                        imageRecycle.fileSuffix = fileSuffix;
                        imageRecycle.oldPath = oldPath;
                        imageRecycle.newPath = newPath;
                        imageRecycle.fileSize = oldFile.length();
                        imageRecycle.createTime = System.currentTimeMillis();
                        imageRecycle.tabKey = item.sourcePath;
                        imageRecycle.sourceType = item.category;
                        imageRecycles.add(imageRecycle);

                    }
                }
                // The event fires only when at least one record was inserted, and it triggers
                // onRefreshDataEvent in listening fragments.
                if (imageRecycles.size() > 0) {
                    ImageRecycleManager.getInstance().insert(imageRecycles.toArray(new ImageRecycle[imageRecycles.size()]));
                    EventBus.getDefault().post(new ItemRef());
                }
                return null;
            } else {
                // A missing external files directory returns the first error string. Any exception
                // returns the second.
                return errorInfo;
            }
        } catch (Exception e) {
            return errorInfo2;
        }
    }

    private String moveToPrivateStorage(List<JunkItem> list, String errorInfo, String errorInfo2) {
        try {
            String private_dir = FileUtil.getPrivateDir(App.instance.getApplication());
            if (!TextUtils.isEmpty(private_dir)) {
                File file = new File(private_dir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                List<LanleVoRecord> lanleVoRecords = new ArrayList<>();
                for (JunkItem item : list) {
                    String uuid = UUID.randomUUID().toString().replace("-", "");
                    String oldFileName = item.title;
                    String fileSuffix = "";
                    try {
                        if (!TextUtils.isEmpty(oldFileName)) {
                            String[] split = oldFileName.split("\\.");
                            fileSuffix = "." + split[split.length - 1];
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // For category 16 the suffix is dropped, so the private copy is named by the
                    // uuid alone.
                    if (item.category == 16) {
                        fileSuffix = "";
                    }
                    String fileName = uuid + fileSuffix;
                    String oldPath = item.filePath;
                    // The name is built by plain concatenation, so the private directory path must
                    // end with a separator.
                    String newPath = private_dir + fileName;
                    File oldFile = new File(oldPath);
                    File newFile = new File(newPath);
                    if (oldFile.exists()) {
                        if (!newFile.exists()) {
                            newFile.createNewFile();
                        }
                        FileUtil.copyFile(oldFile, newFile);
                        LanleVoRecord lanleVoRecord = new LanleVoRecord();
                        lanleVoRecord.uuid = uuid;
                        lanleVoRecord.oldFileName = oldFileName;
                        lanleVoRecord.newFileName = fileName;
                        lanleVoRecord.oldPath = oldPath;
                        lanleVoRecord.newPath = newPath;
                        lanleVoRecord.fileSize = oldFile.length();
                        lanleVoRecord.createTime = System.currentTimeMillis();
                        lanleVoRecord.tabKey = item.sourcePath;
                        lanleVoRecord.fileType = item.category;
                        lanleVoRecords.add(lanleVoRecord);
                        // The stored totals in MainFragment are reduced by the item size as each
                        // file is moved, before the records are inserted.
                        if (item.category == 16) {
                            MainFragment.resultType1008.rubbishItems.remove(item);
                            MainFragment.resultType1008.totalSize = MainFragment.resultType1008.totalSize - item.size;
                        } else if (item.category == 21) {
                            MainFragment.resultType1014.rubbishItems.remove(item);
                            MainFragment.resultType1014.totalSize = MainFragment.resultType1014.totalSize - item.size;
                        }
                    }
                }
                if (lanleVoRecords.size() > 0) {
                    LanleVoManager.getInstance().insert(lanleVoRecords.toArray(new LanleVoRecord[lanleVoRecords.size()]));
                    EventBus.getDefault().post(new ItemRef());
                }
                return null;
            } else {
                return errorInfo;
            }
        } catch (Exception e) {
            return errorInfo2;
        }
    }

    private void showResultToast(String toastText) {
        if (pendingReload) {
            pendingReload = false;
            EventBus.getDefault().post(new CleanLimitEvent());
        } else if (toastText != null) {
            Toast.makeText(activity, toastText, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 切换选择模式
     */
    public void toggleItem(JunkItem item) {
        if (item.selectState == 101) {
            selectItem(item);
        } else {
            deselectItem(item);
        }
    }

    /**
     * 选择Item
     */
    public void selectItem(JunkItem item) {
        cleanedCount++;
        item.selectState = 102;
        selectedItems.add(item);
        selectedSize.addAndGet(item.size);
        ListGroupItemForRubbish itemRubbish;
        // At position 0, when not flat, the whole fragment group acts as the item's parent.
        // Otherwise the item's own parent must be a ListGroupItemForRubbish, or the cast throws.
        if (selectPosition == 0 && !isFlat) {
            itemRubbish = rubbishGroup;
        } else {
            itemRubbish = (ListGroupItemForRubbish) item.getParent();
        }
        List items = itemRubbish.getChildren();
        int checkCount = 0;
        for (JunkItem _item : (List<JunkItem>) items) {
            if (_item != null && _item.selectState == 102) {
                checkCount++;
            }
        }
        // The top group counts as fully selected (102) only when the selected set is as large as
        // its children list. Otherwise it is marked 103, even if just one item is selected.
        if (selectedItems.size() == rubbishGroup.children.size()) {
            rubbishGroup.sortState = 102;
        } else {
            rubbishGroup.sortState = 103;
        }
        if (checkCount == items.size()) {
            itemRubbish.sortState = 102;
        } else {
            itemRubbish.sortState = 103;
        }

    }

    /**
     * 取消选择Item
     */
    public void deselectItem(JunkItem item) {
        item.selectState = 101;
        ListGroupItemForRubbish itemRubbish;
        if (selectPosition == 0 && !isFlat) {
            itemRubbish = rubbishGroup;
        } else {
            itemRubbish = (ListGroupItemForRubbish) item.getParent();
        }

        List subItems = itemRubbish.getChildren();
        // This starts from the child count and subtracts each unselected child. A result of 0
        // means no child of the group is still selected.
        int checkCount = subItems.size();
        for (JunkItem _item : (List<JunkItem>) subItems) {
            if (_item != null && _item.selectState == 101) {
                checkCount--;
            }
        }
        // Deselecting always moves both the item's group and the top group to 101 or 103, never to
        // 102.
        if (checkCount == 0) {
            itemRubbish.sortState = 101;
            rubbishGroup.sortState = 101;
        } else {
            itemRubbish.sortState = 103;
            rubbishGroup.sortState = 103;
        }
        // The guard keeps the counters from going below zero when an item that was never counted
        // is deselected. For example, with cleanedCount 0 the size is left unchanged.
        if (selectedSize.get() > 0 && cleanedCount > 0 && !selectedItems.isEmpty()) {
            selectedSize.addAndGet(-item.size);
            cleanedCount--;
            selectedItems.remove(item);
        }
    }

    /**
     * 为指定的目录中的Item选择/取消选择
     */
    public void toggleGroup(ListGroupItemForRubbish group) {
        List children = group.getChildren();

        if (group.sortState == 101) {
            // A large group with more than 100 children gets a toast and is left partly selected
            // (103), because the loop below marks at most 100 items. The toast is posted through
            // BackgroundHandler rather than shown inline here.
            if (isLargeList && group.children.size() > 100) {
                BackgroundHandler.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), getString(R.string.image_compress_limit_count, 100), Toast.LENGTH_SHORT).show();
                    }
                });
                group.sortState = 103;
            } else {
                group.sortState = 102;
            }
            int i = 0;
            for (JunkItem item : (List<JunkItem>) children) {
                // Only items that were at 101 add to the count, the size and the set, so items
                // that were already selected are not counted twice.
                if (item.selectState == 101) {
                    cleanedCount++;
                    selectedSize.addAndGet(item.size);
                    selectedItems.add(item);
                }
                item.selectState = 102;
                // a large list selects at most 100 items
                if (isLargeList && ++i >= 100) {
                    break;
                }
            }
        } else {
            group.sortState = 101;
            for (JunkItem item : (List<JunkItem>) children) {
                if (item.selectState == 102) {
                    selectedSize.addAndGet(-item.size);
                    cleanedCount--;
                    selectedItems.remove(item);
                }
                item.selectState = 101;
            }
        }
    }

    @Subscribe
    public void onSyncEvent(IntHolder syncEvent) {
        // A sync event sent by this same position is ignored, so a fragment does not recount after
        // its own clean.
        if (syncEvent.value == selectPosition) {
            return;
        }
        recalculateSelection();
    }

    public void refreshAdapter() {
        if (recyclerView != null) {
            recyclerView.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // removeCallbacksAndMessages(null) below already clears message 103. Both calls run in
        // both teardown paths.
        handler.removeMessages(103);
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeMessages(103);
        handler.removeCallbacksAndMessages(null);
    }

    public StickyHeaderRecyclerView getStickyRecyclerView() {
        return recyclerView;
    }

    public List<JunkItem> getRubbishItems() {
        if (rubbishGroup != null) {
            if (rubbishGroup.children != null) {
                return rubbishGroup.children;
            }
        }
        return null;
    }

    public int getSelectedCount() {
        return cleanedCount;
    }
}
