package com.ads.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.lorvaria.mediation.core.base.BaseAdParameter;

/**
 * Base native ad that wraps a network ad object of type T. It records click, impression and close
 * tracking once each, while forwarding every click, show and close to the listener. It can also
 * tear itself down when its host activity is destroyed.
 */
public abstract class BaseStaticNativeAd<T> extends AdapterNativeAd implements Observer {

    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean isCheckBuild;
    public boolean isFromCache;
    private Context mContext;

    private String PlacementId;

    private AdInteractionListener mNativeEventListener;
    public AdvertiserInfo mResolveAdData;
    private String hostActivityName;
    private NativeClickHandler nativeClickHandler;
    private final Bundle bundle;

    /**
     * Dropped to null in destroy(), so getNetWorkNativeAd() returns null after that.
     */
    private T NetWorkNativeAd;

    private boolean isDestroyed;

    private boolean isCallShowAd;

    private boolean mClickRecorded;

    private boolean mImpressionRecorded;

    private NativeAdPrepareParams mNativeStaticViewHolder;

    private final String TAG = "Hulk.BaseStaticNativeAd";
    private final boolean DEBUG = false;

    /**
     * nativeAdLoader must be non-null because its mLoadAdBase is read straight away. A null
     * mLoadAdBase leaves expiry and timestamp at their defaults.
     */
    public BaseStaticNativeAd(Context context, BaseNativeAdLoader nativeAdLoader, T netWorkNativeAd) {
        mContext = context;
        NetWorkNativeAd = netWorkNativeAd;
        mBaseAdParameter = nativeAdLoader.mLoadAdBase;
        bundle = new Bundle();

        // A positive getExpiredTime() from a subclass overrides the parameter's expireTime. The
        // override runs during super construction, so it must not read subclass instance fields,
        // which are still unset then.
        if (mBaseAdParameter != null) {
            if (getExpiredTime() > 0) {
                mExpireTime = getExpiredTime();
            } else {
                mExpireTime = mBaseAdParameter.expireTime;
            }
            mTimestamp = mBaseAdParameter.timestamp;
            sampleClassName = mBaseAdParameter.sampleClassName;
            sourceTag = mBaseAdParameter.sourceTag;
            sourceTypeTag = mBaseAdParameter.appId;
            SessionId = mBaseAdParameter.sessionId;
        }

        nativeClickHandler = new NativeClickHandler(mContext);
    }

    public void setNativeEventListener(AdInteractionListener nativeEventListener) {
        this.mNativeEventListener = nativeEventListener;
    }

    @Override
    public final String getPlacementId() {
        return PlacementId;
    }

    public final void setPlacementId(String placementId) {
        this.PlacementId = placementId;
    }

    public final boolean isCheckBuild() {
        return isCheckBuild;
    }

    public final void setCheckBuild(boolean checkBuild) {
        isCheckBuild = checkBuild;
    }

    public final Bundle getBundle() {
        return bundle;
    }
    public final NativeAdPrepareParams getMNativeStaticViewHolder() {
        return mNativeStaticViewHolder;
    }

