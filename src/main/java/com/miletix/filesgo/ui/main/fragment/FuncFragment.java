package com.miletix.filesgo.ui.main.fragment;

import com.ads.sdk.PropertyUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.floating.FloatingAdRequest;
import com.ads.floating.FloatingAdController;
import com.ads.floating.SplashPrefs;
import com.ads.view.AdOverlayManager;
import com.zenlenix.ui.fragment.BaseFragment;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StableGridLayoutManager;
import com.zenlenix.utils.DeviceUtils;
import com.valdeza.activity.SavePowerActivity;
import com.ads.sdk.AdCallback;
import com.ads.sdk.AppContext;
import com.ads.sdk.BaseMultiItemAdapter;
import com.ads.sdk.CpuStateEvent;
import com.ads.sdk.EmptyHolder;
import com.ads.sdk.FunctionAdapter;
import com.ads.sdk.NotificationCleanHelper;
import com.ads.sdk.NovelUrlProvider;
import com.ads.sdk.ScanDoneEvent;
import com.ads.sdk.ScanResultCache;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.SpStore;
import com.ads.sdk.StatReporter;
import com.ads.sdk.StatsReporter;
import com.ads.sdk.StoragePermissionState;
import com.ads.sdk.WifiUtils;
import com.dranetix.av.lib.helper.VirusDbUpdateHelper;
import com.dranetix.av.ui.activity.AntivirusFullScanActivity;
import com.miletix.filesgo.App;
import com.miletix.filesgo.R;
import com.miletix.filesgo.scene.internetbooster.ui.NetWorkSpeedOptActivity;
import com.miletix.filesgo.ui.appclean.AppCleanActivity;
import com.miletix.filesgo.ui.appclean.WeChatVoiceActivity;
import com.miletix.filesgo.ui.boost.NotificationBoostActivity;
import com.miletix.filesgo.ui.cleaner.appmanager.AppManagerActivity;
import com.miletix.filesgo.ui.cleaner.image.ImageRecycleActivity;
import com.miletix.filesgo.ui.cleaner.recentfiles.RecentFilesActivity;
import com.miletix.filesgo.ui.lock_wallpaper.LockSelectWallpaperActivity;
import com.miletix.filesgo.ui.main.MainActivity;
import com.miletix.filesgo.ui.ui.CpuScanActivity;
import com.miletix.filesgo.ui.ui.TuiAActivity;
import com.miletix.filesgo.utils.PackageChecker;
import com.miletix.filesgo.vip.pay.UserPayHostActivity;
import com.soldenor.ImageCompressMainActivity;
import com.soldenor.VideoCompressActivity;
import com.albeno.wifi.ui.WifiScanActivity;
import com.albeno.wifi.ui.WifiUnConnectActivity;
import com.galmera.cnlibs.ads.AdDisplay;
import com.galmera.cnlibs.ads.AdLoadListener;
import com.galmera.cnlibs.ads.PlacementAdLoader;
import com.galmera.cnlibs.ads.AdResultListener;
import com.syvidor.applock.activity.AppLockPasswordActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.renbezo.UpdateSdk;
import com.fennevel.master.pay.bean.HasDelAdResBean;
import com.fennevel.master.wxapi.VipChecker;
import com.selritec.scanner.base.RubbishCleanScanActivity;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.meldanex.activity.MeldaNexScanActivity;
import com.talleren.lib.cpu.CpuCooler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FuncFragment extends BaseFragment implements AdCallback, BaseMultiItemAdapter.OnItemClickListener, BaseMultiItemAdapter.OnItemChildClickListener, BaseMultiItemAdapter.SpanSizeLookup {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CpuCooler cpuMonitor;
    private FunctionAdapter adapter;
    private boolean hasScrolled;
    private final boolean enabled = false;
    /**
     * The order of these ids sets the display order. handlePause filters them and pads the list to
     * whole two-column rows.
     */
    private final Integer[] functionIds = {132, 2, 133, 134, 135, 125, 107, 108, 121, 119, 123, 129, 124, 110, 1, 101, 102, 103, 104,
            116, 127, 3, 106, 105, 109, 126, 302, 113, 114, 115};
    private AdDisplay nativeAd;
    // -----Cpu酷温↓-----
    private boolean highCpuUsage = false;
    private long lastRefreshTime;
    // -----Cpu酷温↑-----
    private boolean adShown = false;
    private FloatingAdRequest floatingAd;

    public static int getConfigInt(Context context, int position, int defaultValue) {
        // PatchProxy语句：进行方法修复判定
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, position, defaultValue}, null, changeQuickRedirect, true, 43184, new Class[]{Context.class, int.class, int.class}, int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // The config is a comma-separated list indexed by position. An index past the end, a
        // non-numeric entry or an empty config all fall back to defaultValue. The catch absorbs
        // the out-of-range and parse exceptions.
        String config = PropertyUtils.getStringOrDefault("func_notification_red_point.prop", "advanced_features_red_dot_show", null);
        if (!TextUtils.isEmpty(config)) {
            try {
                String[] strs = config.split(",");
                // Example: config "1,0,3" and position 2 return 3. Position 5 throws, is caught,
                // and returns defaultValue.
                String entry = strs[position];
                if (!TextUtils.isEmpty(entry)) {
                    return Integer.parseInt(entry);
                }
            } catch (Exception e) {
            }
        }
        return defaultValue;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // PatchProxy语句：进行方法修复判定
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, bundle}, this, changeQuickRedirect, false, 43185, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View view = inflater.inflate(R.layout.fragment_func_new, container, false);
        initRecyclerView(view);
        handleStart();
        VipChecker.getInstance().getAdLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // PatchProxy语句：进行方法修复判定
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 43387, new Class[]{Object.class}, void.class);
                if (proxyResult.isSupported) {
                    return;
                }
                onDelAdStateChanged((HasDelAdResBean.DataBean)o);
            }

            public void onDelAdStateChanged(HasDelAdResBean.DataBean bean) {
                // PatchProxy语句：进行方法修复判定
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 43386, new Class[]{HasDelAdResBean.DataBean.class}, void.class);
                if (proxyResult.isSupported) {
                    return;
                }
                // Reacts to every del-ad state update. The 302 row is dropped only while the user
                // is VIP and the row is still in the list, so repeated updates do nothing.
                if (VipChecker.getInstance().isVip()) {
                    int position = adapter.findPositionOfType(302);
                    // findPositionOfType returns -1 when the type is absent. The check stops
                    // remove from being called with an invalid index.
                    if (position > -1) {
                        adapter.remove(position);
                        adapter.notifyItemRemoved(position);
                    }
                }
            }
        });
        return view;
    }

    private void handleStart() {
        // PatchProxy语句：进行方法修复判定
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43186, new Class[0], void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // Starts the overlay ad load once, when the view is created. Results come back through
        // onAdLoaded and onAdFailed.
        AdOverlayManager.getInstance().loadNativeAd(318, getContext(), this, 30);
    }

    @Override
    public void onShow() {
        // PatchProxy语句：进行方法修复判定
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43187, new Class[0], void.class);
        if (proxyResult.isSupported) {
            return;
        }
        super.onShow();
        FloatingAdController.getInstance().show(getActivity(), 1);
        // Non-VIP users get the floating native ad loaded. VIP users instead have the 302 row
        // removed, if it is still present.
        if (!VipChecker.getInstance().isVip()) {
            handleStop();
        } else {
            int position = adapter.findPositionOfType(302);
            if (position > -1) {
                adapter.remove(position);
                adapter.notifyItemRemoved(position);
            }
        }
        if (SplashPrefs.getInstance(getContext()).isTypeEnabled(2)) {
            // 主动调用广告点展示
            if (this.floatingAd != null) {
                this.floatingAd.getEventBuilder().pvShow().report();
            }
        }
        // elapsedRealtime is monotonic, so changing the wall clock cannot break or skip the
        // 10-second throttle. lastRefreshTime starts at 0, so the first show always refreshes the
        // 132 row.
        long current = SystemClock.elapsedRealtime();

        if (current - lastRefreshTime > 10000L) { // 防抖：10秒内只刷新一次
            lastRefreshTime = current;
            int positionOfType = adapter.findPositionOfType(132);
            if (positionOfType >= 0) {
                adapter.notifyItemChanged(positionOfType);
            }
        }

        beginPage("AdvancedFeatures");
    }

    private void handleStop() {
        // PatchProxy语句：进行方法修复判定
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43188, new Class[0], void.class);
        if (proxyResult.isSupported) {
            return;
        }
        if (!SplashPrefs.getInstance(getContext()).isTypeEnabled(2)) {
            return;
        }
        String nativeAdId = SplashPrefs.getInstance(getContext()).getSettingOne();
        if(TextUtils.isEmpty(nativeAdId)){
            return;
        }
        // A new FloatingAdRequest replaces the previous one on every non-VIP show. The PV report and the
        // later show report both use this instance's ad id.
        floatingAd = new FloatingAdRequest();
        StatReporter.reportAdAction("AdvancedFeatures", "AdvancedFeatures", "AD_PV", "Native", floatingAd.getAppId());
        PlacementAdLoader willLoader = new PlacementAdLoader(getContext(), floatingAd, new AdLoadListener() {
            @Override
            public void onAdLoaded(String s, String adType, String AdName, String s3, String s4, String s5, boolean b) {
            }
            @Override
            public void onAdError(String s, String s1, boolean b) {
            }
        });
        willLoader.loadWithCallback(0L, 0L, new AdResultListener() {
            @Override
            public void onAdResult(AdDisplay adDisplay, boolean b) {
                // PatchProxy语句：进行方法修复判定
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{adDisplay, b}, this, changeQuickRedirect, false, 43396, new Class[]{AdDisplay.class, boolean.class}, void.class);
                if (proxyResult.isSupported) {
                    return;
                }
                // nativeAd is stored before the adapter check, so onHide can still pause it even
                // when there is no adapter to show it.
                nativeAd = adDisplay;
                if (adapter == null) {
                    return;
                }
                adapter.setCardAd(adDisplay);
                // adShown is set only after the card is handed to the adapter. onHide passes this
                // flag to the hide event and then clears it.
                adShown = true;
                StatReporter.reportAdAction("AdvancedFeatures", "AdvancedFeatures", "AD_Show", "Native", floatingAd.getAppId());
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void onHide() {
        // PatchProxy语句：进行方法修复判定
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43189, new Class[0], void.class);
        if (proxyResult.isSupported) {
            return;
        }
        super.onHide();

        // adShown is reset only when a native ad exists. Otherwise it keeps its earlier value when
        // the hide event is sent.
        if (nativeAd != null) {
            nativeAd.pause();
            adShown = false;
        }
        if (adapter != null) {
            adapter.pauseAds();
        }
        if (SplashPrefs.getInstance(getContext()).isTypeEnabled(2)) {
            // 主动调用广告点消失
            if (this.floatingAd != null) {
                this.floatingAd.getEventBuilder().pvLeave(adShown, null).report();
            }
        }
        endPage("AdvancedFeatures");
    }

    private void initRecyclerView(View view) {
        // PatchProxy语句：进行方法修复判定
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 43190, new Class[]{View.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        RecyclerView mRecyclerView = view.findViewById(R.id.rv_func);
        mRecyclerView.setLayoutManager(new StableGridLayoutManager(getContext(), 2));

        adapter = new FunctionAdapter(handlePause(), getConfigInt(getContext(), 0, 0));
        adapter.setSpanSizeLookup((BaseMultiItemAdapter.SpanSizeLookup) this);

        // Recounts red dots across all items on every change notification and pushes the total to
        // the tab badge. It runs only while the fragment is attached to a MainActivity.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // PatchProxy语句：进行方法修复判定
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{positionStart, itemCount}, this, changeQuickRedirect, false, 43351, new Class[]{int.class, int.class}, void.class);
                if (proxyResult.isSupported) {
                    return;
                }
                super.onItemRangeChanged(positionStart, itemCount);

                // A negative start comes from notifyItemChanged(-1), which happens when an indexOf
                // lookup finds nothing. Such calls are ignored here.
                if (positionStart < 0) {
                    return;
                }
                FragmentActivity activity = getActivity();
                if (activity instanceof MainActivity) {
                    int count = 0;
                    for (Object item : adapter.getData()) {
                        // Every data entry is cast to FunctionItem, so the adapter data must hold
                        // only FunctionItem objects.
                        FunctionAdapter.FunctionItem func = (FunctionAdapter.FunctionItem) item;
                        if (func.redDot) {
                            count++;
                        }
                    }
                    ((MainActivity) activity).setToolsTabBadge(count);
                }
            }
        });

        mRecyclerView.setAdapter(adapter);
        // A 16dp footer spacer that is full width, so the last row does not
        // sit flush against the bottom edge.
        View footerSpacer = new View(mRecyclerView.getContext());
        footerSpacer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dp2px(getContext(), 16.0F)));
        adapter.addFooterView(footerSpacer);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // PatchProxy语句：进行方法修复判定
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 43426, new Class[]{RecyclerView.class, int.class}, void.class);
                if (proxyResult.isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                // The scroll action is reported only once for the lifetime of this fragment
                // instance, not once per scroll.
                if (!hasScrolled) {
                    hasScrolled = true;
                    StatReporter.reportAction("AdvancedFeatures", "Tab", "Scroll");
                }
            }
        });

        adapter.setOnItemChildClickListener((BaseMultiItemAdapter.OnItemChildClickListener) this);
        adapter.setOnItemClickListener((BaseMultiItemAdapter.OnItemClickListener) this);
        // Registration depends on the activity being present. onDestroy unregisters under the same
        // condition, so the two must stay paired.
        if (getActivity() != null) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onItemClick(BaseMultiItemAdapter itemAdapter, View view, int position) {
        // PatchProxy语句：进行方法修复判定
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{itemAdapter, view, position}, this, changeQuickRedirect, false, 43191, new Class[]{BaseMultiItemAdapter.class, View.class, int.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Clicking clears the item's dot and stores 2, so the dot stays hidden on later builds of
        // the list. The stored value written here must match the reading in handlePause.
        FunctionAdapter.FunctionItem func = adapter.getData().get(position);
        if (func.redDot) {
            func.redDot = false;
            SpStore.putInt(getContext(), "sp_key_fun_red_dot_" + func.type, 2);
            itemAdapter.notifyItemChanged(position);
        }

        // Cases that set intent are launched together after the switch. Other cases start their
        // page directly or only post a permission event.
        Intent intent = null;

        switch (func.type) {
            case 118:
                startActivity(new Intent(getContext(), LockSelectWallpaperActivity.class));
                StatsReporter.reportNameContainerSource("Advanced Features", "phone_wallpaper", "");
                break;
            case 119:
                startActivity(ImageRecycleActivity.createIntent(getActivity(), 21));
                reportClick("ImageRecycle");
                break;
            case 121:
                // Without storage permission, a StoragePermissionState event is posted and no page
                // opens. The click is still reported either way.
                if (StoragePermissionState.hasNoStoragePermission(getActivity())) {
                    EventBus.getDefault().post(new StoragePermissionState(5));
                } else {
                    intent = new Intent(getContext(), ImageCompressMainActivity.class);
                }
                reportClick("ImageCompress");
                break;
            case 129:
                startActivity(ImageRecycleActivity.createIntent(getActivity(), 16));
                reportClick("VideoRecycle");
                break;
            case 302:
                UserPayHostActivity.start(getContext(), "function");
                reportClick("RemoveAds");
                break;
            case 101:
                intent = new Intent(getActivity(), CpuScanActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("key_statistic_constants_from_source", "AdvancedFeatures");
                intent.putExtra("temp", -1.0F);
                intent.putExtra("from", 1);
                reportClick("CpuCooler");
                break;
            case 102:
                SpStore.putBoolean(getActivity(), "sp_key_fun_memory_red_dot", true);
                intent = new Intent(getActivity(), NotificationBoostActivity.class);
                intent.putExtra("key_statistic_constants_from_source", "AdvancedFeatures");
                adapter.notifyItemChanged(adapter.findPositionOfType(102));
                reportClick("MemoryBoost");
                break;
            case 103:
                MainActivity.hasShownNotificationTip = true;
                NotificationCleanHelper.openNcSetting(getActivity(), "AdvancedFeatures");
                EventBus.getDefault().post(new ScanDoneEvent());
                SpStore.putBoolean(getContext(), "first_enter_nc_func", true);
                reportClick("NotificationClean");
                break;
            case 104:
                SpStore.putBoolean(getActivity(), "sp_key_fun_rublish_red_dot", true);
                if (StoragePermissionState.hasNoStoragePermission(getActivity())) {
                    EventBus.getDefault().post(new StoragePermissionState(2));
                } else {
                    intent = new Intent(getActivity(), RubbishCleanScanActivity.class);
                    intent.putExtra("key_statistic_constants_from_source", "AdvancedFeatures");
                }
                adapter.notifyItemChanged(adapter.findPositionOfType(104));
                reportClick("JunkClean");
                break;
            // Returns instead of breaking, so the shared launch after the switch is skipped. The
            // scan is started from the activity with request code 4, so the result comes back to
            // the activity, not to this fragment.
            case 105:
                SpStore.putBoolean(getActivity(), "sp_key_fun_scan_red_dot", true);
                if (StoragePermissionState.hasNoStoragePermission(getActivity())) {
                    EventBus.getDefault().post(new StoragePermissionState(3));
                } else {
                    Intent virusScanIntent = new Intent(getActivity(), AntivirusFullScanActivity.class);
                    virusScanIntent.putExtra("AD_FROM_SOURCE", "Menu");
                    virusScanIntent.putExtra("key_statistic_constants_from_source", "AdvancedFeatures");
                    getActivity().startActivityForResult(virusScanIntent, 4);
                }
                adapter.notifyItemChanged(adapter.findPositionOfType(105));
                reportClick("FullScanVirus");
                return;
            case 106:
                SpStore.putBoolean(getActivity(), "sp_key_fun_app_red_dot", true);
                AppLockPasswordActivity.start(getActivity());
                adapter.notifyItemChanged(adapter.findPositionOfType(106));
                reportClick("AppLock");
                break;
            case 107:
                SpStore.putBoolean(getActivity(), "sp_key_fun_uninstall_red_dot", true);
                StatsReporter.reportNameContainerSource("AdvancedFeatures", "APP Manager", null);
                intent = new Intent(getActivity(), AppManagerActivity.class);
                intent.putExtra("key_intent_from_code", 100);
                intent.putExtra("key_statistic_constants_from_source", "AdvancedFeatures");
                adapter.notifyItemChanged(adapter.findPositionOfType(107));
                reportClick("Uninstall");
                break;
            case 108:
                SpStore.putBoolean(getActivity(), "sp_key_fun_fiction_red_dot", true);
                if (StoragePermissionState.hasNoStoragePermission(getActivity())) {
                    EventBus.getDefault().post(new StoragePermissionState(4));
                } else {
                    intent = new Intent(getActivity(), AppManagerActivity.class);
                    intent.putExtra("key_statistic_constants_from_source", "AdvancedFeatures");
                    intent.putExtra("key_intent_from_code", 102);
                }
                adapter.notifyItemChanged(adapter.findPositionOfType(108));
                reportClick("APKFiles");
                break;
            case 109:
                SpStore.putBoolean(getActivity(), "sp_key_fun_virus_red_dot", true);
                final VirusDbUpdateHelper helper = new VirusDbUpdateHelper(getActivity());
                helper.setPageName("Menu");
                helper.postUpdateCheck();
                adapter.notifyItemChanged(adapter.findPositionOfType(109));
                reportClick("VirusDataUpdate");
                break;
            case 110:
                SpStore.putBoolean(getActivity(), "sp_key_fun_reset_red_dot", true);
                intent = new Intent(getActivity(), AppManagerActivity.class);
                intent.putExtra("key_statistic_constants_from_source", "AdvancedFeatures");
                intent.putExtra("key_intent_from_code", 101);
                adapter.notifyItemChanged(adapter.findPositionOfType(110));
                reportClick("AppReset");
                break;
            case 113:
                SpStore.putBoolean(getActivity(), "sp_key_fun_update_red_dot", true);
                UpdateSdk.checkUpdate(getActivity());
                adapter.notifyItemChanged(adapter.findPositionOfType(113));
                reportClick("AppUpdate");
                break;
            case 114:
                SpStore.putBoolean(getActivity(), "sp_key_fun_fiction_red_dot", true);
                intent = new Intent("android.intent.action.VIEW", Uri.parse(NovelUrlProvider.INSTANCE.getUrl(AppContext.getAppContext())));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                adapter.notifyItemChanged(adapter.findPositionOfType(114));
                break;
            case 115:
                openTuiAd();
                SpStore.putBoolean(getActivity(), "sp_key_fun_activity_red_dot", true);
                adapter.notifyItemChanged(adapter.findPositionOfType(115));
                break;
            case 116:
                SpStore.putBoolean(getActivity(), "sp_key_fun_battery_red_dot", true);
                // The flag is written only on the first use, then the page opens regardless.
                if (!SavePowerActivity.isBoostUsed(getActivity())) {
                    SavePowerActivity.setBoostUsed(getActivity(), true);
                }
                SavePowerActivity.start2(getActivity(), "AdvancedFeatures");
                adapter.notifyItemChanged(adapter.findPositionOfType(116));
                reportClick("PowerSaver");
                break;
            case 123:
                if (StoragePermissionState.hasNoStoragePermission(getActivity())) {
                    EventBus.getDefault().post(new StoragePermissionState(6));
                } else {
                    startActivity(new Intent(getContext(), VideoCompressActivity.class));
                }
                reportClick("VideoCompress");
                break;
            case 124:
                if (StoragePermissionState.hasNoStoragePermission(getActivity())) {
                    EventBus.getDefault().post(new StoragePermissionState(7));
                } else {
                    startActivity(new Intent(getContext(), RecentFilesActivity.class));
                }
                reportClick("RecentFiles");
                break;
            case 125:
                inflateLazyContent();
                reportClick("WeChatVoiceExport");
                break;
            case 126: //wifi安全
                // Returns without reporting when the fragment is detached, because both wifi pages
                // need a Context.
                if (getContext() == null) {
                    return;
                } else if (WifiUtils.isWifiConnectedWithIp(getContext())) { // 链接上wifi打开扫描页
                    WifiScanActivity.start(getContext(), "AdvancedFeatures");
                } else { // 未链接wifi打开再检测页
                    WifiUnConnectActivity.start(getContext());
                }
                reportClick("WifiSafe");
                break;
            case 127: //wifi加速
                if (WifiUtils.isWifiConnectedWithIp(getContext())) { // 链接上wifi打开扫描页
                    NetWorkSpeedOptActivity.start(getActivity());
                } else { // 未链接wifi打开再检测页
                    WifiUnConnectActivity.start(getContext());
                }
                reportClick("WifiBoost");
                break;
            case 133:
                if (StoragePermissionState.hasNoStoragePermission(getActivity())) {
                    EventBus.getDefault().post(new StoragePermissionState(6));
                } else {
                    // Stores the scan result in CacheCleaner before launching AppCleanActivity,
                    // which reads it from there. Requests 8 and 7 tell the two results apart in
                    // onActivityResult.
                    Intent appCleanIntent = new Intent(getActivity(), AppCleanActivity.class);
                    CacheCleaner.getInstance().setScanResult(MainFragment.resultType1017);
                    startActivityForResult(appCleanIntent, 8);
                }
                break;
            case 134:
                if (StoragePermissionState.hasNoStoragePermission(getActivity())) {
                    EventBus.getDefault().post(new StoragePermissionState(6));
                } else {
                    Intent appCleanIntent = new Intent(getActivity(), AppCleanActivity.class);
                    CacheCleaner.getInstance().setScanResult(MainFragment.resultType1016);
                    startActivityForResult(appCleanIntent, 7);
                }
                break;
            case 135:
                if (StoragePermissionState.hasNoStoragePermission(getActivity())) {
                    EventBus.getDefault().post(new StoragePermissionState(6));
                } else {
                    startActivity(new Intent(getActivity(), MeldaNexScanActivity.class));
                }
                break;
        }
        // Any failure to start the activity is swallowed, so a click with no matching handler does
        // nothing instead of crashing.
        if (intent != null) {
            try {
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // PatchProxy语句：进行方法修复判定
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{isVisibleToUser}, this, changeQuickRedirect, false, 43192, new Class[]{boolean.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        // Reports both the appearing and the leaving of the page. The CPU temperature refresh runs
        // only when the page becomes visible.
        StatsReporter.reportFullAdEvent("functionpage", "1070010085", isVisibleToUser ? "pv_show" : "pv_leave", "MenuPage",
                "", "", "", "", "914570272", "");
        if (isVisibleToUser) {
            StatsReporter.reportNameContainerFromSource("Advanced Features", "Tab", "HomePage");
            handleResume();
        }
    }

    private void handleResume() {
        // PatchProxy语句：进行方法修复判定
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43193, new Class[0], void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // Any exception during the refresh is ignored, so a failing sensor read never breaks the
        // tab switch.
        try {
            // The cooler instance is fetched lazily and cached. If it is unavailable, the whole
            // refresh is skipped.
            if (cpuMonitor == null) {
                cpuMonitor = CpuCooler.getInstance(AppContext.appContext);
                if (cpuMonitor == null) {
                    return;
                }
            }
            float temp = cpuMonitor.getTemp();
            // A reading of 0 or below is treated as invalid and does not change the high-usage
            // state. The adapter still receives the raw value.
            if ((temp > 0.0f)) {
                final boolean nowHighCpu = temp > 35.0f;
                // CpuStateEvent is posted only when the reading crosses 35 degrees in either
                // direction, not on every refresh.
                if (nowHighCpu != highCpuUsage) {
                    highCpuUsage = nowHighCpu;
                    EventBus.getDefault().post(new CpuStateEvent(-1));
                }
            }
            adapter.setCpuTemperature(temp);
            adapter.notifyItemChanged(adapter.findPositionOfType(101));
        } catch (Exception ignore) {
        }
    }

    @Subscribe
    public void onNotificationNewGone(ScanDoneEvent event) {
        // PatchProxy语句：进行方法修复判定
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 43194, new Class[]{ScanDoneEvent.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // Refreshes the notification-clean row after a ScanDoneEvent. The click handler for that
        // row also posts this event.
        adapter.notifyItemChanged(adapter.findPositionOfType(103));
    }

    @Override
    public void onDestroy() {
        // PatchProxy语句：进行方法修复判定
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43195, new Class[0], void.class);
        if (proxyResult.isSupported) {
            return;
        }
        super.onDestroy();
        if (getActivity() != null) {
            EventBus.getDefault().unregister(this);
        }
    }

    private List<FunctionAdapter.FunctionItem> handlePause() {
        // PatchProxy语句：进行方法修复判定
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43196, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<FunctionAdapter.FunctionItem>) proxyResult.result;
        }
        // Copies the array into a mutable list, since Arrays.asList alone does not support remove.
        // The order of functionIds is the order shown on screen, before filler rows are added.
        List<Integer> functionIdList = new ArrayList<>(Arrays.asList(functionIds));
        // Each remove drops at most the first occurrence of the id. Removing an id that is absent
        // leaves the list unchanged.
        if (PropertyUtils.getInt("advance_feature_card.prop", "free_novel", 0) == 0) {
            functionIdList.remove(Integer.valueOf(114));
        }
        // The entry needs both the switch and a non-empty root url. openTuiAd reads the same url
        // and does nothing when it is empty.
        if (PropertyUtils.getInt("advance_feature_card.prop", "tui_a", 0) == 0
                || TextUtils.isEmpty(PropertyUtils.getStringOrDefault("tui_a_url_config.prop", "tui_a_ad_root_url", ""))) {
            functionIdList.remove(Integer.valueOf(115));
        }
        if (!PackageChecker.isPackageInstalled(AppContext.getAppContext(), "com.tencent.mm")) {
            functionIdList.remove(Integer.valueOf(125));
        }
        PropertyUtils.getInt("wx_pay_icon_show.prop", "main_top_crown", 0);
        functionIdList.remove(Integer.valueOf(302));
        functionIdList.remove(Integer.valueOf(125));
        if (VipChecker.getInstance().isVip()) {
            functionIdList.remove(Integer.valueOf(302));
        }
        // These two default to 1, so the wifi entries stay visible when the config does not set
        // them.
        if (PropertyUtils.getInt("network.prop","wifi_security_enable",1)!=1){
            functionIdList.remove(Integer.valueOf(126));
        }
        if (PropertyUtils.getInt("network.prop","network_acceleration_enable",1)!=1){
            functionIdList.remove(Integer.valueOf(127));
        }
        List<Integer> list = new ArrayList<>();
        int count = 0;

        // 按两列网格补齐：占两格的条目前插入空白格和标题
        for (Integer id : functionIdList) {
            int viewType = FunctionAdapter.mapViewType(id);
            int spanSize = getItemSpan(viewType);

            int plus = 2 - (count % 2);
            int space = spanSize - plus;

            if (space > 0) {
                for (int i = 0; i < space; i++) {
                    list.add(131);
                    count++;
                }
            }
            // Every two-cell item is preceded by a 136 entry, and count adds 2 cells for it. This
            // keeps the parity arithmetic above aligned to whole rows.
            if (spanSize == 2) {
                list.add(136);
                count += 2;
            }

            count += spanSize;
            list.add(id);

        }

        // An odd total means the last row is half full, so one 131 filler is added. With two
        // columns, mod can only be 0 or 1, so at most one filler is appended.
        int mod = count % 2;
        if (mod != 0) {
            mod = 2 - mod;
            for (int i = 0; i < mod; i++) {
                list.add(131);
            }
        }

        List<FunctionAdapter.FunctionItem> dataList = new ArrayList<>();
        int counter = 0;
        for (Integer viewType : list) {
            FunctionAdapter.FunctionItem f = new FunctionAdapter.FunctionItem(viewType);
            // A stored value of 1 means the red dot shows. A missing key defaults to 2, which
            // means hidden, so a fresh install starts with no dots. The badge total below is
            // counted from the same values.
            f.redDot = SpStore.getInt(getContext(), "sp_key_fun_red_dot_" + viewType, 2) == 1;
            if (f.redDot) {
                counter++;
            }
            dataList.add(f);
        }

        ((MainActivity) getActivity()).setToolsTabBadge(counter);
        return dataList;
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        // PatchProxy语句：进行方法修复判定
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gridLayoutManager, position}, this, changeQuickRedirect, false, 43197, new Class[]{GridLayoutManager.class, int.class}, int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Returns 0 until the adapter exists, because layout can ask for span sizes before
        // initRecyclerView has assigned it.
        if (adapter == null) {
            return 0;
        }
        int viewType = adapter.getItemViewType(position);
        return getItemSpan(viewType);
    }

    /**
     * The grid has two columns, so view types 0, 3, 8 and 9 take a full row and every other type
     * takes one cell. handlePause pads its list using this same mapping, so any change here must
     * keep the two in step.
     */
    private int getItemSpan(int viewType) {
        switch (viewType) {
            case 0:
            case 3:
            case 8:
            case 9:
                return 2;
        }
        return 1;
    }

    @Override
    public void onAdClosed() {

    }

    private void openTuiAd() {
        // PatchProxy语句：进行方法修复判定
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43198, new Class[0], void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // The dot name defaults to "TuIA" and is used for both the report and the ad_type extra.
        String cIdName = PropertyUtils.getStringOrDefault("tui_a_url_config.prop", "ad_dot_name", "TuIA");
        StatsReporter.reportFlaggedStyle("HomePage", cIdName, "", "", "");
        String url = PropertyUtils.getStringOrDefault("tui_a_url_config.prop", "tui_a_ad_root_url", "");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(getActivity(), TuiAActivity.class);
        intent.putExtra("TUI_A_AD_URL", url);
        intent.putExtra("ad_type", cIdName);

        intent.putExtra("money_cat_location", false);
        startActivity(intent);
    }

    @Override
    public void onAdLoaded(org.lorvaria.mediation.openapi.MediationNativeAd loadedAd) {
        // PatchProxy语句：进行方法修复判定
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{loadedAd}, this, changeQuickRedirect, false, 43199, new Class[]{org.lorvaria.mediation.openapi.MediationNativeAd.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // The ad can arrive after the view is torn down. With no adapter it is dropped, and no
        // fill is reported.
        if (adapter == null) {
            return;
        }
        adapter.setNativeAd(loadedAd);
        StatsReporter.reportSourceName("AdvancedFeatures", "End_Ad_Fill");
    }

    @Override
    public void onItemChildClick(BaseMultiItemAdapter itemAdapter, View view, int position) {
        // PatchProxy语句：进行方法修复判定
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{itemAdapter, view, position}, this, changeQuickRedirect, false, 43200, new Class[]{BaseMultiItemAdapter.class, View.class, int.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        if (adapter == null) {
            return;
        }
        // The child click handler reads the type of the clicked data entry. Only the dislike button
        // on the 301 item clears the native ad.
        int type = ((FunctionAdapter.FunctionItem) itemAdapter.getData().get(position)).type;
        if (type == 301 && view.getId() == com.syvidor.applock.R.id.img_native_dislike) {
            adapter.setNativeAd(null);
        }
    }

    /**
     * Collects WeChat voice files from the cached scan result and opens the voice page.
     */
    public void inflateLazyContent() {
        // PatchProxy语句：进行方法修复判定
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43201, new Class[0], void.class);
        if (proxyResult.isSupported) {
            return;
        }
        if (StoragePermissionState.hasNoStoragePermission(getActivity())) {
            EventBus.getDefault().post(new StoragePermissionState(8));
            return;
        }
        // With no cached scan, the voice page opens with a null result, and the page handles the
        // empty state itself.
        CacheCleaner.ScanCategory result = ScanResultCache.getInstance().getResult();
        if (result == null) {
            CacheCleaner.getInstance().setScanResult((CacheCleaner.ScanCategory) null);
            startActivity(new Intent(getContext(), WeChatVoiceActivity.class));
            StatsReporter.reportNameContainerSource("AdvancedFeatures", "WeChatVoice", null);
            return;
        }
        // Defaults to 1, so the del-ad state is requested on click unless the config turns it off.
        if (PropertyUtils.getInt("wx_pay_icon_show.prop", "is_click_request_server", 1) == 1) {
            VipChecker.getInstance().onNetworkChanged();
        }

        JunkItem junkItem = new JunkItem();
        // Assigns each item a level from its rootType. Unknown root types get level 11.
        for (JunkItem item : result.rubbishItems) {
            if (item.category == 1) {
                item.level = 1;
            } else if (item.category == 137) {
                item.level = 4;
            } else if (item.category == 2) {
                item.level = 2;
            } else if (item.category == 136) {
                item.level = 5;
            } else {
                item.level = 11;
            }

            // Merges the non-empty 144 entries into one group: sizes are summed and children
            // concatenated. selectedFolder ends up as the last matching item.
            if (item.size > 0L && item.category == 144) {
                junkItem.category = 144;
                junkItem.size += item.size;
                junkItem.level = 7;

                if (junkItem.children == null) {
                    junkItem.children = new ArrayList<>();
                }
                WeChatVoiceActivity.selectedFolder = item;
                junkItem.children.addAll(item.children);
            }
        }

        // The page opens only when at least one voice file was collected. Otherwise a short toast
        // is shown.
        if (junkItem.children != null && junkItem.children.size() > 0) {
            CacheCleaner.ScanCategory itemResult = new CacheCleaner.ScanCategory();
            itemResult.categoryId = junkItem.category;
            itemResult.totalSize = junkItem.size;
            itemResult.rubbishItems = junkItem.children;
            CacheCleaner.getInstance().setScanResult(itemResult);
            startActivity(new Intent(getContext(), WeChatVoiceActivity.class));
            StatsReporter.reportNameContainerSource("AdvancedFeatures", "WeChatVoice", null);
        } else {
            Toast.makeText(App.instance.getApplication(), R.string.string_wechat_voice_none, Toast.LENGTH_SHORT).show();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeAd(EmptyHolder event) {
        // PatchProxy语句：进行方法修复判定
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 43202, new Class[]{EmptyHolder.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }

        // Drops both the card ad and the native ad from the adapter when an EmptyHolder event
        // arrives.
        if (event != null) {
            if (adapter != null) {
                adapter.setCardAd(null);
                adapter.setNativeAd(null);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnRubbishCleanFinished(EmptyPlaceholder event) {
        // PatchProxy语句：进行方法修复判定
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 43203, new Class[]{EmptyPlaceholder.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // After a rubbish clean, rows 101, 102 and 135 get a dot only if their key has never been
        // written, which reads as 0 here. Once a dot has been shown (1) or cleared (2), it is left
        // alone.
        for (int type : new int[]{101, 102, 135}) {
            int position = adapter.findPositionOfType(type);

            if (position > -1) {
                FunctionAdapter.FunctionItem func = adapter.getItem(position);
                if(func!=null) {
                    // This lookup defaults to 0, unlike the default of 2 in handlePause. That
                    // difference is what tells "never set" apart from "cleared".
                    int red = SpStore.getInt(getContext(), "sp_key_fun_red_dot_" + type, 0);
                    if (red == 0) {
                        SpStore.putInt(getContext(), "sp_key_fun_red_dot_" + type, 1);
                        func.redDot = true;
                        adapter.notifyItemChanged(position);
                    }
                }
            }
        }
    }

    private void reportClick(String placement) {
        // PatchProxy语句：进行方法修复判定
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{placement}, this, changeQuickRedirect, false, 43204, new Class[]{String.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        StatReporter.reportText(placement, "AdvancedFeatures", null);
    }
}
