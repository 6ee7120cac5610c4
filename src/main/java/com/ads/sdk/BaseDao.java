package com.ads.sdk;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Closeable;

/**
 * Base for the DAOs. Holds the database handle passed in by the caller and provides quiet cleanup
 * helpers.
 */
public abstract class BaseDao {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final EmptyTag EMPTY_TAG = new EmptyTag((byte) 0);
    public final SQLiteDatabase database;

    public BaseDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Safe to call whether or not a transaction is open, so it can run in both success and failure
     * paths. Errors from endTransaction are swallowed.
     */
    public final void closeTransaction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9281, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (this.database.inTransaction()) {
                this.database.endTransaction();
            }
        } catch (Exception e) {
        }
    }

    /**
     * A null cursor is ignored. Cursor is closed quietly through Closeable on API 16 and above,
     * and with a direct close that swallows errors below that.
     */
    public static void closeCursor(Cursor cursor) {
        if (PatchProxy.proxy(new Object[]{cursor}, null, changeQuickRedirect, true, 9282, new Class[]{Cursor.class}, Void.TYPE).isSupported || cursor == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ResourceUtils2.closeQuietly((Closeable) cursor);
            return;
        }
        try {
            cursor.close();
        } catch (Exception e) {
        }
    }

    public static final class EmptyTag {
        private EmptyTag() {
        }

        public EmptyTag(byte b) {
            this();
        }
    }
}
