package com.miletix.filesgo.ui.cleaner.appmanager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import bolts.Continuation;
import bolts.Task;

import com.zenlenix.glidemodel.AppIconModel;
import com.zenlenix.glidemodel.ContextValidator;
import com.zenlenix.ui.fragment.BasePagerFragment;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StickyHeaderRecyclerView;
import com.zenlenix.utils.BackgroundHandler;
import com.zenlenix.utils.CleanStatsUtils;
import com.zenlenix.utils.AppLabelUtils;
import com.zenlenix.utils.StorageUtils;
import com.zenlenix.utils.DateTimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ads.sdk.CleanHelper;
import com.ads.sdk.DeleteDialogTimer;
import com.ads.sdk.ApkFileUtils;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.StatsReporter;
import com.ads.sdk.BaseGroup;
import com.ads.sdk.TaskManager;
import com.ads.sdk.UninstallChildHolder;
import com.ads.sdk.UninstallGroupHolder;
import com.ads.sdk.UninstallViewFactory;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.dialog.DeleteConfirmDialog;
import com.miletix.filesgo.ui.main.fragment.MainFragment;
import com.miletix.filesgo.utils.ApkInstaller;
import com.miletix.filesgo.utils.DialogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.talleren.lib.permission.ui.Permissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Lists the APK files found by the scan for category 1003 in one group. The user can select them,
 * inspect one and install it, or delete the selected ones. totalSize and selectedCount follow the
 * selection and feed the delete button and the confirm dialog.
 */
