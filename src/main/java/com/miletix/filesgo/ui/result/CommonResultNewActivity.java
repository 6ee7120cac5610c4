package com.miletix.filesgo.ui.result;

import com.ads.sdk.AdSource;
import org.lorvaria.mediation.openapi.AdViewBinder;

import android.animation.ObjectAnimator;
import android.app.SharedElementCallback;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.view.AdOverlayManager;
import com.zenlenix.ui.activity.BaseEventLoggerActivity;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.CommonRecyclerView;
import com.zenlenix.utils.InstallTimeUtil;
import com.valdeza.activity.SavePowerActivity;
import com.ads.sdk.AdData;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.AdEventReporter;
import com.ads.sdk.AdSourceInfo;
import com.ads.sdk.MediationAdSize;
import com.ads.sdk.AdViewHelper;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.ConfigProxy;
import com.ads.sdk.DisplayUtils;
import com.ads.sdk.IndexHolder;
import com.ads.sdk.InterstitialManager;
import com.ads.sdk.NativeAdListener;
import com.ads.sdk.NotificationCleanHelper;
import com.ads.sdk.RecyclerItem;
import com.ads.sdk.ResultEntry;
import com.ads.sdk.ScanCardCallback;
import com.ads.sdk.SharedPrefsUtil;
import com.ads.sdk.StatReporter;
import com.ads.sdk.StatisticConstants;
import com.ads.sdk.WindowHelper;
import com.dranetix.av.ui.activity.AntiVirusFastScanActivity;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.appclean.AppCleanActivity;
import com.miletix.filesgo.ui.boost.NotificationBoostActivity;
import com.miletix.filesgo.ui.main.fragment.MainFragment;
import com.miletix.filesgo.ui.result.view.CommonResultFeedView;
import com.miletix.filesgo.ui.ui.CpuScanActivity;
import com.miletix.filesgo.utils.DimensionUtils;
import com.syvidor.applock.activity.AppLockMainActivity2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.selritec.scanner.base.RubbishCleanScanActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.lorvaria.mediation.openapi.MediationNativeAd;
import org.lorvaria.mediation.openapi.NativeAdLoader;
import org.lorvaria.mediation.openapi.AdRequestConfig;

/**
 * 结果页公共基类：展示推荐卡片列表，并按配置加载原生广告
 */
