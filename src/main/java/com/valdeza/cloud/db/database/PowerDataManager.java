package com.valdeza.cloud.db.database;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.room.Room;

import bolts.Task;

import com.ads.sdk.PowerApi;
import com.ads.sdk.PowerAppInfo;
import com.ads.sdk.PowerCacheEntity;
import com.ads.sdk.PowerCacheRepository;
import com.ads.sdk.SpStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Process-wide holder of the Room database; getDatabase throws until init has assigned it.
 */
public enum PowerDataManager {
    INSTANCE;
    public static ChangeQuickRedirect changeQuickRedirect;
    private PowerDataBase database;
    public interface DoneCallback {
        void onDone();
    }

    public PowerDataBase getDatabase() {
        // Every PatchProxy.proxy call lets an installed patch replace the method body; when
        // isSupported is true its result is returned as is.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39325, new Class[0], PowerDataBase.class);
        if (patchProxyResult.isSupported) {
            return (PowerDataBase) patchProxyResult.result;
        }
        // Calling this before init fails fast instead of handing out null.
        if(database==null){
            throw new RuntimeException("power db has not inited.");
        }
        return database;
    }

    /**
     * The database field is assigned synchronously, so getDatabase works as soon as init returns;
     * the package scan runs on a background task and reports through callback, which may be null.
     */
    public void init(Context context, final DoneCallback callback){
        if (PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, 39324, new Class[]{Context.class, DoneCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        database= Room.databaseBuilder(context,PowerDataBase.class,"power.db").build();
        Task.callInBackground(new Callable<Void>() {

            @Override
            public Void call() throws Exception {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39333, new Class[0], Void.class);
                if (patchProxyResult.isSupported) {
                    return (Void) patchProxyResult.result;
                }
                try {
                    // Below API 26 nothing is scanned, but the callback still fires so callers
                    // never wait forever.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        if (callback != null) {
                            callback.onDone();
                        }
                        return null;
                    }
                    // A stored time above zero means a scan already succeeded once; in that case
                    // the callback is not invoked from here.
                    long lastTime = SpStore.getLong(context, "key_power_last_check_time", 0L);
                    if (lastTime <= 0) {
                        // Only non-system, non-updated-system packages with a non-empty name are
                        // sent; an empty install list finishes at once.
                        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
                        if (packageInfos != null && packageInfos.size() > 0) {
                            List<String> packageNames = new ArrayList<>();
                            for (PackageInfo info : packageInfos) {
                                if(!isUserApp(info)){//非用户app
                                    continue;
                                }
                                String packageName = info.packageName;
                                if (!TextUtils.isEmpty(packageName)) {
                                    packageNames.add(packageName);
                                }
                            }
                            uploadPackages(context,packageNames,callback);
                        } else {
                            if (callback != null) {
                                callback.onDone();
                            }
                        }
                    }
                } catch (Exception e){
                    if(callback!=null){
                        callback.onDone();
                    }
                }
                return null;
            }
        });


    }

    /**
     * Sends the package names to the server; onDone fires on both success and failure, at most
     * once per path.
     */
    private void uploadPackages(final Context context, List<String> packageNames, final DoneCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, packageNames, callback}, this, changeQuickRedirect, false, 39327, new Class[]{Context.class, List.class, DoneCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        new PowerApi(context).queryPowerApps(packageNames, new PowerApi.Callback() {

            @Override
            public void onSuccess(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 39331, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    if (result != null) {
                        List<PowerCacheEntity> saveList = new ArrayList<>();
                        // The result is assumed to be a List of PowerAppInfo; a wrong type throws
                        // inside the try and is swallowed.
                        List<PowerAppInfo> selectedList = (List<PowerAppInfo>) result;
                        Iterator<PowerAppInfo> it = selectedList.iterator();
                        while (it.hasNext()) {
                            PowerAppInfo model = it.next();
                            PowerCacheEntity entity = new PowerCacheEntity();
                            entity.pkg = model.packageName;
                            entity.type = model.type;
                            // Stored in seconds, not milliseconds, e.g. 1700000000123 ms becomes
                            // 1700000000.
                            entity.lastUpdateTime = System.currentTimeMillis() / 1000;
                            saveList.add(entity);
                        }
                        new PowerCacheRepository(getDatabase()).saveEntities(saveList);
                    }
                }catch (Exception e){
                }
                // Written even if saving the entities failed, so a failed local save is not
                // retried on the next init; onFailure does not write it, so a network failure is
                // retried.
                SpStore.putLong(context, "key_power_last_check_time", System.currentTimeMillis() / 1000);
                if (callback != null) {
                    callback.onDone();
                }
            }

            @Override
            public void onFailure(Exception exception) {
                if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 39332, new Class[]{Exception.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onDone();
                }
            }
        });

    }

    public static boolean isSystemApp(PackageInfo info){
        return (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public static boolean isUpdatedSystemApp(PackageInfo info){
        return (info.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
    }

    /**
     * True only when neither FLAG_SYSTEM nor FLAG_UPDATED_SYSTEM_APP is set.
     */
    public static boolean isUserApp(PackageInfo info){
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{info}, null, changeQuickRedirect, true, 39328, new Class[]{PackageInfo.class}, Boolean.TYPE);
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : (isSystemApp(info) || isUpdatedSystemApp(info)) ? false : true;
    }

    public static PowerDataManager getInstance() {
        return INSTANCE;
    }
}
