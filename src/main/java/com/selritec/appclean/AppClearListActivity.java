package com.selritec.appclean;

import com.zenlenix.glidemodel.AppIconModel;
import com.bumptech.glide.Glide;
import com.ads.sdk.PropertyUtils;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.utils.AppLabelUtils;
import com.zenlenix.ui.activity.BaseTransitionActivity;
import com.zenlenix.utils.StorageUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ads.sdk.AdViewHelper;
import com.ads.sdk.AppCacheInfo;
import com.ads.sdk.AppCacheManager;
import com.ads.sdk.StorageSizeUtils;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.CleanConfig;
import com.ads.sdk.DensityUtils;
import com.ads.sdk.ScanResultNode;
import com.ads.sdk.MediationAdSize;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.AdData;
import com.ads.sdk.NativeAdListener;
import com.ads.sdk.AdInteractionListener;
import com.ads.sdk.AdSource;
import com.ads.sdk.AppContext;
import com.ads.sdk.ConfigReader;
import com.ads.sdk.SpStore;
import com.ads.sdk.StatsReporter;
import com.ads.sdk.BaseMultiItemAdapter;
import com.ads.sdk.BaseViewHolder;
import com.ads.sdk.DividerItemDecoration;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ads.sdk.InterstitialAdCallback;
import com.ads.view.AdOverlayManager;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.main.fragment.MainFragment;
import com.miletix.filesgo.ui.result.ResultCommonTransitionActivity;
import com.miletix.filesgo.utils.DialogUtils;
import com.selritec.scanner.base.RubbishCleaningScanActivity;
import com.talleren.lib.permission.PermissionCallback;
import com.talleren.lib.permission.ui.Permissions;
import com.talleren.stickyrecyclerview.StableLinearLayoutManager;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.lorvaria.mediation.openapi.NativeAdContainer;
import org.lorvaria.mediation.openapi.InterstitialAdConfig;
import org.lorvaria.mediation.openapi.MediationNativeAd;
import org.lorvaria.mediation.openapi.NativeAdLoader;
import org.lorvaria.mediation.openapi.AdRequestConfig;
import org.lorvaria.mediation.openapi.NativeViewBinder;

/**
 * Lists apps with cleanable cache, sorted by cache size in descending order. When a native ad
 * loads, it is placed into the same list as a marker item whose adIcon is set. Leaving the screen
 * shows an interstitial ad that was loaded in advance.
 */
public class AppClearListActivity extends BaseTransitionActivity implements View.OnClickListener {

    private static final Boolean debugLog = false;

    /**
     * Holds the app rows and at most one ad row, which is adItem. Both the scan listener and the
     * ad callbacks rewrite this list, and then the list is handed to the adapter again.
     */
    private final List<AppCacheInfo> appList = new ArrayList<>();

    private ClearListAdapter adapter;
    private Group safeCleanGroup;
    private TextView safeCleanButton, safeCleanSize;
    private LinearLayout emptyProgressView;

    private PermissionDialog permissionDialog;
    /**
     * This is a static map from package name to extra cache file. When it is non-null, each
     * entry's size is added to the matching app's totalSize and cacheSize during a scan. When it
     * is null, no extra size is added.
     */
    public static ConcurrentHashMap<String, ScanResultNode> appInfoCache = null;
    /**
     * This is the single ad row. An item counts as an ad only when adIcon is non-null, which is
     * why click handling and binding both branch on that field.
     */
    private AppCacheInfo adItem = null;
    /**
     * Set to true only after a scan result has been sorted into appList. A native ad that loads
     * earlier is kept in adItem and only inserted into the list once the scan finishes.
     */
    private boolean dataLoaded = false;

    /**
     * The ready interstitial is always stored under key 1. showInteractionAd removes it from
     * there, so the same ad is shown at most once.
     */
    private ConcurrentHashMap<Integer, org.lorvaria.mediation.openapi.InterstitialAd> interstitialAds = new ConcurrentHashMap<>();
    private org.lorvaria.mediation.openapi.InterstitialAd interstitialAd;
    private NativeAdLoader nativeAd;

