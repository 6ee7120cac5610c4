package com.ads.sdk

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils

import org.dorravio.library.storage.CacheRecord
import org.dorravio.library.storage.KeyValueRecord

/**
 * Key/value rows in table "a", stored per module with the module name (the record's tag) encoded by
 * CacheRecord.TextCodec.
 * Every write method locks on the class object, so writes from all instances are serialised, and
 * each batch runs in one transaction.
 */
class SqliteKeyValueStore(database: SQLiteDatabase) : BaseDao(database) {
    fun saveAll(list: List<KeyValueRecord>) {
        if (list.isEmpty()) return
        synchronized(SqliteKeyValueStore::class.java) {
            try {
                database.beginTransaction()
                for (record in list) {
                    // An existing row is looked up by key and encoded module. A decode or query
                    // failure also yields null here, which leads to an insert rather than an
                    // update.
                    val value = queryValue(record.tag, record.key)
                    if (value == null) {
                        val values = record.toContentValues()
                        database.insert("a", null, values)
                    } else if (!TextUtils.equals(record.value, value)) {
                        val values = record.toContentValues()
                        database.update(
                            "a",
                            values,
                            "k=? AND m_n=?",
                            arrayOf(
                                record.key,
                                CacheRecord.TextCodec.encode(record.tag)
                            )
                        )
                    }
                }
                // Any exception skips this call, so closeTransaction is expected to roll back the
                // whole batch rather than keep the records written so far.
                database.setTransactionSuccessful()
            } catch (e: Exception) {
            } finally {
                closeTransaction()
            }
        }
    }

    /**
     * Adds each delta to the stored v_c counter of every row with that key, across all modules.
     * Keys with no row are ignored rather than inserted.
     */
    fun addCounts(map: Map<String, Int>?) {
        if (map != null && map.isNotEmpty()) {
            synchronized(SqliteKeyValueStore::class.java) {
                try {
                    database.beginTransaction()
                    for ((key, intValue) in map) {
                        var cursor: Cursor? = null
                        try {
                            // The query only checks that the key exists. The update below adds
                            // the delta to each matching row's own count, so counts 3 and 7 with
                            // delta 2 become 5 and 9.
                            cursor = database.query(
                                "a",
                                arrayOf<String?>("v_c"),
                                "k=?",
                                arrayOf<String?>(key),
                                null,
                                null,
                                null
                            )
                            if (cursor != null && cursor.moveToFirst()) {
                                database.execSQL(
                                    "UPDATE a SET v_c=COALESCE(v_c,0)+? WHERE k=?",
                                    arrayOf<Any?>(intValue, key)
                                )
                            }
                        } catch (e: Exception) {
                        } finally {
                            closeCursor(cursor)
                        }
                    }
                    database.setTransactionSuccessful()
                } catch (e: Exception) {
                } finally {
                    closeTransaction()
                }
            }
        }
    }

    /**
     * Removes the key from every module, unlike deleteEntries, which removes it from one module
     * only.
     */
    fun deleteKeys(set: Set<String>) {
        if (set.isEmpty()) return
        synchronized(SqliteKeyValueStore::class.java) {
            try {
                database.beginTransaction()
                for (key in set) {
                    database.delete(
                        "a",
                        "k=? ",
                        arrayOf(key)
                    )
                }
                database.setTransactionSuccessful()
            } catch (e: Exception) {
            } finally {
                closeTransaction()
            }
        }
    }

    fun deleteEntries(list: List<KeyValueRecord>?) {
        if (list != null && list.isNotEmpty()) {
            synchronized(SqliteKeyValueStore::class.java) {
                try {
                    database.beginTransaction()
                    for (record in list) {
                        database.delete(
                            "a",
                            "k=? AND m_n=?",
                            arrayOf<String>(
                                record.key,
                                CacheRecord.TextCodec.encode(record.tag)
                            )
                        )
                    }
                    database.setTransactionSuccessful()
                } catch (e: Exception) {
                } finally {
                    closeTransaction()
                }
            }
        }
    }

