package com.miletix.filesgo.ui.cleaner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolts.Continuation;
import bolts.Task;

import com.zenlenix.ui.fragment.BasePagerFragment;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.ChildViewHolder;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StableLinearLayoutManager;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StickyHeaderRecyclerView;
import com.zenlenix.utils.BackgroundHandler;
import com.zenlenix.utils.FileUtil;
import com.zenlenix.utils.MemInfoUtils;
import com.zenlenix.utils.StorageUtils;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.AdSource;
import com.ads.sdk.AppContext;
import com.ads.sdk.BaseGroup;
import com.ads.sdk.BaseItem;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.CleanHelper;
import com.ads.sdk.CleanLimitEvent;
import com.ads.sdk.GroupStats;
import com.ads.sdk.IntHolder;
import com.ads.sdk.ItemRef;
import com.ads.sdk.ListOptions;
import com.ads.sdk.NativeAdListener;
import com.ads.sdk.MediationAdSize;
import com.ads.sdk.PositionFlags;
import com.ads.sdk.RangeHolder;
import com.ads.sdk.RecyclerItem;
import com.ads.sdk.SelectableItem;
import com.ads.sdk.SharedPrefsUtil;
import com.ads.sdk.SizeRecord;
import com.ads.sdk.TaskManager;
import com.ads.sdk.ViewFlags;
import com.miletix.filesgo.R;
import com.miletix.filesgo.db.image.ImageRecycle;
import com.miletix.filesgo.db.image.ImageRecycleManager;
import com.miletix.filesgo.ui.cleaner.docclean.DocCleanFragment;
import com.miletix.filesgo.ui.cleaner.image.ImageCleanFragment;
import com.miletix.filesgo.ui.cleaner.image.ImageCleanReporter;
import com.miletix.filesgo.ui.cleaner.image.ImageRecycleActivity;
import com.miletix.filesgo.ui.cleaner.largefiles.LargeFileFragment;
import com.miletix.filesgo.ui.cleaner.lowimageclean.LowImageFragment;
import com.miletix.filesgo.ui.cleaner.videoclean.VideoCleanFragment;
import com.miletix.filesgo.ui.result.ResultCommonTransitionActivity;
import com.miletix.filesgo.utils.GridSpacingItemDecoration;
import com.miletix.filesgo.utils.PinyinUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.notification.utils.NotificationHelper;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.lorvaria.mediation.core.base.AdResult;
import org.lorvaria.mediation.openapi.MediationNativeAd;
import org.lorvaria.mediation.openapi.NativeAdLoader;
import org.lorvaria.mediation.openapi.AdRequestConfig;
import org.lorvaria.mediation.openapi.NativeAdRecycler;

/**
 * Base fragment for the file-cleaner tabs: one rubbish group, its selection totals, list/grid
 * layout switching, deletion and an optional native ad in the first group.
 */
public abstract class BaseFileCleanerFragment extends BasePagerFragment {
    protected StickyHeaderRecyclerView recyclerView;


