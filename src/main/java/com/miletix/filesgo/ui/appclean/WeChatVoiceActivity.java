package com.miletix.filesgo.ui.appclean;

import com.ads.sdk.PropertyUtils;
import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StickyHeaderRecyclerView;
import com.zenlenix.utils.PopupUtils;
import com.zenlenix.utils.ToastUtils;
import com.zenlenix.utils.DialogUtils;
import com.zenlenix.utils.StorageUtils;
import com.zenlenix.utils.FileUtil;
import com.ads.sdk.VoiceChatViewHolder;
import com.ads.sdk.VoiceChatItem;
import com.ads.sdk.VoiceChatAdapter;
import com.ads.sdk.VoiceGroupViewHolder;
import com.ads.sdk.VoiceGroup;
import com.ads.sdk.VoiceViewHolderFactory;
import com.ads.sdk.ExportCountDialog;
import com.ads.sdk.VoiceShareDialog;
import com.ads.sdk.CustomDialog;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.BaseGroup;
import com.ads.sdk.StickyItem;
import com.ads.sdk.SpStore;
import com.ads.sdk.StatsReporter;
import com.ads.sdk.BaseMultiItemAdapter;
import com.miletix.filesgo.App;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.view.VoicePopupMenu;
import com.miletix.filesgo.ui.cleaner.dialog.DeleteConfirmDialog;
import com.miletix.filesgo.utils.WeChatVoiceUtils;
import com.miletix.filesgo.utils.DialogHelper;
import com.miletix.filesgo.utils.FileShareHelper;
import com.miletix.filesgo.vip.pay.UserPayHostActivity;
import com.syvidor.applock.utils.UiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.fennevel.master.pay.bean.HasDelAdResBean;
import com.fennevel.master.wxapi.VipChecker;
import com.cynorix.clean.files.ui.listitem.ListGroupItem;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

// ==================== 微信语音主页面Activity ====================

public class WeChatVoiceActivity extends BaseActivity implements View.OnClickListener {

    public static JunkItem selectedFolder;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 主要UI组件
     */
    private ImageView backIcon;              // 返回按钮：@id/iv_back (header区域)
    private TextView titleText;              // 标题文字：@id/tv_title (header区域)
    private RelativeLayout tipLayout;        // 提示布局：@id/rl_tip
    private ImageView tipCloseIcon;          // 提示关闭按钮：@id/iv_tip_close
    private StickyHeaderRecyclerView stickyList;     // 粘性头部列表：@id/lv_view
    private RecyclerView exportList;         // 导出列表：@id/lv_export
    private TextView redTipText;             // 红色提示：@id/tv_tip

    /**
     * 标签页相关UI
     */
    private RelativeLayout lastedTab;        // 最新标签页：@id/ll_tab_lasted
    private TextView lastedTabText;          // 最新标签文字：@id/tv_tab_lasted
    private View lastedTabIndicator;         // 最新标签指示器：@id/v_tab_lasted
    private RelativeLayout oldTab;           // 最旧标签页：@id/ll_tab_old
    private TextView oldTabText;             // 最旧标签文字：@id/tv_tab_old
    private View oldTabIndicator;            // 最旧标签指示器：@id/v_tab_old
    private RelativeLayout bigTab;           // 最大标签页：@id/ll_tab_big
    private TextView bigTabText;             // 最大标签文字：@id/tv_tab_big
    private View bigTabIndicator;            // 最大标签指示器：@id/v_tab_big
    private RelativeLayout exportTab;        // 导出标签页：@id/ll_tab_export
    private TextView exportTabText;          // 导出标签文字：@id/tv_tab_export
    private View exportTabIndicator;         // 导出标签指示器：@id/v_tab_export
    private LinearLayout selectTab;          // 选择标签：@id/ll_tab_select
    private TextView selectTabText;          // 选择标签文字：@id/tv_tab_select
    private ImageView moreIcon;              // 更多图标：@id/iv_tab_more

    /**
     * 底部组件
     */
    private TextView exportText;             // 导出文字：@id/tv_export
    private TextView deleteText;             // 删除文字：@id/tv_delete
    private LinearLayout bottomBar;          // 底部栏：@id/ll_bottom (包含导出和删除)

    /**
     * 导出底部栏
     */
    private LinearLayout exportBottomBar;    // 导出底部栏：@id/ll_bottom_export
    private Button deleteButton;             // 删除按钮：@id/btn_export_delete
    private Button editButton;               // 编辑按钮：@id/btn_export_edit
    private Button shareButton;              // 分享按钮：@id/btn_export_share

    /**
     * 扫描布局
     */
    private RelativeLayout scanLayout;       // 扫描布局：@id/rl_scan
    private LottieAnimationView scanAnimation; // 扫描动画：@id/lottie_scan
    private LinearLayout contentLayout;      // 内容布局：@id/ll_content

    /**
     * 数据相关变量
     */
    private final List<VoiceGroup> groups = new ArrayList<>();
    private final List<VoiceChatItem> exportItems = new ArrayList<>();
    private final List<VoiceChatItem> selectedItems = new ArrayList<>();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

    /**
     * 播放相关变量
     */
    private MediaPlayer player;
    private VoiceChatItem currentPlaying;
    private boolean isPlaying = false;
    private boolean groupsBuilt = false;
    private long totalSelectedSize = 0L;
    private int currentTab;
    private int sortType;
    private CacheCleaner.ScanCategory scanResult;

    /**
     * 适配器和弹窗
     */
    private VoiceChatAdapter exportAdapter;
    private VoicePopupMenu popupMenu;
    private ExportCountDialog exportDialog;
    private VoiceShareDialog shareDialog;
    private DeleteConfirmDialog deleteDialog;
    private CustomDialog vipDialog;

