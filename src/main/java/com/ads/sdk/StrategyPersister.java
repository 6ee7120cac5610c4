/*
 * Stores and reads placement strategies in ad_l_u_s_t and keeps AdStrategyRepository in step with
 * the table. insertAll replaces each position's row inside one transaction and registers the
 * placement in the repository. deleteByPositionIds removes positions from both places, and
 * querySessions selects rows by a Specification and attaches ad groups fetched from the
 * repository. The Repository methods add, remove and query cast their Object arguments and
 * delegate to these three methods, all sharing one SQLiteDatabase opened in the private
 * constructor.
 */
package com.ads.sdk;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lorvaria.mediation.am.db.DBLogRecord;
import org.lorvaria.mediation.am.db.Repository;
import org.lorvaria.mediation.am.db.Specification;

public class StrategyPersister implements Repository {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile StrategyPersister instance;
    private SQLiteDatabase database;
    private DBLogRecord logRecord;

    private StrategyPersister() {
        try {
            // If opening fails the exception is swallowed and database stays null; later calls
            // then fail inside their own try blocks and return 0 or an empty result.
            database = AdLogDbHelper.getInstance(AppContext.getAppContext()).getWritableDatabase();
            logRecord = new DBLogRecord();
        } catch (Exception exp) {
        }
    }

