package com.ads.sdk;

import android.content.ContentValues;

/**
 * Selects rows of one strategy table: the table, the WHERE clause with its arguments (one per
 * placeholder, in order), the values to write (null when it only selects) and the request it
 * stands for.
 */
public interface Specification {
    String getTableName();

    String whereClause();

    String[] whereArgs();

    ContentValues getContentValues();

    StrategyRequest getAdStrategyEvent();
}
