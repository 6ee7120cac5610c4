package com.galmera.locker.sdk;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.sdk.MediationAdError;
import com.ads.sdk.ErrorCode;
import com.ads.sdk.AdSourceInfo;
import com.ads.sdk.AdInteractionListener;
import com.ads.sdk.NativeAdLoadListener;
import com.galmera.cnlibs.ads.AdEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.lorvaria.mediation.openapi.MediationNativeAd;
import org.lorvaria.mediation.openapi.NativeViewBinder;

import java.util.concurrent.TimeUnit;

/**
 * 性能广告展示基类
 */
public abstract class PerformanceAdCard {
    /**
     * Every method first asks PatchProxy whether a hot patch replaces it; when isSupported is
     * true, the patched result is returned and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static volatile long lastLoadTime = -1;
    public static volatile long lastShowTime = -1;
    public static volatile long lastRefreshTime = -1;

    public static final long cacheDurationMs = TimeUnit.MINUTES.toMillis(5); // 5min

    public static final int placeholderColor = Color.parseColor("#828282");

    // 设置
    public LockerCardType settings;
    // 上下文
    public Context context;
    // 容器
    public LinearLayout container;
    // 容器布局参数
    public LinearLayout.LayoutParams containerParams;
    // 广告View
    public View adView;
    // 广告管理器
    public AdEvent.AdEventBuilder adManager;


    public boolean pendingRefresh = false;

    public LoadTask loadTask = null;

    // 定时刷新
    public Handler handler = new Handler(Looper.getMainLooper()) {

        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 10328, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            // Message 1 is the retry after a failed load and message 2 is the re-alert after an
            // impression; both simply reload.
            switch (msg.what) {
                case 1:
                case 2:
                    loadAdIfReady();
                    break;

            }
        }
    };

    public boolean destroyed = false;

    /**
     * 展示构造方法
     */
    public PerformanceAdCard(Context context, LinearLayout container) {
        if (container == null) {
            throw new NullPointerException("布局不能为空");
        }
        // 获取设置
        settings = LockerConfig.getLockerShowType();
        // 上下文
        this.context = context;
        // 父容器
        this.container = container;
        // 布局参数(动态)
        containerParams = createContainerParams();
        // 广告视图(动态)
        adView = createAdView();
        // 广告管理(动态)
        adManager = AdEvent.newBuilder("non_standard_feed_ad", "non_standard");
        // 关闭按钮(动态)
        setupCloseButton();
        // 主、次、关闭 View(动态)
        addActionViews();
        // 请求次数
        resetRequestCount();
        // 创建动画
        startBlinkAnimation();
    }

    public abstract int getTextColor();

