package com.selritec.scanner.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.transition.TransitionSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.ui.activity.BaseEventLoggerActivity;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StickyHeaderRecyclerView;
import com.zenlenix.utils.CleanStatsUtils;
import com.zenlenix.utils.FileUtil;
import com.zenlenix.utils.StorageUtils;
import com.zenlenix.utils.ToastHelper;
import com.zenlenix.utils.UsageStatsUtils;
import com.ads.sdk.AdEventReporter;
import com.ads.sdk.BaseGroup;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.ChildItemHolder;
import com.ads.sdk.CleanHelper;
import com.ads.sdk.CleanTimePrefs;
import com.ads.sdk.ConfigProxy;
import com.ads.sdk.DateDisplayUtils;
import com.ads.sdk.GroupItemHolder;
import com.ads.sdk.OverlayPermission;
import com.ads.sdk.RubbishViewFactory;
import com.ads.sdk.SpStore;
import com.ads.sdk.StatReporter;
import com.ads.sdk.TaskManager;
import com.ads.sdk.WindowHelper;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.main.fragment.CleanResultEvent;
import com.miletix.filesgo.ui.main.fragment.MainFragment;
import com.selritec.scanner.base.widget.IncreaseLinearlayout;
import com.selritec.scanner.base.widget.RubbishScanDialog;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.cynorix.clean.files.ui.listitem.ListGroupItem;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class RubbishCleanListActivity extends BaseEventLoggerActivity implements
        View.OnClickListener {
    private TextView cleanButton = null;//清理按钮
    private TextView titleView;//标题部分
    private View backView = null;//回退按钮
    private IncreaseLinearlayout sizeLayout;//大小图标
    private StickyHeaderRecyclerView listView = null;//list展示
    private RubbishScanDialog stayDialog;//提示

    private List<ListGroupItemForRubbish> groupItems = null;
    public static List<CacheCleaner.ScanCategory> pendingItems = new ArrayList<CacheCleaner.ScanCategory>();

    /**
     * 总的垃圾大小
     */
    private long totalSize = 0;
    /**
     * 已选中的垃圾大小
     */
    private long selectedSize = 0;
    private long sysCacheSize;

    private boolean cleanStarted = false;
    private boolean canClean = true;//是否可以清理
    private boolean sysCacheSelected = false;
    private boolean canCleanCache = false;//是否可以清除缓存

    public static boolean needsPermission = false;//是否需要访问权限
    public static boolean deepCleanMode = false;//是否进入深度清理

    private boolean cancelTipShown = false;
    private boolean stayTipShown = false;//挽留弹窗是否显示过
    private boolean backKeyPressed = false;//弹窗中是否按过返回键
    private boolean deepCleanExtra = false;//深度清理
    private String fromSource;//来源

    private void initViews() {
        setStatusBarColor(getResources().getColor(com.syvidor.applock.R.color.white));
        setLightStatusBar(true);

        cleanButton = findViewById(R.id.clean_btn);//清理垃圾按钮
        titleView = findViewById(com.fennevel.master.R.id.tv_title);//标题部分
        titleView.setText(R.string.junk_files);//设置标题
        backView = findViewById(com.fennevel.master.R.id.iv_back);//回退按钮
        circleArea = findViewById(R.id.rubbish_list_circle_area);//圈圈区域
        sizeLayout = findViewById(R.id.layout_rubbish_list_increaselayout);//增加布局

        cleanButton.setOnClickListener(this);//按钮点击
        backView.setOnClickListener(this);//回退按钮点击
        listView = findViewById(R.id.rubbish_list_rlv);//垃圾列表

        sizeLayout.setTitleSize(36);//标题大小
        sizeLayout.setTitleColor(getResources().getColor(com.fennevel.master.R.color.color_main));//设置颜色
        sizeLayout.setUnitSize(14);//单位字号设置
        sizeLayout.setUnitColor(getResources().getColor(com.fennevel.master.R.color.color_main));//单位颜色设置

        String[] totalSizeParts = StorageUtils.splitSizeParts(totalSize);
        sizeLayout.setTitle(totalSizeParts[0]);
        sizeLayout.setUnit(totalSizeParts[1]);

        if (deepCleanExtra) {
            titleView.setText(R.string.string_clean_system_cache);
        }

        // 过渡动画
        ViewCompat.setTransitionName(findViewById(com.kwad.sdk.R.id.root), "CONTENT");
        if (WindowHelper.isWindowOpaque()) {
            // This 300 ms setup is a fallback for when the shared-element callbacks never fire.
            scheduleListSetup(300L);
            TransitionSet transitionSet = new TransitionSet();
            getWindow().setEnterTransition(transitionSet);
            setEnterSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements,
                                               List<View> sharedElementSnapshots) {
                    // The list is set up again after the shared-element transition ends;
                    // setupListCallback returns early once attached, so a second delivery does
                    // nothing.
                    scheduleListSetup(WindowHelper.measureWindow(getWindow(), true));
                }

                @Override
                public void onSharedElementStart(List<String> sharedElementNames, List<View> sharedElements,
                                                 List<View> sharedElementSnapshots) {
                    // A shared-element start removes the setup queued with the 300 ms fallback, so
                    // the list is not filled while elements are still moving.
                    cancelScheduledSetup();
                }
            });
        } else {
            scheduleListSetup(WindowHelper.measureWindow(getWindow(), false));
        }
    }

    private void scheduleListSetup(long delay) {
        uiHandler.sendEmptyMessageDelayed(MSG_SETUP_LIST, delay);
    }

    private void cancelScheduledSetup() {
        if (uiHandler.hasMessages(MSG_SETUP_LIST)) {
            uiHandler.removeMessages(MSG_SETUP_LIST);
        }
    }

    @Override
    public void onResume() {
        super.onResume();//继承父activity
    }

    private boolean callbackAttached = false;

    private void setupListCallback() {
        // The flag is set before the null check, so if listView is missing the callback is never
        // attached on a later call either.
        if (callbackAttached)//列表回调只设置一次
            return;

        callbackAttached = true;
        if (listView == null)
            return;

        listView.setCallback(new StickyHeaderRecyclerView.StickyHeaderCallback() {
            boolean animated = false;
            boolean sizeScaled = false;

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(final Context context, ViewGroup parent, int viewType) {
                if (!animated) {//首次创建时设置列表动画
                    LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(
                            getApplicationContext(), com.syvidor.applock.R.anim.list_anim_left_in);
                    listView.setLayoutAnimationController(controller);
                    animated = true;
                }
                return RubbishViewFactory.createViewHolder(context, parent, viewType, rubbishListener, childListener);
            }

            @Override
            public void fillGroupList(List<BaseGroup> dataList) {
                if (groupItems != null) {
                    for (ListGroupItemForRubbish item : groupItems) {//循环
                        if (item == null)
                            continue;

                        if (!sizeScaled && 1004 == item.categoryId) {
                            for (JunkItem child : item.children) {//按配置比例缩减大小
                                if (1004 == child.groupId) {
                                    // A ratio above 100 is capped at 100, and zero or a negative
                                    // value falls back to 25, so the size is never raised or
                                    // zeroed.
                                    int ratio = ConfigProxy.getInt("clean_size_ratio.prop", "c_ratio", 25);
                                    if (ratio > 0) {
                                        ratio = ratio > 100 ? 100 : ratio;
                                    } else {
                                        ratio = 25;
                                    }
                                    // The scale is applied in place to the shared item, only on
                                    // the first fillGroupList run; the first
                                    // category-1004 child only is scaled. Example: size 4000 with
                                    // ratio 25 becomes 1000.
                                    child.size *= (ratio / 100F);
                                    break;
                                }
                            }
                        }
                    }
                    sizeScaled = true;
                    dataList.addAll(groupItems);//加入要展示的所有list
                }
            }
        });

        listView.refresh(); // 刷新list
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rubbish_list);//加载布局
        groupItems = CacheCleaner.getInstance().getScanGroups();//获取信息项list列表
        if (groupItems == null) {//判断是否为空
            finish();
            return;
        }
        // The scan groups are taken and then released from CacheCleaner, so this activity owns the
        // list; a second launch without a new scan finds null and finishes.
        CacheCleaner.getInstance().releaseScanGroups();
        ListGroupItemForRubbish userCache = new ListGroupItemForRubbish();
        // An extra entry of item type 3 is appended after the scanned groups, so the list always
        // ends with this row.
        userCache.viewType = 3;
        groupItems.add(userCache);

        if (null != getIntent()) {//获取intent内容
            totalSize = getIntent().getLongExtra("INTENT_TOTAL_SIZE", 0);
            selectedSize = getIntent().getLongExtra("INTENT_SELECETED_SIZE", 0);
            canCleanCache = getIntent().getBooleanExtra("INTENT_CAN_CLEAN_CACHE", false);
            deepCleanExtra = getIntent().getBooleanExtra("key_extra_is_deep_clean", false);
            fromSource = getIntent().getStringExtra("key_statistic_constants_from_source");
        }
        // The static flag copies this launch's extra so other screens can read it; it keeps the
        // value after this activity closes.
        deepCleanMode = deepCleanExtra;
        initViews();//初始化布局
        updateCleanButton();//更新按钮
        FileUtil.enabled = FileUtil.isLogEventEnabled();

        // A launch from the desktop popup starts cleaning at once and removes any queued list
        // setup, because startClean has already replaced the groups with the single removal group.
        if ("DesktopPopup".equals(fromSource)) {
            startClean();
            StatReporter.reportText("FunctionPageConfirm", "JunkClean", "Auto");
            cancelScheduledSetup();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        StatReporter.reportExposure("FunctionPage", "Activity", "JunkClean", fromSource);//发送统计
    }

    GroupItemHolder.GroupItemListener rubbishListener = new GroupItemHolder.GroupItemListener() {
        @Override
        public void onGroupCheck(final ListGroupItemForRubbish group) {//组勾选
            // The returned value is a signed change in the selected size; it is added to
            // selectedSize through the handler, not set.
            long size = group.sizeByType(-1);//已选大小的变化

            postCleanedSize(size);//更新已选大小

            // Groups 1003 and 1005 are left out of the cancel tip; 101 is the check state that
            // shows it for the others.
            if (group.categoryId != 1003 && group.categoryId != 1005) {
                if (group.getSortState() == 101) {
                    showCancelTip();//设置显示可取消的提示
                }
            }

            refreshList();
        }

        @Override
        public void onGroupClick(ListGroupItemForRubbish item) {
            item.expanded = !item.expanded;
            listView.requestStickyRefresh();
        }
    };

    ChildItemHolder.ChildItemListener childListener = new ChildItemHolder.ChildItemListener() {
        @Override
        public void onItemCheck(JunkItem item) {
            long size = item.applySelection(-1);
            postCleanedSize(size);

            // Check states are refreshed from the direct parent up to the root, so every
            // ancestor's tri-state matches the changed item.
            ListGroupItem parent = item.getParent();
            while (parent != null) {
                parent.refreshSortState();
                parent = parent.getParent();
            }

            if (item.groupId != 1003 && item.groupId != 1005) {
                if (item.getSelectState() == 101) {
                    showCancelTip();
                }
            }
            refreshList();
        }

        @Override
        public void onItemClick(JunkItem child) {
            child.isExpanded = !child.isExpanded;
            if (null != child.children && !child.children.isEmpty()) {
                ListGroupItemForRubbish group = (ListGroupItemForRubbish) child.getParent();
                if (null != group) {
                    // Clearing the cached layout makes the group measure again with its sub-items
                    // shown or hidden.
                    group.childrenCached = false;
                    refreshList();
                }
            }
        }
    };

    private void postCleanedSize(long size) {
        if (uiHandler != null) {
            // The change travels as a string and is parsed back with Long.parseLong in the
            // handler.
            uiHandler.obtainMessage(MSG_SIZE_UPDATE, String.valueOf(size)).sendToTarget();
        }
    }

    private void refreshList() {
        if (listView != null) {
            listView.requestStickyRefresh();
        }
    }

    private void openCleaningScan() {
        final Intent intent = new Intent(this,
                RubbishCleaningScanActivity.class);

        intent.putExtra("key_statistic_constants_from_source", fromSource);
        // sizeParts is filled by updateCleanButton, which onCreate always calls before any clean
        // can start.
        intent.putExtra("rubbish_clean_text_size", sizeParts[0] + sizeParts[1]);
        intent.putExtra("junk_size", selectedSize);

        intent.putExtra("BUNDLE_SYS_CACHE_SIZE", sysCacheSize);
        intent.putExtra("BUNDLE_SYS_CACHE_SELECTED", sysCacheSelected);
        intent.putExtra("BUNDLE_CAN_CLEAR_SYS_CACHE", canCleanCache);
        intent.putExtra("key_extra_is_deep_clean", deepCleanExtra);

        // Deep cleaning of the system cache needs API 23 or later; otherwise the normal screen
        // opens with a shared-element transition.
        final boolean deepCleanSystemCache = deepCleanExtra && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        if (!deepCleanSystemCache) { // 非深度清理
            ActivityOptionsCompat activityOptions = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(
                            this,
                            new Pair<View, String>(circleArea, "SLOGONCLEAN1"),
                            new Pair<View, String>(cleanButton, "RESULT"));

            WindowHelper.dispatchIntent(this, intent, activityOptions.toBundle());
        } else {
            intent.setComponent(new ComponentName(this, RubbishScanDeepCleaningActivity.class));
            startActivity(intent);
        }

        // This screen is finished in both branches, so going back from the next screen does not
        // return here.
        finish();
    }

    /**
     * 点击按钮
     */
    @Override
    public void onClick(View view) {
        if (view == backView) {
            onBackPressed();//回退
        } else if (view == cleanButton) {
            AdEventReporter.logClick("JunkFilesPage", "Clean", null, "Clean");
            startClean();
            StatReporter.reportText("FunctionPageConfirm", "JunkClean", "Confirm");
        }
    }

    private void startClean() {
        // cleanStarted is never reset, so each activity instance cleans at most once; it also
        // blocks back navigation from then on.
        if (cleanStarted)
            return;

        if (!canClean)
            return;

        cleanStarted = true;//开始清洗

        long now = System.currentTimeMillis();
        long showTime = getPermissionShowTime(this);
        int interval = DateDisplayUtils.daysBetween(showTime, now, false);
        boolean enabled = OverlayPermission.isGranted();
        // Usage access is asked again only on Android O and above, when missing, and when at least
        // 7 days have passed since the last prompt.
        if (!UsageStatsUtils.hasUsageStatsPermission(this)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && interval >= 7) {
            needsPermission = true;
        } else {
            // 104857600 is 100 MiB; the overlay-permission case applies only once that threshold
            // is reached.
            needsPermission = enabled && (RubbishCleanScanActivity.lastScanDuration >= 104857600L);
        }

        List<JunkItem> selectedItems = new ArrayList<JunkItem>();
        List<JunkItem> removedItems = new ArrayList<JunkItem>();
        List<ListGroupItemForRubbish> notSureGroups = new ArrayList<ListGroupItemForRubbish>();

        boolean allSure = true;

        for (ListGroupItemForRubbish group : groupItems) {//垃圾组循环
            if (group.children == null || group.children.isEmpty())
                continue;

            for (JunkItem junk : group.children) {//所有垃圾项
                // The type 109 size is kept even when unchecked, so the next screen gets the
                // system cache size either way.
                if (109 == junk.typeCode) {//系统缓存变量获取
                    sysCacheSize = junk.size;
                }

                if (junk.isChecked()) {
                    if (109 == junk.typeCode) {//系统缓存判断
                        sysCacheSelected = true;
                        sysCacheSize = junk.size;

                        if (deepCleanExtra && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && junk.children != null) {
                            HashMap<String, Long> sysCacheMap = new HashMap<String, Long>();
                            int count = 0;
                            for (JunkItem sub : junk.children) {
                                // The check comes before the put, so up to 32 sub-items are saved
                                // (count 0 through 31), not 30.
                                if (count > 30) // 超过30项后停止
                                    break;

                                sysCacheMap.put(sub.title, sub.size);
                                count++;
                            }
                            CleanHelper.setSizeMap(sysCacheMap);
                        }
                    }
                    junk.isHidden = true;
                    selectedItems.add(junk);//集合添加
                }

                // Every item, checked or not, is tested, so one uncertain item anywhere sends all
                // groups to the pending path.
                if (!junk.canBeSelected(this)) {
                    allSure = false;
                }
            }

            ListGroupItemForRubbish newGroup = group.copyWithoutDeleted(this);
            notSureGroups.add(newGroup);
        }

        removedItems.addAll(selectedItems);//增加到删除列表

        // The list is replaced with one group of type 4 that holds only the selected items, and
        // sticky headers are turned off for the slide-out animation.
        ListGroupItemForRubbish group = new ListGroupItemForRubbish();
        group.viewType = 4;
        group.children = removedItems;
        groupItems.clear();
        groupItems.add(group);
        listView.setUseStickyHeader(false);

        if ("DesktopPopup".equals(fromSource)) {
            openCleaningScan();
        } else {
            if (uiHandler != null) {
                uiHandler.sendEmptyMessageDelayed(MSG_OPEN_CLEANING_SCAN, 500L);//500ms后开始列表动画
            }
        }

        // When some items are uncertain, all copied groups are queued as pending instead of
        // cleaned now.
        if (!allSure && !notSureGroups.isEmpty()) {
            CacheCleaner.clearPendingGroups();
            CacheCleaner.addPendingGroups(notSureGroups);
        } else {
            CacheCleaner.clearScanResult(RubbishCleanListActivity.this, deepCleanExtra);//缓存清理
        }

        // The clean time is saved only when at least one item was selected.
        if (removedItems.size() > 0) { // 存入清理的时间
            CleanTimePrefs.setLastCleanTime(RubbishCleanListActivity.this,//清理
                    System.currentTimeMillis());
        }

        CacheCleaner.removeCleanedItems(removedItems);
        CleanHelper.addPendingItems(getApplicationContext(), removedItems);

        final Context appContext = getApplicationContext();
        CleanHelper.processPending(appContext);

        TaskManager.getInstance().reportCleanedRubbish(selectedSize);
        CleanStatsUtils.addCleanSize(appContext, selectedSize);
        AdEventReporter.logValue("Cache_Cleaning_Capacity",//发送已经清理的大小
                "Home",
                selectedSize);//清理大小记录

        long rubbishSize = 0;
        List<ListGroupItemForRubbish> remainingGroups = CacheCleaner.getRemainingGroups();
        if (remainingGroups != null) {
            List<JunkItem> childList = new ArrayList<>();//添加到子项
            List<ListGroupItemForRubbish> groupsCopy = new ArrayList<>();
            // The remaining groups are copied first so the loop does not run over CacheCleaner's
            // own list.
            groupsCopy.addAll(remainingGroups);//添加到子项中
            for (ListGroupItemForRubbish remainingGroup : groupsCopy) {
                if (remainingGroup.children != null) {
                    try {
                        childList.addAll(remainingGroup.children);
                    } catch (Exception e) {
                    }
                }
            }

            // Only category 1001 items count toward the stored rubbish size.
            for (JunkItem child : childList) {
                if (child.groupId != 1001) {
                    continue;
                }

                rubbishSize += child.size;
            }
        }
        SpStore.putLong(getApplicationContext(),
                "sp_key_rubbish_size", rubbishSize);

        // The shared total on the main screen is lowered by the selected amount, and the event
        // tells listeners to refresh.
        MainFragment.totalCleanSize -= selectedSize;
        EventBus.getDefault().post(new CleanResultEvent());
    }

    private static final int MSG_SIZE_UPDATE = 101;

    private static final int MSG_OPEN_CLEANING_SCAN = 102;

    private static final int MSG_LIST_ANIM_START = 103;

    private static final int MSG_SETUP_LIST = 104;

    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SIZE_UPDATE: {//展示大小跟新
                    if (msg.obj == null) {
                        return;
                    }

                    String sizeStr = (String) msg.obj;
                    long size = Long.parseLong(sizeStr);
                    selectedSize += size;
                    updateCleanButton();
                }
                break;

                case MSG_OPEN_CLEANING_SCAN: {//列表项逐个动画
                    RecyclerView.LayoutManager layoutManager = listView.getRecyclerView().getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager lm = (LinearLayoutManager) layoutManager;

                        int first = lm.findFirstVisibleItemPosition();
                        int last = lm.findLastVisibleItemPosition();
                        // One delayed message per visible row, 100 ms apart; the last one opens
                        // the next screen when its animation ends.
                        int count = last - first + 1;
                        for (int i = 0; i < count; i++) {
                            Message finishMsg = uiHandler.obtainMessage();
                            finishMsg.what = MSG_LIST_ANIM_START;//列表动画开始
                            finishMsg.arg1 = i;
                            finishMsg.arg2 = count;
                            uiHandler.sendMessageDelayed(finishMsg, i * 100);
                        }
                    }
                }
                break;

                case MSG_LIST_ANIM_START: {
                    if (listView == null) {
                        return;
                    }

                    int index = msg.arg1;
                    int count = msg.arg2;
                    View childView = listView.getRecyclerView().getChildAt(index);
                    // If the last row's view is gone, nothing calls openCleaningScan and the
                    // screen stays open.
                    if (childView == null) {
                        return;
                    }

                    Runnable endAction = null;
                    if (index == count - 1) {
                        endAction = new Runnable() {
                            @Override
                            public void run() {
                                openCleaningScan();
                            }
                        };
                    }

                    RecyclerView.ViewHolder viewHolder = listView.getRecyclerView().getChildViewHolder(childView);

                    // The row slides left by the full width of the root view, so it leaves the
                    // screen completely.
                    float distance = -viewHolder.itemView.getRootView().getWidth();
                    ViewCompat.animate(viewHolder.itemView)//动画效果
                            .translationX(distance)
                            .setDuration(300)
                            .withEndAction(endAction)
                            .start();
                }
                break;

                case MSG_SETUP_LIST: {
                    setupListCallback();
                }
                break;


                default:
                    break;
            }
        }
    };

    private String[] sizeParts;
    private FrameLayout circleArea;

    private void updateCleanButton() {
        if (cleanButton != null) {
            sizeParts = StorageUtils.splitSizeParts(selectedSize);
            String largeSizeText = String.format(Locale.US, "%1$s %2$s",
                    sizeParts[0], sizeParts[1]);

            // A size of zero or less disables the button and also sets canClean, which startClean
            // checks; the text is the same in both branches.
            if (selectedSize <= 0) {
                canClean = false;
                cleanButton.setEnabled(false);
                String fulltext = String.format(Locale.US,
                        getString(R.string.string_clean_rubbish),
                        "<font color='#FFE900'>" + largeSizeText + "</font>");
                cleanButton.setText(Html.fromHtml(fulltext));
            } else {
                canClean = true;
                cleanButton.setEnabled(true);
                String fulltext = String.format(Locale.US,
                        getString(R.string.string_clean_rubbish),
                        "<font color='#FFE900'>" + largeSizeText + "</font>");
                cleanButton.setText(Html.fromHtml(fulltext));
            }

        }
    }

    @Override
    public void onBackPressed() {
        if (cleanStarted)//清理中
            return;

        // The first back press shows the stay dialog; only a later one leaves.
        if (!stayTipShown) {
            showStayDialog();
        } else {
            AdEventReporter.logAction("JunkFilesPage", "Back", "Activity");
            StatReporter.reportText("FunctionPageExit", "JunkClean", "back");
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every queued message stops delayed animation or setup steps from reaching views
        // after destruction.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    private void showCancelTip() {//取消选中时的提示
        if (cancelTipShown)
            return;

        int times = SpStore.getInt(getApplicationContext(),
                "KEY_RUBBISH_LIST_CANCEL_ITEM_TIMES", 0);
        // The tip is shown at most once per screen and at most three times in total, counted in
        // shared preferences.
        if (times < 3) {//3次之内可以 多余的不再提示
            cancelTipShown = true;
            SpStore.putInt(getApplicationContext(),
                    "KEY_RUBBISH_LIST_CANCEL_ITEM_TIMES", ++times);

            ToastHelper toastHelper = new ToastHelper(getApplicationContext(), Toast.LENGTH_SHORT);
            toastHelper.show(R.string.string_clean_file_and_can_go_on);
        }
    }

    private void showStayDialog() {//挽留弹窗
        if (stayDialog == null) {
            stayDialog = new RubbishScanDialog(this);
            stayDialog.setActionListener(new RubbishScanDialog.DialogActionListener() {
                @Override
                public void onCancel() {//取消
                    // onBackPressed runs while stayTipShown is already true, so cancelling logs
                    // the exit and finishes the activity.
                    onBackPressed();
                    stayDialog.dismiss();
                }

                @Override
                public void onContinue() {//继续
                    stayDialog.dismiss();
                    startClean();//开始清理
                    StatReporter.reportText("FunctionPageConfirm",
                            "JunkClean", "Confirm");
                }

                @Override
                public void onClose() {
                    stayDialog.dismiss();
                }
            });

            stayDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface,
                                     int keyCode, KeyEvent keyEvent) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (!backKeyPressed) {
                            backKeyPressed = true;
                        }
                    }
                    return false;
                }
            });
        }
        stayTipShown = true;
        if (totalSize > 0) {
            String[] sizes = StorageUtils.splitSizeParts(totalSize);
            String desc = String.format(
                    Locale.US,
                    getString(R.string.string_rubbish_scan_stay_tip),
                    sizes[0] + sizes[1]);
            stayDialog.setMessage(desc);
        }
        // The dialog is not shown while the activity is finishing, since its window would already
        // be going away.
        if (!isFinishing()) {
            stayDialog.show();
        }
    }

    public static long getPermissionShowTime(Context context) {
        return SpStore.getLong(context,
                "SP_RUBBISH_SHOW_PERMISSION_TIME", 0);
    }
}