    /**
     * Reads the first row with this key from any module. Returns null both when the key is absent
     * and when the query or decode fails.
     */
    fun getValue(str: String): String? {
        var cursor: Cursor? = null
        try {
            cursor =
                database.query("a", arrayOf<String?>("v"), "k=?", arrayOf<String?>(str), null, null, null)
            return if (cursor != null && cursor.moveToFirst()) KeyValueRecord.XorUtil.decodeToString(cursor.getBlob(0)) else null
        } catch (e: Exception) {
            return null
        } finally {
            closeCursor(cursor)
        }
    }

    private fun queryValue(str: String, str2: String): String? {
        var str3: String? = null
        var cursor: Cursor? = null
        try {
            cursor = database.query(
                "a",
                arrayOf<String?>("v"),
                "k=? AND m_n=?",
                arrayOf<String?>(
                    str2,
                    CacheRecord.TextCodec.encode(str)
                ),
                null,
                null,
                null
            )
            if (cursor != null && cursor.moveToFirst()) {
                str3 = KeyValueRecord.XorUtil.decodeToString(cursor.getBlob(0))
            }
        } catch (e: java.lang.Exception) {

        }finally {
            closeCursor(cursor)
        }
        return str3
    }

    /**
     * ut is matched exactly against the decimal string of j. Returns an empty map on no match or
     * on error. If a key repeats, the later row's value wins.
     */
    fun getEntries(str: String, j: Long): Map<String, String> {
        val map = HashMap<String, String>()
        var cursor: Cursor? = null
        try {
            cursor = database.query(
                "a", arrayOf<String?>("k", "v"), "m_n=? AND ut=?",
                arrayOf<String?>(
                    CacheRecord.TextCodec.encode(str),
                    j.toString()
                ),
                null,
                null,
                null
            )
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    map.put(
                        cursor.getString(0),
                        KeyValueRecord.XorUtil.decodeToString(cursor.getBlob(1))
                    )
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
        } finally {
            closeCursor(cursor)
        }
        return map
    }

    /**
     * Returns at most 100 rows with a positive v_c, highest count first. Values are returned as
     * raw blobs, not decoded.
     */
    fun getTopEntries(): List<KeyValueRecord.KeyValueParcel> {
        val arrayList = ArrayList<KeyValueRecord.KeyValueParcel>()
        var cursor: Cursor? = null
        try {
            cursor = database.query(
                "a", arrayOf<String?>(
                    "k", "v"
                ), "v_c>0", null, null, null, "v_c DESC", "100"
            )
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    arrayList.add(KeyValueRecord.KeyValueParcel(cursor.getString(0), cursor.getBlob(1)))
                } while (cursor.moveToNext())
            }
        } catch (e: java.lang.Exception) {
        } finally {
            closeCursor(cursor)
        }
        return arrayList
    }

    fun count(): Int {
        var cursor: Cursor? = null
        try {
            cursor = database.query(
                "a",
                arrayOf<String?>("k"),
                null,
                null,
                null,
                null,
                null,
                null
            )
            // Counts rows, not distinct keys, by loading every key into the cursor.
            return if (cursor != null && cursor.moveToFirst()) cursor.count else 0
        } catch (e: Exception) {
            return 0
        } finally {
            closeCursor(cursor)
        }
    }

    /**
     * Builds one "k=?" clause per key joined with OR, and binds the set's elements as arguments in
     * the same order. An empty set gives no selection at all, which matches every row. The result
     * keeps module names in cursor order with duplicates dropped.
     */
    fun getNamesForKeys(set: Set<String>): Set<String> {
        val query = StringBuilder()
        for (obj in set) {
            if (query.isNotEmpty()) {
                query.append(" OR ")
            }
            query.append(" k=? ")
        }
        val hashSet = LinkedHashSet<String>()
        var cursor: Cursor? = null
        try {
            cursor = database.query(
                "a", arrayOf<String>(
                    "m_n"
                ), query.toString(), set.toTypedArray(), null, null, null
            )
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    hashSet.add(cursor.getString(0))
                } while (cursor.moveToNext())
            }
        } catch (e: java.lang.Exception) {
        } finally {
            cursor?.close()
        }
        return hashSet
    }
}
