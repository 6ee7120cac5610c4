package com.notification.utils;

import com.ads.sdk.PropertyUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.zenlenix.utils.NoticeBlockUtils;
import com.ads.sdk.ActionConstants;
import com.ads.sdk.EventMessage;
import org.greenrobot.eventbus.EventBus;
import com.ads.sdk.NotificationInfo;
import com.ads.sdk.NotificationCleanHelper;
import com.ads.sdk.SpStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Static, synchronized pool of intercepted notifications. One NotificationInfo may be type 1 and
 * type 2 at once, and it stays in the list until isCleared() reports both types gone.
 */
public class NotificationDataPool {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Newest first, since addNotification inserts at index 0. The list is capped at maxLimitSize
     * by dropping the oldest tail entry.
     */
    private static final ArrayList<NotificationInfo> notifications = new ArrayList<NotificationInfo>();
    private static final HashMap<String, NotificationInfo> notificationsByTag = new HashMap<String, NotificationInfo>();
    private static final HashMap<String, NotificationInfo> notificationsByKey = new HashMap<String, NotificationInfo>();
    private static final List<String> type1Categories = new ArrayList<String>();
    private static final List<String> type2Categories = new ArrayList<String>();
    /**
     * Category to the tags of its type-1 notifications. When a set becomes empty,
     * removeNotification drops the category from type1Categories.
     */
    private static final Map<String, Set<String>> categoryKeys = new HashMap<String, Set<String>>(); // key list
    /**
     * Running count of type-2 additions per category. A keyed duplicate does not raise it, and
     * nothing shown ever lowers it.
     */
    private static final Map<String, Integer> categoryCounts = new HashMap<String, Integer>(); // 每个分类的二级通知个数
    /**
     * -1 means the limit is not loaded yet. It is read once from the prop file on the first
     * addNotification.
     */
    private static int maxLimitSize = -1;
    /**
     * Per-category icon cache. Icons that compare equal with sameAs share one Bitmap instance, so
     * repeated notifications do not each hold their own copy.
     */
    private static final Map<String, Set<Bitmap>> categoryBitmaps = new HashMap<String, Set<Bitmap>>(); // 需要将 bitmap 小图标进行引用复用