    private void setupCloseButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10341, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 设置关闭
        adView.findViewById(R.id.ad_close).setVisibility(LockerTypeResolver.getTargetType());
    }

    public abstract void prepareAd();


    // 主要View
    public abstract View createPrimaryView();

    private void onTertiaryClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10350, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        onTertiaryAction();
        if (SLPowerActivity.activeInstance != null) {
            SLPowerActivity.activeInstance.isDismissed = true;
        }
    }

    public abstract void onTertiaryAction();

    private void onSecondaryClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10349, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        onSecondaryAction();
        if (SLPowerActivity.activeInstance != null) {
            SLPowerActivity.activeInstance.isDismissed = true;
        }

    }

    public abstract void onSecondaryAction();

    public abstract void onDismissAction();

    private void onDismissClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10348, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        onDismissAction();
        if (SLPowerActivity.activeInstance != null) {
            SLPowerActivity.activeInstance.isDismissed = true;
        }

    }

    // 次要View
    public abstract View createSecondaryView();

    // 第三View
    public abstract View createTertiaryView();


    private void addActionViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10342, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The view from createPrimaryView is wired to the tertiary handler and the one from
        // createTertiaryView to the dismiss handler; the local names follow the handler each view
        // is given.
        View tertiary = createPrimaryView();
        if (tertiary != null) {
            tertiary.setOnClickListener(v -> onTertiaryClicked(v));
            container.addView(tertiary, containerParams);
        }
        View secondary = createSecondaryView();
        if (secondary != null) {
            secondary.setOnClickListener(v -> onSecondaryClicked(v));
            container.addView(secondary, containerParams);
        }
        View dismiss = createTertiaryView();
        if (dismiss != null) {
            dismiss.setOnClickListener(v -> onDismissClicked(v));
            container.addView(dismiss, containerParams);
        }
        // The ad view is added whenever it exists, whether or not a dismiss view was created.
        if (adView != null) {
            container.addView(adView, containerParams);
        }
    }

    public void showAdContainer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10354, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        container.setVisibility(View.VISIBLE);
    }

    public void hideAdContainer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10355, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        container.setVisibility(View.GONE);
    }

    // 闪烁帧动画
    public ValueAnimator blinkAnimator;

    // 循环执行
    private void startBlinkAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10343, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (destroyed) {
            return;
        }
        // With auto notify off the animator stays null, and showAd then never starts a blink.
        if (!LockerConfig.isNotifyAutoEnabled()) {
            return;
        }
        ViewGroup frameLayout = adView.findViewById(R.id.item_ad_FrameLayout);
        // 精确控制各个区间
        blinkAnimator = ValueAnimator.ofInt(AdConfig.getBlinkMaxValue());
        int p1 = AdConfig.getBlinkFirstShowEnd();
        int t1 = AdConfig.getBlinkFirstHideEnd();
        int m2 = AdConfig.getBlinkSecondShowEnd();
        int t2 = AdConfig.getBlinkSecondHideEnd();

        blinkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 10329, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                int v = (int) animation.getAnimatedValue();
                if (v <= p1) {
                    frameLayout.setVisibility(View.VISIBLE);
                } else if (v <= t1) {
                    frameLayout.setVisibility(View.GONE);
                } else if (v <= m2) {
                    frameLayout.setVisibility(View.VISIBLE);
                } else if (v <= t2) {
                    frameLayout.setVisibility(View.GONE);
                } else {
                    frameLayout.setVisibility(View.VISIBLE);
                }


            }
        });
        // One show/hide/show/hide/show cycle lasts 880 ms and repeats until destroy cancels it.
        blinkAnimator.setDuration(880);
        blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    private void fetchAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10345, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (destroyed) {
            return;
        }
        prepareAd();
        if (LockerConfig.isShowBottomEnabled()) {
            loadAdIfReady();
        }
    }

    public LinearLayout.LayoutParams createContainerParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10356, new Class[0], LinearLayout.LayoutParams.class);
        if (result.isSupported) {
            return (LinearLayout.LayoutParams) result.result;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        return layoutParams;
    }

    public abstract void releaseResources();

    private void hideContainer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10346, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (destroyed) {
            return;
        }
        container.setVisibility(View.GONE);
    }

    private void startLoadTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10347, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancelling without interrupt lets a running check finish, but onPostExecute is not
        // delivered for a cancelled task.
        if (loadTask != null) {
            loadTask.cancel(false);
        }
        loadTask = new LoadTask(this);
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static class LoadTask extends AsyncTask<Void, Void, Boolean> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public final PerformanceAdCard owner;

        public LoadTask(PerformanceAdCard owner) {
            this.owner = owner;
        }

        @Override
        public Boolean doInBackground(Void... params) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 10340, new Class[]{Object[].class}, Object.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            // Returns false when either the owner or the data source is missing, which hides the
            // container.
            return checkAllowedInBackground(params);
        }

        @Override
        public void onPostExecute(Boolean result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10339, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            handleResult(result);
        }

        public Boolean checkAllowedInBackground(Void... voids) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{voids}, this, changeQuickRedirect, false, 10337, new Class[]{Void[].class}, Boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            DataSource provider = LockerSettings.getDataProvider();
            if (owner == null || provider == null) {
                return false;
            }
            return owner.isAllowed(provider);
        }

        public void handleResult(Boolean result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10338, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPostExecute(result);
            // A true result clears the owner's task reference before fetching, so a later
            // startLoadTask does not cancel a finished task.
            if (owner != null) {
                if (result) {
                    owner.loadTask = null;
                    owner.fetchAd();
                } else {
                    // 隐藏
                    owner.hideContainer();
                }
            }
        }
    }

    public abstract Boolean isAllowed(DataSource provider);

    public void loadAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10365, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startLoadTask();
    }

    // 加载广告
    private void loadAdIfReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10344, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (destroyed) {
            return;
        }
        // With ads disabled the container still becomes visible, showing the action views without
        // an ad.
        if (!AdConfig.isAdEnabled()) {
            container.setVisibility(View.VISIBLE);
            return;
        }

        String adId = AdCacheManager.getInstance(context).getPositionId();
        String adIdBackup = AdCacheManager.getInstance(context).getBackupPositionId();
        // adManager is rebuilt here because destroy nulls it; loadAdIfReady returns early once
        // destroyed, though.
        if (adManager == null) {
            adManager = AdEvent.newBuilder("non_standard_feed_ad", "non_standard");
        }
        adManager.setPositionId(adId);
        // 广告
        AdCacheManager
                .getInstance(context)
                .loadAd(adId, adIdBackup, 0, new NativeAdLoadListener<MediationNativeAd>() {

                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAdFailed(MediationAdError adError) {
                        if (PatchProxy.proxy(new Object[]{adError}, this, changeQuickRedirect, false, 10333, new Class[]{MediationAdError.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (destroyed) {
                            return;
                        }
                        // On failure a previously cached ad for the same position is shown
                        // instead, reported with ssp type "2".
                        MediationNativeAd cacheAd = AdCacheManager.getInstance(context).getCachedAd(adId);
                        if (cacheAd != null) {
                            showAd(adId, cacheAd, true, "2");
                        } else {
                            // 不显示广告View
                            adView.setVisibility(View.GONE);
                            container.setVisibility(View.VISIBLE);
                        }
                        // cancelPendingRefresh sets pendingRefresh to true after a successful
                        // load, so a failure arriving after that is not rescheduled until
                        // loadAdIfReady clears the flag again.
                        if (!pendingRefresh) {
                            scheduleRefresh(adError.code);
                        }
                    }

                    @Override
                    public void onSourceFailed(MediationAdError adError, AdSourceInfo adInfo) {
                        if (PatchProxy.proxy(new Object[]{adError, adInfo}, this, changeQuickRedirect, false, 10330, new Class[]{MediationAdError.class, AdSourceInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (destroyed) {
                            return;
                        }

                    }

                    @Override
                    public void onSourceRequest(AdSourceInfo adInfo) {
                        if (PatchProxy.proxy(new Object[]{adInfo}, this, changeQuickRedirect, false, 10332, new Class[]{AdSourceInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (destroyed) {
                            return;
                        }

                    }

                    @Override
                    public void onAdLoaded(final MediationNativeAd nativeAd, boolean isCache) {
                        if (PatchProxy.proxy(new Object[]{nativeAd, new Byte(isCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10331, new Class[]{MediationNativeAd.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (destroyed) {
                            return;
                        }
                        // The ssp type passed to the show event is "1" for a cached result and "0"
                        // for a fresh one.
                        String sspType = isCache ? "1" : "0";
                        // Without a live lock screen the ad is cached rather than bound to a view
                        // nobody sees.
                        if (SLPowerActivity.isLockerAlive()) {
                            showAd(adId, nativeAd, false, sspType);
                        } else {
                            // 锁屏页面不存活时保存到缓存
                            AdCacheManager.getInstance(context).cacheAd(nativeAd);
                        }
                        // 取消调度
                        cancelPendingRefresh();
                    }

                });
        // This runs right after the load call returns, before its callbacks fire, so onAdFailed
        // normally sees false and schedules a retry.
        pendingRefresh = false;
    }

    public void scheduleRefresh(String errorCode) {
        if (PatchProxy.proxy(new Object[]{errorCode}, this, changeQuickRedirect, false, 10360, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!LockerConfig.isNotifyFreqRestricted()) {
            return;
        }
        // Retries are dropped when the lock screen is gone, since a loaded ad would only be
        // cached.
        if (!SLPowerActivity.isLockerAlive()) {
            // 判断锁屏页面是否还存活,不存活直接丢弃
            return;
        }
        if (!hasRemainingRequests()) {
            return;
        }
        long time = LockerConfig.getNotifyIntervalMillis();
        // A no-fill error waits the show interval instead of the normal notify interval.
        if (ErrorCode.NETWORK_NO_FILL.code.equals(errorCode)) {
            time = LockerConfig.getNotifyShowIntervalMillis();
        }
        if (handler != null) {
            handler.sendEmptyMessageDelayed(1, time);
        }
    }

    public void showAd(final String adId, final MediationNativeAd nativeAd, final boolean isCacheAd,
                       final String sspType) {
        if (PatchProxy.proxy(new Object[]{adId, nativeAd, new Byte(isCacheAd ? (byte) 1 : (byte) 0), sspType}, this, changeQuickRedirect, false, 10363, new Class[]{String.class, MediationNativeAd.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        adView.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
        nativeAd.setInteractionListener(new AdInteractionListener() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAdClicked() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10336, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (handler != null) {
                    // 取消刷新
                    handler.removeMessages(1);
                    handler.removeMessages(2);
                }
            }


            @Override
            public void onAdImpressed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10335, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Ads shown from the cache are not marked again.
                if (!isCacheAd) {
                    AdCacheManager.getInstance(context).markShown(adId, nativeAd);
                }

                if (LockerConfig.isNotifyRefreshFreqEnabled()) {
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(2, LockerConfig.getNotifyReAlertMillis());
                    }
                }

                // 记录显示
                if (adManager != null) {
                    adManager.adShowEventWithExtra(nativeAd.getAdUnitId(), nativeAd.getSourceTag(), nativeAd.getAdPid(), sspType).report();
                }
            }

            @Override
            public void onAdClosed() {
                if (SLPowerActivity.activeInstance != null) {
                    SLPowerActivity.activeInstance.isDismissed = true;
                }
            }
        });
        // adView is null after destroy, so the null check guards a late show.
        if (LockerControl.isNotificationEnabled() && adView != null) {
            adView.findViewById(R.id.ll_ad_choice_layout).setVisibility(View.VISIBLE);
        }
        NativeViewBinder nativeViewBinder = new NativeViewBinder.NativeViewBinderBuilder((ViewGroup) adView).titleId(R.id.item_value_TextView).iconImageId(R.id.item_icon_ImageView).adChoiceViewGroupId(R.id.item_ad_choice).closeId(R.id.ad_close).build();
        // 需要控制好是否开启动画
        if (blinkAnimator != null && !blinkAnimator.isRunning()) {
            // Sources tagged "sspn" are shown without blinking.
            if (!"sspn".equals(nativeAd.getSourceTag()) && LockerConfig.isNotifyAutoEnabled()) {
                blinkAnimator.start();
            }
        }
        nativeAd.prepare(nativeViewBinder);
    }

    public View createAdView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10357, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        adView = LayoutInflater.from(context).inflate(R.layout.locker_performance_layout_item_ad_old, null);
        adView.setVisibility(View.GONE);
        TextView titleView = adView.findViewById(R.id.item_value_TextView);
        // 设置文字颜色
        int textColor = getTextColor();
        // Zero means the subclass gives no custom color and the layout color is kept.
        if (textColor != 0) {
            // 有自定义颜色
            titleView.setTextColor(textColor);
        }
        return adView;
    }

    public void cancelPendingHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10358, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (handler == null) {
            return;
        }
        if (handler.hasMessages(2)) {
            handler.removeMessages(2);
        }
    }


    public void clearPendingHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10359, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (handler == null) {
            return;
        }
        if (handler.hasMessages(2)) {
            handler.removeMessages(2);
        }
    }

    // 请求次数
    public long remainingRequests;

    public void onAdShown() {
    }

    // 重置请求次数
    public void resetRequestCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10361, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Restores the retry budget; it is called at construction and after each successful load.
        remainingRequests = LockerConfig.getNotifyRetryTimes();
    }

    public boolean hasRemainingRequests() {
        // Decrements before testing, so a budget of N allows N scheduled refreshes; once it
        // reaches zero or below, every further call returns false and the count keeps falling
        // until resetRequestCount.
        return --remainingRequests >= 0;
    }

    public void cancelPendingRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10362, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (handler != null && handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        resetRequestCount();
        pendingRefresh = true;
    }

    public void cancelLoadTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10364, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loadTask != null) {
            loadTask.cancel(false);
            loadTask = null;
        }
    }


    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10366, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Set first so callbacks that are already queued return early; the references below are
        // then cleared and the subclass releases its own resources last.
        destroyed = true;
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // After this the handler checks elsewhere make refresh scheduling a no-op.
        handler = null;
        // 清除引用
        container = null;
        containerParams = null;
        context = null;
        adView = null;
        adManager = null;
        // 释放动画引用
        if (blinkAnimator != null) {
            blinkAnimator.cancel();
        }
        blinkAnimator = null;
        releaseResources();
    }


}