    public static StrategyPersister getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7812, new Class[0], StrategyPersister.class)) {
            return (StrategyPersister) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7812, new Class[0], StrategyPersister.class);
        } else {
            if (instance == null) {
                synchronized (StrategyPersister.class) {
                    if (instance == null) {
                        instance = new StrategyPersister();
                    }
                }
            }
            return instance;
        }
    }

    /**
     * Returns -1 for a null or empty map. Otherwise it returns the sum of the row ids from
     * insertOrThrow, not a count: two inserts given ids 5 and 6 return 11, and a map where no
     * placement qualifies returns 0.
     */
    public long insertAll(Map<String, Placement> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, 7813, new Class[]{Map.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, 7813, new Class[]{Map.class}, Long.TYPE)).longValue();
        } else if (map != null && map.size() != 0) {
            long rowId = 0;
            boolean began = false;
            try {
                // All deletes and inserts for the map share one transaction, so either every
                // qualifying entry is replaced or, on failure, nothing is committed.
                database.beginTransaction();
                began = true;
                for (Map.Entry<String, Placement> entry : map.entrySet()) {
                    String tableName;
                    String key = entry.getKey();
                    Placement placement = entry.getValue();
                    // Only placements with a positive valid duration and at least one ad group are
                    // stored; others are skipped silently and any existing row for that key stays.
                    if (placement != null && placement.getValidDuration() > 0 && placement.getAdGroups() != null && !placement.getAdGroups().isEmpty()) {
                        // The repository is updated before the table write and is not undone if a
                        // later insert fails.
                        notifyEvent(placement);
                        tableName = "ad_l_u_s_t";
                        // Deleting by key first keeps one row per position, provided the key
                        // equals the slot id that toContentValues writes as adPositionId.
                        database.delete(tableName, "adPositionId=?", new String[]{key});
                        List<ContentValues> contentValuesList = AdLogMapper.toContentValues(placement);
                        if (contentValuesList != null && contentValuesList.size() != 0) {
                            for (ContentValues values : contentValuesList) {
                                try {
                                    // insertOrThrow raises on a constraint violation, such as a
                                    // null slot id in the NOT NULL adPositionId column.
                                    rowId += database.insertOrThrow(tableName, null, values);
                                } catch (Exception exp) {
                                    // Ending without setTransactionSuccessful rolls back every
                                    // change from this call, including earlier entries, and -1
                                    // reports the failure.
                                    database.endTransaction();
                                    return -1;
                                }
                            }
                        }
                    }
                }
                // The success mark is what makes endTransaction commit; without it the transaction
                // would roll back.
                database.setTransactionSuccessful();
                database.endTransaction();
            } catch (Exception exp) {
                // began prevents calling endTransaction when beginTransaction itself threw, for
                // example because database is null.
                if (began) {
                    try {
                        database.endTransaction();
                    } catch (Exception ignored) {
                    }
                }
            }
            return rowId;
        } else {
            return -1;
        }
    }

    private void notifyEvent(Placement placement) {
        if (PatchProxy.isSupport(new Object[]{placement}, this, changeQuickRedirect, false, 7814, new Class[]{Placement.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{placement}, this, changeQuickRedirect, false, 7814, new Class[]{Placement.class}, Void.TYPE);
        } else {
            // Keeps the in-memory repository aligned with the rows being written.
            AdStrategyRepository.getInstance().addStrategy(placement);
        }
    }

    public long deleteByPositionIds(List<String> adPositionIds) {
        if (PatchProxy.isSupport(new Object[]{adPositionIds}, this, changeQuickRedirect, false, 7815, new Class[]{List.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{adPositionIds}, this, changeQuickRedirect, false, 7815, new Class[]{List.class}, Long.TYPE)).longValue();
        } else {
            try {
                // The repository is cleared first, then one placeholder is added per id: [a, b, c]
                // gives "adPositionId IN (?,?,?)" with args {a, b, c}. Returns the number of
                // deleted rows, or 0 if anything throws, including for a null list.
                AdStrategyRepository.getInstance().removeByPositionIds(adPositionIds);
                // one placeholder per position id
                StringBuilder whereClause = new StringBuilder("adPositionId IN (");
                for (int i = 0; i < adPositionIds.size(); i++) {
                    whereClause.append(i == 0 ? "?" : ",?");
                }
                whereClause.append(")");
                return database.delete("ad_l_u_s_t", whereClause.toString(), adPositionIds.toArray(new String[0]));
            } catch (Exception exp) {
                return 0;
            }
        }
    }

    public Map<String, Placement> querySessions(Specification specification) {
        if (PatchProxy.isSupport(new Object[]{specification}, this, changeQuickRedirect, false, 7816, new Class[]{Specification.class}, Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{specification}, this, changeQuickRedirect, false, 7816, new Class[]{Specification.class}, Map.class);
        } else {
            // Returns an empty map, never null, when no row matches or the query fails.
            DBLogRecord logRecord = new DBLogRecord();
            Map<String, Placement> mappedSlots = new HashMap<>();
            Cursor cursor = null;
            try {
                cursor = database
                        .query(specification.getTableName(),
                                null,
                                specification.whereClause(),
                                specification.whereArgs(),
                                null,
                                null,
                                null);
                // Each row goes through AdLogMapper.fromCursor, and rows it rejects because of an
                // empty position id are skipped.
                while (cursor.moveToNext()) {
                    Placement placement = AdLogMapper.fromCursor(cursor);
                    if (placement != null) {
                        String adPositionId = placement.getSlotId();
                        // The lookup uses the specification's request rather than the row, so
                        // every row in one call gets groups from the same queryStrategy result; if
                        // that result is null, getAdGroups throws and the catch below ends the
                        // loop.
                        Placement adResponseEvent = AdStrategyRepository.getInstance().queryStrategy(new StrategyEventSpecification(
                                specification.getAdStrategyEvent()));
                        placement.addAllGroups(adResponseEvent.getAdGroups());
                        // Keyed by slot id, so a later row for the same position replaces an
                        // earlier one in the map.
                        mappedSlots.put(adPositionId, placement);
                    }
                }
            } catch (SQLiteFullException exp) {

            } catch (Exception exp) {
                // Other failures are printed and, for requests that are not sync, recorded through
                // DBLogRecord with the exception class name; SQLiteFullException is caught above
                // and ignored.
                exp.printStackTrace();
                StrategyRequest strategyRequest = specification.getAdStrategyEvent();
                if (!strategyRequest.isSync()) {
                    logRecord.exceptionDBRecord(strategyRequest, exp.getClass().getName());
                }
            } finally {
                // Closes the cursor on every path and skips the close when query itself threw and
                // cursor is still null.
                if (cursor != null) {
                    cursor.close();
                }
            }
            return mappedSlots;
        }
    }

    @Override
    public long add(Object data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 7819, new Class[]{Object.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 7819, new Class[]{Object.class}, Long.TYPE)).longValue();
        } else {
            // Expects a Map of position id to Placement; a non-Map argument throws
            // ClassCastException.
            return insertAll((Map) data);
        }
    }

    @Override
    public long remove(Specification specification) {
        // Always returns 0 without touching the table; deletion goes through remove(Object).
        return 0;
    }

    @Override
    public long remove(Object data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 7818, new Class[]{Object.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 7818, new Class[]{Object.class}, Long.TYPE)).longValue();
        } else {
            // Expects a List of position ids and returns the deleted row count from
            // deleteByPositionIds.
            return deleteByPositionIds((List) data);
        }
    }

    @Override
    public Object query(Specification specification) {
        if (PatchProxy.isSupport(new Object[]{specification}, this, changeQuickRedirect, false, 7817, new Class[]{Specification.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{specification}, this, changeQuickRedirect, false, 7817, new Class[]{Specification.class}, Object.class);
        } else {
            // Returns the Map built by querySessions, typed as Object for the Repository
            // interface.
            return querySessions(specification);
        }
    }

    @Override
    public long update(Specification specification) {
        // Always returns 0; no row is changed.
        return 0;
    }
}
