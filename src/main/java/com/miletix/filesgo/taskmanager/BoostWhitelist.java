package com.miletix.filesgo.taskmanager;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.miletix.filesgo.taskmanager.behavior.BehaviorContract;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads the boost behavior rows through the content resolver. Each public method may have its
 * result replaced by an installed patch before its own body runs.
 */
public class BoostWhitelist {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Returns null when context is null or the query throws. Returns an empty list when the cursor
     * is null or has no rows. Duplicate pkg_name rows are kept in order.
     */
    public static List<String> getPackageNames(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43642, new Class[]{Context.class}, List.class);
        if (result.isSupported) {
            return (List)result.result;
        } else {
            Cursor cursor = null;
            if (context == null) {
                return null;
            } else {
                List<String> packageNames = new ArrayList<>();
                ContentResolver resolver = context.getContentResolver();
                String[] projection = new String[]{"pkg_name"};

                // The finally block closes the cursor even on the early null return from the
                // catch.
                try {
                    cursor = resolver.query(BehaviorContract.boostBehaviorUri, projection, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            // getColumnIndex only finds columns named in the projection, so both
                            // must change together.
                            String packageName = cursor.getString(cursor.getColumnIndex("pkg_name"));
                            packageNames.add(packageName);
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    return null;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }

                }

                return packageNames;
            }
        }
    }

    /**
     * Maps pkg_name to is_checked. If a package appears in several rows, the last row read wins.
     * Null and empty results follow the same rules as getPackageNames.
     */
    public static HashMap<String, Integer> getPackageCheckedMap(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43643, new Class[]{Context.class}, HashMap.class);
        if (result.isSupported) {
            return (HashMap)result.result;
        } else {
            Cursor cursor = null;
            if (context == null) {
                return null;
            } else {
                HashMap<String, Integer> checkedMap = new HashMap<>();
                ContentResolver resolver = context.getContentResolver();
                String[] projection = new String[]{"pkg_name", "is_checked"};

                try {
                    cursor = resolver.query(BehaviorContract.boostBehaviorUri, projection, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            String packageName = cursor.getString(cursor.getColumnIndex("pkg_name"));
                            int checked = cursor.getInt(cursor.getColumnIndex("is_checked"));
                            checkedMap.put(packageName, checked);
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    return null;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }

                }

                return checkedMap;
            }
        }
    }

    /**
     * Returns true only when the package is already in the map and its stored flag differs from
     * checked. For example, stored 0 with checked true gives true, and a package missing from the
     * map gives false.
     */
    public static boolean isCheckedStateChanged(Context context, String packageName, boolean checked, HashMap<String, Integer> checkedMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packageName, Byte.valueOf((byte)(checked ? 1 : 0)), checkedMap}, null, changeQuickRedirect, true, 43645, new Class[]{Context.class, String.class, Boolean.TYPE, HashMap.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            boolean changed = false;
            // containsPackage runs before get, so the lookup below only happens for a key that is
            // present.
            if (context != null && !TextUtils.isEmpty(packageName) && checkedMap != null && !checkedMap.isEmpty() && containsPackage(context, packageName, checkedMap)) {
                int storedChecked = checkedMap.get(packageName);
                if (storedChecked != (checked ? 1 : 0)) {
                    changed = true;
                }
            }

            return changed;
        }
    }

    /**
     * Context is only tested for null here. A null or empty package name, or a null or empty map,
     * gives false.
     */
    public static boolean containsPackage(Context context, String packageName, HashMap<String, Integer> checkedMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packageName, checkedMap}, null, changeQuickRedirect, true, 43647, new Class[]{Context.class, String.class, HashMap.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (context == null) {
            return false;
        } else if (TextUtils.isEmpty(packageName)) {
            return false;
        } else {
            return checkedMap == null ? false : !checkedMap.isEmpty() && checkedMap.containsKey(packageName);
        }
    }
}
