package com.ads.sdk;

import com.bx.adsdk.CacheEntry;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.Date;
import java.util.List;

/**
 * Singleton that runs rule and description refreshes on one lazily started background thread; the
 * two volatile flags keep at most one pending request of each kind.
 */
public class CloudRuleUpdater {

    //更新线程的handler
    public Handler handler = null;

    //更新线程
    public HandlerThread updateThread = null;

    //规则更新中标识

    public volatile  boolean ruleUpdating = false;

    //描述更新中标识

    public volatile boolean descUpdating = false;

    //单例

    private CloudRuleUpdater(){

    }

    /**
     * @see Holder
     * @return 单例返回的对象
     *
     */

    public static CloudRuleUpdater getInstance(){
        // The holder class makes the instance be created on first use of getInstance, under the
        // class-initialisation lock.
        return Holder.instance;
    }

    /**
     * 单例实现
     *
     */

    public static class Holder{
        public static CloudRuleUpdater instance = new CloudRuleUpdater();
    }

    /**
     * 在更新线程中去更新cloud rules,此函数是在刷新线程中被调用的
     *
     * @param context 全局上下文
     */

    private void updateRules(Context context){
        // Every failure is swallowed, so the caller only ever sees ruleUpdating cleared
        // afterwards.
        try {
            List<String> pkgNameList = PackageStorageUtils.getInstalledPackageNames(context);
            // A null or empty package list skips the query entirely; the cache rules are only
            // updated when the query returns at least one entry.
            if(pkgNameList != null && pkgNameList.size() != 0){
                CacheQueryResult cacheQueryResult = CacheFilter.getInstance(context).queryFromCloud(pkgNameList);
                if(cacheQueryResult != null){
                    List<CacheEntry> cacheEntryList = cacheQueryResult.results;
                    if(cacheEntryList != null && cacheEntryList.size() > 0){
                        CachePkgSync.updateCacheRules(context,cacheQueryResult);
                    }
                }
            }

        }catch (Throwable e){

        }
    }


    /**
     * 更新线程的消息处理
     */

    private void ensureHandler(){

        // This check is not synchronized, so two concurrent first callers can each start a thread
        // and the later handler wins.
        if(handler == null){

            HandlerThread thread = new NamedHandlerThread("cloud_rule_update_thread",
                    "\u200bcom.scanengine.baselib.utils.CloudRuleUpdateUtils");

            NamedThread.applyName(thread,
                    "\u200bcom.scanengine.baselib.utils.CloudRuleUpdateUtils").start(); //开启线程

            // getLooper blocks until the started thread has prepared its looper, so the thread
            // must be started before this line.
            handler = new Handler(thread.getLooper()){

                @Override
                public void handleMessage(Message msg) {

                    // msg.obj must be a Boolean; both senders pass the force flag, which is
                    // unboxed here but not used afterwards.
                    boolean force = (Boolean)msg.obj;
                    switch (msg.what){
                        case 1:
                            updateRules(AppContext.getAppContext());
                            // The flag is cleared after the work finishes, so requests arriving
                            // during the work are dropped rather than queued.
                            ruleUpdating = false;
                            break;
                        case 2:
                            saveDescUpdateTime(AppContext.getAppContext());
                            descUpdating = false;
                            break;
                    }
                }
            };

        }
    }


    /**
     * 把最近的更新时间记录下来
     *
     * @param context 全局上下文
     */

    private void saveDescUpdateTime(Context context){

        try{
            DescQuerySync descQuerySync = new DescQuerySync();
            if(descQuerySync.sync()){
                // The timestamp is only written when sync reports success, so a failed sync is
                // retried on the next request.
                SpHelper.putLongPref(context,"desc_update_time_tag",System.currentTimeMillis());
            }
        }catch (Throwable e){

        }

    }
    /**
     *
     * 决定是否跳过规则更新
     *
     * @param force 是否是强制更新的
     * @return true：无需更新
     */

    private boolean shouldUpdateRule(boolean force){

        // Despite the name, true means skip. For example, with force set and a stored time, the
        // update is skipped; unforced and never updated also skips. Otherwise an update today
        // skips it too.
        try {
            boolean shouldUpdate = false;

            Context context = AppContext.getAppContext();

            long lastUpdateTime = SpHelper.getLongPref(context,"rule_update_time_tag",0);

            if(force){
                //强制时，已有更新时间则跳过
                if(lastUpdateTime != 0) shouldUpdate = true;
            }else {
                //非强制时，从未更新过则跳过
                if(lastUpdateTime == 0) shouldUpdate = true;
            }

            if(!shouldUpdate){

                Date date = new Date(lastUpdateTime);

                shouldUpdate = DateDisplayUtils.isToday(date);
            }
            return shouldUpdate;
        }catch (Throwable e){

        }
        // Any failure returns false, which lets the update proceed.
        return false;
    }

    /**
     * 决定是否跳过描述更新
     * @param force 是否是强制更新
     * @return true：无需更新
     */

    private boolean shouldUpdateDesc(boolean force){

        // Same inverted rule as for rules, except that a change in locale forces the update.
        try{

            boolean shouldUpdate = false;

            long lastUpdateTime = SpHelper.getLongPref(AppContext.getAppContext(),
                    "desc_update_time_tag",0);
            if(force){
                if(lastUpdateTime != 0) shouldUpdate = true;
            }else{
                if(lastUpdateTime == 0) shouldUpdate = true;
            }

            if(!shouldUpdate){
                //当前语言与上次查询描述的语言
                String currentLangTag = CleanRuleLocale.getLocaleTag();

                // Defaulting to the current tag means a missing stored tag counts as unchanged.
                String lastLangTag = SpHelper.getStringPref(AppContext.getAppContext(),
                        "desc_query_lang_tag",currentLangTag);

                if(lastLangTag != null && !lastLangTag.equals(currentLangTag)){
                    shouldUpdate = false;
                }else {
                    shouldUpdate = DateDisplayUtils.isToday(new Date(lastUpdateTime));
                }
            }

             return shouldUpdate;
        }catch (Throwable e){

        }

        return false;
    }


    /**
     * 在线程中更新规则
     * @param force 标识
     */

    public void requestRuleUpdate(boolean force){
        // The check and set of ruleUpdating are not atomic, so concurrent callers may both post an
        // update.
        if(!this.shouldUpdateRule(force) && !this.ruleUpdating){
            this.ruleUpdating = true;
            this.ensureHandler();
            this.handler.sendMessage(this.handler.obtainMessage(1,force));
        }
    }


    /**
     * 在线程中更新描述
     *
     * @param force 强制更新的标识
     *
     */

    public void requestDescUpdate(boolean force){
        if(!this.shouldUpdateDesc(force) && !this.descUpdating){
            this.descUpdating = true;
            this.ensureHandler();
            this.handler.sendMessage(this.handler.obtainMessage(2,force));
        }
    }

}
