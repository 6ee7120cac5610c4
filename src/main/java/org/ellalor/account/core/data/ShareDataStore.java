package org.ellalor.account.core.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.ads.sdk.LoginUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 通过 ContentProvider 存取 int,long,string 等数据量很小的设置数据
 */
public class ShareDataStore {
    public static final String Key_supa_no = "Key_supa_no";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 保存设置 目前支持 String,int/Integer,boolean/Boolean,long/Long,float/Float,double/Double
     */
    public static <T> boolean putSetting(Context context, String key, T v) {
        // When a hot patch is installed for this method, its result replaces the body below;
        // otherwise the body runs as written.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, key, v}, null, changeQuickRedirect, true, 18859, new Class[]{Context.class, String.class, Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        ContentValues cv = new ContentValues(2);//2个字段k,v
        cv.put("s_k", key);
        Class<?> tClazz = v.getClass();
        String cName = tClazz.getSimpleName();
        // Only the boxed types listed here are stored; any other type, including a subclass, falls
        // through and returns false. A null value throws at getClass above instead of returning
        // false.
        switch (cName) {
            case "String":
            case "Integer":
            case "Boolean":
            case "Float":
            case "Long":
            case "Double":
                try {
                    // Every value is stored as text, so a read gives back the String form, e.g.
                    // 12L comes back as "12" and true as "true".
                    cv.put("s_v", String.valueOf(v));
                    Uri result = context.getContentResolver().insert(DbProvider.getShareDataUri(context), cv);
                    // A null Uri from the provider, or any exception raised by the insert, is
                    // reported as false.
                    return result != null ? true : false;
                } catch (Exception ex) {
                }
        }
        return false;
    }

    /**
     * 获取设置
     */
    public static String getSetting(Context context, String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, key}, null, changeQuickRedirect, true, 18861, new Class[]{Context.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // At most one row can match, since s_k is unique in share_data.
        Cursor cursor = context.getContentResolver().query(DbProvider.getShareDataUri(context), null, "s_k=?", new String[]{key}, null);
        String result = null;
        if (cursor != null) {
            try {
                // A missing key leaves result null, and so does a read that throws; callers cannot
                // tell these two cases apart.
                if (cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex("s_v"));
                }
            } catch (Exception ex) {
            } finally {
                LoginUtils.closeCursor(cursor);
            }
        }
        return result;
    }

    /**
     * 保存supa_no 到本地
     */
    public static void saveSupaNo(Context context, String supaNo) {
        if (PatchProxy.proxy(new Object[]{context, supaNo}, null, changeQuickRedirect, true, 18868, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        putSetting(context, Key_supa_no, supaNo);
    }

    //--------------------------------数据表结构相关-------------------------------------------------------


    public static class ShareDataTable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static void createTable(SQLiteDatabase db) {
            if (PatchProxy.proxy(new Object[]{db}, null, changeQuickRedirect, true, 18858, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("CREATE TABLE IF NOT EXISTS ").append("share_data").append(" ( ");
            sb.append("s_id INTEGER PRIMARY KEY AUTOINCREMENT,");
            sb.append("s_k TEXT NOT NULL,");
            sb.append("s_v TEXT,");
            // A second insert with the same key replaces the old row, so putSetting acts as an
            // upsert.
            sb.append("UNIQUE(s_k) ON CONFLICT REPLACE");
            sb.append(");");
            db.execSQL(sb.toString());
        }
    }
}