    /**
     * The order matters. Clicks are cleared from the whole container tree before anything is
     * rebound. A wrapper left by an earlier prepare is then unwound, the first child is shown and
     * the second removed, and only then does the subclass bind in onPrepare. holder must be
     * non-null.
     */
    @Override
    public void prepare(
            final NativeAdPrepareParams holder,
            List views) {
        if (PatchProxy.proxy(new Object[]{holder, views}, this, changeQuickRedirect, false, 7684, new Class[]{NativeAdPrepareParams.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        mNativeStaticViewHolder = holder;
        registerHostLifycycleCallback(mNativeStaticViewHolder.adContainer);

        if (null != nativeClickHandler) {
            nativeClickHandler.disableClicks(holder.adContainer);
        }

        if (null != views && null != nativeClickHandler) {
            // The list is raw, so each element must be a View or the cast throws.
            for (Object v : views) {
                nativeClickHandler.disableClicks((View) v);
            }
        }

        cleanPerviousNativeView(holder);

        if (holder.adContainer != null) {
            if(holder.adContainer!=null){
                holder.adContainer.setVisibility(View.VISIBLE);
            }
            if(holder.adContainer.getChildAt(0)!=null){
                holder.adContainer.getChildAt(0).setVisibility(View.VISIBLE);
            }
            if(holder.adContainer.getChildAt(1)!=null){
                holder.adContainer.removeViewAt(1);
            }
            if (holder.clickView != null) {
                holder.clickView.setOnClickListener(new View.OnClickListener() {


                    // Reads mNativeStaticViewHolder at click time, not the holder captured in
                    // prepare().
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7618, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Hides the container and reports a dismissal.
                        if (null != mNativeStaticViewHolder.adContainer) {
                            mNativeStaticViewHolder.adContainer.setVisibility(View.GONE);
                            notifyAdDismissed();
                        }
                    }
                });
            }
        }

        onPrepare(holder, views);
        onSupplementImpressionTracker(holder, views);
    }

    public void setRemoveExpressAdParentView() {
    }

    final public boolean isRecordedClicked() {
        return mClickRecorded;
    }

    final public boolean isRecordedImpression() {
        return mImpressionRecorded;
    }

    public void onSupplementImpressionTracker(final NativeAdPrepareParams holder, List views) {

    }

    abstract public void onPrepare(
            final NativeAdPrepareParams holder,
            List<View> views);


    /**
     * An ad expires when the clock is earlier than its load timestamp, or when more than
     * mExpireTime ms have passed. With timestamp 1000 and expire 500, now 1500 is still valid and
     * now 1501 is expired.
     */
    @Override
    public boolean isExpired() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7685, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        long nowMs = System.currentTimeMillis();


        return (nowMs < mTimestamp || (nowMs - mTimestamp) > mExpireTime);
    }

    public final boolean isDestroyed() {
        return isDestroyed;
    }

    public final String getUnitId() {
        return null != mBaseAdParameter && mBaseAdParameter.placementId != null ? mBaseAdParameter.placementId : "UNKNOWN";
    }

    /**
     * Tracking and the click report happen only on the first call. The listener hears every call.
     */
    @Override
    public void notifyAdClicked() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7686, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (!mClickRecorded) {
            mClickRecorded = true;
            recordClick();
            AdLifecycleReporter.reportClick(mBaseAdParameter);
            super.notifyAdClicked();
        }
        if (mNativeEventListener != null) {
            mNativeEventListener.onAdClicked();
        }
    }

