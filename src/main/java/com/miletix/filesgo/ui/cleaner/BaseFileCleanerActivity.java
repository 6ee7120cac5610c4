package com.miletix.filesgo.ui.cleaner;

import com.ads.sdk.PropertyUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import bolts.Task;

import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StickyHeaderRecyclerView;
import com.zenlenix.utils.ListAdConfig;
import com.zenlenix.utils.PopupUtils;
import com.zenlenix.utils.StorageUtils;
import com.ads.sdk.AppContext;
import com.ads.sdk.DeleteDialogTimer;
import com.ads.sdk.FileCleanerPagerAdapter;
import com.ads.sdk.GroupStats;
import com.ads.sdk.InterstitialManager;
import com.ads.sdk.LargeFileDeleteEvent;
import com.ads.sdk.ListOptions;
import com.ads.sdk.PositionFlags;
import com.ads.sdk.RangeHolder;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.ShowTipsDialogEvent;
import com.ads.sdk.SizeRecord;
import com.ads.sdk.StatsReporter;
import com.ads.sdk.ViewFlags;
import com.dranetix.view.HideListener;
import com.dranetix.view.SearchBarLayout;
import com.miletix.filesgo.R;
import com.miletix.filesgo.db.image.ImageRecycle;
import com.miletix.filesgo.ui.appclean.AppCleanActivity;
import com.miletix.filesgo.ui.cleaner.dialog.DeleteConfirmDialog;
import com.miletix.filesgo.ui.cleaner.image.ImageCleanerActivity;
import com.miletix.filesgo.ui.cleaner.largefiles.LargeFileFragment;
import com.miletix.filesgo.ui.cleaner.view.NoScrollViewPager;
import com.miletix.filesgo.ui.cleaner.view.SortPopupWindow;
import com.miletix.filesgo.ui.web.WebActivity;
import com.miletix.filesgo.utils.DialogUtils;
import com.google.android.material.tabs.TabLayout;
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
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFileCleanerActivity extends BaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected LinearLayout bottomPanel;
    protected TextView cleanButton;
    private LinearLayout titleRootView;
    private TextView titleView;
    private ImageView searchView;
    private View sortView;
    private ImageView listStyleView;
    private SortPopupWindow sortPopup;
    private ValueAnimator searchAnimator;
    private DeleteConfirmDialog deleteDialog;
    private DeleteConfirmDialog tipsDialog;
    private String statisticName;
    public NoScrollViewPager viewPager;
    public TabLayout tabLayout;
    protected TextView printButton;
    protected TextView tipsButton;
    protected TextView tipsText;
    protected RelativeLayout tipsLayout;
    protected ImageView printBanner;
    protected SearchBarLayout searchBarLayout;
    int statusBarHeight;
    private long selectedSize;
    protected int selectedCount;
    private int deleteCount;
    private int fromSource;
    protected boolean allowRecovery;
    private boolean isSpecialMode;
    View decorView;
    private static String otherLabel;
    public static String allLabel;
    protected boolean targetCategory;
    public FileCleanerPagerAdapter pagerAdapter;
    public int currentPage = 0;
    protected List<BaseFileCleanerFragment> fragments = new ArrayList<>();
    protected List<String> tabTitles = new ArrayList<>();
    private CacheCleaner.ScanCategory scanResult;
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 41660, new Class[]{Message.class}, Void.TYPE).isSupported) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100:
                        BaseFileCleanerActivity.this.finishWithResult();
                        return;
                    case 101:
                        List<JunkItem> fileListItems = BaseFileCleanerActivity.this.fragments.get(0).getItemList();
                        if (fileListItems != null) {
                            BaseFileCleanerActivity.this.searchBarLayout.setApps(fileListItems);
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    };
    private final List<String> tabNames = new ArrayList<>();
    private final List<String> tabKeys = new LinkedList<>();
    protected boolean listMode = true;
    public int cleanerType = 0;
    private final HideListener hideListener = new HideListener() {

        @Override
        public void onHidden() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41122, new Class[0], Void.TYPE).isSupported) {
                BaseFileCleanerActivity.this.postSelectionEvent(true);
            }
        }
    };

    private final SearchBarLayout.SearchCallback searchCallback = new SearchBarLayout.SearchCallback() {

        // Replaces the current page's list with one temporary group holding the matches. Every
        // match is unselected, and the group's title says whether anything matched.
        @Override
        public void onResultsReady(List list) {
            String groupTitle;
            if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 41555, new Class[]{List.class}, Void.TYPE).isSupported) {
                final BaseFileCleanerFragment baseFileCleanerFragment = BaseFileCleanerActivity.this.fragments.get(BaseFileCleanerActivity.this.currentPage);
                baseFileCleanerFragment.setUngrouped(true);
                baseFileCleanerFragment.getGroupItem();
                if (list.size() > 0) {
                    groupTitle = BaseFileCleanerActivity.this.getString(R.string.applock_main_search_result_list);
                } else {
                    groupTitle = BaseFileCleanerActivity.this.getString(R.string.applock_main_search_result_empty_list);
                }
                ListGroupItemForRubbish rubbishGroupItem = new ListGroupItemForRubbish();
                final ArrayList groupItems = new ArrayList();
                rubbishGroupItem.title = groupTitle;
                rubbishGroupItem.categoryId = BaseFileCleanerActivity.this.scanResult.categoryId;
                // The children list is first assigned and then cleared and refilled from the same
                // list. If getChildren returns that same list, clearing it empties the source
                // first, so this order matters if it is changed.
                rubbishGroupItem.children = list;
                rubbishGroupItem.getChildren().clear();
                rubbishGroupItem.getChildren().addAll(list);
                for (JunkItem junkItem : (List<JunkItem>) list) {
                    junkItem.rubbishParent = rubbishGroupItem;
                    junkItem.selectState = 101;
                }
                list.size();
                rubbishGroupItem.sortState = 101;
                groupItems.add(rubbishGroupItem);
                // The fragment's selection is cleared so the bottom bar does not count items
                // hidden by the search.
                baseFileCleanerFragment.clearAllSelection();
                StickyHeaderRecyclerView recyclerView = baseFileCleanerFragment.getRecyclerView();
                if (recyclerView != null) {
                    recyclerView.setItemList(groupItems);
                }
            }
        }

        @Override
        public void onQueryCleared() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41556, new Class[0], Void.TYPE).isSupported) {
                BaseFileCleanerFragment baseFileCleanerFragment = BaseFileCleanerActivity.this.fragments.get(BaseFileCleanerActivity.this.currentPage);
                baseFileCleanerFragment.setUngrouped(false);
                StickyHeaderRecyclerView recyclerView = baseFileCleanerFragment.getRecyclerView();
                if (recyclerView != null) {
                    ListGroupItemForRubbish groupItem = BaseFileCleanerActivity.this.fragments.get(BaseFileCleanerActivity.this.currentPage).getGroupItem();
                    BaseFileCleanerActivity.this.updateSelectionState(groupItem);
                    ArrayList groupItems = new ArrayList();
                    groupItems.add(groupItem);
                    recyclerView.setItemList(groupItems);
                    recyclerView.requestStickyRefresh();
                }
            }
        }

        @Override
        public void onBackClicked() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41557, new Class[0], Void.TYPE).isSupported && BaseFileCleanerActivity.this.searchBarLayout.isVisible()) {
                BaseFileCleanerActivity.this.setSearchMode(false);
                BaseFileCleanerActivity.this.postSelectionEvent(false);
            }
        }
    };

    private float bottomPanelY = 0.0f;
    public int keyboardHeight = 0;
    boolean keyboardVisible = false;
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;
    private View rootLayout;
    ViewTreeObserver.OnGlobalLayoutListener windowListener = null;

    public abstract String getPageTitle();

    public abstract boolean useListModeByDefault();

    public boolean shouldShowAdOnExit() {
        return true;
    }

    public void onDeleteFinished() {
    }

    public void onExtraViewsInit() {
    }

    public abstract void setupFragments(HashMap<String, ListGroupItemForRubbish> hashMap, List<BaseFileCleanerFragment> list);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 42182, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            // The image cleaner is marked as type 1, which turns on its page-1 statistics and the
            // recently-deleted tab.
            if (this instanceof ImageCleanerActivity) {
                this.cleanerType = 1;
            }
            setContentView(R.layout.activity_base_file_cleaner);
            EventBus.getDefault().register(this);
            // List mode must be set before initViews, because building the tabs copies it into
            // every item.
            this.listMode = useListModeByDefault();
            initViews();
        }
    }

    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42183, new Class[0], Void.TYPE).isSupported) {
            Intent intent = getIntent();
            if (intent != null) {
                this.targetCategory = getIntent().getBooleanExtra("target_category", false);
                this.fromSource = intent.getIntExtra("from_source", 0);
                this.allowRecovery = intent.getBooleanExtra("allow_recovery", false);
            }
            allLabel = getResources().getString(R.string.all_label);
            otherLabel = getResources().getString(R.string.owner_other);
            this.titleRootView = (LinearLayout) findViewById(R.id.title_root_view);
            this.rootLayout = findViewById(R.id.root_layout);
            this.viewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
            this.tabLayout = (TabLayout) findViewById(R.id.tabs);
            this.bottomPanel = (LinearLayout) findViewById(R.id.bottom_btn_panel);
            this.cleanButton = (TextView) findViewById(R.id.clean_btn);
            this.cleanButton.setOnClickListener(this);
            this.printButton = (TextView) findViewById(R.id.print_btn);
            this.printButton.setOnClickListener(this);
            this.sortView = findViewById(R.id.sort);
            this.sortView.setOnClickListener(this);
            findViewById(R.id.back).setOnClickListener(this);
            this.searchView = (ImageView) findViewById(R.id.search);
            this.searchView.setOnClickListener(this);
            this.listStyleView = (ImageView) findViewById(R.id.list_style);
            this.listStyleView.setOnClickListener(this);
            this.titleView = (TextView) findViewById(R.id.title);
            this.tipsLayout = (RelativeLayout) findViewById(R.id.layout_tips);
            this.tipsButton = (TextView) findViewById(R.id.tips_btn);
            this.tipsText = (TextView) findViewById(R.id.tips_text);
            this.printBanner = (ImageView) findViewById(R.id.photo_print_banner_iv);
            this.printBanner.setOnClickListener(this);
            onExtraViewsInit();
            addLayoutListeners();
            updateViewStyleIcon();
            getIntent().getStringExtra("key_notification");
            // A result already present skips the pending lookup. Otherwise a missing or empty
            // pending result closes the page after one second.
            if (this.scanResult != null) {
                setupViewPager();
                return;
            }
            CacheCleaner.ScanCategory pendingResult = CacheCleaner.getInstance().getLastCategory();
            this.scanResult = pendingResult;
            if (pendingResult == null || pendingResult.rubbishItems == null || this.scanResult.rubbishItems.size() <= 0) {
                // No scan result yet: leave the page after a short delay
                this.handler.sendEmptyMessageDelayed(100, 1000);
                return;
            }
            setupViewPager();
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42184, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
            // The ad is preloaded only while the property switch reads 1, which is also its
            // default.
            if (PropertyUtils.getInt("ba_in_ad.prop", "ba_ho_in_file_on", 1) == 1) {
                InterstitialManager.getInstance(getApplicationContext()).preloadAd(17);
            }
            String sourceStrExtra = null;
            Intent sourceIntent = getIntent();
            if (sourceIntent != null) {
                sourceStrExtra = sourceIntent.getStringExtra("key_statistic_constants_from_source");
            }
            StatsReporter.reportNameContainerFromSource("file_clean", null, TextUtils.isEmpty(sourceStrExtra) ? "" : sourceStrExtra);
        }
    }

    @Override
    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42185, new Class[0], Void.TYPE).isSupported) {
            super.onPause();
            // The exit interstitial is shown only when the activity is actually finishing and the
            // subclass allows it.
            if (isFinishing() && shouldShowAdOnExit()) {
                InterstitialManager.getInstance(AppContext.getAppContext()).showAd(17, null);
            }
        }
    }

    private void setupViewPager() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42186, new Class[0], Void.TYPE).isSupported) {
            boolean specialMode = false;
            HashMap<String, ListGroupItemForRubbish> buildTabMap = buildTabMap(this.scanResult);
            collectTabTitles(buildTabMap, this.tabTitles);
            setupFragments(buildTabMap, this.fragments);
            // When the subclass creates no fragments, the page closes at once.
            if (this.fragments.isEmpty()) {
                finish();
                return;
            }
            this.searchBarLayout = (SearchBarLayout) findViewById(R.id.search_layout);
            this.searchBarLayout.setContentAndAnchorViews(this.titleRootView, this.searchView);
            this.searchBarLayout.setAnimatorListener(this.hideListener);
            this.searchBarLayout.setEditSearchHint(getString(R.string.search_hint));
            if (this.scanResult.categoryId == 150 || this.scanResult.categoryId == 151) {
                specialMode = true;
            }
            this.isSpecialMode = specialMode;
            this.pagerAdapter = new FileCleanerPagerAdapter(getSupportFragmentManager(), this.fragments, this.tabTitles, this.isSpecialMode);
            // All pages are kept alive offscreen, so each fragment's selection survives switching
            // tabs.
            this.viewPager.setOffscreenPageLimit(this.fragments.size() - 1);
            this.viewPager.setAdapter(this.pagerAdapter);
            this.viewPager.setScroll(true);
            // Tabs are hidden for source 3 and for target-category mode, because those show a
            // single group.
            if (3 == this.fromSource || this.targetCategory) {
                this.tabLayout.setVisibility(View.GONE);
            } else {
                this.tabLayout.setVisibility(View.VISIBLE);
            }
            this.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            this.tabLayout.setupWithViewPager(this.viewPager);
            for (int tabIndex = 0; tabIndex < this.tabTitles.size(); tabIndex++) {
                TabLayout.Tab tabAt = this.tabLayout.getTabAt(tabIndex);
                if (tabAt != null) {
                    TextView textView = (TextView) tabAt.setCustomView(R.layout.layout_tablayout_custom_text).getCustomView().findViewById(R.id.text_tablayout);
                    // Only the first tab starts in bold, matching the page shown first.
                    if (tabIndex == 0) {
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                    textView.setText(this.tabTitles.get(tabIndex));
                }
            }
            this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (!PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 41494, new Class[]{TabLayout.Tab.class}, Void.TYPE).isSupported) {
                        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.text_tablayout);
                        textView.setSelected(true);
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        BaseFileCleanerActivity.this.viewPager.setCurrentItem(tab.getPosition());
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (!PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 41495, new Class[]{TabLayout.Tab.class}, Void.TYPE).isSupported) {
                        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.text_tablayout);
                        textView.setSelected(false);
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            });
            this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Only after paging settles (state 0) are the search source and titles
                    // refreshed. Page 0 does not re-log its title.
                    if (!PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 41609, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && state == 0) {
                        BaseFileCleanerActivity.this.refreshSearchApps();
                        BaseFileCleanerFragment fragment = BaseFileCleanerActivity.this.fragments.get(BaseFileCleanerActivity.this.currentPage);
                        fragment.refreshLayoutIfNeeded();
                        if (BaseFileCleanerActivity.this.currentPage != 0) {
                            ListGroupItemForRubbish groupItem = fragment.getGroupItem();
                            if (groupItem != null) {
                                BaseFileCleanerActivity.this.setCategoryTitle(groupItem.categoryId, BaseFileCleanerActivity.this.tabKeys.get(BaseFileCleanerActivity.this.currentPage));
                            }
                        }
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 41608, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        // currentPage must be set before the refresh, because the bottom bar reads
                        // the current fragment.
                        BaseFileCleanerActivity.this.currentPage = position;
                        BaseFileCleanerActivity.this.notifyFragmentsRefresh();
                        BaseFileCleanerActivity.this.reloadCurrentFragment();
                        if (BaseFileCleanerActivity.this.cleanerType == 1 && position == 1) {
                            StatsReporter.reportNameOnly("picture_recover");
                        }
                    }
                }
            });
            this.handler.sendEmptyMessageDelayed(101, 500);
            this.searchBarLayout.setSearchCallback(this.searchCallback);
            this.titleView.setText(getPageTitle());
        }
    }

    public List<BaseFileCleanerFragment> getFragments() {
        return this.fragments;
    }

    /**
     * Derives the group's state from its children. All 102 gives 102, none gives 101, and a mix
     * gives 103. An empty group counts as all checked, because 0 equals the size.
     */
    private void updateSelectionState(ListGroupItemForRubbish listGroupItemForRubbish) {
        if (!PatchProxy.proxy(new Object[]{listGroupItemForRubbish}, this, changeQuickRedirect, false, 42187, new Class[]{ListGroupItemForRubbish.class}, Void.TYPE).isSupported && listGroupItemForRubbish != null && listGroupItemForRubbish.getChildren() != null) {
            int size = listGroupItemForRubbish.getChildren().size();
            int checkedItemNumber = 0;
            List<JunkItem> children = listGroupItemForRubbish.getChildren();
            for (JunkItem junkItem : children) {
                if (junkItem.selectState == 102) {
                    checkedItemNumber++;
                }
                // Parents are re-linked while counting, because search results may have pointed
                // the children at a temporary group.
                junkItem.rubbishParent = listGroupItemForRubbish;
            }
            if (checkedItemNumber == size) {
                listGroupItemForRubbish.sortState = 102;
            } else if (checkedItemNumber == 0) {
                listGroupItemForRubbish.sortState = 101;
            } else {
                listGroupItemForRubbish.sortState = 103;
            }
        }
    }

    private void refreshSearchApps() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42188, new Class[0], Void.TYPE).isSupported) {
            if (this.searchBarLayout != null) {
                final List<JunkItem> curData = this.fragments.get(this.currentPage).getItemList();
                if (curData != null) {
                    // setApps runs on a background task over the fragment's list. The search close
                    // below does not wait for it.
                    Task.callInBackground(new Callable() {

                        @Override
                        public Object call() throws Exception {
                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41121, new Class[0], Object.class);
                            if (result.isSupported) {
                                return result.result;
                            }
                            return applySearchApps();
                        }

                        public Void applySearchApps() throws Exception {
                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41120, new Class[0], Void.class);
                            if (result.isSupported) {
                                return (Void) result.result;
                            }
                            BaseFileCleanerActivity.this.searchBarLayout.setApps(curData);
                            return null;
                        }
                    });
                }
                if (this.searchBarLayout.isVisible()) {
                    setSearchMode(false);
                }
            }
        }
    }

    private void notifyFragmentsRefresh() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42189, new Class[0], Void.TYPE).isSupported) {
            for (BaseFileCleanerFragment cleanerFragment : this.fragments) {
                cleanerFragment.recountSelectionAsync();
            }
        }
    }

    private void reloadCurrentFragment() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42190, new Class[0], Void.TYPE).isSupported) {
            updateBottomBar(this.fragments.get(this.currentPage).getCheckedSize());
        }
    }

    /**
     * Tab keys, titles and names are appended in map iteration order, which is why a LinkedHashMap
     * is passed. Null groups are skipped in all three lists together.
     */
    public void collectTabTitles(HashMap<String, ListGroupItemForRubbish> tabMap, List<String> titleList) {
        if (!PatchProxy.proxy(new Object[]{tabMap, titleList}, this, changeQuickRedirect, false, 42191, new Class[]{HashMap.class, List.class}, Void.TYPE).isSupported) {
            for (Map.Entry<String, ListGroupItemForRubbish> pair : tabMap.entrySet()) {
                ListGroupItemForRubbish groupItem = pair.getValue();
                if (groupItem != null) {
                    this.tabKeys.add(pair.getKey());
                    titleList.add(pair.getKey() + "(" + StorageUtils.formatBytes(groupItem.totalSize) + ")");
                    this.tabNames.add(pair.getKey());
                }
            }
        }
    }

    private void setSearchMode(boolean searching) {
        if (!PatchProxy.proxy(new Object[]{new Byte(searching ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 42192, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // Entering search clears the page's selection, then fades the tabs from 1 to 0 over
            // 500 ms, then hides them and locks paging.
            if (searching) {
                BaseFileCleanerFragment fragemnt = this.fragments.get(this.currentPage);
                if (fragemnt != null) {
                    fragemnt.clearAllSelection();
                }
                this.searchBarLayout.setSearching(true);
                this.handler.sendEmptyMessageDelayed(102, 800);
                this.searchAnimator = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
                this.searchAnimator.setDuration(500);
                this.searchAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 41571, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                            BaseFileCleanerActivity.this.tabLayout.setAlpha(((Float) animation.getAnimatedValue()).floatValue());
                        }
                    }
                });
                this.searchAnimator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 42614, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            BaseFileCleanerActivity.this.tabLayout.setVisibility(View.GONE);
                            BaseFileCleanerActivity.this.viewPager.setScroll(false);
                        }
                    }
                });
                this.searchAnimator.start();
                return;
            }
            // Leaving search undoes the fade at once and re-enables paging.
            this.searchBarLayout.setSearching(false);
            this.tabLayout.setAlpha(1.0f);
            this.tabLayout.setVisibility(View.VISIBLE);
            this.viewPager.setScroll(true);
        }
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 42193, new Class[]{View.class}, Void.TYPE).isSupported) {
            switch (view.getId()) {
                case R.id.back:
                    finishWithResult();
                    return;
                case R.id.clean_btn:
                    if (this.fragments.size() <= this.currentPage) {
                        return;
                    }
                    BaseFileCleanerFragment currentFragment = this.fragments.get(this.currentPage);
                    if (this.cleanerType == 1 && this.currentPage == 1) {
                        StatsReporter.reportNameContainerFromSource("picture_recover", "recover_delete", null);
                    } else {
                        StatsReporter.reportNameContainerFromSource(this.statisticName, "Delete", (String) null);
                    }
                    showDeleteConfirm(currentFragment.getCheckedCount(), currentFragment.fragmentType);
                    return;
                case R.id.list_style:
                    toggleListMode();
                    if (this.cleanerType == 1 && this.currentPage == 1) {
                        StatsReporter.reportNameContainerFromSource("picture_recover", "recover_view", null);
                    }
                    return;
                case R.id.photo_print_banner_iv:
                    StatsReporter.reportNameContainerFromSource("PhotoEntrance", "banner", "");
                    openPrintWebsite();
                    return;
                case R.id.print_btn:
                    StatsReporter.reportNameContainerFromSource("PhotoEntrance", "Printing_Button", "");
                    openPrintWebsite();
                    return;
                case R.id.search:
                    if (this.searchBarLayout != null) {
                        setSearchMode(true);
                    }
                    return;
                case R.id.sort:
                    showSortPopup();
                    if (this.cleanerType == 1 && this.currentPage == 1) {
                        StatsReporter.reportNameContainerFromSource("picture_recover", "recover_sort", null);
                    }
                    return;
                default:
                    return;
            }
        }
    }

    private void openPrintWebsite() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42194, new Class[0], Void.TYPE).isSupported) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", "https://shop.example/simple/mall/guest_login?channel=partner");
            intent.putExtra("key_statistic_constants_from_source", "image_clean");
            startActivity(intent);
        }
    }

    /**
     * With search, the event is marked enabled. Otherwise it carries the current list mode; both
     * include the page index.
     */
    private void postSelectionEvent(boolean isSearch) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isSearch ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 42195, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            ViewFlags rbEvent = new ViewFlags();
            rbEvent.count = this.currentPage;
            if (isSearch) {
                rbEvent.enabled = true;
            } else {
                rbEvent.visible = this.listMode;
            }
            EventBus.getDefault().post(rbEvent);
        }
    }

    private void showDeleteConfirm(int cnt, final int fragmentType) {
        if (!PatchProxy.proxy(new Object[]{new Integer(cnt), new Integer(fragmentType)}, this, changeQuickRedirect, false, 42196, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            this.selectedCount = cnt;
            // A new dialog is built only when none is showing, so repeated taps do not stack
            // dialogs.
            if (this.deleteDialog == null || !this.deleteDialog.isShowing()) {
                String title = String.format(Locale.US, getResources().getQuantityString(R.plurals.wa_dialog_delete_x_items, this.selectedCount), new Object[]{Integer.valueOf(this.selectedCount)});
                String desc = getString(R.string.app_clean_confirm_delete_dialog_desc, new Object[]{getString(R.string.string_big_file_delete_des)});
                // Types 1 and 4 show recovery wording only when recovery is allowed.
                if (fragmentType == 1 && this.allowRecovery) {
                    desc = getString(R.string.string_image_clean_tip);
                } else if (fragmentType == 4 && this.allowRecovery) {
                    desc = getString(R.string.string_source_clean_tip, new Object[]{getString(R.string.string_func_video_recycle_label)});
                }
                String formattedDesc = String.format(Locale.US, desc, new Object[]{getString(R.string.string_big_file_delete_des)});
                this.deleteDialog = new DeleteConfirmDialog(this, title, formattedDesc, getString(R.string.wa_clean_dialog_cancel_text), getString(R.string.wa_clean_dialog_delete_text));
                this.deleteDialog.setIconResource(R.drawable.ic_dialog_video_clean);
                this.deleteDialog.setListener(new DeleteConfirmDialog.DeleteConfirmListener() {

                    @Override
                    public void onConfirm() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42320, new Class[0], Void.TYPE).isSupported) {
                            BaseFileCleanerActivity.this.postDeleteEvent();
                            DialogUtils.dismissDialogSafely(BaseFileCleanerActivity.this.deleteDialog);
                            if (fragmentType == 1 && BaseFileCleanerActivity.this.currentPage == 1) {
                                StatsReporter.reportNameContainerFromSource("picture_recover_pop", "recover_delete", null);
                            }
                            BaseFileCleanerActivity.this.onDeleteFinished();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42321, new Class[0], Void.TYPE).isSupported) {
                            DialogUtils.dismissDialogSafely(BaseFileCleanerActivity.this.deleteDialog);
                        }
                    }

                    @Override
                    public void onDismissed() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42322, new Class[0], Void.TYPE).isSupported) {
                            DialogUtils.dismissDialogSafely(BaseFileCleanerActivity.this.deleteDialog);
                        }
                    }
                });
                // The timer is enabled only once per pending flag, because showing it marks the
                // flag as used.
                if (DeleteDialogTimer.isTimerPending(getApplicationContext())) {
                    this.deleteDialog.setTimerEnabled(true);
                    DeleteDialogTimer.markTimerShown(getApplicationContext());
                } else {
                    this.deleteDialog.setTimerEnabled(false);
                }
                DialogUtils.showDialogSafely(this.deleteDialog);
            }
        }
    }

    public void postDeleteEvent() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42197, new Class[0], Void.TYPE).isSupported) {
            ListOptions rbEvent = new ListOptions();
            // Every time the counter reaches the configured number, the event is flagged and the
            // counter restarts. With a limit of 3, deletes 1 to 3 count up and the 4th is flagged.
            if (this.deleteCount >= ListAdConfig.getInstance().getDeleteBtnAdTimes()) {
                this.deleteCount = 0;
                rbEvent.flagged = true;
            } else {
                this.deleteCount++;
                rbEvent.flagged = false;
            }
            // tabKeys and fragments are assumed to share indices, so currentPage picks the
            // matching tab key.
            rbEvent.title = this.tabKeys.get(this.currentPage);
            rbEvent.mode = this.currentPage;
            rbEvent.summary = this.statisticName;
            rbEvent.locked = this.allowRecovery;
            EventBus.getDefault().post(rbEvent);
            if (this.fragments.get(this.currentPage) instanceof LargeFileFragment) {
                EventBus.getDefault().post(new LargeFileDeleteEvent());
            }
            // The search source list is refreshed after a delete so deleted items stop matching.
            refreshSearchApps();
        }
    }

    public boolean isListMode() {
        return this.listMode;
    }

    /**
     * Flipping the mode updates the icon and tells the current page's fragment through the event
     * bus.
     */
    public void toggleListMode() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42198, new Class[0], Void.TYPE).isSupported) {
            this.listMode = !this.listMode;
            updateViewStyleIcon();
            PositionFlags data = new PositionFlags();
            data.checked = this.listMode;
            data.position = this.currentPage;
            EventBus.getDefault().post(data);
        }
    }

    private void updateViewStyleIcon() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42199, new Class[0], Void.TYPE).isSupported) {
            if (this.listMode) {
                this.listStyleView.setImageResource(R.drawable.ic_cleaner_title_list);
            } else {
                this.listStyleView.setImageResource(R.drawable.ic_cleaner_title_grid);
            }
        }
    }

    private HashMap<String, ListGroupItemForRubbish> buildTabMap(CacheCleaner.ScanCategory tempResult) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tempResult}, this, changeQuickRedirect, false, 42200, new Class[]{CacheCleaner.ScanCategory.class}, HashMap.class);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        // A null scan result yields a null map. Callers must have checked scanResult first.
        if (tempResult == null) {
            return null;
        }
        setCategoryTitle(tempResult.categoryId, "ALL");
        HashMap<String, ListGroupItemForRubbish> tabMap = new HashMap<>();
        addAllGroup(tabMap, tempResult);
        // Source 3 skips per-source grouping, so only the "all" group (or nothing) is built.
        if (3 != this.fromSource) {
            synchronized (tempResult.rubbishItems) {
                for (JunkItem child : tempResult.rubbishItems) {
                    // Items of size 0 or with no source path get no tab.
                    if (child.size != 0 && child.sourcePath != null) {
                        ListGroupItemForRubbish sourceGroup = tabMap.get(child.sourcePath);
                        // Groups are created lazily per source path and reused for later items
                        // with the same path.
                        if (sourceGroup == null) {
                            sourceGroup = new ListGroupItemForRubbish();
                        }
                        sourceGroup.level = 101;
                        sourceGroup.totalSize += child.size;
                        if (sourceGroup.children == null) {
                            sourceGroup.children = new ArrayList<>();
                        }
                        sourceGroup.children.add(child);
                        child.rubbishParent = sourceGroup;
                        tabMap.put(child.sourcePath, sourceGroup);
                        // Junk pictures start fully checked
                        if (child.sourcePath.equals("垃圾图片")) {
                            sourceGroup.sortState = 102;
                        }
                    }
                }
            }
        }
        // Categories 150 and 151 keep every source as its own tab and are never merged.
        if (150 != tempResult.categoryId && 151 != tempResult.categoryId) {
            mergeSmallGroups(tabMap);
        }
        // Every group is stamped with the scan's category before sorting, including the merged
        // group.
        for (Map.Entry<String, ListGroupItemForRubbish> pair : tabMap.entrySet()) {
            pair.getValue().categoryId = tempResult.categoryId;
        }
        return sortTabMap(tabMap);
    }

    private void setCategoryTitle(int categoryId, String from) {
        if (!PatchProxy.proxy(new Object[]{new Integer(categoryId), from}, this, changeQuickRedirect, false, 42201, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            switch (categoryId) {
                case 128:
                case 132:
                case 134:
                    this.statisticName = "Audio Cleaner";
                    StatsReporter.reportTypeSourceEvent("List Audio Cleaner", "ListPage", "HomePage", from);
                    return;
                case 129:
                case 1008:
                    this.statisticName = "Videos Cleaner";
                    StatsReporter.reportTypeSourceEvent("List Videos Cleaner", "ListPage", "HomePage", from);
                    return;
                case 130:
                case 1015:
                    this.statisticName = "Document Cleaner";
                    StatsReporter.reportTypeSourceEvent("List Document Cleaner", "ListPage", "HomePage", from);
                    return;
                case 1006:
                    this.statisticName = "Large Files";
                    StatsReporter.reportTypeSourceEvent("List Large Files", "ListPage", "HomePage", from);
                    return;
                case 1009:
                    this.statisticName = "Audio Cleaner";
                    StatsReporter.reportTypeSourceEvent("List Audio Cleaner", "ListPage", "HomePage", from);
                    return;
                case 1010:
                    this.statisticName = "Downloaded Cleaner";
                    StatsReporter.reportTypeSourceEvent("List Downloaded Cleaner", "ListPage", "HomePage", from);
                    return;
                case 1011:
                    this.statisticName = "Memes Cleaner";
                    StatsReporter.reportTypeSourceEvent("List Memes Cleaner", "ListPage", "HomePage", from);
                    return;
                case 131:
                case 133:
                case 135:
                case 1014:
                    this.statisticName = "Image Cleaner";
                    StatsReporter.reportTypeSourceEvent("List Image Cleaner", "ListPage", "HomePage", from);
                    return;
                default:
                    return;
            }
        }
    }

    private void mergeSmallGroups(HashMap<String, ListGroupItemForRubbish> tabMap) {
        // Merging is only tried when more than two tabs exist. With two or fewer there is nothing
        // worth folding together.
        if (!PatchProxy.proxy(new Object[]{tabMap}, this, changeQuickRedirect, false, 42202, new Class[]{HashMap.class}, Void.TYPE).isSupported && tabMap.size() > 2) {
            List<String> smallGroups = new ArrayList<>();
            for (Map.Entry<String, ListGroupItemForRubbish> pair : tabMap.entrySet()) {
                // A group is "small" when it has fewer than 4 children. Empty keys and the "all"
                // group are never merged.
                if (!TextUtils.isEmpty((CharSequence) pair.getKey()) && !allLabel.equals(pair.getKey()) && pair.getValue().children.size() < 4) {
                    smallGroups.add(pair.getKey());
                }
            }
            // At least two small groups are needed. One small group alone would just be renamed,
            // so it is left as it is.
            if (smallGroups.size() >= 2) {
                ListGroupItemForRubbish otherGroup = new ListGroupItemForRubbish();
                otherGroup.level = 101;
                otherGroup.children = new ArrayList<>();
                for (String key : smallGroups) {
                    ListGroupItemForRubbish item = tabMap.get(key);
                    for (JunkItem child : item.children) {
                        // Each merged child is re-pointed to the new parent so later selection
                        // counting walks the merged group.
                        child.rubbishParent = otherGroup;
                    }
                    otherGroup.children.addAll(item.children);
                    otherGroup.totalSize += item.totalSize;
                }
                // In target-category mode only the merged group survives. Every other tab is
                // dropped.
                if (this.targetCategory) {
                    tabMap.clear();
                    tabMap.put(otherLabel, otherGroup);
                } else {
                    tabMap.put(otherLabel, otherGroup);
                    ListGroupItemForRubbish totalGroup = tabMap.get(allLabel);
                    if (totalGroup != null) {
                        ListGroupItemForRubbish resultGroup = tabMap.get(otherLabel);
                        // If the merged group holds as many children as "all", it would be a
                        // duplicate tab. The merged group is removed and the small groups are kept
                        // instead.
                        if (totalGroup.children.size() == resultGroup.children.size()) {
                            tabMap.remove(otherLabel);
                        } else {
                            // Otherwise the small groups are replaced by the single merged group.
                            for (String smallGroupKey : smallGroups) {
                                tabMap.remove(smallGroupKey);
                            }
                        }
                    }
                }
            }
        }
    }

    private LinkedHashMap<String, ListGroupItemForRubbish> sortTabMap(HashMap<String, ListGroupItemForRubbish> dataMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dataMap}, this, changeQuickRedirect, false, 42203, new Class[]{HashMap.class}, LinkedHashMap.class);
        if (result.isSupported) {
            return (LinkedHashMap) result.result;
        }
        // The result is a LinkedHashMap because insertion order becomes tab order. The order is
        // "all", then the recycle tab, then others by size, then the merged group last.
        LinkedHashMap<String, ListGroupItemForRubbish> target = new LinkedHashMap<>();
        for (Map.Entry<String, ListGroupItemForRubbish> pair : dataMap.entrySet()) {
            // Only the "all" entry is copied in this first pass. The loop stops as soon as it is
            // found.
            if (allLabel.equals(pair.getKey())) {
                target.put(pair.getKey(), pair.getValue());
                break;
            }
        }
        // The extra recently-deleted tab is added only for the image cleaner, and not when the
        // source category is 1016 or 1017. It is added even when no recycled images exist, in
        // which case it is empty.
        if (this.cleanerType == 1 && AppCleanActivity.currentCategory != 1017 && AppCleanActivity.currentCategory != 1016) {
            ListGroupItemForRubbish lastDeleteGroup = new ListGroupItemForRubbish();
            List<JunkItem> list = new ArrayList<>();
            if (ImageCleanerActivity.imageRecords != null && ImageCleanerActivity.imageRecords.size() > 0) {
                for (ImageRecycle image : ImageCleanerActivity.imageRecords) {
                    lastDeleteGroup.totalSize += image.fileSize;
                    JunkItem junkItem = image.toFileListItem();
                    junkItem.rubbishParent = lastDeleteGroup;
                    list.add(junkItem);
                }
            }
            lastDeleteGroup.children = list;
            lastDeleteGroup.expanded = true;
            lastDeleteGroup.categoryId = 1014;
            target.put(getResources().getString(R.string.string_image_clean_last_delete_tab), lastDeleteGroup);
        }
        List<Map.Entry<String, ListGroupItemForRubbish>> entryList = new ArrayList<>(dataMap.entrySet());
        // Larger groups come first
        Collections.sort(entryList, new Comparator() {

            @Override
            public int compare(Object firstEntry, Object secondEntry) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{firstEntry, secondEntry}, this, changeQuickRedirect, false, 42386, new Class[]{Object.class, Object.class}, Integer.TYPE);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                return compareBySize((Map.Entry) firstEntry, (Map.Entry) secondEntry);
            }

            public int compareBySize(Map.Entry<String, ListGroupItemForRubbish> o1, Map.Entry<String, ListGroupItemForRubbish> o2) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 42385, new Class[]{Map.Entry.class, Map.Entry.class}, Integer.TYPE);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                // Sizes are compared directly instead of subtracting, so long totals cannot
                // overflow the int result. Equal sizes keep their relative order, because
                // Collections.sort is stable.
                ListGroupItemForRubbish firstGroup = o1.getValue();
                ListGroupItemForRubbish secondGroup = o2.getValue();
                if (firstGroup.totalSize == secondGroup.totalSize) {
                    return 0;
                }
                if (firstGroup.totalSize > secondGroup.totalSize) {
                    return -1;
                }
                return 1;
            }
        });
        // "All" and the merged group are skipped here because they have fixed positions before and
        // after the sorted tabs.
        for (int entryIndex = 0; entryIndex < entryList.size(); entryIndex++) {
            Map.Entry<String, ListGroupItemForRubbish> sortedEntry = entryList.get(entryIndex);
            if (!allLabel.equals(sortedEntry.getKey()) && !otherLabel.equals(sortedEntry.getKey())) {
                target.put(sortedEntry.getKey(), sortedEntry.getValue());
            }
        }
        if (dataMap.get(otherLabel) != null) {
            target.put(otherLabel, dataMap.get(otherLabel));
        }
        // Target-category mode shows neither the "all" tab nor the recently-deleted tab.
        if (this.targetCategory) {
            target.remove(allLabel);
            // "Recently deleted" tab
            target.remove(getResources().getString(R.string.string_image_clean_last_delete_tab));
        }
        return target;
    }

    /**
     * Builds the "all" group directly over the scan result's item list, not a copy. Removing
     * zero-size items here also removes them from the scan result.
     */
    private void addAllGroup(HashMap<String, ListGroupItemForRubbish> tabMap, CacheCleaner.ScanCategory tempResult) {
        if (!PatchProxy.proxy(new Object[]{tabMap, tempResult}, this, changeQuickRedirect, false, 42204, new Class[]{HashMap.class, CacheCleaner.ScanCategory.class}, Void.TYPE).isSupported) {
            ListGroupItemForRubbish group = new ListGroupItemForRubbish();
            group.level = 101;
            group.totalSize = tempResult.totalSize;
            group.children = tempResult.rubbishItems;
            Iterator<JunkItem> iterator = group.children.iterator();
            while (iterator.hasNext()) {
                JunkItem item = iterator.next();
                // Selection is cleared for every item except those whose sourcePath is the one
                // compared here; those keep their state.
                if (!"垃圾图片".equals(item.sourcePath)) {
                    item.selectState = 101;
                }
                // Each item's isPartial flag is taken from the current list mode. That is why
                // onCreate sets listMode before initViews runs.
                item.isPartial = this.listMode;
                if (item.size == 0) {
                    iterator.remove();
                } else {
                    item.rubbishParent = group;
                }
            }
            group.refreshSortState();
            // Categories 150 and 151 never get an "all" tab, although their items are still
            // prepared above.
            if (tempResult.categoryId != 150 && tempResult.categoryId != 151) {
                tabMap.put(allLabel, group);
            }
        }
    }

    private void showSortPopup() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42205, new Class[0], Void.TYPE).isSupported) {
            if (!this.fragments.isEmpty()) {
                if (this.sortPopup == null) {
                    this.sortPopup = new SortPopupWindow(LayoutInflater.from(this).inflate(R.layout.view_popup_sort_layout, null));
                    this.sortPopup.setListener(new SortPopupWindow.SortListener() {

                        @Override
                        public void onSortByDate() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42227, new Class[0], Void.TYPE).isSupported) {
                                BaseFileCleanerActivity.this.postSortEvent(0);
                                PopupUtils.dismiss(BaseFileCleanerActivity.this.sortPopup);
                            }
                        }

                        @Override
                        public void onSortByDateReverse() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42228, new Class[0], Void.TYPE).isSupported) {
                                BaseFileCleanerActivity.this.postSortEvent(4);
                                PopupUtils.dismiss(BaseFileCleanerActivity.this.sortPopup);
                            }
                        }

                        @Override
                        public void onSortBySize() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42229, new Class[0], Void.TYPE).isSupported) {
                                BaseFileCleanerActivity.this.postSortEvent(1);
                                PopupUtils.dismiss(BaseFileCleanerActivity.this.sortPopup);
                            }
                        }

                        @Override
                        public void onSortByName() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42230, new Class[0], Void.TYPE).isSupported) {
                                BaseFileCleanerActivity.this.postSortEvent(2);
                                PopupUtils.dismiss(BaseFileCleanerActivity.this.sortPopup);
                            }
                        }
                    });
                }
                this.sortPopup.setSort(this.fragments.get(this.currentPage).getSortType());
                PopupUtils.showAsDropDown(this.sortPopup, this.sortView, -((int) getResources().getDimension(R.dimen.qb_px_82)), (int) getResources().getDimension(R.dimen.qb_px_12));
            }
        }
    }

    /**
     * The page index and the sort type travel in the range fields: start is the page, end is the
     * sort.
     */
    private void postSortEvent(int sortType) {
        if (!PatchProxy.proxy(new Object[]{new Integer(sortType)}, this, changeQuickRedirect, false, 42206, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            RangeHolder rbEvent = new RangeHolder();
            rbEvent.startIndex = this.currentPage;
            rbEvent.endIndex = sortType;
            EventBus.getDefault().post(rbEvent);
        }
    }

    @Subscribe
    public void onShowTipsDialog(ShowTipsDialogEvent event) {
        if (!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 42207, new Class[]{ShowTipsDialogEvent.class}, Void.TYPE).isSupported) {
            showTipsDialog();
        }
    }

    private void showTipsDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42208, new Class[0], Void.TYPE).isSupported && (this.tipsDialog == null || !this.tipsDialog.isShowing())) {
            String title = getString(R.string.kw);
            String desc = getString(R.string.delete_tips);
            this.tipsDialog = new DeleteConfirmDialog(this, title, desc, getString(R.string.i_know_got_it), getString(R.string.i_know_got_it));
            this.tipsDialog.hideLeftButton();
            this.tipsDialog.setIconResource(R.drawable.ic_dialog_delete_tips);
            this.tipsDialog.setListener(new DeleteConfirmDialog.DeleteConfirmListener() {

                @Override
                public void onConfirm() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42387, new Class[0], Void.TYPE).isSupported) {
                        DialogUtils.dismissDialogSafely(BaseFileCleanerActivity.this.tipsDialog);
                    }
                }

                @Override
                public void onCancel() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42388, new Class[0], Void.TYPE).isSupported) {
                        DialogUtils.dismissDialogSafely(BaseFileCleanerActivity.this.tipsDialog);
                    }
                }

                @Override
                public void onDismissed() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42389, new Class[0], Void.TYPE).isSupported) {
                        DialogUtils.dismissDialogSafely(BaseFileCleanerActivity.this.tipsDialog);
                    }
                }
            });
            DialogUtils.showDialogSafely(this.tipsDialog);
        }
    }

    @Subscribe
    public void onRefreshTitle(SizeRecord size) {
        if (!PatchProxy.proxy(new Object[]{size}, this, changeQuickRedirect, false, 42209, new Class[]{SizeRecord.class}, Void.TYPE).isSupported) {
            // The event's fileCount is used as the tab index and its totalSize as the new size. It
            // must be a valid index into fragments, tabs and tabNames.
            int index = size.fileCount;
            long groupTitleSize = size.totalSize;
            getFragments().get(index).rubbishGroup.totalSize = groupTitleSize;
            TextView textView = (TextView) this.tabLayout.getTabAt(index).getCustomView().findViewById(R.id.text_tablayout);
            String title = this.tabNames.get(index) + "(" + StorageUtils.formatBytes(groupTitleSize) + ")";
            if (textView != null) {
                textView.setText(title);
            }
        }
    }

    /**
     * Writes the remaining items back to CacheCleaner and leaves. Back, the back key and the
     * no-data timeout all go through here so the saved state stays consistent.
     */
    public void finishWithResult() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42210, new Class[0], Void.TYPE).isSupported) {
            // No fragments means setupViewPager never built a page. The saved result is cleared
            // and the activity exits without a result code.
            if (this.fragments.isEmpty()) {
                if (this.scanResult != null) {
                    this.scanResult.totalSize = 0;
                    if (this.scanResult.rubbishItems != null) {
                        this.scanResult.rubbishItems.clear();
                    }
                    CacheCleaner.getInstance().setScanResult(this.scanResult);
                }
                super.onBackPressed();
                return;
            }
            ListGroupItemForRubbish rubbishGroup = null;
            if (this.fragments != null) {
                if (this.scanResult.categoryId != 150 && this.scanResult.categoryId != 151) {
                    // When the category is neither 150 nor 151, the first fragment's group is
                    // taken as the whole result. That relies on the "all" tab sitting at index 0,
                    // which sortTabMap arranges.
                    rubbishGroup = this.fragments.get(0).getGroupItem();
                } else {
                    // Gather the items of every tab into one group
                    for (int fragmentIndex = 0; fragmentIndex < this.fragments.size(); fragmentIndex++) {
                        BaseFileCleanerFragment fragment = this.fragments.get(fragmentIndex);
                        if (fragment != null) {
                            if (rubbishGroup == null) {
                                rubbishGroup = new ListGroupItemForRubbish();
                            }
                            ListGroupItemForRubbish tempGroup = fragment.getGroupItem();
                            if (tempGroup != null && tempGroup.children != null) {
                                if (rubbishGroup.children == null) {
                                    rubbishGroup.children = new ArrayList<>();
                                }
                                rubbishGroup.children.addAll(tempGroup.children);
                            }
                        }
                    }
                }
            }
            // An empty or missing group means everything was deleted. The saved result is then
            // zeroed so the caller sees nothing left to clean.
            if (rubbishGroup == null || rubbishGroup.children == null || rubbishGroup.children.size() <= 0) {
                this.scanResult.totalSize = 0;
                if (this.scanResult.rubbishItems != null) {
                    this.scanResult.rubbishItems.clear();
                }
                // With a target category, one placeholder item carrying the group's name is kept.
                // This lets the caller still tell which category this page showed.
                if (this.targetCategory && this.tabTitles.size() > 0 && rubbishGroup != null) {
                    if (this.scanResult.rubbishItems == null) {
                        this.scanResult.rubbishItems = new ArrayList<>();
                    }
                    JunkItem nullItem = new JunkItem();
                    nullItem.sourcePath = rubbishGroup.name;
                    this.scanResult.rubbishItems.add(nullItem);
                }
                CacheCleaner.getInstance().setScanResult(this.scanResult);
            } else {
                this.scanResult.rubbishItems = rubbishGroup.children;
                long size = 0;
                List<JunkItem> children = this.scanResult.rubbishItems;
                // Only the first child's sourcePath is checked. The whole list is treated as that
                // kind when it comes first, and then the existing selection is kept.
                if ("垃圾图片".equals(children.size() > 0 ? children.get(0).sourcePath : null)) {
                    for (JunkItem fileListItem : children) {
                        size += fileListItem.size;
                    }
                } else {
                    // For every other kind, selection is reset to 101 on the way out. The total is
                    // summed from sizes, for example 3 items of 10, 20 and 30 bytes give 60.
                    rubbishGroup.sortState = 101;
                    try {
                        for (JunkItem fileListItem : children) {
                            size += fileListItem.size;
                            fileListItem.selectState = 101;
                        }
                    } catch (Exception e) {
                    }
                }
                this.scanResult.totalSize = size;
                CacheCleaner.getInstance().setScanResult(this.scanResult);
            }
            // The result code 1 is set before leaving so the calling screen can refresh from the
            // saved scan result.
            setResult(1);
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42211, new Class[0], Void.TYPE).isSupported) {
            finishWithResult();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 42212, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The back key is ignored while the search animation runs, so the tab bar cannot be left
        // half faded.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.searchAnimator != null && this.searchAnimator.isRunning()) {
                return false;
            }
            if (getWindow().getAttributes().softInputMode == 4) {
                return super.onKeyDown(keyCode, event);
            }
            // When search is open, back closes it instead of leaving the page.
            if (this.searchBarLayout == null || !this.searchBarLayout.isVisible()) {
                return super.onKeyDown(keyCode, event);
            }
            setSearchMode(false);
            postSelectionEvent(false);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42213, new Class[0], Void.TYPE).isSupported) {
            // Unregistering and dropping queued messages stops the delayed finish or the search
            // feed from touching a destroyed activity.
            super.onDestroy();
            EventBus.getDefault().unregister(this);
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    @Subscribe
    public void onUpdateBottomEvent(GroupStats event) {
        // A count of -1 means the event carries no update for the bottom bar.
        if (!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 42214, new Class[]{GroupStats.class}, Void.TYPE).isSupported && event != null && event.count != -1) {
            updateBottomBar(event.sizeTotal);
        }
    }

    public void updateBottomBar(long size) {
        if (!PatchProxy.proxy(new Object[]{new Long(size)}, this, changeQuickRedirect, false, 42215, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            this.selectedSize = size;
            // Any nonzero selected size enables delete and the print styling. Zero disables both.
            if (size != 0) {
                this.cleanButton.setEnabled(true);
                this.printButton.setTextColor(getResources().getColor(R.color.main_button_normal));
                this.printButton.setBackgroundResource(R.drawable.selector_photo_print_btn);
            } else {
                this.cleanButton.setEnabled(false);
                this.printButton.setTextColor(getResources().getColor(R.color.color_999999));
                this.printButton.setBackgroundResource(R.drawable.bg_phot_print_btn_gray);
            }
            this.cleanButton.setText(getString(R.string.string_delete) + " " + StorageUtils.formatBytes(size));
        }
    }

    private void addLayoutListeners() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42216, new Class[0], Void.TYPE).isSupported) {
            addKeyboardListener();
            addWindowListener();
        }
    }

    private void addKeyboardListener() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42217, new Class[0], Void.TYPE).isSupported) {
            this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // Records the panel's resting Y once, on the first layout, so it can be put
                    // back when the keyboard hides.
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42026, new Class[0], Void.TYPE).isSupported) {
                        if (BaseFileCleanerActivity.this.bottomPanelY == 0.0f) {
                            BaseFileCleanerActivity.this.bottomPanelY = BaseFileCleanerActivity.this.bottomPanel.getY();
                        }
                        Rect r = new Rect();
                        BaseFileCleanerActivity.this.rootLayout.getWindowVisibleDisplayFrame(r);
                        // Keyboard shown: keep the bottom panel above it
                        if (BaseFileCleanerActivity.this.rootLayout.getRootView().getHeight() - r.bottom > 300) {
                            if (BaseFileCleanerActivity.this.decorView != null) {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) BaseFileCleanerActivity.this.bottomPanel.getLayoutParams();
                                // The panel is placed above the keyboard using the height measured
                                // by the window listener. It only moves once decorView has been
                                // set.
                                BaseFileCleanerActivity.this.bottomPanel.setY((float) ((((BaseFileCleanerActivity.this.decorView.getHeight() - BaseFileCleanerActivity.this.keyboardHeight) - BaseFileCleanerActivity.this.bottomPanel.getHeight()) - BaseFileCleanerActivity.this.statusBarHeight) + (params.bottomMargin * 2)));
                            }
                            return;
                        }
                        BaseFileCleanerActivity.this.bottomPanel.setY(BaseFileCleanerActivity.this.bottomPanelY);
                    }
                }
            };
            this.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        }
    }

    public void addWindowListener() {
        // The window listener is installed only while no keyboard height has been measured.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42218, new Class[0], Void.TYPE).isSupported && this.keyboardHeight <= 0) {
            this.decorView = getWindow().getDecorView();
            this.windowListener = new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42615, new Class[0], Void.TYPE).isSupported) {
                        Rect rect = new Rect();
                        BaseFileCleanerActivity.this.decorView.getWindowVisibleDisplayFrame(rect);
                        int visibleFrameHeight = rect.bottom - rect.top;
                        int decorViewHeight = BaseFileCleanerActivity.this.decorView.getHeight();
                        // The keyboard counts as shown when less than 80% of the decor view is
                        // visible. For example, 1500 of 2000 pixels visible gives 0.75, which
                        // counts as shown.
                        boolean show = ((double) visibleFrameHeight) / ((double) decorViewHeight) < 0.8d;
                        // The status bar height falls back to 0 when the reflective lookup fails,
                        // so the keyboard height is then overestimated by that amount.
                        BaseFileCleanerActivity.this.statusBarHeight = 0;
                        try {
                            // Status bar height from the internal system dimension resource
                            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                            BaseFileCleanerActivity.this.statusBarHeight = BaseFileCleanerActivity.this.getResources().getDimensionPixelSize(Integer.parseInt(dimenClass.getField("status_bar_height").get(dimenClass.newInstance()).toString()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The keyboard height is taken only on the hidden-to-shown edge. For
                        // example, 2000 - 1200 - 60 gives 800.
                        if (show && show != BaseFileCleanerActivity.this.keyboardVisible) {
                            BaseFileCleanerActivity.this.keyboardHeight = (decorViewHeight - visibleFrameHeight) - BaseFileCleanerActivity.this.statusBarHeight;
                        }
                        BaseFileCleanerActivity.this.keyboardVisible = show;
                    }
                }
            };
            this.decorView.getViewTreeObserver().addOnGlobalLayoutListener(this.windowListener);
        }
    }
}
