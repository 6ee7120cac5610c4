package com.ads.sdk;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.lorvaria.mediation.core.base.BaseAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Per-position cache of ads kept in descending cost order by putAd, so pollAd and hasNoAdAtCost
 * can stop at the first valid ad that clears a price floor.
 */
public class AdCache <Ad extends BaseAd> {

    public static ChangeQuickRedirect changeQuickRedirect;

    //保存所有的广告
    private ConcurrentHashMap<String, ArrayList<Ad>> adsByPosition = new ConcurrentHashMap<>();

    /**
     *  描述：根据位置id获取符合当前的eCPM广告
     *  广告的eCPM将会参与排序，大的在前面，优先展示
     * @param estimatedCPM
     * @return
     */
    public Ad pollAd(String adPositionId, int estimatedCPM){
        Class[] argsClass = new Class[]{String.class, int.class};
        // Robust hot-patch hook: when a patch for this method is installed, its result is returned
        // and the body below is skipped. Every method here starts the same way.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adPositionId,estimatedCPM}, this, changeQuickRedirect, false, 7971, argsClass, BaseAd.class);
        if(result.isSupported){
            return (Ad) result.result;
        }
        if(TextUtils.isEmpty(adPositionId)){
            return null;
        }
        // The field is never set to null in this class, so this only guards against outside code
        // clearing it.
        if(adsByPosition==null){
            adsByPosition = new ConcurrentHashMap<>();
        }
        Ad ad = null;
        ArrayList<Ad> list = adsByPosition.get(adPositionId);
        if(list!=null){
        synchronized (list){
        if(list!=null && !list.isEmpty()){
            Iterator<Ad> iterator = list.iterator();
            // Removing through the iterator is what lets expired ads be dropped mid-scan without a
            // ConcurrentModificationException; the list itself is a plain ArrayList shared across
            // callers.
            while (iterator!=null && list!=null && list.size() > 0 && iterator.hasNext()) {
                Ad tmp = iterator.next();
                // Expired or invalid ads are removed as they are passed, so each poll also prunes
                // the front of the list.
                if(!tmp.isValidAd()){
                    iterator.remove();
                    continue;
                }
                // Because the list is sorted highest cost first, the first valid ad at or above
                // the floor is the best one. With costs [30, 20, 10] and a floor of 15, the ad at
                // 30 is taken and removed.
                if(tmp.getCost() >= estimatedCPM){
                    ad = tmp;
                    iterator.remove();
                    break;
                }
            }
        }
        }
        }

        return ad;
    }

    /**
     *  描述：保存广告
     * @param adPositionId
     * @param ad
     */
    public void putAd(String adPositionId, String requestId, Ad ad){
        Class[] argsClass = new Class[]{String.class, String.class, BaseAd.class};
        if(PatchProxy.proxy(new Object[]{adPositionId, requestId,ad}, this, changeQuickRedirect, false, 7973, argsClass, Void.TYPE).isSupported){
            return;
        }
        // The first ad for a position creates a one-element list that needs no sort. Later ads
        // re-sort the whole list so the descending order holds.
        ArrayList<Ad> list = adsByPosition.get(adPositionId);
        if(list==null){
            list = new ArrayList<>();
            list.add(ad);
            ArrayList<Ad> existing = adsByPosition.putIfAbsent(adPositionId, list);
            if(existing==null){
                return;
            }
            list = existing;
        }
        synchronized (list){
            list.add(ad);
            sortByCost( list);
            adsByPosition.put(adPositionId, list);
        }
    }

    private void sortByCost( List<Ad> list){
        if(PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 7976, new Class[]{List.class}, Void.TYPE).isSupported){
            return;
        }
        if(!list.isEmpty() && list.size() > 1){ //只有一个广告 不用排序
            Collections.sort(list, new Comparator(){
                public int compare(Object arg0, Object arg1) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{arg0, arg1}, this, changeQuickRedirect, false, 7982, new Class[]{Object.class, Object.class}, Integer.TYPE);
                    if(result.isSupported){
                        return (Integer) result.result;
                    }
                    return compareCost((BaseAd)arg0,(BaseAd)arg1);
                }

                public int compareCost(BaseAd item1, BaseAd item2) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{item1, item2}, this, changeQuickRedirect, false, 7981, new Class[]{BaseAd.class,BaseAd.class}, Integer.TYPE);
                    if(result.isSupported){
                        return (Integer) result.result;
                    }
                    // Both branches compute item2 minus item1, so the order is descending by cost
                    // whether or not the costs are positive. For example, 50 and 20 gives -30,
                    // which places 50 first.
                    return (item2.getCost()>0&&item1.getCost()>0)?(item2.getCost() - item1.getCost()):(item2.getCost() - item1.getCost());
                }
            });
        }
    }

    /**
     *  描述：缓存池是否为空
     * @param adPositionId
     * @return
     */
    public boolean isCacheEmpty(String adPositionId){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adPositionId}, this, changeQuickRedirect, false, 7977, new Class[]{String.class}, Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        if(TextUtils.isEmpty(adPositionId)){
            return true;
        }
        if(adsByPosition==null){
            adsByPosition = new ConcurrentHashMap<>();
        }
        ArrayList<Ad> list = adsByPosition.get(adPositionId);
        // Returns false at the first valid ad. Any invalid ads seen before it are removed, so this
        // check also changes the cache.
        if(list!=null && !list.isEmpty()){
            Iterator<Ad> iterator = list.iterator();
            while (iterator!=null && list!=null && list.size() > 0 && iterator.hasNext()) {
                Ad tmp = iterator.next();
                if(tmp.isValidAd()){
                    return false;
                }
                iterator.remove();
            }
        }
        return true;
    }

    /**
     *  描述：缓存池中是否没有价格不低于dropCost的有效广告
     * @param adPositionId
     * @param dropCost
     * @return
     */
    public boolean hasNoAdAtCost(String adPositionId, int dropCost){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adPositionId, dropCost}, this, changeQuickRedirect, false, 7978, new Class[]{String.class, int.class}, Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        if(TextUtils.isEmpty(adPositionId)){
            return true;
        }
        if(adsByPosition==null){
            adsByPosition = new ConcurrentHashMap<>();
        }
        ArrayList<Ad> list = adsByPosition.get(adPositionId);
        // Invalid ads are removed while scanning. Returns true when the position is empty or every
        // valid ad costs less than dropCost.
        if(list!=null && !list.isEmpty()){
            Iterator<Ad> iterator = list.iterator();
            while (iterator!=null && list!=null && list.size() > 0 && iterator.hasNext()) {
                Ad tmp = iterator.next();
                if(!tmp.isValidAd()){
                    iterator.remove();
                    continue;
                }
                if(tmp.getCost() >= dropCost){
                    return false;
                }
            }
        }

        return true;
    }
}
