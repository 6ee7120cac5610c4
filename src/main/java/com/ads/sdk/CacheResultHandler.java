package com.ads.sdk;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes one category's scan results to the cache database. A preference flag for each category id
 * records whether the stored cache is complete.
 */
public class CacheResultHandler extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ScanCacheManager scanCache;

    public void handleMessage(Message msg) {
        String pkg;
        if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 5487, new Class[]{Message.class}, Void.TYPE).isSupported) {
            CacheCleaner.ScanCategory categoryResult = (CacheCleaner.ScanCategory) msg.obj;
            if (categoryResult != null) {
                try {
                    SystemClock.elapsedRealtime();
                    List<JunkItem> category = categoryResult.rubbishItems;
                    int categoryId = categoryResult.categoryId;
                    // Maps the category id to a package whose stored rule is removed before
                    // rewriting. Any other id maps to "" and skips the removal.
                    if (categoryId == 1012) {
                        pkg = "com.whatsapp";
                    } else if (categoryId != 1013) {
                        pkg = categoryId != 1016 ? categoryId != 1017 ? "" : "com.tencent.mobileqq" : "com.tencent.mm";
                    } else {
                        pkg = "com.facebook.katana";
                    }
                    // The flag is cleared first and set again only at the end. Any throw in
                    // between leaves it false, which marks the cache as incomplete.
                    SpHelper.putBooleanPref(AppContext.getAppContext(), "sp_key_has_scan_cache" + categoryId, false);
                    if (!TextUtils.isEmpty(pkg)) {
                        CacheDaoManager.getInstance().removeRule(pkg);
                    }
                    // A null list throws here, and the throw is swallowed, so the flag stays
                    // false.
                    if (category.size() > 0) {
                        List<ScanCacheAppRow> items = new ArrayList<>();
                        for (JunkItem group : category) {
                            try {
                                // Group rows are stored with parent id -1. Child rows carry the
                                // group's id.
                                ScanCacheAppRow info = group.toStorageEntry(-1);
                                List<JunkItem> children = group.children;
                                // Groups without children are not stored at all.
                                if (children != null && children.size() > 0) {
                                    items.add(info);
                                    for (JunkItem child : group.children) {
                                        try {
                                            // Paths already queued for deletion are not written back
                                            if (!ScanCacheManager.getCachedPaths(this.scanCache).containsKey(child.filePath)) {
                                                items.add(child.toStorageEntry(group.groupId));
                                                // Rows are flushed every 2000 to keep the list
                                                // bounded. Group rows count toward the limit.
                                                if (items.size() >= 2000) {
                                                    CacheDaoManager.getInstance().insertRules(items);
                                                    items.size();
                                                    items.clear();
                                                }
                                            }
                                        } catch (Throwable th) {
                                        }
                                    }
                                }
                            } catch (Throwable th2) {
                            }
                        }
                        if (items.size() > 0) {
                            CacheDaoManager.getInstance().insertRules(items);
                            items.size();
                            items.clear();
                        }
                    }
                    SpHelper.putBooleanPref(AppContext.getAppContext(), "sp_key_has_scan_cache" + categoryId, true);
                } catch (Throwable th3) {
                }
            }
        }
    }
}
