package com.miletix.filesgo.ui.cleaner.recentfiles;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bolts.Continuation;
import bolts.Task;

import com.airbnb.lottie.LottieAnimationView;
import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StableLinearLayoutManager;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StickyHeaderRecyclerView;
import com.zenlenix.utils.BackgroundHandler;
import com.zenlenix.utils.PathUtil;
import com.zenlenix.utils.StorageVolumeUtil;
import com.ads.sdk.AdEventReporter;
import com.ads.sdk.BaseGroup;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.ExtensionSets;
import com.ads.sdk.ItemWrapper;
import com.miletix.filesgo.App;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.downloadclean.DownloadItemHolder;
import com.miletix.filesgo.ui.preview.FilePreviewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lists recent files from a scan result. Each file starts as its own group; groups are sorted
 * newest first, and those with the same title and MIME type are folded together. Every method
 * first asks PatchProxy, and when a patch reports the call as supported, its result replaces the
 * body.
 */
public class RecentFilesActivity extends BaseActivity implements View.OnClickListener{

    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView backButton;
    private TextView titleView;
    private StickyHeaderRecyclerView recyclerView;
    private TextView emptyView;
    private RelativeLayout scanLayout;
    private LottieAnimationView scanAnimation;
    private final List<ListGroupItemForRubbish> groups = new ArrayList<>();
    private CacheCleaner.ScanCategory scanResult;
    private Handler handler;
    private Handler scanHandler = null;
    private CacheCleaner scanner;
    private CacheCleaner.ScanCallback scanListener = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 42517, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_files);

        setLightStatusBar(true);
        setStatusBarColor2(getResources().getColor(R.color.color_white));

        // Registered here and unregistered in onDestroy so onDelete receives deletions made from
        // the preview.
        EventBus.getDefault().register(this);
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        titleView.setText(R.string.string_recent_files);

        recyclerView = findViewById(R.id.rv_view);
        emptyView = findViewById(R.id.tv_none);
        scanLayout = findViewById(R.id.rl_scan);
        scanAnimation = findViewById(R.id.lottie_scan);
        recyclerView.setLayoutManager(new StableLinearLayoutManager(this));
        recyclerView.setCallback(new StickyHeaderRecyclerView.StickyHeaderCallback() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType)}, this, changeQuickRedirect, false, 42484, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
                if (proxyResult.isSupported) {
                    return (RecyclerView.ViewHolder) proxyResult.result;
                }

                // itemClickListener is a field initializer, so it already exists when holders are
                // created.
                return RecentFilesViewHolderFactory.createViewHolder(RecentFilesActivity.this, parent, viewType, itemClickListener);
            }

            @Override
            public void fillGroupList(List<BaseGroup> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 42485, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Hands the list the current contents of groups, so groups must be up to date
                // before any refresh.
                list.addAll(groups);
            }
        });

        backButton.setOnClickListener(this);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 42505, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    return;
                }
                refreshList();
            }
        };
        // scanResult is still null here, so this starts the scan.
        refreshList();

        AdEventReporter.reportPageShow("RecentFiles","","AdvancedFeatures");
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 42518, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if(view.getId()==R.id.iv_back){
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42519, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onBackPressed();
        // Nulling handler stops onCategory from posting refreshes after leaving. Pending messages
        // are dropped first.
        if (handler != null) {
            handler.removeMessages(0);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42520, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // scanner comes from CacheCleaner.getInstance(). The listener added in startScan is
        // removed here so later scan callbacks no longer reach this activity. It is skipped when
        // no scan was started.
        if (scanner != null && scanListener != null) {
            scanner.removeListener(scanListener);
        }
    }

    private final DownloadItemHolder.DownloadItemListener itemClickListener = new DownloadItemHolder.DownloadItemListener() {
        @Override
        public void onCheckClick(JunkItem item) {
        }
        @Override
        public void onItemClick(JunkItem item) {
            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 42504, new Class[]{JunkItem.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                // A level 3 item is a media file. The preview pages through every file merged into
                // its group, and delete_type 1 is added only when that group's first file is an
                // image.
                if (item.level == 3) {
                    JunkItem parent = item.rubbishParent.children.get(0);
                    if(!parent.groupedItems.isEmpty()) {
                        // indexOf gives -1 if the item is not in the list, and that value is
                        // passed on unchanged as child_position.
                        int index = parent.groupedItems.indexOf(item);
                        // pendingItems is a static list shared with FilePreviewActivity. It is
                        // cleared first so entries from an earlier preview do not remain.
                        FilePreviewActivity.pendingItems.clear();
                        FilePreviewActivity.pendingItems.addAll(parent.groupedItems);

                        Intent intent = new Intent(App.instance.getApplication(), FilePreviewActivity.class);
                        intent.putExtra("VIEWPAGER_POS", 0);
                        intent.putExtra("child_position", index);
                        intent.putExtra("is_hide_check", true);
                        String mimeType = ExtensionSets.getMimeType(PathUtil.getExtension(parent.filePath));
                        if (ExtensionSets.isImageMimeType(mimeType)) {
                            intent.putExtra("delete_type", 1);
                        }
                        startActivity(intent);
                    }
                } else {
                    // Other items page through their group's children.
                    List<JunkItem> children = item.rubbishParent.children;
                    if (!children.isEmpty()) {
                        int index = children.indexOf(item);
                        FilePreviewActivity.pendingItems.clear();
                        FilePreviewActivity.pendingItems.addAll(children);

                        Intent intent = new Intent(App.instance.getApplication(), FilePreviewActivity.class);
                        intent.putExtra("VIEWPAGER_POS", 0);
                        intent.putExtra("child_position", index);
                        intent.putExtra("is_hide_check", true);
                        startActivity(intent);
                    }
                }
                AdEventReporter.reportNameContainerSource("RecentFiles","detail", "");
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    };

    @Subscribe
    public void onDelete(ItemWrapper items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 42521, new Class[]{ItemWrapper.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if(items.item != null) {
                String mimeType = ExtensionSets.getMimeType(PathUtil.getExtension(items.item.filePath));
                // Media items live in groupedItems of the group's first child, and their group is
                // dropped once that list is empty. Other items live directly in children, and
                // childrenCached is reset after a removal.
                if (ExtensionSets.isVideoMimeType(mimeType) || ExtensionSets.isAudioMimeType(mimeType) || ExtensionSets.isImageMimeType(mimeType)) {
                    items.item.rubbishParent.children.get(0).groupedItems.remove(items.item);
                    if(items.item.rubbishParent.children.get(0).groupedItems.size() == 0) {
                        groups.remove(items.item.rubbishParent);
                    } else if (items.item.rubbishParent.children.get(0) == items.item) {
                        JunkItem next = items.item.groupedItems.get(0);
                        next.groupedItems = items.item.groupedItems;
                        items.item.rubbishParent.children.set(0, next);
                        items.item.rubbishParent.childrenCached = false;
                    }
                } else {
                    items.item.rubbishParent.children.remove(items.item);
                    items.item.rubbishParent.childrenCached = false;
                    if(items.item.rubbishParent.children.size() == 0 ) {
                        groups.remove(items.item.rubbishParent);
                    }
                }
                recyclerView.refresh();
                // After the last group is removed, the list is replaced by the empty view.
                if(groups.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * The scan handler runs on BackgroundHandler's looper and is created once. Message 101
     * registers the same listener object each time and then asks the shared scanner to refresh.
     */
    private void startScan() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42522, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (scanHandler == null) {
            scanHandler = new Handler(BackgroundHandler.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 42479, new Class[]{Message.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    switch (msg.what) {
                        case 101:
                            if (scanListener == null) {
                                scanListener = new CacheCleaner.ScanCallback() {
                                    @Override
                                    public void onProgress(String file, int category, long scannedSize) {
                                    }

                                    @Override
                                    public void onCategory(CacheCleaner.ScanCategory scanResult) {
                                        if (PatchProxy.proxy(new Object[]{scanResult}, this, changeQuickRedirect, false, 42533, new Class[]{CacheCleaner.ScanCategory.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        // Only results with categoryId 1018 are kept, and results
                                        // from other categories are ignored. This callback is not
                                        // tied to the main thread, so it only stores the result
                                        // and posts message 0. The main-thread handler then calls
                                        // refreshList.
                                        if(scanResult.categoryId == 1018) {
                                            RecentFilesActivity.this.scanResult = scanResult;
                                            // handler is null once the user has backed out, so a
                                            // result that arrives late does not rebuild the list.
                                            if (handler != null) {
                                                handler.sendEmptyMessage(0);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onRequestDone(int categoryId) {

                                    }

                                    @Override
                                    public void onFinished() {

                                    }
                                };
                            }
                            scanner = CacheCleaner.getInstance();
                            scanner.addListener(scanListener);
                            scanner.refresh();
                            break;
                    }
                }
            };
        }
        scanHandler.obtainMessage(101).sendToTarget();
    }

    private void refreshList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42523, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // On the first call there is no result yet. The scanning layout is shown, a scan is
        // started, and nothing else happens. The scan callback calls back in through handler, and
        // the second call builds the list.
        if (scanResult == null) {
            scanLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            scanAnimation.playAnimation();
            startScan();
            return;
        }
        // Cleared on the calling thread before the background job repopulates it. Until then, the
        // list sees no groups.
        groups.clear();
        Callable task = new Callable<List<JunkItem>>() {
            @Override
            public List<JunkItem> call() throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42489, new Class[0], Object.class);
                if (proxyResult.isSupported) {
                    return (List<JunkItem>) proxyResult.result;
                }

                return loadGroups();
            }

            public List<JunkItem> loadGroups() throws java.lang.Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42488, new Class[0], List.class);
                if (proxyResult.isSupported) {
                    return (List<JunkItem>) proxyResult.result;
                }
                try {
                    HashMap<String, ListGroupItemForRubbish> groupMap = buildGroupMap(scanResult);

                    for(Map.Entry<String, ListGroupItemForRubbish> entry : groupMap.entrySet()) {
                        ListGroupItemForRubbish group = entry.getValue();
                        for (JunkItem item : group.children) {
                            String mimeType = ExtensionSets.getMimeType(PathUtil.getExtension(item.filePath));
                            if (ExtensionSets.isVideoMimeType(mimeType) || ExtensionSets.isAudioMimeType(mimeType) || ExtensionSets.isImageMimeType(mimeType)) {
                                // Media files become level 3 groups. The single child also carries
                                // groupedItems, starting with itself, which the merge pass and the
                                // preview page through. rubbishParent is repointed from the
                                // source-path group to this new group.
                                ListGroupItemForRubbish child = new ListGroupItemForRubbish();
                                child.title = group.title;
                                child.children = new ArrayList();
                                item.rubbishParent = child;
                                item.level = 3;
                                item.groupedItems = new ArrayList<>();
                                child.children.add(item);
                                item.groupedItems.add(item);
                                child.timestamp = item.modifiedTime;
                                groups.add(child);
                            } else {
                                // Other files become level 4 groups with the file as the only
                                // child. Merged files are added to children, and groupedItems is
                                // left unset.
                                ListGroupItemForRubbish child = new ListGroupItemForRubbish();
                                child.title = group.title;
                                child.children = new ArrayList();
                                item.rubbishParent = child;
                                item.level = 4;
                                child.children.add(item);
                                child.timestamp = item.modifiedTime;
                                groups.add(child);
                            }
                        }
                    }
                    // Each group holds one file here, so timestamp is that file's modifiedTime.
                    // The order is newest first: timestamps 100, 300, 200 become 300, 200, 100.
                    // Collections.sort is stable, so equal timestamps keep the
                    // largest-source-first order from buildGroupMap.
                    Collections.sort(groups, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 42511, new Class[]{Object.class, Object.class}, Integer.TYPE);
                            if (proxyResult.isSupported) {
                                return (Integer) proxyResult.result;
                            }

                            return compareByTimestamp((ListGroupItemForRubbish)o1, (ListGroupItemForRubbish)o2);
                        }
                        public int compareByTimestamp(ListGroupItemForRubbish g1, ListGroupItemForRubbish g2) {
                            if (g1.timestamp == g2.timestamp) {
                                return 0;
                            } else if (g1.timestamp > g2.timestamp) {
                                return -1;
                            }
                            return 1;
                        }
                    });
                    // Pass used to fold groups with the same title and file type into the newest one; absorbed groups are marked hidden
                    Comparator merger = new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 42491, new Class[]{Object.class, Object.class}, Integer.TYPE);
                            if (proxyResult.isSupported) {
                                return (Integer) proxyResult.result;
                            }
                            return mergeIfSameGroup((ListGroupItemForRubbish) o1, (ListGroupItemForRubbish)o2);
                        }

                        public int mergeIfSameGroup(ListGroupItemForRubbish g1, ListGroupItemForRubbish g2) {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{g1, g2}, this, changeQuickRedirect, false, 42490, new Class[]{ListGroupItemForRubbish.class, ListGroupItemForRubbish.class}, Integer.TYPE);
                            if (proxyResult.isSupported) {
                                return (Integer) proxyResult.result;
                            }
                            try {
                                String mimeType1 = ExtensionSets.getMimeType(PathUtil.getExtension(g1.children.get(0).filePath));
                                String mimeType2 = ExtensionSets.getMimeType(PathUtil.getExtension(g2.children.get(0).filePath));
                                if (g1.title != null && g1.title.equals(g2.title) && mimeType1 != null && mimeType1.equals(mimeType2) && g2.hidden != true ) {
                                    g2.hidden = true;
                                    if (ExtensionSets.isVideoMimeType(mimeType2) || ExtensionSets.isAudioMimeType(mimeType2) || ExtensionSets.isImageMimeType(mimeType2)) {
                                        for (JunkItem junkItem : g2.children.get(0).groupedItems) {
                                            if ( !g1.children.get(0).groupedItems.contains(junkItem)) {
                                                junkItem.rubbishParent = g1;
                                                g1.children.get(0).groupedItems.add(junkItem);
                                            }
                                        }
                                    } else {
                                        for (JunkItem junkItem : g2.children) {
                                            if (!g1.children.contains(junkItem)) {
                                                junkItem.rubbishParent = g1;
                                                g1.children.add(junkItem);
                                            }
                                        }
                                    }
                                    return 1;
                                }
                            } catch (Throwable ignored) {
                            }

                            return 0;
                        }
                    };
                    for (int i = 0; i < groups.size(); i++) {
                        if (groups.get(i).hidden == true) {
                            continue;
                        }
                        for (int j = i + 1; j < groups.size(); j++) {
                            merger.compare(groups.get(i), groups.get(j));
                        }
                    }
                    // Groups marked hidden by the merge pass have already handed their items to
                    // another group, so they are removed here. Only the surviving groups reach the
                    // list.
                    Iterator<ListGroupItemForRubbish> iter = groups.iterator();
                    while(iter.hasNext()) {
                        if (iter.next().hidden ==true) {
                            iter.remove();
                        }
                    }
                    return null;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };
        // The background job catches its own exceptions and always returns null, so this
        // continuation runs even when grouping failed. It reads the shared groups list rather than
        // the task result. It runs on the UI thread because it changes view visibility.
        Task.callInBackground(task).onSuccess(new Continuation<List<JunkItem>, Object>() {
            @Override
            public Object then(Task<List<JunkItem>> task) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 42528, new Class[]{Task.class}, Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                scanLayout.setVisibility(View.GONE);
                scanAnimation.cancelAnimation();
                recyclerView.refresh();
                if(!RecentFilesActivity.this.groups.isEmpty()) {
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    private HashMap<String, ListGroupItemForRubbish> buildGroupMap(CacheCleaner.ScanCategory result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 42524, new Class[]{CacheCleaner.ScanCategory.class}, HashMap.class);
        if (proxyResult.isSupported) {
            return (HashMap) proxyResult.result;
        }

        // Null input gives null. The caller's catch then leaves groups empty.
        if (null == result) {
            return null;
        }

        HashMap<String, ListGroupItemForRubbish> groupMap = new HashMap<>();
        // Files under the external volume's Android/data/ are skipped. The volume path is joined
        // as-is, so the prefix only matches if that path ends with a separator.
        String specialPath = StorageVolumeUtil.getExternalVolume(App.instance.getApplication()).path + "Android/data/";
        for (JunkItem item: result.rubbishItems) {
            // Zero-size entries are dropped before grouping.
            if(0 == item.size) {
                continue;
            }
            if(item.filePath != null && item.filePath.startsWith(specialPath)) {
                continue;
            }
            // Entries are grouped by sourcePath, and that path becomes the title. totalSize sums
            // the sizes of the included items. For example, items of 10 and 40 from one source
            // give 50.
            ListGroupItemForRubbish group = groupMap.get(item.sourcePath);
            if (group == null) {
                group = new ListGroupItemForRubbish();
            }
            group.title = item.sourcePath;
            group.level = 101;
            group.totalSize += item.size;
            if(group.children == null) {
                group.children = new ArrayList<>();
            }
            group.children.add(item);
            item.rubbishParent = group;
            groupMap.put(item.sourcePath, group);
        }
        for (Map.Entry<String, ListGroupItemForRubbish> entry : groupMap.entrySet()) {
            ListGroupItemForRubbish group = entry.getValue();
            group.categoryId = result.categoryId;
        }
        return sortByTotalSize(groupMap);
    }

    /**
     * Sorts by totalSize, largest first. For example, sizes 10, 50, 30 are ordered 50, 30, 10.
     * LinkedHashMap keeps that order when iterated, and it is still a HashMap for the declared
     * return type.
     */
    private LinkedHashMap sortByTotalSize(HashMap<String, ListGroupItemForRubbish> map) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { map }, this, changeQuickRedirect, false, 42525, new Class[] { HashMap.class }, LinkedHashMap.class);
        if (proxyResult.isSupported) {
            return (LinkedHashMap) proxyResult.result;
        }

        LinkedHashMap sortedMap = new LinkedHashMap();
        List entryList = new ArrayList(map.entrySet());
        Collections.sort(entryList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 42513, new Class[]{Object.class, Object.class}, Integer.TYPE);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                }

                return compareByTotalSize((Map.Entry<String, ListGroupItemForRubbish>)o1, (Map.Entry<String, ListGroupItemForRubbish>)o2);
            }

            public int compareByTotalSize(Map.Entry<String, ListGroupItemForRubbish> item1, Map.Entry<String, ListGroupItemForRubbish> item2) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item1, item2}, this, changeQuickRedirect, false, 42512, new Class[]{Map.Entry.class, Map.Entry.class}, Integer.TYPE);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                }

                ListGroupItemForRubbish group1 = item1.getValue();
                ListGroupItemForRubbish group2 = item2.getValue();
                if(group1.totalSize == group2.totalSize) {
                    return 0;
                }
                else if (group1.totalSize > group2.totalSize) {
                    return -1;
                }
                return 1;
            }
        } );
        for (int i = 0; i < entryList.size(); i++) {
            Map.Entry entry = (Map.Entry) entryList.get(i);
            sortedMap.put(entry.getKey(), entry.getValue());
        }
        return sortedMap;
    }

}