    /**
     * Reports a successful impression with code 200.
     */
    @Override
    public void notifyAdImpressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7687, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        notifyAdImpressed(200, "succeed");
    }
    /**
     * Impression tracking runs once. The listener callback and AdLifecycleReporter.reportShow run on every
     * call.
     */
    public void notifyAdImpressed(int impressionFailCode, String impressionFailDesc) {
        if (PatchProxy.proxy(new Object[]{new Integer(impressionFailCode), impressionFailDesc}, this, changeQuickRedirect, false, 7688, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (!mImpressionRecorded) {
            mImpressionRecorded = true;
            recordImp(impressionFailCode, impressionFailDesc);
            super.notifyAdImpressed();
        }
        if (mNativeEventListener != null) {
            mNativeEventListener.onAdImpressed();
        }
        AdLifecycleReporter.reportShow(mBaseAdParameter);
    }

    /**
     * The close event is tracked once, but onAdClosed fires on every call.
     */
    public void notifyAdDismissed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7689, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (!mCloseRecorded) {
            mCloseRecorded = true;

            trackingClose();
        }

        if (mNativeEventListener != null) {
            mNativeEventListener.onAdClosed();
        }
    }

    private boolean mCloseRecorded;

    /**
     * Tracks only once, and only while the config enables it. A call made while it is disabled
     * leaves the flag unset, so a later call can still track.
     */
    public void notifyCallShowAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7690, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if(AdLogConfig.getInstance(AppContext.getAppContext()).isAdCallShowEnabled()&&!isCallShowAd){
            isCallShowAd = true;
            trackinCallShowAd();
        }
    }

    /**
     * Empties and detaches the container and media view from the holder, then drops the holder.
     * After this a new prepare() is needed to show the ad again.
     */
    @Override
    public void clear(final View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7691, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        if (null != mNativeStaticViewHolder) {
            if (null != mNativeStaticViewHolder.adContainer) {
                mNativeStaticViewHolder.adContainer.removeAllViews();
                mNativeStaticViewHolder.adContainer = null;
            }

            if (null != mNativeStaticViewHolder.mediaView) {
                mNativeStaticViewHolder.mediaView.removeAllViews();
                mNativeStaticViewHolder.mediaView = null;
            }

            mNativeStaticViewHolder = null;
        }

        onClear(view);
    }

    public void onClear(final View view) {
    }

    /**
     * isDestroyed is set first, so isValidAd() is false during teardown. onDestroy runs before the
     * network ad and listeners are nulled, so subclasses can still reach them.
     */
    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7692, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        isDestroyed = true;
        if (null != nativeClickHandler) {
            nativeClickHandler.disableClicks(null);
        }

        onDestroy();

        recordDestroy();

        NetWorkNativeAd = null;

        mNativeEventListener = null;
        mAdInstallListener = null;
        mtDislikeListener = null;
        // Stops activity-destroyed notifications for this ad.
        AdEventObservable.getInstance().deleteObserver(this);
    }


    abstract public void onDestroy();

    @Override
    public long getExpiredTime() {
        return 0;
    }

    /**
     * mBaseAdParameter must be non-null here because its appId is read directly.
     */
    private final void recordImp(int impressionFailCode, String impressionFailDesc) {
        if (PatchProxy.proxy(new Object[]{new Integer(impressionFailCode), impressionFailDesc}, this, changeQuickRedirect, false, 7693, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }

        trackingImpression(impressionFailCode, impressionFailDesc);

        AdReporter.recordShow(getPlacementId());
        AdReporter.recordPopup(getUnitId());
        AdReporter.recordClick(mBaseAdParameter.appId);
    }

    private final void recordClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7694, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        trackingClick();
    }

    private final void recordDestroy() {

    }

    public abstract void setContentNative(T nativeAd);

    public void handleClick(View view) {
    }


    /**
     * Unwinds the wrapper tagged "8002". The wrapper is removed and retagged -1 so later lookups
     * skip it. If it holds a view tagged "9002", that view is moved into the wrapper's old index.
     */
    private final void cleanPerviousNativeView(final NativeAdPrepareParams holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 7695, new Class[]{NativeAdPrepareParams.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (holder.adContainer != null && (holder.adContainer instanceof ViewGroup)) {
                ViewGroup viewgroup = holder.adContainer;
                View child = viewgroup.findViewWithTag("8002");
                if (child != null) {
                    int index = viewgroup.indexOfChild(child);
                    viewgroup.removeView(child);
                    child.setTag(-1);
                    View newChild = child.findViewWithTag("9002");
                    if (null != newChild) {
                        ((ViewGroup) child).removeView(newChild);
                        viewgroup.addView(newChild, index);
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Valid means neither expired nor destroyed.
     */
    @Override
    public boolean isValidAd() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7696, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return !isExpired() && !isDestroyed;
    }

    /**
     * Fills the ad's display fields. Some setters also copy the value into contentRecord when it
     * is non-null.
     */
    public static class ContentBuilder {

        public static ChangeQuickRedirect changeQuickRedirect;
        public BaseStaticNativeAd ad;
        public BaseAdParameter contentRecord;
        public boolean hasAdType;
        private final String tag = "Hulk.NativeContentBuilder";

        public ContentBuilder(final BaseStaticNativeAd staticNativeAd, BaseAdParameter contentRecord) {
            ad = staticNativeAd;
            this.contentRecord = contentRecord;
        }

        public final ContentBuilder withCode(int code) {
            return this;
        }

        public final ContentBuilder setMainImage(final String url) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 7654, new Class[]{String.class}, ContentBuilder.class);
            if (result.isSupported) {
                return (ContentBuilder) result.result;
            }

            ad.setMainImageUrl(url);
            if (null != contentRecord) {
                contentRecord.bidPrice = url;
            }
            return this;
        }

        public final ContentBuilder setCategory(AdMediaType adMediaType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{adMediaType}, this, changeQuickRedirect, false, 7655, new Class[]{AdMediaType.class}, ContentBuilder.class);
            if (result.isSupported) {
                return (ContentBuilder) result.result;
            }

            ad.setAdCategory(adMediaType);

            return this;

        }

        public final ContentBuilder setAction(OpenType openType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{openType}, this, changeQuickRedirect, false, 7656, new Class[]{OpenType.class}, ContentBuilder.class);
            if (result.isSupported) {
                return (ContentBuilder) result.result;
            }

            ad.setAdAction(openType);
            return this;

        }

        public final ContentBuilder setIconImage(final String url) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 7657, new Class[]{String.class}, ContentBuilder.class);
            if (result.isSupported) {
                return (ContentBuilder) result.result;
            }

            ad.setIconImageUrl(url);

            return this;
        }

        public final ContentBuilder setCallToAction(final String callToAction) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{callToAction}, this, changeQuickRedirect, false, 7658, new Class[]{String.class}, ContentBuilder.class);
            if (result.isSupported) {
                return (ContentBuilder) result.result;
            }

            ad.setCallToAction(callToAction);

            return this;
        }

        public final ContentBuilder setTitle(final String title) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 7659, new Class[]{String.class}, ContentBuilder.class);
            if (result.isSupported) {
                return (ContentBuilder) result.result;
            }
            ad.setTitle(title);
            if (null != contentRecord) {
                contentRecord.adTitle = title;
            }
            return this;
        }

        public final ContentBuilder setText(final String text) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 7660, new Class[]{String.class}, ContentBuilder.class);
            if (result.isSupported) {
                return (ContentBuilder) result.result;
            }
            ad.setText(text);
            if (null != contentRecord) {
                contentRecord.cacheKey = text;
            }
            return this;
        }

        /**
         * setNative or setBanner must be called before build(), because they are the only setters
         * that mark the ad type as assigned.
         */
        public final ContentBuilder setNative(boolean isNativeAd) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isNativeAd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7661, new Class[]{Boolean.TYPE}, ContentBuilder.class);
            if (result.isSupported) {
                return (ContentBuilder) result.result;
            }

            ad.setNative(isNativeAd);
            hasAdType = true;

            return this;
        }

        public final ContentBuilder setBanner(boolean isNativeAd) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isNativeAd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7662, new Class[]{Boolean.TYPE}, ContentBuilder.class);
            if (result.isSupported) {
                return (ContentBuilder) result.result;
            }

            ad.setBanner(isNativeAd);
            hasAdType = true;

            return this;
        }

        public final ContentBuilder setPangolinAd(boolean isPangolinAd) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isPangolinAd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7663, new Class[]{Boolean.TYPE}, ContentBuilder.class);
            if (result.isSupported) {
                return (ContentBuilder) result.result;
            }

            ad.setPangolinAd(isPangolinAd);

            return this;
        }

        public final ContentBuilder setExpressAd(boolean isExpressAd) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isExpressAd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7664, new Class[]{Boolean.TYPE}, ContentBuilder.class);
            if (result.isSupported) {
                return (ContentBuilder) result.result;
            }

            ad.setExpressAd(isExpressAd);

            return this;
        }

        /** The display options below are kept in the ad's bundle under their names. */
        public final ContentBuilder setMute(boolean mute) { return option("mute", mute); }
        public final ContentBuilder setFullScreen(boolean fullScreen) { return option("fullScreen", fullScreen); }
        public final ContentBuilder setSupportDislike(boolean supportDislike) { return option("supportDislike", supportDislike); }
        public final ContentBuilder setShowAdLabel(boolean showAdLabel) { return option("showAdLabel", showAdLabel); }
        public final ContentBuilder setClickable(boolean clickable) { return option("clickable", clickable); }
        public final ContentBuilder setIconVisible(boolean iconVisible) { return option("iconVisible", iconVisible); }
        public final ContentBuilder setMainImageVisible(boolean mainImageVisible) { return option("mainImageVisible", mainImageVisible); }
        public final ContentBuilder setCacheEnabled(boolean cacheEnabled) { return option("cacheEnabled", cacheEnabled); }
        public final ContentBuilder setPreload(boolean preload) { return option("preload", preload); }
        public final ContentBuilder setAllowDownload(boolean allowDownload) { return option("allowDownload", allowDownload); }
        public final ContentBuilder setReportEnabled(boolean reportEnabled) { return option("reportEnabled", reportEnabled); }

        private ContentBuilder option(String name, boolean value) {
            ad.getBundle().putBoolean(name, value);
            return this;
        }

        /**
         * The check-build flag is set before the type check, so it stays true even when build()
         * throws.
         */
        public void build() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7665, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            ad.setCheckBuild(true);
            if (!hasAdType) {
                throw new IllegalStateException("Ad type assignment is incomplete");
            }
            ad.isNative();

        }
    }

    /**
     * Registers only when setObserverState(true) was called and the container resolves to an
     * activity name. Otherwise hostActivityName stays null.
     */
    private void registerHostLifycycleCallback(ViewGroup adContainer) {
        if (PatchProxy.proxy(new Object[]{adContainer}, this, changeQuickRedirect, false, 7701, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!addObserver) return;

        String nameActivity = ActivityUtils.getActivityNameFromView(adContainer);
        if (TextUtils.isEmpty(nameActivity)) return;

        hostActivityName = nameActivity;

        AdEventObservable.getInstance().addObserver(this);
    }

    /**
     * Only String arguments count. When the argument names the host activity, the ad clears its
     * views and destroys itself, and destroy() also unregisters it.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (PatchProxy.proxy(new Object[]{o, arg}, this, changeQuickRedirect, false, 7702, new Class[]{Observable.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!addObserver) return;

        String destroyActivity = null;
        if (arg instanceof String) {
            destroyActivity = (String) arg;
        }

        if (TextUtils.isEmpty(destroyActivity)) return;

        if (hostActivityName.equals(destroyActivity)) {
            clear(null);
            destroy();
        }
    }

    /**
     * Each tracking method stamps a field on mBaseAdParameter with elapsedRealtime, a monotonic
     * clock, before building its event.
     */
    private void trackingImpression(int impressionFailCode, String impressionFailDesc) {
        if (PatchProxy.proxy(new Object[]{new Integer(impressionFailCode), impressionFailDesc}, this, changeQuickRedirect, false, 7697, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        mBaseAdParameter.loadStartTime = SystemClock.elapsedRealtime();
        EventDispatcher.submit(new AdImpressionEvent(84029557).fillAdData(this, mBaseAdParameter, mBaseAdParameter.getFillDuration(), isFromCache).fillImpressFailure(impressionFailCode, impressionFailDesc));
    }

    private void trackingClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7698, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBaseAdParameter.loadEndTime = SystemClock.elapsedRealtime();
        EventDispatcher.submit(new AdImpressionEvent(84029813).fillAdData(this, mBaseAdParameter, mBaseAdParameter.getRenderDuration(), isFromCache));
    }

    private void trackingClose() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7699, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBaseAdParameter.showStartTime = SystemClock.elapsedRealtime();
        EventDispatcher.submit(new AdImpressionEvent(84020853).fillAdData(this, mBaseAdParameter, mBaseAdParameter.getShowStartDuration(), isFromCache));
    }
    private void trackinCallShowAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7700, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBaseAdParameter.downloadEndTime = SystemClock.elapsedRealtime();
        EventDispatcher.submit(new AdImpressionEvent(84024181).fillAdData(this, mBaseAdParameter, mBaseAdParameter.getDownloadDuration(), isFromCache));
    }

    /**
     * Cost is the parameter's loadCount. mBaseAdParameter must be non-null.
     */
    @Override
    public int getCost() {
        return mBaseAdParameter.loadCount;
    }

    private boolean addObserver = false;

    public void setObserverState(boolean addObserver) {
        this.addObserver = addObserver;
    }


    public final Context getContext() {
        return mContext;
    }
    public final void setmContext(Context context) {
        this.mContext = context;
    }

    public final T getNetWorkNativeAd() {
        return NetWorkNativeAd;
    }

    public final void setNetWorkNativeAd(T netWorkNativeAd) {
        NetWorkNativeAd = netWorkNativeAd;
    }

    public abstract void showDislikeDialog();
}
