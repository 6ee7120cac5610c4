package com.selritec.appclean;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolts.Task;

import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.utils.StorageUtils;
import com.zenlenix.utils.ToastUtils;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.AdSource;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.AppContext;
import com.ads.sdk.AppCacheInfo;
import com.ads.sdk.AppCacheManager;
import com.ads.sdk.BaseMultiItemAdapter;
import com.ads.sdk.ScanResultNode;
import org.dorravio.library.CloudConfig;
import com.ads.sdk.BaseViewHolder;
import com.ads.sdk.AdInteractionListener;
import org.lorvaria.mediation.core.base.AdStateCallback;
import com.ads.sdk.MediationAdSize;
import com.ads.sdk.StorageSizeUtils;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.CleanState;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.DialogUtils;
import com.talleren.lib.permission.PermissionCallback;
import com.talleren.lib.permission.ui.Permissions;
import com.talleren.stickyrecyclerview.StableLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.lorvaria.mediation.openapi.NativeAdContainer;
import org.lorvaria.mediation.openapi.MediationNativeAd;
import org.lorvaria.mediation.openapi.NativeAdLoader;
import org.lorvaria.mediation.openapi.AdRequestConfig;
import org.lorvaria.mediation.openapi.NativeViewBinder;

/**
 * 应用详情
 */
