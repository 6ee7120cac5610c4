package com.soldenor.fragment;

import android.app.Activity;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolts.Continuation;
import bolts.Task;

import com.zenlenix.ui.fragment.BasePagerFragment;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StableLinearLayoutManager;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StickyHeaderRecyclerView;
import com.zenlenix.utils.BackgroundHandler;
import com.zenlenix.utils.FileUtil;
import com.zenlenix.utils.MemInfoUtils;
import com.zenlenix.utils.StorageUtils;
import com.ads.sdk.AppContext;
import com.ads.sdk.BaseGroup;
import com.ads.sdk.BaseItem;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.CleanHelper;
import com.ads.sdk.CountSizeRecord;
import com.ads.sdk.FilterOptions;
import com.ads.sdk.GroupSummary;
import com.ads.sdk.IntHolder;
import com.ads.sdk.ItemRef;
import com.ads.sdk.PositionFlags;
import com.ads.sdk.RangeHolder;
import com.ads.sdk.RecyclerItem;
import com.ads.sdk.ScanResultCache;
import com.ads.sdk.SelectableItem;
import com.ads.sdk.SpStore;
import com.ads.sdk.TaskManager;
import com.ads.sdk.ViewFlags;
import com.miletix.filesgo.R;
import com.miletix.filesgo.db.image.ImageRecycle;
import com.miletix.filesgo.db.image.ImageRecycleManager;
import com.miletix.filesgo.ui.cleaner.image.ImageRecycleActivity;
import com.miletix.filesgo.utils.GridSpacingItemDecoration;
import com.miletix.filesgo.utils.PinyinUtils;
import com.soldenor.BaseCompressActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.notification.utils.NotificationHelper;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArraySet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseCompressFragment extends BasePagerFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected Activity activity;
    protected StickyHeaderRecyclerView stickyRecyclerView;
    protected GridLayoutManager gridLayoutManager;
    protected GridSpacingItemDecoration sectionDecoration;

    protected LinearLayout emptyView;

    // 当前需要显示的 rubbish 总结点（包含 children 列表）
    public ListGroupItemForRubbish rubbish;
    public int category = 0;
    public int resultCount = 0;
    protected boolean limitEnabled = false;

    protected CopyOnWriteArraySet<JunkItem> selectedItems = new CopyOnWriteArraySet<>();
    protected long totalSize = 0;

    protected boolean operating;

    protected int sortType;
    private LinearLayout progressView;
    private boolean hasDeleted;
    protected int selectedCount;
    protected boolean limitReached;

    protected volatile long selectedSize;
    protected int tabType;
    protected boolean groupMode;
    private LinearLayout tipView;
    protected int currentPosition;
    private boolean listMode = true;
    private boolean layoutChangePending;

    protected Handler handler = new Handler() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 37802, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    stickyRecyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    break;
                case 102:
                    stickyRecyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    break;
                case 103:
                    refreshAdapter();
                    break;
            }
        }
    };

    @Override
    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37818, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean grid = false;
        // The host activity is cast to BaseCompressActivity first; if that cast fails and category
        // is 2, the image recycle activity is used instead, otherwise the layout stays linear.
        try {
            grid = ((BaseCompressActivity) activity).isListStyle();
        } catch (Exception e) {
            if (category == 2) grid = ((ImageRecycleActivity) activity).isListMode();
        }
        if (grid) {
            stickyRecyclerView.setLayoutManager(gridLayoutManager);
            stickyRecyclerView.getRecyclerView().addItemDecoration(sectionDecoration);
        } else {
            stickyRecyclerView.setLayoutManager(new StableLinearLayoutManager(activity));
            stickyRecyclerView.getRecyclerView().removeItemDecoration(sectionDecoration);
        }
        stickyRecyclerView.setCallback(new StickyHeaderRecyclerView.StickyHeaderCallback() {
            public ChangeQuickRedirect changeQuickRedirect;


            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int type) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, new Integer(type)}, this, changeQuickRedirect, false, 37815, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
                if (result.isSupported) {
                    return (RecyclerView.ViewHolder) result.result;
                }
                return createHeaderViewHolder(context, parent, type);
            }

            @Override
            public void fillGroupList(List<BaseGroup> groupList) {
                if (PatchProxy.proxy(new Object[]{groupList}, this, changeQuickRedirect, false, 37816, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                bindHeaders(groupList);
            }
        });
        progressView.setVisibility(View.GONE);
        // Categories 1 and 4–7 defer the first refresh by 500 ms through message 103, but only
        // when memory is reported sufficient; any other case refreshes now.
        if (category != 1 && category != 4 && category != 5 && category != 6 && category != 7 || !MemInfoUtils.isEnoughMemory()) {
            refreshAdapter();
        } else {
            handler.sendEmptyMessageDelayed(103, 500);
        }
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 37819, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(context);
        activity = (Activity) context;
        if (this instanceof ImageCompressFragment) {
            category = 1;
        }


    }

    public abstract void initData();

    public abstract RecyclerView.ViewHolder createHeaderViewHolder(Context context, ViewGroup parent, int type);

    public abstract void bindHeaders(List<BaseGroup> groupList);

    public abstract int getSpanCount();

    public void initAdapter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 37820, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View rView = inflater.inflate(R.layout.fragment_file_compress, null);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        // category is derived after initData so that it reflects the rubbish loaded there:
        // expanded gives 2, otherwise checked gives 3; onAttach may already have set 1.
        if (rubbish != null && rubbish.expanded) {
            category = 2;
        } else if (rubbish != null && rubbish.checked) {
            category = 3;
        }
        initViews(rView);
        return rView;
    }

    public void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37821, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        progressView = view.findViewById(R.id.base_empty_progress);
        tipView = view.findViewById(R.id.ll_tip);
        ImageView iv_tip_close = view.findViewById(R.id.iv_tip_close);
        TextView emptyTv = view.findViewById(R.id.fragment_base_empty_tv);
        sectionDecoration = new GridSpacingItemDecoration(activity, getSpanCount());
        gridLayoutManager = new GridLayoutManager(activity, getSpanCount());
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getSpanSize(int position) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 37803, new Class[]{Integer.TYPE}, Integer.TYPE);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                RecyclerItem item = stickyRecyclerView.getRecyclerView().getItem(position);
                // Group headers and items with view type 3000 span the full row; every other cell
                // takes one column.
                if (item instanceof BaseGroup || item instanceof BaseItem && ((BaseItem) item).getViewType() == 3000) {
                    return getSpanCount();
                }
                return 1;
            }
        });
        emptyView = view.findViewById(R.id.fragment_base_empty_view);
        stickyRecyclerView = view.findViewById(R.id.fragment_base_rv);
        stickyRecyclerView.setUseStickyHeader(true);
        initAdapter();
        postStatusEvent();
        if (category == 2) {
            if (!SpStore.getBoolean(activity, "key_image_recycle_tip", false)) {
                tipView.setVisibility(View.VISIBLE);
            }
            emptyTv.setText(R.string.string_image_recycle_empty_tip);
        } else if (category == 3) {
            emptyTv.setText(R.string.string_image_private_none);
        }

        iv_tip_close.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37848, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            tipView.setVisibility(View.GONE);
            SpStore.putBoolean(activity, "key_image_recycle_tip", true);
        });
    }

    public ListGroupItemForRubbish getRubbish() {
        return rubbish;
    }

    /**
     * 按 sortType 重新排列 rubbish.children 并同步到 rubbish.getChildren()
     */
    public void sortItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37822, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (rubbish == null) return;
        // Sorting works on a copy, then writes the result back into both children and
        // getChildren() so the two lists stay in the same order.
        if (rubbish.children == null || rubbish.children.size() == 0) return;
        List<JunkItem> cur = rubbish.children;
        List<JunkItem> items = new ArrayList<>();
        items.addAll(cur);
        switch (sortType) {
            case 1:
                Collections.sort(items, new Comparator() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public int compare(Object o, Object o1) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{o, o1}, this, changeQuickRedirect, false, 37810, new Class[]{Object.class, Object.class}, Integer.TYPE);
                        if (result.isSupported) {
                            return (Integer) result.result;
                        }
                        return compareItems((JunkItem) o, (JunkItem) o1);
                    }

                    public int compareItems(JunkItem item1, JunkItem item2) {
                        if (item1 == null || item2 == null) {
                            return 0;
                        }
                        // Size sort is descending (largest first); a null on either side compares
                        // equal.
                        if (item1.size == item2.size) {
                            return 0;
                        } else if (item1.size > item2.size) {
                            return -1;
                        } else {
                            return 1;
                        }
                    }


                });
                break;
            case 2:
                boolean isZh = PinyinUtils.isChineseLocale(AppContext.getApplication());
                Collections.sort(items, new Comparator() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public int compare(Object o, Object o1) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{o, o1}, this, changeQuickRedirect, false, 37794, new Class[]{Object.class, Object.class}, Integer.TYPE);
                        if (result.isSupported) {
                            return (Integer) result.result;
                        }
                        return compareItems((JunkItem) o, (JunkItem) o1);
                    }

                    public int compareItems(JunkItem item1, JunkItem item2) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{item1, item2}, this, changeQuickRedirect, false, 37793, new Class[]{JunkItem.class, JunkItem.class}, Integer.TYPE);
                        if (result.isSupported) {
                            return (Integer) result.result;
                        }
                        if (item1.title == null || item2.title == null) {
                            return 0;
                        }
                        if (isZh) {
                            String s1 = PinyinUtils.getFirstLetter(item1.title);
                            String s2 = PinyinUtils.getFirstLetter(item2.title);
                            // Compares the first-letter strings character by character; a
                            // supplementary code point advances one extra index, and differing
                            // chars fall back to raw char difference when no pinyin is found.
                            for (int i = 0; i < s1.length() && i < s2.length(); ++i) {
                                char c1 = s1.charAt(i);
                                char c2 = s2.charAt(i);
                                if (Character.isSupplementaryCodePoint(c1) || Character.isSupplementaryCodePoint(c2)) {
                                    ++i;
                                }
                                if (c1 == c2) continue;
                                if (Character.isSupplementaryCodePoint(c1) || Character.isSupplementaryCodePoint(c2)) {
                                    return c1 - c2;
                                }
                                String pin1 = PinyinUtils.getPinyin(c1);
                                String pin2 = PinyinUtils.getPinyin(c2);
                                if (pin1 == null || pin2 == null) {
                                    return c1 - c2;
                                }
                                if (!pin1.equals(pin2)) {
                                    return pin1.compareTo(pin2);
                                }
                            }
                            // When one string is a prefix of the other, the shorter sorts first.
                            return s1.length() - s2.length();
                        } else {
                            return item1.title.compareTo(item2.title);
                        }
                    }
                });
                // Under a Chinese locale, titles starting with Chinese are moved ahead of all
                // others; each part keeps the order from the sort.
                if (isZh) {
                    List<JunkItem> cnItems = new ArrayList<>();
                    List<JunkItem> otherItems = new ArrayList<>();
                    for (JunkItem item : items) {
                        if (PinyinUtils.startsWithChinese(item.title)) {
                            cnItems.add(item);
                        } else {
                            otherItems.add(item);
                        }
                    }
                    items.clear();
                    items.addAll(cnItems);
                    items.addAll(otherItems);
                }
                break;
            case 0:
                Collections.sort(items, new Comparator() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public int compare(Object o, Object o1) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{o, o1}, this, changeQuickRedirect, false, 37806, new Class[]{Object.class, Object.class}, Integer.TYPE);
                        if (result.isSupported) {
                            return (Integer) result.result;
                        }
                        return compareItems((JunkItem) o, (JunkItem) o1);
                    }

                    public int compareItems(JunkItem item1, JunkItem item2) {
                        if (item1 == null || item2 == null) {
                            return 0;
                        }

                        // Sort type 0 is newest first by modifiedTime; type 4 below is oldest
                        // first.
                        if (item1.modifiedTime == item2.modifiedTime) {
                            return 0;
                        } else if (item1.modifiedTime > item2.modifiedTime) {
                            return -1;
                        } else {
                            return 1;
                        }
                    }


                });
                break;
            case 4:
                Collections.sort(items, new Comparator() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public int compare(Object o, Object o1) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{o, o1}, this, changeQuickRedirect, false, 37798, new Class[]{Object.class, Object.class}, Integer.TYPE);
                        if (result.isSupported) {
                            return (Integer) result.result;
                        }
                        return compareItems((JunkItem) o, (JunkItem) o1);
                    }

                    public int compareItems(JunkItem item1, JunkItem item2) {
                        if (item1 == null || item2 == null) {
                            return 0;
                        }
                        if (item1.modifiedTime == item2.modifiedTime) {
                            return 0;
                        } else if (item1.modifiedTime < item2.modifiedTime) {
                            return -1;
                        } else {
                            return 1;
                        }
                    }


                });
                break;
        }
        cur.clear();
        cur.addAll(items);
        rubbish.getChildren().clear();
        rubbish.getChildren().addAll(items);
    }

    public void postStatusEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37823, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        GroupSummary sum = new GroupSummary();
        sum.members = selectedItems;
        sum.count = tabType;
        sum.sizeTotal = selectedSize;
        sum.groups = selectedCount;
        EventBus.getDefault().post(sum);
    }

    public Set<JunkItem> getCheckedItems() {
        return selectedItems;
    }

    public long getCheckedSize() {
        return selectedSize;
    }

    public void notifyRecyclerChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37824, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (stickyRecyclerView != null) {
            stickyRecyclerView.requestStickyRefresh();
        }
    }

    public void recalculateSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37825, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Task.callInBackground(new Callable<Void>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Void call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37871, new Class[0], Object.class);
                if (result.isSupported) {
                    return (Void) result.result;
                }
                return doCall();
            }

            private Void doCall() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37870, new Class[0], Void.class);
                if (result.isSupported) {
                    return (Void) result.result;
                }
                // Rebuilds the selection totals from scratch; flagged items are left out of all
                // totals and only set hasDeleted so the UI step can prune them.
                selectedSize = 0;
                selectedCount = 0;
                selectedItems.clear();
                totalSize = 0;
                if (rubbish != null) {
                    int count = 0;
                    for (int i = 0; i < rubbish.children.size(); ++i) {
                        JunkItem item = rubbish.children.get(i);
                        if (item.isFlagged) {
                            hasDeleted = true;
                        } else {
                            if (item.selectState == 102) {
                                ++count;
                                ++selectedCount;
                                selectedSize += item.size;
                                selectedItems.add(item);
                            }
                            totalSize += item.size;
                        }
                    }
                    // All selected gives group state 102, some gives 103, none gives 101; an empty
                    // children list counts as all selected because 0 equals size.
                    if (count == rubbish.children.size()) {
                        rubbish.sortState = 102;
                    } else if (count > 0) {
                        rubbish.sortState = 103;
                    } else {
                        rubbish.sortState = 101;
                    }
                }
                return null;
            }
        }).onSuccess(new Continuation<Void, Object>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object then(Task<Void> task) throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 37857, new Class[]{Task.class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                // Pruning of flagged items and the size update run on the UI thread, and only
                // after the background pass found a flagged item.
                if (hasDeleted) {
                    hasDeleted = false;
                    List<JunkItem> newChildren = new ArrayList<>();
                    for (JunkItem junkItem : rubbish.children) {
                        if (!junkItem.isFlagged) {
                            newChildren.add(junkItem);
                        }
                    }
                    rubbish.children.clear();
                    rubbish.children.addAll(newChildren);
                    rubbish.getChildren().clear();
                    rubbish.getChildren().addAll(newChildren);
                    refreshAdapter();
                    CountSizeRecord update = new CountSizeRecord();
                    update.itemCount = tabType;
                    update.byteCount = totalSize;
                    EventBus.getDefault().post(update);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Subscribe
    public void onSortEvent(RangeHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 37826, new Class[]{RangeHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // This test can only pass when holder.startIndex is -1 and this fragment's tabType is not, so
        // such events are ignored here.
        if (holder.startIndex == -1 && holder.startIndex != tabType) {
            return;
        }
        // For category ids 150 and 151 a sort event applies only to the matching tab.
        if (rubbish != null && (rubbish.categoryId == 151 || rubbish.categoryId == 150) && holder.startIndex != tabType) {
            return;
        }
        sortType = holder.endIndex;
        refreshAdapter();
    }

    @Subscribe
    public void onCheckItem(SelectableItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 37827, new Class[]{SelectableItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item.index != tabType) {
            return;
        }
        if (item.selected) {
            selectItem(item.item);
        } else {
            deselectItem(item.item);
        }
        postStatusEvent();
        notifyRecyclerChanged();
    }

    @Subscribe
    public void refreshData(ItemRef ref) {
        if (PatchProxy.proxy(new Object[]{ref}, this, changeQuickRedirect, false, 37828, new Class[]{ItemRef.class}, Void.TYPE).isSupported) {
            return;
        }
        if (category == 2) {
            Task.callInBackground(new Callable<List<JunkItem>>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public List<JunkItem> call() throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37801, new Class[0], Object.class);
                    if (result.isSupported) {
                        return (List) result.result;
                    }
                    return doCall();
                }

                private List<JunkItem> doCall() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37800, new Class[0], List.class);
                    if (result.isSupported) {
                        return (List) result.result;
                    }
                    try {
                        List<JunkItem> children = new ArrayList<>();
                        // Loads recycle records of source type 21, or 16 when category is 4; since
                        // this branch runs only for category 2, the second query is reached only
                        // if category changes meanwhile.
                        List<ImageRecycle> recycles = ImageRecycleManager.getInstance().getBySourceTypeSince(21, 0);
                        if (category == 4) {
                            recycles = ImageRecycleManager.getInstance().getBySourceTypeSince(16, 0);
                        }


                        // totalSize is reset and rebuilt from the records on the background thread
                        // before the UI step replaces children.
                        rubbish.totalSize = 0;
                        if (recycles != null && recycles.size() > 0) {
                            for (ImageRecycle recycle : recycles) {
                                rubbish.totalSize += recycle.fileSize;
                                JunkItem item4Recycle = recycle.toFileListItem();
                                item4Recycle.rubbishParent = rubbish;
                                children.add(item4Recycle);
                            }
                        }
                        return children;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            }).onSuccess(new Continuation<List<JunkItem>, Object>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object then(Task<List<JunkItem>> task) throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 37817, new Class[]{Task.class}, Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    // A null result means loading threw; the current list is left as it was.
                    if (task.getResult() != null) {
                        rubbish.children.clear();
                        rubbish.children.addAll(task.getResult());
                        if (rubbish.children.size() > 0) {
                            handler.sendEmptyMessage(102);
                        } else {
                            handler.sendEmptyMessage(101);
                        }

                        rubbish.sortState = 101;
                        refreshAdapter();
                        CountSizeRecord update = new CountSizeRecord();
                        update.byteCount = rubbish.totalSize;
                        // The size update here always targets tab 1, not this fragment's tabType.
                        update.itemCount = 1;
                        EventBus.getDefault().post(update);
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        } else if (category == 1) {
            if (ref.item == null) return;
            // In category 1 a newly recycled item is appended only to the all-items group or to
            // the group named after its source path; no sort is applied.
            if (BaseCompressActivity.allLabel.equals(rubbish.name) || ref.item.sourcePath.equals(rubbish.name)) {
                ref.item.rubbishParent = rubbish;
                rubbish.children.add(ref.item);
                rubbish.totalSize += ref.item.size;
                if (rubbish.children.size() > 0) {
                    handler.sendEmptyMessage(102);
                } else {
                    handler.sendEmptyMessage(101);
                }
                refreshAdapter();
                CountSizeRecord update = new CountSizeRecord();
                update.byteCount = rubbish.totalSize;
                update.itemCount = tabType;
                EventBus.getDefault().post(update);
            }
        }
    }

    @Subscribe
    public void onDeleteEvent(FilterOptions deleteEvent) {
        if (PatchProxy.proxy(new Object[]{deleteEvent}, this, changeQuickRedirect, false, 37829, new Class[]{FilterOptions.class}, Void.TYPE).isSupported) {
            return;
        }
        if (deleteEvent.kind != tabType) {
            return;
        }
        if (deleteEvent.removable) {
            Set<Integer> ids = deleteEvent.excludedIds;
            if (ids != null && ids.size() > 0) {
                deleteItems(ids);
            }
        } else {
            compressItems(deleteEvent.ready, deleteEvent.priority, deleteEvent.total);
        }


    }

    public void deleteItems(final Set<Integer> ids) {
        if (PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 37830, new Class[]{Set.class}, Void.TYPE).isSupported) {
            return;
        }
        Task.callInBackground(new Callable<String>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37805, new Class[0], Object.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return doCall();
            }

            private String doCall() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37804, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // operating is a plain flag checked and set on a background thread, shared with
                // compressItems, so only one delete or compress pass runs at a time as long as the
                // calls do not overlap.
                if (operating) return null;
                operating = true;
                List<JunkItem> deletes = new ArrayList<>();
                List<JunkItem> cleaneds = new ArrayList<>();
                List tempCleanings = new ArrayList<>();
                totalSize = 0;
                selectedSize = 0;
                selectedCount = 0;
                selectedItems.clear();
                int foundSize = 0;

                if (rubbish.children == null || rubbish.children.isEmpty() == true) {

                } else {
                    for (JunkItem item : rubbish.children) {

                        // An id matches by hashCode and is removed from the caller's set once
                        // found, so each id deletes at most one item; unchecked items are kept
                        // even when their id is listed.
                        if (ids.contains(item.hashCode()) && item.isCheckedOrPartial()) {
                            foundSize += item.size;
                            item.isFlagged = true;
                            deletes.add(item);
                            ids.remove(item.hashCode());
                        } else {
                            totalSize += item.size;
                            if (item.isCheckedOrPartial()) {
                                selectedSize += item.size;
                                ++selectedCount;
                                selectedItems.add(item);
                            }
                            cleaneds.add(item);
                        }
                    }
                    tempCleanings.add(rubbish.copyWithoutDeleted(activity));
                }
                List<JunkItem> items = rubbish.children;


                if (items != null) {
                    items.clear();
                    items.addAll(cleaneds);
                }
                List<JunkItem> temp = rubbish.getChildren();
                if (temp != null) {
                    temp.clear();
                    temp.addAll(cleaneds);
                }
                String message = String.format(Locale.US, getString(com.dranetix.av.R.string.app_clean_h_c_d_d), StorageUtils.formatBytes(foundSize));
                resultCount = deletes.size();
                // This condition is true for every category except 2: those items go through the
                // clean helpers, and only category 2 (the recycle view) deletes the stored files
                // and recycle rows.
                if (category == 1 || category != 2) {
                    CleanHelper.addPendingItems(activity, deletes);
                    CleanHelper.processPending(activity);
                    TaskManager.getInstance().reportCleanedRubbish(foundSize);
                    CacheCleaner.getInstance().removeItems(deletes);
                    rubbish.sortState = 101;
                    operating = false;
                    return message;
                }
                try {
                    for (JunkItem item : deletes) {
                        try {
                            FileUtil.deletePath(item.filePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The recycle row is removed even when deleting the file throws; summary
                        // holds the record's uuid here.
                        ImageRecycleManager.getInstance().deleteByUuid(item.summary);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return "fail";
                }
                rubbish.sortState = 101;
                operating = false;
                message = getString(R.string.string_image_recycle_delete_tip);
                return message;
            }
        }).onSuccess(new Continuation() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object then(Task task) throws Exception {

                PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 37814, new Class[]{Task.class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return doSuccess(task);
            }

            private String doSuccess(Task<String> task) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 37813, new Class[]{Task.class}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // The string returned by copyToRecycle and "fail" both mark a failed pass, and the
                // UI is not refreshed for them.
                if ("No save path assigned!".equals(task.getResult()) || "fail".equals(task.getResult())) {
                    return null;
                } else {
                    stickyRecyclerView.refresh();
                    postStatusEvent();
                    IntHolder intHolder = new IntHolder();
                    intHolder.value = tabType;
                    EventBus.getDefault().post(intHolder);
                    CountSizeRecord update = new CountSizeRecord();
                    update.itemCount = tabType;
                    update.byteCount = totalSize;
                    EventBus.getDefault().post(update);
                    task.getResult();
                    // The list is hidden directly and message 101 is also queued, so the empty
                    // view shows on the next handler turn.
                    if (rubbish.children != null && rubbish.children.isEmpty() == true) {
                        stickyRecyclerView.setVisibility(View.GONE);
                        handler.sendEmptyMessage(101);
                    }


                    if (category == 1) {
                        NotificationHelper.showImageRecycleNotice(activity, 21, resultCount);
                    }
                    if (category == 4) {
                        NotificationHelper.showImageRecycleNotice(activity, 16, resultCount);
                    }

                    return null;
                }
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Subscribe
    public void onChangeSearchEvent(ViewFlags event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 37831, new Class[]{ViewFlags.class}, Void.TYPE).isSupported) {
            return;
        }
        if (event.count != tabType) {
            return;
        }
        if (event.enabled) {
            if (stickyRecyclerView.getRecyclerView().getLayoutManager() instanceof StableLinearLayoutManager)
                return;
            stickyRecyclerView.setLayoutManager(new StableLinearLayoutManager(activity));
            stickyRecyclerView.getRecyclerView().removeItemDecoration(sectionDecoration);
            for (JunkItem item : rubbish.children) {
                item.isPartial = false;
            }
        } else if (event.visible) {
            stickyRecyclerView.setLayoutManager(gridLayoutManager);
            stickyRecyclerView.getRecyclerView().addItemDecoration(sectionDecoration);
            for (JunkItem item : rubbish.children) {
                item.isPartial = true;
            }
        } else {
            return;
        }
        notifyRecyclerChanged();
    }

    @Subscribe
    public void onChangeListEvent(PositionFlags event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 37832, new Class[]{PositionFlags.class}, Void.TYPE).isSupported) {
            return;
        }
        // listMode and the pending flag are recorded even for other tabs, so
        // applyPendingListChange can catch this fragment up later.
        listMode = event.checked;
        layoutChangePending = true;
        if (event.position != tabType) return;
        applyListLayout(event.checked);
    }

    private void applyListLayout(boolean list) {
        if (PatchProxy.proxy(new Object[]{new Byte(list ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37833, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (sectionDecoration == null) {
            sectionDecoration = new GridSpacingItemDecoration(activity, getSpanCount());
        }
        if (list) {
            // Here true selects the grid layout and false the linear one, and isPartial mirrors
            // that flag on every item.
            stickyRecyclerView.setLayoutManager(gridLayoutManager);
            stickyRecyclerView.getRecyclerView().addItemDecoration(sectionDecoration);
        } else {
            stickyRecyclerView.setLayoutManager(new StableLinearLayoutManager(activity));
            stickyRecyclerView.getRecyclerView().removeItemDecoration(sectionDecoration);
        }
        List<JunkItem> items = getItems();
        if (items != null && !items.isEmpty()) {
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                JunkItem item = (JunkItem) iterator.next();
                item.isPartial = list;
            }
        }
        notifyRecyclerChanged();
    }

    public void applyPendingListChange() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37834, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (layoutChangePending) {
            layoutChangePending = false;
            // Re-applies only when the current layout manager disagrees with the recorded mode;
            // otherwise it just refreshes.
            if (listMode && stickyRecyclerView.getRecyclerView().getLayoutManager() instanceof StableLinearLayoutManager || !listMode && stickyRecyclerView.getRecyclerView().getLayoutManager() instanceof GridLayoutManager) {
                applyListLayout(listMode);
                return;
            }
        }

        notifyRecyclerChanged();
    }

    private void compressItems(final boolean keep, final int uiMode, final int groupIndex) {
        if (PatchProxy.proxy(new Object[]{new Byte(keep ? (byte) 1 : (byte) 0), new Integer(uiMode), new Integer(groupIndex)}, this, changeQuickRedirect, false, 37835, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Task.callInBackground(new Callable<String>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37797, new Class[0], Object.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return doCall();
            }

            private String doCall() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37796, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                if (operating)
                    return null;
                operating = true;
                List<JunkItem> survivors = new ArrayList<>();
                List<JunkItem> doomed = new ArrayList<>();
                List tempStack = new ArrayList<>();
                totalSize = 0;
                int maskToggleCode = 0;

                // In uiMode 1 with keep, the item at groupIndex is toggled first so the loop below
                // treats it as checked; groupIndex must be a valid index into rubbish.children.
                if (uiMode == 1 && keep) {
                    JunkItem toggleItem = rubbish.children.get(groupIndex);
                    toggleItem(toggleItem);
                }

                if (rubbish.children == null || rubbish.children.isEmpty() == true) {
                    // nothing
                } else {
                    for (JunkItem item : rubbish.children) {
                        if (item.isCheckedOrPartial()) {
                            // maskToggleCode is an int sum of long sizes, so the freed total is
                            // truncated when it passes the int range.
                            maskToggleCode += item.size;
                            item.isFlagged = true;
                            if (item.sibling != null) {
                                // The sibling is flagged only when keeping, and its selectState
                                // follows keep: 102 when kept, 101 otherwise.
                                item.sibling.isFlagged = keep;
                                if (keep) {
                                    item.sibling.selectState = 102;
                                } else {
                                    item.sibling.selectState = 101;
                                }
                            }
                            doomed.add(item);
                        } else {
                            totalSize += item.size;
                            survivors.add(item);
                        }
                    }
                    tempStack.add(rubbish.copyWithoutDeleted(activity));
                }
                List<JunkItem> items = rubbish.children;

                if (items != null) {
                    items.clear();
                    items.addAll(survivors);
                }
                List<JunkItem> temp = rubbish.getChildren();
                if (temp != null) {
                    temp.clear();
                    temp.addAll(survivors);
                }
                String message = String.format(Locale.US, getString(com.dranetix.av.R.string.app_clean_h_c_d_d), StorageUtils.formatBytes(maskToggleCode));
                resultCount = doomed.size();
                if (category == 1) {
                    CacheCleaner.ScanCategory scanRubbish = ScanResultCache.getInstance().getScanResult();
                    // The cached scan total is lowered only when it is at least the freed amount,
                    // so it never goes negative.
                    if (scanRubbish != null && scanRubbish.totalSize >= maskToggleCode) {
                        scanRubbish.totalSize -= maskToggleCode;
                    }
                }

                // Operator precedence makes this (keep && category == 1) || category == 4, so
                // category 4 copies to the recycle folder whether or not keep is set.
                if (keep && category == 1 || category == 4) {
                    String copyResult = copyToRecycle(doomed, "No save path assigned!", "fail");
                    // A non-null copy result returns early, before the originals are cleaned and
                    // before the selection fields and sortState are reset below; operating is
                    // cleared so later deleteItems and compressItems calls still run.
                    if (copyResult != null) {
                        operating = false;
                        return copyResult;
                    }
                    CleanHelper.addPendingItems(activity, doomed);
                    CleanHelper.processPending(activity);
                    TaskManager.getInstance().reportCleanedRubbish(maskToggleCode);
                    CacheCleaner.getInstance().removeItems(doomed);
                }

                // selectedCount still holds the count from before this operation here; it is
                // cleared a few lines below.
                if (selectedCount >= 100) {
                    limitReached = true;
                }

                selectedSize = 0;
                selectedCount = 0;
                selectedItems.clear();
                rubbish.sortState = 101;
                operating = false;
                return message;
            }
        }).onSuccess(new Continuation() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object then(Task task) throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 37808, new Class[]{Task.class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return doSuccess(task);
            }

            private String doSuccess(Task<String> task) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 37807, new Class[]{Task.class}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                if (!"No save path assigned!".equals(task.getResult()) && !"fail".equals(task.getResult())) {
                    stickyRecyclerView.refresh();
                    postStatusEvent();
                    IntHolder intHolder = new IntHolder();
                    intHolder.value = tabType;
                    EventBus.getDefault().post(intHolder);
                    CountSizeRecord update = new CountSizeRecord();
                    update.itemCount = tabType;
                    update.byteCount = totalSize;
                    EventBus.getDefault().post(update);


                    // Clamps the current position to the shrunken list; on an empty list this
                    // gives -1.
                    if (currentPosition >= rubbish.children.size()) {
                        currentPosition = rubbish.children.size() - 1;
                    }

                    if (rubbish.children.isEmpty()) {
                        stickyRecyclerView.setVisibility(View.GONE);
                        handler.sendEmptyMessage(101);
                    }


                    // Local activity shadows the field; getActivity() may be null after detach, in
                    // which case the host is not told.
                    BaseCompressActivity activity = (BaseCompressActivity) getActivity();
                    if (activity != null) {
                        activity.onItemsRemoved(category, keep);
                    }
                    return null;
                } else {
                    return null;
                }

            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Copies each doomed item's file into a per-category folder under the app's external files dir
     * and records it as an ImageRecycle row. Returns emptyPathMsg when that dir is unavailable,
     * failMsg on any exception outside the per-name suffix parse, and null on success; callers
     * treat a non-null result as the task's result string.
     */
    private String copyToRecycle(List<JunkItem> junks, String emptyPathMsg, String failMsg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{junks, emptyPathMsg, failMsg}, this, changeQuickRedirect, false, 37836, new Class[]{List.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            File extFile = activity.getExternalFilesDir(null);
            if (extFile != null) {
                String dirPath = extFile.getAbsolutePath() + "/file_recycle/";
                if (category == 1) {
                    dirPath = extFile.getAbsolutePath() + "/image_recycle/";
                } else if (category == 4) {
                    dirPath = extFile.getAbsolutePath() + "/video_recycle/";
                }
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                //添加.nomedia文件，防止媒体扫描
                File noMediaFile = new File(dir, ".nomedia");
                if (!noMediaFile.exists()) {
                    try {
                        noMediaFile.createNewFile();
                    } catch (Exception ignore) {

                    }

                }

                List<ImageRecycle> imageRecycles = new ArrayList<>();
                for (JunkItem junk : junks) {
                    // The dashless UUID serves both as the stored file name suffix and as the
                    // record's uuid, so two copies of the same source never collide.
                    String uuid = UUID.randomUUID().toString().replace("-", "");
                    String originName = junk.title;
                    String suf = "";
                    try {
                        if (!TextUtils.isEmpty(originName)) {
                            // The suffix is the text after the last dot, e.g. "a.b.jpg" gives
                            // ".jpg"; a title with no dot yields "." plus the whole title.
                            String[] mm = originName.split("\\.");
                            suf = "." + mm[mm.length - 1];
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String name = "FileMagic_" + uuid;


                    String sourcePath = junk.filePath;

                    String recyclePath = dirPath + name;

                    File sourceFile = new File(sourcePath);
                    File recycleFile = new File(recyclePath);
                    // Items whose source file is gone are skipped silently, so the inserted record
                    // count can be lower than junks.size().
                    if (sourceFile.exists()) {
                        if (!recycleFile.exists()) {
                            recycleFile.createNewFile();
                        }
                        FileUtil.copyFile(sourceFile, recycleFile);
                        ImageRecycle recycle = new ImageRecycle();
                        recycle.uuid = uuid;
                        recycle.oldFileName = originName;
                        recycle.newFileName = name;
                        recycle.fileSuffix = suf;
                        recycle.oldPath = sourcePath;
                        recycle.newPath = recyclePath;
                        recycle.fileSize = sourceFile.length();
                        recycle.createTime = System.currentTimeMillis();
                        recycle.tabKey = junk.sourcePath;
                        recycle.sourceType = junk.category;
                        imageRecycles.add(recycle);
                    }
                }
                // ItemRef is posted only when something was inserted; refreshData handles it and
                // reloads the recycle list.
                if (imageRecycles.size() > 0) {
                    ImageRecycleManager.getInstance().insert(imageRecycles.toArray(new ImageRecycle[imageRecycles.size()]));
                    EventBus.getDefault().post(new ItemRef());
                }
            } else {
                return emptyPathMsg;
            }
        } catch (Exception e) {
            return failMsg;
        }
        return null;
    }

    public void toggleItem(JunkItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 37837, new Class[]{JunkItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item.selectState == 101) {
            selectItem(item);
        } else {
            deselectItem(item);
        }
    }

    private void showLimitToast() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37838, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BackgroundHandler.getHandler().post(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37809, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Toast.makeText(getActivity(), getString(R.string.image_compress_limit_count, Integer.valueOf(100)), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void selectItem(JunkItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 37839, new Class[]{JunkItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // With the limit on, the 101st selection is refused with a toast and nothing changes.
        if (limitEnabled && selectedCount >= 100) {
            showLimitToast();
            return;
        }
        ++selectedCount;
        selectedItems.add(item);
        item.selectState = 102;
        if (item.sibling != null) {
            item.sibling.selectState = 102;
        }
        selectedSize += item.size;
        ListGroupItemForRubbish grp;
        // On tab 0 outside group mode all items count against the single rubbish group; otherwise
        // the item's own parent group is used, which must be a ListGroupItemForRubbish.
        if (tabType == 0 && !groupMode) {
            grp = rubbish;
        } else {
            grp = (ListGroupItemForRubbish) item.getParent();
        }
        int ch = 0;
        List<JunkItem> gch = grp.getChildren();
        for (JunkItem gi : gch) {
            if (gi.selectState == 102) {
                ++ch;
            }
        }
        // After a select the group is either fully selected (102) or partial (103); it never goes
        // back to 101 here.
        if (ch == gch.size()) {
            grp.sortState = 102;
        } else {
            grp.sortState = 103;
        }
    }

    public void deselectItem(JunkItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 37840, new Class[]{JunkItem.class}, Void.TYPE).isSupported) {
            return;
        }
        item.selectState = 101;
        if (item.sibling != null) {
            item.sibling.selectState = 101;
        }
        ListGroupItemForRubbish grp;
        if (tabType == 0 && !groupMode) {
            grp = rubbish;
        } else {
            grp = (ListGroupItemForRubbish) item.getParent();
        }
        int ch = 0;
        List<JunkItem> gch = grp.getChildren();
        // Counts the selected children as size minus those in state 101; zero selected gives 101,
        // else 103, so a fully selected group shows as partial after a deselect.
        ch = gch.size();
        for (JunkItem gi : gch) {
            if (gi.selectState == 101) {
                --ch;
            }
        }
        if (ch == 0) {
            grp.sortState = 101;
        } else {
            grp.sortState = 103;
        }
        // Totals are reduced without checking that the item was selected, so deselecting an
        // unselected item drives the count and size too low.
        selectedSize -= item.size;
        --selectedCount;
        selectedItems.remove(item);
    }

    public void clearSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37841, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Task.callInBackground(new Callable<Void>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Void call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37856, new Class[0], Object.class);
                if (result.isSupported) {
                    return (Void) result.result;
                }
                return doCall();
            }

            private Void doCall() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37855, new Class[0], Void.class);
                if (result.isSupported) {
                    return (Void) result.result;
                }
                ListGroupItemForRubbish pixel = getRubbish();
                // A group whose totalSize is 0 is left untouched, selection fields included.
                if (pixel != null && pixel.totalSize > 0) {
                    List<JunkItem> gch = pixel.getChildren();
                    pixel.sortState = 101;
                    for (JunkItem gi : gch) {
                        gi.selectState = 101;
                    }
                    selectedSize = 0;
                    selectedCount = 0;
                    selectedItems.clear();
                }
                return null;
            }
        }).onSuccess(new Continuation<Void, Object>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object then(Task<Void> task) throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 37795, new Class[]{Task.class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                postStatusEvent();
                notifyRecyclerChanged();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void toggleGroup(ListGroupItemForRubbish grp) {
        if (PatchProxy.proxy(new Object[]{grp}, this, changeQuickRedirect, false, 37842, new Class[]{ListGroupItemForRubbish.class}, Void.TYPE).isSupported) {
            return;
        }
        List<JunkItem> gch = grp.getChildren();
        if (grp.sortState == 101) {
            // With the limit on and more than 100 children, the group is marked partial and the
            // loop below stops after 100 items.
            if (limitEnabled && grp.children.size() > 100) {
                showLimitToast();
                grp.sortState = 103;
            } else {
                grp.sortState = 102;
            }
            int ctr = 0;
            for (int i = 0; i < gch.size(); ++i) {
                JunkItem item = gch.get(i);
                // Only items not yet selected add to the totals, so re-selecting a partly selected
                // group does not double count.
                if (item.selectState == 101) {//选择的时候数量加1
                    ++selectedCount;
                    selectedSize += item.size;
                    selectedItems.add(item);
                }
                item.selectState = 102;
                if (item.sibling != null) {
                    item.sibling.selectState = 102;
                }
                // 开启限制时最多选中 100 个
                if (limitEnabled) {
                    ++ctr;
                    // The counter covers every visited item, including already selected ones, so
                    // at most the first 100 children are touched.
                    if (ctr >= 100) break;
                }
            }
        } else {
            grp.sortState = 101;
            for (JunkItem gi : gch) {//取消选择的时候，removed已选择的集合，
                if (gi.selectState == 102) {
                    selectedSize -= gi.size;
                    --selectedCount;
                    selectedItems.remove(gi);
                }
                gi.selectState = 101;
                if (gi.sibling != null) {
                    gi.sibling.selectState = 101;
                }

            }
        }
    }

    @Subscribe
    public void onSyncEvent(IntHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 37843, new Class[]{IntHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only sync events from other tabs trigger a recount; this tab's own event is ignored.
        if (holder.value == tabType) {
            return;
        }
        recalculateSelection();
    }

    private void refreshAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37844, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (stickyRecyclerView != null) stickyRecyclerView.refresh();
    }

    public void setGroupMode(boolean b) {
        groupMode = b;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37845, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Message 103 is the delayed refresh from loadData; all pending messages are dropped on
        // both view and fragment teardown.
        handler.removeMessages(103);
        handler.removeCallbacksAndMessages(null);
        // EventBus is registered in onCreateView only when not yet registered, and unregistered
        // only here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37846, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        handler.removeMessages(103);
        handler.removeCallbacksAndMessages(null);
    }

    public StickyHeaderRecyclerView getStickyRecyclerView() {
        return stickyRecyclerView;
    }

    public List<JunkItem> getItems() {
        if (rubbish == null || rubbish.children == null) return null;
        return rubbish.children;
    }

    public int getSortMode() {
        return sortType;
    }

    public int getSelectedCount() {
        return selectedCount;
    }
}
