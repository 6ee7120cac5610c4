package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Same flow as the interstitial manager, but for the native format.
 */
public class NativeAdManager implements AdProvider{
    private org.lorvaria.mediation.openapi.NativeAdLoader nativeAdLoader;
    public static volatile NativeAdManager instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static NativeAdManager getInstance(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8338, new Class[0], NativeAdManager.class);
        if(result.isSupported){
            return (NativeAdManager) result.result;
        }
        if (instance == null) {
            synchronized (NativeAdManager.class) {
                if (instance == null) {
                    instance = new NativeAdManager();
                }
            }
        }
        return instance;
    }


    public void loadAd(String currentAdPositionId){
        if(PatchProxy.proxy(new Object[]{currentAdPositionId}, this, changeQuickRedirect, false, 8339, new Class[]{String.class}, Void.TYPE).isSupported){
            return;
        }
        if(shouldSkipLoad(currentAdPositionId)){
            return;
        }
        Context context = AppContext.getContext();
        preloadAd(context);
    }


    private static boolean debugEnabled = false;
    private void preloadAd(Context context) {
        if(PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8341, new Class[]{Context.class}, Void.TYPE).isSupported){
            return;
        }
        String adPositionId = HulkCommonAdConfig.getInstance(context).getNativePositionId();
        String adStrategy = HulkCommonAdConfig.getInstance(context).getNativeStrategy();
        if(debugEnabled) Log.e("Hulk.CommonNativeAdManager", "adPositionId = " + adPositionId);
        if(debugEnabled) Log.e("Hulk.CommonNativeAdManager", "adStrategy = " + adStrategy);
        if (TextUtils.isEmpty(adPositionId)) {
            return;
        }
        boolean isCacheEmpty = hasCachedAd();
        if (!isCacheEmpty) {
            if(debugEnabled) Log.d("Hulk.CommonNativeAdManager", "已缓存公共原生广告");
            return;
        }

        // Skips a new load while the previous loader is still running.
        if (nativeAdLoader != null && nativeAdLoader.isLoading()) {
            Log.d("Hulk.CommonNativeAdManager", "nativeAdLoader isLoading");
            return;
        }
        org.lorvaria.mediation.openapi.AdRequestConfig config = new org.lorvaria.mediation.openapi.AdRequestConfig.AdRequestConfigBuilder(MediationAdSize.NATIVE_TYPE_156_100).setAdCount(1).setMarginDp(32).build();
        // Unlike the interstitial manager, a new loader is built on every load, using the
        // application context so no Activity is held.
        nativeAdLoader = new org.lorvaria.mediation.openapi.NativeAdLoader(context.getApplicationContext(), adPositionId, adStrategy, config);
        nativeAdLoader.load();
    }

    public boolean hasCachedAd() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8342, new Class[0], Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        Context context = AppContext.getContext();
        String adPositionId = HulkCommonAdConfig.getInstance(context).getNativePositionId();
        // Returns the result of isCacheEmpty, so true means no valid ad is stored.
        return NativeAdCache.getInstance().isCacheEmpty(adPositionId);
    }

    @Override
    public AdContainer getAd(String currentAdPositionId){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{currentAdPositionId}, this, changeQuickRedirect, false, 8343, new Class[]{String.class}, AdContainer.class);
        if(result.isSupported){
            return (AdContainer) result.result;
        }
        // A true result means this caller may not use the shared native ad.
        if(isPositionSupported(currentAdPositionId)){
            if(debugEnabled) Log.d("Hulk.CommonNativeAdManager", "公共原生广告位 不支持当前广告位 ："+currentAdPositionId);
            return null;
        }
        Context context = AppContext.getContext();
        String adPositionId = HulkCommonAdConfig.getInstance(context).getNativePositionId();
        // A floor of 0 takes the highest-cost valid ad from the shared native position.
        AdContainer container = NativeAdCache.getInstance().pollAd(adPositionId,0);
        //有广告立即去加载新的广告
        if(container!=null){
            // Refills the slot that was just emptied.
            loadAd(currentAdPositionId);
        }
        return container;
    }

    /**
     *  描述：是否跳过加载
     * @param currentAdPositionId
     * @return
     */
    public boolean shouldSkipLoad( String currentAdPositionId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{currentAdPositionId}, this, changeQuickRedirect, false, 8344, new Class[]{String.class}, Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        Context context = AppContext.getContext();
        // The switch is checked before the position rules, so turning it off blocks loading for
        // every position.
        if(!HulkCommonAdConfig.getInstance(context).isNativeEnabled()){
            if(debugEnabled) Log.d("Hulk.CommonNativeAdManager", "公共原生广告位开关状态为：关闭");
            return true;
        }
        if(isPositionSupported( currentAdPositionId)){
            if(debugEnabled) Log.d("Hulk.CommonNativeAdManager", "公共原生广告位 不符合当前请求要求");
            return true;
        }
        return false;
    }

    private boolean isPositionSupported(String currentAdPositionId) {
        Class[] argsClass = new Class[]{String.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{currentAdPositionId}, this, changeQuickRedirect, false, 8346, argsClass, Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        Context context = AppContext.getContext();
        String supportIdsStr = HulkCommonAdConfig.getInstance(context).getNativeSupportedIds();
        // An empty support list means no position is excluded.
        if(TextUtils.isEmpty(supportIdsStr)){
            return false;
        }
        if(!TextUtils.isEmpty(currentAdPositionId)) {
            String commonPositionId = HulkCommonAdConfig.getInstance(context).getNativePositionId();
            //与公共广告位相同，或不在支持列表内时返回true
            return TextUtils.equals(currentAdPositionId, commonPositionId) || !supportIdsStr.contains(currentAdPositionId);
        }
        return false;
    }
}