    /**
     * This is the result of splitSizeParts, with a number at index 0 and a unit at index 1. It is
     * set only in onResume while safe clean is enabled, and the safe clean button is only visible
     * in that case.
     */
    private String[] cleanSizeParts;
    private long junkSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
        setLightStatusBar(true);
        findViewById(R.id.iv_back).setOnClickListener(this);
        emptyProgressView = findViewById(R.id.empty_progress);
        safeCleanButton = findViewById(R.id.safe_clean_btn);
        safeCleanSize = findViewById(R.id.safe_clean_size);
        safeCleanButton.setOnClickListener(this);
        safeCleanGroup = findViewById(R.id.safe_clean_group);

        RecyclerView recyclerView = findViewById(R.id.rv_list);
        StableLinearLayoutManager linearLayoutManager = new StableLinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ClearListAdapter();
        recyclerView.setAdapter(adapter);
        DividerItemDecoration divider = new DividerItemDecoration(this,
                1, DensityUtils.dp2px(getApplicationContext(), 1), Color.parseColor("#f2f2f4"));
        divider.setOffsets(DensityUtils.dp2px(this, 86), DensityUtils.dp2px(this, 26));
        recyclerView.addItemDecoration(divider);

        // Without usage-stats access, the permission banner is shown and the dialog may also pop
        // up.
        if (!Permissions.hasPermission(this, AppOpsManager.OPSTR_GET_USAGE_STATS)) {
            TextView permissionTips = findViewById(R.id.tv_permission_tips);
            SpannableStringBuilder builder = new SpannableStringBuilder(permissionTips.getText());
            ForegroundColorSpan styleRed = new ForegroundColorSpan(ContextCompat.getColor(this,
                    R.color.color_green_count));
            // Colours the last 6 characters of the tip text. This assumes the string resource has
            // at least 6 characters, because otherwise setSpan throws.
            builder.setSpan(styleRed, builder.length() - 6,
                    builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            permissionTips.setText(builder);
            findViewById(R.id.tv_permission_start).setOnClickListener(this);
            findViewById(R.id.cl_permission).setVisibility(View.VISIBLE);

            // 延迟显示权限窗口
            int intervalHours = ConfigReader.getInt("app_clear.prop", "interval_time", 24);
            // The dialog is limited by time: it opens again only after interval_time hours have
            // passed, defaulting to 24. With a lastTime of 0, which is the value before any dialog
            // was ever shown, it always opens. showPermissionDialog stores the current time.
            long lastTime = SpStore.getLong(this, "usage_dialog_time", 0);
            if (System.currentTimeMillis() - lastTime > TimeUnit.HOURS.toMillis(intervalHours)) {
                handler.postDelayed(this::showPermissionDialog, 1000);
            }
        }
        loadAppList();

        // Clicks on the ad row are ignored. Without permission, an app can only be opened when it
        // already has a known cacheSize.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            AppCacheInfo appInfo = appList.get(position);
            if (appInfo != null && appInfo.adIcon == null) {
                if (Permissions.hasPermission(AppContext.getAppContext(), AppOpsManager.OPSTR_GET_USAGE_STATS) || appInfo.cacheSize != 0) {
                    Intent intent = new Intent(AppContext.getAppContext(), AppClearInfoActivity.class);
                    AppClearInfoActivity.sAppData = appInfo;
                    // Request code 100 causes onActivityResult to filter and sort the list again
                    // after returning.
                    startActivityForResult(intent, 100);
                    StatsReporter.reportNameContainerFromSource("IntelligenceClear", "App", appInfo.packageName);
                } else {
                    showPermissionDialog();
                }
            }
        });
        StatsReporter.reportNameContainerFromSource("Intelligence_Clear_App", "", "IntelligenceClear");
        loadInteractionAd();
        loadNativeBanner();
    }

    private void loadAppList() {
        dataLoaded = false;
        emptyProgressView.setVisibility(View.VISIBLE);
        // The listener stays registered until onDestroy. Calling loadAppList again after
        // permission is granted adds the same listener a second time.
        AppCacheManager.getInstance(AppContext.getAppContext()).setCallback(scanListener);
        AppCacheManager.getInstance(AppContext.getAppContext()).startScan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Once permission is granted, apps whose cacheSize dropped to 0 on the detail screen are
        // removed. Then the list is sorted again and the ad is put back in its position.
        if (requestCode == 100) {
            // 因为返回后子条目里点击项缓存文件可能会有变化，所以resort一次。
            if (Permissions.hasPermission(AppContext.getAppContext(), AppOpsManager.OPSTR_GET_USAGE_STATS)) {
                List<AppCacheInfo> list = new ArrayList<>();
                for (AppCacheInfo appCacheInfo : appList) {
                    if (appCacheInfo.cacheSize > 0) {
                        list.add(appCacheInfo);
                    }
                }
                appList.clear();
                appList.addAll(list);
            }
            // The ad item has cacheSize 0, so the sort moves it to the end. It is then removed and
            // inserted again below.
            Collections.sort(appList, (first, two) -> AppClearListActivity.compareBySize(first, two));
            if (adItem != null) {
                appList.remove(adItem);
                // The ad goes at index 2, which is the third row, when there are at least 3 items.
                // Otherwise it is added at the end. For example, with 5 apps the order is app,
                // app, ad, app, app, app.
                if (appList.size() >= 3) {
                    appList.add(2, adItem);
                } else {
                    appList.add(adItem);
                }
            }
            if (adapter != null) {
                adapter.setNewData(appList);
            }
        }
    }

    /**
     * Sorts in descending order of cacheSize. If either item is null, the pair is treated as
     * equal.
     */
    private static int compareBySize(AppCacheInfo infoA, AppCacheInfo infoB) {
        if (infoA == null || infoB == null) {
            return 0;
        }
        return Long.compare(infoB.cacheSize, infoA.cacheSize);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            // 退出
            onBackPressed();
        } else if (v.getId() == R.id.tv_permission_start) {
            Permissions.requestPermission(this, permissionListener,
                    AppOpsManager.OPSTR_GET_USAGE_STATS);
            StatsReporter.reportNameContainerFromSource("IntelligenceClear", "Authorization_Top", "");
        } else if (v.getId() == R.id.safe_clean_btn) {
            StatsReporter.reportNameContainerFromSource("IntelligenceClear", "Safe_Clean", "");
            AdOverlayManager.getInstance().loadNativeAd(519, this, null, 32);
            AdOverlayManager.getInstance().loadInterstitialAd(518, this, null);
            Intent intent = new Intent(this, RubbishCleaningScanActivity.class);
            intent.putExtra("from", 2);
            // cleanSizeParts is null unless onResume has filled it in. This button is only shown
            // after onResume has done so.
            intent.putExtra("rubbish_clean_text_size", cleanSizeParts[0] + cleanSizeParts[1]);
            intent.putExtra("junk_size", junkSize);
            intent.putExtra("rubbish_title", R.string.string_clean_smart);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial is shown before the normal back handling finishes the activity.
        showInteractionAd();
        super.onBackPressed();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_app_clear_list;
    }

    @Override
    public int getSharedElementId() {
        return android.R.id.content;
    }

    @Override
    public int getEnterColorRes() {
        return com.dranetix.av.R.color.color_white_tran;
    }

    @Override
    public int getExitColorRes() {
        return com.dranetix.av.R.color.color_grey_tran;
    }

    @Override
    public String getPageName() {
        return "ScanningPage";
    }

    public void refreshAfterPermission() {
        findViewById(R.id.cl_permission).setVisibility(View.GONE);
        loadAppList();
    }

    public void showPermissionDialog() {
        SpStore.putLong(this, "usage_dialog_time",
                System.currentTimeMillis());
        permissionDialog = new PermissionDialog(this, permissionListener);
        DialogUtils.showDialogSafely(permissionDialog);
        StatsReporter.reportNameContainerFromSource("Authorization_Window", "", "IntelligenceClear");

    }

    @Override
    public void onResume() {
        super.onResume();
        if (CleanConfig.isEnabled(this)) {
            // Assigns junkSize and splits it into parts in one step, so the size that is displayed
            // and the size passed to the scan screen are the same.
            cleanSizeParts = StorageUtils.splitSizeParts(
                    junkSize = MainFragment.totalCleanSize);
            // Index 0 must parse as a float, otherwise parseFloat throws. A value of 0 hides the
            // safe clean group.
            if (Float.parseFloat(cleanSizeParts[0]) > 0) {
                safeCleanGroup.setVisibility(View.VISIBLE);
                safeCleanSize.setText(cleanSizeParts[0] + cleanSizeParts[1]);
                StatsReporter.reportNameContainerFromSource("Safe_Clean", "", "IntelligenceClear");
            } else {
                safeCleanGroup.setVisibility(View.GONE);
            }
        } else {
            safeCleanGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        permissionDialog = null;
        // Removes the listener so a scan that finishes later cannot post to this activity.
        AppCacheManager.getInstance(AppContext.getAppContext()).removeListener(scanListener);
        handler.removeMessages(1);
        handler.removeCallbacksAndMessages(null);
        if (adItem != null) {
            if (adItem.adIcon != null) {
                // Releases the native ad that is held in the ad row.
                adItem.adIcon.destroy();
            }
            adItem = null;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    /**
     * Adds up cacheSize over every row and publishes the total before closing. The ad row adds 0
     * to the total. setResult(1) is always sent.
     */
    @Override
    public void finish() {
        CacheCleaner.ScanCategory scanResult = new CacheCleaner.ScanCategory();
        for (AppCacheInfo appCacheInfo : appList) {
            scanResult.totalSize += appCacheInfo.cacheSize;
        }
        CacheCleaner.getInstance().setLastCategory(scanResult);
        setResult(1);
        super.finish();
    }

    /**
     * Message 1 is sent by onItems and hides the progress view before the rebuilt list is shown.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                emptyProgressView.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.setNewData(appList);
                }
            }
        }
    };

    AppCacheManager.AppCacheListener scanListener = new AppCacheManager.AppCacheListener() {

        @Override
        public void onStart() {
        }

        @Override
        public void onItem(AppCacheInfo appCacheInfo) {

        }

        @Override
        public void onItems(List<AppCacheInfo> appCacheInfos) {
            // appList is final and set when the object is created, so this check never returns.
            if (appList == null) {
                return;
            }
            appList.clear();
            // A null or empty scan result still ends up sorted, marks dataLoaded, and displays an
            // empty list.
            if (appCacheInfos != null && appCacheInfos.size() > 0) {
                for (int i = 0; i < appCacheInfos.size(); i++) {
                    AppCacheInfo appCacheInfo = appCacheInfos.get(i);
                    // 过滤自己
                    if (AppContext.getAppContext().getPackageName().equals(appCacheInfo.packageName)) {
                        continue;
                    }

                    // 获取缓存文件的大小
                    if (appInfoCache != null) {
                        ScanResultNode cacheFile = appInfoCache.get(appCacheInfo.packageName);
                        if (cacheFile != null) {
                            appCacheInfo.totalSize += cacheFile.size;
                            appCacheInfo.cacheSize += cacheFile.size;
                        }
                    }

                    // 已授予权限时不显示缓存为0的信息
                    if (Permissions.hasPermission(AppContext.getAppContext(), AppOpsManager.OPSTR_GET_USAGE_STATS) && appCacheInfo.cacheSize == 0) {
                        continue;
                    }
                    appList.add(appCacheInfos.get(i));
                }
            }
            Collections.sort(appList, (first, two) -> AppClearListActivity.compareBySize(first, two));
            // From this point, native ads that load later are inserted straight into the list.
            dataLoaded = true;
            if (adItem != null) {
                appList.remove(adItem);
                if (appList.size() >= 3) {
                    appList.add(2, adItem);
                } else {
                    appList.add(adItem);
                }
            }
            if (handler != null) {
                // Moves the update to the handler so the adapter change runs on the handler's
                // thread.
                handler.sendEmptyMessage(1);
            }
        }
    };

    public final class ClearListAdapter extends BaseMultiItemAdapter<AppCacheInfo> {

        public ClearListAdapter() {
            super(R.layout.item_app_clear, null);
        }

        @Override
        public void convert(BaseViewHolder helper, AppCacheInfo item) {
            convertItem(helper, item);
        }

        /**
         * Rows are reused by the view holder, so each branch sets the visibility of both the app
         * view and the ad view. Setting only one would leave old content from a previous row
         * showing.
         */
        public void convertItem(BaseViewHolder helper, AppCacheInfo item) {
            ConstraintLayout content = helper.getView(R.id.cl_content);
            NativeAdContainer nativeContainer = helper.getView(com.lib.notification.R.id.nc_content);
            if (item.adIcon != null) {
                content.setVisibility(View.GONE);
                nativeContainer.setVisibility(View.VISIBLE);
                bindNativeAd(item.adIcon, nativeContainer);
            } else {
                content.setVisibility(View.VISIBLE);
                nativeContainer.setVisibility(View.GONE);
                bindIcon(helper, item);
                bindCacheSize(helper, item);
            }
        }

        private void bindIcon(BaseViewHolder helper, AppCacheInfo item) {
            if (item != null) {
                ImageView icon = helper.getView(R.id.iv_app_icon);
                TextView title = helper.getView(com.dranetix.av.R.id.tv_app_name);
                // Clears the reused views and the label first, so the previous row's icon and name
                // are not shown while the new icon is loading.
                title.setText("");
                icon.setImageDrawable(null);
                item.label = "";
                Object previous = icon.getTag(R.id.iv_app_icon);
                if (previous instanceof AppClearListActivity.AppIconTarget) {
                    Glide.with(AppContext.getAppContext()).clear((AppClearListActivity.AppIconTarget) previous);
                }
                AppClearListActivity.AppIconTarget target = new AppClearListActivity.AppIconTarget(icon, title, item);
                icon.setTag(R.id.iv_app_icon, target);
                Glide.with(AppContext.getAppContext())
                        .load(new AppIconModel(item.packageName))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(target);
            }
        }

        private void bindCacheSize(BaseViewHolder helper, AppCacheInfo item) {
            TextView clearSize = helper.getView(R.id.tv_cache_size);
            // With permission, both the total size and the cleanable size are shown. Without
            // permission, the total is shown as --MB and only a known cacheSize appears.
            if (Permissions.hasPermission(AppContext.getAppContext(),
                    AppOpsManager.OPSTR_GET_USAGE_STATS)) {
                clearSize.setText(
                        Html.fromHtml("占用空间:" + StorageSizeUtils.formatBytes(item.totalSize)
                                + "  可清理:<font color='#FF4425'>" + StorageSizeUtils.formatBytes(item.cacheSize) + "</font>"));
            } else if (item.cacheSize > 0) {
                clearSize.setText(
                        Html.fromHtml("占用空间:--MB  可清理:<font color='#FF4425'>" + StorageSizeUtils.formatBytes(item.cacheSize) + "</font>"));
            } else {
                clearSize.setText(Html.fromHtml("还未清理"));
            }
        }

        private void bindNativeAd(MediationNativeAd ad, NativeAdContainer nativeContainer) {
            NativeViewBinder binder = new org.lorvaria.mediation.openapi.NativeViewBinder.NativeViewBinderBuilder(nativeContainer)
                    .titleId(R.id.ads_titile)
                    .textId(R.id.ads_summary)
                    .iconImageId(R.id.ads_icon)
                    .mainImageId(R.id.ads_image)
                    .callToActionId(R.id.call_to_action)
                    .adSourceId(com.albeno.wifi.R.id.ads_choice)
                    .closeId(R.id.img_juhe_native_dislike)
                    .build();
            ad.prepare(binder);

            // 广告交互事件监听
            ad.setInteractionListener(new AdInteractionListener() {

                @Override
                public void onAdClosed() {
                    // Once finishing, the row is left alone and onDestroy releases the ad.
                    if (isFinishing()) {
                        return;
                    }
                    // remove ad data
                    if (adItem != null && adapter != null) {
                        if (adItem.adIcon != null) {
                            adItem.adIcon.destroy();
                        }
                        // Removing the row and setting adItem to null means a later load creates a
                        // new ad row.
                        appList.remove(adItem);
                        adapter.setNewData(appList);
                        adItem = null;
                    }
                }

                @Override
                public void onAdImpressed() {
                }

                @Override
                public void onAdClicked() {
                }
            });
        }
    }

    private void loadNativeBanner() {
        // 获取云配置
        int adIsOpen = PropertyUtils.getInt("juhe_result_ads_config.prop", "app_clean_native_ad_is_open", 0);
        String adPosId = PropertyUtils.getStringOrDefault("juhe_result_ads_config.prop", "app_clean_native_ad_posid", "");
        String adStrategy = PropertyUtils.getStringOrDefault("juhe_result_ads_config.prop", "app_clean_native_ad_stay", "");
        // The native ad is requested only when the remote switch is exactly 1. The default of 0
        // keeps it off.
        if (adIsOpen != 1) {
            if (debugLog) {
                Log.i("AppClearListTag", "loadNativeBanner 云控关闭");
            }
            return;
        }
        if (debugLog) {
            Log.e("AppClearListTag", "loadNativeBanner posId = " + adPosId);
            Log.e("AppClearListTag", "loadNativeBanner strategy = " + adStrategy);
        }
        // Releases any earlier request before a new one replaces it.
        if (nativeAd != null) {
            nativeAd.destroy();
        }

        // 设置请求参数
        AdRequestConfig config = new AdRequestConfig.AdRequestConfigBuilder(MediationAdSize.NATIVE_TYPE_156_100)
                .setAdCount(1)
                .setMarginDp(16)
                .build();

        nativeAd = new NativeAdLoader(this.getApplicationContext(), adPosId, adStrategy, config);

        nativeAd.setAdListener(new NativeAdListener() {
            public void onNativeAdLoaded(MediationNativeAd ad, boolean fromCache) {
                if (debugLog) {
                    Log.d("AppClearListTag", "loadNativeBanner onAdLoaded：加载成功");
                }
                if (isFinishing()) {
                    return;
                }

                if (ad == null) {
                    return;
                }

                // The same adItem object is reused across loads. The previous ad is released
                // before the new one is assigned.
                if (adItem == null) {
                    adItem = new AppCacheInfo();
                }
                if (adItem.adIcon != null) {
                    adItem.adIcon.destroy();
                }
                adItem.adIcon = ad;
                if (dataLoaded) {
                    // Removing first prevents a duplicate row when an ad loads again, and then it
                    // is placed at the third row or at the end.
                    appList.remove(adItem);
                    if (appList.size() >= 3) {
                        appList.add(2, adItem);
                    } else {
                        appList.add(adItem);
                    }
                    adapter.setNewData(appList);
                }
            }

            @Override
            public void notifyState(MediationNativeAd adResult, boolean fromCache) {
                onNativeAdLoaded(adResult, fromCache);
            }

            @Override
            public void succeed(AdSource adSource) {

            }

            @Override
            public void fail(MediationAdError error, AdSource adSource) {
                if (debugLog) {
                    Log.d("AppClearListTag", "loadNativeBanner onAdFail：" + error.toString());
                }
            }
        });
        nativeAd.load();
    }

    public static class AppIconTarget extends SimpleTarget<Drawable> {

        /**
         * Soft references let the views be freed before the load completes. In that case onResourceReady
         * does nothing.
         */
        private SoftReference<ImageView> iconRef = null;
        private SoftReference<TextView> nameRef = null;
        private ImageView iconView;
        private TextView nameView;
        private AppCacheInfo appItem;

        public AppIconTarget(ImageView icon, TextView name, AppCacheInfo item) {
            iconRef = new SoftReference<>(icon);
            nameRef = new SoftReference<>(name);
            appItem = item;
        }

        @Override
        public void onResourceReady(Drawable placeholder, Transition<? super Drawable> transition) {
            iconView = iconRef.get();
            nameView = nameRef.get();
            if (iconView != null && nameView != null) {
                iconView.setImageDrawable(placeholder);
                // The name comes from AppNameUtils rather than from the loaded image. It is also
                // saved in item.label.
                nameView.setText(AppLabelUtils.getAppLabel(nameView.getContext(), appItem.packageName));
                appItem.label = AppLabelUtils.getAppLabel(nameView.getContext(), appItem.packageName);
            }
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            super.onLoadStarted(placeholder);
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {

        }
    }

    // 展示插屏广告
    private void showInteractionAd() {

        // Does nothing if no interstitial has finished loading.
        if (interstitialAds != null) {
            org.lorvaria.mediation.openapi.InterstitialAd interAd = interstitialAds.get(1);
            if (interAd != null) {
                if (debugLog) {
                    Log.i("AppClearListTag", "loadInteractionAd:展示插屏");
                }
                // 从缓存移除
                interstitialAds.remove(Integer.valueOf(1));
                ViewGroup contentView = AdViewHelper.createAdView(704, interAd.getNativeAd(), getApplicationContext());

                org.lorvaria.mediation.openapi.AdViewBinder viewBinder = new org.lorvaria.mediation.openapi.AdViewBinder.AdViewBinderBuilder(contentView)
                        .titleId(com.albeno.wifi.R.id.big_ads_app_name)
                        .textId(com.albeno.wifi.R.id.big_ads_desc)
                        .iconImageId(com.albeno.wifi.R.id.big_ads_icon)
                        .mainImageId(com.albeno.wifi.R.id.big_ads_img)
                        .callToActionId(com.albeno.wifi.R.id.big_ads_btn)
                        .adSourceId(com.albeno.wifi.R.id.resule_ads_source)
                        .closeId(com.albeno.wifi.R.id.result_ads_close)
                        .build();
                interAd.bindView(viewBinder);
                // Turns this flag off on the results screen before the interstitial is shown.
                ResultCommonTransitionActivity.outReportEnabled = false;

                final String adSource = interAd.getTitle();
                final String adTags = interAd.getText();
                interAd.getAdSource();
                final String adPos = interAd.getIconUrl();
                String detailName = "NotificationBoostPage";
                StatsReporter.reportFullAdEvent(
                        "OutMemoryBoost", adSource, "ad_show", detailName, adPos, "interstitial", adPos,
                        "", adTags, "");
                interAd.setAdData(new AdData() {
                    @Override
                    public void onAdClosed() {
                        //插屏关闭
                        if (interstitialAd != null) {
                            // Destroys the loader when the ad is closed. The next interstitial
                            // needs loadInteractionAd to run again.
                            interstitialAd.destroy();
                        }
                    }

                    @Override
                    public void onAdShown() {
                        //插屏展示
                        StatsReporter.reportFullAdEvent(
                                "OutMemoryBoost", adSource, "ad_impression", detailName, adPos, "interstitial", adPos,
                                "", adTags, "");
                    }

                    @Override
                    public void onAdClicked() {
                        //插屏点击
                        StatsReporter.reportFullAdEvent(
                                "OutMemoryBoost", adSource, "ad_click", detailName, adPos, "interstitial", adPos,
                                "", adTags, "");
                    }
                });
            }
        }
    }

    // 预加载返回时展示的插屏广告
    public void loadInteractionAd() {
        int totalOpen = PropertyUtils.getInt("ba_in_ad.prop", "n_ba_ho_in_e", 0);
        // The remote master switch must be exactly 1, otherwise no interstitial is requested.
        if (totalOpen != 1) {
            if (debugLog) {
                Log.i("AppClearListTag", "loadInteractionAd:云控总开关关闭");
            }
            return;
        }
        Context context = AppContext.getAppContext();
        String posId = PropertyUtils.getStringOrDefault("ba_in_ad.prop", "ba_ho_in_pos_smart_clean", "");
        String strategy = PropertyUtils.getStringOrDefault("ba_in_ad.prop", "ba_ho_in_str_smart_clean", "");
        if (debugLog) {
            Log.i("AppClearListTag", "loadInteractionAd :posId:" + posId + ",strategy:" + strategy);
        }

        // Releases the previous loader before a new one replaces it.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        InterstitialAdConfig config = new InterstitialAdConfig.Builder(MediationAdSize.INTERSTITIAL_TYPE_2_3)
                .setEnabled(true)
                .build();
        interstitialAd = new org.lorvaria.mediation.openapi.InterstitialAd(context, posId, strategy, config);
        interstitialAd.setAdListener(new InteractionAdListener());
        interstitialAd.load();
    }

    public class InteractionAdListener implements InterstitialAdCallback {

        @Override
        public void succeed(AdSource adSource) {

        }

        @Override
        public void fail(MediationAdError error, AdSource adSource) {
            if (debugLog) {
                Log.d("AppClearListTag", "loadInteractionAd :请求插屏失败：" + error.toString());
            }
        }

        public void onInteractionLoaded(org.lorvaria.mediation.openapi.InterstitialAd ad, boolean fromCache) {
            if (debugLog) {
                Log.d("AppClearListTag", "loadInteractionAd :请求插屏成功");
            }
            if (ad != null && interstitialAds != null) {
                // A newer ad overwrites the one under key 1, so only the most recent one is shown.
                interstitialAds.put(1, ad);
            }
        }

        @Override
        public void notifyState(org.lorvaria.mediation.core.base.AdResult adResult, boolean fromCache) {
            onInteractionLoaded((org.lorvaria.mediation.openapi.InterstitialAd) adResult, fromCache);
        }


    }

    PermissionCallback permissionListener = new PermissionCallback() {
        @Override
        public void onResult(boolean allGranted, String... permission) {
            super.onResult(allGranted, permission);
            // The banner is hidden and the scan runs again no matter which permission result came
            // back.
            refreshAfterPermission();
        }
    };
}