    public static synchronized List<NotificationInfo> getType1Notifications() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38368, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List<NotificationInfo>) result.result;
        }
        // The filter runs over a copy of the list, so the caller gets a fresh list that later
        // changes to the pool do not touch.
        List<NotificationInfo> type1Notifications = new ArrayList<NotificationInfo>();
        ArrayList<NotificationInfo> allNotifications = new ArrayList<NotificationInfo>();
        allNotifications.addAll(notifications);
        for (NotificationInfo info : allNotifications) {
            if (info != null && info.isType1()) {
                type1Notifications.add(info);
            }
        }
        return type1Notifications;
    }

    public static synchronized List<NotificationInfo> getType2Notifications() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38369, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List<NotificationInfo>) result.result;
        }
        List<NotificationInfo> type2Notifications = new ArrayList<NotificationInfo>();
        ArrayList<NotificationInfo> allNotifications = new ArrayList<NotificationInfo>();
        allNotifications.addAll(notifications);
        for (NotificationInfo info : allNotifications) {
            if (info != null && info.isType2()) {
                type2Notifications.add(info);
            }
        }
        return type2Notifications;
    }

    public static synchronized int getNcCount(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38370,
                new Class[]{Context.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Persisted running total of type-1 arrivals. It is raised on every add and lowered
        // nowhere in this class.
        return SpStore.getInt(context, "SP_KEY_NC_NOFITY_SIZE", 0);
    }

    public static synchronized void setNcCount(Context context, int value) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(value)}, null, changeQuickRedirect, true, 38371,
                new Class[]{Context.class, int.class}, void.class).isSupported) {
            return;
        }
        SpStore.putInt(context, "SP_KEY_NC_NOFITY_SIZE", value);
    }

    public static synchronized String getNcBadgeText(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38372,
                new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        int size = getNcCount(context);
        // Caps the badge text at three characters, for example 150 gives "99+" and 42 gives "42".
        return (size > 99) ? "99+" : String.valueOf(size);
    }

    public static synchronized void setNsCount(Context context, int value) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(value)}, null, changeQuickRedirect, true, 38373,
                new Class[]{Context.class, int.class}, void.class).isSupported) {
            return;
        }
        SpStore.putInt(context, "SP_KEY_NS_NOFITY_SIZE", value);
    }

    public static synchronized int getNsCount(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38374,
                new Class[]{Context.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return SpStore.getInt(context, "SP_KEY_NS_NOFITY_SIZE", 0);
    }

    public static synchronized void addNotification(Context context, NotificationInfo notificationInfo) {
        if (PatchProxy.proxy(new Object[]{context, notificationInfo}, null, changeQuickRedirect, true, 38375,
                new Class[]{Context.class, NotificationInfo.class}, void.class).isSupported) {
            return;
        }
        /*
         * 一级通知以 tag 去重，二级通知在需要时以 key 去重。
         */
        if (!TextUtils.isEmpty(notificationInfo.tag)) {
            if (notificationInfo.isType1()) {
                // The counter is raised before the dedup check, so a replaced duplicate still
                // counts.
                setNcCount(context, getNcCount(context) + 1);
                if (hasTag(notificationInfo)) {
                    NotificationInfo old = notificationsByTag.get(notificationInfo.tag);
                    if (old != null) {
                        // An old entry that is also type 2 is kept and only loses its type-1 flag.
                        // An old entry that is only type 1 is removed from the list.
                        if (old.isType2()) {
                            old.removeType(1);
                        } else {
                            notifications.remove(old);
                        }
                    }
                }
                notificationsByTag.put(notificationInfo.tag, notificationInfo);
                Set<String> category_keys;
                if (categoryKeys.containsKey(notificationInfo.category)) {
                    category_keys = categoryKeys.get(notificationInfo.category);
                } else {
                    category_keys = new HashSet<String>();
                }
                category_keys.add(notificationInfo.tag);
                // The put is needed when the set was just created. For an existing set it
                // re-stores the same set.
                categoryKeys.put(notificationInfo.category, category_keys);
            }
            if (notificationInfo.isType2()) {
                setNsCount(context, getNsCount(context) + 1);
                boolean isAdd = true;
                if (notificationInfo.isKeyed()) {
                    if (hasKey(notificationInfo.getKey())) {
                        NotificationInfo old = notificationsByKey.get(notificationInfo.getKey());
                        if (old != null) {
                            // A keyed replacement keeps categoryCounts unchanged. Only new keys,
                            // or unkeyed notifications, raise the category count.
                            isAdd = false;
                            if (old.isType1()) {
                                old.removeType(2);
                            } else {
                                notifications.remove(old);
                            }
                        }
                    }
                    // Keys are indexed only for isKeyed() notifications. Unkeyed type-2 items are
                    // never deduplicated.
                    notificationsByKey.put(notificationInfo.getKey(), notificationInfo);
                }

                if (isAdd) {
                    if (categoryCounts.containsKey(notificationInfo.category)) {
                        categoryCounts.put(notificationInfo.category, categoryCounts.get(notificationInfo.category) + 1);
                    } else {
                        categoryCounts.put(notificationInfo.category, 1);
                    }
                }

                // 避免bitmap不断的增加
                if (notificationInfo.icon != null) {
                    Set<Bitmap> sets = categoryBitmaps.get(notificationInfo.category);
                    if (sets != null && !sets.isEmpty()) {
                        boolean isWhen = true;
                        for (Bitmap item : sets) {
                            if (item.sameAs(notificationInfo.icon)) {
                                isWhen = false;
                                // Swaps in the cached instance so equal icons share one Bitmap.
                                notificationInfo.icon = item;
                                break;
                            }
                        }
                        if (isWhen) {
                            sets.add(notificationInfo.icon);
                        }
                    } else {
                        if(sets == null) {
                            sets = new HashSet<Bitmap>();
                        }
                        sets.add(notificationInfo.icon);
                        categoryBitmaps.put(notificationInfo.category, sets);
                    }
                    Log.v("NotificationDataPool", "bitmaps size = " + sets.size() + "/" + notificationInfo.category);
                }
            }
        }

        if (NotificationDataPool.maxLimitSize == -1) {
            NotificationDataPool.maxLimitSize = PropertyUtils.getInt("notification_clean.prop", "max_limit_size", 500);
        }
        // Insertion happens after dedup, so a replaced old entry is already gone or already
        // demoted. With a limit of 500, the 501st add evicts the oldest entry and drops it from
        // the tag and key maps.
        notifications.add(0, notificationInfo);
        // 避免无限增加过多占用内存，size不宜过大。
        if(notifications.size() > NotificationDataPool.maxLimitSize) {
            NotificationInfo evicted = notifications.remove(notifications.size() - 1);
            if (evicted.isType1() && notificationsByTag.get(evicted.tag) == evicted) {
                notificationsByTag.remove(evicted.tag);
                Set<String> category_keys = categoryKeys.get(evicted.category);
                if (category_keys != null) {
                    category_keys.remove(evicted.tag);
                    if (category_keys.isEmpty()) {
                        type1Categories.remove(evicted.category);
                    }
                }
            }
            if (evicted.isType2() && evicted.isKeyed() && notificationsByKey.get(evicted.getKey()) == evicted) {
                notificationsByKey.remove(evicted.getKey());
            }
        }
        if (notificationInfo.isType1()) {
            // Moves the category to the front, keeping the category list ordered by most recent
            // arrival with no duplicates.
            type1Categories.remove(notificationInfo.category);
            type1Categories.add(0, notificationInfo.category);
        }
        if (notificationInfo.isType2()) {
            type2Categories.remove(notificationInfo.category);
            type2Categories.add(0, notificationInfo.category);
        }
        refreshBadges(context);
    }

    public static synchronized boolean hasTag(NotificationInfo notificationInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{notificationInfo}, null, changeQuickRedirect, true, 38376,
                new Class[]{NotificationInfo.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return notificationsByTag.containsKey(notificationInfo.tag);
    }

    public static synchronized boolean hasKey(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 38377,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return notificationsByKey.containsKey(key);
    }

    public static synchronized void removeTag(NotificationInfo notificationInfo) {
        if (PatchProxy.proxy(new Object[]{notificationInfo}, null, changeQuickRedirect, true, 38378,
                new Class[]{NotificationInfo.class}, void.class).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(notificationInfo.tag)) {
            if (hasTag(notificationInfo)) {
                notificationsByTag.remove(notificationInfo.tag);
            }
        }
    }

    public static synchronized List<String> getType1Categories() {
        // Returns the live internal list, not a copy. Callers see later changes and could change
        // the pool.
        return type1Categories;
    }

    public static synchronized List<String> getType2Categories() {
        return type2Categories;
    }

    public static synchronized void removeNotification(Context context, NotificationInfo notificationInfo) {
        if (PatchProxy.proxy(new Object[]{context, notificationInfo}, null, changeQuickRedirect, true, 38380,
                new Class[]{Context.class, NotificationInfo.class}, void.class).isSupported) {
            return;
        }
        // Only the type-1 side is undone here. A notification that is also type 2 stays in the
        // list, because isCleared() is still false.
        if (notificationInfo.isType1()) {
            notificationInfo.removeType(1);
            removeTag(notificationInfo);
            Set<String> category_keys = categoryKeys.get(notificationInfo.category);
            if (category_keys != null) {
                category_keys.remove(notificationInfo.tag);
                if (category_keys.isEmpty()) {
                    type1Categories.remove(notificationInfo.category);
                }
            }
        }

        if (notificationInfo.isCleared()) {
            notifications.remove(notificationInfo);
        }
        refreshBadges(context);
    }

    public static synchronized void clearType1(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38381, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        clearByType(context, 1);
    }

    public static synchronized void clearByType(Context context, int type) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(type)}, null, changeQuickRedirect, true, 38382,
                new Class[]{Context.class, int.class}, void.class).isSupported) {
            return;
        }
        List<NotificationInfo> allNotifications = new ArrayList<NotificationInfo>();
        allNotifications.addAll(notifications);
        // Indexes and category lists are wiped before the loop. Any type other than 1 or 2 clears
        // nothing and only removes entries that were already cleared.
        switch (type) {
            case 1:
                notificationsByTag.clear();
                categoryKeys.clear();
                type1Categories.clear();
                break;
            case 2:
                notificationsByKey.clear();
                type2Categories.clear();
                break;
        }
        List<NotificationInfo> remove = new ArrayList<NotificationInfo>();
        List<String> removeCategories = new ArrayList<String>();
        for (NotificationInfo info : allNotifications) {
            switch (type) {
                case 1:
                    if (info.isType1()) {
                        info.removeType(1);
                    }
                    break;
                case 2:
                    if (info.isType2()) {
                        info.removeType(2);
                    }
                    break;
            }
            if (info.isCleared()) {
                remove.add(info);
                // Collected but not used afterwards in this method.
                if (!removeCategories.contains(info.category)) {
                    removeCategories.add(info.category);
                }
            }
        }
        // An event is posted for every entry still in the list, including those about to be
        // removed, because removeAll runs afterwards.
        for (NotificationInfo item : notifications) {
            EventBus.getDefault().post(new EventMessage(2, item.tag));
        }
        notifications.removeAll(remove);
        refreshBadges(context);
    }

    /**
     * Recomputes and shows the summary notification without sound.
     */
    public static void refreshBadges(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38383, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        updateBadges(context, false);
    }

    public static void updateBadges(Context context, boolean playSound) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(playSound ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
                true, 38384, new Class[]{Context.class, boolean.class}, void.class).isSupported) {
            return;
        }
        int type1Size = 0;
        List<String> remainCategories = null;
        // A disabled feature passes size 0 and null categories for that type.
        if (NotificationCleanHelper.isNcEnabled(context)) {
            remainCategories = NotificationDataPool.getType1Categories();
            type1Size = NotificationDataPool.getType1Notifications().size();
        }

        int type2Size = 0;
        List<String> msgCategories = null;
        if (NotificationCleanHelper.isNsEnabled(context)) {
            type2Size = NotificationDataPool.getType2Notifications().size();
            msgCategories = NotificationDataPool.getType2Categories();
        }

        NotificationHelper.showClearNotification(context, remainCategories, type1Size, msgCategories, type2Size,
                false, true);

        boolean shouldHeadsUp = NotificationHelper.shouldShowNotification(context, type1Size);
        // The heads-up notice needs at least 10 pending type-1 notifications and no active block.
        if (shouldHeadsUp && !NoticeBlockUtils.isBlocked(context) && !ActionConstants.isNoticeBlocked() && type1Size >= 10) {
            NotificationHelper.showHeadsUpNotice(context, remainCategories, type1Size);
        }
    }

    /**
     * Same as updateBadges, but it never shows the heads-up notice, and its final flag to
     * showClearNotification is false.
     */
    public static void updateBadgesSilent(Context context, boolean playSound) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(playSound ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
                true, 38385, new Class[]{Context.class, boolean.class}, void.class).isSupported) {
            return;
        }
        int type1Size = 0;
        List<String> remainCategories = null;
        if (NotificationCleanHelper.isNcEnabled(context)) {
            remainCategories = NotificationDataPool.getType1Categories();
            type1Size = NotificationDataPool.getType1Notifications().size();
        }
        int type2Size = 0;
        List<String> msgCategories = null;
        if (NotificationCleanHelper.isNsEnabled(context)) {
            type2Size = NotificationDataPool.getType2Notifications().size();
            msgCategories = NotificationDataPool.getType2Categories();
        }
        NotificationHelper.showClearNotification(context, remainCategories, type1Size, msgCategories, type2Size,
                false, false);
    }
}
