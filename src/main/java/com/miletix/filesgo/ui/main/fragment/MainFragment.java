package com.miletix.filesgo.ui.main.fragment;

import com.ads.sdk.PropertyUtils;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import bolts.Continuation;
import bolts.Task;

import com.ads.floating.FloatingAdController;
import com.valnerix.AutoCleanManager;
import com.zenlenix.ui.fragment.BaseFragment;
import com.zenlenix.utils.AppLabelUtils;
import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.StorageUtils;
import com.zenlenix.utils.ToastUtils;
import com.zenlenix.utils.UsageStatsUtils;
import com.ads.sdk.AdCardItem;
import com.ads.sdk.HomeAdCardHolder;
import com.ads.sdk.AdEventReporter;
import com.ads.sdk.AppContext;
import com.ads.sdk.AntiVirusHandler;
import com.ads.sdk.AntiVirusItem;
import com.ads.sdk.AppCacheInfo;
import com.ads.sdk.AppCacheManager;
import com.ads.sdk.AppClearListHandler;
import com.ads.sdk.AppUsageInfo;
import com.ads.sdk.AppLockHandler;
import com.ads.sdk.AppManagerHandler;
import com.ads.sdk.AppManagerItem;
import com.ads.sdk.AppStateUtils;
import com.ads.sdk.AudioCardData;
import com.ads.sdk.AudioCleanHandler;
import com.ads.sdk.BigFileCardData;
import com.ads.sdk.BoostCardData;
import com.ads.sdk.BottomBarData;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.CardAdapter;
import com.ads.sdk.CardItem;
import com.ads.sdk.CleanHandlerChain;
import com.ads.sdk.CountProvider;
import com.ads.sdk.CpuItem;
import com.ads.sdk.DividerCardData;
import com.ads.sdk.DocCardData;
import com.ads.sdk.DocCleanHandler;
import com.ads.sdk.DownloadCardData;
import com.ads.sdk.DownloadCleanHandler;
import com.ads.sdk.DuplicateCardData;
import com.ads.sdk.DuplicateCleanHandler;
import com.ads.sdk.EmptyHolder;
import com.ads.sdk.FacebookCleanHandler;
import com.ads.sdk.FloatSwitchManager;
import com.ads.sdk.FloatWindowItem;
import com.ads.sdk.BaseFragmentPagerAdapter;
import com.ads.sdk.HeaderCardData;
import com.ads.sdk.ImageCardData;
import com.ads.sdk.ImageCleanHandler;
import com.ads.sdk.IndexHolder;
import com.ads.sdk.ItemConfigManager;
import com.ads.sdk.JunkCleanHandler;
import com.ads.sdk.LargeFileCleanHandler;
import com.ads.sdk.ListCardHolder;
import com.ads.sdk.LowImageCleanHandler;
import com.ads.sdk.MainFirstAdConfig;
import com.ads.sdk.MainWifiSecurityItem;
import com.ads.sdk.MemeCardData;
import com.ads.sdk.MemoryBoostHandler;
import com.ads.sdk.MultiTypeAdapter;
import com.ads.sdk.NotificationCleanHandler;
import com.ads.sdk.PackageStatsCache;
import com.ads.sdk.PermissionDialog;
import com.ads.sdk.UninstallHandler;
import com.ads.sdk.PowerSaveHandler;
import com.ads.sdk.PromoCardData;
import com.ads.sdk.QqCleanHandler;
import com.ads.sdk.QqFilesData;
import com.ads.sdk.ResourceUtils;
import com.ads.sdk.RubbishInfo;
import com.ads.sdk.ScanResultCache;
import com.ads.sdk.CpuCoolerHandler;
import com.ads.sdk.MeldaNexHandler;
import com.ads.sdk.ShortVideoData;
import com.ads.sdk.FacebookCleanCard;
import com.ads.sdk.SmartCleanData;
import com.ads.sdk.RewardUnlockEvent;
import com.ads.sdk.SpStore;
import com.ads.sdk.SpaceCardData;
import com.ads.sdk.StatReporter;
import com.ads.sdk.StoragePermissionState;
import com.ads.sdk.StorageSizeUtils;
import com.ads.sdk.SwitchGate;
import com.ads.sdk.UninstallItem;
import com.ads.sdk.ValueHolder;
import com.ads.sdk.VideoCleanHandler;
import com.ads.sdk.VideoCleanerData;
import com.ads.sdk.WallpaperCardData;
import com.ads.sdk.WallpaperHandler;
import com.ads.sdk.WeChatCleanHandler;
import com.ads.sdk.WeChatFilesData;
import com.ads.sdk.WhatsAppCleanHandler;
import com.ads.sdk.WhatsAppFilesData;
import com.ads.sdk.WifiSecurityClickHandler;
import com.miletix.filesgo.App;
import com.miletix.filesgo.R;
import com.miletix.filesgo.floatwindow.service.StartFloatBallService;
import com.miletix.filesgo.ui.cleaner.image.ImageCleanerActivity;
import com.miletix.filesgo.ui.main.MainActivity;
import com.miletix.filesgo.ui.main.dialog.FreeVipDialog;
import com.miletix.filesgo.ui.main.dialog.SmartCleanRewardUnlockDialog;
import com.miletix.filesgo.ui.main.fragment.home.HomeAdsFragment;
import com.miletix.filesgo.ui.main.fragment.home.HomeFragment;
import com.miletix.filesgo.ui.main.fragment.home.HomePhotoPrintFragment;
import com.miletix.filesgo.ui.ui.AutoCleanPopupDialog;
import com.miletix.filesgo.ui.ui.IndicatorView;
import com.miletix.filesgo.utils.AppListUtils;
import com.miletix.filesgo.utils.DialogUtils;
import com.miletix.filesgo.utils.NCUtils;
import com.miletix.filesgo.utils.StorageInfoUtils;
import com.miletix.filesgo.vip.pay.UserPayHostActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.galmera.cnlibs.ads.AdDisplay;
import com.galmera.cnlibs.ads.PlacementAdLoader;
import com.galmera.cnlibs.ads.AdResultListener;
import com.syvidor.applock.activity.AppLockPasswordActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.fennevel.master.wxapi.VipChecker;
import com.selritec.appclean.AppClearListActivity;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;
import com.talleren.lib.cpu.CpuCooler;
import com.talleren.lib.permission.PermissionNames;
import com.talleren.lib.permission.RomUtils;
import com.talleren.lib.permission.ui.Permissions;
import com.prisanex.WallpaperSelectActivity;
import com.prisanex.WallpaperSwitch;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.dorravio.library.CloudConfig;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private ViewPager contentPager;
    private MultiTypeAdapter adapter;
    private com.miletix.filesgo.ui.ui.IndicatorView pageIndicator;

    private RecyclerView recyclerView;
    private ImageView vipIcon;
    private RelativeLayout vipAnimLayout;
    private FrameLayout topPayLayout;
    private ImageView freeDot;
    private TextView topFreeTitle;
    private GridLayoutManager gridLayoutManager;
    private final List<CountProvider> cardList = new ArrayList<>();
    private final List<CountProvider> pendingCardList = new ArrayList<>();
    private HomeFragment homeFragment;
    private HomePhotoPrintFragment photoPrintFragment;
    private PagerScroller pagerScroller;
    private final int pageLimit = 2;
    private MainActivity mainActivity;
    private volatile int loadCounter = 0;
    private boolean paused;
    private int lastClickedType = -1;

    private int currentCardType = -1;
    private FreeVipDialog loadingDialog;
    private boolean fromPermissionGrant;
    private boolean pendingScanAfterResume;
    private boolean hasScrolled;
    public static boolean switchToPhotoPage;
    /**
     * Set when a home reminder card opened its tool.
     */
    public static boolean openedFromReminder;
    private final String[] loadingDots = {"", ".", "..", "..."};
    private ObjectAnimator vipShakeAnimator;
    private List<AppUsageInfo> appList = new ArrayList<>();
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private ImageView lockIcon;
    private ImageView rightIcon;
    private final String settingPermissionKey = "settingpermission";
    private CacheCleaner.ScanCallback cleanListener = null;
    public static CacheCleaner.ScanCategory cacheResult;
    private final boolean useLegacyFlag = false;
    private final int defaultMode = 1;
    private final boolean autoStart = true;
    private CleanHandlerChain actionChain;
    private long lastScanTime = 0L;
    private final boolean cacheDisabled = false;
    private final boolean skipSecondLoad = false;
    private final int zeroOffset = 0;
    private final int zeroLimit = 0;
    private final int noneIndex = -1;
    private boolean firstItemVisible = true;

    private final float startAlpha = 0.0F;

    private ValueAnimator animator;
    private final MainFirstAdConfig adTracker = new MainFirstAdConfig();
    private boolean pageSettling = false;

    private boolean pendingSettle = false;

    private boolean scanFinished = false;

    private boolean titleTinted = false;

    public int topBgColor = -1;

    private final List<BaseFragment> fragments = new ArrayList<>();
    private BaseFragmentPagerAdapter pagerAdapter;

    private boolean adsAdded = false;

    private static volatile boolean cameraDiscoveryPending = false;

    public List<ListGroupItemForRubbish> rubbishItems = null;

    private HomeAdsFragment adsFragment;

    private PlacementAdLoader nativeAdLoader;
    private AdDisplay nativeAd;

    protected int headerPosition = -1;

    public static WhatsAppFilesData whatsappItem = null;

    private AdCardItem adCard = null;
    private int vipAnimCount = 0;

    private volatile long otherAppSize = -1L;
    private volatile long cacheSize = -1L;

    private volatile boolean scanning = false;
    private volatile boolean usageQueried = false;
    private SmartCleanData cleanSizeCard = null;
    private WallpaperCardData wallpaperItem;
    private PromoCardData promoCard;
    private final long unsetTime = -1L;
    private long createdAt = System.currentTimeMillis();
    private final List<CacheCleaner.ScanCategory> otherResults = new ArrayList<>();
    final CacheCleaner.CleanInfo cleanInfo = new CacheCleaner.CleanInfo();
    public static FacebookCleanCard pendingItem = null;
    public static long totalCleanSize = 0L;
    public static CacheCleaner.ScanCategory resultType1008 = null;
    public static CacheCleaner.ScanCategory resultType1016 = null;
    public static CacheCleaner.ScanCategory resultType1003 = null;
    public static CacheCleaner.ScanCategory resultType1014 = null;
    public static CacheCleaner.ScanCategory resultType1017 = null;
    public static CacheCleaner.ScanCategory resultSlotN = null;
    public static CacheCleaner.ScanCategory resultSlotO = null;
    public static CacheCleaner.ScanCategory resultType1010 = null;
    public static CacheCleaner.ScanCategory resultType1015 = null;
    public static CacheCleaner.ScanCategory resultType1006 = null;
    public static CacheCleaner.ScanCategory resultType1011 = null;
    public static CacheCleaner.ScanCategory resultType1009 = null;

    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 43152, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (message.what) {
                case 201:
                    updateCardResult(message.arg1, (CacheCleaner.ScanCategory) message.obj);
                    break;
                case 202:
                    if (adapter != null) {
                        CountProvider item = (CountProvider) message.obj;
                        if (cardList != null) {
                            // The card is removed from cardList and from the adapter together.
                            // This keeps the span lookup, which indexes cardList, in step with the
                            // adapter positions.
                            int index = cardList.indexOf(item);
                            if (index >= 0) {
                                cardList.remove(index);
                                adapter.removeItem(item);
                            }
                        }
                    }
                    break;
                case 203: {
                    int position = message.arg1;
                    CountProvider item = (CountProvider) message.obj;
                    // Insert positions beyond the current item count are ignored, because the
                    // adapter would reject them.
                    if (position <= adapter.getItemCount()) {
                        adapter.insertItem(item, position);
                        if (position == 0) {
                            loadCounter++;
                        }
                    }
                    break;
                }
                case 204: {
                    CountProvider item = (CountProvider) message.obj;
                    int index = cardList.indexOf(item);
                    if (index > -1 && adapter != null) {
                        adapter.notifyItemChanged(index);
                    }
                    // firstItemVisible is cleared the first time the top card changes, and is
                    // never set back.
                    if (index == 0 && firstItemVisible) {
                        firstItemVisible = false;
                    }
                    break;
                }
                case 205:
                    if (animator != null) {
                        animator.cancel();
                    }
                    break;
                case 214:
                    if (recyclerView != null) {
                        recyclerView.smoothScrollToPosition(0);
                    }
                    break;
                case 215:
                    if (homeFragment != null) {
                        homeFragment.refreshRubbishSize((RubbishInfo) message.obj);
                    }
                    break;
                case 216:
                    checkPagerReady();
                    break;
                case 217:
                    // While a settle that was triggered by page-state changes is in progress,
                    // showing or advancing is skipped.
                    if (pageSettling) {
                        return;
                    }
                    if (!paused) {
                        if (adsFragment == null) {
                            checkPagerReady();
                        } else if (adsFragment != null && fragments.contains(adsFragment)) {
                            adsFragment.refreshAd(getActivity(), nativeAd);
                        }
                        if (fragments != null && fragments.size() > 1 && contentPager != null) {
                            // The auto-advance to page 1 happens only while the user is still on
                            // the first page. A page the user chose is never overridden.
                            if (contentPager.getCurrentItem() != 0) {
                                return;
                            }
                            if (pagerScroller != null) {
                                // This must be set before setCurrentItem, because PagerScroller
                                // applies the duration to the next scroll only.
                                pagerScroller.setDuration(1500);
                            }
                            contentPager.setCurrentItem(1);
                            AdEventReporter.reportPageSource("Message Security Fragment", "Fragment", "HomePage");
                        }
                    }
                    break;
                case 218:
                    if (adsFragment == null) {
                        adsFragment = HomeAdsFragment.newInstance();
                        adsFragment.setListener(new HomeAdsFragment.AdCallback() {

                            @Override
                            public void onDislike() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43347, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                removeAdsFragment();
                            }

                            @Override
                            public void onAdClick() {
                            }
                        });
                    }
                    if (pagerAdapter != null && fragments != null && adsFragment != null) {
                        // adsAdded guards against inserting the ad page twice. Any stale
                        // HomeAdsFragment is removed first, so the list holds at most one.
                        if (!adsAdded) {
                            adsAdded = true;
                            Iterator<BaseFragment> it = fragments.iterator();
                            while (it.hasNext()) {
                                if (it.next() instanceof HomeAdsFragment) {
                                    it.remove();
                                }
                            }
                            adsFragment.ad = nativeAd;
                            // The ad page always goes right after the home page at index 1. This
                            // shifts any photo-print page to index 2.
                            fragments.add(1, adsFragment);
                            pagerAdapter.notifyDataSetChanged();
                            if (fragments.size() > 1) {
                                pageIndicator.setVisibility(View.VISIBLE);
                                pageIndicator.setCount(fragments.size());
                                pageIndicator.setCurrentIndex(contentPager.getCurrentItem());
                            }
                        } else {
                            adsFragment.refreshAd(AppContext.getAppContext(), nativeAd);
                        }
                    }
                    break;
                case 221:
                    if (vipAnimLayout != null) {
                        Context context = getContext();
                        // The VIP shake repeats at most five times per fragment instance. Each
                        // round reschedules itself 1600 ms later.
                        if (vipAnimCount < 5 && context != null) {
                            vipAnimCount++;
                            vipShakeAnimator = ObjectAnimator.ofFloat(vipAnimLayout, "translationX",
                                    -DeviceUtils.dp2px(context, 1.0F), DeviceUtils.dp2px(context, 1.0F),
                                    -DeviceUtils.dp2px(context, 1.0F));
                            // Reversing on each repeat makes the icon shake back and forth instead
                            // of jumping.
                            vipShakeAnimator.setRepeatMode(ValueAnimator.REVERSE);
                            vipShakeAnimator.setDuration(200L).setRepeatCount(5);
                            vipShakeAnimator.start();
                            handler.sendEmptyMessageDelayed(221, 1600L);
                        }
                    }
                    break;
                case 222:
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 223:
                    if (!paused) {
                        beginPage("HomePage");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {


        @Override
        public void onPageSelected(final int i) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 43332, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (pageIndicator != null) {
                pageIndicator.setCurrentIndex(i);
            }
            final int currentItem = contentPager.getCurrentItem();
            if (currentItem == 1) {
                AdEventReporter.reportPageSource("Home_Entrance", "", "PhotoEntrance");
            }
        }

        @Override
        public void onPageScrollStateChanged(final int i) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 43333, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (i == 0) {
                final int currentItem = contentPager.getCurrentItem();
                // A pending settle fires only after the pager has come to rest (state 0) on a page
                // other than 1. pageSettling stops a second 216 from being posted before the first
                // is handled.
                if (currentItem != 1 && pendingSettle) {
                    if (!pageSettling) {
                        pendingSettle = false;
                        pageSettling = true;
                        handler.obtainMessage(216).sendToTarget();
                    }
                }
            }
        }

        @Override
        public void onPageScrolled(final int n, final float n2, final int n3) {
        }
    };

    public MainFragment() {
        topBgColor = AppContext.getAppContext().getResources().getColor(R.color.main_top_bg);
    }

    private void checkPagerReady() {
        if (contentPager == null) {
        }
    }

    private void handleStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43238, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final Map<Integer, ItemConfigManager.ItemConfig> items = ItemConfigManager.getInstance().getItems();
        final ArrayList<ItemConfigManager.ItemConfig> list = new ArrayList<>(items.values());
        Collections.sort(list, new Comparator<ItemConfigManager.ItemConfig>() {


            @Override
            public int compare(ItemConfigManager.ItemConfig itemConfig, ItemConfigManager.ItemConfig itemConfig2) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{itemConfig, itemConfig2}, this, changeQuickRedirect, false, 43306, new Class[]{Object.class, Object.class}, Integer.TYPE);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                return compareBySort(itemConfig, itemConfig2);
            }

            public int compareBySort(ItemConfigManager.ItemConfig itemConfig, ItemConfigManager.ItemConfig itemConfig2) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{itemConfig, itemConfig2}, this, changeQuickRedirect, false, 43305, new Class[]{ItemConfigManager.ItemConfig.class, ItemConfigManager.ItemConfig.class}, Integer.TYPE);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                if (itemConfig != null && itemConfig2 != null) {
                    return Integer.compare(itemConfig.sort, itemConfig2.sort);
                }
                return 0;
            }
        });
        CardItem createCard;
        final StringBuilder sb = new StringBuilder();
        boolean hasFooter = false;
        // Cards are built in ascending config sort order. Items whose show flag is not 1, or that
        // createCard rejects, are skipped.
        for (int i = 0; i < list.size(); i++) {
            final ItemConfigManager.ItemConfig itemConfig = list.get(i);
            if (itemConfig != null && itemConfig.show == 1 && (createCard = createCard(itemConfig)) != null) {
                final int count = createCard.getCount();
                // The float-window card (300) is added only when tryStartFloatBall returns true,
                // meaning the ball could not be started and the card is still needed.
                if (count != 300 || tryStartFloatBall()) {
                    if (!TextUtils.isEmpty(createCard.badge)) {
                        sb.append(count);
                        sb.append(",");
                    }
                    // headerPosition marks the first full-width card (span 6) that is not the
                    // promo card. It is recorded as the card's index before the card is added.
                    if (count != 31 && itemConfig.spanSize == 6 && !hasFooter) {
                        this.headerPosition = cardList.size();
                        hasFooter = true;
                    }
                    cardList.add(createCard);
                }
            }
        }
        // A space card and a divider are inserted before that first full-width card. At index 0
        // they are not inserted, and showAdCard uses the same distinction.
        if (headerPosition > 0) {
            cardList.add(headerPosition, new SpaceCardData());
            DividerCardData dividerCardData = new DividerCardData();
            dividerCardData.position = headerPosition + 1;
            cardList.add(headerPosition + 1, dividerCardData);
        }
        // The bottom bar is always the last item, including when no config item is shown.
        cardList.add(cardList.size(), new BottomBarData());
        if (!TextUtils.isEmpty(sb.toString())) {
            String redDotIds = sb.toString();
            // The trailing comma is removed. For example, "3,12,17," is stored as "3,12,17". Both
            // the current red-dot list and the original list start from the same value.
            String trimmedIds = redDotIds.substring(0, redDotIds.lastIndexOf(","));
            if (!TextUtils.isEmpty(trimmedIds)) {
                SpStore.putString(AppContext.getApplication(), "sp_main_all_item_red_dot", trimmedIds);
                SpStore.putString(AppContext.getApplication(), "sp_main_all_item_origin_red_dot", trimmedIds);
            }
        }
        SmartCleanData smartCleanData = cleanSizeCard;
        if (smartCleanData != null) {
            // The smart-clean subtitle is cleared after the red-dot list is built, so this card
            // never counts towards the dots. It is refilled later by updateCleanSizeText.
            smartCleanData.badge = "";
        }
    }

    @Override
    public View onCreateContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 43237, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        EventBus.getDefault().register(this);
        View inflate = layoutInflater.inflate(R.layout.fragment_main, viewGroup, false);
        handleStart();
        bindViews(inflate);
        // When the view is created right after a permission grant, the scan is deferred to
        // onResumeShow instead of starting here.
        if (!fromPermissionGrant && Permissions.hasPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startScan();
        }
        // The auto-clean popup appears only for VIP users whose last auto clean happened within
        // the past 24 hours (86,400,000 ms).
        if (VipChecker.getInstance().isVip() && System.currentTimeMillis() - AutoCleanManager.getInstance().getCleanTime(getActivity()) <= 86400000L) {
            Task.callInBackground(new Callable<Long>() {


                @Override
                public Long call() throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43129, new Class[0], Object.class);
                    if (result.isSupported) {
                        return (Long) result.result;
                    }
                    return sumCleaned();
                }

                public Long sumCleaned() throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43128, new Class[0], Long.class);
                    if (result.isSupported) {
                        return (Long) result.result;
                    }
                    return AutoCleanManager.getInstance().sumRecentCleaned();
                }
            }).onSuccess(new Continuation<Long, Object>() {


                @Override
                public Object then(Task<Long> task) throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 43205, new Class[]{Task.class}, Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    String formatBytes = StorageUtils.formatBytes(task.getResult().longValue());
                    AutoCleanPopupDialog autoCleanPopupDialog = new AutoCleanPopupDialog(MainFragment.this.getActivity());
                    // The time is truncated to whole seconds before formatting, so the shown
                    // minute is unchanged but milliseconds are dropped.
                    long cleanSeconds = AutoCleanManager.getInstance().getCleanTime(MainFragment.this.getActivity()) / 1000L;
                    autoCleanPopupDialog.setWarningText(formatBytes, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(cleanSeconds * 1000L)));
                    DialogUtils.showDialogSafely(autoCleanPopupDialog);
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 43239, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, bundle);
        startBackgroundBoost();
    }

    @Override
    public void onShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43240, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onShow();
        paused = false;
        loadStorageInfo();
        resetCards();
        loadNativeAd();

        if (VipChecker.getInstance().isVip()) {
            FloatingAdController.getInstance().dismiss();

            Message msg;
            if (promoCard != null) {
                msg = Message.obtain();

                if (handler != null) {
                    msg.obj = promoCard;
                    msg.what = 202;
                    handler.sendMessage(msg);
                }
                promoCard = null;
                // Once the promo card is removed for a VIP user, the list gets the larger top
                // padding used when there is no promo card.
                recyclerView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.qb_px_26), 0, 0);
            }

        } else {
            FloatingAdController.getInstance().show(getActivity(), 1);
        }

        PropertyUtils.getInt("wx_pay_icon_show.prop", "main_top_crown", 0);
        topPayLayout.setVisibility(View.INVISIBLE);
        // The page-start report is delayed by 500 ms. onHide removes it, so a quick show and hide
        // reports nothing.
        handler.sendEmptyMessageDelayed(223, 500L);
    }

    @Override
    public void onResumeShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeShow();

        if (switchToPhotoPage && fragments.size() > 1) {
            contentPager.setCurrentItem(1);
            switchToPhotoPage = false;
        }

        // The order matters. A pending scan from the previous resume runs first, and a fresh
        // permission grant only arms the scan for the next resume, so it is never started twice.
        if (pendingScanAfterResume) {
            pendingScanAfterResume = false;
            startScan();
        }
        if (fromPermissionGrant) {
            fromPermissionGrant = false;
            pendingScanAfterResume = true;
        }

        if (wallpaperItem != null && WallpaperSwitch.isEnabled()) {
            final boolean cachedWallpaperSwitch = CloudConfig.getInt("7Gp2UaT", 0) == 1;
            final FragmentActivity activity = getActivity();
            if (cachedWallpaperSwitch && activity != null) {
                WallpaperSelectActivity.launchWithGuide(activity, true);
            }
        }
    }

    @Override
    public void onHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43242, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onHide();
        paused = true;

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (vipShakeAnimator != null) {
            vipShakeAnimator.cancel();
        }
        if (handler != null) {
            handler.removeMessages(223);
        }
        endPage("HomePage");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{isVisibleToUser ? (byte) 1 : 0}, this, changeQuickRedirect, false, 43243, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 43244, new Class[]{View.class}, Void.TYPE).isSupported || getActivity() == null) {
            return;
        }
        if (mainActivity != null) {
            mainActivity.setLightStatusBar(true);
        }

        rightIcon = view.findViewById(R.id.iv_right);
        rightIcon.setOnClickListener(this);

        contentPager = view.findViewById(R.id.home_content2_view_pager);
        pageIndicator = view.findViewById(R.id.home_content2_indicator);
        appBarLayout = view.findViewById(R.id.appbar_layout);
        toolbar = view.findViewById(R.id.v_tool_bar);
        lockIcon = view.findViewById(R.id.iv_right);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {


            // Scroll distance over which the toolbar fades to white
            final float collapseRange = getResources().getDimensionPixelOffset(R.dimen.qb_px_294);

            final boolean transparent = false;

            final int redStep = 39;

            final int greenStep = 39;

            final int blueStep = 39;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (PatchProxy.proxy(new Object[]{appBarLayout, Integer.valueOf(i)}, this, changeQuickRedirect, false, 43158, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // While hidden, offset changes are ignored so the status bar colour of another
                // page is not overwritten.
                if (paused) {
                    return;
                }
                int abs = Math.abs(i);

                try {
                    // With no offset, the top colour comes back from the resource rather than
                    // being computed, so it matches the constructor's initial value.
                    if (abs == 0) {
                        recyclerView.setBackgroundResource(R.drawable.bg_white_top_corner_24);
                        topBgColor = ContextCompat.getColor(AppContext.getAppContext(), R.color.main_top_bg);
                        toolbar.setBackgroundColor(topBgColor);
                        if (mainActivity != null) {
                            mainActivity.setStatusBarColor2(topBgColor);
                        }

                        if (!titleTinted) {
                            return;
                        }
                        titleTinted = false;
                        lockIcon.setImageResource(R.drawable.home_top_applock);
                    } else if (abs > 0 && ((float) abs) < collapseRange) {
                        recyclerView.setBackgroundResource(R.drawable.bg_white_top_corner_24);

                        float f = ((float) abs) / collapseRange;
                        // The colour channel moves linearly from 216 at no offset towards 255 at
                        // the full collapse range. For example, halfway (f = 0.5) gives 216 + 19 =
                        // 235, a light grey.
                        int greyLevel = (int) (39.0F * f) + 216;

                        topBgColor = Color.rgb(greyLevel, greyLevel, greyLevel);
                        toolbar.setBackgroundColor(topBgColor);

                        if (mainActivity != null) {
                            mainActivity.setStatusBarColor2(topBgColor);
                        }
                        // titleTinted only flips when the fraction crosses 0.5. The early returns
                        // skip work when the state is already correct.
                        if (((double) f) > 0.5d) {
                            if (titleTinted) {
                                return;
                            }
                            titleTinted = true;
                            return;
                        }
                        if (!titleTinted) {
                            return;
                        }
                        titleTinted = false;
                    } else if (abs >= collapseRange) {
                        topBgColor = Color.rgb(255, 255, 255);
                        toolbar.setBackgroundColor(topBgColor);

                        if (mainActivity != null) {
                            mainActivity.setStatusBarColor2(topBgColor);
                        }
                        recyclerView.setBackgroundResource(R.color.white);
                        if (!titleTinted) {
                            titleTinted = true;
                            lockIcon.setImageResource(R.drawable.home_top_applock_purple);
                        }
                    }
                } catch (Throwable unused) {

                }
            }
        });

        vipIcon = view.findViewById(R.id.iv_vip);
        vipAnimLayout = view.findViewById(R.id.iv_vip_anim);
        topPayLayout = view.findViewById(R.id.top_pay);
        freeDot = view.findViewById(R.id.top_free_dot);
        topFreeTitle = view.findViewById(R.id.top_free_title);

        vipIcon.setOnClickListener(this);
        vipAnimLayout.setOnClickListener(this);

        // handlePause must run before handleStop. The scroller and listener are attached to the
        // pager before its adapter and pages are set.
        handlePause();
        handleStop();
        recyclerView = view.findViewById(R.id.rlv);

        if (promoCard != null) {
            recyclerView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.qb_px_8), 0, 0);
        } else {
            recyclerView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.qb_px_26), 0, 0);
        }

        // The grid has six columns, so a span of 6 is a full-width row.
        gridLayoutManager = new GridLayoutManager(getActivity(), 6);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int i) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 43222, new Class[]{Integer.TYPE}, Integer.TYPE);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                // Span sizes are read from cardList by adapter position, so every item in cardList
                // must be a CardItem and the list must match the adapter.
                return ((CardItem) cardList.get(i)).spanSize;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.setItemViewCacheSize(20);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                if (PatchProxy.proxy(new Object[]{recyclerView, Integer.valueOf(i)}, this, changeQuickRedirect, false, 43159, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, i);
                if (!hasScrolled) {
                    hasScrolled = true;
                    StatReporter.reportAction("HomePage", "Tab", "Scroll");
                }
            }
        });
        adapter = new MultiTypeAdapter(getActivity(), cardList, new CardAdapter(cardList));
        recyclerView.setAdapter(adapter);
    }

    private void handleStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43245, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (pagerAdapter == null) {
            pagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
            contentPager.setAdapter(pagerAdapter);
        }
        if (homeFragment == null) {
            homeFragment = new HomeFragment();

            // The home page skips its resume handling when the view is created after a permission
            // grant, matching the deferred scan.
            homeFragment.setSkipResume(fromPermissionGrant);
            homeFragment.setRubbishCleanListener(MainFragment::requestPhotoPage);
            fragments.add(0, homeFragment);

            // The photo-print page is added only when the cloud switch is on. Otherwise the home
            // page is the only page and the indicator stays hidden.
            if (handleResume()) {

                photoPrintFragment = new HomePhotoPrintFragment();
                fragments.add(photoPrintFragment);
            }

            pageIndicator.setVisibility(fragments.size() > 1 ? View.VISIBLE : View.INVISIBLE);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    private static void requestPhotoPage() {
        switchToPhotoPage = true;
    }

    private boolean handleResume() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43246, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return CloudConfig.getInt("FH8RFWV", 0) == 1;
    }

    private void handlePause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43247, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        pagerScroller = new PagerScroller(getActivity());
        pagerScroller.attachToPager(contentPager);
        contentPager.addOnPageChangeListener(pageChangeListener);
    }

    private void startBackgroundBoost() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43248, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Task.callInBackground(new Callable<Object>() {


            @Override
            public Object call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43392, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                boostMemory();
                return null;
            }
        });
    }

    private void boostMemory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43249, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CpuCooler.getInstance(getActivity().getApplicationContext()).scheduleCheck();
    }

    private void updateCardResult(int i, CacheCleaner.ScanCategory scanResult2) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), scanResult2}, this, changeQuickRedirect, false, 43250, new Class[]{Integer.TYPE, CacheCleaner.ScanCategory.class}, Void.TYPE).isSupported) {
            return;
        }
        CountProvider countProvider = null;
        for (CountProvider next : cardList) {
            if (next.getCount() != i) {
                continue;
            }
            // For card 12 the app list is copied into the card only when it is non-empty. No 204
            // update is posted for this card, because countProvider stays null.
            if (i == 12) {
                if (appList.size() > 0) {
                    UninstallItem uninstallItem = (UninstallItem) next;
                    uninstallItem.children.clear();
                    uninstallItem.children.addAll(appList);
                }
            } else {
                ((CardItem) next).scanResult = scanResult2;
                countProvider = next;
            }
            break;
        }

        if (handler != null && countProvider != null) {
            Message msg = Message.obtain();
            msg.obj = countProvider;
            msg.what = 204;
            handler.sendMessage(msg);
        }
    }

    private void resetCards() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43251, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updateCardResult(3, null);
        updateCardResult(12, null);
        if (currentCardType == 12) {
            loadUsageStats();
        }
        // Only these card types are refreshed when the page shows again after one of them was
        // opened. The remembered type is cleared afterwards.
        if (currentCardType == 9 || currentCardType == 4 || currentCardType == 2 || currentCardType == 5 || currentCardType == 6 || currentCardType == 30) {
            updateCardResult(currentCardType, null);
        }
        currentCardType = -1;
    }

    private void startScan() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43252, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        lastScanTime = System.currentTimeMillis();
        scanFinished = false;
        // The timestamps and the finished flag are reset even when a scan is already running. Only
        // the first call starts a new scan.
        if (scanning) {
            return;
        }
        scanning = true;
        // scanning stays true if there is no activity, so later calls return early until a
        // completion callback clears it.
        if (getActivity() == null) {
            return;
        }
        if (homeFragment != null) {
            homeFragment.refreshRubbishSize(null);
        }

        // These static caches are cleared before the new scan fills them. Other static result
        // slots keep their previous values until overwritten.
        whatsappItem = null;
        pendingItem = null;
        resultType1008 = null;
        resultType1016 = null;
        resultType1003 = null;
        resultType1014 = null;
        totalCleanSize = 0L;
        pendingCardList.clear();

        rubbishItems = ListGroupItemForRubbish.loadDefaults(AppContext.getApplication());
        if (cleanListener != null) {
            CacheCleaner.getInstance().removeCallback(cleanListener);
        }
        cleanListener = new CacheCleaner.ScanCallback() {


            @Override
            public void onCategory(CacheCleaner.ScanCategory scanResult2) {
                if (PatchProxy.proxy(new Object[]{scanResult2}, this, changeQuickRedirect, false, 43302, new Class[]{CacheCleaner.ScanCategory.class}, Void.TYPE).isSupported) {
                    return;
                }

                int i = scanResult2.categoryId;
                if (i == 1003) {
                    resultType1003 = scanResult2;
                    sendCardResult(14, scanResult2);
                } else if (i == 1006) {
                    resultType1006 = scanResult2;
                    sendCardResult(19, scanResult2);
                } else {
                    String notificationKey = null;
                    switch (i) {
                        case 1008:
                            if (scanResult2 != null) {
                                cleanInfo.sizeFrom1008 = scanResult2.totalSize;
                            }
                            resultType1008 = scanResult2;
                            sendCardResult(15, scanResult2);
                            break;
                        case 1009:
                            resultType1009 = scanResult2;
                            sendCardResult(16, scanResult2);
                            break;
                        case 1010:
                            resultType1010 = scanResult2;
                            sendCardResult(20, scanResult2);
                            try {
                                getActivity().getIntent().getStringExtra("key_notification");
                            } catch (Exception unused) {
                            }
                            break;
                        case 1011:
                            resultType1011 = scanResult2;
                            sendCardResult(22, scanResult2);
                            break;
                        case 1012:
                            sendCardResult(10, scanResult2);
                            break;
                        case 1013:
                            sendCardResult(11, scanResult2);
                            break;
                        case 1014:
                            if (scanResult2 != null) {
                                cleanInfo.sizeFrom1014 = scanResult2.totalSize;
                            }
                            // A camera result clears the pending discovery flag. When the launch
                            // intent came from the camera discovery notification, the image
                            // cleaner opens directly and the result is taken out of the cleaner.
                            cameraDiscoveryPending = false;
                            resultType1014 = scanResult2;
                            ScanResultCache.getInstance().save(scanResult2);
                            sendCardResult(17, scanResult2);
                            try {
                                notificationKey = getActivity().getIntent().getStringExtra("key_notification");
                            } catch (Exception unused2) {
                            }

                            if (notificationKey != null && "key_discovery_camera_image".equals(notificationKey)) {
                                Intent intent = new Intent(getActivity(), ImageCleanerActivity.class);
                                intent.putExtra("key_notification", notificationKey);
                                intent.putExtra("key_statistic_constants_from_source", "HomePage");
                                CacheCleaner.getInstance().removeResult(scanResult2);
                                startActivityForResult(intent, -1);
                            }
                            break;
                        case 1015:
                            resultType1015 = scanResult2;
                            sendCardResult(18, scanResult2);
                            break;
                        case 1016:
                            resultType1016 = scanResult2;
                            ScanResultCache.getInstance().add(scanResult2);
                            sendCardResult(7, scanResult2);
                            break;
                        case 1017:
                            sendCardResult(8, scanResult2);
                            resultType1017 = scanResult2;
                            break;
                        default:
                            otherResults.add(scanResult2);
                            break;
                    }
                }
                accumulateCleanSize(scanResult2);
            }

            @Override
            public void onFinished() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43303, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Completion is handled once per scan. Repeated callbacks are ignored until
                // startScan clears scanFinished.
                if (scanFinished) {
                    return;
                }
                scanning = false;
                scanFinished = true;
                CacheCleaner.submitReport(cleanInfo);
                CacheCleaner.getInstance().loadRubbish(rubbishItems);
                if (handler != null) {
                    handler.removeMessages(221);
                    // Any queued VIP shake is restarted immediately when the scan completes.
                    handler.sendEmptyMessageDelayed(221, 0L);
                    handler.removeMessages(215);
                    handler.sendEmptyMessage(215);
                }
            }

            @Override
            public void onStarted(int i) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 43304, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onStarted(i);
                loadCounter++;
                // onStarted comes with request 114, the files grouped by size: the duplicate
                // files are grouped by checksum once per fragment, and posted to card 21 on the UI
                // thread.
                if (!usageQueried) {
                    usageQueried = true;
                    Task.callInBackground(new Callable<String>() {


                        @Override
                        public String call() throws Exception {
                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43123, new Class[0], Object.class);
                            if (result.isSupported) {
                                return (String) result.result;
                            }
                            return fetchCache();
                        }

                        public String fetchCache() throws Exception {
                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43122, new Class[0], String.class);
                            if (result.isSupported) {
                                return (String) result.result;
                            }
                            if (getActivity() != null) {
                                CacheCleaner.getInstance().buildDuplicateCategory();
                                cacheResult = CacheCleaner.getInstance().getCleanCategory();
                            }
                            return null;
                        }
                    }).onSuccess(new Continuation<String, Object>() {


                        @Override
                        public Object then(Task<String> task) throws Exception {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 43177, new Class[]{Task.class}, Object.class);
                            if (result.isSupported) {
                                return result.result;
                            }
                            sendCardResult(21, cacheResult);
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
                }
            }

            @Override
            public void onProgress(String str, int i, long j) {
            }
        };

        CacheCleaner cacheCleaner = CacheCleaner.getInstance();
        cacheCleaner.addCallback(cleanListener);
        cacheCleaner.startScan();
        loadUsageStats();
        registerScanCallbacks();
    }

    private void applyRubbishResult(CacheCleaner.ScanCategory scanResult2) {
        if (PatchProxy.proxy(new Object[]{scanResult2}, this, changeQuickRedirect, false, 43253, new Class[]{CacheCleaner.ScanCategory.class}, Void.TYPE).isSupported) {
            return;
        }
        // Groups are matched by category. A group with no children or zero total size is removed,
        // and zero-size children are dropped from the groups that remain.
        Iterator<ListGroupItemForRubbish> it = rubbishItems.iterator();
        while (it.hasNext()) {
            ListGroupItemForRubbish next = it.next();
            if (scanResult2.categoryId == next.categoryId) {
                next.level = 101;
                next.totalSize = scanResult2.totalSize;
                next.children = scanResult2.rubbishItems;
                if (next.children == null || next.children.isEmpty() || next.totalSize == 0L) {
                    it.remove();
                } else {
                    Iterator<JunkItem> childIterator = next.children.iterator();
                    while (childIterator.hasNext()) {
                        JunkItem childItem = childIterator.next();
                        if (childItem.size == 0L) {
                            childIterator.remove();
                        } else {
                            // Each kept child points back to its group, and the group's sort state
                            // is refreshed after its children have been filtered.
                            childItem.rubbishParent = next;
                        }
                    }

                    next.refreshSortState();
                }
            }
        }
    }

    private void registerScanCallbacks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43254, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (Permissions.hasPermission(AppContext.getAppContext(), "android:get_usage_stats")) {
            AppCacheManager.getInstance(AppContext.getAppContext()).setCallback(usageListener);
            AppCacheManager.getInstance(AppContext.getAppContext()).startScan();
        } else {
            // Without usage-stats access, other apps' cache counts as zero. The combined size can
            // then be shown once the cleaner summary arrives.
            otherAppSize = 0L;
        }
        CacheCleaner.getInstance().addResultCallback(new CacheCleaner.ScanResultCallback() {


            @Override
            public void onResult(CacheCleaner.ScanSummary summary) {
                if (PatchProxy.proxy(new Object[]{summary}, this, changeQuickRedirect, false, 43175, new Class[]{CacheCleaner.ScanSummary.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (cleanSizeCard == null) {
                    return;
                }
                cleanSizeCard.statusInfo = summary;
                AppClearListActivity.appInfoCache = cleanSizeCard.statusInfo.itemsByPackage;
                cacheSize = summary.totalSize;
                updateCleanSizeText();
            }
        });
    }

    private void updateCleanSizeText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43255, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both sizes start at -1. The card updates only after both sources have reported. For
        // example, 300 MB of other-app cache plus 200 MB of cache gives a total of 500 MB.
        if (otherAppSize == -1L || cacheSize == -1L) {
            return;
        }
        CacheCleaner.ScanCategory scanResult2 = new CacheCleaner.ScanCategory();
        scanResult2.totalSize = otherAppSize + cacheSize;
        if (scanResult2.totalSize > 0L) {
            String[] formatSizeParts = StorageSizeUtils.formatSizeParts(scanResult2.totalSize);
            // The number is shown with at most one decimal place, and "B" is stripped from the
            // unit. For example, parts of "1.25" and "GB" give "1.2G" (DecimalFormat rounds
            // half-even) followed by the "can clean" label.
            String formatted = new DecimalFormat("#.#").format(Double.valueOf(formatSizeParts[0]));
            cleanSizeCard.badge = formatted + formatSizeParts[1].replace("B", "") + "可清";
        }
        // The card result is posted even when the total is zero, so the card stops loading. In
        // that case the subtitle keeps its previous text.
        sendCardResult(61, scanResult2);
    }

    private void postCardResult(int i, CacheCleaner.ScanCategory scanResult2) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), scanResult2}, this, changeQuickRedirect, false, 43259, new Class[]{Integer.TYPE, CacheCleaner.ScanCategory.class}, Void.TYPE).isSupported) {
            return;
        }
        Message obtainMessage = handler.obtainMessage();
        obtainMessage.what = 201;
        obtainMessage.obj = scanResult2;
        obtainMessage.arg1 = i;
        handler.sendMessage(obtainMessage);
    }

    private CardItem findCard(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 43260, new Class[]{Integer.TYPE}, CardItem.class);
        if (result.isSupported) {
            return (CardItem) result.result;
        }
        for (int cardIndex = 0; cardIndex < cardList.size(); cardIndex++) {
            if (cardList.get(cardIndex).getCount() == i) {
                return (CardItem) cardList.get(cardIndex);
            }
        }
        return null;
    }

    private void loadStorageInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43263, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Task.callInBackground(new Callable<long[]>() {


            @Override
            public long[] call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43154, new Class[0], Object.class);
                if (result.isSupported) {
                    return (long[]) result.result;
                }
                return readSpaceInfo();
            }

            public long[] readSpaceInfo() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43153, new Class[0], long[].class);
                if (result.isSupported) {
                    return (long[]) result.result;
                }
                return StorageInfoUtils.getStorageInfo(getActivity().getApplicationContext());
            }
        });
    }

    private void sendCardResult(int i, CacheCleaner.ScanCategory scanResult2) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), scanResult2}, this, changeQuickRedirect, false, 43264, new Class[]{Integer.TYPE, CacheCleaner.ScanCategory.class}, Void.TYPE).isSupported) {
            return;
        }
        CardItem findCard = findCard(i);
        // The loading flag is cleared directly on the card before the UI message is posted.
        if (findCard != null) {
            findCard.loading = false;
        }
        if (handler != null) {
            Message obtainMessage = handler.obtainMessage();
            obtainMessage.obj = scanResult2;
            obtainMessage.arg1 = i;
            if (1 == i) {
                obtainMessage.what = 201;
            } else {
                obtainMessage.what = 201;
                handler.sendMessage(obtainMessage);
            }
        }
    }

    private void loadUsageStats() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43265, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (!Permissions.hasPermission(AppContext.getApplication(), "android:get_usage_stats")) {
            // Without usage-stats access, card 12 is still notified, so it leaves its loading
            // state with an empty list.
            sendCardResult(12, null);
            loadCounter++;
            return;
        }
        List<AppUsageInfo> pendingItems = PackageStatsCache.getInstance(getActivity()).getPendingItems();
        // Cached package stats are used directly when present. Otherwise a background load runs,
        // and the listener delivers the filtered list to card 12.
        if (pendingItems == null || pendingItems.size() <= 0) {
            PackageStatsCache.getInstance(getActivity()).setListener(new PackageStatsCache.Listener() {


                @Override
                public void onScanFinished(List<AppUsageInfo> list) {
                    if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 43178, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    appList = filterApps(list);
                    sendCardResult(12, null);
                }

                @Override
                public void onScanStarted() {
                }

                @Override
                public void onItemScanned(AppUsageInfo appInfo) {
                }
            });
            Task.callInBackground(new Callable<String>() {


                @Override
                public String call() throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43127, new Class[0], Object.class);
                    if (result.isSupported) {
                        return (String) result.result;
                    }
                    return loadStats();
                }

                public String loadStats() throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43126, new Class[0], String.class);
                    if (result.isSupported) {
                        return (String) result.result;
                    }
                    PackageStatsCache.getInstance(getActivity()).startScan();
                    loadCounter++;
                    return null;
                }
            });
            return;
        }
        appList = pendingItems;
        sendCardResult(12, null);
        loadCounter++;
    }

    private List<AppUsageInfo> filterApps(List<AppUsageInfo> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 43266, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List<AppUsageInfo>) result.result;
        }
        if (getActivity() != null) {
            List<AppUsageInfo> filterSystemApps = AppListUtils.getRecentlyUsedApps(getActivity(), list);
            List<AppUsageInfo> excludeDuplicates = AppListUtils.getUnusedApps(getActivity(), list, filterSystemApps);
            // The filtered list is returned only when usage-stats access is held. In every other
            // case the input list is returned unchanged.
            if (Permissions.hasPermission(AppContext.getAppContext(), "android:get_usage_stats")) {
                return excludeDuplicates;
            }
        }
        return list;
    }

    public void refreshCardResult(int i) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 43268, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        CacheCleaner.ScanCategory currentResult = CacheCleaner.getInstance().getCleanCategory();
        // Type 2 is never refreshed here. Positive types need a current cleaner result, and only
        // the first matching pending card gets it.
        if (i == 2) {
            return;
        }
        if (i > 0) {
            if (currentResult == null) {
                return;
            }
            for (CountProvider countProvider : pendingCardList) {
                if (i != countProvider.getCount()) {
                    continue;
                }
                int count = countProvider.getCount();
                switch (count) {
                    case 8:
                        ((QqFilesData) countProvider).scanResult = currentResult;
                        break;
                    case 14:
                        ((AppManagerItem) countProvider).scanResult = currentResult;
                        break;
                    case 15:
                        ((VideoCleanerData) countProvider).scanResult = currentResult;
                        break;
                    case 16:
                        ((AudioCardData) countProvider).scanResult = currentResult;
                        break;
                    case 17:
                        ((ImageCardData) countProvider).scanResult = currentResult;
                        NCUtils.getInstance().largeImageInfo = currentResult;
                        break;
                    case 18:
                        ((DocCardData) countProvider).scanResult = currentResult;
                        break;
                    default:
                        break;
                }
                break;
            }
            postCardResult(i, currentResult);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onstartScanAfterPermission(ValueHolder valueHolder) {
        if (PatchProxy.proxy(new Object[]{valueHolder}, this, changeQuickRedirect, false, 43269, new Class[]{ValueHolder.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only a value of 1 starts a scan. Any other value and null events are ignored.
        if (valueHolder == null || valueHolder.getValue() != 1) {
            return;
        }
        startScan();
    }

    @Subscribe
    public void onSmartCleanUnlock(RewardUnlockEvent smartCleanUnlockEvent) {
        if (PatchProxy.proxy(new Object[]{smartCleanUnlockEvent}, this, changeQuickRedirect, false, 43270, new Class[]{RewardUnlockEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        SmartCleanData smartCleanData = cleanSizeCard;
        if (smartCleanData != null) {
            cardClickListener.onItemClick(smartCleanData);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43271, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Listeners and the event bus are detached here, and the next package scan is started for
        // later use.
        CacheCleaner.getInstance().removeCallback(cleanListener);
        if (usageListener != null) {
            AppCacheManager.getInstance(AppContext.getAppContext()).removeListener(usageListener);
        }
        PackageStatsCache.getInstance(AppContext.getAppContext()).startScan();
        EventBus.getDefault().unregister(this);

        HomeAdsFragment homeAdsFragment = adsFragment;
        if (homeAdsFragment != null) {
            fragments.remove(homeAdsFragment);
            adsFragment = null;
        }
        AdCardItem adCardData = adCard;
        // The ad view is unbound before show is called and the reference is dropped, so the ad
        // card cannot reach a destroyed view.
        if (adCardData != null && adCardData.nativeAd != null) {
            adCard.nativeAd.unbindView();
            adCard.nativeAd.show();
            adCard.nativeAd = null;
        }
    }

    public WeChatFilesData findWeChatCard() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43272, new Class[0], WeChatFilesData.class);
        if (result.isSupported) {
            return (WeChatFilesData) result.result;
        }
        List<CountProvider> list = this.cardList;
        if (list == null || list.isEmpty()) {
            return null;
        }
        for (int i = 0; i < this.cardList.size(); i++) {
            CountProvider countProvider = this.cardList.get(i);
            if (countProvider instanceof WeChatFilesData) {
                return (WeChatFilesData) countProvider;
            }
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 43274, new Class[]{View.class}, Void.TYPE).isSupported || getActivity() == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        switch (view.getId()) {
            case R.id.iv_right:
                if (!SpStore.getBoolean(getContext(), "key_main_app_lock", false)) {
                    SpStore.putBoolean(getContext(), "key_main_app_lock", true);
                }
                AppLockPasswordActivity.start(activity);
                reportEntrance("AppLock");
                return;
            case R.id.iv_vip:
                UserPayHostActivity.start(getActivity(), "iv_vip");
                reportEntrance("RemoveAds");
                return;
            case R.id.iv_vip_anim:
                SpStore.putBoolean(getActivity(), "click_home_top_ad_red_dot", true);
                UserPayHostActivity.start(getActivity(), "homeicon");
                reportEntrance("RemoveAds");
                return;
            default:
                return;
        }
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 43236, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(context);
        this.mainActivity = (MainActivity) context;
    }

    private boolean tryStartFloatBall() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43275, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // The method returns true when the float ball cannot be started: the switch is off, or,
        // from API 23, usage-stats or overlay access is missing. It returns false after starting
        // the service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!FloatSwitchManager.isFloatWindowEnabled(AppContext.getAppContext())) {
                return true;
            }
            if (!UsageStatsUtils.hasUsageStatsPermission(AppContext.getAppContext())) {
                return true;
            }
            if (!Permissions.hasPermission(AppContext.getAppContext(), PermissionNames.FLOAT_WINDOW)) {
                return true;
            }
            StartFloatBallService.startIfNotRunning(App.instance.getApplication());
            return false;
        } else if (!FloatSwitchManager.isFloatWindowEnabled(AppContext.getAppContext())) {
            return true;
        } else {
            StartFloatBallService.startIfNotRunning(App.instance.getApplication());
            return false;
        }
    }

    public void inflateLazyContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43276, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (FloatSwitchManager.isFloatWindowEnabled(AppContext.getAppContext())) {
            sendFloatCardMessage();
        }
    }

    private void sendFloatCardMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43277, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        CountProvider findFloatCard = findFloatCard();
        Message obtain = Message.obtain();
        if (findFloatCard == null || handler == null) {
            return;
        }
        obtain.obj = findFloatCard;
        obtain.what = 202;
        handler.sendMessage(obtain);
    }

    private CountProvider findFloatCard() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43278, new Class[0], CountProvider.class);
        if (result.isSupported) {
            return (CountProvider) result.result;
        }
        CountProvider countProvider = null;
        for (CountProvider candidate : this.cardList) {
            // The last card of type 300 in the list is the one returned.
            if (candidate.getCount() == 300) {
                countProvider = candidate;
            }
        }
        return countProvider;
    }

    private void showFloatPermissionDialog(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 43279, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        final PermissionDialog permissionDialog = new PermissionDialog(context);
        permissionDialog.setMessage(ResourceUtils.getString2(R.string.float_window_permission));
        permissionDialog.setListener(new PermissionDialog.PermissionListener() {


            @Override
            public void onAllowed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43181, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                permissionDialog.dismiss();
                FloatSwitchManager.setFloatWindowEnabled(true);
                inflateLazyContent();

                SpStore.putBooleanInFile(AppContext.getAppContext(), "float_manual_switch", "float_switch", true);

                StartFloatBallService.startIfNotRunning(AppContext.getAppContext());
                Intent intent = new Intent(AppContext.getAppContext(), MainActivity.class);
                // Brings back the existing MainActivity instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            @Override
            public void onDismissed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43180, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                permissionDialog.dismiss();
                Intent intent = new Intent(AppContext.getAppContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        permissionDialog.show();
    }

    private void reportFloatWindow(int i, CountProvider countProvider) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), countProvider}, this, changeQuickRedirect, false, 43280, new Class[]{Integer.TYPE, CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        if (i == 300) {
            enableFloatWindow();

            if (countProvider instanceof FloatWindowItem) {
                StatReporter.reportText("FloatWindow", "HomePage", String.valueOf(((FloatWindowItem) countProvider).position));
                return;
            }
            StatReporter.reportText("FloatWindow", "HomePage", null);
        }
    }

    private void enableFloatWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43281, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // When both accesses are already held, the float window is enabled directly. Otherwise the
        // permission dialog is shown, except on pre-23 ROMs that allow floating windows anyway.
        if (UsageStatsUtils.hasUsageStatsPermission(AppContext.getAppContext())
                && Permissions.hasPermission(AppContext.getApplication(), PermissionNames.FLOAT_WINDOW)) {
            FloatSwitchManager.setFloatWindowEnabled(true);
            inflateLazyContent();
            StartFloatBallService.startIfNotRunning(AppContext.getAppContext());

            SpStore.putBooleanInFile(AppContext.getAppContext(), "float_manual_switch", "float_switch", true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showFloatPermissionDialog(getActivity());
        } else if (RomUtils.isFloatRom()) {
            FloatSwitchManager.setFloatWindowEnabled(true);
            inflateLazyContent();
            StartFloatBallService.startIfNotRunning(AppContext.getAppContext());

            SpStore.putBooleanInFile(AppContext.getAppContext(), "float_manual_switch", "float_switch", true);
        } else {
            showFloatPermissionDialog(getActivity());
        }
    }

    private void removeAdsFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43282, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        adsAdded = false;
        Iterator<BaseFragment> it = fragments.iterator();
        while (it.hasNext()) {
            if (it.next() instanceof HomeAdsFragment) {
                it.remove();
            }
        }
        updateIndicator();
        pagerAdapter.notifyDataSetChanged();
    }

    private void updateIndicator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43283, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (fragments.size() <= 1) {
            pageIndicator.setVisibility(View.INVISIBLE);
            return;
        }
        pageIndicator.setVisibility(View.VISIBLE);
        pageIndicator.setCount(fragments.size());
    }

    private void loadNativeAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43284, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (!SwitchGate.isAgreed()) {
            return;
        }

        if (VipChecker.getInstance().isVip()) {
            return;
        }

        if (PropertyUtils.getInt("main_ads_config.prop", "is_open", 1) != 1) {
            return;
        }

        if (nativeAdLoader == null) {
            nativeAdLoader = new PlacementAdLoader(getActivity(), adTracker, null);
        }
        StatReporter.reportAdAction("HomePage", "HomePage", "AD_PV", "Native", adTracker.getAppId());

        // A ready video ad is shown without a new load. If the page is paused, nativeAd keeps the
        // ad for the next show.
        if (nativeAd != null && nativeAd.isVideoAd()) {
            if (!paused) {
                showAdCard(nativeAd);
                nativeAd = null;
            }
        } else {
            nativeAdLoader.loadWithCallback(0L, 0L, new AdResultListener() {


                @Override
                public void onError(String str) {
                }

                @Override
                public void onAdResult(AdDisplay ad, boolean z) {
                    if (PatchProxy.proxy(new Object[]{ad, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43402, new Class[]{AdDisplay.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    AdEventReporter.reportSourceName("HomePage", "End_Ad_Fill");
                    if (VipChecker.getInstance().isVip()) {
                        return;
                    }
                    if (ad != null) {
                        // Only non-VIP users see ads. An ad that arrives while paused is kept in
                        // nativeAd instead of being shown.
                        nativeAd = ad;
                        if (!paused) {
                            showAdCard(ad);
                            nativeAd = null;
                        }
                    }
                }
            });
        }
    }

    private void showAdCard(AdDisplay ad) {
        // Only video ads become a card. Other ads are ignored here.
        if (PatchProxy.proxy(new Object[]{ad}, this, changeQuickRedirect, false, 43285, new Class[]{AdDisplay.class}, Void.TYPE).isSupported || !ad.isVideoAd()) {
            return;
        }

        if (adCard == null) {
            adCard = new AdCardItem();
            adCard.nativeAd = ad;
            adCard.adConfig = new HomeAdCardHolder.ItemClickListener() {


                @Override
                public void onItemClick(CardItem countProvider) {
                    if (PatchProxy.proxy(new Object[]{countProvider}, this, changeQuickRedirect, false, 43352, new Class[]{CardItem.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    int indexOf = cardList.indexOf(adCard);

                    // The spacer next to the ad card is removed as well: the one before it when
                    // the ad is last, otherwise the one after it.
                    if (indexOf == cardList.size() - 1) {
                        if ((cardList.get(indexOf - 1) instanceof SpaceCardData)) {
                            cardList.remove(indexOf - 1);
                        }
                    } else if (cardList.size() > indexOf + 1 && (cardList.get(indexOf + 1) instanceof SpaceCardData)) {
                        cardList.remove(indexOf + 1);
                    }

                    cardList.remove(adCard);

                    if (adCard.nativeAd != null) {
                        adCard.nativeAd.show();
                        adCard.nativeAd = null;
                    }
                    adCard = null;
                    adapter.setItems(cardList);
                    adapter.notifyDataSetChanged();
                }
            };

            // The ad card and its spacer are placed by headerPosition: at the end when there is no
            // full-width card, right after that card's spacer when it has one, or at the top when
            // it is at index 0.
            if (headerPosition == -1) {
                SpaceCardData space = new SpaceCardData();
                cardList.add(space);
                cardList.add(adCard);
            } else if (headerPosition > 0) {
                SpaceCardData spaceCard = new SpaceCardData();
                cardList.add(headerPosition + 1, adCard);
                cardList.add(headerPosition + 2, spaceCard);
            } else if (headerPosition == 0) {
                SpaceCardData spaceCard = new SpaceCardData();
                cardList.add(headerPosition, adCard);
                cardList.add(headerPosition + 1, spaceCard);
            }
            adapter.setItems(cardList);
            adapter.notifyDataSetChanged();
        } else {
            // Reusing the card lets the previous ad finish through show() before the new ad takes
            // its place, and only that row is redrawn.
            if (adCard.nativeAd != null) {
                adCard.nativeAd.show();
            }
            adCard.nativeAd = ad;
            int position = cardList.indexOf(adCard);

            adapter.notifyItemChanged(position);
        }
        StatReporter.reportAdAction("HomePage", "HomePage", "AD_Show", "Native", adTracker.getAppId());
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43286, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        if (nativeAd != null) {
            nativeAd.show();
            nativeAd = null;
        }
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
            nativeAdLoader = null;
        }
        this.contentPager.removeOnPageChangeListener(this.pageChangeListener);
        adsFragment = null;
    }

    private void accumulateCleanSize(CacheCleaner.ScanCategory scanResult2) {
        if (PatchProxy.proxy(new Object[]{scanResult2}, this, changeQuickRedirect, false, 43287, new Class[]{CacheCleaner.ScanCategory.class}, Void.TYPE).isSupported) {
            return;
        }
        int i = scanResult2.categoryId;
        // Types 1003, 1006 and 1008 to 1018 already feed their own cards. Only the remaining types
        // add to totalCleanSize and to the rubbish groups.
        if (!(i == 1003 || i == 1006)) {
            switch (i) {
                case 1008:
                case 1009:
                case 1010:
                case 1011:
                case 1012:
                case 1013:
                case 1014:
                case 1015:
                case 1016:
                case 1017:
                case 1018:
                    break;
                default:
                    if (1004 == scanResult2.categoryId) {
                        // A ratio of zero or below falls back to 25, and anything above 100 is
                        // capped at 100. The scaled size can therefore never exceed the original.
                        int ratioPercent = PropertyUtils.getInt("clean_size_ratio.prop", "c_ratio", 25);
                        if (ratioPercent > 0) {
                            if (ratioPercent > 100) {
                                ratioPercent = 100;
                            }
                        } else {
                            ratioPercent = 25;
                        }
                        // The ratio is a percentage read from config, so only a share of the
                        // reported 1004 size is counted. For example, with the default 25, a size
                        // of 8,000 becomes 2,000. Both totalSize and selectedSize are scaled in place on the
                        // shared result object.
                        scanResult2.totalSize = (long) (((float) scanResult2.totalSize) * (((float) ratioPercent) / 100.0f));
                        scanResult2.selectedSize = (long) (((float) scanResult2.selectedSize) * (((float) ratioPercent) / 100.0f));
                    }
                    // totalCleanSize is static and is reset to zero only in startScan. Results
                    // from one scan therefore accumulate until the next scan starts.
                    totalCleanSize += scanResult2.totalSize;
                    applyRubbishResult(scanResult2);
                    if (handler != null) {
                        // Any queued 215 is dropped first, so a burst of results posts only one
                        // rubbish-size refresh to the home fragment.
                        handler.removeMessages(215);
                        handler.sendEmptyMessage(215);
                    }
                    break;
            }
        }
    }

    private CardItem createCard(ItemConfigManager.ItemConfig itemConfig) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{itemConfig}, this, changeQuickRedirect, false, 43288, new Class[]{ItemConfigManager.ItemConfig.class}, CardItem.class);
        if (result.isSupported) {
            return (CardItem) result.result;
        }
        CardItem newCard;
        switch (itemConfig.itemType) {
            case 3:
                newCard = new BoostCardData();
                break;
            case 4:
                newCard = new AntiVirusItem();
                break;
            case 5:
                newCard = new CpuItem();
                break;
            case 7:
                if (!AppLabelUtils.isAppInstalled(AppContext.getApplication(), "com.tencent.mm")) {
                    return null;
                }
                newCard = new WeChatFilesData();
                break;
            case 8:
                if (!AppLabelUtils.isAppInstalled(AppContext.getApplication(), "com.tencent.mobileqq")) {
                    return null;
                }
                newCard = new QqFilesData();
                break;
            case 9:
                if (!AppStateUtils.hasVideoAppInstalled()) {
                    return null;
                }
                newCard = new ShortVideoData();
                break;
            case 10:
                if (!AppLabelUtils.isAppInstalled(AppContext.getApplication(), "com.whatsapp")) {
                    return null;
                }
                newCard = new WhatsAppFilesData();
                break;
            case 12:
                newCard = new UninstallItem();
                break;
            case 15:
                newCard = new VideoCleanerData();
                break;
            case 16:
                newCard = new AudioCardData();
                break;
            case 17:
                newCard = new ImageCardData();
                break;
            case 18:
                newCard = new DocCardData();
                break;
            case 19:
                newCard = new BigFileCardData();
                break;
            case 20:
                newCard = new DownloadCardData();
                break;
            case 21:
                newCard = new DuplicateCardData();
                break;
            case 22:
                newCard = new MemeCardData();
                break;
            case 30:
                newCard = new HeaderCardData();
                break;
            case 31:
                if (VipChecker.getInstance().isVip()) {
                    return null;
                }
                PromoCardData promoCardData = new PromoCardData();
                newCard = promoCardData;
                promoCard = promoCardData;
                break;
            case 60:
                newCard = new MainWifiSecurityItem();
                break;
            case 61:
                SmartCleanData smartCleanData = new SmartCleanData();
                newCard = smartCleanData;
                cleanSizeCard = smartCleanData;
                break;
            case 62:
                if (CloudConfig.getInt("7Gp2UaT", 0) != 1) {
                    return null;
                }
                AdEventReporter.reportPageSource("Wallpaper_Home", "", "Home");
                WallpaperCardData wallpaperCardData = new WallpaperCardData();
                newCard = wallpaperCardData;
                wallpaperItem = wallpaperCardData;
                break;
            case 300:
                newCard = new FloatWindowItem();
                break;
            default:
                return null;
        }
        if (newCard == null) {
            return null;
        }
        newCard.applyConfig(itemConfig);
        newCard.listener = cardClickListener;
        newCard.position = cardList.size();
        return newCard;
    }

    private void reportEntrance(String entrance) {
        if (PatchProxy.proxy(new Object[]{entrance}, this, changeQuickRedirect, false, 43289, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        StatReporter.reportText(entrance, "HomePage", null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFreeAdDialog(IndexHolder indexHolder) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeItemAd(EmptyHolder emptyHolder) {
        if (PatchProxy.proxy(new Object[]{emptyHolder}, this, changeQuickRedirect, false, 43290, new Class[]{EmptyHolder.class}, Void.TYPE).isSupported || emptyHolder == null || handler == null || adCard == null) {
            return;
        }
        int indexOf = cardList.indexOf(adCard);

        // The same spacer removal as the card's own remove listener: the space before the ad when
        // it is last, otherwise the space after it.
        if (indexOf == cardList.size() - 1) {
            if ((cardList.get(indexOf - 1) instanceof SpaceCardData)) {
                cardList.remove(indexOf - 1);
            }
        } else if (cardList.size() > indexOf + 1 && (cardList.get(indexOf + 1) instanceof SpaceCardData)) {
            cardList.remove(indexOf + 1);
        }
        cardList.remove(adCard);
        if (adCard.nativeAd != null) {
            adCard.nativeAd.show();
            adCard.nativeAd = null;
        }
        adCard = null;
        adapter.setItems(cardList);
        adapter.notifyDataSetChanged();
    }

    public void setFromPermissionGrant(boolean fromGrant) {
        this.fromPermissionGrant = fromGrant;
    }

    public class PagerScroller extends Scroller {
        private int duration = 500;

        public PagerScroller(Context context) {
            super(context);
        }

        public void setDuration(int scrollDuration) {
            this.duration = scrollDuration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int requestedDuration) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(startX), Integer.valueOf(startY), Integer.valueOf(dx), Integer.valueOf(dy), Integer.valueOf(requestedDuration)}, this, changeQuickRedirect, false, 43393, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The five-argument call is the one ViewPager uses. The custom duration applies to
            // exactly one scroll, and the next one returns to 500 ms.
            super.startScroll(startX, startY, dx, dy, this.duration);
            this.duration = 500;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(startX), Integer.valueOf(startY), Integer.valueOf(dx), Integer.valueOf(dy)}, this, changeQuickRedirect, false, 43394, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The four-argument form also uses the current duration but does not reset it.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        // Swaps the pager's private scroller for this one so the page scroll duration can be set
        public void attachToPager(ViewPager viewPager) {
            if (PatchProxy.proxy(new Object[]{viewPager}, this, changeQuickRedirect, false, 43395, new Class[]{ViewPager.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                // This relies on ViewPager keeping its scroller in a private field named
                // mScroller. If the lookup fails, the pager keeps its own scroller and only the
                // slow 1500 ms auto-scroll is lost.
                Field declaredField = ViewPager.class.getDeclaredField("mScroller");
                declaredField.setAccessible(true);
                declaredField.set(viewPager, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    ListCardHolder.ItemClickListener cardClickListener = new ListCardHolder.ItemClickListener() {


        @Override
        public void onItemClick(CountProvider countProvider) {
            if (PatchProxy.proxy(new Object[]{countProvider}, this, changeQuickRedirect, false, 43156, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
                return;
            }

            currentCardType = countProvider.getCount();

            // Card types that read files are blocked without storage access. Instead a permission
            // request event is posted.
            if (((currentCardType == 17 || currentCardType == 7 || currentCardType == 10 || currentCardType == 15 || currentCardType == 16 || currentCardType == 20 || currentCardType == 18 || currentCardType == 19 || currentCardType == 21 || currentCardType == 22 || currentCardType == 8 || currentCardType == 11 || currentCardType == 12 || currentCardType == 61) && StoragePermissionState.hasNoStoragePermission(getActivity()))) {
                EventBus.getDefault().post(new StoragePermissionState(-1));
                return;
            }

            if (currentCardType == 61) {

                // When the reward-unlock policy is on, the dialog takes over.
                // SmartCleanUnlockEvent later clicks this card again.
                if (SmartCleanRewardUnlockDialog.policy.isShowReward()) {
                    AdEventReporter.reportNameContainerSource("Home", "Home_Entrance", "");
                    new SmartCleanRewardUnlockDialog().show2(getActivity());
                    return;
                }

                CardItem cardItem = (CardItem) countProvider;

                // The smart-clean card cannot open until its scan result has arrived, and a
                // scanning toast is shown until then.
                if (cardItem.scanResult == null) {
                    ToastUtils.showCustomToast(AppContext.getAppContext(), getResources().getString(R.string.string_scanning_btn), 0);
                    return;
                }
                AdEventReporter.reportNameContainerSource("Home", "Home_Entrance", "");
            }

            String statString = SpStore.getString(AppContext.getApplication(), "sp_main_all_item_red_dot", "");
            if (!TextUtils.isEmpty(statString) && statString.contains(String.valueOf(currentCardType))) {
                // The card type is removed from the stored red-dot list as text, so the commas
                // around it stay.
                String replaceResult = statString.replace(String.valueOf(currentCardType), "");
                SpStore.putString(AppContext.getApplication(), "sp_main_all_item_red_dot", replaceResult);
                if (handler != null && countProvider != null) {
                    Message msg = Message.obtain();
                    msg.obj = countProvider;
                    msg.what = 204;
                    handler.sendMessage(msg);
                }

            }

            lastClickedType = countProvider.getCount();

            // The handler chain is built once and reset before each click, so the handler order
            // set here decides which one takes a card.
            if (actionChain == null) {
                actionChain = new CleanHandlerChain();
                actionChain.addHandler(new VideoCleanHandler()).addHandler(new AudioCleanHandler()).addHandler(new WhatsAppCleanHandler()).addHandler(new FacebookCleanHandler()).addHandler(new DuplicateCleanHandler()).addHandler(new ImageCleanHandler()).addHandler(new JunkCleanHandler()).addHandler(new DownloadCleanHandler()).addHandler(new DocCleanHandler()).addHandler(new LowImageCleanHandler()).addHandler(new LargeFileCleanHandler()).addHandler(new UninstallHandler()).addHandler(new AppManagerHandler()).addHandler(new AntiVirusHandler()).addHandler(new NotificationCleanHandler()).addHandler(new MemoryBoostHandler()).addHandler(new AppLockHandler()).addHandler(new WeChatCleanHandler()).addHandler(new CpuCoolerHandler()).addHandler(new PowerSaveHandler()).addHandler(new QqCleanHandler()).addHandler(new MeldaNexHandler()).addHandler(new WifiSecurityClickHandler()).addHandler(new AppClearListHandler()).addHandler(new WallpaperHandler());
            }
            actionChain.reset();
            if (getActivity() != null) {
                actionChain.handle(getActivity(), countProvider, currentCardType, actionChain);
            }

            reportFloatWindow(currentCardType, countProvider);
        }
    };

    AppCacheManager.AppCacheListener usageListener = new AppCacheManager.AppCacheListener() {


        @Override
        public void onItems(List<AppCacheInfo> list) {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 43223, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            long currentAppSize = 0L;
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    AppCacheInfo appCacheItem = list.get(i);

                    // This app's own cache is excluded from the other-app total.
                    if (!AppContext.getAppContext().getPackageName().equals(appCacheItem.packageName)) {
                        currentAppSize += appCacheItem.cacheSize;
                    }
                }
            }

            // A null or empty list sets the total to zero, which still allows updateCleanSizeText
            // to proceed.
            otherAppSize = currentAppSize;
            updateCleanSizeText();
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onItem(AppCacheInfo appCacheItem) {

        }
    };
}