public class AppClearInfoActivity extends BaseActivity implements View.OnClickListener,
        BaseMultiItemAdapter.OnItemChildClickListener, BaseMultiItemAdapter.OnItemClickListener,
        CleanGuideDialog.StartListener {

    private static final String TAG = "AppClearInfoTag";

    public static AppCacheInfo sAppData;
    private static boolean DEBUG;

    private TextView mTitleTv;
    private TextView mCacheSizeTv;
    private View mSystemCacheLayout;
    private TextView mCacheUnitTv;
    private TextView mSystemCacheSizeTv;
    private TextView mCleanTv;
    private ScanResultNode mAppCache;
    private View mHeaderTopBg;
    private int mHeaderTop;
    private int mHeaderHeight;
    private View mTopBg;
    private TopBgScrollListener mScrollListener;
    private RecyclerView mRecyclerView;
    private long mSystemCacheSize;
    private NativeAdLoader mNativeAdLoader;
    private ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();
    private CacheAdapter mAdapter = null;
    private final int[] mLocation = new int[2];
    private AdItem mAdItem = null;
    private List<ScanResultNode> mCacheItems = null;
    private boolean mIsCleaning = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_app_clear_info);
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
        setLightStatusBar(true);
        findViewById(R.id.imgv_back).setOnClickListener(this);
        mTitleTv = (TextView) findViewById(com.fennevel.master.R.id.tv_title);
        (mCleanTv = (TextView) findViewById(R.id.tv_clean_size)).setOnClickListener(this);
        (mRecyclerView = (RecyclerView) findViewById(R.id.rv_app_cache)).setLayoutManager(new StableLinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter = new CacheAdapter());
        mTopBg = findViewById(R.id.top_bg);
        View header = getLayoutInflater().inflate(R.layout.app_clear_top, (ViewGroup) mRecyclerView.getParent(), false);
        mCacheSizeTv = (TextView) header.findViewById(R.id.tv_cache_size);
        mSystemCacheLayout = header.findViewById(R.id.cl_system_cache);
        mCacheUnitTv = (TextView) header.findViewById(R.id.tv_cache_unit);
        mSystemCacheSizeTv = (TextView) header.findViewById(R.id.tv_system_cache_size);
        mHeaderTopBg = header.findViewById(R.id.top_bg);
        header.findViewById(R.id.cl_system_cache).setOnClickListener(this);
        // remember where the header background starts, used to fade the top bar while scrolling
        mHeaderTopBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mHeaderTopBg.getLocationOnScreen(mLocation);
                mHeaderTop = mLocation[1];
                mHeaderHeight = mHeaderTopBg.getHeight();
                mHeaderTopBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        mAdapter.addHeader(header);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        refreshData();
        loadNativeAd();
    }

    /**
     * Rebuilds the header sizes and the list from sAppData and appCacheMap. It runs on create,
     * after a selected clean and after a system cache reload. With no sAppData nothing is changed.
     */
    private void refreshData() {
        AppCacheInfo appData = sAppData;
        if (appData != null) {
            if (!TextUtils.isEmpty(appData.label)) {
                mTitleTv.setText(sAppData.label);
            } else {
                // the app name may not be loaded yet, try again a bit later
                mTitleTv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the activity may have finished, which clears
                        // sAppData, before the two second delay runs out.
                        if (mTitleTv != null && sAppData != null && !TextUtils.isEmpty(sAppData.label)) {
                            mTitleTv.setText(sAppData.label);
                        }
                    }
                }, 2000L);
            }
            // When there is no cache, the empty view replaces the list and the clean button. The
            // system cache row is then not updated.
            if (sAppData.cacheSize <= 0L) {
                mCleanTv.setVisibility(View.GONE);
                findViewById(R.id.cl_empty).setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                return;
            }
            String[] sizeParts = StorageSizeUtils.formatSizeParts(sAppData.cacheSize);
            mCacheSizeTv.setText(sizeParts[0]);
            mCacheUnitTv.setText(sizeParts[1]);
            mSystemCacheSize = sAppData.cacheSize;
            // With no map, the list stays as it was and only the system cache row is updated.
            if (AppClearListActivity.appInfoCache != null) {
                ScanResultNode appCache = AppClearListActivity.appInfoCache.get(sAppData.packageName);
                mAppCache = appCache;
                if (appCache != null) {
                    // whatever is not covered by the app's own items is system cache
                    mSystemCacheSize -= appCache.size;
                    List<ScanResultNode> children = mAppCache.children;
                    mCacheItems = children;
                    if (children != null && children.size() > 0) {
                        // Sorts a copy, so the shared list in appCacheMap keeps its order. Largest
                        // sizes come first. A null entry compares as equal and stays roughly in
                        // place.
                        Collections.sort(mCacheItems = new ArrayList<>(mAppCache.children), (first, second) -> {
                            if (first != null && second != null) {
                                return Long.compare(second.size, first.size);
                            }
                            return 0;
                        });
                        mRecyclerView.addOnScrollListener(mScrollListener = new TopBgScrollListener(this));
                        AdItem adItem = mAdItem;
                        if (adItem != null) {
                            // the ad goes in third place, or last in a short list
                            mCacheItems.remove(adItem);
                            // Index 2 needs at least three items. A shorter list gets the ad
                            // appended instead.
                            if (mCacheItems.size() >= 3) {
                                mCacheItems.add(2, mAdItem);
                            } else {
                                mCacheItems.add(mAdItem);
                            }
                        }
                        mAdapter.setItems(mCacheItems);
                        mCleanTv.setVisibility(View.VISIBLE);
                    } else {
                        List<ScanResultNode> items = mCacheItems = new ArrayList<>();
                        AdItem adItem = mAdItem;
                        if (adItem != null) {
                            items.add(adItem);
                        }
                        mAdapter.setItems(mCacheItems);
                        // Only an ad can be shown here, so the clean button is hidden.
                        mCleanTv.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // The app has no item entry, so nothing can be selected and the button is
                    // hidden but keeps its space.
                    mCleanTv.setVisibility(View.INVISIBLE);
                }
            }
            if (mSystemCacheSize > 0L) {
                mSystemCacheLayout.setVisibility(View.VISIBLE);
                mSystemCacheSizeTv.setText(StorageSizeUtils.formatBytes(mSystemCacheSize));
            } else {
                mSystemCacheLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgv_back) {
            finish();
        } else if (v.getId() == R.id.cl_system_cache) {
            StatsReporter.reportNameContainerFromSource("IntelligenceClearDetails", "System_Cache", "");
            // Depending on CleanGuideDialog.shouldShowGuide, the dialog asks first and calls back
            // through StartListener. Otherwise the system cache is cleaned at once.
            if (CleanGuideDialog.shouldShowGuide()) {
                DialogUtils.showDialogSafely(new CleanGuideDialog(this, this));
                return;
            }
            cleanSystemCache();
        } else if (v.getId() == R.id.tv_clean_size) {
            List<ScanResultNode> selectedItems = mAdapter.getSelectedItems();
            long selectedSize = mAdapter.getSelectedSize();
            // An empty or never-created selection shows a hint instead of cleaning.
            if (selectedItems != null && selectedItems.size() > 0) {
                // Ignores further taps until the background clean and its UI callback finish.
                if (mIsCleaning) {
                    return;
                }
                mIsCleaning = true;
                // The clean runs off the UI thread. Sizes are lowered only if clean returns
                // without throwing, and any throwable is swallowed, so onSuccess still runs.
                Task.callInBackground(() -> {
                    try {
                        CacheCleaner.getInstance().deleteScanItems(selectedItems);
                        // selectedSize is captured before the task starts, so later selection
                        // changes do not affect what is subtracted.
                        sAppData.totalSize -= selectedSize;
                        sAppData.cacheSize -= selectedSize;
                    } catch (Throwable e) {
                        if (DEBUG) {
                            Log.e(TAG, "clean callInBackground", e);
                        }
                    }
                    return null;
                }).onSuccess(task -> {
                    try {
                        mAdapter.clearSelection();
                        // The selection is cleared before refreshData so the rebuilt list shows no
                        // checked items.
                        refreshData();
                    } catch (Throwable e) {
                        if (DEBUG) {
                            Log.e(TAG, "clean onSuccess", e);
                        }
                    }
                    mCleanTv.setText(com.dranetix.av.R.string.common_clean);
                    ToastUtils.showCustomToast(AppContext.get(), String.format(Locale.US,
                            AppContext.get().getResources().getString(R.string.string_cleaned_x),
                            StorageUtils.formatBytes(selectedSize)), 0);
                    // Reset outside the try so a failing refresh cannot leave cleaning blocked.
                    mIsCleaning = false;
                    return null;
                }, Task.UI_THREAD_EXECUTOR);
                StatsReporter.reportNameContainerFromSource("IntelligenceClearDetails", "Clear_Button", "");
                AppCacheInfo appData = sAppData;
                if (appData != null) {
                    StatsReporter.reportIntervalContainer("Intelligence_Cleaning_Capacity", appData.packageName,
                            "Clear_Button", selectedSize);
                }
            } else {
                Toast.makeText(this, R.string.string_clear_app_no_select, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onStartClicked() {
        cleanSystemCache();
    }

    public void cleanSystemCache() {
        AppCacheInfo appData = sAppData;
        if (appData == null) {
            return;
        }
        CleanState.currentPackage = appData.packageName;
        Permissions.requestPermission(this, new PermissionCallback() {
            @Override
            public void onResult(boolean granted, String... permissions) {
                super.onResult(granted, permissions);
                // The reload result is used whether or not permission was granted. It is skipped
                // if the activity has finished meanwhile.
                if (sAppData == null) {
                    return;
                }
                // reload the app's sizes to see how much the system cleaned
                AppCacheInfo freshData = new AppCacheInfo();
                AppCacheManager.getInstance(AppContext.get()).scanAppSize(sAppData.packageName, freshData,
                        () -> onAppDataReloaded(freshData));
            }

            private void onAppDataReloaded(AppCacheInfo freshData) {
                if (DEBUG) {
                    Log.i("getAppDataByPkg", "getAppDataByPkg finish");
                }
                // sAppData is cleared in finish and onDestroy, so a late reload after leaving does
                // nothing.
                if (sAppData == null) {
                    return;
                }
                // Positive only when the reload reports less cache than was shown before.
                // mSystemCacheSize excludes the app's own items, so the difference is what the
                // system step removed. For example, 50 MB shown before and 30 MB now gives a 20 MB
                // toast.
                long cleanedSize = mSystemCacheSize - freshData.cacheSize;
                if (cleanedSize > 0L) {
                    ToastUtils.showCustomToast(AppContext.get(),
                            String.format(Locale.US, AppContext.get().getResources().getString(R.string.string_cleaned_x),
                                    StorageUtils.formatBytes(cleanedSize)), 0);
                    StatsReporter.reportIntervalContainer("Intelligence_Cleaning_Capacity", sAppData.packageName,
                            "System_Cache", cleanedSize);
                }
                // The reloaded data does not count the app's own items, so their size is added
                // back to keep totalSize on the same basis refreshData expects.
                sAppData.totalSize = freshData.totalSize + (mAppCache == null ? 0L : mAppCache.size);
                // The same goes for cacheSize. refreshData subtracts mAppCache.size again, so the
                // system cache figure comes out as freshData.cacheSize.
                sAppData.cacheSize = freshData.cacheSize + (mAppCache != null ? mAppCache.size : 0L);
                refreshData();
            }
        }, "system_cache_rule");
    }

    @Override
    public void onItemClick(BaseMultiItemAdapter adapter, View view, int position) {
        // The position is relative to the data and excludes the header. The button label follows
        // the running selected total.
        mAdapter.toggleSelect(position);
        long selectedSize = mAdapter.getSelectedSize();
        if (selectedSize > 0L) {
            mCleanTv.setText("\u6e05\u7406 " + StorageSizeUtils.formatBytes(selectedSize));
        } else {
            mCleanTv.setText(com.dranetix.av.R.string.common_clean);
        }
    }

    @Override
    public void onItemChildClick(BaseMultiItemAdapter adapter, View view, int position) {
        if (adapter instanceof CacheAdapter) {
            ScanResultNode item = ((CacheAdapter) adapter).getData().get(position);
            Toast.makeText(AppContext.get(), "\u7528\u4e8e\u6d4b\u8bd5\u663e\u793a\u6587\u4ef6\u8def\u5f84\uff1a" + item.path,
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void finish() {
        // sAppData is static and shared, so it is cleared when leaving to avoid it leaking into
        // the next detail screen.
        sAppData = null;
        CleanState.currentPackage = null;
        super.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener holds the activity, so it is removed from the list view.
        TopBgScrollListener scrollListener = mScrollListener;
        if (scrollListener != null) {
            mRecyclerView.removeOnScrollListener(scrollListener);
        }
        // Cleared here as well, for when the activity is destroyed without finish.
        sAppData = null;
        CleanState.currentPackage = null;
        AdItem adItem = mAdItem;
        if (adItem != null) {
            if (adItem.nativeAd != null) {
                mAdItem.nativeAd.destroy();
            }
            mAdItem = null;
        }
        NativeAdLoader adLoader = mNativeAdLoader;
        if (adLoader != null) {
            adLoader.destroy();
        }
    }

    private void loadNativeAd() {
        int isOpen = CloudConfig.getInt("juhe_result_ads_config.prop", "app_clean_info_native_ad_is_open", 0);
        String posId = CloudConfig.getString("juhe_result_ads_config.prop", "app_clean_info_native_ad_posid", "");
        String strategy = CloudConfig.getString("juhe_result_ads_config.prop", "app_clean_info_native_ad_stay", "");
        // Ads load only when the cloud value is exactly 1. A missing value defaults to 0.
        if (isOpen != 1) {
            if (DEBUG) {
                Log.i(TAG, "loadNativeBanner \u4e91\u63a7\u5173\u95ed");
            }
            return;
        }
        if (DEBUG) {
            Log.e(TAG, " posId = " + posId);
            Log.e(TAG, " strategy = " + strategy);
        }
        // Any earlier loader is handled before a new one replaces it.
        NativeAdLoader adLoader = mNativeAdLoader;
        if (adLoader != null) {
            adLoader.destroy();
        }
        AdRequestConfig adOptions = new AdRequestConfig.AdRequestConfigBuilder(MediationAdSize.NATIVE_TYPE_156_100).setAdCount(1).setMarginDp(16).build();
        (mNativeAdLoader = new NativeAdLoader(getApplicationContext(), posId, strategy, adOptions)).setAdListener(new AdStateCallback<MediationNativeAd>() {
            @Override
            public void notifyState(MediationNativeAd ad, boolean cached) {
                onNativeAdLoaded(ad, cached);
            }

            @Override
            public void fail(MediationAdError error, AdSource source) {
                if (DEBUG) {
                    Log.d(TAG, "onAdFail\uff1a" + error.toString());
                }
            }

            public void onNativeAdLoaded(MediationNativeAd nativeAd, boolean cached) {
                if (DEBUG) {
                    Log.d(TAG, "onAdLoaded\uff1a\u52a0\u8f7d\u6210\u529f");
                }
                // A result that arrives after finishing is dropped.
                if (isFinishing()) {
                    return;
                }
                if (nativeAd != null) {
                    if (mAdItem == null) {
                        mAdItem = new AdItem();
                    }
                    // A previous ad object is handled before being replaced, so the list keeps a
                    // single AdItem.
                    if (mAdItem.nativeAd != null) {
                        mAdItem.nativeAd.destroy();
                    }
                    mAdItem.nativeAd = nativeAd;
                    // The ad may load before refreshData has built a list, so one is created.
                    // refreshData later places the same AdItem into its sorted list.
                    if (mCacheItems == null) {
                        mCacheItems = new ArrayList<>();
                    }
                    // the ad goes in third place, or last in a short list
                    mCacheItems.remove(mAdItem);
                    if (mCacheItems.size() >= 3) {
                        mCacheItems.add(2, mAdItem);
                    } else {
                        mCacheItems.add(mAdItem);
                    }
                    mAdapter.setItems(mCacheItems);
                }
            }

            @Override
            public void succeed(AdSource source) {}
        });
        mNativeAdLoader.load();
    }

    /**
     * List entry that holds a native ad instead of a cache item.
     */
    public static class AdItem extends ScanResultNode {
        public MediationNativeAd nativeAd;
    }

    /**
     * Blends the top background color while the header scrolls out of view.
     */
    public static class TopBgScrollListener extends RecyclerView.OnScrollListener {
        private AppClearInfoActivity activity;

        public TopBgScrollListener(AppClearInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (activity.mHeaderTopBg == null) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                // Blending only happens while the header is the first visible row. Once it is gone
                // the last color stays.
                if (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() != 0) {
                    return;
                }
                activity.mHeaderTopBg.getLocationOnScreen(activity.mLocation);
                // This is how far the header has moved up since the first layout. Clamping to
                // 0..mHeaderHeight gives the fraction. For example, 150 px of a 300 px header
                // gives 0.5, halfway between the two colors.
                int scrolled = activity.mHeaderTop - activity.mLocation[1];
                float fraction = scrolled > activity.mHeaderHeight ? 1.0F
                        : scrolled < 0 ? 0.0F : (float) scrolled / activity.mHeaderHeight;
                int color = (Integer) activity.mArgbEvaluator.evaluate(fraction, Color.parseColor("#C8E6FF"),
                        Color.parseColor("#F9F9FB"));
                activity.mTopBg.setBackgroundColor(color);
            }
        }
    }

    public class CacheAdapter extends BaseMultiItemAdapter<ScanResultNode> {
        private List<ScanResultNode> mSelectedItems;
        private long mSelectedSize = 0L;

        public CacheAdapter() {
            super(R.layout.item_app_clear_cache, null);
        }

        @Override
        public void convert(BaseViewHolder holder, ScanResultNode item) {
            // getAdapterPosition counts the header, so it is subtracted to index into getData.
            int position = holder.getAdapterPosition() - getHeaderCount();
            ConstraintLayout rootLayout = (ConstraintLayout) holder.getView(R.id.cl_root);
            NativeAdContainer adContainer = (NativeAdContainer) holder.getView(com.lib.notification.R.id.nc_content);
            if (item instanceof AdItem) {
                AdItem adItem = (AdItem) item;
                rootLayout.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);
                // rounded corners only at the ends of the list
                if (getData().size() == 1) {
                    holder.setBackgroundRes(com.lib.notification.R.id.nc_content, R.drawable.white_round_9);
                } else if (position == 0) {
                    holder.setBackgroundRes(com.lib.notification.R.id.nc_content, R.drawable.white_topleft_topright_round_8);
                } else if (position == getData().size() - 1) {
                    holder.setBackgroundRes(com.lib.notification.R.id.nc_content,
                            R.drawable.white_bottomleft_bottomright_round_8);
                } else {
                    holder.setBackgroundColor(com.lib.notification.R.id.nc_content,
                            ContextCompat.getColor(AppContext.get(), com.syvidor.applock.R.color.white));
                }
                holder.setVisible(R.id.view_line, position != getData().size() - 1);
                bindNativeAd(adItem.nativeAd, adContainer);
            } else {
                rootLayout.setVisibility(View.VISIBLE);
                adContainer.setVisibility(View.GONE);
                // rounded corners only at the ends of the list
                if (getData().size() == 1) {
                    holder.setBackgroundRes(R.id.cl_root, R.drawable.white_round_9);
                } else if (position == 0) {
                    holder.setBackgroundRes(R.id.cl_root, R.drawable.white_topleft_topright_round_8);
                } else if (position == getData().size() - 1) {
                    holder.setBackgroundRes(R.id.cl_root, R.drawable.white_bottomleft_bottomright_round_8);
                } else {
                    holder.setBackgroundColor(R.id.cl_root, ContextCompat.getColor(AppContext.get(), com.syvidor.applock.R.color.white));
                }
                holder.setVisible(R.id.view_line, position != getData().size() - 1);
                ImageView selectStateImg = (ImageView) holder.getView(R.id.iv_select_state);
                List<ScanResultNode> selectedItems = mSelectedItems;
                selectStateImg.setImageResource(selectedItems != null && selectedItems.contains(item) ? R.drawable.checkbox_checked
                        : R.drawable.checkbox_unchecked_gray_border);
                TextView titleTv = (TextView) holder.getView(com.fennevel.master.R.id.tv_title);
                TextView descTv = (TextView) holder.getView(com.dranetix.av.R.id.tv_desc);
                TextView sizeTv = (TextView) holder.getView(R.id.tv_system_cache_size);
                titleTv.setText(item.title);
                descTv.setText(item.description);
                sizeTv.setText(StorageSizeUtils.formatBytes(item.size));
                // The icon click that shows the item path is wired only in debug builds.
                if (DEBUG) {
                    holder.addOnClickListener(new int[]{com.dranetix.av.R.id.iv_app_icon});
                }
            }
        }

        /**
         * Ads cannot be selected. Tapping an item again deselects it and takes its size back off
         * the total.
         */
        public void toggleSelect(int position) {
            if (mSelectedItems == null) {
                mSelectedItems = new ArrayList<>();
            }
            // The item is read before the ad check so that an ad tap still leaves the selection
            // list created.
            ScanResultNode item = getData().get(position);
            if (item instanceof AdItem) {
                return;
            }
            if (mSelectedItems.contains(item)) {
                mSelectedItems.remove(item);
                mSelectedSize -= item.size;
            } else {
                mSelectedItems.add(item);
                mSelectedSize += item.size;
            }
            refreshItem(position);
        }

        public long getSelectedSize() {
            return mSelectedSize;
        }

        public List<ScanResultNode> getSelectedItems() {
            return mSelectedItems;
        }

        /**
         * This resets the selection without redrawing rows. Callers refresh the list themselves.
         */
        public void clearSelection() {
            List<ScanResultNode> selectedItems = mSelectedItems;
            if (selectedItems != null) {
                selectedItems.clear();
            }
            mSelectedSize = 0L;
        }

        private void bindNativeAd(MediationNativeAd nativeAd, NativeAdContainer adContainer) {
            nativeAd.prepare(new org.lorvaria.mediation.openapi.NativeViewBinder.NativeViewBinderBuilder(adContainer).titleId(R.id.ads_titile).textId(R.id.ads_summary).iconImageId(R.id.ads_icon).mainImageId(R.id.ads_image)
                    .callToActionId(R.id.call_to_action).adSourceId(com.albeno.wifi.R.id.ads_choice).closeId(R.id.img_juhe_native_dislike).build());
            nativeAd.setInteractionListener(new AdInteractionListener() {
                @Override
                public void onAdClosed() {
                    if (isFinishing()) {
                        return;
                    }
                    // drop the ad from the list once it is closed
                    if (mAdItem != null && mAdapter != null) {
                        if (mAdItem.nativeAd != null) {
                            mAdItem.nativeAd.destroy();
                        }
                        mCacheItems.remove(mAdItem);
                        mAdapter.setItems(mCacheItems);
                        mAdItem = null;
                    }
                }

                @Override
                public void onAdClicked() {}

                @Override
                public void onAdImpressed() {}
            });
        }
    }
}