    private final TreeMap<String, VoiceGroup> groupMap = new TreeMap<>(new Comparator<String>() {

        @Override
        public int compare(String s1, String s2) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{s1, s2}, this, changeQuickRedirect, false, 40733, new Class[]{Object.class, Object.class}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return compareDescending(s1, s2);
        }

        public int compareDescending(String s1, String s2) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{s1, s2}, this, changeQuickRedirect, false, 40732, new Class[]{String.class, String.class}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return s2.compareTo(s1);
        }
    });

    /**
     * Runs on the main thread after the scan callback posts message 0; it rebuilds scanResult from
     * the scan items whose groupId is 144 and then builds the day groups, so the views touched
     * below are safe to change here.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 40677, new Class[]{Message.class}, Void.TYPE).isSupported)
                return;
            List<JunkItem> items = new ArrayList<>();
            JunkItem rootItem = new JunkItem();
            // Every scanned item gets a cachedCategory from its groupId, and anything not listed
            // falls into category 11. This runs before the 144 filter, so items that are not kept
            // still have their category overwritten.
            for (JunkItem junkItem : scanResult.rubbishItems) {
                if (junkItem.groupId == 1) {
                    junkItem.cachedCategory = 1;
                } else if (junkItem.groupId == 137) {
                    junkItem.cachedCategory = 4;
                } else if (junkItem.groupId == 2) {
                    junkItem.cachedCategory = 2;
                } else if (junkItem.groupId == 136) {
                    junkItem.cachedCategory = 5;
                } else {
                    junkItem.cachedCategory = 11;
                }

                // Only non-empty items with groupId 144 are merged. Their sizes add up and their
                // children are concatenated into one synthetic root, so two such folders of 3 MB
                // and 2 MB give a root of 5 MB holding both child lists.
                if (junkItem.size > 0 && junkItem.groupId == 144) {
                    rootItem.groupId = 144;
                    rootItem.size += junkItem.size;
                    rootItem.cachedCategory = 7;

                    if(rootItem.children == null) {
                        rootItem.children = new ArrayList<>();
                    }
                    // If several items match, the last one wins here, and only that folder's
                    // children and size are adjusted later by the delete action.
                    selectedFolder = junkItem;
                    rootItem.children.addAll(junkItem.children);
                }
            }

            // An empty or absent child list means nothing to show, so the scan view is hidden and
            // a toast is shown instead of building groups.
            if(rootItem.children != null && rootItem.children.size() > 0) {
                CacheCleaner.ScanCategory scanResult2 = new CacheCleaner.ScanCategory();
                scanResult2.categoryId = rootItem.groupId;
                scanResult2.totalSize = rootItem.size;
                scanResult2.rubbishItems = rootItem.children;
                // From here on scanResult.rubbishItems is the flat list of voice files, not the raw scan
                // groups; buildGroups and the delete action both rely on this.
                scanResult = scanResult2;

                contentLayout.setVisibility(View.VISIBLE);
                scanLayout.setVisibility(View.GONE);
                // The scan animation is stopped on both branches so it does not keep running
                // behind the content or the empty result.
                scanAnimation.cancelAnimation();
                buildGroups();
            } else {
                scanLayout.setVisibility(View.GONE);
                scanAnimation.cancelAnimation();
                Toast.makeText(App.instance.getApplication(), R.string.string_wechat_voice_none, Toast.LENGTH_SHORT).show();
            }

        }
    };

    CacheCleaner.ScanCallback scanCallback = new CacheCleaner.ScanCallback(){

        @Override
        public void onCategory(CacheCleaner.ScanCategory scanResult) {
            if(PatchProxy.proxy(new Object[]{scanResult}, this, changeQuickRedirect, false, 40735, new Class[]{CacheCleaner.ScanCategory.class}, Void.TYPE).isSupported) return;
            // Only results for group 1016 are taken. The handler is checked for null because
            // onDestroy clears it while the scanner may still report.
            if (scanResult.categoryId == 1016) {
                WeChatVoiceActivity.this.scanResult = scanResult;
                if(handler != null) {
                    handler.sendEmptyMessage(0);
                }
            }
        }

        public void onScanStart() {

        }
        @Override
        public void onProgress(String s, int i, long l) {

        }
    };

    VoiceGroupViewHolder.GroupListener groupListener = new VoiceGroupViewHolder.GroupListener() {

        @Override
        public void onGroupArrowClick(VoiceGroup group) {
            if (PatchProxy.proxy(new Object[]{group}, this, changeQuickRedirect, false, 40603, new Class[]{VoiceGroup.class}, Void.TYPE).isSupported)
                return;
            // Toggles only the header's selected flag; item states and the selected size are left
            // unchanged.
            group.selected = !group.selected;
            stickyList.requestStickyRefresh();
        }

        @Override
        public void onGroupCheckClick(VoiceGroup group) {
            if (PatchProxy.proxy(new Object[]{group}, this, changeQuickRedirect, false, 40604, new Class[]{VoiceGroup.class}, Void.TYPE).isSupported)
                return;
            // The limit is checked only when the group is unselected (state 101), with the whole
            // group's item count added to the current selection.
            if (isExportLimitReached(group.state, group.items.size())) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.string_wechat_voice_export_more), Toast.LENGTH_SHORT).show();
            } else {
                // applyStateToAll returns the signed change in selected bytes, so updateTotalSize
                // can add it to the running total instead of recounting.
                long deltaSize = group.applyStateToAll(-1);
                updateTotalSize(deltaSize);
                stickyList.requestStickyRefresh();
            }
        }
    };

    VoiceChatViewHolder.VoiceItemListener itemListener = new VoiceChatViewHolder.VoiceItemListener() {

        @Override
        public void onVoiceItemClick(VoiceChatItem item) {
            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 40734, new Class[]{VoiceChatItem.class}, Void.TYPE).isSupported)
                return;
            // A single item adds 1 toward the limit of 20; deselecting (any state other than 101)
            // is never blocked.
            if (isExportLimitReached(item.state, 1)) {
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.string_wechat_voice_export_more),
                        Toast.LENGTH_SHORT).show();
            } else {
                long deltaSize = item.switchState(-1);
                updateTotalSize(deltaSize);
                // 逐级刷新父节点状态
                ListGroupItem parent = item.getParent();
                while (parent != null) {
                    parent.refreshSortState();
                    parent = parent.getParent();
                }
                stickyList.requestStickyRefresh();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40698, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_voice);
        
        // 设置状态栏
        setLightStatusBar(true);
        setStatusBarColor2(getResources().getColor(R.color.color_white));

        // Registers for the @Subscribe(MAIN) event handlers below; it is undone in onDestroy.
        EventBus.getDefault().register(this);

        // 根据XML布局ID初始化UI组件
        backIcon = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_title);
        tipLayout = findViewById(R.id.rl_tip);
        tipCloseIcon = findViewById(R.id.iv_tip_close);
        stickyList = findViewById(R.id.lv_view);

        lastedTab = findViewById(R.id.ll_tab_lasted);
        lastedTabText = findViewById(R.id.tv_tab_lasted);
        lastedTabIndicator = findViewById(R.id.v_tab_lasted);
        
        scanLayout = findViewById(R.id.rl_scan);
        scanAnimation = findViewById(R.id.lottie_scan);
        contentLayout = findViewById(R.id.ll_content);
        
        oldTab = findViewById(R.id.ll_tab_old);
        oldTabText = findViewById(R.id.tv_tab_old);
        oldTabIndicator = findViewById(R.id.v_tab_old);
        
        bigTab = findViewById(R.id.ll_tab_big);
        bigTabText = findViewById(R.id.tv_tab_big);
        bigTabIndicator = findViewById(R.id.v_tab_big);
        
        exportTab = findViewById(R.id.ll_tab_export);
        exportTabText = findViewById(R.id.tv_tab_export);
        exportTabIndicator = findViewById(R.id.v_tab_export);
        
        selectTab = findViewById(R.id.ll_tab_select);
        selectTabText = findViewById(R.id.tv_tab_select);
        moreIcon = findViewById(R.id.iv_tab_more);
        
        exportText = findViewById(R.id.tv_export);
        deleteText = findViewById(R.id.tv_delete);

        // 设置标题
        titleText.setText(R.string.string_wechat_voice_title);
        
        exportList = findViewById(R.id.lv_export);
        bottomBar = findViewById(R.id.ll_bottom);

        exportList.setLayoutManager(new LinearLayoutManager(this));

        exportBottomBar = findViewById(R.id.ll_bottom_export);
        deleteButton = findViewById(R.id.btn_export_delete);
        editButton = findViewById(R.id.btn_export_edit);
        shareButton = findViewById(R.id.btn_export_share);

        // 初始化红色提示
        redTipText = findViewById(com.dranetix.av.R.id.tv_tip);
        // The red dot on the export tab stays on across launches until the export tab is opened,
        // which clears the stored flag.
        redTipText.setVisibility(SpStore.getBoolean(this, "key_wechat_voice_red_tip", false) ? View.VISIBLE : View.GONE);
        
        setupExportAdapter();

        // 设置点击监听器
        backIcon.setOnClickListener(this);
        lastedTab.setOnClickListener(this);
        oldTab.setOnClickListener(this);
        bigTab.setOnClickListener(this);
        exportTab.setOnClickListener(this);
        selectTab.setOnClickListener(this);
        tipCloseIcon.setOnClickListener(this);
        exportText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        updateTipVisibility();
        // A delta of 0 just renders the initial disabled state of the export and delete buttons.
        updateTotalSize(0L);

        // A cached result is used as-is and no callback is registered, so the handler path above
        // runs only when no cached result exists yet.
        scanResult = CacheCleaner.getInstance().getLastCategory();
        if (scanResult != null) {
            // 显示内容布局，隐藏扫描动画
            contentLayout.setVisibility(View.VISIBLE);
            
            // 数据已存在，直接构建分组
            buildGroups();
        } else {
            // 显示扫描动画，隐藏内容布局
            scanLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            
            // Starts the scanning animation; the handler stops it once a matching result arrives.
            scanAnimation.playAnimation();
            CacheCleaner.getInstance().registerCallback(scanCallback);
        }

        StatsReporter.reportNameContainerFromSource("WeChatVoice","WeChatVoice","WeChat Cleaner");
        
    }

    // 构建分组数据
    private void buildGroups(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40699, new Class[0], Void.TYPE).isSupported)
            return;
        if (scanResult == null || scanResult.rubbishItems == null) {
            return;
        }

        for (JunkItem item: scanResult.rubbishItems) {
            // The title is the local-date "yyyy/MM/dd" string, which is also the groupMap key, so
            // all files from one calendar day share a group.
            String title = dateFormat.format(new Date(item.modifiedTime));
            VoiceGroup group = groupMap.get(title);
            if (group == null) {
                group = new VoiceGroup(0);
                group.items = new ArrayList<>();
                group.selectedItems = new HashSet<>();
                group.title = title;
                groupMap.put(title, group);
            }

            // Type 1 is the child row type; groups are created with type 0.
            VoiceChatItem chatItem = new VoiceChatItem(1);
            chatItem.listItemState = item;
            chatItem.sizeBytes = item.size;
            chatItem.timestamp = item.modifiedTime;
            chatItem.group = group;
            // group.timestamp is used as the running byte total of the day, not as a time;
            // sortGroups mode 3 orders groups by it. For example, two files of 10 KB and 30 KB
            // give 40 KB.
            group.timestamp += chatItem.sizeBytes;
            group.items.add(chatItem);
        }
        // groups holds the currently visible subset in display order, while groupMap keeps every
        // day group; filterByDate rebuilds groups from groupMap.
        groups.addAll(groupMap.values());
        // sortGroups must run before setupStickyList so the first fill already sees sorted, reset
        // groups with the first group expanded.
        sortGroups(1);
        selectTab(R.id.ll_tab_lasted);
        setupStickyList();
    }

    private void updateTipVisibility(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40700, new Class[0], Void.TYPE).isSupported)
            return;
        // Once the tip is closed, the stored flag keeps it hidden on every later tab switch.
        if(SpStore.getBoolean(this, "key_wechat_voice_tip", false)) {
            tipLayout.setVisibility(View.GONE);
        } else {
            tipLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40701, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.iv_tip_close) {
            tipLayout.setVisibility(View.GONE);
            SpStore.putBoolean(this, "key_wechat_voice_tip", true);
        } else if (id == R.id.ll_tab_lasted || id == R.id.ll_tab_old || id == R.id.ll_tab_big) {
            // Re-tapping the active tab does nothing, so the sort and scroll position are kept.
            if(currentTab != id) {
                updateTipVisibility();
                exportList.setVisibility(View.GONE);
                stickyList.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
                exportBottomBar.setVisibility(View.GONE);

                selectTab(v.getId());
                // Maps tab ids to sort modes: 1 newest first, 2 oldest first, 3 largest first.
                sortGroups(id == R.id.ll_tab_lasted?1:(id == R.id.ll_tab_old?2:3));
                stickyList.refresh();
                stickyList.scrollToItem(0);
            }
        } else if (id == R.id.ll_tab_export) {
            // The export tab lists files already written to saveDir, not the scan results; it is
            // reloaded from disk on every switch into this tab.
            if(currentTab != id) {
                tipLayout.setVisibility(View.GONE);
                exportList.setVisibility(View.VISIBLE);
                stickyList.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                exportBottomBar.setVisibility(View.VISIBLE);

                redTipText.setVisibility(View.GONE);
                SpStore.putBoolean(this, "key_wechat_voice_red_tip", false);

                selectTab(v.getId());
                // Export-tab selection is separate from group selection, so it is cleared along
                // with the list before reloading.
                exportItems.clear();

                if(selectedItems != null) {
                    selectedItems.clear();
                }
                updateBottomButtons();

                File file = new File(WeChatVoiceUtils.getInstance().saveDir);
                if(file.exists()) {
                    File[] files = file.listFiles();
                    for (File aFile : files) {
                        // Only ".mp3" files are listed; other files in the folder are ignored.
                        if (aFile.exists() &&  aFile.getName().endsWith(".mp3")) {
                            // Type 0 rows carry a filePath and fileName but no listItemState,
                            // unlike the scan rows built in buildGroups.
                            VoiceChatItem item = new VoiceChatItem(0);
                            item.fileName = aFile.getName();
                            item.timestamp = aFile.lastModified();
                            item.filePath = aFile.getAbsolutePath();
                            item.sizeBytes = aFile.length();
                            exportItems.add(item);
                        }
                    }
                }
                // Newest exported file first, by last-modified time.
                Collections.sort(exportItems, new Comparator<VoiceChatItem>() {

                    @Override
                    public int compare(VoiceChatItem o1, VoiceChatItem o2) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 40652, new Class[]{Object.class, Object.class}, Integer.TYPE);
                        if (result.isSupported) {
                            return (Integer) result.result;
                        }
                        return compareByDate(o1, o2);
                    }

                    public int compareByDate(VoiceChatItem o1, VoiceChatItem o2) {
                        if (o1.timestamp > o2.timestamp) {
                            return -1;
                        } else if(o1.timestamp < o2.timestamp) {
                            return 1;
                        }
                        return 0;
                    }
                });
                exportAdapter.setNewData(exportItems);
            }
        } else if (id == R.id.tv_export) {
            // The prop switch decides whether export needs VIP; its default of 1 means VIP gating
            // is on when the prop is absent.
            boolean isOpen = PropertyUtils.getInt("wx_pay_icon_show.prop", "wx_audio_out_dialog", 1) == 1;
            HasDelAdResBean.DataBean dataBean = VipChecker.getInstance().getAdLiveData().getValue();
            if(isOpen) {
                if (VipChecker.getInstance().isVip()) {
                    List<VoiceChatItem> toExport = getSelectedItems();
                    // A batch larger than 20 is refused as a whole, with the same limit used by
                    // isExportLimitReached.
                    if (toExport.size() > 20) {
                        Toast.makeText(WeChatVoiceActivity.this, R.string.string_wechat_voice_export_more, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The dialog is shown with the count before the imports start; it reports
                    // completion through onExportFinished.
                    showExportDialog(toExport.size());

                    for (VoiceChatItem item : toExport) {
                        WeChatVoiceUtils.getInstance().importVoice(item);
                    }
                    StatsReporter.reportNameContainerFromSource("WeChat Cleaner","WeChatVoiceExport","WeChatVoice");
                } else {
                    showVipDialog();
                }
            } else {
                List<VoiceChatItem> toExport = getSelectedItems();
                if (toExport.size() > 20) {
                    Toast.makeText(WeChatVoiceActivity.this, R.string.string_wechat_voice_export_more, Toast.LENGTH_SHORT).show();
                    return;
                }
                showExportDialog(toExport.size());

                for (VoiceChatItem item : toExport) {
                    WeChatVoiceUtils.getInstance().importVoice(item);
                }
                StatsReporter.reportNameContainerFromSource("WeChat Cleaner","WeChatVoiceExport","WeChatVoice");
            }
        } else if (id == R.id.tv_delete) {
            StatsReporter.reportNameContainerFromSource("WeChat Cleaner","WeChatVoiceDelete","WeChatVoice");
            // The selection is captured when the dialog opens; the action deletes exactly this
            // list, even if the selection changes while the dialog is up.
            List<VoiceChatItem> selected = getSelectedItems();
            showDeleteConfirm(selected.size(), new Runnable() {

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40731, new Class[0], Void.TYPE).isSupported)
                        return;
                    for (VoiceChatItem item : selected) {
                        // Removing the last item of a day drops the group from both groups and
                        // groupMap, so later filters no longer bring it back. Otherwise the group
                        // is reset to unselected (101), because its remaining items were not
                        // chosen.
                        item.group.items.remove(item);
                        if (item.group.items.size() == 0) {
                            groups.remove(item.group);
                            groupMap.values().remove(item.group);
                        }else{
                            item.group.state = 101;
                        }
                        // The same file is also removed from scanResult and from selectedFolder,
                        // with the folder size reduced by the file size, so any other screen
                        // reading them stays in step.
                        scanResult.rubbishItems.remove(item.listItemState);
                        if (selectedFolder != null) {
                            selectedFolder.children.remove(item.listItemState);
                            selectedFolder.size -= item.listItemState.size;
                        }
                        // The file on disk is deleted last, after all in-memory references have
                        // been removed.
                        FileUtil.deletePath(item.listItemState.filePath);
                    }
                    // All selected items are gone at this point, so the total is reset to zero
                    // instead of subtracting each size.
                    totalSelectedSize = 0;
                    updateTotalSize(totalSelectedSize);
                    stickyList.refresh();

                    selected.clear();
                }
            }, true);
        } else if (id == R.id.ll_tab_select) {
            showSelectPopup();
        } else if (id == R.id.btn_export_delete) {
            if (selectedItems != null && !selectedItems.isEmpty()) {
                showDeleteConfirm(selectedItems.size(), new Runnable() {

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40676, new Class[0], Void.TYPE).isSupported)
                            return;
                        // Removes the chosen exported files from the list and from disk;
                        // clearSelection then redraws the adapter and empties selectedItems.
                        for (VoiceChatItem item : selectedItems) {
                            exportItems.remove(item);
                            FileUtil.deletePath(item.filePath);
                        }
                        clearSelection();
                        Toast.makeText(App.instance.getApplication(), R.string.string_wechat_voice_export_delete_success, Toast.LENGTH_SHORT).show();
                    }
                }, true);
                StatsReporter.reportNameContainerFromSource("", "wechat_export_delete", "");
            }
        } else if (id == R.id.btn_export_edit) {
            // Edit and share act on exactly one file, which matches the enabling rule in
            // updateBottomButtons.
            if (selectedItems != null && selectedItems.size() == 1) {
                showEditDialog(selectedItems.get(0));
                StatsReporter.reportNameContainerFromSource("", "wechat_export_editor", "");
            }
        } else if (id == R.id.btn_export_share) {
            if (selectedItems != null && selectedItems.size() == 1) {
                VoiceChatItem audioChatInfo = selectedItems.get(0);
                if (audioChatInfo == null) {
                    return;
                }
                String fullPath = audioChatInfo.filePath;
                if (TextUtils.isEmpty(fullPath)) {
                    return;
                }
                // A failing chooser launch is caught so only a toast is shown; the selection is
                // cleared either way.
                Intent intent = FileShareHelper.getInstance().getShareIntent(WeChatVoiceActivity.this, new File(fullPath));
                try {
                    startActivity(Intent.createChooser(intent, getResources().getString(R.string.app_name)));
                } catch (Exception e) {
                    ToastUtils.showToast(Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT));
                }
                clearSelection();
                StatsReporter.reportNameContainerFromSource("", "wechat_export_share", "");
            }
        }
    }

    /**
     * Unchecks each exported row before emptying the list, so adapter rows do not keep a stale
     * check.
     */
    private void clearSelection() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40702, new Class[0], Void.TYPE).isSupported) return;

        for (VoiceChatItem item : selectedItems) {
            item.setSelected(false);
        }
        exportAdapter.notifyDataSetChanged();
        selectedItems.clear();
        updateBottomButtons();
    }

    @Override
    public void onBackPressed() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40703, new Class[0], Void.TYPE).isSupported) return;
        super.onBackPressed();
    }

    /**
     * Collects the checked scan items: a fully selected group (102) contributes all its items, an
     * unselected one (101) contributes none, and a partial one contributes only items that are
     * themselves in state 102.
     */
    private List<VoiceChatItem> getSelectedItems() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40704, new Class[0], List.class);
        if (result.isSupported)
            return (List) result.result;
        List<VoiceChatItem> selectedItems = new ArrayList<>();
        for (VoiceGroup group : groups) {
            if (group.state == 101) {
                continue;
            } else if (group.state == 102) {
                selectedItems.addAll(group.items);
            } else {
                for (VoiceChatItem item : group.items) {
                    if (item.state == 102) {
                        selectedItems.add(item);
                    }
                }
            }
        }
        return selectedItems;
    }

    /**
     * Decoding changes an item's display, so only the sticky list is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDecodeFinish(VoiceChatItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 40705, new Class[]{VoiceChatItem.class}, Void.TYPE).isSupported)
            return;
        if (stickyList != null) {
            stickyList.requestStickyRefresh();
        }
    }

    /**
     * Plays the item carried in the processing event, then redraws the list so its playing mark
     * shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayEvent(WeChatVoiceUtils.VoiceProcessingEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 40706, new Class[]{WeChatVoiceUtils.VoiceProcessingEvent.class}, Void.TYPE).isSupported)
            return;
        this.playVoice(event.info);
        if (stickyList != null) {
            stickyList.requestStickyRefresh();
        }
    }

    /**
     * Plays a raw scan item directly by path. Only ".mp3" paths are accepted; anything else is
     * ignored without feedback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayEvent(JunkItem junkItem) {
        if (PatchProxy.proxy(new Object[]{junkItem}, this, changeQuickRedirect, false, 40707, new Class[]{JunkItem.class}, Void.TYPE).isSupported)
            return;

        if(!TextUtils.isEmpty(junkItem.filePath) && junkItem.filePath.endsWith(".mp3")){
            if (player == null) {
                player = new MediaPlayer();
            }

            // A running clip is stopped and reset before a new data source is set, because
            // MediaPlayer rejects setDataSource while it is playing.
            if (player.isPlaying()) {
                if (currentPlaying != null && currentPlaying.played) {
                    currentPlaying.played = false;
                    if (stickyList != null) {
                        stickyList.requestStickyRefresh();
                    }
                }
                player.stop();
                player.reset();
            }
            try {
                // prepare() is synchronous, so a large file blocks the main thread until it is
                // ready.
                player.setDataSource(junkItem.filePath);
                player.prepare();
                player.start();
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 40730, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported)
                            return;
                        player.reset();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Records the active tab for the re-tap check in onClick, then styles the tab: the active one
     * gets 16sp text and a visible indicator, the others 14sp and an invisible indicator.
     * INVISIBLE keeps the tab heights equal.
     */
    private void selectTab(int tabId) {
        if(PatchProxy.proxy(new Object[]{tabId}, this, changeQuickRedirect, false, 40708, new Class[]{int.class}, Void.TYPE).isSupported) return;

        this.currentTab = tabId;
        
        // 更新标签样式
        if (tabId == R.id.ll_tab_lasted) {
            lastedTabText.setSelected(true);
            lastedTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.qb_sp_16));
            lastedTabIndicator.setVisibility(View.VISIBLE);
            oldTabText.setSelected(false);
            oldTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.qb_sp_14));
            oldTabIndicator.setVisibility(View.INVISIBLE);
            bigTabText.setSelected(false);
            bigTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.qb_sp_14));
            bigTabIndicator.setVisibility(View.INVISIBLE);
            exportTabText.setSelected(false);
            exportTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.qb_sp_14));
            exportTabIndicator.setVisibility(View.INVISIBLE);
        } else if (tabId == R.id.ll_tab_old) {
            lastedTabText.setSelected(false);
            lastedTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.qb_sp_14));
            lastedTabIndicator.setVisibility(View.INVISIBLE);
            oldTabText.setSelected(true);
            oldTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.qb_sp_16));
            oldTabIndicator.setVisibility(View.VISIBLE);
            bigTabText.setSelected(false);
            bigTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.qb_sp_14));
            bigTabIndicator.setVisibility(View.INVISIBLE);
            exportTabText.setSelected(false);
            exportTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.qb_sp_14));
            exportTabIndicator.setVisibility(View.INVISIBLE);
        } else if (tabId == R.id.ll_tab_big) {
            lastedTabText.setSelected(false);
            lastedTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.qb_sp_14));
            lastedTabIndicator.setVisibility(View.INVISIBLE);
            oldTabText.setSelected(false);
            oldTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.qb_sp_14));
            oldTabIndicator.setVisibility(View.INVISIBLE);
            bigTabText.setSelected(true);
            bigTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.qb_sp_16));
            bigTabIndicator.setVisibility(View.VISIBLE);
            exportTabText.setSelected(false);
            exportTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.qb_sp_14));
            exportTabIndicator.setVisibility(View.INVISIBLE);
        } else if (tabId == R.id.ll_tab_export) {
            lastedTabText.setSelected(false);
            lastedTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.qb_sp_14));
            lastedTabIndicator.setVisibility(View.INVISIBLE);
            oldTabText.setSelected(false);
            oldTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.qb_sp_14));
            oldTabIndicator.setVisibility(View.INVISIBLE);
            bigTabText.setSelected(false);
            bigTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.qb_sp_14));
            bigTabIndicator.setVisibility(View.INVISIBLE);
            exportTabText.setSelected(true);
            exportTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.qb_sp_16));
            exportTabIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds a signed delta to totalSelectedSize and re-renders the buttons. Callers pass the
     * change, not the new total, so resetting means setting the field to 0 and then passing 0.
     */
    private void updateTotalSize(long size) {
        if(PatchProxy.proxy(new Object[]{size}, this, changeQuickRedirect, false, 40709, new Class[]{long.class}, Void.TYPE).isSupported) return;

        totalSelectedSize += size;
        String[] sizeParts = StorageUtils.splitSizeParts(totalSelectedSize);
        // For example, with splitSizeParts giving "1.5" and "MB", this renders "1.5 MB".
        String sizeStr = String.format(Locale.US, "%1$s %2$s", sizeParts[0], sizeParts[1]);

        // At zero or less both actions are disabled, and the delete label is formatted with an
        // empty size.
        if (totalSelectedSize <= 0) {
            exportText.setEnabled(false);
            exportText.setClickable(false);
            deleteText.setEnabled(false);
            deleteText.setClickable(false);
            String deleteLabelHtml = String.format(Locale.US, getString(R.string.string_wechat_voice_delete),"");
            Spanned deleteLabel = Html.fromHtml(deleteLabelHtml);
            deleteText.setText(deleteLabel);
        } else {
            exportText.setEnabled(true);
            exportText.setClickable(true);
            deleteText.setEnabled(true);
            deleteText.setClickable(true);

            // The size is wrapped in a font tag so Html.fromHtml colours only the number inside
            // the translated label.
            String sizeText = "<font color='#FFE900'>" + sizeStr + "</font>";
            String deleteLabelHtml = String.format(Locale.US, getString(R.string.string_wechat_voice_delete),sizeText);
            Spanned deleteLabel = Html.fromHtml(deleteLabelHtml);
            deleteText.setText(deleteLabel);
        }
    }

    /**
     * Sorts groups and their items by the mode, resets every group through resetAll, expands the
     * first, and zeroes the selected size. Any re-sort therefore drops the current selection.
     */
    private void sortGroups(int mode){
        if(PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 40710, new Class[]{int.class}, Void.TYPE).isSupported) return;

        sortType=mode;
        Collections.sort(groups, new Comparator<VoiceGroup>() {

            @Override
            public int compare(VoiceGroup o1, VoiceGroup o2) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 40647, new Class[]{Object.class, Object.class}, Integer.TYPE);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                return compareGroups(o1, o2);
            }

            public int compareGroups(VoiceGroup group1, VoiceGroup group2) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{group1, group2}, this, changeQuickRedirect, false, 40646, new Class[]{VoiceGroup.class, VoiceGroup.class}, Integer.TYPE);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                if (mode == 1) {
                    // Titles are zero-padded "yyyy/MM/dd", so string order matches date order;
                    // mode 1 reverses it for newest first.
                    return group2.title.compareTo(group1.title);
                } else if (mode == 2) {
                    return group1.title.compareTo(group2.title);
                } else {
                    // In mode 3 the groups are ordered by group.timestamp, which buildGroups fills
                    // with the day's byte total, so the largest day comes first.
                    if (group1.timestamp == group2.timestamp) {
                        return 0;
                    } else if (group1.timestamp > group2.timestamp) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            }
        });

        for (VoiceGroup group : groups) {
            Collections.sort(group.items, new Comparator<VoiceChatItem>() {

                @Override
                public int compare(VoiceChatItem o1, VoiceChatItem o2) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 40592, new Class[]{Object.class, Object.class}, Integer.TYPE);
                    if (result.isSupported) {
                        return (Integer) result.result;
                    }
                    return compareItems(o1, o2);
                }

                public int compareItems(VoiceChatItem o1, VoiceChatItem o2) {
                    if (mode == 1) {
                        // 按日期从新到旧排序
                        if (o1.timestamp == o2.timestamp) {
                            return 0;
                        } else if (o1.timestamp > o2.timestamp) {
                            return -1;
                        } else {
                            return 1;
                        }
                    } else if (mode == 2) {
                        // 按日期从旧到新排序
                        if (o1.timestamp == o2.timestamp) {
                            return 0;
                        } else if (o1.timestamp < o2.timestamp) {
                            return -1;
                        } else {
                            return 1;
                        }
                    } else {
                        // 按文件大小从大到小排序
                        if (o1.sizeBytes == o2.sizeBytes) {
                            return 0;
                        } else if (o1.sizeBytes > o2.sizeBytes) {
                            return -1;
                        } else {
                            return 1;
                        }
                    }

                }
            });

            group.resetAll(this);
        }

        if (groups.size() > 0) {
            // Only the first visible group starts expanded after a sort.
            groups.get(0).setExpanded(true);
        }

        totalSelectedSize = 0L;
        updateTotalSize(totalSelectedSize);
    }


    /**
     * Runs once per activity through groupsBuilt; later data changes only call refresh, which
     * pulls the current groups through fillGroupList.
     */
    private void setupStickyList() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 40711, new Class[]{}, Void.TYPE).isSupported)
            return;

        if (this.groupsBuilt) {
            return;
        }
        this.groupsBuilt = true;

        StickyHeaderRecyclerView list = this.stickyList;
        // The flag is set before the null check, so a missing list is not retried.
        if (list == null) {
            return;
        }

        list.setCallback(new StickyHeaderRecyclerView.StickyHeaderCallback() {
            private final boolean sticky = false;

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, viewType}, this, changeQuickRedirect, false, 40590, new Class[]{Context.class, ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
                if (result.isSupported) {
                    return (RecyclerView.ViewHolder) result.result;
                }
                // Both row types share the listeners, so group and item taps go to the handlers
                // above.
                return VoiceViewHolderFactory.createViewHolder(context, parent, viewType, groupListener, itemListener);
            }

            @Override
            public void fillGroupList(List<BaseGroup> out) {
                if (PatchProxy.proxy(new Object[]{out}, this, changeQuickRedirect, false, 40591, new Class[]{List.class}, Void.TYPE).isSupported)
                    return;

                if (groups != null) {
                    // Groups are added without their items; the list is assumed to expand each
                    // group's children itself.
                    out.addAll(groups);
                }
            }
        });

        stickyList.refresh();
    }

    private void showSelectPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40712, new Class[0], Void.TYPE).isSupported)
            return;

        // The popup is inflated once and reused; selectedMode is static, so the last chosen range
        // is highlighted again when the popup reopens.
        if (this.popupMenu == null) {
            View conentView = LayoutInflater.from(this).inflate(R.layout.wechat_voice_popup_layout, null);
            popupMenu = new VoicePopupMenu(conentView);

            popupMenu.setOnTimeRangeSelectListener(new VoicePopupMenu.OnTimeRangeSelectListener() {

                @Override
                public void onAllSelected() {
                    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40648, new Class[0], Void.TYPE).isSupported) return;
                    // All four entries pass the shared selectedMode to filterByDate instead of a
                    // fixed value; they differ only in the label shown on the select tab.
                    filterByDate(VoicePopupMenu.selectedRange);
                    popupMenu.dismiss();

                    selectTabText.setText(R.string.string_wechat_voice_select_all);
                }

                @Override
                public void onWeekSelected() {
                    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40649, new Class[0], Void.TYPE).isSupported) return;
                    filterByDate(VoicePopupMenu.selectedRange);
                    popupMenu.dismiss();

                    selectTabText.setText(R.string.string_wechat_voice_select_week);
                }

                @Override
                public void onMonthSelected() {
                    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40650, new Class[0], Void.TYPE).isSupported) return;
                    filterByDate(VoicePopupMenu.selectedRange);
                    popupMenu.dismiss();

                    selectTabText.setText(R.string.string_wechat_voice_select_month);
                }

                @Override
                public void onYearSelected() {
                    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40651, new Class[0], Void.TYPE).isSupported) return;
                    filterByDate(VoicePopupMenu.selectedRange);
                    popupMenu.dismiss();

                    selectTabText.setText(R.string.string_wechat_voice_select_year);
                }
            });
        }

        popupMenu.setSelectedRange(VoicePopupMenu.selectedRange);
        PopupUtils.showAsDropDown(popupMenu, selectTab, 0, 0);
    }

    private void showExportDialog(int count) {
        if(PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 40713, new Class[]{int.class}, Void.TYPE).isSupported) return;
        if (this.exportDialog == null) {
            // Created once; the listener set here also serves later exports, whose count is set
            // before each show.
            this.exportDialog = new ExportCountDialog(this);
            exportDialog.setListener(new ExportCountDialog.OnExportFinishedListener() {

                @Override
                public void onFinished() {
                    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40596, new Class[0], Void.TYPE).isSupported) return;
                    stickyList.requestStickyRefresh();

                    // After an export the selection is treated as consumed: the size is zeroed and
                    // the export tab's red dot is turned on and stored.
                    totalSelectedSize = 0;
                    updateTotalSize(totalSelectedSize);

                    if(redTipText != null) {
                        redTipText.setVisibility(View.VISIBLE);
                        SpStore.putBoolean(WeChatVoiceActivity.this, "key_wechat_voice_red_tip", true);
                    }
                }
            });
        }

        exportDialog.setTotalCount(count);
        exportDialog.show();
    }

    private void showEditDialog(final VoiceChatItem audioChatInfo) {
        if(PatchProxy.proxy(new Object[]{audioChatInfo}, this, changeQuickRedirect, false, 40714, new Class[]{VoiceChatItem.class}, Void.TYPE).isSupported) return;
        if (audioChatInfo == null) {
            return;
        }
        if(this.shareDialog == null) {
            this.shareDialog = new VoiceShareDialog(this);
            shareDialog.setListener(new VoiceShareDialog.OnRenameListener() {

                @Override
                public void onRenamed() {
                    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40605, new Class[0], Void.TYPE).isSupported) return;
                    clearSelection();
                }
            });
        }

        shareDialog.setItem(audioChatInfo);
        shareDialog.show();
    }

    private void showDeleteConfirm(int count, final Runnable action, boolean withTimerEnable) {
        if(PatchProxy.proxy(new Object[]{count, action, Byte.valueOf(withTimerEnable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40715, new Class[]{int.class, Runnable.class, boolean.class}, Void.TYPE).isSupported) return;
        // A new dialog is built only when none is showing, so a second tap while the dialog is
        // open is ignored, and its action is dropped.
        if(this.deleteDialog==null||!this.deleteDialog.isShowing()){
            // For example, a count of 3 picks the plural form and fills in 3.
            String fileList = String.format(Locale.US, getResources().getQuantityString(R.plurals.wa_dialog_delete_x_items, count), count);
            String dialogMsg = String.format(Locale.US, getString(R.string.app_clean_confirm_delete_dialog_desc), getString(R.string.string_big_file_delete_des));
            deleteDialog = new DeleteConfirmDialog(this, fileList, dialogMsg, getString(R.string.wa_clean_dialog_cancel_text), getString(R.string.wa_clean_dialog_delete_text));
            deleteDialog.setIconResource(R.drawable.ic_dialog_video_clean);
            deleteDialog.setListener(new DeleteConfirmDialog.DeleteConfirmListener() {

                @Override
                public void onConfirm() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40585, new Class[0], Void.TYPE).isSupported)
                        return;
                    // The action runs before the dialog is dismissed.
                    action.run();
                    DialogHelper.dismiss(deleteDialog);
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40586, new Class[0], Void.TYPE).isSupported)
                        return;
                    DialogHelper.dismiss(deleteDialog);
                }

                @Override
                public void onDismissed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40587, new Class[0], Void.TYPE).isSupported)
                        return;
                    DialogHelper.dismiss(deleteDialog);
                }
            });

            deleteDialog.setTimerEnabled(withTimerEnable);
            DialogHelper.show(deleteDialog);
        }
    }

    /**
     * Rebuilds the visible groups from groupMap. Mode 0 shows all; modes 4, 1 and 2 keep only days
     * on or before a cutoff 7 days, 1 month or 6 months back. The cutoff day itself is included
     * because of <= 0.
     */
    private void filterByDate(int days) {
        if(PatchProxy.proxy(new Object[]{days}, this, changeQuickRedirect, false, 40716, new Class[]{int.class}, Void.TYPE).isSupported) return;

        groups.clear();
        if(days == 0) {
            groups.addAll(groupMap.values());
        } else if(days == 4) {
            // 保留7天前及更早的分组
            Calendar calendar = Calendar.getInstance();
            // Calendar is lenient by default, so a day-of-year below 1 rolls back into the
            // previous year. For example, day 3 minus 7 lands in late December of the prior year.
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 7);
            Date sevenDaysAgo = calendar.getTime();
            String sevenDaysAgoStr = dateFormat.format(sevenDaysAgo);
            
            for (VoiceGroup item : groupMap.values()) {
                // Both sides use the same "yyyy/MM/dd" format, so string comparison is a date
                // comparison.
                if (item.title.compareTo(sevenDaysAgoStr) <= 0) {
                    groups.add(item);
                }
            }
        } else if(days == 1) {
            Calendar calendar = Calendar.getInstance();
            // A negative month rolls back a year, so month 0 minus 1 gives month 11 of the prior
            // year.
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
            Date oneMonthAgo = calendar.getTime();
            String oneMonthAgoStr = dateFormat.format(oneMonthAgo);
            for (VoiceGroup item : groupMap.values()) {
                if (item.title.compareTo(oneMonthAgoStr) <= 0) {
                    groups.add(item);
                }
            }
        } else if(days == 2) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 6);
            Date sixMonthsAgo = calendar.getTime();
            String sixMonthsAgoStr = dateFormat.format(sixMonthsAgo);
            
            for (VoiceGroup item : groupMap.values()) {
                if (item.title.compareTo(sixMonthsAgoStr) <= 0) {
                    groups.add(item);
                }
            }
        }

        // Re-sorts with the current tab's mode; this also resets group states and clears the
        // selected size.
        sortGroups(sortType);
        stickyList.refresh();
        stickyList.scrollToItem(0);
    }

    private void setupExportAdapter() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 40717, new Class[]{}, Void.TYPE).isSupported) return;
        exportAdapter = new VoiceChatAdapter(R.layout.layout_wechat_voice_export_new, exportItems);
        exportAdapter.setOnItemChildClickListener(new BaseMultiItemAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseMultiItemAdapter adapter, View view, int position) {
                if (PatchProxy.proxy(new Object[]{adapter, view, Integer.valueOf(position)}, this, changeQuickRedirect, false, 40602, new Class[]{BaseMultiItemAdapter.class, View.class, int.class}, Void.TYPE).isSupported)
                    return;
                if (adapter != null && adapter.getData() != null) {
                    // Toggles the exported row's check. selectedItems and the item's own flag are
                    // kept in step, which clearSelection relies on.
                    VoiceChatItem info = (VoiceChatItem) adapter.getData().get(position);
                    if (info == null) {
                        return;
                    }
                    if (info.isSelected()) {
                        selectedItems.remove(info);
                        info.setSelected(false);
                    } else {
                        selectedItems.add(info);
                        info.setSelected(true);
                    }
                    adapter.notifyDataSetChanged();
                    updateBottomButtons();
                }
            }
        });

        exportAdapter.setOnItemClickListener(new BaseMultiItemAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseMultiItemAdapter adapter, View view, int position) {
                if (PatchProxy.proxy(new Object[]{adapter, view, Integer.valueOf(position)}, this, changeQuickRedirect, false, 40583, new Class[]{BaseMultiItemAdapter.class, View.class, int.class}, Void.TYPE).isSupported)
                    return;
                if (adapter != null && adapter.getData() != null) {
                    VoiceChatItem info = (VoiceChatItem) adapter.getData().get(position);
                    if (info == null) {
                        return;
                    }
                    // Only a tap on the chat bubble view plays the file; taps elsewhere on the row
                    // do nothing.
                    if(view.getId() == R.id.ll_chat) {
                        playVoice(info);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        exportList.setAdapter(exportAdapter);
    }

    private void updateBottomButtons() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 40718, new Class[]{}, Void.TYPE).isSupported) return;
        if (selectedItems == null) {
            return;
        }
        int selectedCount = selectedItems.size();
        deleteButton.setEnabled(selectedCount >= 1);
        editButton.setEnabled((selectedCount == 1 ? true : false));
        shareButton.setEnabled((selectedCount == 1 ? true : false));
    }

    private boolean isExportLimitReached(int state, int additional) {
        Object[] args = new Object[]{state, additional};
        PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 40719, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            List<VoiceChatItem> selectedItems = this.getSelectedItems();
            // At most 20 items can be selected for export. For example, with 18 selected, adding a
            // 3-item group gives 21 and is refused, while 2 more single items are allowed.
            byte extra = 20;
            // Only selecting (state 101) counts toward the limit, so deselecting is always
            // allowed.
            return state == 101 && selectedItems.size() + additional > extra;
        }
    }

    private void playVoice(VoiceChatItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 40720, new Class[]{VoiceChatItem.class}, Void.TYPE).isSupported)
            return;
        if (TextUtils.isEmpty(item.filePath))
            return;
        if (player == null) {
            player = new MediaPlayer();
        }

        // Tapping the item that is already playing is ignored, so it does not restart.
        if (player.isPlaying()) {
            if (currentPlaying == item) {
                return;
            }
            if (currentPlaying != null) {
                currentPlaying.played = false;
            }
            player.stop();
            player.reset();
            isPlaying = false;
        }
        // The played flag and currentPlaying are set before the try, so a failed start leaves the
        // item marked as played while isPlaying is reset to false.
        currentPlaying = item;
        item.played = true;
        isPlaying = true;
        try {
            player.setDataSource(item.filePath);
            player.prepare();
            player.start();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 40678, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported)
                        return;
                    // On completion the player is reset for reuse, and both lists are redrawn to
                    // clear the playing mark.
                    isPlaying = false;
                    player.reset();
                    currentPlaying.played = false;
                    stickyList.requestStickyRefresh();
                    if (exportAdapter != null) {
                        exportAdapter.notifyDataSetChanged();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            isPlaying = false;
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40721, new Class[0], Void.TYPE).isSupported)
            return;
        super.onDestroy();
        // Unregisters before releasing the player so no late play event reaches a released
        // MediaPlayer.
        EventBus.getDefault().unregister(this);
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.reset();
            player.release();
        }

        // 删除缓存目录
        FileUtil.deletePath(WeChatVoiceUtils.getInstance().tempDir);
        WeChatVoiceUtils.getInstance().release();
        // selectedFolder is static, so it is cleared here so the old scan folder does not outlive
        // the screen.
        selectedFolder = null;

        CacheCleaner.getInstance().unregisterCallback(scanCallback);
        // Pending messages are removed, and the handler is nulled so that the scan callback's null
        // check skips posting.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    private void showVipDialog() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40722, new Class[0], Void.TYPE).isSupported) return;
        if(vipDialog == null) {
            vipDialog = new CustomDialog(this, R.layout.dialog_wechat_vip);
            SpannableStringBuilder builder = new SpannableStringBuilder("开通权益即可导出微信语音");
            // The span covers characters 6 to 12 of the message, which is the highlighted part of
            // this fixed text.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#9A5118")),6,12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            vipDialog.setMessage(builder);

            vipDialog.setListener(new CustomDialog.CustomClickListener() {

                @Override
                public void onLeftClick(CustomDialog dialog) {
                    if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 40653, new Class[]{CustomDialog.class}, Void.TYPE).isSupported)
                        return;
                    DialogUtils.dismissDialogSafely(dialog);
                }

                @Override
                public void onRightClick(CustomDialog dialog) {
                    if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 40654, new Class[]{CustomDialog.class}, Void.TYPE).isSupported)
                        return;
                    StatsReporter.reportNameContainerFromSource(null, "wechat_popup_confirm", null);
                    UserPayHostActivity.start(WeChatVoiceActivity.this, "wechat");
                    DialogUtils.dismissDialogSafely(dialog);
                }
            });
        }

        // The dialog is built once and reused on later taps.
        UiUtils.showDialog(vipDialog);
    }
}
