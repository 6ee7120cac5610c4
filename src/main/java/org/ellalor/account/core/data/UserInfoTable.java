package org.ellalor.account.core.data;

import android.database.sqlite.SQLiteDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Schema of the user_info table, with one row per supa_no.
 */
public class UserInfoTable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void createTable(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, null, changeQuickRedirect, true, 18869, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS").append(" ").append("user_info").append(" ( ");
        sb.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append("supa_no TEXT NOT NULL,");
        sb.append("user_name TEXT,");
        sb.append("nickname TEXT,");
        sb.append("picture_url TEXT,");
        sb.append("bg_picture_url TEXT,");
        sb.append("email TEXT,");
        sb.append("mobile TEXT,");
        sb.append("self_info TEXT,");
        sb.append("birthydate TEXT,");
        sb.append("work_exp TEXT,");
        sb.append("bindinfo TEXT,");// 第三方绑定信息
        sb.append("address TEXT,");
        sb.append("education TEXT,");
        sb.append("hobbies TEXT,");
        sb.append("user_states INTEGER,");
        sb.append("gender INTEGER,");
        // A row written again with the same supa_no replaces the old one, so at most one row per
        // user exists. Column names such as birthydate are kept as spelled, because stored rows
        // and queries use them.
        sb.append("UNIQUE(supa_no) ON CONFLICT REPLACE");
        sb.append(");");

        db.execSQL(sb.toString());
    }
}
