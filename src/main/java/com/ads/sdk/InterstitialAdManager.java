package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class InterstitialAdManager implements AdProvider{
    private org.lorvaria.mediation.openapi.InterstitialAd interstitialAd;
    public static volatile InterstitialAdManager instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Double-checked locking; the volatile field keeps a partly built instance from being seen by
     * other threads.
     */
    public static InterstitialAdManager getInstance(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8347, new Class[0], InterstitialAdManager.class);
        if(result.isSupported){
            return (InterstitialAdManager) result.result;
        }
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }
        return instance;
    }


    /**
     * Checked first so a disabled switch or an excluded position never triggers a network load.
     */
    public void loadAd(String currentAdPositionId){
        if(PatchProxy.proxy(new Object[]{currentAdPositionId}, this, changeQuickRedirect, false, 8348, new Class[]{String.class}, Void.TYPE).isSupported){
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
        if(PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8350, new Class[]{Context.class}, Void.TYPE).isSupported){
            return;
        }
        String adPositionId = HulkCommonAdConfig.getInstance(context).getInterstitialPositionId();
        String adStrategy = HulkCommonAdConfig.getInstance(context).getInterstitialStrategy();
        if(debugEnabled) Log.e("Hulk.CommonInterstitialAdManager", "adPositionId = " + adPositionId);
        if(debugEnabled) Log.e("Hulk.CommonInterstitialAdManager", "adStrategy = " + adStrategy);
        if (TextUtils.isEmpty(adPositionId)) {
            return;
        }
        // Despite its name, hasCachedAd returns true when the cache is empty. A false result means
        // a valid ad is already stored, so no load is needed.
        boolean isCacheEmpty = hasCachedAd();
        if (!isCacheEmpty) {
            if(debugEnabled) Log.e("Hulk.CommonInterstitialAdManager", "已缓存到公共插屏广告");
            return;
        }

        // Skips a new load while the previous request is still in progress, so requests do not
        // pile up.
        if (interstitialAd != null && interstitialAd.isLoading()) {
            Log.d("Hulk.CommonInterstitialAdManager", "mInterstitialAd isLoading");
            return;
        }
        org.lorvaria.mediation.openapi.InterstitialAdConfig config = new org.lorvaria.mediation.openapi.InterstitialAdConfig.Builder(MediationAdSize.INTERSTITIAL_TYPE_2_3) .setEnabled(true).build();
        // The loader is created once and reused; later loads only call i() again.
        if(interstitialAd == null){
            interstitialAd = new org.lorvaria.mediation.openapi.InterstitialAd(context, adPositionId, adStrategy, config);
        }
        interstitialAd.load();
    }

    /**
     * Returns the result of isCacheEmpty, so true means no valid ad is stored.
     */
    public boolean hasCachedAd() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8351, new Class[0], Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        Context context = AppContext.getContext();
        String adPositionId = HulkCommonAdConfig.getInstance(context).getInterstitialPositionId();
        return InterstitialAdCache.getInstance().isCacheEmpty(adPositionId);
    }

    @Override
    public AdContainer getAd(String currentAdPositionId){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{currentAdPositionId}, this, changeQuickRedirect, false, 8352, new Class[]{String.class}, AdContainer.class);
        if(result.isSupported){
            return (AdContainer) result.result;
        }
        // Despite its name, isPositionSupported returns true when the caller's position must not
        // use the shared ad.
        if(isPositionSupported(currentAdPositionId)){
            if(debugEnabled) Log.d("Hulk.CommonInterstitialAdManager", "公共插屏广告位 不支持当前广告位 ："+currentAdPositionId);
            return null;
        }
        Context context = AppContext.getContext();
        String adPositionId = HulkCommonAdConfig.getInstance(context).getInterstitialPositionId();
        // A floor of 0 takes the highest-cost valid ad. It always polls the shared position, not
        // the caller's id.
        AdContainer container = InterstitialAdCache.getInstance().pollAd(adPositionId,0);
        //有广告立即去加载新的广告
        if(container!=null){
            // Taking an ad empties a slot, so a refill load is started right away.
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
        PatchProxyResult result = PatchProxy.proxy(new Object[]{currentAdPositionId}, this, changeQuickRedirect, false, 8353, new Class[]{String.class}, Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        Context context = AppContext.getContext();
        // The switch is checked before the position rules, so turning the switch off blocks
        // loading for every position.
        if(!HulkCommonAdConfig.getInstance(context).isInterstitialEnabled()){
            if(debugEnabled) Log.e("Hulk.CommonInterstitialAdManager", "公共插屏广告位开关状态为：关闭");
            return true;
        }
        if(isPositionSupported( currentAdPositionId)){
            if(debugEnabled) Log.e("Hulk.CommonInterstitialAdManager", "公共插屏广告位 不符合当前请求要求");
            return true;
        }
        return false;
    }

    private boolean isPositionSupported(String currentAdPositionId) {
        Class[] argsClass = new Class[]{String.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{currentAdPositionId}, this, changeQuickRedirect, false, 8354, argsClass, Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        Context context = AppContext.getContext();
        String supportIdsStr = HulkCommonAdConfig.getInstance(context).getInterstitialSupportedIds();
        // An empty support list means no position is excluded.
        if(TextUtils.isEmpty(supportIdsStr)){
            return false;
        }
        if(!TextUtils.isEmpty(currentAdPositionId)) {
            String commonPositionId = HulkCommonAdConfig.getInstance(context).getInterstitialPositionId();
            //与公共广告位相同，或不在支持列表内时返回true
            return TextUtils.equals(currentAdPositionId, commonPositionId) || !supportIdsStr.contains(currentAdPositionId);
        }
        return false;
    }
}
