package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Utility class to reduce the need to write boilerplate code to create SQL statements.
 */
public class SqlBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Double quotes mark val as an identifier, so names that clash with SQL keywords still parse.
     * val is appended as given.
     */
    public static StringBuilder appendQuoted(StringBuilder sql, String val) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sql, val}, null, changeQuickRedirect, true, 25797, new Class[]{StringBuilder.class, String.class}, StringBuilder.class);
        if (proxy.isSupported) {
            return (StringBuilder) proxy.result;
        }
        sql.append('\"').append(val).append('\"');
        return sql;
    }

    /**
     * Produces table."val". The table is not quoted here, so buildDeleteSql and buildUpdateSql
     * pass it already quoted.
     */
    public static StringBuilder appendQualified(StringBuilder sql, String table, String val) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sql, table, val}, null, changeQuickRedirect, true, 25798, new Class[]{StringBuilder.class, String.class, String.class}, StringBuilder.class);
        if (proxy.isSupported) {
            return (StringBuilder) proxy.result;
        }
        sql.append(table).append('.').append('\"').append(val).append('\"');
        return sql;
    }

    /**
     * Comma-separated quoted names without spaces: {a, b} gives "a","b". An empty array appends
     * nothing.
     */
    public static StringBuilder appendColumns(StringBuilder sql, String[] cols) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sql, cols}, null, changeQuickRedirect, true, 25799, new Class[]{StringBuilder.class, String[].class}, StringBuilder.class);
        if (proxy.isSupported) {
            return (StringBuilder) proxy.result;
        }
        int n = cols.length;
        for (int i = 0; i < n; i++) {
            sql.append('\"').append(cols[i]).append('\"');
            if (i < n - 1) {
                sql.append(',');
            }
        }
        return sql;
    }

    /**
     * A count of 3 gives ?,?,?. Zero or a negative count appends nothing.
     */
    public static StringBuilder appendPlaceholders(StringBuilder sql, int count) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sql, new Integer(count)}, null, changeQuickRedirect, true, 25800, new Class[]{StringBuilder.class, Integer.TYPE}, StringBuilder.class);
        if (proxy.isSupported) {
            return (StringBuilder) proxy.result;
        }
        for (int i = 0; i < count; i++) {
            if (i < count - 1) {
                sql.append("?,");
            } else {
                sql.append('?');
            }
        }
        return sql;
    }

    /**
     * {a, b} gives "a"=?,"b"=?.
     */
    public static StringBuilder appendAssignments(StringBuilder sql, String[] cols) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sql, cols}, null, changeQuickRedirect, true, 25801, new Class[]{StringBuilder.class, String[].class}, StringBuilder.class);
        if (proxy.isSupported) {
            return (StringBuilder) proxy.result;
        }
        for (int i = 0; i < cols.length; i++) {
            appendQuoted(sql, cols[i]).append("=?");
            if (i < cols.length - 1) {
                sql.append(',');
            }
        }
        return sql;
    }

    /**
     * With table "t" already quoted, {id} gives "t"."id"=?.
     */
    public static StringBuilder appendQualifiedAssignments(StringBuilder sql, String table, String[] cols) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sql, table, cols}, null, changeQuickRedirect, true, 25802, new Class[]{StringBuilder.class, String.class, String[].class}, StringBuilder.class);
        if (proxy.isSupported) {
            return (StringBuilder) proxy.result;
        }
        for (int i = 0; i < cols.length; i++) {
            appendQualified(sql, table, cols[i]).append("=?");
            if (i < cols.length - 1) {
                sql.append(',');
            }
        }
        return sql;
    }

    /**
     * verb is used as the statement start as given, so it needs its trailing space. For example,
     * "INSERT INTO " gives INSERT INTO "t" ("a","b") VALUES (?,?). There is one placeholder per
     * column.
     */
    public static String buildInsertSql(String verb, String table, String[] cols) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{verb, table, cols}, null, changeQuickRedirect, true, 25803, new Class[]{String.class, String.class, String[].class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder sql = new StringBuilder(verb);

        sql.append('\"').append(table).append('\"');
        sql.append(" (");
        appendColumns(sql, cols);
        sql.append(") VALUES (");
        appendPlaceholders(sql, cols.length);
        sql.append(')');
        return sql.toString();
    }

    /**
     * With null or empty whereCols there is no WHERE clause, so the statement deletes every row.
     */
    public static String buildDeleteSql(String table, String[] whereCols) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{table, whereCols}, null, changeQuickRedirect, true, 25804, new Class[]{String.class, String[].class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String quotedTable = '\"' + table + '\"';
        StringBuilder sql = new StringBuilder("DELETE FROM ");
        sql.append(quotedTable);
        if (whereCols != null && whereCols.length > 0) {
            sql.append(" WHERE ");
            appendQualifiedAssignments(sql, quotedTable, whereCols);
        }
        return sql.toString();
    }

    /**
     * Bind values in placeholder order: all updateCols values first, then all whereCols values. An
     * empty updateCols leaves nothing after SET.
     */
    public static String buildUpdateSql(String table, String[] updateCols, String[] whereCols) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{table, updateCols, whereCols}, null, changeQuickRedirect, true, 25805, new Class[]{String.class, String[].class, String[].class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String quotedTable = '\"' + table + '\"';
        StringBuilder sql = new StringBuilder("UPDATE ");
        sql.append(quotedTable);
        sql.append(" SET ");
        appendAssignments(sql, updateCols);
        if (whereCols != null && whereCols.length > 0) {
            sql.append(" WHERE ");
            appendQualifiedAssignments(sql, quotedTable, whereCols);
        }
        return sql.toString();
    }

    /**
     * Only updateCols shape the statement, with one placeholder each. In SQLite, a row that
     * clashes on a unique constraint is replaced.
     */
    public static String buildInsertOrReplaceSql(String table, String[] updateCols, String[] whereCols) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{table, updateCols, whereCols}, null, changeQuickRedirect, true, 25806, new Class[]{String.class, String[].class, String[].class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder sql = new StringBuilder("INSERT OR REPLACE INTO ");
        sql.append('\"' + table + '\"');
        sql.append(" (");
        appendColumns(sql, updateCols);
        sql.append(") VALUES (");
        appendPlaceholders(sql, updateCols.length);
        sql.append(')');
        return sql.toString();
    }
}
