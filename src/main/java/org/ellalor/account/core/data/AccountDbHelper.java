package org.ellalor.account.core.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ads.sdk.AccountHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Version 4 of the schema; raising it runs onUpgrade() against the version found on disk.
 */
public class AccountDbHelper extends SQLiteOpenHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String DB_NAME = "ellalor_account_db";

    Context context;

    public AccountDbHelper(Context context) {
        super(context, DB_NAME, null, 4);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect,
                false, 18836, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported)
            return;


        // The tables are created together in one transaction; the migration runs after the commit.
        db.beginTransaction();
        AccountTable.createTable(db);
        UserInfoTable.createTable(db);
        ShareDataStore.ShareDataTable.createTable(db);
        db.setTransactionSuccessful();
        db.endTransaction();

        // The migration runs only when the database is first created, never on an upgrade.
        AccountTable.migrateOldDatabase(context,db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        if (PatchProxy.proxy(new Object[]{db, new Integer(oldVersion),
                new Integer(newVersion)}, this, changeQuickRedirect,
                false, 18837, new Class[]{SQLiteDatabase.class, Integer.TYPE,
                        Integer.TYPE}, Void.TYPE).isSupported)
            return;

        // The checks are not exclusive, so an old database passes through every later step in
        // order.
        if(oldVersion<3){
            ShareDataStore.ShareDataTable.createTable(db);
        }
        if(oldVersion<4){
            AccountTable.addVtokenColumn(db);
            // Accounts that existed before ac_vtoken have no value for it, so their details are
            // fetched again.
            AccountHelper.fetchAccountDetail(context.getApplicationContext(), null);
        }
    }
}
