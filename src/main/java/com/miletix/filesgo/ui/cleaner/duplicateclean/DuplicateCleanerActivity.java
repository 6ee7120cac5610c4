package com.miletix.filesgo.ui.cleaner.duplicateclean;

import com.ads.sdk.PropertyUtils;
import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolts.Task;

import com.ads.sdk.MediationAdError;
import com.ads.sdk.AdSource;
import com.ads.sdk.MediationAdSize;
import com.ads.sdk.AppContext;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.CleanHelper;
import com.ads.sdk.DeleteDialogTimer;
import com.ads.sdk.InterstitialManager;
import com.ads.sdk.ListItem;
import com.ads.sdk.NativeAdListener;
import com.ads.sdk.RecyclerItem;
import com.ads.sdk.SpStore;
import com.ads.sdk.StatReporter;
import com.ads.sdk.StatsReporter;
import com.ads.sdk.TaskManager;
import com.ads.sdk.ViewFlags;
import com.ads.sdk.BaseGroup;
import com.ads.sdk.ViewHolderBase;
import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StableLinearLayoutManager;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StickyHeaderRecyclerView;
import com.zenlenix.utils.CleanStatsUtils;
import com.zenlenix.utils.PopupUtils;
import com.zenlenix.utils.StorageUtils;
import com.dranetix.view.HideListener;
import com.dranetix.view.SearchBarLayout;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.BaseFileCleanerFragment;
import com.miletix.filesgo.ui.cleaner.dialog.DuplicateConfirmDialog;
import com.miletix.filesgo.ui.cleaner.duplicatedetail.DuplicateCleanerDetailActivity;
import com.miletix.filesgo.ui.cleaner.view.SortPopupWindow;
import com.miletix.filesgo.utils.DialogUtils;
import com.miletix.filesgo.utils.GridSpacingItemDecoration;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.lorvaria.mediation.openapi.NativeAdLoader;
import org.lorvaria.mediation.openapi.AdRequestConfig;
import org.lorvaria.mediation.openapi.NativeAdRecycler;

