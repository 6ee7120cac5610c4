package com.galmera.newhorizons.util;

import com.bytedance.sdk.dp.IDPNativeData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// 原生数据缓存的单例模式实现

public class NativeDataCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile NativeDataCache instance; // 单例实例
    /**
     * Entries are keyed by getGroupId, so adding a second item with the same groupId replaces the
     * first.
     */
    private Map<Long, IDPNativeData> primaryCache = new ConcurrentHashMap<>(); // 主缓存，按 groupId 索引
    private Map<Long, IDPNativeData> secondaryCache = new ConcurrentHashMap<>(); // 次缓存，按 groupId 索引

    // 私有化构造函数，防止外部直接创建实例
    private NativeDataCache() {
    }

    // 获取单例实例
    public static NativeDataCache getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1993, new Class[0], NativeDataCache.class);
        if (proxy.isSupported) {
            return (NativeDataCache) proxy.result;
        }
        // Double-checked locking; the volatile field guarantees other threads see a fully
        // constructed instance.
        if (instance == null) {
            synchronized (NativeDataCache.class) {
                if (instance == null) {
                    instance = new NativeDataCache();// 创建实例
                }
            }
        }
        return instance;
    }

    /**
     * 添加到主缓存
     *
     * @param data IDPNativeData 对象
     */
    public void addPrimary(IDPNativeData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1994, new Class[]{IDPNativeData.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null input is ignored silently instead of throwing, in every add and remove method.
        if (data == null) {
            return; // 如果数据为空，直接返回
        }
        primaryCache.put(data.getGroupId(), data); // 将数据添加到主缓存
    }

    /**
     * 从主缓存中移除
     *
     * @param data IDPNativeData 对象
     */
    public void removePrimary(IDPNativeData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1995, new Class[]{IDPNativeData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null) {
            return; // 如果数据为空，直接返回
        }
        // Removal is by groupId only, so it also drops a different object that was stored under
        // the same id.
        primaryCache.remove(data.getGroupId()); // 从主缓存中移除数据
    }

    /**
     * 添加到次缓存
     *
     * @param data IDPNativeData 对象
     */
    public void addSecondary(IDPNativeData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1996, new Class[]{IDPNativeData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null) {
            return; // 如果数据为空，直接返回
        }
        secondaryCache.put(data.getGroupId(), data); // 将数据添加到次缓存
    }

    /**
     * 从次缓存中移除
     *
     * @param data IDPNativeData 对象
     */
    public void removeSecondary(IDPNativeData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1997, new Class[]{IDPNativeData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null) {
            return; // 如果数据为空，直接返回
        }
        // Primary and secondary caches are independent; removing here leaves any primaryCache
        // entry untouched.
        secondaryCache.remove(data.getGroupId()); // 从次缓存中移除数据
    }
}