    /**
     * Loads one native ad for this page; it returns early while the activity is gone or finishing,
     * or when canLoadAd() is false.
     */
    public void loadNativeAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42618, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FragmentActivity activity = getActivity();
        // Every PatchProxy check in this class skips the method body when an installed patch
        // handles the call and supplies the result.
        if (activity != null && !activity.isFinishing()) {
            NativeAdLoader nativeAdLoader = this.adLoader;
            // While the current loader reports true from c(), no second request is started.
            if (nativeAdLoader != null && nativeAdLoader.isLoading()) {
                return;
            }
            if (!canLoadAd()) {
                return;
            }
            String adPlacementId = getAdPlacementId();
            String adSubPlacementId = getAdSubPlacementId();
            // Any previous loader gets d() before it is replaced, so only one loader is held at a
            // time.
            NativeAdLoader previousLoader = this.adLoader;
            if (previousLoader != null) {
                previousLoader.destroy();
            }
            AdRequestConfig requestConfig = new AdRequestConfig.AdRequestConfigBuilder(MediationAdSize.NATIVE_TYPE_156_100).setAdCount(1).setMarginDp(16).build();
            // The application context is used, so the loader does not hold on to the activity.
            this.adLoader = new NativeAdLoader(activity.getApplicationContext(), adPlacementId, adSubPlacementId, requestConfig);
            this.adLoader.setAdListener(new NativeAdListener() {

                @Override
                public void notifyState(MediationNativeAd adResult, boolean isAd) {
                    if (PatchProxy.proxy(new Object[]{adResult, new Byte(isAd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42235, new Class[]{MediationNativeAd.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleNativeAd(adResult, isAd);
                }

                // Puts the ad into the first group's children. If the ad cannot be placed, it is
                // handed to NativeAdRecycler.recycle instead.
                public void handleNativeAd(MediationNativeAd nativeAd, boolean isAd) {
                    if (PatchProxy.proxy(new Object[]{nativeAd, new Byte(isAd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42234, new Class[]{MediationNativeAd.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (nativeAd == null) {
                        return;
                    }
                    Activity currentActivity = BaseFileCleanerFragment.this.getActivity();
                    if (currentActivity != null && !currentActivity.isFinishing()) {
                        // The ad is placed only when the first group has at least two full rows.
                        // For example, with 3 spans it goes at index 6, so at least 6 children are
                        // needed.
                        List<BaseGroup> groupList = BaseFileCleanerFragment.this.recyclerView.getGroupList();
                        if (!groupList.isEmpty()) {
                            int spanCount = BaseFileCleanerFragment.this.getSpanCount();
                            ListGroupItemForRubbish listGroupItemForRubbish = (ListGroupItemForRubbish) groupList.get(0);
                            int childCount = listGroupItemForRubbish.getChildCount();
                            // the ad goes in after the first two rows
                            int adPosition = spanCount * 2;
                            if (childCount >= adPosition) {
                                List groupChildren = listGroupItemForRubbish.getChildren();
                                AdListItem adListItem = new AdListItem(nativeAd);
                                // Every placed ad is tracked in adItems so onDestroy can release
                                // it.
                                BaseFileCleanerFragment.this.adItems.add(adListItem);
                                groupChildren.add(adPosition, adListItem);
                                BaseFileCleanerFragment.this.recyclerView.requestStickyRefresh();
                                // enabled is set false in fillGroupList and turned back on here
                                // once an ad has been inserted.
                                listGroupItemForRubbish.enabled = true;
                                return;
                            }
                        }
                    }
                    NativeAdRecycler.recycle(nativeAd);
                }

                @Override
                public void fail(MediationAdError error, AdSource adSource) {
                }

                @Override
                public void succeed(AdSource adSource) {
                }
            });
            this.adLoader.load();
        }
    }

    /**
     * Row holder for ad items; bind() casts the item to AdListItem, so it must only be created for
     * item type 3000.
     */
    public static class GroupViewHolder extends ChildViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final CleanerAdBinder headerHolder;

        public GroupViewHolder(Context context, View view, StickyHeaderRecyclerView stickyHeaderRecyclerView) {
            super(context, view);
            this.headerHolder = new CleanerAdBinder(stickyHeaderRecyclerView, this.itemView);
        }

        @Override
        public void bind(BaseGroup baseGroup, BaseItem baseItem, int i, int i2) {
            if (PatchProxy.proxy(new Object[]{baseGroup, baseItem, new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 41560, new Class[]{BaseGroup.class, BaseItem.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            this.headerHolder.bindAd((ListGroupItemForRubbish) baseGroup, baseItem, ((AdListItem) baseItem).nativeAd);
        }
    }

    /**
     * List entry that wraps a loaded native ad. Type 3000 makes it span the full grid row and
     * picks GroupViewHolder.
     */
    public static class AdListItem extends JunkItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        public MediationNativeAd nativeAd;

        @Override
        public int getItemType() {
            return 3000;
        }

        public AdListItem(MediationNativeAd nativeAd) {
            this.nativeAd = nativeAd;
        }
    }

    /**
     * Ads are off unless a subclass overrides this method and supplies placement ids.
     */
    public boolean canLoadAd() {
        return false;
    }

    public String getAdPlacementId() {
        return null;
    }

    public String getAdSubPlacementId() {
        return null;
    }

    protected ListGroupItemForRubbish rubbishGroup;
    public ListGroupItemForRubbish getGroupItem() {
        return rubbishGroup;
    }
    protected GridLayoutManager gridLayoutManager;

    protected GridSpacingItemDecoration gridDecoration;
    protected boolean notifyEnabled;
    protected LinearLayout emptyView;
    protected boolean ungrouped;
    private LinearLayout emptyProgressView;
    private LinearLayout tipLayout;
    private ImageView tipCloseView;
    private TextView emptyTextView;
    protected int category;
    private boolean dataLoaded;
    protected Activity hostActivity;
    private String fromSource;
    private NativeAdLoader adLoader;
    public static ChangeQuickRedirect changeQuickRedirect;
    protected boolean isDeleting;
    protected boolean reachedLimit;
    protected boolean launchResultPage;
    protected long lastDeletedSize;
    public int selectedCount;
    protected RelativeLayout rootLayout;
    private boolean hasRemovedItems;
    private boolean listModeChanged;
    private boolean listLayout = true;

    /**
     * Main-thread handler: 101 shows the empty view, 102 shows the list, 103 refreshes the
     * adapter.
     */
    class UiHandler extends Handler {

        UiHandler() {
        }

        @Override
        public void handleMessage(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 42231, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(message);
            switch (message.what) {
                case 101:
                    BaseFileCleanerFragment.this.recyclerView.setVisibility(View.GONE);
                    BaseFileCleanerFragment.this.emptyView.setVisibility(View.VISIBLE);
                    return;
                case 102:
                    BaseFileCleanerFragment.this.recyclerView.setVisibility(View.VISIBLE);
                    BaseFileCleanerFragment.this.emptyView.setVisibility(View.GONE);
                    return;
                case 103:
                    BaseFileCleanerFragment.this.notifyAdapterChanged();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Orders items by title. On a Chinese locale it compares first letters, then pinyin; otherwise
     * it uses plain String order.
     */
    class NameComparator implements Comparator {
        final boolean isChineseLocale;

        NameComparator(boolean chineseLocale) {
            this.isChineseLocale = chineseLocale;
        }

        @Override
        public int compare(Object leftItem, Object rightItem) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{leftItem, rightItem}, this, changeQuickRedirect, false, 41611, new Class[]{Object.class, Object.class}, Integer.TYPE);
            return proxy.isSupported ? ((Integer) proxy.result).intValue() : compareByName((JunkItem) leftItem, (JunkItem) rightItem);
        }

        public int compareByName(JunkItem leftJunk, JunkItem rightJunk) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{leftJunk, rightJunk}, this, changeQuickRedirect, false, 41610, new Class[]{JunkItem.class, JunkItem.class}, Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            // A null title counts as equal to anything, so such items keep their relative place in
            // the stable sort.
            if (leftJunk.title == null || rightJunk.title == null) {
                return 0;
            }
            if (this.isChineseLocale) {
                String leftFirstLetter = PinyinUtils.getFirstLetter(leftJunk.title);
                String rightFirstLetter = PinyinUtils.getFirstLetter(rightJunk.title);
                for (int i = 0; i < leftFirstLetter.length() && i < rightFirstLetter.length(); i++) {
                    char leftChar = leftFirstLetter.charAt(i);
                    char rightChar = rightFirstLetter.charAt(i);
                    // A char holds at most 0xFFFF, so this check is false for every char and the
                    // index is never skipped.
                    if (Character.isSupplementaryCodePoint(leftChar) || Character.isSupplementaryCodePoint(rightChar)) {
                        i++;
                    }
                    if (leftChar != rightChar) {
                        if (Character.isSupplementaryCodePoint(leftChar) || Character.isSupplementaryCodePoint(rightChar)) {
                            return leftChar - rightChar;
                        }
                        String leftPinyin = PinyinUtils.getPinyin(leftChar);
                        String rightPinyin = PinyinUtils.getPinyin(rightChar);
                        // When pinyin is missing for either char, it falls back to raw char order.
                        if (leftPinyin == null || rightPinyin == null) {
                            return leftChar - rightChar;
                        }
                        if (!leftPinyin.equals(rightPinyin)) {
                            return leftPinyin.compareTo(rightPinyin);
                        }
                    }
                }
                // When one string is a prefix of the other, the shorter one sorts first.
                return leftFirstLetter.length() - rightFirstLetter.length();
            }
            return leftJunk.title.compareTo(rightJunk.title);
        }
    }

    public void setUngrouped(boolean isUngrouped) {
        this.ungrouped = isUngrouped;
    }

    protected int sortType;
    protected Set<JunkItem> checkedItems = new HashSet();
    public int fragmentType = 0;
    protected int scrollPosition;
    protected boolean gridMode = false;
    private List<AdListItem> adItems = new ArrayList();
    protected volatile long checkedSize;
    protected int checkedCount;
    /**
     * Created on the fragment's construction thread; handleMessage touches views, so this must be
     * the main thread.
     */
    protected Handler uiHandler = new UiHandler();
    protected long totalSize = 0;
    protected int totalChecked = 0;

    public abstract int getSpanCount();

    public void setupHeaderViews() {
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42648, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        // Drops the delayed refresh (103) and every other message so nothing touches the destroyed
        // views.
        this.uiHandler.removeMessages(103);
        this.uiHandler.removeCallbacksAndMessages(null);
    }

    public String getContainerName() {
        return "Junk Files";
    }

    /**
     * Picks the layout from the host's list mode, installs the sticky-header callback, then
     * triggers the first refresh and an ad load.
     */
    @Override
    public void loadData() {
        boolean listMode = false;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42617, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hosts that are not BaseFileCleanerActivity fail the cast; for fragmentType 2 the host is
        // then read as ImageRecycleActivity, and otherwise list mode stays false.
        try {
            listMode = ((BaseFileCleanerActivity) this.hostActivity).isListMode();
        } catch (Exception unused) {
            if (this.fragmentType == 2) {
                listMode = ((ImageRecycleActivity) this.hostActivity).isListMode();
            }
        }
        // True list mode here means the grid layout, the same mapping as applyListLayout(true).
        if (listMode) {
            this.recyclerView.setLayoutManager(this.gridLayoutManager);
            this.recyclerView.getRecyclerView().addItemDecoration(this.gridDecoration);
        } else {
            this.recyclerView.setLayoutManager(new StableLinearLayoutManager(this.hostActivity));
            this.recyclerView.getRecyclerView().removeItemDecoration(this.gridDecoration);
        }
        this.recyclerView.setCallback(new StickyHeaderRecyclerView.StickyHeaderCallback() {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 42568, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
                if (proxy.isSupported) {
                    return (RecyclerView.ViewHolder) proxy.result;
                }
                return BaseFileCleanerFragment.this.createGroupViewHolder(context, viewGroup, i);
            }

            @Override
            public void fillGroupList(List<BaseGroup> list) {
                if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 42569, new Class[]{List.class}, Void.TYPE).isSupported) {
                    BaseFileCleanerFragment.this.onGroupListChanged(list);
                    // The first group is disabled on every list rebuild until an ad is inserted
                    // into it again.
                    if (!list.isEmpty()) {
                        ListGroupItemForRubbish listGroupItemForRubbish = (ListGroupItemForRubbish) list.get(0);
                        listGroupItemForRubbish.enabled = false;
                        BaseFileCleanerFragment.this.loadNativeAd();
                    }
                }
            }
        });
        this.emptyProgressView.setVisibility(View.GONE);
        int i = this.fragmentType;
        // Media tabs (types 1, 4 to 7) defer the first refresh by 500 ms when MemInfoUtils reports
        // enough memory; all other cases refresh at once.
        if ((i != 1 && i != 4 && i != 5 && i != 6 && i != 7) || !MemInfoUtils.isEnoughMemory()) {
            notifyAdapterChanged();
        } else {
            this.uiHandler.sendEmptyMessageDelayed(103, 500L);
        }
        this.dataLoaded = true;
        loadNativeAd();
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 42619, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(context);
        // The context is cast to Activity, so this fragment can only be attached to an Activity.
        this.hostActivity = (Activity) context;
        // The subclass decides fragmentType. Type 2 is set later in onCreateView, and type 3 is
        // never set in this class.
        if (this instanceof ImageCleanFragment) {
            this.fragmentType = 1;
        } else if (this instanceof VideoCleanFragment) {
            this.fragmentType = 4;
        } else if (this instanceof DocCleanFragment) {
            this.fragmentType = 5;
        } else if (this instanceof LargeFileFragment) {
            this.fragmentType = 6;
        } else if (this instanceof LowImageFragment) {
            this.fragmentType = 7;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 42620, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View inflate = layoutInflater.inflate(R.layout.fragment_file_cleaner, (ViewGroup) null);
        // Registered here but only unregistered in onDestroy; recreating the view without
        // destroying the fragment keeps the existing registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupAdapter();
        ListGroupItemForRubbish listGroupItemForRubbish = this.rubbishGroup;
        // An expanded group marks this as the recycle-bin view (type 2), which bindViews and
        // deletion then rely on.
        if (listGroupItemForRubbish != null && listGroupItemForRubbish.expanded) {
            this.fragmentType = 2;
        }
        bindViews(inflate);
        return inflate;
    }

    public void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 42621, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.rootLayout = (RelativeLayout) view.findViewById(R.id.fragment_base_root);
        this.emptyProgressView = (LinearLayout) view.findViewById(R.id.base_empty_progress);
        this.tipLayout = (LinearLayout) view.findViewById(R.id.ll_tip);
        this.tipCloseView = (ImageView) view.findViewById(R.id.iv_tip_close);
        this.emptyTextView = (TextView) view.findViewById(R.id.fragment_base_empty_tv);
        // Both the decoration and the grid manager take their span count from getSpanCount(), so
        // that value must be stable.
        this.gridDecoration = new GridSpacingItemDecoration(this.hostActivity, getSpanCount());
        this.gridLayoutManager = new GridLayoutManager(this.hostActivity, getSpanCount());
        this.gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int i) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 42323, new Class[]{Integer.TYPE}, Integer.TYPE);
                if (proxy.isSupported) {
                    return ((Integer) proxy.result).intValue();
                }
                RecyclerItem findItemHolder = BaseFileCleanerFragment.this.recyclerView.getRecyclerView().getItem(i);
                // group headers and ad items span the whole row
                if (findItemHolder != null && findItemHolder instanceof BaseGroup || findItemHolder != null && findItemHolder instanceof BaseItem && findItemHolder.getItemType() == 3000) {
                    return BaseFileCleanerFragment.this.getSpanCount();
                }
                return 1;
            }
        });
        this.emptyView = (LinearLayout) view.findViewById(R.id.fragment_base_empty_view);
        this.recyclerView = (StickyHeaderRecyclerView) view.findViewById(R.id.fragment_base_rv);
        this.recyclerView.setUseStickyHeader(true);
        setupHeaderViews();
        // When the result page will be launched, the totals are rebuilt from the children's states
        // before the first selection event.
        if (this.launchResultPage) {
            recalculateSelection();
        }
        postSelectionEvent();
        int i = this.fragmentType;
        if (i == 2) {
            // The recycle tip is shown until the user closes it; closing stores the flag under the
            // same key.
            if (!SharedPrefsUtil.getBoolean(this.hostActivity, "key_image_recycle_tip", false)) {
                this.tipLayout.setVisibility(View.VISIBLE);
            }
            this.emptyTextView.setText(R.string.string_image_recycle_empty_tip);
        } else if (i == 3) {
            this.emptyTextView.setText(R.string.string_image_private_none);
        }
        this.tipCloseView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View clickedView) {
                if (!PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 42181, new Class[]{View.class}, Void.TYPE).isSupported) {
                    BaseFileCleanerFragment.this.tipLayout.setVisibility(View.GONE);
                    SharedPrefsUtil.putBoolean(BaseFileCleanerFragment.this.hostActivity, "key_image_recycle_tip", true);
                }
            }
        });
    }

    /**
     * Reorders the group's children by sortType: 0 newest first, 1 largest first, 2 by name, 4
     * oldest first. Any other value leaves the order unchanged.
     */
    public void sortSelectedItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42622, new Class[0], Void.TYPE).isSupported || this.rubbishGroup == null) {
            return;
        }
        // Skips a null or empty child list; sorting runs on a copy.
        if ((this.rubbishGroup.children == null || this.rubbishGroup.children.size() != 0) && this.rubbishGroup.children != null) {
            List<JunkItem> list = this.rubbishGroup.children;
            List<JunkItem> sortedItems = new ArrayList<>();
            sortedItems.addAll(list);
            switch (this.sortType) {
                case 0:
                    Collections.sort(sortedItems, new Comparator() {

                        @Override
                        public int compare(Object leftItem, Object rightItem) {
                            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{leftItem, rightItem}, this, changeQuickRedirect, false, 42478, new Class[]{Object.class, Object.class}, Integer.TYPE);
                            return proxy.isSupported ? ((Integer) proxy.result).intValue() : compareByTimeDesc((JunkItem) leftItem, (JunkItem) rightItem);
                        }

                        public int compareByTimeDesc(JunkItem junkItem, JunkItem junkItem2) {
                            if (junkItem == null || junkItem2 == null) {
                                return 0;
                            }
                            if (junkItem.modifiedTime == junkItem2.modifiedTime) {
                                return 0;
                            }
                            // A null item compares as equal to anything, so the sort keeps it
                            // where it is.
                            return junkItem.modifiedTime > junkItem2.modifiedTime ? -1 : 1;
                        }
                    });
                    break;
                case 1:
                    Collections.sort(sortedItems, new Comparator() {

                        @Override
                        public int compare(Object leftItem, Object rightItem) {
                            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{leftItem, rightItem}, this, changeQuickRedirect, false, 41553, new Class[]{Object.class, Object.class}, Integer.TYPE);
                            return proxy.isSupported ? ((Integer) proxy.result).intValue() : compareBySizeDesc((JunkItem) leftItem, (JunkItem) rightItem);
                        }

                        public int compareBySizeDesc(JunkItem junkItem, JunkItem junkItem2) {
                            if (junkItem == null || junkItem2 == null) {
                                return 0;
                            }
                            if (junkItem.size == junkItem2.size) {
                                return 0;
                            }
                            return junkItem.size > junkItem2.size ? -1 : 1;
                        }
                    });
                    break;
                case 2:
                    boolean isChineseLocale = PinyinUtils.isChineseLocale(AppContext.getAppContext());
                    Collections.sort(sortedItems, new NameComparator(isChineseLocale));
                    // After the pinyin sort, a stable partition moves the Chinese-led titles ahead
                    // and keeps each part's order.
                    if (isChineseLocale) {
                        // names starting with Chinese characters come first
                        List<JunkItem> chineseItems = new ArrayList<>();
                        List<JunkItem> otherItems = new ArrayList<>();
                        for (JunkItem junkItem : sortedItems) {
                            if (PinyinUtils.startsWithChinese(junkItem.title)) {
                                chineseItems.add(junkItem);
                            } else {
                                otherItems.add(junkItem);
                            }
                        }
                        sortedItems.clear();
                        sortedItems.addAll(chineseItems);
                        sortedItems.addAll(otherItems);
                        break;
                    } else {
                        break;
                    }
                case 4:
                    Collections.sort(sortedItems, new Comparator() {

                        @Override
                        public int compare(Object leftItem, Object rightItem) {
                            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{leftItem, rightItem}, this, changeQuickRedirect, false, 42178, new Class[]{Object.class, Object.class}, Integer.TYPE);
                            return proxy.isSupported ? ((Integer) proxy.result).intValue() : compareByTime((JunkItem) leftItem, (JunkItem) rightItem);
                        }

                        public int compareByTime(JunkItem junkItem, JunkItem junkItem2) {
                            if (junkItem == null || junkItem2 == null) {
                                return 0;
                            }
                            if (junkItem.modifiedTime == junkItem2.modifiedTime) {
                                return 0;
                            }
                            return junkItem.modifiedTime < junkItem2.modifiedTime ? -1 : 1;
                        }
                    });
                    break;
            }
            // Both the field list and getChildren() are refilled, in case they are separate lists.
            list.clear();
            list.addAll(sortedItems);
            this.rubbishGroup.getChildren().clear();
            this.rubbishGroup.getChildren().addAll(sortedItems);
        }
    }

    /**
     * Broadcasts the current selection; checkedItems is posted by reference, not as a copy.
     */
    public void postSelectionEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42623, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        GroupStats groupStats = new GroupStats();
        groupStats.members = this.checkedItems;
        groupStats.count = this.category;
        groupStats.sizeTotal = this.checkedSize;
        groupStats.groups = this.checkedCount;
        EventBus.getDefault().post(groupStats);
    }

    public Set<JunkItem> getCheckedItems() {
        return this.checkedItems;
    }

    public long getCheckedSize() {
        return this.checkedSize;
    }

    public void refreshRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42624, new Class[0], Void.TYPE).isSupported || this.recyclerView == null) {
            return;
        }
        this.recyclerView.requestStickyRefresh();
    }

    /**
     * Rebuilds the totals from selectState (102 means checked) and sets the group state: 102 all
     * checked, 103 some checked, 101 none. An empty group ends up as 102.
     */
    private void recalculateSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42625, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.checkedSize = 0L;
        this.checkedCount = 0;
        this.totalChecked = 0;
        this.checkedItems.clear();
        this.totalSize = 0L;
        if (this.rubbishGroup != null && this.rubbishGroup.children != null) {
            int i = 0;
            for (int childIndex = 0; childIndex < this.rubbishGroup.children.size(); childIndex++) {
                JunkItem junkItem = this.rubbishGroup.children.get(childIndex);
                if (junkItem.selectState == 102) {
                    i++;
                    this.checkedCount++;
                    this.checkedSize += junkItem.size;
                    this.checkedItems.add(junkItem);
                }
                this.totalSize += junkItem.size;
            }
            if (i == this.rubbishGroup.children.size()) {
                this.rubbishGroup.sortState = 102;
            } else if (i > 0) {
                this.rubbishGroup.sortState = 103;
            } else {
                this.rubbishGroup.sortState = 101;
            }
        }
    }

    /**
     * Like recalculateSelection but off the main thread; flagged items are left out of all totals
     * and marked for removal.
     */
    public void recountSelectionAsync() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42626, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Task.callInBackground(new Callable<Void>() {

            @Override
            public Void call() throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41559, new Class[0], Object.class);
                return proxy.isSupported ? (Void) proxy.result : compute();
            }

            public Void compute() throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41558, new Class[0], Void.class);
                if (proxy.isSupported) {
                    return (Void) proxy.result;
                }
                // These fields are written on a background thread while the UI thread may read
                // them; only checkedSize is volatile.
                BaseFileCleanerFragment.this.checkedSize = 0L;
                BaseFileCleanerFragment.this.checkedCount = 0;
                BaseFileCleanerFragment.this.totalChecked = 0;
                BaseFileCleanerFragment.this.checkedItems.clear();
                BaseFileCleanerFragment.this.totalSize = 0L;
                if (BaseFileCleanerFragment.this.rubbishGroup != null) {
                    int i = 0;
                    for (int childIndex = 0; childIndex < BaseFileCleanerFragment.this.rubbishGroup.children.size(); childIndex++) {
                        JunkItem junkItem = BaseFileCleanerFragment.this.rubbishGroup.children.get(childIndex);
                        if (junkItem.isFlagged) {
                            BaseFileCleanerFragment.this.hasRemovedItems = true;
                        } else {
                            if (junkItem.selectState == 102) {
                                i++;
                                BaseFileCleanerFragment.this.checkedCount++;
                                BaseFileCleanerFragment.this.checkedSize += junkItem.size;
                                BaseFileCleanerFragment.this.checkedItems.add(junkItem);
                            }
                            BaseFileCleanerFragment.this.totalSize += junkItem.size;
                        }
                    }
                    // The all-checked test compares against the full child count, flagged items
                    // included, so once any item is flagged the group is never shown as fully
                    // checked.
                    if (i == BaseFileCleanerFragment.this.rubbishGroup.children.size()) {
                        BaseFileCleanerFragment.this.rubbishGroup.sortState = 102;
                    } else if (i > 0) {
                        BaseFileCleanerFragment.this.rubbishGroup.sortState = 103;
                    } else {
                        BaseFileCleanerFragment.this.rubbishGroup.sortState = 101;
                    }
                }
                return null;
            }
        }).onSuccess(new Continuation<Void, Object>() {

            @Override
            public Object then(Task<Void> task) throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 41489, new Class[]{Task.class}, Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
                // Flagged items are dropped on the UI thread, and the new total is posted only
                // when something was removed.
                if (BaseFileCleanerFragment.this.hasRemovedItems) {
                    BaseFileCleanerFragment.this.hasRemovedItems = false;
                    List<JunkItem> keptItems = new ArrayList<>();
                    for (JunkItem junkItem : BaseFileCleanerFragment.this.rubbishGroup.children) {
                        if (!junkItem.isFlagged) {
                            keptItems.add(junkItem);
                        }
                    }
                    BaseFileCleanerFragment.this.rubbishGroup.children.clear();
                    BaseFileCleanerFragment.this.rubbishGroup.children.addAll(keptItems);
                    BaseFileCleanerFragment.this.rubbishGroup.getChildren().clear();
                    BaseFileCleanerFragment.this.rubbishGroup.getChildren().addAll(keptItems);
                    BaseFileCleanerFragment.this.notifyAdapterChanged();
                    SizeRecord sizeRecord = new SizeRecord();
                    sizeRecord.fileCount = BaseFileCleanerFragment.this.category;
                    sizeRecord.totalSize = BaseFileCleanerFragment.this.totalSize;
                    EventBus.getDefault().post(sizeRecord);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public abstract void onGroupListChanged(List<BaseGroup> list);

    @Subscribe
    public void onSortEvent(RangeHolder rangeHolder) {
        if (PatchProxy.proxy(new Object[]{rangeHolder}, this, changeQuickRedirect, false, 42627, new Class[]{RangeHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // A sort event applies when startIndex is not -1; groups with categoryId 150 or 151 also
        // require an exact category match.
        if (rangeHolder.startIndex != -1 || rangeHolder.startIndex == this.category) {
            if (this.rubbishGroup != null && (this.rubbishGroup.categoryId == 151 || this.rubbishGroup.categoryId == 150)) {
                if (rangeHolder.startIndex != this.category) {
                    return;
                }
            }
            // sortType is only stored here and the adapter refreshed; sortSelectedItems() is not called
            // from this handler.
            this.sortType = rangeHolder.endIndex;
            notifyAdapterChanged();
        }
    }

    @Subscribe
    public void onCheckItem(SelectableItem selectableItem) {
        if (PatchProxy.proxy(new Object[]{selectableItem}, this, changeQuickRedirect, false, 42628, new Class[]{SelectableItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only events for this fragment's category are handled.
        if (selectableItem.index != this.category) {
            return;
        }
        if (selectableItem.selected) {
            checkItem(selectableItem.item);
        } else {
            uncheckItem(selectableItem.item);
        }
        postSelectionEvent();
        refreshRecyclerView();
    }

    /**
     * Reloads the recycle-bin list (type 2) from the database, or appends one new image (type 1)
     * when it belongs to the shown album.
     */
    @Subscribe
    public void refreshData(ItemRef itemRef) {
        if (PatchProxy.proxy(new Object[]{itemRef}, this, changeQuickRedirect, false, 42629, new Class[]{ItemRef.class}, Void.TYPE).isSupported) {
            return;
        }
        int i = this.fragmentType;
        if (i == 2) {
            Task.callInBackground(new Callable<List<JunkItem>>() {

                @Override
                public List<JunkItem> call() throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41569, new Class[0], Object.class);
                    return proxy.isSupported ? (List) proxy.result : compute();
                }

                public List<JunkItem> compute() throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41568, new Class[0], List.class);
                    if (proxy.isSupported) {
                        return (List) proxy.result;
                    }
                    try {
                        List<JunkItem> recycledItems = new ArrayList<>();
                        // The source type is 16 for the video fragment and 21 otherwise; these are
                        // the same codes passed to showClearNotice.
                        int recycleSourceType = BaseFileCleanerFragment.this instanceof VideoCleanFragment ? 16 : 21;
                        List<ImageRecycle> list = ImageRecycleManager.getInstance().getBySourceTypeSince(recycleSourceType, 0L);
                        BaseFileCleanerFragment.this.rubbishGroup.totalSize = 0L;
                        if (list != null && list.size() > 0) {
                            for (ImageRecycle imageRecycle : list) {
                                BaseFileCleanerFragment.this.rubbishGroup.totalSize += imageRecycle.fileSize;
                                JunkItem junkItem = imageRecycle.toFileListItem();
                                junkItem.rubbishParent = BaseFileCleanerFragment.this.rubbishGroup;
                                // isPartial on new items follows the last list/grid choice from
                                // onChangeListEvent.
                                junkItem.isPartial = BaseFileCleanerFragment.this.listLayout;
                                recycledItems.add(junkItem);
                            }
                        }
                        return recycledItems;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A null result means the load failed, and the continuation then leaves
                        // the list unchanged.
                        return null;
                    }
                }
            }).onSuccess(new Continuation<List<JunkItem>, Object>() {

                @Override
                public Object then(Task<List<JunkItem>> task) throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 41118, new Class[]{Task.class}, Object.class);
                    if (proxy.isSupported) {
                        return proxy.result;
                    }
                    if (task.getResult() != null) {
                        BaseFileCleanerFragment.this.rubbishGroup.children.clear();
                        BaseFileCleanerFragment.this.rubbishGroup.children.addAll(task.getResult());
                        if (BaseFileCleanerFragment.this.rubbishGroup.children.size() > 0) {
                            BaseFileCleanerFragment.this.uiHandler.sendEmptyMessage(102);
                        } else {
                            BaseFileCleanerFragment.this.uiHandler.sendEmptyMessage(101);
                        }
                        // The reloaded list always starts with nothing selected.
                        BaseFileCleanerFragment.this.rubbishGroup.sortState = 101;
                        BaseFileCleanerFragment.this.notifyAdapterChanged();
                        SizeRecord sizeRecord = new SizeRecord();
                        sizeRecord.totalSize = BaseFileCleanerFragment.this.rubbishGroup.totalSize;
                        sizeRecord.fileCount = 1;
                        EventBus.getDefault().post(sizeRecord);
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        } else if (i == 1 && itemRef.item != null && (BaseFileCleanerActivity.allLabel.equals(this.rubbishGroup.name) || itemRef.item.sourcePath.equals(this.rubbishGroup.name))) {
            itemRef.item.rubbishParent = this.rubbishGroup;
            this.rubbishGroup.children.add(itemRef.item);
            this.rubbishGroup.totalSize += itemRef.item.size;
            // The list always has at least one child at this point, so 102 is sent.
            if (this.rubbishGroup.children.size() > 0) {
                this.uiHandler.sendEmptyMessage(102);
            } else {
                this.uiHandler.sendEmptyMessage(101);
            }
            notifyAdapterChanged();
            SizeRecord sizeRecord = new SizeRecord();
            sizeRecord.totalSize = this.rubbishGroup.totalSize;
            sizeRecord.fileCount = this.category;
            EventBus.getDefault().post(sizeRecord);
        }
    }

    /**
     * expanded chooses between deleting by hash ids and deleting every checked item.
     */
    @Subscribe
    public void onDeleteEvent(ListOptions listOptions) {
        if (PatchProxy.proxy(new Object[]{listOptions}, this, changeQuickRedirect, false, 42630, new Class[]{ListOptions.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listOptions.mode != this.category) {
            return;
        }
        if (!listOptions.expanded) {
            deleteItems(listOptions.active, listOptions);
        } else if (listOptions.selectedIds != null && listOptions.selectedIds.size() > 0) {
            deleteCheckedItems(listOptions.selectedIds);
        }
    }

    /**
     * Deletes the checked items whose hashCode is in the set. Matched ids are removed from the
     * caller's set.
     */
    public void deleteCheckedItems(Set<Integer> set) {
        if (PatchProxy.proxy(new Object[]{set}, this, changeQuickRedirect, false, 42631, new Class[]{Set.class}, Void.TYPE).isSupported) {
            return;
        }
        Task.callInBackground(new Callable<String>() {

            @Override
            public String call() throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41615, new Class[0], Object.class);
                return proxy.isSupported ? (String) proxy.result : compute();
            }

            public String compute() throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41614, new Class[0], String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                // isDeleting makes a second call return null while one is running. It is cleared
                // before each return.
                if (BaseFileCleanerFragment.this.isDeleting) {
                    return null;
                }
                BaseFileCleanerFragment.this.isDeleting = true;
                long deletedSize = 0;
                List<JunkItem> deletedItems = new ArrayList<>();
                ArrayList remainingItems = new ArrayList();
                ArrayList groupCopies = new ArrayList();
                BaseFileCleanerFragment.this.totalSize = 0L;
                BaseFileCleanerFragment.this.totalChecked = 0;
                BaseFileCleanerFragment.this.checkedSize = 0L;
                BaseFileCleanerFragment.this.checkedCount = 0;
                BaseFileCleanerFragment.this.checkedItems.clear();
                if (BaseFileCleanerFragment.this.rubbishGroup.children != null && !BaseFileCleanerFragment.this.rubbishGroup.children.isEmpty()) {
                    for (JunkItem junkItem : BaseFileCleanerFragment.this.rubbishGroup.children) {
                        int hashCode = junkItem.hashCode();
                        // Items are matched by hashCode, so two items with equal hashes could
                        // match the same id; each id is taken once because it is removed from the
                        // set.
                        if (set.contains(Integer.valueOf(hashCode)) && junkItem.isCheckedOrPartial()) {
                            deletedSize += junkItem.size;
                            junkItem.isFlagged = true;
                            deletedItems.add(junkItem);
                            set.remove(Integer.valueOf(hashCode));
                        } else {
                            BaseFileCleanerFragment.this.totalSize += junkItem.size;
                            if (junkItem.isCheckedOrPartial()) {
                                BaseFileCleanerFragment.this.checkedSize += junkItem.size;
                                BaseFileCleanerFragment.this.checkedCount++;
                                BaseFileCleanerFragment.this.checkedItems.add(junkItem);
                            }
                            remainingItems.add(junkItem);
                        }
                    }
                    groupCopies.add(BaseFileCleanerFragment.this.rubbishGroup.copyWithoutDeleted(BaseFileCleanerFragment.this.hostActivity));
                }
                List<JunkItem> list = BaseFileCleanerFragment.this.rubbishGroup.children;
                if (list != null) {
                    list.clear();
                    list.addAll(remainingItems);
                }
                List groupChildren = BaseFileCleanerFragment.this.rubbishGroup.getChildren();
                if (groupChildren != null) {
                    groupChildren.clear();
                    groupChildren.addAll(remainingItems);
                }
                String format = String.format(Locale.US, BaseFileCleanerFragment.this.getString(R.string.app_clean_h_c_d_d), StorageUtils.formatBytes(deletedSize));
                BaseFileCleanerFragment.this.selectedCount = deletedItems.size();
                // This condition is true for every type except 2: those items go through
                // CleanHelper, and only type 2 deletes files and recycle records directly.
                if (BaseFileCleanerFragment.this.fragmentType == 1 || BaseFileCleanerFragment.this.fragmentType != 2) {
                    CleanHelper.addPendingItems(BaseFileCleanerFragment.this.hostActivity, deletedItems);
                    CleanHelper.processPending(BaseFileCleanerFragment.this.hostActivity);
                    TaskManager.getInstance().reportCleanedRubbish(deletedSize);
                    CacheCleaner.getInstance().markCleaned(deletedItems);
                    BaseFileCleanerFragment.this.rubbishGroup.sortState = 101;
                    BaseFileCleanerFragment.this.isDeleting = false;
                    return format;
                }
                try {
                    for (JunkItem deletedItem : deletedItems) {
                        try {
                            FileUtil.deletePath(deletedItem.filePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The recycle record is keyed by the item's summary, which holds the
                        // recycle uuid.
                        ImageRecycleManager.getInstance().deleteByUuid(deletedItem.summary);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    BaseFileCleanerFragment.this.isDeleting = false;
                    return "fail";
                }
                BaseFileCleanerFragment.this.rubbishGroup.sortState = 101;
                BaseFileCleanerFragment.this.isDeleting = false;
                return BaseFileCleanerFragment.this.getString(R.string.string_image_recycle_delete_tip);
            }
        }).onSuccess(new Continuation<String, Object>() {

            @Override
            public Object then(Task<String> task) throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 41493, new Class[]{Task.class}, Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
                return handleResult(task);
            }

            public String handleResult(Task<String> task) throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 41492, new Class[]{Task.class}, String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                // The two marker strings mean failure: a toast is shown and no refresh happens.
                if (!"No save path assigned!".equals(task.getResult()) && !"fail".equals(task.getResult())) {
                    BaseFileCleanerFragment.this.recyclerView.refresh();
                    BaseFileCleanerFragment.this.postSelectionEvent();
                    IntHolder intHolder = new IntHolder();
                    intHolder.value = BaseFileCleanerFragment.this.category;
                    EventBus.getDefault().post(intHolder);
                    SizeRecord sizeEvent = new SizeRecord();
                    sizeEvent.fileCount = BaseFileCleanerFragment.this.category;
                    sizeEvent.totalSize = BaseFileCleanerFragment.this.totalSize;
                    EventBus.getDefault().post(sizeEvent);
                    task.getResult();
                    if (BaseFileCleanerFragment.this.rubbishGroup.children != null && BaseFileCleanerFragment.this.rubbishGroup.children.isEmpty()) {
                        BaseFileCleanerFragment.this.recyclerView.setVisibility(View.GONE);
                        BaseFileCleanerFragment.this.uiHandler.sendEmptyMessage(101);
                    }
                    // Type 1 only notifies when notifyEnabled; type 4 always does.
                    if (BaseFileCleanerFragment.this.fragmentType == 1 && BaseFileCleanerFragment.this.notifyEnabled) {
                        NotificationHelper.showImageRecycleNotice(BaseFileCleanerFragment.this.hostActivity, 21, BaseFileCleanerFragment.this.selectedCount);
                    } else if (BaseFileCleanerFragment.this.fragmentType == 4) {
                        NotificationHelper.showImageRecycleNotice(BaseFileCleanerFragment.this.hostActivity, 16, BaseFileCleanerFragment.this.selectedCount);
                    }
                    return null;
                }
                BaseFileCleanerFragment.this.showDeleteResult(task.getResult());
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Opens the shared result page. The extras are only added when a bundle is given, and the
     * flags only when i is not 0.
     */
    public void startResultPage(Activity activity, String bottomTitle, String bottomContent, Bundle bundle, boolean deepClean, int i) {
        if (PatchProxy.proxy(new Object[]{activity, bottomTitle, bottomContent, bundle, new Byte(deepClean ? (byte) 1 : (byte) 0), new Integer(i)}, this, changeQuickRedirect, false, 42632, new Class[]{Activity.class, String.class, String.class, Bundle.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(activity, ResultCommonTransitionActivity.class);
        if (bundle != null) {
            bundle.putBoolean("key_extra_is_deep_clean", deepClean);
            bundle.putString("commontransition_bottomtitle_text", bottomTitle);
            bundle.putString("commontransition_bottomcontent_text", bottomContent);
            bundle.putString("key_statistic_constants_from_source", this.fromSource);
            intent.putExtras(bundle);
        }
        if (i != 0) {
            intent.addFlags(i);
        }
        // The container extra is written twice; getContainerName() wins because it is put last.
        intent.putExtra("key_statistic_constants_from_container", "Junk Files");
        intent.putExtra("key_statistic_constants_from_container", getContainerName());
        intent.putExtra("APP_CLEAN_TYPE", 1014);
        intent.putExtra("RESULT_TYPE", 303);
        intent.putExtra("commontransition_title_text", getString(R.string.item_main_image_title));
        intent.putExtra("FORM_APP_CLEAN_PAGE", true);
        intent.putExtra("AD_INTERACTION_TYPE", 517);
        activity.startActivity(intent);
    }

    /**
     * enabled forces the linear layout and clears isPartial; otherwise, visible restores the grid
     * and sets isPartial.
     */
    @Subscribe
    public void onChangeSearchEvent(ViewFlags viewFlags) {
        if (PatchProxy.proxy(new Object[]{viewFlags}, this, changeQuickRedirect, false, 42633, new Class[]{ViewFlags.class}, Void.TYPE).isSupported) {
            return;
        }
        if (viewFlags.count != this.category) {
            return;
        }
        if (viewFlags.enabled) {
            if (this.recyclerView.getRecyclerView().getLayoutManager() instanceof StableLinearLayoutManager) {
                return;
            }
            this.recyclerView.setLayoutManager(new StableLinearLayoutManager(this.hostActivity));
            this.recyclerView.getRecyclerView().removeItemDecoration(this.gridDecoration);
            for (JunkItem junkItem : this.rubbishGroup.children) {
                junkItem.isPartial = false;
            }
        } else if (!viewFlags.visible) {
            return;
        } else {
            this.recyclerView.setLayoutManager(this.gridLayoutManager);
            this.recyclerView.getRecyclerView().addItemDecoration(this.gridDecoration);
            for (JunkItem partialChild : this.rubbishGroup.children) {
                partialChild.isPartial = true;
            }
        }
        refreshRecyclerView();
    }

    @Subscribe
    public void onChangeListEvent(PositionFlags positionFlags) {
        if (PatchProxy.proxy(new Object[]{positionFlags}, this, changeQuickRedirect, false, 42634, new Class[]{PositionFlags.class}, Void.TYPE).isSupported) {
            return;
        }
        // The layout choice is stored for every category and applied now only when the position
        // matches; other tabs pick it up in refreshLayoutIfNeeded.
        this.listLayout = positionFlags.checked;
        this.listModeChanged = true;
        if (positionFlags.position != this.category) {
            return;
        }
        applyListLayout(positionFlags.checked);
    }

    /**
     * true means grid with decoration, false means linear without it. Item isPartial mirrors the
     * same flag.
     */
    private void applyListLayout(boolean listMode) {
        if (PatchProxy.proxy(new Object[]{new Byte(listMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42635, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The decoration is created lazily in case this runs before bindViews.
        if (this.gridDecoration == null) {
            this.gridDecoration = new GridSpacingItemDecoration(this.hostActivity, getSpanCount());
        }
        if (listMode) {
            this.recyclerView.setLayoutManager(this.gridLayoutManager);
            this.recyclerView.getRecyclerView().addItemDecoration(this.gridDecoration);
        } else {
            this.recyclerView.setLayoutManager(new StableLinearLayoutManager(this.hostActivity));
            this.recyclerView.getRecyclerView().removeItemDecoration(this.gridDecoration);
        }
        List<JunkItem> itemList = getItemList();
        if (itemList != null && !itemList.isEmpty()) {
            for (JunkItem junkItem : itemList) {
                junkItem.isPartial = listMode;
            }
        }
        refreshRecyclerView();
    }

    public void refreshLayoutIfNeeded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42636, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.listModeChanged) {
            this.listModeChanged = false;
            // Re-applies the layout only when the current manager does not match the stored
            // choice; otherwise it just refreshes.
            if (this.listLayout && this.recyclerView.getRecyclerView().getLayoutManager() instanceof StableLinearLayoutManager
                    || !this.listLayout && this.recyclerView.getRecyclerView().getLayoutManager() instanceof GridLayoutManager) {
                applyListLayout(this.listLayout);
                return;
            }
        }
        refreshRecyclerView();
    }

    /**
     * Deletes every checked or partial item; showResult says whether the result toast should be
     * shown and failures reported.
     */
    private void deleteItems(boolean showResult, final ListOptions listOptions) {
        if (PatchProxy.proxy(new Object[]{new Byte(showResult ? (byte) 1 : (byte) 0), listOptions}, this, changeQuickRedirect, false, 42637, new Class[]{Boolean.TYPE, ListOptions.class}, Void.TYPE).isSupported) {
            return;
        }
        Task.callInBackground(new Callable<String>() {

            @Override
            public String call() throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41613, new Class[0], Object.class);
                return proxy.isSupported ? (String) proxy.result : compute();
            }

            public String compute() throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41612, new Class[0], String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                if (BaseFileCleanerFragment.this.isDeleting) {
                    return null;
                }
                BaseFileCleanerFragment.this.isDeleting = true;
                long deletedSize = 0;
                List<JunkItem> deletedItems = new ArrayList<>();
                ArrayList remainingItems = new ArrayList();
                ArrayList groupCopies = new ArrayList();
                BaseFileCleanerFragment.this.totalSize = 0L;
                BaseFileCleanerFragment.this.totalChecked = 0;
                if (BaseFileCleanerFragment.this.rubbishGroup.children != null && !BaseFileCleanerFragment.this.rubbishGroup.children.isEmpty()) {
                    for (JunkItem junkItem : BaseFileCleanerFragment.this.rubbishGroup.children) {
                        if (junkItem.isCheckedOrPartial()) {
                            deletedSize += junkItem.size;
                            BaseFileCleanerFragment.this.totalChecked++;
                            junkItem.isFlagged = true;
                            deletedItems.add(junkItem);
                        } else {
                            BaseFileCleanerFragment.this.totalSize += junkItem.size;
                            remainingItems.add(junkItem);
                        }
                    }
                    groupCopies.add(BaseFileCleanerFragment.this.rubbishGroup.copyWithoutDeleted(BaseFileCleanerFragment.this.hostActivity));
                }
                List<JunkItem> list = BaseFileCleanerFragment.this.rubbishGroup.children;
                if (list != null) {
                    list.clear();
                    list.addAll(remainingItems);
                }
                List groupChildren = BaseFileCleanerFragment.this.rubbishGroup.getChildren();
                if (groupChildren != null) {
                    groupChildren.clear();
                    groupChildren.addAll(remainingItems);
                }
                String format = String.format(Locale.US, BaseFileCleanerFragment.this.getString(R.string.app_clean_h_c_d_d), StorageUtils.formatBytes(deletedSize));
                BaseFileCleanerFragment.this.lastDeletedSize = deletedSize;
                BaseFileCleanerFragment.this.selectedCount = deletedItems.size();
                // Types 1 and 4 copy files into the recycle bin first; type 2 deletes permanently;
                // other types go straight to CleanHelper.
                if (BaseFileCleanerFragment.this.fragmentType != 1 && BaseFileCleanerFragment.this.fragmentType != 4) {
                    if (BaseFileCleanerFragment.this.fragmentType == 2) {
                        try {
                            for (JunkItem deletedItem : deletedItems) {
                                try {
                                    FileUtil.deletePath(deletedItem.filePath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ImageRecycleManager.getInstance().deleteByUuid(deletedItem.summary);
                                BaseFileCleanerFragment.this.checkedSize = 0L;
                                BaseFileCleanerFragment.this.checkedCount = 0;
                                BaseFileCleanerFragment.this.checkedItems.clear();
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            BaseFileCleanerFragment.this.isDeleting = false;
                            return "fail";
                        }
                        BaseFileCleanerFragment.this.checkedSize = 0L;
                        BaseFileCleanerFragment.this.checkedCount = 0;
                        BaseFileCleanerFragment.this.checkedItems.clear();
                        BaseFileCleanerFragment.this.rubbishGroup.sortState = 101;
                        BaseFileCleanerFragment.this.isDeleting = false;
                        return BaseFileCleanerFragment.this.getString(R.string.string_image_recycle_delete_tip);
                    }
                } else {
                    // A non-null result is a failure marker. That path resets isDeleting before
                    // returning.
                    String moveResult = BaseFileCleanerFragment.this.moveFilesToRecycleBin(deletedItems, "No save path assigned!", "fail");
                    if (moveResult != null) {
                        BaseFileCleanerFragment.this.isDeleting = false;
                        return moveResult;
                    }
                }
                CleanHelper.addPendingItems(BaseFileCleanerFragment.this.hostActivity, deletedItems);
                CleanHelper.processPending(BaseFileCleanerFragment.this.hostActivity);
                TaskManager.getInstance().reportCleanedRubbish(deletedSize);
                CacheCleaner.getInstance().markCleaned(deletedItems);
                // Reading 100 or more here sets reachedLimit, and showDeleteResult then posts
                // CleanLimitEvent instead of a toast.
                if (BaseFileCleanerFragment.this.checkedCount >= 100) {
                    BaseFileCleanerFragment.this.reachedLimit = true;
                }
                BaseFileCleanerFragment.this.checkedSize = 0L;
                BaseFileCleanerFragment.this.checkedCount = 0;
                BaseFileCleanerFragment.this.checkedItems.clear();
                BaseFileCleanerFragment.this.rubbishGroup.sortState = 101;
                BaseFileCleanerFragment.this.isDeleting = false;
                return format;
            }
        }).onSuccess(new Continuation<String, Object>() {

            @Override
            public Object then(Task<String> task) throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 41497, new Class[]{Task.class}, Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
                return handleResult(task);
            }

            public String handleResult(Task<String> task) throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 41496, new Class[]{Task.class}, String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                if (showResult && ("No save path assigned!".equals(task.getResult()) || "fail".equals(task.getResult()))) {
                    BaseFileCleanerFragment.this.showDeleteResult(task.getResult());
                    return null;
                }
                BaseFileCleanerFragment.this.recyclerView.refresh();
                BaseFileCleanerFragment.this.postSelectionEvent();
                IntHolder intHolder = new IntHolder();
                intHolder.value = BaseFileCleanerFragment.this.category;
                EventBus.getDefault().post(intHolder);
                SizeRecord sizeRecord = new SizeRecord();
                sizeRecord.fileCount = BaseFileCleanerFragment.this.category;
                sizeRecord.totalSize = BaseFileCleanerFragment.this.totalSize;
                EventBus.getDefault().post(sizeRecord);
                if (showResult) {
                    BaseFileCleanerFragment.this.showDeleteResult(task.getResult());
                }
                // Clamps the scroll position to the new size; it becomes -1 when the list is
                // empty.
                if (BaseFileCleanerFragment.this.scrollPosition >= BaseFileCleanerFragment.this.rubbishGroup.children.size()) {
                    BaseFileCleanerFragment.this.scrollPosition = BaseFileCleanerFragment.this.rubbishGroup.children.size() - 1;
                }
                if (BaseFileCleanerFragment.this.rubbishGroup.children != null && BaseFileCleanerFragment.this.rubbishGroup.children.isEmpty()) {
                    BaseFileCleanerFragment.this.recyclerView.setVisibility(View.GONE);
                    BaseFileCleanerFragment.this.uiHandler.sendEmptyMessage(101);
                }
                if (BaseFileCleanerFragment.this.fragmentType == 1 && showResult && BaseFileCleanerFragment.this.notifyEnabled) {
                    NotificationHelper.showImageRecycleNotice(BaseFileCleanerFragment.this.hostActivity, 21, BaseFileCleanerFragment.this.selectedCount);
                }
                // The video notice depends on listOptions.locked, not on showResult.
                if (BaseFileCleanerFragment.this.fragmentType == 4 && listOptions.locked) {
                    NotificationHelper.showImageRecycleNotice(BaseFileCleanerFragment.this.hostActivity, 16, BaseFileCleanerFragment.this.selectedCount);
                }
                if (BaseFileCleanerFragment.this.launchResultPage) {
                    ImageCleanReporter.logDetailDelete(BaseFileCleanerFragment.this.selectedCount, BaseFileCleanerFragment.this.lastDeletedSize);
                    ImageCleanReporter.logOtherResult(BaseFileCleanerFragment.this.rubbishGroup.name, BaseFileCleanerFragment.this.selectedCount);
                    BaseFileCleanerFragment baseFileCleanerFragment = BaseFileCleanerFragment.this;
                    baseFileCleanerFragment.startResultPage(baseFileCleanerFragment.requireActivity(), BaseFileCleanerFragment.this.getString(R.string.string_optimized), task.getResult(), BaseFileCleanerFragment.this.requireActivity().getIntent().getExtras(), false, 0);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    // Copies the files into the app's recycle folder and records them; returns null on success.
    private String moveFilesToRecycleBin(List<JunkItem> list, String noPathResult, String failResult) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list, noPathResult, failResult}, this, changeQuickRedirect, false, 42638, new Class[]{List.class, String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            // Returns noPathResult when external storage is unavailable and failResult on any
            // exception; callers treat both as failure markers.
            File externalFilesDir = this.hostActivity.getExternalFilesDir(null);
            if (externalFilesDir == null) {
                return noPathResult;
            }
            String absolutePath = externalFilesDir.getAbsolutePath() + "/file_recycle/";
            if (this.fragmentType == 1) {
                absolutePath = externalFilesDir.getAbsolutePath() + "/image_recycle/";
            } else if (this.fragmentType == 4) {
                absolutePath = externalFilesDir.getAbsolutePath() + "/video_recycle/";
            }
            File file = new File(absolutePath);
            if (!file.exists()) {
                // A .nomedia file stops the media scanner from indexing the copies.
                file.mkdirs();
            }
            File noMediaFile = new File(file, ".nomedia");
            if (!noMediaFile.exists()) {
                try {
                    noMediaFile.createNewFile();
                } catch (Exception unused) {
                }
            }
            List<ImageRecycle> recycles = new ArrayList<>();
            for (JunkItem junkItem : list) {
                // Items whose sourcePath matches rubbish_clean_youku_video are skipped and not
                // recycled.
                if (!AppContext.getAppContext().getResources().getString(R.string.rubbish_clean_youku_video).equals(junkItem.sourcePath)) {
                    String randomId = UUID.randomUUID().toString().replace("-", "");
                    String fileTitle = junkItem.title;
                    String fileSuffix;
                    try {
                        if (!TextUtils.isEmpty(fileTitle)) {
                            // The suffix is the text after the last dot. For example, "a.b.jpg"
                            // gives ".jpg", and a title without a dot gives "." plus the whole
                            // title.
                            String[] split = fileTitle.split("\\.");
                            fileSuffix = "." + split[split.length - 1];
                        } else {
                            fileSuffix = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        fileSuffix = "";
                    }
                    String recycledName = "FileMagic_" + randomId;
                    String originalPath = junkItem.filePath;
                    String recycledPath = absolutePath + recycledName;
                    File originalFile = new File(originalPath);
                    File recycledFile = new File(recycledPath);
                    // Files missing on disk are skipped silently with no record, so the method
                    // still returns success.
                    if (originalFile.exists()) {
                        if (!recycledFile.exists()) {
                            recycledFile.createNewFile();
                        }
                        // The copy is made before the record is stored; removing the originals is
                        // left to CleanHelper.addPendingItems in the caller.
                        FileUtil.copyFile(originalFile, recycledFile);
                        ImageRecycle imageRecycle = new ImageRecycle();
                        imageRecycle.uuid = randomId;
                        imageRecycle.oldFileName = fileTitle;
                        imageRecycle.newFileName = recycledName;
                        imageRecycle.fileSuffix = fileSuffix;
                        imageRecycle.oldPath = originalPath;
                        imageRecycle.newPath = recycledPath;
                        imageRecycle.fileSize = originalFile.length();
                        imageRecycle.createTime = System.currentTimeMillis();
                        imageRecycle.tabKey = junkItem.sourcePath;
                        imageRecycle.sourceType = junkItem.category;
                        recycles.add(imageRecycle);
                    }
                }
            }
            if (recycles.size() > 0) {
                ImageRecycleManager.getInstance().insert(recycles.toArray(new ImageRecycle[recycles.size()]));
                // Posting ItemRef makes the recycle-bin fragment reload its list.
                EventBus.getDefault().post(new ItemRef());
            }
            return null;
        } catch (Exception unused2) {
            return failResult;
        }
    }

    private void showDeleteResult(String resultText) {
        if (PatchProxy.proxy(new Object[]{resultText}, this, changeQuickRedirect, false, 42639, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The limit event replaces the toast and is posted once, because the flag is cleared
        // first.
        if (this.reachedLimit) {
            this.reachedLimit = false;
            EventBus.getDefault().post(new CleanLimitEvent());
        } else if (resultText != null) {
            Toast.makeText(this.hostActivity, resultText, Toast.LENGTH_SHORT).show();
        }
    }

    public void toggleItemChecked(JunkItem junkItem) {
        if (PatchProxy.proxy(new Object[]{junkItem}, this, changeQuickRedirect, false, 42640, new Class[]{JunkItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (junkItem.selectState == 101) {
            checkItem(junkItem);
        } else {
            uncheckItem(junkItem);
        }
    }

    /**
     * Adds the item to the totals with no duplicate check, so calling it twice counts the size
     * twice.
     */
    public void checkItem(JunkItem junkItem) {
        ListGroupItemForRubbish listGroupItemForRubbish;
        if (PatchProxy.proxy(new Object[]{junkItem}, this, changeQuickRedirect, false, 42641, new Class[]{JunkItem.class}, Void.TYPE).isSupported) {
            return;
        }
        this.checkedCount++;
        this.checkedItems.add(junkItem);
        junkItem.selectState = 102;
        this.checkedSize += junkItem.size;
        // Category 0 uses the fragment's own group unless the list is ungrouped; in every other
        // case the item's parent is used.
        if (this.category != 0 || this.ungrouped) {
            listGroupItemForRubbish = (ListGroupItemForRubbish) junkItem.getParent();
        } else {
            listGroupItemForRubbish = this.rubbishGroup;
        }
        List children = listGroupItemForRubbish.getChildren();
        int checkedChildren = 0;
        for (JunkItem item : (List<JunkItem>) children) {
            if (item.selectState == 102) {
                checkedChildren++;
            }
        }
        // Sets the group state to 102 when every child is checked, otherwise 103.
        if (checkedChildren == children.size()) {
            listGroupItemForRubbish.sortState = 102;
        } else {
            listGroupItemForRubbish.sortState = 103;
        }
    }

    /**
     * Mirrors checkItem. It subtracts even if the item was not checked, so it must only be called
     * for a checked item.
     */
    public void uncheckItem(JunkItem junkItem) {
        ListGroupItemForRubbish listGroupItemForRubbish;
        if (PatchProxy.proxy(new Object[]{junkItem}, this, changeQuickRedirect, false, 42642, new Class[]{JunkItem.class}, Void.TYPE).isSupported) {
            return;
        }
        junkItem.selectState = 101;
        if (this.category != 0 || this.ungrouped) {
            listGroupItemForRubbish = (ListGroupItemForRubbish) junkItem.getParent();
        } else {
            listGroupItemForRubbish = this.rubbishGroup;
        }
        List children = listGroupItemForRubbish.getChildren();
        int size = children.size();
        for (JunkItem item : (List<JunkItem>) children) {
            if (item.selectState == 101) {
                size--;
            }
        }
        if (size == 0) {
            listGroupItemForRubbish.sortState = 101;
        } else {
            listGroupItemForRubbish.sortState = 103;
        }
        this.checkedSize -= junkItem.size;
        this.checkedCount--;
        this.checkedItems.remove(junkItem);
    }

    public void clearAllSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42643, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Task.callInBackground(new Callable<Void>() {

            @Override
            public Void call() throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42180, new Class[0], Object.class);
                return proxy.isSupported ? (Void) proxy.result : compute();
            }

            public Void compute() throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42179, new Class[0], Void.class);
                if (proxy.isSupported) {
                    return (Void) proxy.result;
                }
                ListGroupItemForRubbish rubbishGroup = BaseFileCleanerFragment.this.getRubbishGroup();
                // Only runs when the group has a positive totalSize; otherwise the counters stay
                // as they are.
                if (rubbishGroup != null && rubbishGroup.totalSize > 0) {
                    List children = rubbishGroup.getChildren();
                    rubbishGroup.sortState = 101;
                    Iterator iterator = children.iterator();
                    while (iterator.hasNext()) {
                        ((JunkItem) iterator.next()).selectState = 101;
                    }
                    BaseFileCleanerFragment.this.checkedSize = 0L;
                    BaseFileCleanerFragment.this.checkedCount = 0;
                    BaseFileCleanerFragment.this.checkedItems.clear();
                }
                return null;
            }
        }).onSuccess(new Continuation<Void, Object>() {

            @Override
            public Object then(Task<Void> task) throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 42427, new Class[]{Task.class}, Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
                BaseFileCleanerFragment.this.postSelectionEvent();
                BaseFileCleanerFragment.this.refreshRecyclerView();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Checks all items in the group when none were checked; any other state unchecks them all.
     */
    public void toggleGroupSelection(ListGroupItemForRubbish listGroupItemForRubbish) {
        if (PatchProxy.proxy(new Object[]{listGroupItemForRubbish}, this, changeQuickRedirect, false, 42644, new Class[]{ListGroupItemForRubbish.class}, Void.TYPE).isSupported) {
            return;
        }
        List children = listGroupItemForRubbish.getChildren();
        if (listGroupItemForRubbish.sortState == 101) {
            int i = 0;
            // In grid mode with more than 100 items, only the first 100 are checked, the state
            // becomes 103 and a toast is posted.
            if (!this.gridMode || listGroupItemForRubbish.children.size() <= 100) {
                listGroupItemForRubbish.sortState = 102;
            } else {
                // in grid mode at most 100 items are selected at once
                BackgroundHandler.getHandler().post(new Runnable() {

                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42233, new Class[0], Void.TYPE).isSupported) {
                            Toast.makeText(BaseFileCleanerFragment.this.getActivity(), BaseFileCleanerFragment.this.getString(R.string.image_compress_limit_count, 100), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                listGroupItemForRubbish.sortState = 103;
            }
            // Items that were already checked still use up one of the 100 slots.
            for (JunkItem junkItem : (List<JunkItem>) children) {
                if (junkItem.selectState == 101) {
                    this.checkedCount++;
                    this.checkedSize += junkItem.size;
                    this.checkedItems.add(junkItem);
                }
                junkItem.selectState = 102;
                if (this.gridMode) {
                    i++;
                    if (i >= 100) {
                        return;
                    }
                }
            }
            return;
        }
        listGroupItemForRubbish.sortState = 101;
        for (JunkItem clearedChild : (List<JunkItem>) children) {
            if (clearedChild.selectState == 102) {
                this.checkedSize -= clearedChild.size;
                this.checkedCount--;
                this.checkedItems.remove(clearedChild);
            }
            clearedChild.selectState = 101;
        }
    }

    @Subscribe
    public void onSyncEvent(IntHolder intHolder) {
        if (PatchProxy.proxy(new Object[]{intHolder}, this, changeQuickRedirect, false, 42645, new Class[]{IntHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sync events from other categories trigger a recount; this fragment's own event is
        // ignored.
        if (intHolder.value == this.category) {
            return;
        }
        recountSelectionAsync();
    }

    public abstract void setupAdapter();

    private void notifyAdapterChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42646, new Class[0], Void.TYPE).isSupported || this.recyclerView == null) {
            return;
        }
        this.recyclerView.refresh();
    }

    public abstract RecyclerView.ViewHolder createGroupViewHolder(Context context, ViewGroup viewGroup, int i);

    /**
     * Releases the handler, the EventBus registration, the loader and every placed ad. After this,
     * the ad list is empty.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42647, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        this.uiHandler.removeMessages(103);
        this.uiHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        NativeAdLoader nativeAdLoader = this.adLoader;
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
            this.adLoader = null;
        }
        for (AdListItem adListItem : this.adItems) {
            if (!(adListItem == null || adListItem.nativeAd == null)) {
                adListItem.nativeAd.destroy();
                adListItem.nativeAd = null;
            }
        }
        this.adItems.clear();
    }

    public StickyHeaderRecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public List<JunkItem> getItemList() {
        if (this.rubbishGroup == null || this.rubbishGroup.children == null) {
            return null;
        }
        return this.rubbishGroup.children;
    }

    public ListGroupItemForRubbish getRubbishGroup() {
        return this.rubbishGroup;
    }

    public int getSortType() {
        return this.sortType;
    }

    public int getCheckedCount() {
        return this.checkedCount;
    }
}