public abstract class CommonResultNewActivity extends BaseEventLoggerActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean hasResumed = false;
    //item的个数
    private int itemCount = 2;
    private int itemType = -1;
    protected View rootView;
    protected ImageView backImage;
    protected LinearLayout textLayout;
    protected TextView titleText;
    protected TextView contentText;
    protected TextView middleText;
    protected ImageView goIcon;
    protected RelativeLayout maskLayout;
    protected TextView markText;

    protected RelativeLayout leftLayout;
    protected TextView leftText;
    protected ImageView leftButton;
    protected ImageView noResultImage;
    protected LinearLayout newContentLayout;
    protected TextView newContentText;
    public String fromSource;
    public static boolean fromToolAction = false;
    public static boolean pageReady = false;
    public View avGuideView;
    protected int layoutMode; // 0:原始布局
    protected CommonResultFeedView feedView;
    ObjectAnimator firstAnimator;
    ObjectAnimator secondAnimator;

    private String pageId;
    private NativeAdLoader nativeAdLoader;
    private Animation exitAnimation;

    private CommonRecyclerView recyclerView;
    private List<ResultCard> itemList;
    private RecyclerItem singleItem;
    private int backgroundColor;
    private boolean recyclerReleased = false;
    private boolean layoutAnimationSet = false;
    private final CommonRecyclerView.DataCallback adapterCallback = new CommonRecyclerView.DataCallback() {

        @Override
        public void onLoadData(List<RecyclerItem> data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 40187, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            pageReady = false;
            if (isScanResultType()) {
                data.clear();
                data.addAll(itemList);
            } else {
                data.add(singleItem);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent,
                int viewType) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, parent, viewType}, this, changeQuickRedirect, false, 40186, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (proxyResult.isSupported) {
                return (RecyclerView.ViewHolder) proxyResult.result;
            }
            if (!layoutAnimationSet) {
                LayoutAnimationController layoutAnimation = AnimationUtils
                        .loadLayoutAnimation(getApplicationContext(),
                                R.anim.layoutanim_bottom_to_up);
                recyclerView.setLayoutAnimation(layoutAnimation);
                layoutAnimationSet = true;
            }
            return ResultViewFactory
                    .createViewHolder(
                            context,
                            parent,
                            viewType,
                            fromSource,
                            ResultCommonTransitionActivity.currentResultType,
                            getResultType(), isScanResultType());
        }
    };

    private boolean resumeChecked = false;
    private long lastResumeTime = 0L;
    private long resumeTime = 0L;
    protected Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 40154, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (msg.what) {
                case 101:
                    onBackPressed();
                    break;
                case 104:
                    noResultImage.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.INVISIBLE);
                    break;
                case 103:
                    releaseRecyclerView();
                    break;
            }
        }
    };

    private final ResultCard.ItemListener cardListener = new ResultCard.ItemListener() {

        @Override
        public void onAdClosed(ResultCard card) {
            // A closed ad card leaves the list.
            if (itemList != null && itemList.remove(card)) {
                recyclerView.refresh();
            }
        }

        @Override
        public void onItemClick(ResultCard card) {
            if (PatchProxy.proxy(new Object[]{card}, this, changeQuickRedirect, false, 40181, new Class[]{ResultCard.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (card.count()) {
                case 1:
                    reportGuideEvent("AntiVirus");
                    openAntiVirusPage();
                    finish();
                    break;
                case 2:
                    reportGuideEvent("NotificationClean");
                    openNotificationCleanPage();
                    finish();
                    break;
                case 3:
                    reportGuideEvent("AppLock");
                    openAppLockPage();
                    finish();
                    break;
                case 4:
                    reportGuideEvent("JunkClean");
                    openJunkCleanPage();
                    finish();
                    break;
                case 5:
                    reportGuideEvent("MemoryBoost");
                    openMemoryBoostPage();
                    finish();
                    break;
                case 6:
                    reportGuideEvent("CpuCooler");
                    openCpuCoolerPage();
                    finish();
                    break;
                case 7:
                    reportGuideEvent("PowerSaver");
                    openPowerSaverPage();
                    finish();
                    break;
                case 8:
                    reportGuideEvent("WhatsAppClean");
                    openWhatsAppCleanPage();
                    finish();
                    break;
                case 9:
                    reportGuideEvent("FacebookClean");
                    openFacebookCleanPage();
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40101, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        parseIntent(getIntent());
        initResultMode();
        if (handler != null) {
            handler.sendEmptyMessage(102);
        }
        EventBus.getDefault().register(this);
        setStatusBarColor2(backgroundColor);
        if (layoutMode == 1) {
            setContentView(R.layout.activity_common_result_new);
        } else if (layoutMode == 2) {
            setContentView(R.layout.activity_common_result_new_another);
            feedView = findViewById(R.id.result_feed_view);
            int screenHeight = DisplayUtils.getScreenHeight(this);
            int statusHeight = DimensionUtils.getStatusBarHeight(this);
            int backPadding = DimensionUtils.dp2px(this, 48.0f);
            int offsetHeight = screenHeight - statusHeight - backPadding;
            ViewGroup.LayoutParams layoutParams = feedView.getLayoutParams();
            layoutParams.height = offsetHeight;
            feedView.setLayoutParams(layoutParams);
            findViewById(R.id.layout_common_result_icon_iv).setVisibility(View.VISIBLE);
            setLightStatusBar(true);
        } else {
            setContentView(R.layout.activity_common_result_new_origin);
        }
        rootView = findViewById(R.id.result_root_layout);
        backImage = findViewById(R.id.layout_common_result_back);
        textLayout = findViewById(R.id.layout_common_result_text_ll);
        titleText = findViewById(R.id.layout_common_result_text_title);
        contentText = findViewById(R.id.layout_common_result_text_content);
        middleText = findViewById(R.id.layout_common_result_text_middle);
        goIcon = findViewById(R.id.layout_common_result_text_icongo);
        leftLayout = findViewById(R.id.layout_common_left_ll);
        leftText = findViewById(R.id.layout_common_left_text);
        leftButton = findViewById(R.id.layout_common_left_btn);
        maskLayout = findViewById(R.id.layout_common_mask_rl);
        markText = findViewById(R.id.layout_common_mark_text);
        avGuideView = findViewById(R.id.av_guide);
        newContentLayout = findViewById(R.id.ll_new_content);
        newContentText = findViewById(R.id.tv_content_new);
        recyclerView = findViewById(R.id.layout_common_result_rl);
        noResultImage = findViewById(R.id.result_no_show);

        ViewCompat.setTransitionName(textLayout, "RESULT");
        rootView.setBackgroundColor(backgroundColor);

        if (WindowHelper.isWindowOpaque()) {
            handler.sendEmptyMessageDelayed(103, 300);
            TransitionSet transitionSet = new TransitionSet();
            getWindow().setEnterTransition(transitionSet);
            setEnterSharedElementCallback(new SharedElementCallback() {

                @Override
                public void onSharedElementStart(List<String> sharedElementNames,
                        List<View> sharedElements, List<View> sharedElementSnapshots) {
                    if (PatchProxy.proxy(new Object[]{sharedElementNames, sharedElements, sharedElementSnapshots}, this, changeQuickRedirect, false, 40165, new Class[]{List.class, List.class, List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (handler.hasMessages(103)) {
                        handler.removeMessages(103);
                    }
                }

                @Override
                public void onSharedElementEnd(List<String> sharedElementNames,
                        List<View> sharedElements, List<View> sharedElementSnapshots) {
                    if (PatchProxy.proxy(new Object[]{sharedElementNames, sharedElements, sharedElementSnapshots}, this, changeQuickRedirect, false, 40166, new Class[]{List.class, List.class, List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handler.sendEmptyMessageDelayed(103, WindowHelper.measureWindow(getWindow(), true));
                }
            });
        } else {
            handler.sendEmptyMessageDelayed(103, WindowHelper.measureWindow(getWindow(), false));
        }
        initViews();
        if (layoutMode == 0 && backImage != null) {
            backImage.setOnClickListener(this);
        }
        recyclerView.setCallback(adapterCallback);
        pageReady = true;
        pageId = getPageName();
        TextView title = findViewById(R.id.tv_title);
        title.setVisibility(View.INVISIBLE);
        if (isScanResultType() || layoutMode != 0) {

            if (layoutMode == 0 && backImage != null) {
                backImage.setVisibility(View.INVISIBLE);
            }
            LinearLayout titleLayout = findViewById(R.id.title_layout);
            titleLayout.setBackgroundColor(backgroundColor);
            titleLayout.setVisibility(View.VISIBLE);
            if (getResultType() == 307) {
                title.setText(R.string.junk_memory);
                title.setVisibility(View.VISIBLE);
            } else if (getResultType() == 302) {
                title.setText(R.string.cpu_cooler);
                title.setVisibility(View.VISIBLE);
            } else if (getResultType() == 305 || getResultType() == 315) {
                title.setText(R.string.av_app_name);
                title.setVisibility(View.VISIBLE);
            }
            ImageView ivBack = findViewById(R.id.iv_back);
            ivBack.setOnClickListener(this);
            if (layoutMode != 2) {
                title.setTextColor(Color.WHITE);
                ivBack.setImageResource(R.drawable.ic_elite_back);
            }
            if (layoutMode == 0) {
                recyclerView.setBackgroundColor(getResources().getColor(R.color.translucent));
            }
        }
        if (isScanResultType()) {

            itemCount = ConfigProxy.getInt("result_items.prop", "item_count", 2);

            itemList = loadItemList(getResultType());
            recyclerView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.qb_px_24), 0, 0);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            layoutParams.topMargin = 0;
            recyclerView.setLayoutParams(layoutParams);
            if (itemList != null && itemList.size() > 0) {
                ResultCard item = itemList.get(0);
                if (item != null) {
                    StatReporter.reportExposureWithText("ResultPageGuide", "container", pageId, null, getItemName(item.count()));
                }
            }
        } else {
            singleItem = createSingleItem(getResultType());
            if (singleItem != null) {
                itemType = singleItem.getItemType();
            }
            if (singleItem == null) {
                handler.sendEmptyMessage(104);
            }
            StatReporter.reportExposureWithText("ResultPageGuide", "container", pageId, null, getItemName(itemType));
        }
        onContentReady();
        if (303 == getResultType()) {
            ResultDataManager.getInstance().saveLastCompleteTime(this, 2, System.currentTimeMillis());
        } else if (305 == getResultType()) {
            ResultDataManager.getInstance().saveLastCompleteTime(this, 1, System.currentTimeMillis());
        }
        EventBus.getDefault().post(new IndexHolder(getResultType()));
        if (ConfigProxy.getInt("juhe_inter_ads_on.prop", "show_inter_ads_after_result", 0) == 0) {
            InterstitialManager.getInstance(getApplicationContext()).preloadAd(getAdPosition());
        }
    }

    private void initResultMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40102, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (303 == getResultType()) {
            backgroundColor = R.color.color_10BE84;
        } else {
            layoutMode = ConfigProxy.getInt("juhe_result_ads_config.prop", "", 0);
            backgroundColor = R.color.color_main;
            if (layoutMode == 1) {
                backgroundColor = R.color.color_main;
            } else if (layoutMode == 2) {
                backgroundColor = R.color.white;
            }
        }
        backgroundColor = ContextCompat.getColor(this, backgroundColor);
    }

    public int getAdPosition() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40103, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int position = 0;
        switch (getResultType()) {
            case 302:
                position = 4;
                break;
            case 303:
                position = 3;
                break;
            case 304:
                position = 7;
                break;
            case 305:
                position = 8;
                break;
            case 307:
                position = 2;
                break;
            case 308:
                position = 5;
                break;
            case 310:
            case 311:
                position = 15;
                break;
            case 315:
                position = 6;
                break;
            case 328:
                position = 14;
                break;
            case 333:
                position = 12;
                break;
            case 507:
                position = 10;
                break;
            case 509:
                position = 11;
                break;
            case 516:
                position = 18;
                break;
            case 519:
                position = 19;
                break;

            default:

        }
        return position;
    }

    @Override
    public String getPageTitle() {
        switch (itemType) {
            case 1:
                return "Anti Virus";
            case 5:
                return "Memory Boost";
            case 7:
                return "Power Saver";
            case 6:
                return "Cpu Cooler";
            case 4:
                return "Junk Files";
            case 2:
                return "Notification Cleaner";
            case 3:
                return "App Lock";
            case 8:
                return "WhatsApp Cleaner";
            case 9:
                return "Facebook Cleaner";

            case 100: {
                return "";
            }
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMain(AnimationHolder animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 40104, new Class[]{AnimationHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        exitAnimation = animation.getAnimation();
    }

    private void releaseRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40106, new Class[0], Void.TYPE).isSupported || recyclerReleased) {
            return;
        }
        recyclerReleased = true;
        if (recyclerView != null) {
            recyclerView.refresh();
        }
    }

    private RecyclerItem createSingleItem(int resultType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resultType}, this, changeQuickRedirect, false, 40107, new Class[]{Integer.TYPE}, RecyclerItem.class);
        if (proxyResult.isSupported) {
            return (RecyclerItem) proxyResult.result;
        }
        ResultCard item;
        MediationNativeAd nativeAd = AdOverlayManager.getInstance().pollNativeAd(resultType);
        if (nativeAd != null) {
            item = new AdResultItem();
            ((AdResultItem) item).nativeAd = nativeAd;
            item.listener = cardListener;
            ResultEntry exposeEntry = new ResultEntry();
            exposeEntry.type = resultType;
            exposeEntry.card = null;
            EventBus.getDefault().post(exposeEntry);
            AdEventReporter.reportSourceName(getPageName(), "End_Ad_Fill");
        } else {
            item = ResultCardPicker.getInstance().pickCard(this, resultType);
            ResultEntry exposeEntry = new ResultEntry();
            exposeEntry.type = resultType;
            exposeEntry.card = item;
            EventBus.getDefault().post(exposeEntry);
            if (item != null) {
                item.listener = cardListener;
            }
        }
        return item;
    }

    /*
     * 获取结果页卡片列表，按配置的个数截取
     */
    private List<ResultCard> loadItemList(int resultType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resultType}, this, changeQuickRedirect, false, 40108, new Class[]{Integer.TYPE}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<ResultCard> realList = ResultDataManager.getInstance().getResultList(this, resultType);
        List<ResultCard> displayList;
        switch (itemCount) {
            case 0:
                displayList = new ArrayList<>();
                break;
            case 1:
                displayList = realList.subList(0, 1);
                break;
            case 2:
                displayList = realList.subList(0, 2);
                break;
            default:
                displayList = realList;
        }

        int pos = 0;
        for (ResultCard item : displayList) {
            if (item != null) {
                item.index = pos;
                pos++;
                item.listener = cardListener;
            }
        }
        // 有缓存的原生广告时追加到列表末尾
        MediationNativeAd nativeAd = AdOverlayManager.getInstance().pollNativeAd(resultType);
        if (nativeAd != null) {
            ResultCard adItem = new AdResultItem();
            ((AdResultItem) adItem).nativeAd = nativeAd;
            adItem.listener = cardListener;
            displayList.add(adItem);
            AdEventReporter.reportSourceName(getPageName(), "End_Ad_Fill");
        }
        return displayList;
    }

    private void openCpuCoolerPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40110, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this, CpuScanActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("temp", -1.0f);
        intent.putExtra("key_statistic_constants_from_source", "ResultPage");
        intent.putExtra("from", 1);
        startActivity(intent);
        if (isScanResultType()) {
            fromToolAction = true;
            AdEventReporter.reportNameContainerSource("virus_scan_result_safe_home", "phone_cooling", null);
        } else {
            AdEventReporter.reportResultPageSource(ResultViewFactory.getItemTitle(getResultType()), "Cpu Cooler");
        }
        if (fromToolAction) {
            fromToolAction = false;
            AdEventReporter.reportAction("phone_cooling", null, "memory_results_page");
        }
    }

    private void openFacebookCleanPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40111, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (MainFragment.pendingItem != null) {
            Intent intent = new Intent(this, AppCleanActivity.class);
            CacheCleaner.getInstance().setScanResult(MainFragment.pendingItem.scanResult);
            startActivity(intent);
        }
        AdEventReporter.reportResultPageSource(ResultViewFactory.getItemTitle(getResultType()), "Facebook Cleaner");
    }

    private void openWhatsAppCleanPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40112, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (MainFragment.whatsappItem != null) {
            Intent intent = new Intent(this, AppCleanActivity.class);
            CacheCleaner.getInstance().setScanResult(MainFragment.whatsappItem.scanResult);
            startActivity(intent);
        }
        AdEventReporter.reportResultPageSource(ResultViewFactory.getItemTitle(getResultType()), "WhatsApp Cleaner");
    }

    private void openJunkCleanPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40113, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this, RubbishCleanScanActivity.class);
        intent.putExtra("key_statistic_constants_from_source", "ResultPage");
        startActivity(intent);
        if (isScanResultType()) {
            fromToolAction = true;
            AdEventReporter.reportNameContainerSource("virus_scan_result_safe_home", "garbage_disposal", null);
        } else {
            AdEventReporter.reportResultPageSource(ResultViewFactory.getItemTitle(getResultType()), "Junk Files");
        }
    }

    private void openAntiVirusPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40114, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isScanResultType()) {
            AntiVirusFastScanActivity.startForResult(this, "ResultPage", fromSource, getResultType());
            AdEventReporter.reportNameContainerSource("virus_scan_result_safe_home", "virus_detection", null);
        } else {
            AntiVirusFastScanActivity.start(this, "ResultPage", fromSource);
            AdEventReporter.reportResultPageSource(ResultViewFactory.getItemTitle(getResultType()), "Anti Virus");
        }
    }

    private void openNotificationCleanPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40115, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NotificationCleanHelper.openNcSetting(this, "ResultPage");
        if (isScanResultType()) {
            fromToolAction = true;
            AdEventReporter.reportNameContainerSource("virus_scan_result_safe_home", "notification_bar_cleanup", null);
        } else {
            AdEventReporter.reportResultPageSource(ResultViewFactory.getItemTitle(getResultType()), "Notification Cleaner");
        }
    }

    private void openMemoryBoostPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40116, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this, NotificationBoostActivity.class);
        intent.putExtra(StatisticConstants.fromSourceKey, "ResultPage");
        startActivity(intent);
        if (isScanResultType()) {
            fromToolAction = true;
            AdEventReporter.reportNameContainerSource("virus_scan_result_safe_home", "memory_acceleration", null);
        } else {
            AdEventReporter.reportResultPageSource(ResultViewFactory.getItemTitle(getResultType()), "Memory Boost");
        }
    }

    private void openAppLockPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40117, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppLockMainActivity2.start(this, "ResultPage");
        if (getResultType() == 307) {
            AdEventReporter.reportNameContainerSource("memory_results_page", "applock", null);
        } else {
            AdEventReporter.reportResultPageSource(ResultViewFactory.getItemTitle(getResultType()), "App Lock");
        }
    }

    private void openPowerSaverPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40118, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!SavePowerActivity.isBoostUsed(this)) {
            SavePowerActivity.setBoostUsed(this, true);
        }
        SavePowerActivity.start2(this, "ResultPage");
        if (isScanResultType()) {
            fromToolAction = true;
            AdEventReporter.reportNameContainerSource("virus_scan_result_safe_home", "power_saving", null);
        } else {
            AdEventReporter.reportResultPageSource(ResultViewFactory.getItemTitle(getResultType()), "Power Saver");
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40119, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (!hasResumed || recyclerView == null) {
            hasResumed = true;
            if (feedView != null) {
                feedView.resumeAd();
            }
            return;
        }
        if (isAdProtectionActive(this)) {
            resumeTime = System.currentTimeMillis();
            if (resumeTime - lastResumeTime > 2000 && resumeChecked) {
                // 距上次加载超过 2 秒时重新加载广告
                lastResumeTime = resumeTime;
                loadNativeAd();
                reportPageShow(getResultType());
            }
            resumeChecked = true;
        }
        if (feedView != null) {
            feedView.resumeAd();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40120, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        if (feedView != null) {
            feedView.pauseAd();
        }
    }

    private void reportPageShow(int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 40121, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (type) {
            case 302:
                AdEventReporter
                        .reportFullAdEvent("CpuCooler", "", "pv_show", "CpuCoolerResultPage",
                                "", "", "", "", "", "");
                break;
            case 303:
                AdEventReporter
                        .reportFullAdEvent("JunkFiles", "", "pv_show", "JunkFilesResultPage", "",
                                "", "", "", "", "");
                break;
            case 315:
                AdEventReporter
                        .reportFullAdEvent("FullScan", "", "pv_show", "FullScanResultPage", "",
                                "", "", "", "", "");
                break;
            case 305:
                AdEventReporter
                        .reportFullAdEvent("AntiVirus", "", "pv_show", "VirusResultPage", "",
                                "", "", "", "", "");
                break;
            case 307:
                AdEventReporter
                        .reportFullAdEvent("MemoryBoost", "", "pv_show", "MemoryBoostResultPage", "",
                                "", "", "", "", "");
                break;
            case 308:
                AdEventReporter
                        .reportFullAdEvent("NotifyCleaner", "", "pv_show", "NotifyCleanerResultPage", "",
                                "", "", "", "", "");
                break;
        }
    }

    private void loadNativeAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40122, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String defaultAdId = AdOverlayManager.getInstance().getDisabledPrefix(getResultType());
        String adId = ConfigProxy.getString("juhe_result_ads_config.prop", AdOverlayManager.getInstance().getPositionIdKey(getResultType()), defaultAdId);
        String backDefaultId = AdOverlayManager.getInstance().getDisabledSuffix(getResultType());
        String backId = ConfigProxy.getString("juhe_result_ads_config.prop", AdOverlayManager.getInstance().getStrategyKey(getResultType()), backDefaultId);
        if (TextUtils.isEmpty(adId)) {
            adId = defaultAdId;
        }
        if (TextUtils.isEmpty(backId)) {
            backId = backDefaultId;
        }
        StatReporter.reportAdAction("ResultPage", pageId, "", "Native", adId);
        final AdRequestConfig adRequestConfig = new AdRequestConfig.AdRequestConfigBuilder(MediationAdSize.NATIVE_TYPE_156_100).setAdCount(1).setMarginDp(32).build();
        nativeAdLoader = new NativeAdLoader(getApplicationContext().getApplicationContext(), adId, backId, adRequestConfig);
        nativeAdLoader.setAdListener(new NativeAdListener() {

            @Override
            public void succeed(AdSource adInfo) {
                if (PatchProxy.proxy(new Object[]{adInfo}, this, changeQuickRedirect, false, 40157, new Class[]{AdSourceInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (adInfo != null) {
                    AdOverlayManager.reportAdRequest(getResultType(), "", adInfo.getAdPid(), adInfo.getAdExtraAlias(), adInfo.getAdName());
                }
            }

            @Override
            public void fail(MediationAdError adError, AdSource adInfo) {
                if (PatchProxy.proxy(new Object[]{adError, adInfo}, this, changeQuickRedirect, false, 40155, new Class[]{MediationAdError.class, AdSourceInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (adInfo != null) {
                    String adSource = adInfo.getAdPid();
                    String adId = adInfo.getAdName();
                    String sourceId = adInfo.getAdExtraAlias();
                    String from = adInfo.getAdExtra();
                    String errorCode = adError.code;
                    AdOverlayManager.reportAdResult(getResultType(), errorCode, adSource, adId, sourceId, from);
                }
            }

            @Override
            public void notifyState(MediationNativeAd adObject, boolean isCache) {
                if (PatchProxy.proxy(new Object[]{adObject, new Byte(isCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40156, new Class[]{MediationNativeAd.class, Boolean.TYPE}, Void.TYPE)
                        .isSupported) {
                    return;
                }
                if (adObject != null) {
                    AdResultItem adItem = new AdResultItem();
                    adItem.nativeAd = adObject;
                    adItem.listener = cardListener;
                    if (isScanResultType()) {
                        if (itemList != null) {
                            if (itemCount == 0) {
                                itemList.clear();
                                itemList.add(adItem);
                            } else if (itemCount == 1) {
                                if (itemList.size() == 1) {
                                    itemList.add(adItem);
                                } else if (itemList.size() == 2) {
                                    itemList.remove(1);
                                    itemList.add(adItem);
                                }
                            } else if (itemCount == 2) {
                                if (itemList.size() == 2) {
                                    itemList.add(adItem);
                                } else if (itemList.size() == 3) {
                                    itemList.remove(2);
                                    itemList.add(adItem);
                                }
                            }
                            recyclerView.refresh();
                        }
                    } else {
                        singleItem = adItem;
                        if (singleItem == null) {
                            handler.sendEmptyMessage(104);
                        } else {
                            recyclerView.refresh();
                        }
                    }
                    if (adObject != null) {
                        String adSource = adObject.getAdUnitId();
                        String adId = adObject.getSourceTag();
                        String sourceId = adObject.getPlacementId();
                        String from = adObject.getSourceType();
                        AdOverlayManager.reportAdResult(getResultType(), "", adSource, adId, sourceId, from);
                        int showCount = SharedPrefsUtil.getInt(CommonResultNewActivity.this, "result_show_ad_count", 0);
                        showCount++;
                        SharedPrefsUtil.putInt(CommonResultNewActivity.this, "result_show_ad_count", showCount);
                    }
                    StatReporter.reportAdAction("ResultPage", pageId, "AD_Show", "Native", adObject.getSourceTag());
                }
            }
        });
        nativeAdLoader.load();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40123, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (ConfigProxy.getInt("juhe_inter_ads_on.prop", "show_inter_ads_after_result", 0) != 1) {
            AdOverlayManager.getInstance().cancel(getResultType());
            finish();
            StatReporter.reportText("ResultPageExit", pageId, "back");
        } else {
            showExitAd();
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40124, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (ConfigProxy.getInt("juhe_inter_ads_on.prop", "show_inter_ads_after_result", 0) == 1) {
            super.finish();
            return;
        }
        InterstitialManager.getInstance(this).showAd(getAdPosition(), new ScanCardCallback() {

            @Override
            public void onPrepare() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40194, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                CommonResultNewActivity.super.finish();
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40195, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                CommonResultNewActivity.super.finish();

            }
        });
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 40125, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (view.getId() == R.id.layout_common_result_back) {
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40126, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (exitAnimation != null) {
            exitAnimation.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        if (firstAnimator != null && firstAnimator.isRunning()) {
            firstAnimator.cancel();
        }
        if (secondAnimator != null && secondAnimator.isRunning()) {
            secondAnimator.cancel();
        }
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
        }
        if (feedView != null) {
            feedView.destroyAd();
        }
        EventBus.getDefault().unregister(this);
    }

    /** Whether the result page offers the way on to another tool. */
    public boolean isNavigationEnabled() {
        return true;
    }

    /** Whether back closes the result page. */
    public boolean isFinishOnBack() {
        return true;
    }

    /** Whether the result page shows its ad. */
    public boolean shouldShowAd() {
        return true;
    }

    @Override
    public boolean isLoggingEnabled() {
        return true;
    }

    @Override
    public String getStatPageName() {
        return "ResultPage";
    }

    @Override
    public boolean isSlideAnimationEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40127, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return super.isSlideAnimationEnabled();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40128, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return !WindowHelper.isWindowOpaque();
    }

    /**
     * 广告保护
     */
    private boolean isAdProtectionActive(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 40129, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return !(ConfigProxy.getString("result_ads_config.prop", "result_ad_protect_switch", "1").equals("1")
                && ConfigProxy.getInt("result_ads_config.prop", "result_ad_protect_hour", 24)
                > (System.currentTimeMillis() - InstallTimeUtil.getFirstInstallTime(context)) / 3600000L
                && SharedPrefsUtil.getInt(context, "result_show_ad_count", 0) >= 3);
    }

    private boolean isScanResultType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40130, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return getResultType() == 305 ||
                getResultType() == 315 ||
                getResultType() == 307 ||
                getResultType() == 302;
    }

    private void showExitAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40131, new Class[0], Void.TYPE).isSupported || isFinishing()) {
            return;
        }
        final int adType = getIntent().getIntExtra("AD_INTERACTION_TYPE", -1);
        final org.lorvaria.mediation.openapi.InterstitialAd iAd = AdOverlayManager.getInstance().pollInterstitialAd(adType);
        if (iAd == null) {
            finish();
        } else {
            if (isFinishing()) {
                return;
            }
            final ViewGroup adContainer = AdViewHelper.createAdView(adType, iAd.getNativeAd(), getApplicationContext());
            AdViewBinder adBuilder = new AdViewBinder.AdViewBinderBuilder(adContainer).titleId(R.id.big_ads_app_name).textId(R.id.big_ads_desc).iconImageId(R.id.big_ads_icon).mainImageId(R.id.big_ads_img).callToActionId(R.id.big_ads_btn).adSourceId(R.id.resule_ads_source).closeId(R.id.result_ads_close).build();
            iAd.setBackgroundColor(R.color.color_main);
            iAd.bindView(adBuilder);
            final String adPlacementId = iAd.getTitle();
            final String sourceTag = iAd.getText();
            final String adSource = iAd.getAdSource();
            final String sourceFrom = iAd.getIconUrl();
            reportAdEvent(adType, iAd, "ad_show", adPlacementId, sourceTag, sourceFrom, adSource);
            iAd.setAdData(new AdData() {

                @Override
                public void onAdClosed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40230, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    //广告的关闭
                    if (!isFinishing()) {
                        finish();
                    }
                    AdOverlayManager.getInstance().releaseInterstitialAd(iAd);
                }

                @Override
                public void onAdShown() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40231, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    //广告的展示
                    reportAdEvent(adType, iAd, "ad_impression", adPlacementId, sourceTag, sourceFrom, adSource);
                }

                @Override
                public void onAdClicked() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40232, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    //广告的点击
                    reportAdEvent(adType, iAd, "ad_click", adPlacementId, sourceTag, sourceFrom, adSource);
                }
            });

            // 300ms 后关闭页面
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40197, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    finish();
                }
            }, 300);

        }
    }

    /**
     * 上报插屏广告的展示、曝光与点击事件
     */
    private void reportAdEvent(int adType, org.lorvaria.mediation.openapi.InterstitialAd iAd,
                               String adAction, String adPlacementId,
                               String sourceTag, String sourceFrom, String adSource) {
        if (PatchProxy.proxy(new Object[]{adType, iAd, adAction, adPlacementId, sourceTag, sourceFrom, adSource}, this, changeQuickRedirect, false, 40132, new Class[]{Integer.TYPE, org.lorvaria.mediation.openapi.InterstitialAd.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (adType) {
            case 703:
                AdEventReporter
                        .reportFullAdEvent("FullScan", adPlacementId, adAction, "FullScanTransitionPage",
                                sourceFrom, "interstitial", adSource, "", sourceTag, "");
                break;
            case 701:
                AdEventReporter
                        .reportFullAdEvent("AntiVirus", adPlacementId, adAction, "AntiVirusTransitionPage",
                                sourceFrom, "interstitial", adSource, "", sourceTag, "");
        }

    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40133, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        logPageStart("ResultPage", "Activity", pageId, null);
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40134, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        logPageEnd("ResultPage", pageId);
    }

    @Override
    public String getPageName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40135, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        switch (getResultType()) {
            case 315:
                return "FullScanVirus";
            case 305:
                return "AntiVirus";
            case 303:
                return "JunkClean";
            case 308:
                return "NotificationClean";
            case 307:
                return "MemoryBoost";
            case 302:
                return "CpuCooler";
            case 304:
                return "PowerSaver";
            case 328:
                return "WifiBoost";
            case 310:
                return "WifiSafer";


        }
        return "";


    }

    private void reportGuideEvent(String cardType) {
        if (PatchProxy.proxy(new Object[]{cardType}, this, changeQuickRedirect, false, 40136, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(pageId)) {
            StatReporter.reportText("ResultPageGuide", pageId, cardType);
        }
    }

    private String getItemName(int itemType) {
        switch (itemType) {
            case 1:
                return "AntiVirus";
            case 5:
                return "MemoryBoost";
            case 7:
                return "PowerSaver";
            case 6:
                return "CpuCooler";
            case 4:
                return "JunkClean";
            case 2:
                return "NotificationClean";
            case 3:
                return "AppLock";
            case 8:
                return "WhatsAppClean";
            case 9:
                return "FacebookClean";
        }
        return "";
    }

    /** Called once the result items (or the single item) are built, before the list shows them; a result page may override it. */
    protected void onContentReady() {
    }

    public abstract void parseIntent(Intent paramIntent);

    public abstract int getResultType();

    public abstract void initViews();
}
