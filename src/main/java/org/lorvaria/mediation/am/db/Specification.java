package org.lorvaria.mediation.am.db;

import android.content.ContentValues;

import com.ads.sdk.StrategyRequest;

/** Names the rows of one ad-strategy table that a repository call works on. */
public interface Specification {
    String getTableName();

    /** The WHERE clause with ? for each argument, or null for all rows. */
    String whereClause();

    String[] whereArgs();

    /** The values to write on update, or null. */
    ContentValues getContentValues();

    /** The strategy request that the rows belong to. */
    StrategyRequest getAdStrategyEvent();
}