public class DuplicateCleanerActivity extends BaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CacheCleaner.ScanCategory cleanInfo;
    protected SearchBarLayout searchBar;
    protected ListGroupItemForRubbish rubbishGroup;
    private StickyHeaderRecyclerView recyclerView;
    protected TextView cleanButton;
    private View sortButton;
    private ImageView listStyleButton;
    private View tipsLayout;
    protected boolean gridMode = true;
    private final boolean flagM = false;
    private final int initialMode = 1;
    protected GridLayoutManager gridLayoutManager;
    protected GridSpacingItemDecoration itemDecoration;
    private int sortType = 1;
    private int selectedIndex;
    private long selectedSize;
    private View rootLayout;
    private View shadowView;
    boolean keyboardVisible = false;
    ViewTreeObserver.OnGlobalLayoutListener searchLayoutListener = null;
    ViewTreeObserver.OnGlobalLayoutListener decorLayoutListener = null;
    private DuplicateConfirmDialog deleteDialog;
    private boolean cleaning = false;
    private boolean returnedFromDetail = false;
    private String sourceFrom;
    private float cleanButtonY = 0.0F;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 42046, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_file_cleaner);
        setStatusBarColor2(getResources().getColor(R.color.color_white));
        setLightStatusBar(true);
        initViews();
        sourceFrom = getIntent().getStringExtra("key_statistic_constants_from_source");
        StatReporter.reportClick("ProcessCreate", "Activity", "DuplicateFilesClean", sourceFrom);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42048, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        itemDecoration = new GridSpacingItemDecoration(DuplicateCleanerActivity.this, 2);
        LinearLayout titleRootView = (LinearLayout) findViewById(R.id.title_root_view);

        shadowView = findViewById(R.id.shadow);

        rootLayout = findViewById(R.id.root_layout);

        cleanButton = (TextView) findViewById(R.id.clean_btn);
        cleanButton.setOnClickListener(this);
        sortButton = findViewById(R.id.sort);
        sortButton.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        ImageView searchButton = (ImageView) findViewById(R.id.search);
        searchButton.setOnClickListener(this);
        searchBar = (SearchBarLayout) findViewById(R.id.search_layout);
        searchBar.setContentAndAnchorViews(titleRootView, searchButton);
        searchBar.setAnimatorListener(animatorListener);
        searchBar.setEditSearchHint(getString(R.string.search_hint));
        listStyleButton = (ImageView) findViewById(R.id.list_style);
        listStyleButton.setImageResource(R.drawable.ic_cleaner_title_list);
        recyclerView = (StickyHeaderRecyclerView) findViewById(R.id.fragment_base_rv);

        listStyleButton.setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText(R.string.string_duplicate_files);


        tipsLayout = findViewById(R.id.layout_tips);
        View tipsButton = findViewById(R.id.tips_btn);

        // The tips banner shows until it is dismissed once. The dismissal is persisted, and the
        // shadow is hidden while the banner is visible.
        if (!SpStore.getBoolean(getApplicationContext(), "dupliacte_image_tips", false)) {
            tipsLayout.setVisibility(View.VISIBLE);
            shadowView.setVisibility(View.GONE);
            tipsButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42027, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    SpStore.putBoolean(getApplicationContext(), "dupliacte_image_tips", true);
                    tipsLayout.setVisibility(View.GONE);
                    shadowView.setVisibility(View.VISIBLE);
                }
            });
        }

        gridLayoutManager = new GridLayoutManager(DuplicateCleanerActivity.this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 42045, new Class[]{int.class}, Integer.TYPE);
                if (result.isSupported) {
                    return ((Integer) result.result).intValue();
                }

                RecyclerItem item = recyclerView.getRecyclerView().getItem(position);

                // 分组标题和广告项占满整行
                if ((item != null && item instanceof ViewHolderBase) || (item != null && item instanceof ListItem && item.getItemType() == 3000)) {
                    return 2;
                }

                return 1;
            }
        });
        recyclerView.getRecyclerView().addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(gridLayoutManager);


        registerLayoutListeners();

        cleanInfo = CacheCleaner.getInstance().getLastCategory();

        // There is no scan result to show, so the screen closes. Code after this in initViews does
        // not run, which leaves rubbishGroup null.
        if (cleanInfo == null) {
            finish();
            return;
        }

        recyclerView.setUseStickyHeader(true);
        rubbishGroup = new ListGroupItemForRubbish();
        rubbishGroup.children = cleanInfo.rubbishItems;
        // Everything starts unchecked, so nothing is selected for deletion when the screen opens.
        rubbishGroup.sortState = 101;

        for (JunkItem item : rubbishGroup.children) {
            item.isPartial = gridMode;
            item.selectState = 101;
            if (item.children != null) {
                for (int i = 0; i < item.children.size(); i++) {
                    item.children.get(i).selectState = 101;
                }
            }
        }

        recyclerView.setCallback(new StickyHeaderRecyclerView.StickyHeaderCallback() {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType)}, this, changeQuickRedirect, false, 42114, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
                if (result.isSupported) {
                    return (RecyclerView.ViewHolder) result.result;
                }

                return DuplicateViewFactory.createViewHolder(DuplicateCleanerActivity.this, parent, viewType, groupCallback, itemCallback, recyclerView);
            }

            @Override
            public void fillGroupList(List<BaseGroup> groupList) {
                if (PatchProxy.proxy(new Object[]{groupList}, this, changeQuickRedirect, false, 42115, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Every rebuild sorts first and then adds the single group that holds all
                // duplicate sets. The ad request follows, because it inserts into that group.
                sortItems();
                groupList.add(rubbishGroup);
                loadNativeAd();
            }
        });

        recyclerView.refresh();
        updateCleanButton();
        loadAppsInBackground();
        searchBar.setSearchCallback(searchCallback);
    }

    private void registerLayoutListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42056, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        registerSearchLayoutListener();
        registerKeyboardListener();
    }

    private void registerSearchLayoutListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42057, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        searchLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42101, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                // The resting Y position is captured once, on the first layout pass, so it can be
                // restored when the keyboard closes. If the real resting Y is 0, it is sampled
                // again on every pass.
                if (cleanButtonY == 0.0F) {
                    cleanButtonY = cleanButton.getY();
                }

                //键盘弹出时把删除按钮移到键盘上方，收起时还原
                Rect r = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(r);
                // If more than 300 px of the root is covered, the keyboard is treated as shown and
                // the button is lifted above it. This uses keyboardHeight and statusBarHeight,
                // which the decor listener records.
                if (rootLayout.getRootView().getHeight() - r.bottom > 300) {
                    if (decorView != null) {
                        cleanButton.setY(decorView.getHeight() - keyboardHeight - cleanButton.getHeight() - statusBarHeight);
                    }
                } else {
                    cleanButton.setY(cleanButtonY);
                }
            }
        };
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(searchLayoutListener);
    }

    View decorView;
    int statusBarHeight;
    private int keyboardHeight = 0;
    public void registerKeyboardListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42058, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Once a keyboard height is known, no second decor listener is added.
        if (keyboardHeight>0){
            return;
        }

        decorView = getWindow().getDecorView();
        decorLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42113, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                //判断键盘是否出现
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int screenHeight = r.bottom - r.top;
                int decorHeight = decorView.getHeight();
                // The keyboard counts as visible when the visible frame is under 80% of the decor
                // height. For example, with a 2000 px decor and a 1400 px frame, the ratio is 0.7,
                // so it is visible.
                boolean curKeyboardVisible = ((double) screenHeight) / decorHeight < 0.8;

                //获取状态栏高度
                statusBarHeight = 0;
                try {
                    // The platform's internal status_bar_height resource id is read by reflection.
                    // If this fails, the status bar height stays 0 and the keyboard height
                    // includes it.
                    Class<?> cl= Class.forName("com.android.internal.R$dimen");
                    Object localObject=cl.newInstance();
                    int resourceId=Integer.parseInt(cl.getField("status_bar_height").get(localObject).toString());
                    statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The height is recorded only on the hidden-to-visible transition. With a decor of
                // 2000, a frame of 1400 and a status bar of 60, the keyboard height is 540.
                if (curKeyboardVisible && curKeyboardVisible != keyboardVisible) {
                    keyboardHeight = decorHeight - screenHeight - statusBarHeight;
                }

                keyboardVisible = curKeyboardVisible;

            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(decorLayoutListener);
    }

    private void loadAppsInBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42049, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (searchBar == null) {
            return;
        }

        final List<JunkItem> list = rubbishGroup.children;
        if (list == null) {
            return;
        }

        // searchBar.setApps runs on a background thread through Task.callInBackground. It gets the
        // same list instance the UI keeps modifying.
        Task.callInBackground(new Callable<Object>() {

            @Override
            public Object call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42103, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }

                return updateSearchApps();
            }

            public Void updateSearchApps() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42102, new Class[0], Void.class);
                if (result.isSupported) {
                    return (Void) result.result;
                }

                searchBar.setApps(list);
                return null;
            }
        });
    }

    private void updateGroupState(ListGroupItemForRubbish duplicateListGroup) {
        if (PatchProxy.proxy(new Object[]{duplicateListGroup}, this, changeQuickRedirect, false, 42050, new Class[]{ListGroupItemForRubbish.class}, Void.TYPE).isSupported) {
            return;
        }

        if (duplicateListGroup == null || duplicateListGroup.getChildren() == null) {
            return;
        }
        List items = duplicateListGroup.getChildren();
        int selectedCounted = 0;
        for (JunkItem item : (List<JunkItem>) items) {
            // The group state is derived from its children: all checked gives 102, none checked
            // gives 101, and anything else gives 103. Each child's parent link is also reset here.
            if (item.selectState == 102) {
                selectedCounted++;
            }
            item.rubbishParent = duplicateListGroup;
        }
        // An empty child list counts as all checked, because 0 equals size.
        if (selectedCounted == items.size()) {
            duplicateListGroup.sortState = 102;
        } else if (selectedCounted == 0) {
            duplicateListGroup.sortState = 101;
        } else {
            duplicateListGroup.sortState = 103;
        }
    }

    private void postSearchState(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42051, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        // The posted flags differ by direction: enabled when hidden, or visible following grid
        // mode when search closes.
        ViewFlags flags = new ViewFlags();
        if (hidden) {
            flags.enabled = true;
        } else {
            flags.visible = gridMode;
        }
        EventBus.getDefault().post(flags);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42052, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        switch (v.getId()) {
            case R.id.clean_btn:
                showDeleteConfirm();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.list_style:
                toggleListStyle();
                break;
            case R.id.search:
                if (searchBar != null) {
                    setSearchMode(true);
                }
                break;
            case R.id.sort:
                showSortMenu();
                break;
        }
    }

    private void showSortMenu() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42053, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (sortPopup == null) {
            View sortView = LayoutInflater.from(this).inflate(R.layout.view_popup_sort_layout, null);
            sortPopup = new SortPopupWindow(sortView);
            sortPopup.setListener(new SortPopupWindow.SortListener() {

                @Override
                public void onSortByName() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42131, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    setSortType(2);
                    PopupUtils.dismissPopup(sortPopup);
                }

                @Override
                public void onSortBySize() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42130, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    setSortType(1);
                    PopupUtils.dismissPopup(sortPopup);
                }

                @Override
                public void onSortByDate() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42128, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    setSortType(0);
                    PopupUtils.dismissPopup(sortPopup);
                }

                @Override
                public void onSortByDateReverse() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42129, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    setSortType(4);
                    PopupUtils.dismissPopup(sortPopup);
                }
            });
        }

        sortPopup.setSort(sortType);
        PopupUtils.showPopup(sortPopup, sortButton, -(int) getResources().getDimension(R.dimen.qb_px_82), (int) getResources().getDimension(R.dimen.qb_px_12));
    }

    private void setSortType(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 42054, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        sortType = type;
        resetRecyclerView();
    }

    private void setSearchMode(boolean searchMode) {
        if (PatchProxy.proxy(new Object[]{new Byte(searchMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42055, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        if (searchMode) {
            // Entering search clears every selection, so hidden items cannot be deleted.
            if (rubbishGroup != null) {
                List children = rubbishGroup.getChildren();
                rubbishGroup.sortState = 101;
                for (JunkItem child : (List<JunkItem>) children) {
                    if (child == null) {
                        continue;
                    }
                    child.selectState = 101;
                    if (child.children != null) {
                        for (int j = 0; j < child.children.size(); j++) {
                            child.children.get(j).selectState = 101;
                        }
                    }
                }
            }
            updateCleanSize(0);

            recyclerView.refresh();

            searchBar.setSearching(true);
            // Message 102 has no case in handleMessage, so it does nothing when it arrives.
            handler.sendEmptyMessageDelayed(102, 800);
        } else {
            searchBar.setSearching(false);
        }
    }

    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 42086, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }

            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    final List<JunkItem> listItems = rubbishGroup.children;
                    if (listItems != null) {
                        searchBar.setApps(listItems);
                    }
                    break;
                case 100:
                    finish();
                    break;
            }
        }
    };

    private final HideListener animatorListener = new HideListener() {

        @Override
        public void onHidden() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42032, new Class[0], Void.TYPE).isSupported) {
                return;
            }

            postSearchState(true);
        }
    };

    private SortPopupWindow sortPopup;

    private void toggleListStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42059, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        gridMode = !gridMode;
        if (gridMode) {
            listStyleButton.setImageResource(R.drawable.ic_cleaner_title_list);
        } else {
            listStyleButton.setImageResource(R.drawable.ic_cleaner_title_grid);
        }

        // The grid decoration is added only in grid mode. Adding it again each time without
        // removing it would stack the spacing.
        if (gridMode) {
            recyclerView.getRecyclerView().addItemDecoration(itemDecoration);
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            recyclerView.getRecyclerView().removeItemDecoration(itemDecoration);
            recyclerView.setLayoutManager(new StableLinearLayoutManager(DuplicateCleanerActivity.this));
        }

        for (JunkItem child : rubbishGroup.children) {
            child.isPartial = gridMode;
        }

        // Switching layout removes the entry held at selectedIndex from both lists and clears the
        // ad flag, so the ad slot can be filled again.
        if (selectedIndex > 0) {
            rubbishGroup.children.remove(selectedIndex);
            rubbishGroup.getChildren().remove(selectedIndex);
            rubbishGroup.adInserted = false;
            selectedIndex = 0;
            itemDecoration.setDataLimit(0);
        }

        refreshRecyclerView();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42047, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onResume();

        if (searchBar != null && searchBar.isVisible() && returnedFromDetail) {
            returnedFromDetail = false;
            setSearchMode(false);
            postSearchState(false);
        }
        if (PropertyUtils.getInt("ba_in_ad.prop", "ba_ho_in_file_on", 1) == 1) {
            InterstitialManager.getInstance(getApplicationContext()).preloadAd(17);
        }
        Intent intent = getIntent();
        String source = null;
        if (intent != null) {
            source = intent.getStringExtra("key_statistic_constants_from_source");
        }
        StatsReporter.reportNameContainerFromSource("file_clean", null, TextUtils.isEmpty(source) ? "" : source);
    }

    private void updateCleanButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42060, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (rubbishGroup == null || rubbishGroup.children == null) {
            return;
        }

        List<JunkItem> list = new ArrayList<>();
        list.addAll(rubbishGroup.children);

        long cleanSize = 0L;

        selectedCount = 0;

        for (JunkItem item : list) {
            if (item == null) {
                continue;
            }
            if (item.children == null) {
                continue;
            }

            for (JunkItem child : item.children) {
                if (child.selectState==102) {
                    cleanSize += child.size;
                    selectedCount++;
                }
            }
        }

        String text;
        if (cleanButton != null) {
            selectedSize = cleanSize;
            // Zero bytes disables the button. Otherwise the size is highlighted through
            // Html.fromHtml.
            if (cleanSize == 0) {
                cleanButton.setEnabled(false);
                text = getResources().getString(R.string.string_delete) + " " + StorageUtils.formatBytes(cleanSize);
            } else {
                cleanButton.setEnabled(true);
                text = getResources().getString(R.string.string_delete) + " <font color='#FFE900'>" + StorageUtils.formatBytes(cleanSize) + "</font>";
            }
        } else {
            return;
        }

        cleanButton.setText(Html.fromHtml(text));
    }

    public void updateCleanSize(long cleanSize) {
        if (PatchProxy.proxy(new Object[]{new Long(cleanSize)}, this, changeQuickRedirect, false, 42061, new Class[]{long.class}, Void.TYPE).isSupported) {
            return;
        }

        String text;
        if (cleanSize == 0) {
            cleanButton.setEnabled(false);
            text = getResources().getString(R.string.string_delete) + " " + StorageUtils.formatBytes(cleanSize);
        } else {
            cleanButton.setEnabled(true);
            text = getResources().getString(R.string.string_delete) + " <font color='#FFE900'>" + StorageUtils.formatBytes(cleanSize) + "</font>";
        }
        cleanButton.setText(Html.fromHtml(text));
    }

    public void refreshRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42062, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (recyclerView != null) {
            recyclerView.requestStickyRefresh();
        }
    }

    public void resetRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42063, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (recyclerView != null) {
            recyclerView.refresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 42064, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                List<JunkItem> list = new ArrayList<>();
                list.addAll(rubbishGroup.children);
                Iterator<JunkItem> iterator = list.iterator();
                while (iterator.hasNext()) {
                    JunkItem item = iterator.next();
                    // When the detail screen returns, groups left with fewer than two files are no
                    // longer duplicates and are dropped.
                    if (item.children == null || item.children.size() < 2) {
                        iterator.remove();
                    }
                }
                rubbishGroup.children = list;
                loadAppsInBackground();
                resetRecyclerView();
                updateCleanButton();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 42065, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the soft-input state is visible, back gets its default handling instead of
            // closing search.
            if ((getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)) {
                return super.onKeyDown(keyCode, event);
            }

            if (searchBar.isVisible()) {
                setSearchMode(false);
                postSearchState(false);
                // Returning false after closing search still consumes nothing in the framework
                // sense, but it skips the super call, so the activity stays open.
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private int selectedCount = 0;

    public void sortItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42066, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (rubbishGroup == null) {
            return;
        }

        List<JunkItem> list = rubbishGroup.children;
        List<JunkItem> sortedList = new ArrayList<>(list);

        JunkItem pinnedItem = null;
        // The entry at selectedIndex is taken out before sorting and put back at the same index
        // afterwards, so it stays in place whatever the order. An index past the end is clamped to
        // the last entry.
        if (selectedIndex > 0) {
            if (selectedIndex >= sortedList.size()) {
                selectedIndex = sortedList.size() - 1;
            }
            pinnedItem = sortedList.get(selectedIndex);
            sortedList.remove(selectedIndex);
        }

        // Sort types: 1 is size descending, 0 is newest first, 2 is by name, and 4 is oldest
        // first. Any other value leaves the order as it was.
        switch (sortType) {
            case 1:
                Collections.sort(sortedList, new Comparator() {

                    @Override
                    public int compare(Object o1, Object o2) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 42091, new Class[]{Object.class, Object.class}, Integer.TYPE);
                        if (result.isSupported) {
                            return ((Integer) result.result).intValue();
                        }

                        return compareItems((JunkItem) o1, (JunkItem) o2);
                    }

                    public int compareItems(JunkItem file1, JunkItem file2) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{file1, file2}, this, changeQuickRedirect, false, 42090, new Class[]{JunkItem.class, JunkItem.class}, Integer.TYPE);
                        if (result.isSupported) {
                            return ((Integer) result.result).intValue();
                        }

                        return Long.compare(file2.size, file1.size);
                    }
                });
                break;
            case 0:
                Collections.sort(sortedList, new Comparator() {

                    @Override
                    public int compare(Object o1, Object o2) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 42105, new Class[]{Object.class, Object.class}, Integer.TYPE);
                        if (result.isSupported) {
                            return ((Integer) result.result).intValue();
                        }

                        return compareItems((JunkItem) o1, (JunkItem) o2);
                    }

                    public int compareItems(JunkItem file1, JunkItem file2) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{file1, file2}, this, changeQuickRedirect, false, 42104, new Class[]{JunkItem.class, JunkItem.class}, Integer.TYPE);
                        if (result.isSupported) {
                            return ((Integer) result.result).intValue();
                        }

                        return Long.compare(file2.modifiedTime, file1.modifiedTime);
                    }
                });
                break;
            case 2:
                Collections.sort(sortedList, new Comparator() {

                    @Override
                    public int compare(Object o1, Object o2) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 42112, new Class[]{Object.class, Object.class}, Integer.TYPE);
                        if (result.isSupported) {
                            return ((Integer) result.result).intValue();
                        }

                        return compareItems((JunkItem) o1, (JunkItem) o2);
                    }

                    public int compareItems(JunkItem file1, JunkItem file2) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{file1, file2}, this, changeQuickRedirect, false, 42111, new Class[]{JunkItem.class, JunkItem.class}, Integer.TYPE);
                        if (result.isSupported) {
                            return ((Integer) result.result).intValue();
                        }

                        // Name order uses String.compareTo, so it is case-sensitive and a null
                        // name will throw.
                        return file1.title.compareTo(file2.title);
                    }
                });
                break;
            case 4:
                Collections.sort(sortedList, new Comparator() {

                    @Override
                    public int compare(Object o1, Object o2) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 42109, new Class[]{Object.class, Object.class}, Integer.TYPE);
                        if (result.isSupported) {
                            return ((Integer) result.result).intValue();
                        }

                        return compareItems((JunkItem) o1, (JunkItem) o2);
                    }

                    public int compareItems(JunkItem file1, JunkItem file2) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{file1, file2}, this, changeQuickRedirect, false, 42108, new Class[]{JunkItem.class, JunkItem.class}, Integer.TYPE);
                        if (result.isSupported) {
                            return ((Integer) result.result).intValue();
                        }

                        return Long.compare(file1.modifiedTime, file2.modifiedTime);
                    }
                });
                break;
        }

        if (pinnedItem != null) {
            sortedList.add(selectedIndex, pinnedItem);
        }

        // Both the item list and the group's child list are rewritten in place, so any holder of
        // either list reference sees the new order.
        list.clear();
        list.addAll(sortedList);
        rubbishGroup.getChildren().clear();
        rubbishGroup.getChildren().addAll(sortedList);
    }

    private void showDeleteConfirm() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42067, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (deleteDialog != null && deleteDialog.isShowing()) {
            return;
        }

        // The title uses selectedCount from the last updateCleanButton() run, with a plural form
        // matching that count.
        String title = String.format(Locale.US, getResources().getQuantityString(R.plurals.wa_dialog_delete_x_items, selectedCount), selectedCount);

        String confirmDesc = getString(R.string.app_clean_confirm_delete_dialog_desc);
        String tip = getString(R.string.string_big_file_delete_des);
        confirmDesc = String.format(Locale.US, confirmDesc, tip);
        deleteDialog = new DuplicateConfirmDialog(this,
                title,
                confirmDesc,
                getString(R.string.wa_clean_dialog_cancel_text),
                getString(R.string.wa_clean_dialog_delete_text)
        );
        deleteDialog.setIconResource(R.drawable.ic_dialog_video_clean);
        deleteDialog.setListener(new DuplicateConfirmDialog.DuplicateConfirmListener() {

            @Override
            public void onConfirm() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42087, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                performClean();
                DialogUtils.dismissDialogSafely(deleteDialog);

                reportCleanDone();
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42088, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                DialogUtils.dismissDialogSafely(deleteDialog);
            }

            @Override
            public void onDismissed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42089, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                DialogUtils.dismissDialogSafely(deleteDialog);
            }
        });

        // The dialog timer is enabled only while the helper allows it, and marking it as shown
        // records that this happened.
        if (DeleteDialogTimer.isTimerPending(getApplicationContext())) {
            deleteDialog.setTimerEnabled(true);
            DeleteDialogTimer.markTimerShown(getApplicationContext());
        } else {
            deleteDialog.setTimerEnabled(false);
        }

        DialogUtils.showDialogSafely(deleteDialog);
    }

    private void reportCleanDone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42068, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        StatsReporter.reportNameContainerFromSource("DuplicateFileCleanDone", null, null);
    }

    private void performClean() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42069, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // This guard stops a second confirm from cleaning twice while a run is still active. The
        // flag is reset only at the end of this method, so a throw partway through leaves it set.
        if (cleaning) {
            return;
        }

        cleaning = true;

        List<JunkItem> cleanList = new ArrayList<>();
        // This works on a copy, so rubbishGroup.children stays unchanged until the surviving
        // groups are assigned back below.
        List<JunkItem> items = new ArrayList<>(rubbishGroup.children);
        Iterator<JunkItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            JunkItem child = iterator.next();
            if (child.children == null) {
                continue;
            }
            // A checked or partial group deletes only its checked files: the check callbacks leave
            // child 0 unchecked, so one copy stays.
            if (child.selectState==102 || child.selectState==103) {
                Iterator<JunkItem> childIterator = child.children.iterator();
                while (childIterator.hasNext()) {
                    JunkItem item = childIterator.next();
                    if (item.isCheckedOrPartial()) {
                        cleanList.add(item);
                        childIterator.remove();
                    }
                }

                // A group with zero or one file left is dropped, the same rule that finish() and
                // onActivityResult apply.
                if (child.children.size() < 2) {
                    iterator.remove();
                }
            }
        }

        rubbishGroup.children = items;
        loadAppsInBackground();

        // The removal tasks start only after the in-memory list is rebuilt, so the refresh below
        // never shows entries that were just handed off for deletion.
        CleanHelper.addPendingItems(getApplicationContext(), cleanList);
        CleanHelper.processPending(getApplicationContext());
        // selectedSize comes from the last updateCleanButton() run. That is the sum of child sizes
        // with state 102 and does not count the partial children deleted above.
        TaskManager.getInstance().reportCleanedRubbish(selectedSize);

        CacheCleaner.getInstance().removeItems(cleanList);

        CleanStatsUtils.addCleanSize(getApplicationContext(), selectedSize);

        // This keeps the pinned index inside the shrunken list. It becomes -1 when the list is
        // empty, and sortItems only reads it when it is above 0.
        if (selectedIndex >= rubbishGroup.children.size()) {
            selectedIndex = rubbishGroup.children.size() - 1;
        }

        recyclerView.refresh();
        // The button total is recomputed from the surviving groups, which usually brings it back
        // to zero and disables it.
        updateCleanButton();
        cleaning = false;
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42070, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (rubbishGroup != null) {
            long totalSize = 0;
            List<JunkItem> groupList = new ArrayList<>();
            // Only groups that still hold two or more files are saved back, and the total size is
            // recomputed from them. This runs before the base class finish() call.
            for (JunkItem group : rubbishGroup.children) {
                if (group.children != null && group.children.size() > 1) {
                    groupList.add(group);
                    for (JunkItem child : group.children) {
                        totalSize += child.size;
                    }
                }
            }
            cleanInfo.rubbishItems = groupList;
            cleanInfo.totalSize = totalSize;

            CacheCleaner.getInstance().setScanResult(cleanInfo);
        }
        // The result code 1 is set on every exit path, including back.
        setResult(1);
        super.finish();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42071, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onPause();

        // The interstitial is shown only when leaving for good, not on an ordinary pause.
        if (isFinishing()) {
            InterstitialManager.getInstance(AppContext.getAppContext()).showAd(17, null);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42072, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDestroy();

        // Pending messages are dropped so the handler cannot call finish() or update views after
        // destroy.
        handler.removeCallbacksAndMessages(null);
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    private final DuplicateListViewHolder.ItemActionListener itemCallback = new DuplicateListViewHolder.ItemActionListener() {

        @Override
        public void onItemClick(JunkItem item) {
            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 42028, new Class[]{JunkItem.class}, Void.TYPE).isSupported) {
                return;
            }

            // This flag makes onResume close search after the detail screen returns.
            returnedFromDetail = true;
            // The tapped item is passed to the detail screen through a static field, not the
            // Intent. Request code 1 is handled in onActivityResult.
            DuplicateCleanerDetailActivity.groupItem = item;
            Intent intent = new Intent(DuplicateCleanerActivity.this, DuplicateCleanerDetailActivity.class);
            startActivityForResult(intent, 1);
        }

        @Override
        public void onCheckClick(JunkItem item) {
            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 42029, new Class[]{JunkItem.class}, Void.TYPE).isSupported) {
                return;
            }

            if (item == null || item.children == null) {
                return;
            }

            // The states are 101 unchecked, 102 checked and 103 partial. Unchecked or partial goes
            // to checked, and checked goes back to unchecked.
            switch (item.selectState) {
                case 101:
                case 103:
                    item.selectState = 102;
                    if (item.children != null) {
                        // 保留每组第一个文件，其余选中
                        for (int i = 0; i < item.children.size(); i++) {
                            JunkItem child = item.children.get(i);
                            if (i == 0) {
                                child.selectState = 101;
                            } else {
                                child.selectState = 102;
                            }
                        }
                    }
                    break;
                case 102:
                    item.selectState = 101;
                    if (item.children != null) {
                        for (JunkItem child : item.children) {
                            child.selectState = 101;
                        }
                    }
                    break;
            }

            refreshRecyclerView();
            updateCleanButton();
        }
    };

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42073, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onStart();
        logEventStart("ProcessCreate", "Activity", "DuplicateFilesClean", sourceFrom);
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42074, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onStop();
        logEventEnd("ProcessCreate", "DuplicateFilesClean");
    }

    private final DuplicateGroupViewHolder.GroupActionListener groupCallback = new DuplicateGroupViewHolder.GroupActionListener() {

        @Override
        public void onCheckClick(DuplicateGroupViewHolder holder, ListGroupItemForRubbish group) {
            if (PatchProxy.proxy(new Object[]{holder, group}, this, changeQuickRedirect, false, 42033, new Class[]{DuplicateGroupViewHolder.class, ListGroupItemForRubbish.class}, Void.TYPE).isSupported) {
                return;
            }

            List<JunkItem> children = group.children;
            // A header tap cascades to every duplicate set. Sets with null children are skipped
            // and keep their old state.
            switch (group.sortState) {
                case 101:
                case 103:
                    group.sortState = 102;
                    for (JunkItem item : children) {
                        if (item.children == null) {
                            continue;
                        }
                        item.selectState = 102;
                        if (item.children != null) {
                            for (int i = 0; i < item.children.size(); i++) {
                                JunkItem child = item.children.get(i);
                                // This applies the same keep-the-first rule to every group, so a
                                // select-all can never delete every copy of a file.
                                if (i == 0) {
                                    child.selectState = 101;
                                } else {
                                    child.selectState = 102;
                                }
                            }
                        }
                    }

                    break;
                case 102:
                    group.sortState = 101;
                    for (JunkItem item : children) {
                        if (item.children == null) {
                            continue;
                        }
                        item.selectState = 101;
                        if (item.children != null) {
                            for (int i = 0; i < item.children.size(); i++) {
                                JunkItem child = item.children.get(i);
                                child.selectState = 101;
                            }
                        }
                    }

                    break;
            }

            refreshRecyclerView();
            updateCleanButton();
        }

        @Override
        public void onItemClick(DuplicateGroupViewHolder holder, ListGroupItemForRubbish group) {

        }
    };


    private final SearchBarLayout.SearchCallback searchCallback = new SearchBarLayout.SearchCallback() {

        @Override
        public void onResultsReady(List results) {
            if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 42083, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }

            final String groupName;
            if (results.size() > 0) {
                groupName = getString(R.string.applock_main_search_result_list);
            } else {
                groupName = getString(R.string.applock_main_search_result_empty_list);
            }

            ListGroupItemForRubbish group = new ListGroupItemForRubbish();
            List ch = new ArrayList<>();
            group.title = groupName;
            group.children = results;
            group.categoryId = cleanInfo.categoryId;
            group.getChildren().clear();
            group.getChildren().addAll(results);

            if (rubbishGroup != null) {
                List temp = rubbishGroup.getChildren();
                rubbishGroup.sortState = 101;
                for (JunkItem item : (List<JunkItem>) temp) {
                    if (item == null) {
                        continue;
                    }
                    item.selectState = 101;
                    if (item.children != null) {
                        for (int j = 0; j < item.children.size(); j++) {
                            JunkItem child = item.children.get(j);
                            child.selectState = 101;
                        }
                    }
                }
            }

            for (JunkItem item : (List<JunkItem>) results) {
                item.rubbishParent = group;
                item.selectState = 101;
            }
            int numSelected = results.size();
            // Only the displayed tree's check states are reset: the original groups become
            // unchecked and every search result starts unchecked, and the delete label is forced
            // to zero to match.
            group.sortState = 101;

            ch.add(group);
            if (recyclerView != null) {
                recyclerView.setItemList(ch);
            }
            updateCleanSize(0);
        }

        @Override
        public void onQueryCleared() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42084, new Class[0], Void.TYPE).isSupported) {
                return;
            }

            if (recyclerView != null) {
                updateGroupState(rubbishGroup);
                List ch = new ArrayList<>();
                ch.add(rubbishGroup);
                recyclerView.setItemList(ch);
                recyclerView.requestStickyRefresh();
            }
        }

        @Override
        public void onBackClicked() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42085, new Class[0], Void.TYPE).isSupported) {
                return;
            }

            if (searchBar == null || !searchBar.isVisible()) {
                return;
            }
            setSearchMode(false);
            postSearchState(false);
        }
    };

    public void loadNativeAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42075, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // No new request is made while the current native ad reports c() as true. Otherwise the
        // previous one is released before it is replaced.
        if (nativeAd != null && nativeAd.isLoading()) {
            return;
        }

        // The ad loads only when the remote property is 1. It defaults to 0, which means off.
        int adIsOpen = PropertyUtils.getInt("juhe_result_ads_config.prop", "file_clean_list_native_ad_is_open", 0);
        if (adIsOpen == 1) {
        } else {
            return;
        }

        String posId = PropertyUtils.getStringOrDefault("juhe_result_ads_config.prop", "dup_clean_list_native_ad_posid", "YOUR_AD_POSITION_ID");
        String stay = PropertyUtils.getStringOrDefault("juhe_result_ads_config.prop", "dup_clean_list_native_ad_stay", "plnf:YOUR_PLACEMENT_ID,txn:YOUR_PLACEMENT_ID");
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // init hulk
        Context context = getApplicationContext();
        AdRequestConfig requestConfig = new AdRequestConfig.AdRequestConfigBuilder(MediationAdSize.NATIVE_TYPE_156_100)
                .setAdCount(1)
                .setMarginDp(16).build();
        nativeAd = new NativeAdLoader(context, posId, stay, requestConfig);
        nativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void fail(MediationAdError error, AdSource adSource) {

            }

            @Override
            public void notifyState(org.lorvaria.mediation.openapi.MediationNativeAd adResult, boolean fromCache) {
                if (PatchProxy.proxy(new Object[]{adResult, new Byte(fromCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42031, new Class[]{org.lorvaria.mediation.openapi.MediationNativeAd.class, boolean.class}, Void.TYPE).isSupported) {
                    return;
                }

                showNativeAd(adResult, fromCache);
            }

            public void showNativeAd(org.lorvaria.mediation.openapi.MediationNativeAd ad, boolean fromCache) {
                if (PatchProxy.proxy(new Object[]{ad, new Byte(fromCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42030, new Class[]{org.lorvaria.mediation.openapi.MediationNativeAd.class, boolean.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (ad == null) {
                    return;
                }
                boolean added = false;
                do {
                    if (isFinishing()) {
                        break;
                    }
                    List<BaseGroup> children = recyclerView.getGroupList();
                    if (!children.isEmpty()) {
                        ListGroupItemForRubbish group = (ListGroupItemForRubbish) children.get(0);
                        if (group.adInserted) {
                            Iterator<?> adIt = group.getChildren().iterator();
                            while (adIt.hasNext()) {
                                if (adIt.next() instanceof BaseFileCleanerFragment.AdListItem) {
                                    adIt.remove();
                                }
                            }
                            group.adInserted = false;
                        }
                        // The ad goes at child index 4, only when the first group has at least 4
                        // children. Otherwise the ad is handed back unused.
                        if (group.getChildCount() >= 4) {
                            group.getChildren().add(4, new BaseFileCleanerFragment.AdListItem(ad));
                            recyclerView.requestStickyRefresh();
                            group.adInserted = true;
                            added = true;
                        }
                    }
                } while (false);
                if (!added) {
                    NativeAdRecycler.recycle(ad);
                }
            }

            @Override
            public void succeed(AdSource adSource) {

            }
        });
        nativeAd.load();
    }


    private NativeAdLoader nativeAd;


}
