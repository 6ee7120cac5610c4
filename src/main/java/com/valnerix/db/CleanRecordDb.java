package com.valnerix.db;

import com.ads.sdk.AppContext;

/** The auto-clean record table of the app's database, on the application context. */
public final class CleanRecordDb {

    private CleanRecordDb() {
    }

    public static AutoCleanDao getInstance() {
        return AutoCleanDatabase.getInstance(AppContext.getAppContext()).getAutoCleanDao();
    }
}