public class APKDeleteFragment extends BasePagerFragment implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final boolean autoSelect = false;

    private TextView cleanButton;
    //空列表视图
    private LinearLayout noApkLayout;
    private TextView noApkText;

    private StickyHeaderRecyclerView recyclerView;
    private View emptyProgressView;

    /**
     * APK 分组数据列表
     */
    public List<ListGroupItemForRubbish> rubbishGroups = null;

    //当前选中的项目需要的总空间
    private long totalSize = 0;
    //当前选中的项目数量
    private int selectedCount = 0;

    protected Activity activity;

    private CacheCleaner.ScanCategory cleanResult;

    private Handler loadHandler = null;
    private CacheCleaner.ScanCallback cleanListener = null;

    private DeleteConfirmDialog dialog;

    //是否正在清理
    private boolean cleaningInProgress = false;

    /**
     * Created without a looper, so it is bound to the thread that builds the fragment, and its
     * messages touch views there. 101 shows the result, 102 shows the scanning state, and 103 and
     * 105 show the empty state.
     */
    private final Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 41465, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                // populateItems rebuilds rubbishGroups from cleanResult and marks every item
                // unselected (101). Any earlier selection shown in the list is therefore dropped
                // on each 101, including the one sent after a sort change.
                case 101: {
                    // 显示扫描结果
                    recyclerView.setVisibility(View.VISIBLE);
                    populateItems(cleanResult);
                    totalSize = 0;
                    selectedCount = 0;
                    cleanButton.setEnabled(true);
                    cleanButton.setVisibility(View.VISIBLE);
                    emptyProgressView.setVisibility(View.GONE);
                    recyclerView.refresh();

                    // 更新删除按钮
                    updateDeleteButton();
                    break;
                }
                // Fragment.getResources throws once the fragment is detached. This message can
                // arrive late from the scan or from the list callback, so the update is skipped
                // unless the fragment is added.
                case 103:
                    // 没有可显示的数据
                    if (isAdded()) {
                        cleanButton.setEnabled(false);
                        String strBtnDelete = getResources().getString(R.string.string_delete) + " ";
                        String strTotal = StorageUtils.formatBytes(totalSize);
                        strTotal = strBtnDelete + strTotal;
                        cleanButton.setText(Html.fromHtml(strTotal));
                        noApkLayout.setVisibility(View.VISIBLE);
                        emptyProgressView.setVisibility(View.GONE);
                    }
                    break;

                // Same empty-state update as 103, but without the isAdded check, so it must only
                // be sent while the fragment is attached.
                case 105: {
                    cleanButton.setEnabled(false);
                    String strBtnDelete = getResources().getString(R.string.string_delete) + " ";
                    String strTotal = StorageUtils.formatBytes(totalSize);
                    strTotal = strBtnDelete + strTotal;
                    cleanButton.setText(Html.fromHtml(strTotal));
                    noApkLayout.setVisibility(View.VISIBLE);
                    emptyProgressView.setVisibility(View.GONE);
                }
                break;
                case 102: {
                    // 扫描中
                    recyclerView.setVisibility(View.VISIBLE);
                    cleanButton.setVisibility(View.GONE);
                    noApkLayout.setVisibility(View.GONE);
                    emptyProgressView.setVisibility(View.VISIBLE);
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * 排序的类型
     */
    private int sortType = 1;

    //是否因为排序变化 而刷新 列表数据
    private volatile boolean sortChanged;
    private BroadcastReceiver sortReceiver;

    //头部 item
    private JunkItem headerItem;
    private int headerPosition;

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 41302, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 41303, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View root = inflater.inflate(R.layout.fragment_app_apk, null);
        initViews(root);
        return root;
    }


    /**
     * The receiver is created and registered only on the first call. Later calls from loadData
     * register nothing. Registration failures are ignored, and then sort broadcasts simply never
     * arrive.
     */
    private void registerSortReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41304, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SORT_LIST_DATA_FRAGMENT3");
        if (sortReceiver == null) {
            sortReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 41488, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if ("SORT_LIST_DATA_FRAGMENT3".equals(intent.getAction())) {
                        sortChanged = true;
                        // A missing extra gives 0, which sorts newest first. Sending 101 rebuilds
                        // and re-sorts the list.
                        sortType = intent.getIntExtra("sort_type", 0);
                        mainHandler.sendEmptyMessage(101);
                    }
                }
            };
            try {
                activity.registerReceiver(sortReceiver, intentFilter);
            } catch (Exception e) {
            }
        }
    }


    private void initViews(View root) {
        if (PatchProxy.proxy(new Object[]{root}, this, changeQuickRedirect, false, 41305, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        noApkLayout = root.findViewById(R.id.fragment_app_apk_noapk_ll);
        emptyProgressView = root.findViewById(R.id.empty_progress);
        cleanButton = root.findViewById(R.id.fragment_app_apk_clean_btn);
        cleanButton.setOnClickListener(this);
        noApkText = root.findViewById(R.id.fragment_app_apk_noapk_tv);

        recyclerView = root.findViewById(R.id.fragment_app_apk_rv);
        recyclerView.setUseStickyHeader(false);
        recyclerView.setCallback(new StickyHeaderRecyclerView.StickyHeaderCallback() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType)}, this, changeQuickRedirect, false, 41463, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
                return proxy.isSupported ? (RecyclerView.ViewHolder) proxy.result : UninstallViewFactory.createViewHolder(context, parent, viewType, itemListener, childListener);
            }

            // Called when the list refreshes. An empty rubbishGroups switches to the empty state
            // and leaves the list empty. Otherwise the groups are sorted and added, and the finish
            // broadcast is sent.
            @Override
            public void fillGroupList(List<BaseGroup> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 41464, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (rubbishGroups.isEmpty()) {
                    mainHandler.sendEmptyMessage(103);
                    return;
                }

                sortGroupItems(rubbishGroups);
                list.addAll(rubbishGroups);
                if (headerItem != null) {
                    // The header case relies on the first entry being a group, which holds because
                    // only groups are added to the list.
                    ListGroupItemForRubbish itemForRubbish = (ListGroupItemForRubbish) list.get(0);
                    itemForRubbish.enabled = true;
                }
                sendFinishBroadcast();
                if (!sortChanged) {
                    sortChanged = false;
                }
            }
        });
    }


    /**
     * setPackage limits delivery of "finish_apk_list" to receivers in this app's own package.
     */
    private void sendFinishBroadcast() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41306, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setPackage(activity.getPackageName());
        intent.setAction("finish_apk_list");
        activity.sendBroadcast(intent);
    }


    public StickyHeaderRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public List<ListGroupItemForRubbish> getRubbishGroups() {
        return rubbishGroups;
    }

    /**
     * Only the children of the first group are sorted. The list must not be empty, or get(0)
     * throws. A null children list leaves everything unchanged.
     */
    public void sortGroupItems(List<ListGroupItemForRubbish> groupItems) {
        if (PatchProxy.proxy(new Object[]{groupItems}, this, changeQuickRedirect, false, 41307, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        ListGroupItemForRubbish junkItems = groupItems.get(0);
        List<JunkItem> children = junkItems.children;
        if (children == null) {
            return;
        }
        List<JunkItem> newChildren = new ArrayList<>();


        newChildren.addAll(children);
        //头部位置不超过列表长度
        if (headerPosition != 0) {
            if (headerPosition >= newChildren.size()) {
                headerPosition = newChildren.size();
            }
        }

        // Collections.sort is stable, so items that compare equal, and every item under an unknown
        // sortType, keep their scan order.
        Collections.sort(newChildren, new Comparator<JunkItem>() {

            @Override
            public int compare(JunkItem o1, JunkItem o2) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 41479, new Class[]{Object.class, Object.class}, Integer.TYPE);
                return proxy.isSupported ? (Integer) proxy.result : compareItems(o1, o2);
            }

            public int compareItems(JunkItem o1, JunkItem o2) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 41478, new Class[]{JunkItem.class, JunkItem.class}, Integer.TYPE);
                if (proxy.isSupported) {
                    return (Integer) proxy.result;
                }
                if (o1 == null || o2 == null) {
                    return 0;
                }
                // sortType values: 0 = newest first, 1 = largest first, 2 = label A to Z, 4 =
                // oldest first. Any other value returns 0.
                if (sortType == 0) {//按时间新到旧
                    if (o1.modifiedTime == o2.modifiedTime) return 0;
                    return o1.modifiedTime > o2.modifiedTime ? -1 : 1;
                } else if (sortType == 1) {//按大小大到小
                    if (o1.size == o2.size) return 0;
                    return o1.size > o2.size ? -1 : 1;
                } else if (sortType == 2) {//按名称A到Z
                    String o1Title = AppLabelUtils.getAppLabel(activity, o1.rootPath);
                    String o2Title = AppLabelUtils.getAppLabel(activity, o2.rootPath);
                    // If either label is null, the result is -1 whichever item comes first.
                    if (o1Title != null && o2Title != null) {
                        return o1Title.compareTo(o2Title);
                    } else {
                        return -1;
                    }
                } else if (sortType == 4) {//时间老的到新
                    if (o1.modifiedTime == o2.modifiedTime) return 0;
                    return o1.modifiedTime < o2.modifiedTime ? -1 : 1;
                } else {
                    return 0;
                }
            }
        });

        // A headerPosition of 0 means the header item is not reinserted.
        if (headerItem != null) {
            if (headerPosition != 0) {
                newChildren.add(headerPosition, headerItem);
            }
        }
        // The shared children list is refilled in place rather than replaced. Everything that
        // holds a reference to it, such as the group and the scan result, sees the new order.
        children.clear();
        children.addAll(newChildren);

    }

    /**
     * With nothing selected the button is disabled and shows the plain size. Otherwise the size is
     * wrapped in a font tag, so Html.fromHtml renders it in the highlight colour.
     */
    private void updateDeleteButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41308, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String detail;
        if (totalSize == 0) {
            cleanButton.setEnabled(false);
            detail = getResources().getString(R.string.string_delete) + " "
                    + StorageUtils.formatBytes(totalSize);

        } else {
            cleanButton.setEnabled(true);
            detail = getResources().getString(R.string.string_delete)
                    + " " +
                    "<font color='#FFE900'>" + StorageUtils.formatBytes(totalSize) + "</font>";
        }

        cleanButton.setText(Html.fromHtml(detail));
    }


    private final UninstallGroupHolder.UninstallGroupListener itemListener = new UninstallGroupHolder.UninstallGroupListener() {

        @Override
        public void onRootClick(UninstallGroupHolder holder, ListGroupItemForRubbish data) {
        }

        // Group checkbox. From unselected (101), every child becomes selected. Only children that
        // were unselected are added to the count and size, so nothing is counted twice. Example:
        // children of size 10 (already selected), 20 and 30 give count +2 and size +50. Any other
        // state, including partial (103), clears all children.
        @Override
        public void onCheckClick(UninstallGroupHolder holder, ListGroupItemForRubbish group) {
            if (PatchProxy.proxy(new Object[]{holder, group}, this, changeQuickRedirect, false, 41402, new Class[]{UninstallGroupHolder.class, ListGroupItemForRubbish.class}, Void.TYPE).isSupported) {
                return;
            }
            // 101: 未选中, 102: 选中
            List<JunkItem> childrenLists = group.children;
            if (group.sortState == 101) {
                group.sortState = 102;
                for (JunkItem child : childrenLists) {
                    if (child.selectState == 101) {
                        selectedCount++;
                        totalSize += child.size;
                    }
                    child.selectState = 102;
                }
            } else {
                group.sortState = 101;
                for (JunkItem child : childrenLists) {
                    if (child.selectState == 102) {
                        selectedCount--;
                        totalSize = totalSize - child.size;
                    }
                    child.selectState = 101;
                }
            }
            refreshRecyclerView();
            updateDeleteButton();
        }
    };


    private final UninstallChildHolder.UninstallChildListener childListener = new UninstallChildHolder.UninstallChildListener() {
        @Override
        public void onRootClick(UninstallChildHolder holder, JunkItem child) {
            if (PatchProxy.proxy(new Object[]{holder, child}, this, changeQuickRedirect, false, 41472, new Class[]{UninstallChildHolder.class, JunkItem.class}, Void.TYPE).isSupported) {
                return;
            }
            showApkInfoDialog(child);
        }

        @Override
        public void onCheckClick(UninstallChildHolder holder, JunkItem child) {
            if (PatchProxy.proxy(new Object[]{holder, child}, this, changeQuickRedirect, false, 41473, new Class[]{UninstallChildHolder.class, JunkItem.class}, Void.TYPE).isSupported) {
                return;
            }
            // 101: 未选中, 102: 选中, 103: 部分选中
            if (child.selectState == 101) {
                selectedCount++;
                child.selectState = 102;
                totalSize += child.size;
                // 如果点击的是未选中的, 需要一个个的判断
                ListGroupItemForRubbish parentGroup = (ListGroupItemForRubbish) child.getParent();
                List<JunkItem> juckItems = parentGroup.children;
                int selectedItemCount = 0;
                for (JunkItem junckItem : juckItems) {
                    if (junckItem.selectState == 102) {
                        selectedItemCount++;
                    }
                }
                // 如果是全部选中, 则显示选中状态.
                if (selectedItemCount == juckItems.size()) {
                    parentGroup.sortState = 102;
                } else {
                    // 否则为部分选中.
                    parentGroup.sortState = 103;
                }
            } else {
                child.selectState = 101;
                // 如果点击的是选中的,选择取消, 需要一个个的判断, 是否父类需要同步设置.
                ListGroupItemForRubbish parentGroup = (ListGroupItemForRubbish) child.getParent();
                List<JunkItem> juckItems = parentGroup.children;
                int allItemCount = juckItems.size();
                // Starts from the full count and subtracts the unselected children. Reaching 0
                // means no child is left selected, so the parent becomes unselected.
                int selectedItemCount = allItemCount;
                for (JunkItem junckItem : juckItems) {
                    if (junckItem.selectState == 101) {
                        selectedItemCount--;
                    }
                }
                // 如果全部未选中, 则显示未选中状态.
                if (selectedItemCount == 0) {
                    parentGroup.sortState = 101;
                } else {
                    // 否则为部分选中.
                    parentGroup.sortState = 103;
                }
                totalSize = totalSize - child.size;
                selectedCount--;
            }
            refreshRecyclerView();
            updateDeleteButton();
        }
    };

    /**
     * An info dialog is built only when no dialog is currently showing. Otherwise the existing one
     * is shown again. hasWarning chooses the "installed" status and a "reinstall" button instead
     * of "install".
     */
    private void showApkInfoDialog(final JunkItem child) {
        if (PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, 41309, new Class[]{JunkItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dialog == null || !dialog.isShowing()) {
            File file = new File(child.filePath);
            String fileName = file.getName();

            String message = TextUtils.concat(getString(R.string.string_av_malware_size),
                    StorageUtils.formatBytes(child.size), "\n",
                    getString(R.string.string_app_uninstall_by_date), ": ", DateTimeUtils.formatDateShort(child.modifiedTime), "\n",
                    getString(R.string.string_av_malware_version), TextUtils.isEmpty(child.apkVersion) ? getString(R.string.string_unknown) : child.apkVersion, "\n",
                    getString(R.string.status), ": ", getString(child.hasWarning ? R.string.apk_installed : R.string.apk_not_installed), "\n",
                    getString(R.string.string_path), ": ", new File(child.filePath).getParent()).toString();
            dialog = new DeleteConfirmDialog(getActivity(), fileName, message, getString(R.string.wa_clean_dialog_cancel_text), getString(child.hasWarning ? R.string.reinstall : R.string.install));

            ImageView iconView = dialog.getIconView();
            // The icon is loaded only when the activity is still valid for Glide and both paths
            // are present. Otherwise the icon view keeps its default visibility.
            if (ContextValidator.isContextValid(getActivity()) && iconView != null && !TextUtils.isEmpty(child.rootPath) && !TextUtils.isEmpty(child.filePath)) {
                AppIconModel apkIconModel = new AppIconModel(child.rootPath, child.hasWarning, child.filePath);
                RequestBuilder requestBuilder = (RequestBuilder) Glide.with(getActivity()).load(apkIconModel)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                requestBuilder.into(iconView);
                iconView.setVisibility(View.VISIBLE);
            }
            dialog.setListener(new DeleteConfirmDialog.DeleteConfirmListener() {
                @Override
                public void onConfirm() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41403, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    DialogUtils.dismissDialogSafely(dialog);
                    // From Android M on, ApkInstaller is used. On older versions ApkFileUtils is
                    // used, and its exceptions are swallowed, so a failed install shows nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ApkInstaller.install(getActivity(), new File(child.filePath));
                    } else {
                        try {
                            ApkFileUtils.install(getActivity(), new File(child.filePath));
                        } catch (Exception e) {

                        }
                    }
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41404, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    DialogUtils.dismissDialogSafely(dialog);
                }

                @Override
                public void onDismissed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41405, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    DialogUtils.dismissDialogSafely(dialog);
                }
            });
        }
        DialogUtils.showDialogSafely(dialog);
    }

    //刷新列表
    private void refreshRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41310, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (recyclerView != null)
            recyclerView.requestStickyRefresh();
    }

    /**
     * The handler runs on the BackgroundHandler looper and is created once. Each call posts
     * message 1, which adds a new callback and starts a scan, then posts 102 to show the scanning
     * state.
     */
    private void loadCleanData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41311, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loadHandler == null) {
            loadHandler = new Handler(BackgroundHandler.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 41205, new Class[]{Message.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (msg.what == 1) {
                        cleanListener = new CacheCleaner.ScanCallback() {
                            @Override
                            public void onCategory(CacheCleaner.ScanCategory result) {
                                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 41482, new Class[]{CacheCleaner.ScanCategory.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // Only results for category 1003 are kept. Other categories
                                // finishing during the same scan are ignored.
                                if (result.categoryId == 1003) {
                                    cleanResult = result;
                                    mainHandler.sendEmptyMessage(101);
                                }
                            }

                            public void onScanStarted() {

                            }

                            @Override
                            public void onProgress(String junkPath, int type, long size) {

                            }

                            @Override
                            public void onStarted(int category) {

                            }
                        };
                        CacheCleaner scanSettings = CacheCleaner.getInstance();
                        scanSettings.addCallback(cleanListener);
                        scanSettings.startScan();

                        mainHandler.sendEmptyMessage(102);
                    }
                }
            };
        }
        loadHandler.sendEmptyMessage(1);
    }

    /**
     * Builds one APK group from the result. result.items is used directly as the children list, so
     * the zero-size removals below also change the scan result's own list.
     */
    private void populateItems(CacheCleaner.ScanCategory result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 41312, new Class[]{CacheCleaner.ScanCategory.class}, Void.TYPE).isSupported) {
            return;
        }
        rubbishGroups = new ArrayList<>();
        final ListGroupItemForRubbish junkItems = new ListGroupItemForRubbish();
        junkItems.title = activity.getResources().getString(R.string.junk_apk);
        junkItems.categoryId = 1003;
        rubbishGroups.add(junkItems);

        for (final Iterator<ListGroupItemForRubbish> iter = rubbishGroups.iterator(); iter.hasNext(); ) {
            final ListGroupItemForRubbish mainJunk = iter.next();
            if (result != null && result.categoryId == mainJunk.categoryId) {
                mainJunk.level = 101;
                mainJunk.totalSize = result.totalSize;
                mainJunk.children = result.rubbishItems;
                mainJunk.sortState = 101;
            } else {
                continue;
            }
            // If the group has no children, or a total size of 0, it is removed, and rubbishGroups
            // ends up empty. This later triggers the empty state through fillGroupList.
            if (mainJunk.children != null && !mainJunk.children.isEmpty() && mainJunk.totalSize != 0) {
                for (final Iterator<JunkItem> iter2 = mainJunk.children.iterator(); iter2.hasNext(); ) {
                    final JunkItem junkItem = iter2.next();
                    //过滤空文件
                    if (junkItem.size == 0) {
                        iter2.remove();
                    } else {
                        junkItem.rubbishParent = mainJunk;
                    }
                    junkItem.selectState = 101;
                }
                mainJunk.refreshSortState();
            } else {
                iter.remove();
            }
        }
    }


    /**
     * The scan callback is removed and pending messages are cleared on both handlers, so no late
     * result touches views after destruction.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41313, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        CacheCleaner.getInstance().removeCallback(cleanListener);
        if (loadHandler != null) loadHandler.removeCallbacksAndMessages(null);
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        try {
            if (sortReceiver != null)
                activity.unregisterReceiver(sortReceiver);
        } catch (Exception e) {
        }

        DialogUtils.dismissDialogSafely(dialog);
    }


    public static APKDeleteFragment newInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41314, new Class[0], APKDeleteFragment.class);
        return proxy.isSupported ? (APKDeleteFragment) proxy.result : new APKDeleteFragment();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41315, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.fragment_app_apk_clean_btn) {
            showDeleteConfirmDialog(selectedCount);

        }
    }
    /**
     * The count shown is the one passed in at click time. The plural form is chosen by
     * getQuantityString from that same number.
     */
    private void showDeleteConfirmDialog(final int selected) {
        if (PatchProxy.proxy(new Object[]{new Integer(selected)}, this, changeQuickRedirect, false, 41316, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (dialog == null || !dialog.isShowing()) {
            final String pluralsStr = getResources().getQuantityString(R.plurals.wa_dialog_delete_x_items, selected);
            String title = String.format(Locale.US, pluralsStr, selected);
            String desc = String.format(Locale.US, getString(R.string.app_clean_confirm_delete_dialog_desc), getString(R.string.string_big_file_delete_des));
            dialog = new DeleteConfirmDialog(activity,
                    title,
                    desc,
                    getString(R.string.wa_clean_dialog_cancel_text),
                    getString(R.string.wa_clean_dialog_delete_text));
            dialog.setIconResource(R.drawable.ic_dialog_video_clean);
            dialog.setListener(new DeleteConfirmDialog.DeleteConfirmListener() {
                @Override
                public void onConfirm() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41359, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    DialogUtils.dismissDialogSafely(dialog);
                    cleanSelectedApks();
                    //apk清除完成
                    StatsReporter.reportNameContainerFromSource("ApkCleanDone", null, null);
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41360, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    DialogUtils.dismissDialogSafely(dialog);
                }

                @Override
                public void onDismissed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41361, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    DialogUtils.dismissDialogSafely(dialog);
                }
            });
            // DeleteDialogTimer decides whether the confirm dialog gets a timer. It is notified
            // when the timer is used.
            if (DeleteDialogTimer.isTimerPending(getActivity())) {
                dialog.setTimerEnabled(true);
                DeleteDialogTimer.markTimerShown(getActivity());
            } else {
                dialog.setTimerEnabled(false);
            }
            DialogUtils.showDialogSafely(dialog);
        }
    }

    /**
     * The work runs on a background thread. cleaningInProgress makes a second run return null
     * while one is pending. The flag is cleared only in the UI-thread continuation.
     */
    private void cleanSelectedApks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41317, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Task.callInBackground(new Callable<String>() {
            @Override
            public String call() throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41476, new Class[0], Object.class);
                return proxy.isSupported ? (String) proxy.result : cleanItems();
            }

            public String cleanItems() throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41475, new Class[0], String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                if (cleaningInProgress) {
                    return null;
                }
                cleaningInProgress = true;

                List<JunkItem> checkedItems = new ArrayList<JunkItem>();
                List<JunkItem> uncheckedItems = new ArrayList<JunkItem>();
                List<ListGroupItemForRubbish> newRubbishGroups = new ArrayList<ListGroupItemForRubbish>();
                // Selected or partially selected items go to checkedItems and the rest to
                // uncheckedItems. newRubbishGroups is filled here but not used afterwards.
                for (ListGroupItemForRubbish junkGroupItem : rubbishGroups) {
                    if (junkGroupItem.children != null && !junkGroupItem.children.isEmpty()) {
                        for (JunkItem junkItem : junkGroupItem.children) {
                            if (junkItem.isCheckedOrPartial()) {
                                checkedItems.add(junkItem);
                            } else {
                                uncheckedItems.add(junkItem);
                            }
                        }
                        newRubbishGroups.add(junkGroupItem.copyWithoutDeleted(activity));
                    }
                }

                // The list is replaced by a single group with viewType 2 that holds the unselected
                // items. Each item is re-parented to this group so later child clicks find the
                // right parent.
                ListGroupItemForRubbish junkGroupItem = new ListGroupItemForRubbish();
                junkGroupItem.viewType = 2;
                junkGroupItem.children = uncheckedItems;
                for (JunkItem junkItem : junkGroupItem.children) {
                    junkItem.rubbishParent = junkGroupItem;
                }
                rubbishGroups.clear();
                rubbishGroups.add(junkGroupItem);
                CleanHelper.addPendingItems(activity, checkedItems);
                CleanHelper.processPending(activity);

                TaskManager.getInstance().reportCleanedRubbish(totalSize);
                CacheCleaner.getInstance().removeItems(checkedItems);
                CleanStatsUtils.addCleanSize(activity.getApplicationContext(), totalSize);
                StatsReporter.reportNameIntervalFrom("Useless_Install_Cleaning_Capacity", "Home", totalSize);
                // The message is formatted before totalSize is reset, so the toast reports the
                // size just cleaned.
                String message = String.format(Locale.US, getString(R.string.app_clean_h_c_d_d), StorageUtils.formatBytes(totalSize));
                totalSize = 0;
                selectedCount = 0;
                return message;
            }
        }).onSuccess(new Continuation<String, Object>() {
            @Override
            public Object then(Task<String> task) throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 41461, new Class[]{Task.class}, Object.class);
                return proxy.isSupported ? proxy.result : handleResult(task);
            }

            public String handleResult(Task<String> task) throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 41460, new Class[]{Task.class}, String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                // Runs on the UI thread through Task.UI_THREAD_EXECUTOR, so views may be touched
                // here.
                recyclerView.refresh();
                updateDeleteButton();
                cleaningInProgress = false;

                // An empty group means no APKs are left. The stored result is then cleared and the
                // empty state is shown instead of the toast.
                boolean hasEmptyGroup = false;
                for (ListGroupItemForRubbish junkGroupItem : rubbishGroups) {
                    if (junkGroupItem.children.isEmpty()) {
                        hasEmptyGroup = true;
                        break;
                    }
                }
                if (!hasEmptyGroup) {
                    Toast.makeText(activity, task.getResult(), Toast.LENGTH_SHORT).show();

                    if (rubbishGroups.size() > 0) {
                        // The stored result is given the remaining items and their summed size.
                        // Example: items of 5 and 7 left give totalSize 12.
                        cleanResult.rubbishItems = rubbishGroups.get(0).children;
                        long totalSize = 0;
                        for (JunkItem junkItem : cleanResult.rubbishItems) {
                            totalSize += junkItem.size;
                        }
                        cleanResult.totalSize = totalSize;
                        CacheCleaner.getInstance().updateResult(cleanResult);
                    }
                } else {

                    cleanResult.rubbishItems.clear();
                    cleanResult.totalSize = 0;
                    CacheCleaner.getInstance().updateResult(cleanResult);
                    recyclerView.setVisibility(View.GONE);
                    mainHandler.sendEmptyMessage(103);
                }


                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public int getSortType() {
        return sortType;
    }

    @Override
    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41320, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        registerSortReceiver();
        // Without storage write permission, the empty state is shown and no scan runs. A result
        // cached in MainFragment.resultType1003 is reused instead of scanning again.
        if (Permissions.hasPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            if (MainFragment.resultType1003 == null) {
                loadCleanData();
            } else {
                cleanResult = MainFragment.resultType1003;
                mainHandler.sendEmptyMessage(101);
            }
        } else {
            mainHandler.sendEmptyMessage(103);
        }
    }
}
