package com.soldenor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import bolts.Task;

import com.zenlenix.ui.activity.BaseTransitionActivity;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StickyHeaderRecyclerView;
import com.zenlenix.utils.ListAdConfig;
import com.zenlenix.utils.MemInfoUtils;
import com.zenlenix.utils.PopupUtils;
import com.zenlenix.utils.StorageUtils;
import com.ads.sdk.CompressPagerAdapter;
import com.ads.sdk.CountSizeRecord;
import com.ads.sdk.DialogUtil;
import com.ads.sdk.FilterOptions;
import com.ads.sdk.GroupSummary;
import com.ads.sdk.ListOptions;
import com.ads.sdk.DeleteDialogTimer;
import com.ads.sdk.PositionFlags;
import com.ads.sdk.RangeHolder;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.StatsReporter;
import com.ads.sdk.ShowTipsDialogEvent;
import com.ads.sdk.ViewFlags;
import com.dranetix.view.HideListener;
import com.dranetix.view.SearchBarLayout;
import com.miletix.filesgo.db.image.ImageRecycle;
import com.miletix.filesgo.ui.cleaner.dialog.DeleteConfirmDialog;
import com.miletix.filesgo.ui.cleaner.image.ImageCleanerNewActivity;
import com.miletix.filesgo.ui.cleaner.view.NoScrollViewPager;
import com.miletix.filesgo.ui.cleaner.view.SortPopupWindow;
import com.miletix.filesgo.ui.main.fragment.MainFragment;
import com.soldenor.fragment.BaseCompressFragment;
import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.notification.utils.NCUtils;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseCompressActivity extends BaseTransitionActivity implements
        View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected List<BaseCompressFragment> fragments = new ArrayList<>();
    protected List<String> tabTitles = new ArrayList<>();
    public int currentPage = 0;
    public int sourceType = 0;  /* 1: picture recovery */
    public int fromSource;
    private ValueAnimator searchAnimator;
    public int keyboardHeight = 0;
    protected boolean isListStyle = true;
    protected boolean isLitPicMode = false;
    public CacheCleaner.ScanCategory scanResult;

    private LinearLayout titleRootView;
    private View rootLayout;
    protected TextView cleanButton;
    protected View sortButton;
    protected ImageView compressButton;
    private ImageView searchButton;
    public NoScrollViewPager viewPager;
    public TabLayout tabLayout;
    protected ImageView listStyleButton;
    protected SearchBarLayout searchBarLayout;
    public CompressPagerAdapter pagerAdapter;
    private TextView titleView;
    private DeleteConfirmDialog deleteDialog;
    private DeleteConfirmDialog tipsDialog;
    private SortPopupWindow sortPopup;

    private long selectedSize;
    private String pageName;
    private boolean isSpecialCategory;
    public static String allLabel;
    private static String otherLabel;

    private final List<String> tabKeys = new ArrayList<>();

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 38007, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    handleBack();
                    break;
                case 101:
                    List<JunkItem> apps = fragments.get(0).getItems();
                    if (apps != null) {
                        searchBarLayout.setApps(apps);
                    }
                    break;
            }
        }
    };

    View decorView;
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;
    ViewTreeObserver.OnGlobalLayoutListener keyboardListener = null;
    int statusBarHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 38012, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        isListStyle = setupSharedElementTransitions();
        initViews();
    }

    @Override
    public int getSharedElementId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38013, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        getWindow();
        return android.R.id.content;
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38014, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            fromSource = intent.getIntExtra("from_source", 0);
        }

        allLabel = getResources().getString(com.miletix.filesgo.R.string.all_label);
        otherLabel = getResources().getString(com.miletix.filesgo.R.string.owner_other);
        titleRootView = (LinearLayout) findViewById(com.miletix.filesgo.R.id.title_root_view);
        rootLayout = findViewById(com.dranetix.av.R.id.root_layout);
        viewPager = (NoScrollViewPager) findViewById(com.dranetix.av.R.id.viewpager);
        tabLayout = (TabLayout) findViewById(com.miletix.filesgo.R.id.tabs);
        cleanButton = (TextView) findViewById(com.miletix.filesgo.R.id.clean_btn);
        cleanButton.setOnClickListener(this);

        sortButton = findViewById(com.miletix.filesgo.R.id.sort);
        sortButton.setOnClickListener(this);

        findViewById(com.miletix.filesgo.R.id.back).setOnClickListener(this);

        searchButton = (ImageView) findViewById(com.dranetix.av.R.id.search);
        searchButton.setOnClickListener(this);

        compressButton = (ImageView) findViewById(com.miletix.filesgo.R.id.compress);
        compressButton.setOnClickListener(this);

        listStyleButton = (ImageView) findViewById(com.miletix.filesgo.R.id.list_style);
        listStyleButton.setOnClickListener(this);
        titleView = findViewById(com.miralor.R.id.title);
        createEnterTransition();
        setupLayoutListeners();
        updateListStyleIcon();
        String action = getIntent().getStringExtra("key_notification");
        // Coming from the notification, the image cache info becomes the scan result. A null value
        // there falls through to the cached-result path.
        if (!TextUtils.isEmpty(action) && "key_nsize_rubbish".equals(action)) {
            scanResult = NCUtils.getInstance().imageCacheInfo;
            StatsReporter.reportActionTrigger("LitPic", "Notific Event", "",
                    "" + (NCUtils.getInstance().imageCacheInfo == null ?
                    0L : NCUtils.getInstance().imageCacheInfo.totalSize), "Click");
        }
        if (scanResult != null) {
            setupTabs();
        } else {
            // Falls back first to the cached scan result, then to a merge of the two MainFragment
            // results, adding their totalSize values together.
            scanResult = CacheCleaner.getInstance().getLastCategory();
            if (scanResult == null || scanResult.rubbishItems == null) {
                scanResult = new CacheCleaner.ScanCategory();
                scanResult.rubbishItems = new ArrayList<>();
                if (MainFragment.resultType1014 != null && MainFragment.resultType1014.rubbishItems != null) {
                    scanResult.rubbishItems.addAll(MainFragment.resultType1014.rubbishItems);
                    scanResult.totalSize += MainFragment.resultType1014.totalSize;
                }
                if (MainFragment.resultType1008 != null && MainFragment.resultType1008.rubbishItems != null) {
                    scanResult.rubbishItems.addAll(MainFragment.resultType1008.rubbishItems);
                    scanResult.totalSize += MainFragment.resultType1008.totalSize;
                }
            }

            // With nothing to show, message 100 calls handleBack after one second, so the screen
            // closes by itself.
            if (scanResult == null || scanResult.rubbishItems == null || scanResult.rubbishItems.size() <= 0) {
                handler.sendEmptyMessageDelayed(100, 1000);
            } else {
                setupTabs();
            }
        }
    }

    public CacheCleaner.ScanCategory getScanResult() {
        return scanResult;
    }

    public void setScanResult(CacheCleaner.ScanCategory result) {
        this.scanResult = result;
    }

    public void setupTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38015, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean litPic = hasLitPicTab();

        setupViews(litPic);
    }

    public boolean hasLitPicTab() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38016, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean litPic = false;
        for (String k : tabTitles) {
            if (k.contains("LitPic")) {
                litPic = true;
                break;
            }
        }
        return litPic;
    }

    /**
     * The order matters: the titles and fragments must be filled before the adapter is built, and
     * the adapter must be set before setupWithViewPager creates the tabs that the custom views are
     * attached to.
     */
    public void setupViews(boolean litPic) {
        if (PatchProxy.proxy(new Object[]{new Byte(litPic ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38017, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, ListGroupItemForRubbish> map = buildTabMap(scanResult);

        fillTabTitles(map, tabTitles);
        setupFragments(map, fragments);

        searchBarLayout = findViewById(com.dranetix.av.R.id.search_layout);
        searchBarLayout.setContentAndAnchorViews(titleRootView, searchButton);
        searchBarLayout.setAnimatorListener(hideListener);
        searchBarLayout.setEditSearchHint(getString(com.miletix.filesgo.R.string.search_hint));

        isSpecialCategory = scanResult.categoryId == 150 || scanResult.categoryId == 151;
        pagerAdapter = new CompressPagerAdapter(
                getSupportFragmentManager(),
                fragments,
                tabTitles,
                isSpecialCategory);
        // Keeps every page alive so switching tabs does not recreate fragments. With a single
        // fragment this passes 0, which ViewPager raises to its minimum of 1.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setScroll(true);

        if (3 == fromSource) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabTitles.size(); i++) {
            // getTabAt(i) assumes tabLayout has at least as many tabs as tabTitles, which holds
            // when the adapter reports tabTitles as its page titles.
            View customView = tabLayout.getTabAt(i).setCustomView(com.miletix.filesgo.R.layout.layout_tablayout_custom_text).getCustomView();
            TextView tab = customView.findViewById(com.miletix.filesgo.R.id.text_tablayout);
            if (i == 0) {
                tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            tab.setText(tabTitles.get(i));
        }

        // Removing before adding keeps the listeners from being registered twice if setupViews
        // runs again.
        tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Hands the first page's items to the search bar after a delay, through message 101.
        handler.sendEmptyMessageDelayed(101, 500);
        searchBarLayout.setSearchCallback(searchCallback);
        titleView.setText(getPageTitle());
        selectTab(litPic);
    }

    /**
     * When no "LitPic" tab exists but the title list still contains the exact string "LitPic" at
     * or before currentPage, currentPage is moved one position right to skip it. A null tab at
     * that index is ignored.
     */
    private void selectTab(boolean hasTab) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasTab ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38018, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!hasTab) {
            int index = tabTitles.indexOf("LitPic");
            if (index >= 0 && index <= currentPage) {
                currentPage++;
            }
        }
        TabLayout.Tab tab = tabLayout.getTabAt(currentPage);
        if (tab != null) {
            tab.select();
        }
    }

    public abstract void setupFragments(
            HashMap<String, ListGroupItemForRubbish> map,
            List<BaseCompressFragment> fragmentList);

    public abstract boolean setupSharedElementTransitions();

    public List<BaseCompressFragment> getFragments() {
        return fragments;
    }

    public void createEnterTransition() {
    }

    @Override
    public int getLayoutRes() {
        return com.miletix.filesgo.R.layout.activity_base_file_cleaner2;
    }

    @Override
    public int getEnterColorRes() {
        return com.dranetix.av.R.color.color_white_tran;
    }

    @Override
    public int getExitColorRes() {
        return com.dranetix.av.R.color.color_grey_tran;
    }

    /**
     * Sets each child's parent to the group and derives the group's state from its children: 102
     * when every child is 102, 101 when none are, and 103 when some are. An empty children list
     * counts as all selected (0 == 0), so it gets 102.
     */
    private void linkItems(ListGroupItemForRubbish result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 38019, new Class[]{ListGroupItemForRubbish.class}, Void.TYPE).isSupported) {
            return;
        }
        if (result == null || result.getChildren() == null) {
            return;
        }
        List<JunkItem> children = result.getChildren();
        int size = 0;
        for (JunkItem item : children) {
            if (item.selectState == 102) {
                size++;
            }
            item.rubbishParent = result;
        }
        if (size == children.size()) {
            result.sortState = 102;
        } else if (size == 0) {
            result.sortState = 101;
        } else {
            result.sortState = 103;
        }
    }

    private final HideListener hideListener = new HideListener() {
        @Override
        public void onHidden() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38005, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            postPageEvent(true);
        }
    };

    /**
     * Assigns the current page's items to the search bar on a background thread and closes an open
     * search bar, so that a search never spans a page change.
     */
    private void loadAppsInBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38020, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (searchBarLayout != null) {
            final List<JunkItem> apps = fragments.get(currentPage).getItems();
            if (apps != null) {
                Task.callInBackground(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        searchBarLayout.setApps(apps);
                        return null;
                    }
                });
            }
            if (searchBarLayout.isVisible()) {
                toggleSearch(false);
            }
        }
    }

    public void refreshFragments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38021, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (BaseCompressFragment fragment : fragments) {
            fragment.recalculateSelection();
        }
    }

    /**
     * A page has compressed away its checked items and flagged them; the other pages share those
     * items, so each page recounts its selection and prunes the flagged ones.
     */
    public void onItemsRemoved(int category, boolean keep) {
        refreshFragments();
    }

    /**
     * Selecting a page refreshes the delete button from that page's selection. The background
     * search-bar load waits until scrolling settles to idle.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int pos) {
            if (PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 37935, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            currentPage = pos;
            BaseCompressFragment fragment = fragments.get(currentPage);
            long size = fragment.getCheckedSize();
            int count = fragment.getSelectedCount();
            Set<JunkItem> checked = fragment.getCheckedItems();
            updateDeleteButton(size, count, checked);
            refreshFragments();
            if (sourceType == 1) {
                if (pos == 1) {
                    StatsReporter.reportPageName("picture_recover");
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 37936, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                loadAppsInBackground();
                BaseCompressFragment fragment = fragments.get(currentPage);
                fragment.applyPendingListChange();
                // Page 0 is the "all" tab; other pages report their own tab key. tabKeyList
                // indexes must match page positions for this lookup.
                if (currentPage != 0) {
                    ListGroupItemForRubbish r = fragment.getRubbish();
                    if (r != null) {
                        updateTitleForType(r.categoryId, tabKeyList.get(currentPage));
                    }
                }
            }
        }
    };

    private float titleY = 0;

    /**
     * Writes the surviving items back into the shared scan result, with every item deselected, and
     * saves it before leaving the screen. LitPic mode only resets the selection, and it does not
     * save.
     */
    public void handleBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38042, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isLitPicMode && !fragments.isEmpty()) {
            ListGroupItemForRubbish allRubbish = fragments.get(0).getRubbish();
            if (allRubbish != null && allRubbish.children != null && allRubbish.children.size() > 0) {
                allRubbish.sortState = 101;
                // Clears the selection on the whole scan result and on each item's sibling as
                // well, so no item stays selected on the paired list.
                for (JunkItem item : scanResult.rubbishItems) {
                    item.selectState = 101;
                    if (item.sibling != null) {
                        item.sibling.selectState = 101;
                    }
                }
            }
            super.onBackPressed();
            return;
        }
        if (fragments.isEmpty()) {
            if (scanResult != null) {
                scanResult.totalSize = 0;
                if (scanResult.rubbishItems != null) {
                    scanResult.rubbishItems.clear();
                }
                CacheCleaner.getInstance().setScanResult(scanResult);
            }
            super.onBackPressed();
            return;

        }
        ListGroupItemForRubbish result = null;
        // For categories 150 and 151 there is no "all" tab, so the remaining items are gathered
        // from every fragment's group. Otherwise fragment 0 is the "all" tab and holds them all.
        if (scanResult.categoryId == 150 || scanResult.categoryId == 151) {
            for (int i = 0; i < fragments.size(); i++) {
                BaseCompressFragment f = fragments.get(i);
                if (f != null) {
                    if (result == null) {
                        result = new ListGroupItemForRubbish();
                    }
                    ListGroupItemForRubbish r = f.getRubbish();
                    if (r != null) {
                        List<JunkItem> items = r.children;
                        if (items != null) {
                            if (result.children == null) {
                                result.children = new ArrayList<>();
                            }
                            result.children.addAll(items);
                        }
                    }
                }
            }
        } else {
            result = fragments.get(0).getRubbish();
        }

        if (result != null) {
            long allSize = 0;
            if (result.children != null && result.children.size() > 0) {
                // The scan result takes over the children list itself, and totalSize is recomputed
                // as the sum of the item sizes. For example, items of 3 and 5 bytes give 8.
                scanResult.rubbishItems = result.children;
                result.sortState = 101;
                for (JunkItem item : scanResult.rubbishItems) {
                    allSize += item.size;
                    item.selectState = 101;
                }
                scanResult.totalSize = allSize;
            } else {
                scanResult.totalSize = 0;
                if (scanResult.rubbishItems != null) {
                    scanResult.rubbishItems.clear();
                }
            }
        } else {
            scanResult.totalSize = 0;
            if (scanResult.rubbishItems != null) {
                scanResult.rubbishItems.clear();
            }
        }

        CacheCleaner.getInstance().setScanResult(scanResult);
        setResult(1);
        // Only when MemInfoUtils reports enough memory are the pages dropped, and the adapter is
        // notified so that it does not refer to removed fragments.
        if (sourceType == 1
                || sourceType == 4
                || sourceType == 5
                || sourceType == 6
                || sourceType == 7) {
            // 清空内存中的结果。
            if (MemInfoUtils.isEnoughMemory()) {
                fragments.clear();
                tabTitles.clear();
                pagerAdapter.notifyDataSetChanged();
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38043, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        handleBack();
    }

    /**
     * While the search animation runs, back is swallowed. An open search bar is closed first, and
     * only then does back reach the normal handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 38044, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (searchAnimator != null && searchAnimator.isRunning()) {
                return false;
            }
            if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
                return super.onKeyDown(keyCode, event);
            }
            if (searchBarLayout != null && searchBarLayout.isVisible()) {
                // close search bar
                toggleSearch(false);
                postPageEvent(false);
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opening search clears the current page's selection and fades the tabs from alpha 1 to 0 over
     * 500 ms, then hides them and locks paging. Closing restores all of this at once.
     */
    private void toggleSearch(boolean searching) {
        if (PatchProxy.proxy(new Object[]{new Byte(searching ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38023, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (searching) {
            BaseCompressFragment fragment = fragments.get(currentPage);
            if (fragment != null) {
                fragment.clearSelection();
            }
            searchBarLayout.setSearching(true);
            // Message 102 has no case in handleMessage, so it only goes through
            // super.handleMessage.
            handler.sendEmptyMessageDelayed(102, 800);
            searchAnimator = ValueAnimator.ofFloat(1, 0);
            searchAnimator.setDuration(500);
            searchAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 37981, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    float progress = (float) valueAnimator.getAnimatedValue();
                    tabLayout.setAlpha(progress);
                }
            });

            searchAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 37640, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    tabLayout.setVisibility(View.GONE);
                    viewPager.setScroll(false);
                }
            });

            searchAnimator.start();
        } else {
            searchBarLayout.setSearching(false);
            tabLayout.setAlpha(1f);
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setScroll(true);
        }
    }

    /**
     * The search results are shown as one synthetic group titled by whether anything matched, with
     * every result unselected. Clearing the query restores the page's own group.
     */
    private final SearchBarLayout.SearchCallback searchCallback = new SearchBarLayout.SearchCallback() {
        @Override
        public void onResultsReady(List matches) {
            if (PatchProxy.proxy(new Object[]{matches}, this, changeQuickRedirect, false, 37790, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            List<JunkItem> Apps = matches;
            BaseCompressFragment fragment = fragments.get(currentPage);
            fragment.setGroupMode(true);
            fragment.getRubbish();

            String des = Apps.size() > 0 ? getString(com.miletix.filesgo.R.string.applock_main_search_result_list) : getString(com.miletix.filesgo.R.string.applock_main_search_result_empty_list);
            ListGroupItemForRubbish groupItemForRubbish = new ListGroupItemForRubbish();
            List<ListGroupItemForRubbish> adapterData = new ArrayList<>();
            groupItemForRubbish.title = des;
            groupItemForRubbish.categoryId = scanResult.categoryId;
            groupItemForRubbish.children = Apps;
            // children was just set to Apps, so clearing it empties Apps too. The following addAll
            // then adds from an empty list, leaving the group with no children.
            groupItemForRubbish.getChildren().clear();
            groupItemForRubbish.getChildren().addAll(Apps);
            for (JunkItem item : Apps) {
                item.rubbishParent = groupItemForRubbish;
                item.selectState = 101;
            }

            groupItemForRubbish.sortState = 101;
            adapterData.add(groupItemForRubbish);
            fragment.clearSelection();
            StickyHeaderRecyclerView recyclerView = fragment.getStickyRecyclerView();
            if (recyclerView != null) {
                recyclerView.setItemList(adapterData);
            }
        }

        @Override
        public void onQueryCleared() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37791, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            BaseCompressFragment fragment = fragments.get(currentPage);
            fragment.setGroupMode(false);
            StickyHeaderRecyclerView recyclerView = fragment.getStickyRecyclerView();
            if (recyclerView != null) {
                ListGroupItemForRubbish parent = fragments.get(currentPage).getRubbish();
                linkItems(parent);
                List<ListGroupItemForRubbish> singleGroup = new ArrayList<>();
                singleGroup.add(parent);
                recyclerView.setItemList(singleGroup);
                recyclerView.requestStickyRefresh();
            }
        }

        @Override
        public void onBackClicked() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37792, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (searchBarLayout.isVisible()) {
                toggleSearch(false);
                postPageEvent(false);
            }
        }
    };

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38045, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38024, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            case com.miletix.filesgo.R.id.back:
                handleBack();
                break;
            case com.miletix.filesgo.R.id.sort:
                showSortPopup();
                /* 如果是照片复原的，则发送数据 */
                if (sourceType == 1) {
                    if (currentPage == 1) {
                        StatsReporter.reportNameSource("picture_recover", "recover_sort");
                    }

                }
                break;
            case com.miletix.filesgo.R.id.clean_btn:
                BaseCompressFragment fragment = fragments.get(currentPage);
                // fromSource 4 deletes without a confirmation dialog.
                if (fromSource == 4) {
                    deleteSelected(fragment.category);
                } else {
                    if (sourceType == 1 && currentPage == 1) {
                        StatsReporter.reportNameSource("picture_recover", "recover_delete");
                    } else {
                        StatsReporter.reportNameContainerSource(pageName, "Delete", null);
                    }
                    showDeleteDialog(fragment.getSelectedCount(), fragment.category);
                }
                break;
            case com.miletix.filesgo.R.id.compress:
                startActivity(new Intent(this, ImageCompressMainActivity.class));
                break;
            case com.miletix.filesgo.R.id.list_style:
                toggleListStyle();
                /* 如果是照片复原的，则发送数据 */
                if (sourceType == 1) {
                    if (currentPage == 1) {
                        StatsReporter.reportNameSource("picture_recover", "recover_view");
                    }

                }
                break;
            case com.dranetix.av.R.id.search:
                if (searchBarLayout != null) {
                    toggleSearch(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reports the current page: enabled is set when search hides, and otherwise visible carries
     * the list style.
     */
    private void postPageEvent(boolean hideSearch) {
        if (PatchProxy.proxy(new Object[]{new Byte(hideSearch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38025, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final ViewFlags event = new ViewFlags();
        event.count = currentPage;
        if (hideSearch) {
            event.enabled = true;
        } else {
            event.visible = isListStyle;
        }
        EventBus.getDefault().post(event);
    }

    /**
     * A dialog that is already showing is reused rather than stacked. When the no-ask preference
     * is set, the timer is enabled and the preference is reset, so it applies only once.
     */
    private void showDeleteDialog(int selectedCount, int category) {
        if (PatchProxy.proxy(new Object[]{new Integer(selectedCount), new Integer(category)}, this, changeQuickRedirect, false, 38026, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (deleteDialog == null || !deleteDialog.isShowing()) {
            String title = String.format(java.util.Locale.US, getResources().getQuantityString(com.dranetix.av.R.plurals.wa_dialog_delete_x_items, selectedCount), selectedCount);
            String content = String.format(Locale.US, getString(category == 1 ? com.miletix.filesgo.R.string.string_image_clean_tip :
                    com.dranetix.av.R.string.app_clean_confirm_delete_dialog_desc), getString(com.miletix.filesgo.R.string.string_big_file_delete_des));
            String leftButtonText = getString(com.dranetix.av.R.string.wa_clean_dialog_cancel_text);
            String rightButtonText = getString(com.dranetix.av.R.string.wa_clean_dialog_delete_text);
            deleteDialog = new DeleteConfirmDialog(this, title, content, leftButtonText, rightButtonText);
            deleteDialog.setIconResource(com.miletix.filesgo.R.drawable.ic_dialog_video_clean);
            deleteDialog.setListener(new DeleteConfirmDialog.DeleteConfirmListener() {

                @Override
                public void onConfirm() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37603, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    deleteSelected(category);
                    DialogUtil.dismiss(deleteDialog);
                    /* 如果是照片复原的，则发送数据 */
                    if (category == 1) {
                        if (currentPage == 1) {
                            StatsReporter.reportNameSource("picture_recover_pop", "recover_delete");
                        }

                    }
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37604, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    DialogUtil.dismiss(deleteDialog);
                }

                @Override
                public void onDismissed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37605, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    DialogUtil.dismiss(deleteDialog);
                }
            });
            boolean noAsk = DeleteDialogTimer.isTimerPending(getApplicationContext());
            if (noAsk) {
                deleteDialog.setTimerEnabled(true);
                DeleteDialogTimer.markTimerShown(getApplicationContext());
            } else {
                deleteDialog.setTimerEnabled(false);
            }
            DialogUtil.show(deleteDialog);
        }
    }

    public void deleteSelected(int category) {
        if (PatchProxy.proxy(new Object[]{new Integer(category)}, this, changeQuickRedirect, false, 38027, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        postDeleteEvent(category, true);
    }

    private int adCounter;

    /**
     * Every event from getDeleteBtnAdTimes() onward gets flagged, and the counter then restarts.
     * For example, with 2 the calls go unflagged, unflagged, flagged, and repeat. This counter is
     * shared with postRecoverEvent.
     */
    public void postDeleteEvent(int category, boolean postEvent) {
        if (PatchProxy.proxy(new Object[]{new Integer(category), new Byte(postEvent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38028, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ListOptions event = new ListOptions();
        if (adCounter >= ListAdConfig.getInstance().getDeleteBtnAdTimes()) {
            adCounter = 0;
            event.flagged = true;
        } else {
            adCounter++;
            event.flagged = false;
        }
        event.title = tabKeyList.get(currentPage);
        event.mode = currentPage;
        event.summary = pageName;
        event.version = fromSource;
        event.active = postEvent;
        EventBus.getDefault().post(event);
        loadAppsInBackground();
    }


    public void postRecoverEvent(boolean recover) {
        if (PatchProxy.proxy(new Object[]{new Byte(recover ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38029, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        FilterOptions event = new FilterOptions();
        if (adCounter >= ListAdConfig.getInstance().getDeleteBtnAdTimes()) {
            adCounter = 0;
            event.hidden = true;
        } else {
            adCounter++;
            event.hidden = false;
        }
        event.label = tabKeyList.get(currentPage);
        event.kind = currentPage;
        event.path = pageName;
        event.priority = fromSource;
        event.ready = recover;
        EventBus.getDefault().post(event);
        loadAppsInBackground();
    }

    public boolean isListStyle() {
        return isListStyle;
    }

    public void toggleListStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38030, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        isListStyle = !isListStyle;
        updateListStyleIcon();
        PositionFlags event = new PositionFlags();
        event.checked = isListStyle;
        event.position = currentPage;
        EventBus.getDefault().post(event);
    }

    private void updateListStyleIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38031, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isListStyle) {
            listStyleButton.setImageResource(com.miletix.filesgo.R.drawable.ic_cleaner_title_list);
        } else {
            listStyleButton.setImageResource(com.miletix.filesgo.R.drawable.ic_cleaner_title_grid);
        }
    }

    /**
     * Groups the scan result into tabs keyed by sourcePath, plus an "all" tab. Returns null for a
     * null result, which fillTabTitles would then dereference.
     */
    private HashMap<String, ListGroupItemForRubbish> buildTabMap(CacheCleaner.ScanCategory result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 38032, new Class[]{CacheCleaner.ScanCategory.class}, HashMap.class);
        if (proxyResult.isSupported) {
            return (HashMap) proxyResult.result;
        }
        if (result == null) {
            return null;
        }
        updateTitleForType(result.categoryId, "ALL");

        HashMap<String, ListGroupItemForRubbish> map = new HashMap<>();

        addAllTab(map, result);

        // When fromSource is 3 only the "all" tab is built, which matches the tab strip being
        // hidden for that source in setupViews.
        if (3 != fromSource) {
            // Iteration locks result.rubbishItems, so another thread that mutates the same list under
            // that monitor cannot interleave with this loop.
            synchronized (result.rubbishItems) {
                for (JunkItem junkInfo : result.rubbishItems) {
                    if (junkInfo.size == 0) {
                        continue;
                    }
                    ListGroupItemForRubbish r = map.get(junkInfo.sourcePath);
                    if (r == null) {
                        r = new ListGroupItemForRubbish();
                    }
                    // Each item's rubbishParent is overwritten here, so after this loop items
                    // point to their per-path group rather than the "all" group set in addAllTab.
                    r.level = 101;
                    r.totalSize += junkInfo.size;
                    if (r.children == null) {
                        r.children = new ArrayList<>();
                    }
                    r.children.add(junkInfo);
                    junkInfo.rubbishParent = r;
                    map.put(junkInfo.sourcePath, r);
                }
            }
        }

        // Categories 150 and 151 keep one tab per path with no "other" merging, and handleBack
        // later rebuilds their result from all fragments.
        if (150 != result.categoryId && 151 != result.categoryId) {
            mergeSmallTabs(map);
        }

        for (Map.Entry<String, ListGroupItemForRubbish> k : map.entrySet()) {
            k.getValue().categoryId = result.categoryId;
        }
        return sortTabs(map);
    }

    private void updateTitleForType(int category, String type) {
        if (PatchProxy.proxy(new Object[]{new Integer(category), type}, this, changeQuickRedirect, false, 38033, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (category) {
            case 1014:
            case 131:
            case 133:
            case 135:
                pageName = "Image Cleaner";
                StatsReporter.reportTypeSourceEvent("List Image Cleaner", "ListPage", "HomePage", type);
                break;
            case 1006:
                pageName = "Large Files";
                StatsReporter.reportTypeSourceEvent("List Large Files", "ListPage", "HomePage", type);
                break;
            case 129:
            case 1008:
                pageName = "Videos Cleaner";
                StatsReporter.reportTypeSourceEvent("List Videos Cleaner", "ListPage", "HomePage", type);
                break;
            case 128:
            case 132:
            case 134:
            case 1009:
                pageName = "Audio Cleaner";
                StatsReporter.reportTypeSourceEvent("List Audio Cleaner", "ListPage", "HomePage", type);
                break;
            case 130:
            case 1015:
                pageName = "Document Cleaner";
                StatsReporter.reportTypeSourceEvent("List Document Cleaner", "ListPage", "HomePage", type);
                break;
            case 1011:
                pageName = "Memes Cleaner";
                StatsReporter.reportTypeSourceEvent("List Memes Cleaner", "ListPage", "HomePage", type);
                break;
            case 1010:
                pageName = "Downloaded Cleaner";
                StatsReporter.reportTypeSourceEvent("List Downloaded Cleaner", "ListPage", "HomePage", type);
                break;
        }

    }

    /**
     * Folds every tab with fewer than 4 children into one "other" tab, but only when the map has
     * more than 2 entries and at least 2 tabs qualify. Example: tabs A(2), B(3), C(10) plus "all"
     * gives other = A + B, and A and B are removed, leaving all, C and other.
     */
    private void mergeSmallTabs(HashMap<String, ListGroupItemForRubbish> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 38034, new Class[]{HashMap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (map.size() <= 2) {
            return;
        }
        List<String> keyList = new ArrayList<>();
        for (Map.Entry<String, ListGroupItemForRubbish> entry : map.entrySet()) {
            if (TextUtils.isEmpty(entry.getKey())) {
                continue;
            }
            if (allLabel.equals(entry.getKey())) {
                continue;
            }
            // This assumes children is non-null for every non-"all" key, which holds because
            // buildTabMap creates a list before adding an entry.
            if (entry.getValue().children.size() < 4) {
                keyList.add(entry.getKey());
            }
        }
        if (keyList.size() >= 2) {
            ListGroupItemForRubbish other = new ListGroupItemForRubbish();
            other.level = 101;
            other.children = new ArrayList<>();
            ListGroupItemForRubbish r;
            for (String key : keyList) {
                r = map.get(key);
                for (JunkItem item : r.children) {
                    item.rubbishParent = other;
                }
                other.children.addAll(r.children);
                other.totalSize += r.totalSize;
            }

            map.put(otherLabel, other);

            ListGroupItemForRubbish all = map.get(allLabel);
            if (all != null) {
                ListGroupItemForRubbish o = map.get(otherLabel);
                // If "other" ended up holding as many children as "all", it would only duplicate
                // the "all" tab, so "other" is dropped and the small tabs are kept. Otherwise the
                // small tabs are removed because their items now live under "other".
                if (all.children.size() == o.children.size()) {
                    map.remove(otherLabel);
                } else {
                    for (String key : keyList) {
                        map.remove(key);
                    }
                }
            }
        }
    }

    /**
     * Builds the final tab order: the "all" tab first, then (for sourceType 1) the recycled-images
     * tab, then every other tab by descending totalSize, and the "other" bucket last. The returned
     * LinkedHashMap keeps this insertion order, and the tab titles, tab keys and fragments are all
     * built from it by iterating it.
     */
    private LinkedHashMap sortTabs(final HashMap<String, ListGroupItemForRubbish> tabMap) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tabMap}, this, changeQuickRedirect, false, 38035, new Class[]{HashMap.class}, LinkedHashMap.class);
        if (proxyResult.isSupported) {
            return (LinkedHashMap) proxyResult.result;
        }
        LinkedHashMap<String, ListGroupItemForRubbish> result = new LinkedHashMap<>();

        for (Map.Entry<String, ListGroupItemForRubbish> e : tabMap.entrySet()) {
            if (allLabel.equals(e.getKey())) {
                result.put(e.getKey(), e.getValue());
                break;
            }
        }

        /* 如果是照片复原页面，则把上次删除的数据也加入到list中 */
        if (sourceType == 1) {
            ListGroupItemForRubbish imageRecyclerItem = new ListGroupItemForRubbish();
            List<JunkItem> recycleItemList = new ArrayList<>();
            if (ImageCleanerNewActivity.recycledImages != null && ImageCleanerNewActivity.recycledImages.size() > 0) {
                for (ImageRecycle item: ImageCleanerNewActivity.recycledImages) {
                    imageRecyclerItem.totalSize += item.fileSize;
                    JunkItem fileListItem = item.toFileListItem();
                    fileListItem.rubbishParent = imageRecyclerItem;
                    recycleItemList.add(fileListItem);
                }
            }

            imageRecyclerItem.children = recycleItemList;
            imageRecyclerItem.expanded = true;
            imageRecyclerItem.categoryId = 1014;
            result.put(getResources().getString(com.miletix.filesgo.R.string.string_image_clean_last_delete_tab), imageRecyclerItem);
        }

        List<Map.Entry<String, ListGroupItemForRubbish>> sortedEntries =
                new ArrayList<>(tabMap.entrySet());

        // Largest tabs first
        Collections.sort(sortedEntries, new Comparator() {

            @Override
            public int compare(Object arg0, Object arg1) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{arg0, arg1}, this, changeQuickRedirect, false, 37877, new Class[]{Object.class, Object.class}, Integer.TYPE);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                }
                return compare((Map.Entry<String, ListGroupItemForRubbish>) arg0, (Map.Entry<String, ListGroupItemForRubbish>) arg1);
            }

            public int compare(Map.Entry<String, ListGroupItemForRubbish> o1, Map.Entry<String, ListGroupItemForRubbish> o2) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 37876, new Class[]{Map.Entry.class, Map.Entry.class}, Integer.TYPE);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                }
                ListGroupItemForRubbish leftGroup = o1.getValue();
                ListGroupItemForRubbish rightGroup = o2.getValue();
                return leftGroup.totalSize == rightGroup.totalSize ? 0 : (leftGroup.totalSize > rightGroup.totalSize ? -1 : 1);
            }
        });

        for (int i = 0; i < sortedEntries.size(); i++) {
            Map.Entry<String, ListGroupItemForRubbish> e = sortedEntries.get(i);
            // For fromSource 4 every group is relabelled as category 1014, overriding the category
            // set in buildTabMap.
            if (fromSource == 4) {
                ListGroupItemForRubbish r = e.getValue();
                r.categoryId = 1014;
            }
            // The "all" and "other" keys are skipped here because "all" was already placed first
            // and "other" is appended last.
            if (!allLabel.equals(e.getKey()) && !otherLabel.equals(e.getKey())) {
                result.put(e.getKey(), e.getValue());
            }
        }
        ListGroupItemForRubbish other = tabMap.get(otherLabel);
        if (other != null) {
            result.put(otherLabel, tabMap.get(otherLabel));
        }
        return result;
    }

    /**
     * The "all" group shares result.rubbishItems as its children list instead of copying it. Removing
     * zero-size items here therefore also removes them from the scan result. Every item is also
     * reset to unselected and its parent link is re-pointed to this group.
     */
    private void addAllTab(HashMap<String, ListGroupItemForRubbish> map, CacheCleaner.ScanCategory result) {
        if (PatchProxy.proxy(new Object[]{map, result}, this, changeQuickRedirect, false, 38036, new Class[]{HashMap.class, CacheCleaner.ScanCategory.class}, Void.TYPE).isSupported) {
            return;
        }
        ListGroupItemForRubbish r = new ListGroupItemForRubbish();
        r.level = 101;
        r.totalSize = result.totalSize;
        r.children = result.rubbishItems;

        Iterator<JunkItem> iterator = r.children.iterator();
        while (iterator.hasNext()) {
            JunkItem item = iterator.next();
            item.selectState = 101;
            item.isPartial = isListStyle;
            if (item.size == 0) {
                iterator.remove();
            } else {
                item.rubbishParent = r;
            }
        }
        r.refreshSortState();

        // For categories 150 and 151 the "all" group is still built, so its items are reset and
        // pruned, but it gets no tab of its own.
        if (result.categoryId != 150 && result.categoryId != 151) {
            map.put(allLabel, r);
        }
    }

    /**
     * Appends keys to tabKeyList and tabKeys on every call, without clearing them; only titleList
     * is cleared. The index in any of these lists is the tab and page position, so all three must
     * stay in step with the fragment list.
     */
    public void fillTabTitles(HashMap<String, ListGroupItemForRubbish> map, List<String> titleList) {
        if (PatchProxy.proxy(new Object[]{map, titleList}, this, changeQuickRedirect, false, 38022, new Class[]{HashMap.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        titleList.clear();
        for (Map.Entry<String, ListGroupItemForRubbish> entry : map.entrySet()) {
            ListGroupItemForRubbish r = entry.getValue();
            if (r == null) {
                continue;
            }
            tabKeyList.add(entry.getKey());
            // A title has the form key(formatted size), for example "Camera(12 MB)", using the
            // group's totalSize at build time.
            titleList.add((entry.getKey()) + "(" + StorageUtils.formatBytes(r.totalSize) + ")");
            tabKeys.add(entry.getKey());
        }
    }

    private void showSortPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38037, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (sortPopup == null) {
            View popupView = LayoutInflater.from(this).inflate(com.miletix.filesgo.R.layout.view_popup_sort_layout, null);
            sortPopup = new SortPopupWindow(popupView);
            sortPopup.setListener(new SortPopupWindow.SortListener() {
                @Override
                public void onSortByDate() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38008, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    postSortEvent(0);
                    PopupUtils.dismiss(sortPopup);
                }

                @Override
                public void onSortByDateReverse() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38009, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    postSortEvent(4);
                    PopupUtils.dismiss(sortPopup);
                }

                @Override
                public void onSortBySize() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38010, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    postSortEvent(1);
                    PopupUtils.dismiss(sortPopup);
                }

                @Override
                public void onSortByName() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38011, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    postSortEvent(2);
                    PopupUtils.dismiss(sortPopup);
                }
            });
        }
        BaseCompressFragment fragment = fragments.get(currentPage);
        sortPopup.setSort(fragment.getSortMode());
        PopupUtils.show(sortPopup, sortButton,
                -(int) getResources().getDimension(com.dranetix.av.R.dimen.qb_px_82),
                (int) getResources().getDimension(com.dranetix.av.R.dimen.qb_px_12));
    }

    /**
     * The page index and the sort mode travel in startIndex and endIndex. The sort codes are 0 for
     * date, 4 for reversed date, 1 for size and 2 for name.
     */
    private void postSortEvent(int sort) {
        if (PatchProxy.proxy(new Object[]{new Integer(sort)}, this, changeQuickRedirect, false, 38038, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        RangeHolder event = new RangeHolder();
        event.startIndex = currentPage;
        event.endIndex = sort;
        EventBus.getDefault().post(event);
    }

    @Subscribe
    public void onShowTipsDialog(ShowTipsDialogEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 38039, new Class[]{ShowTipsDialogEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        showTipsDialog();
    }

    private void showTipsDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38040, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (tipsDialog == null || !tipsDialog.isShowing()) {
            String title = getString(com.miletix.filesgo.R.string.kw);
            String content = getString(com.miletix.filesgo.R.string.delete_tips);
            String leftString = getString(com.miletix.filesgo.R.string.i_know_got_it);
            String rightString = getString(com.miletix.filesgo.R.string.i_know_got_it);
            tipsDialog = new DeleteConfirmDialog(this, title, content, leftString, rightString);

            tipsDialog.hideLeftButton();
            tipsDialog.setIconResource(com.miletix.filesgo.R.drawable.ic_dialog_delete_tips);
            tipsDialog.setListener(new DeleteConfirmDialog.DeleteConfirmListener() {
                @Override
                public void onConfirm() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37923, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    DialogUtil.dismiss(tipsDialog);
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37924, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    DialogUtil.dismiss(tipsDialog);
                }

                @Override
                public void onDismissed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37925, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    DialogUtil.dismiss(tipsDialog);
                }
            });
            DialogUtil.show(tipsDialog);
        }
    }

    @Subscribe
    public void onRefreshTitle(CountSizeRecord event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 38041, new Class[]{CountSizeRecord.class}, Void.TYPE).isSupported) {
            return;
        }
        // event.itemCount is used as a tab or page index here, not a count. An index outside the
        // fragment list throws.
        final int index = event.itemCount;
        final long size = event.byteCount;
        BaseCompressFragment fragment = getFragments().get(index);
        fragment.rubbish.totalSize = size;
        TabLayout.Tab tabAt = tabLayout.getTabAt(index);
        TextView tab = tabAt.getCustomView().findViewById(com.miletix.filesgo.R.id.text_tablayout);
        // Rebuilds the same key(size) title as fillTabTitles from tabKeys, so tabKeys must line up
        // index-for-index with the tabs.
        String title = tabKeys.get(index) + "(" + StorageUtils.formatBytes(size) + ")";
        if (tab != null) {
            tab.setText(title);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateBottomEvent(GroupSummary event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 38046, new Class[]{GroupSummary.class}, Void.TYPE).isSupported) {
            return;
        }
        // A count of -1 means the event is ignored.
        if (event == null || event.count == -1) {
            return;
        }
        updateDeleteButton(event.sizeTotal, event.groups, event.members);
    }

    /**
     * A zero size disables the button and shows the plain amount. A non-zero size enables it and
     * wraps the amount in a font tag that Html.fromHtml renders. fromSource 4 shows a count
     * instead of bytes.
     */
    public void updateDeleteButton(long size, int count, Set<JunkItem> members) {
        String deleteText;
        if (PatchProxy.proxy(new Object[]{new Long(size), new Integer(count), members}, this, changeQuickRedirect, false, 38047, new Class[]{Long.TYPE, Integer.TYPE, Set.class}, Void.TYPE).isSupported) {
            return;
        }
        selectedSize = size;
        if (size == 0) {
            cleanButton.setEnabled(false);
            if (fromSource != 4) {
                deleteText = getResources().getString(com.syvidor.applock.R.string.string_delete) + " " + StorageUtils.formatBytes(size);
            } else {
                deleteText = getResources().getString(com.miletix.filesgo.R.string.string_private_add_btn)
                        + " " + getResources().getString(com.miletix.filesgo.R.string.string_image_count, count + "");
            }
        } else {
            cleanButton.setEnabled(true);
            if (fromSource != 4) {
                deleteText = getResources().getString(com.syvidor.applock.R.string.string_delete)
                        + " <font color='#FFE900'>" + StorageUtils.formatBytes(size) + "</font>";
            } else {
                deleteText = getResources().getString(com.miletix.filesgo.R.string.string_private_add_btn)
                        + " <font color='#FFE900'>" + getResources().getString(com.miletix.filesgo.R.string.string_image_count, count + "") + "</font>";
            }
        }
        cleanButton.setText(Html.fromHtml(deleteText));
    }

    /**
     * 设置布局监听，用于键盘弹出时调整清理按钮的位置，并记录键盘的高度
     */
    private void setupLayoutListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38048, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        addLayoutListener();
        addKeyboardListener();
    }

    /**
     * 根据键盘是否弹出，移动清理按钮的位置
     */
    private void addLayoutListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38049, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // titleY keeps the button's first non-zero Y position as its resting place. When the root
        // view's visible area is more than 300 px short of the screen height, the keyboard is
        // treated as open and the button is lifted above it.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38000, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (titleY == 0) {
                    titleY = cleanButton.getY();
                }

                Rect r = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootLayout.getRootView().getHeight();
                int keypadHeight = screenHeight - r.bottom;
                if (keypadHeight > 300) {
                    // keyboard is opened
                    if (decorView != null) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cleanButton.getLayoutParams();
                        // The lifted Y is the decor view height minus the keyboard height, the
                        // button height and the status bar height, plus twice the bottom margin.
                        // For example, 2000 - 800 - 120 - 60 + 2*20 gives 1060.
                        float amountMovedY = decorView.getHeight() - keyboardHeight
                                - cleanButton.getHeight() - statusBarHeight + layoutParams.bottomMargin * 2;
                        cleanButton.setY(amountMovedY);
                    }

                } else {
                    cleanButton.setY(titleY);
                    // keyboard is closed
                }
            }
        };
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Returns early once a keyboard height has been recorded, so the listener is registered at
     * most once per positive height.
     */
    public void addKeyboardListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38050, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (keyboardHeight > 0) {
            return;
        }

        decorView = getWindow().getDecorView();
        keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37783, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Rect rect = new Rect();

                decorView.getWindowVisibleDisplayFrame(rect);
                int visibleHeight = rect.bottom - rect.top;
                int height = decorView.getHeight();
                double visibleRatio = (double) visibleHeight / height;
                boolean show;
                // The keyboard counts as shown when less than 80% of the decor view is visible.
                // For example, 1100 / 2000 = 0.55.
                if (visibleRatio < 0.8) {
                    // keyboard is opened
                    show = true;
                } else {
                    // keyboard is closed
                    show = false;
                }
                statusBarHeight = 0;
                try {
                    // Reads the platform's internal status_bar_height dimension through
                    // reflection. If the lookup fails, statusBarHeight stays 0.
                    Class<?> c = Class.forName("com.android.internal.R$dimen");
                    Object dimenHolder = c.newInstance();
                    Field field = c.getField("status_bar_height");
                    int x = Integer.parseInt(field.get(dimenHolder).toString());
                    statusBarHeight = getResources().getDimensionPixelSize(x);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                if (show == keyboardShown) {
                    // not any change
                } else {
                    keyboardShown = show;
                    if (keyboardShown) {
                        // The height is recorded only on the change from hidden to shown: the
                        // decor view height minus the visible height minus the status bar height.
                        int keyboardHeight = height - visibleHeight - statusBarHeight;
                        // keyboard is opened, store the height
                        BaseCompressActivity.this.keyboardHeight = keyboardHeight;
                    }
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }

    boolean keyboardShown = false;

    public abstract String getPageTitle();

    private final List<String> tabKeyList = new LinkedList<>();

    private final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 37904, new Class[]{TabLayout.Tab.class}, Void.TYPE).isSupported) {
                return;
            }
            // These handlers rely on each tab having the custom text view that setupViews
            // attached.
            TextView in = tab.getCustomView().findViewById(com.miletix.filesgo.R.id.text_tablayout);
            in.setSelected(true);
            in.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 37905, new Class[]{TabLayout.Tab.class}, Void.TYPE).isSupported) {
                return;
            }
            TextView out = tab.getCustomView().findViewById(com.miletix.filesgo.R.id.text_tablayout);
            out.setSelected(false);
            out.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };
}
