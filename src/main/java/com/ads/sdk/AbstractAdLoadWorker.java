package com.ads.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.lorvaria.mediation.core.base.BaseAdParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractAdLoadWorker<AdOption extends AdConfigSource> extends BaseAdLoadWorker {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private BaseAdParameter config;
    private AdWorkerLoadListener listener;
    private List<List<Waterfall>> adGroups;
    private boolean ordered;
    private boolean cancelled;
    private boolean loading;
    private AtomicInteger pendingCount;
    private boolean looped;
    private int startIndex;
    private int currentIndex;
    private String placementId;
    private Handler mainHandler;
    private boolean fromCache;
    private Placement requestData;
    private boolean firstRound = true;
    private boolean blocked = false;


    public AbstractAdLoadWorker(Context context, AdOption adOption, BaseAdParameter config) {
        this.context = context;
        this.placementId = config.placementId;
        this.adGroups = new ArrayList<>();
        this.config = config;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public void load(Placement data, boolean fromCache) {
        // If a Robust patch handles this call, the original body is skipped. The same check opens
        // every method below.
        if (PatchProxy.proxy(new Object[]{data, Byte.valueOf(fromCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8471, new Class[]{Placement.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only one request runs per worker at a time. A second call is reported as a final failure
        // and does not disturb the running one.
        if (isLoading()) {
            notifyFailed(new MediationAdError(ErrorCode.AD_POSITION_ID_ISLOADING.code, ErrorCode.AD_POSITION_ID_ISLOADING.message), null, true);
            return;
        }
        this.loading = true;
        this.requestData = data;
        // A null placement or one with no groups ends the request at once, and the loading flag is
        // cleared again so a later call can start.
        if (data == null || data.getAdGroups() == null || data.getAdGroups().size() <= 0 || data.getAdGroups().isEmpty()) {
            notifyFailed(new MediationAdError(ErrorCode.NETWORK_INVALID_PARAMETER.code, ErrorCode.NETWORK_INVALID_PARAMETER.message), null, true);
            this.loading = false;
            return;
        }
        this.config.loadStartTime = SystemClock.elapsedRealtime();
        this.blocked = false;
        this.fromCache = fromCache;
        this.ordered = this.config.rotation;
        this.config.requestId = data.getRequestId();
        this.adGroups.clear();
        this.adGroups.addAll(data.getAdGroups());
        this.currentIndex = 0;
        this.cancelled = false;
        // Without rotation, groups are tried in order from index 0, and the request ends after the
        // last group fails.
        if (!this.ordered) {
            startLoad(0);
            return;
        }
        // Rotation resumes after the group that filled last time for this unit.
        this.firstRound = true;
        // The store holds the index of the group that filled last time, and loading resumes at the
        // next one. For example, a stored 2 with 5 groups tries 3, 4, then wraps to 0, 1, 2 and
        // stops. A negative value means nothing is stored: loading starts at 0 and cannot wrap.
        this.startIndex = IntValueStore.getInt(this.config.placementId);
        this.currentIndex = this.startIndex;
        this.currentIndex++;
        if (this.startIndex < 0) {
            this.startIndex = 0;
            this.looped = false;
        } else {
            this.looped = true;
        }
        loadFrom(this.currentIndex);
    }

    private void loadFrom(int index) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 8472, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stepping past the last group wraps to 0. Clearing looped allows only one wrap per
        // request.
        if (index >= this.adGroups.size()) {
            this.currentIndex = 0;
            index = 0;
            this.looped = false;
        }
        loadGroup(index);
    }

    /**
     * Called once every candidate in the current group has failed. The flag z means the whole
     * request is finished: it is true when the list ends without a pending wrap, or when the
     * wrapped pass moves past the starting group.
     */
    private void tryNextInRotation(MediationAdError err, AdSource source) {
        if (PatchProxy.proxy(new Object[]{err, source}, this, changeQuickRedirect, false, 8473, new Class[]{MediationAdError.class, AdSource.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.cancelled) {
            Log.e("Hulk.AbstractAdLoadWorker", "checkRotatioLoopNext cancel ad request ");
            return;
        }
        this.currentIndex++;
        boolean z = true;
        if (this.adGroups.size() <= this.currentIndex) {
            // This is the first wrap. firstRound becomes false so the stop check below can apply
            // to the second pass.
            if (this.looped) {
                this.currentIndex = 0;
                this.looped = false;
                this.firstRound = false;
                z = false;
            } else {
                this.loading = false;
            }
        } else if (this.currentIndex > this.startIndex && !this.firstRound) {
            this.loading = false;
        } else {
            z = false;
        }
        // The failure is reported before the next group starts. allDone is true only for the final
        // report.
        notifyFailed(err, source, z);
        if (!z) {
            loadFrom(this.currentIndex);
        }
    }

    private void tryNextInLoop(MediationAdError err, AdSource source) {
        if (PatchProxy.proxy(new Object[]{err, source}, this, changeQuickRedirect, false, 8474, new Class[]{MediationAdError.class, AdSource.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.cancelled) {
            Log.e("Hulk.AbstractAdLoadWorker", "checkLoopNext cancel ad request ");
            return;
        }
        // Non-rotating mode: move to the next group. When none is left, the request ends.
        this.currentIndex++;
        boolean destroy = false;
        if (this.adGroups.size() <= this.currentIndex) {
            this.loading = false;
            destroy = true;
        }
        // Before reporting the final failure of a live request, an ad already held by the pool for
        // this format is handed to the listener instead. It is flagged as a timeout/cached
        // delivery, and no failure is reported.
        if (destroy && this.listener != null && !this.fromCache) {
            AdProvider adCacheProvider = AdCacheProvider.getCache(getPoolProvider());
            if (adCacheProvider != null) {
                AdContainer adContainer = adCacheProvider.getAd(placementId);
                if (adContainer != null) {
                    this.listener.onAdReady(adContainer, true);
                    return;
                }
            }
        }
        notifyFailed(err, source, destroy);
        if (!destroy) {
            startLoad(this.currentIndex);
        }
    }

    private void startLoad(int groupIndex) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(groupIndex)}, this, changeQuickRedirect, false, 8475, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        loadGroup(groupIndex);
    }

    private AdSource pickRandom(List<AdSource> sources) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sources}, this, changeQuickRedirect, false, 8476, new Class[]{List.class}, AdSource.class);
        if (proxy.isSupported) {
            return (AdSource) proxy.result;
        }
        // The list is never empty here, because collectCandidates only calls this with a non-empty
        // pool.
        int size = sources.size();
        if (size == 1) {
            return sources.get(0);
        }
        return sources.get(new Random().nextInt(size));
    }

    public void setListener(AdWorkerLoadListener listener) {
        this.listener = listener;
    }

    public boolean isLoading() {
        return this.loading;
    }

    /**
     * Dropping the listener silences later callbacks. The rotation and loop steps check cancelled
     * and stop advancing.
     */
    public void cancel() {
        this.cancelled = true;
        this.loading = false;
        this.listener = null;
    }

    /**
     * Failures are only reported while a listener is set. allDone marks the last failure of the
     * request, and only that one also emits a request-level fail event.
     */
    private void notifyFailed(MediationAdError err, AdSource source, boolean allDone) {
        if (PatchProxy.proxy(new Object[]{err, source, Byte.valueOf(allDone ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8477, new Class[]{MediationAdError.class, AdSource.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.listener != null) {
            // A show-limit or interval rejection is also logged per source.
            if (err.code.equals(ErrorCode.LIMIT_PLACEMENTID_SHOW_OR_INTERVAL.code) && this.requestData != null) {
                EventDispatcher.submit(new AdSourceFailEvent().fillSource(source, this.requestData.getRequestId(), 0L, err.code, err.code));
            }
            this.listener.onAdFailed(err, source, allDone);
            if (allDone && this.requestData != null) {
                EventDispatcher.submit(new AdRequestFailEvent().fillLoadResult(this.requestData.getRequestId(), this.requestData.getSlotId(), SystemClock.elapsedRealtime() - this.requestData.getCacheTime(), err.code, false));
            }
        }
    }

    private void loadSingle(AdSource source, int group) {
        if (PatchProxy.proxy(new Object[]{source, Integer.valueOf(group)}, this, changeQuickRedirect, false, 8478, new Class[]{AdSource.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String adPid = source.getAdPid();
        final AdRequestHolder adRequestHolder = new AdRequestHolder();
        adRequestHolder.strategy = source;
        adRequestHolder.positionKey = adPid;
        // The per-source params come from the subclass. When they carry no ad type, the source's
        // own type is filled in.
        final BaseAdParameter adConfig = prepareConfig(this.config, adRequestHolder.strategy);
        if (adConfig.hulkAdType == null) {
            adConfig.hulkAdType = adRequestHolder.strategy.getAdType();
        }
        final int finalGroup = group;
        AdNetworkFactory.createNetwork(this.context, adConfig, new AdContainerLoadCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAdReady(AdContainer ad, boolean isTimeOutCallback) {
                if (PatchProxy.proxy(new Object[]{ad, Byte.valueOf(isTimeOutCallback ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8490, new Class[]{AdContainer.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                AdLifecycleReporter.reportFill(adConfig);
                notifySuccess(ad, isTimeOutCallback, finalGroup);
            }

            @Override
            public void onAdFailed(MediationAdError error, AdSource source, boolean allCompleted) {
                if (PatchProxy.proxy(new Object[]{error, source, Byte.valueOf(allCompleted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8491, new Class[]{MediationAdError.class, AdSource.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Every candidate in the group reports through here, and only the last one to fail
                // moves loading on.
                onAllFailed(error, adRequestHolder.strategy);
            }

            @Override
            public void onAdError(AdSource source) {
                if (PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 8492, new Class[]{AdSource.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (AbstractAdLoadWorker.this.listener != null) {
                    AbstractAdLoadWorker.this.listener.onAdError(source);
                }
            }
        });
    }

    private void notifySuccess(final AdContainer ad, final boolean isTimeOutCallback, final int groupIndex) {
        if (PatchProxy.proxy(new Object[]{ad, Byte.valueOf(isTimeOutCallback ? (byte) 1 : (byte) 0), Integer.valueOf(groupIndex)}, this, changeQuickRedirect, false, 8479, new Class[]{AdContainer.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The loading flag is cleared on the callback thread. Delivery and bookkeeping happen on
        // the main thread.
        this.loading = false;
        this.mainHandler.post(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8424, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // blocked is set after the first handled success, unless LPA preloading is
                // enabled. Later fills in the same request then skip the result event and the
                // rotation update, and go to the cache instead of the listener.
                if (AbstractAdLoadWorker.this.requestData != null && !AbstractAdLoadWorker.this.blocked) {
                    EventDispatcher.submit(new AdRequestFailEvent().fillLoadResult(AbstractAdLoadWorker.this.requestData.getRequestId(), AbstractAdLoadWorker.this.requestData.getSlotId(), SystemClock.elapsedRealtime() - AbstractAdLoadWorker.this.requestData.getCacheTime(), ErrorCode.RESULT_0K.code, false, ad));
                }
                if (AbstractAdLoadWorker.this.ordered && !AbstractAdLoadWorker.this.blocked) {
                    // Remembering the filled group makes the next rotating load start just after
                    // it.
                    IntValueStore.putInt(ad.getUnitId(), groupIndex);
                }
                if (listener != null && !fromCache && !AbstractAdLoadWorker.this.blocked) {
                    AbstractAdLoadWorker.this.preloadImage(ad);
                    listener.onAdReady(ad, isTimeOutCallback);
                } else {
                    ad.setFromCache(true);
                    AbstractAdLoadWorker.this.getAdCache().putAd(ad.getUnitId(), ad.getPlacementId(), ad);
                }
                if (!HulkAdConfig.getInstance(AbstractAdLoadWorker.this.context).isLpaPreEnabled()) {
                    blocked = true;
                }
            }
        });
    }

    private void onAllFailed(final MediationAdError err, final AdSource source) {
        if (PatchProxy.proxy(new Object[]{err, source}, this, changeQuickRedirect, false, 8480, new Class[]{MediationAdError.class, AdSource.class}, Void.TYPE).isSupported) {
            return;
        }
        // The counter is decremented on the callback thread so concurrent failures count
        // correctly. The step to the next group runs on the main thread.
        final int remaining = this.pendingCount.decrementAndGet();
        this.mainHandler.post(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8494, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Once a success has been handled, failures of the other candidates only clear
                // loading and never advance the group.
                if (blocked) {
                    AbstractAdLoadWorker.this.loading = false;
                } else if (remaining <= 0) {
                    if (ordered) {
                        AbstractAdLoadWorker.this.tryNextInRotation(err, source);
                    } else {
                        AbstractAdLoadWorker.this.tryNextInLoop(err, source);
                    }
                }
            }
        });
    }

    private void loadGroup(int groupIndex) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(groupIndex)}, this, changeQuickRedirect, false, 8481, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A group with no usable source ends the whole request with a final failure, without
        // trying later groups.
        List<AdSource> list = collectCandidates(groupIndex);
        if (list == null || list.size() <= 0) {
            notifyFailed(new MediationAdError(ErrorCode.POOL_PLACEMENTID_NULL.code, ErrorCode.POOL_PLACEMENTID_NULL.message), null, true);
            this.loading = false;
            return;
        }
        // There is one pending count per candidate. It must be set before any load starts, because
        // callbacks decrement it.
        this.pendingCount = new AtomicInteger(list.size());

        // Only the last candidate's extra and count are checked against the cache. On a hit, no
        // network load starts for this group.
        if (!tryUseCache(list.get(list.size() - 1))) {
            for (int i = 0; i < list.size(); i++) {
                AdSource source = list.get(i);
                if (source != null) {
                    loadSingle(source, groupIndex);
                }
            }
        }
    }

    private boolean tryUseCache(AdSource source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 8482, new Class[]{AdSource.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (getAdCache() != null) {
            // A cache-refill request stops when the cache already holds ads at this cost, and
            // loads only when it does not.
            if (this.fromCache) {
                if (getAdCache().hasNoAdAtCost(source.getAdExtra(), source.getCount())) {
                    return false;
                }
                this.loading = false;
                return true;
            }
            // A normal request takes a cached ad first. It is delivered as a timeout/cached result
            // with a success event marked as cached.
            AdContainer ad = getAdCache().pollAd(source.getAdExtra(), source.getCount());
            if (ad != null) {
                if (listener != null) {
                    if (this.requestData != null) {
                        EventDispatcher.submit(new AdRequestFailEvent().fillLoadResult(requestData.getRequestId(), requestData.getSlotId(), SystemClock.elapsedRealtime() - this.requestData.getCacheTime(), ErrorCode.RESULT_0K.code, true));
                    }
                    listener.onAdReady(ad, true);
                }
                this.loading = false;
                return true;
            }
        }
        return false;
    }

    /**
     * This picks one random source from each waterfall in the group. It returns null, not an empty
     * list, when no waterfall yields a source.
     */
    private List<AdSource> collectCandidates(int groupIndex) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(groupIndex)}, this, changeQuickRedirect, false, 8483, new Class[]{Integer.TYPE}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<AdSource> result = null;
        if (this.adGroups.get(groupIndex) != null && this.adGroups.get(groupIndex).size() > 0) {
            for (int i = 0; i < this.adGroups.get(groupIndex).size(); i++) {
                List<AdSource> pool = new ArrayList<>();
                try {
                    if (this.adGroups.get(groupIndex).get(i).getAdList() != null && this.adGroups.get(groupIndex).get(i).getAdList().size() > 0) {
                        pool.addAll(this.adGroups.get(groupIndex).get(i).getAdList());
                    }
                } catch (Exception e) {
                }
                if (pool.size() > 0) {
                    AdSource picked = pickRandom(pool);
                    if (result == null) {
                        result = new ArrayList<>();
                    }
                    result.add(picked);
                }
            }
        }
        return result;
    }

    public abstract BaseAdParameter prepareConfig(BaseAdParameter params, AdSource adSource);

    public abstract AdCache<AdContainer> getAdCache();

    public abstract AdFormat getPoolProvider();

    private void preloadImage(AdContainer cacheItem) {
        if (PatchProxy.proxy(new Object[]{cacheItem}, this, changeQuickRedirect, false, 8484, new Class[]{AdContainer.class}, Void.TYPE).isSupported) {
            return;
        }
        // The main image is prefetched only when image preloading is enabled and a URL is present.
        if (HulkAdConfig.getInstance(context).isImPreEnabled() && cacheItem.nativeAd != null && !TextUtils.isEmpty(cacheItem.nativeAd.getMainImageUrl())) {
            MediationImageLoader.preloadImage(this.context, cacheItem.nativeAd.getMainImageUrl());
        }
    }
}
