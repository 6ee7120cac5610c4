package org.dorravio.library.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.LruCache
import com.ads.sdk.AppContext
import com.ads.sdk.CacheFiles
import com.ads.sdk.CacheManager
import com.ads.sdk.DecodingStream
import com.ads.sdk.CloudConfigPrefs
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.dorravio.library.experiment.ExperimentCenter
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Properties

object ConfigStore {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Capped at 500 entries, since the default sizeOf counts each entry as 1.
     */
    private val cache = LruCache<String, String>(500)
    /**
     * sizeOf returns the property count, so the 500 limit is total properties across all cached
     * files, not files.
     */
    internal val propertiesCache = object : LruCache<String, Properties>(500) {
        override fun sizeOf(key: String, value: Properties): Int {
            val patch = PatchProxy.proxy(arrayOf<Any>(key, value), this, changeQuickRedirect, false, 9161, arrayOf(Any::class.java, Any::class.java), Integer.TYPE)
            return if (patch.isSupported) patch.result as Int else value.size
        }
    }
    /**
     * Keys found in neither source; lookups for them return the default without refetching until
     * updateSnapshot or updateAll removes them.
     */
    private val missingKeys = HashSet<String>()
    internal val failedPropFiles = HashSet<String>()
    private val intFlusher = object : KeyCountHandler() {
        override fun flush(items: HashMap<String, Int>) {
            if (PatchProxy.proxy(arrayOf<Any>(items), this, changeQuickRedirect, false, 9131, arrayOf(HashMap::class.java), Void.TYPE).isSupported) return
            CloudBridge.sendCounts(items)
        }
    }
    private val stringFlusher = object : KeyCountHandler() {
        override fun flush(items: HashMap<String, Int>) {
            if (PatchProxy.proxy(arrayOf<Any>(items), this, changeQuickRedirect, false, 9153, arrayOf(HashMap::class.java), Void.TYPE).isSupported) return
            CloudBridge.sendTotals(items)
        }
    }

    @JvmStatic
    internal fun preload() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 9169, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        val events = CacheManager.loadEventEntries() ?: return
        events.forEach { separator -> cache.put(separator.key, separator.value) }
    }

    @JvmStatic
    fun getInt(key: String, defaultValue: Int): Int {
        val patch = PatchProxy.proxy(arrayOf<Any>(key, defaultValue), null, changeQuickRedirect, true, 9170, arrayOf(String::class.java, Integer.TYPE), Integer.TYPE)
        if (patch.isSupported) return patch.result as Int
        return try {
            val value = getString(key, defaultValue.toString())
            // An empty value or one that fails to parse yields defaultValue.
            if (TextUtils.isEmpty(value)) defaultValue else value!!.toInt()
        } catch (e: Exception) {
            defaultValue
        }
    }

    @JvmStatic
    fun getLong(key: String, defaultValue: Long): Long {
        val patch = PatchProxy.proxy(arrayOf<Any>(key, defaultValue), null, changeQuickRedirect, true, 9172, arrayOf(String::class.java, java.lang.Long.TYPE), java.lang.Long.TYPE)
        if (patch.isSupported) return patch.result as Long
        return try {
            val value = getString(key, defaultValue.toString())
            // An empty string reaches toLong and throws, which still ends in defaultValue.
            if (value != null) value.toLong() else defaultValue
        } catch (e: Exception) {
            defaultValue
        }
    }

    @JvmStatic
    fun getString(key: String, defaultValue: String?): String? {
        val patch = PatchProxy.proxy(arrayOf<Any?>(key, defaultValue), null, changeQuickRedirect, true, 9173, arrayOf(String::class.java, String::class.java), String::class.java)
        if (patch.isSupported) return patch.result as String?
        if (missingKeys.contains(key)) {
            return defaultValue
        }
        var value = cache.get(key)
        if (value == null) {
            value = fetchValue(key)
            if (value != null) {
                cache.put(key, value)
            }
        }
        // Every non-missing lookup is recorded, but only hits are counted by intFlusher.
        ExperimentCenter.stopExperimentsByTag(key)
        if (value != null) {
            intFlusher.increment(key)
            return value
        }
        return defaultValue
    }

    @JvmStatic
    private fun fetchValue(key: String): String? {
        val patch = PatchProxy.proxy(arrayOf<Any>(key), null, changeQuickRedirect, true, 9174, arrayOf(String::class.java), String::class.java)
        if (patch.isSupported) return patch.result as String?
        if (ExperimentCenter.hasExpiredExperiment(key)) {
            return null
        }
        var value = CacheManager.getValue(key)
        if (value != null) {
            return value
        }
        val context = AppContext.getAppContext()
        value = fetchFromPrefs(context!!, key)
        if (value != null) {
            return value
        }
        // Reached only when neither CacheManager nor any prefs file has the key.
        missingKeys.add(key)
        return null
    }

    @JvmStatic
    private fun fetchFromPrefs(context: Context, key: String): String? {
        val patch = PatchProxy.proxy(arrayOf<Any>(context, key), null, changeQuickRedirect, true, 9175, arrayOf(Context::class.java, String::class.java), String::class.java)
        if (patch.isSupported) return patch.result as String?
        for (name in AbBase.getDefaults()) {
            if (CloudConfigPrefs.containsKey(context, name, key)) {
                return CloudConfigPrefs.getStringFrom(context, name, key)
            }
        }
        return null
    }

    @JvmStatic
    fun getInt(filename: String, key: String, defaultValue: Int): Int {
        val patch = PatchProxy.proxy(arrayOf<Any>(filename, key, defaultValue), null, changeQuickRedirect, true, 9176, arrayOf(String::class.java, String::class.java, Integer.TYPE), Integer.TYPE)
        if (patch.isSupported) return patch.result as Int
        val stringValue = getString(filename, key, defaultValue.toString())
        if (stringValue != null) {
            try {
                return stringValue.toInt()
            } catch (e: NumberFormatException) {
                return defaultValue
            }
        }
        return defaultValue
    }

    @JvmStatic
    fun getLong(filename: String, key: String, defaultValue: Long): Long {
        val patch = PatchProxy.proxy(arrayOf<Any>(filename, key, defaultValue), null, changeQuickRedirect, true, 9177, arrayOf(String::class.java, String::class.java, java.lang.Long.TYPE), java.lang.Long.TYPE)
        if (patch.isSupported) return patch.result as Long
        val stringValue = getString(filename, key, defaultValue.toString())
        if (stringValue != null) {
            try {
                return stringValue.toLong()
            } catch (e: NumberFormatException) {
                return defaultValue
            }
        }
        return defaultValue
    }

    @JvmStatic
    fun getString(filename: String, key: String, defaultValue: String?): String? {
        val patch = PatchProxy.proxy(arrayOf<Any?>(filename, key, defaultValue), null, changeQuickRedirect, true, 9178, arrayOf(String::class.java, String::class.java, String::class.java), String::class.java)
        if (patch.isSupported) return patch.result as String?

        if (TextUtils.isEmpty(key)) {
            return defaultValue
        }

        // Only names ending in ".prop" are read; others always give the default.
        if (!filename.endsWith(".prop")) {
            return defaultValue
        }

        // A file that failed to load is checked before the cache, so it keeps returning defaults
        // until cacheProperties loads it.
        if (failedPropFiles.contains(filename)) {
            return defaultValue
        }

        var properties = propertiesCache.get(filename)
        if (properties == null) {
            properties = loadProperties(filename)
            if (properties != null) {
                propertiesCache.put(filename, properties)
            }
        }

        return if (properties != null) {
            stringFlusher.increment(filename)
            // Counts a hit per file whenever the file loaded, whether or not the key is present.
            properties.getProperty(key, defaultValue)
        } else {
            failedPropFiles.add(filename)
            defaultValue
        }
    }

    @JvmStatic
    internal fun loadProperties(filename: String): Properties? {
        val patch = PatchProxy.proxy(arrayOf<Any>(filename), null, changeQuickRedirect, true, 9179, arrayOf(String::class.java), Properties::class.java)
        if (patch.isSupported) return patch.result as Properties?

        val context = AppContext.getAppContext()
        return try {
            val inputStream = CacheFiles.openCachedStream(context!!, filename) ?: return null
            val p = Properties()
            val decodingStream = DecodingStream(inputStream).open()
            p.load(InputStreamReader(decodingStream as InputStream, "utf8"))
            decodingStream.close()
            p
        } catch (e: Exception) {
            // Any read or decode error makes the file count as missing (null).
            null
        }
    }

    @JvmStatic
    fun updateSnapshot(map: Map<String, String>) {
        if (PatchProxy.proxy(arrayOf<Any>(map), null, changeQuickRedirect, true, 9180, arrayOf(Map::class.java), Void.TYPE).isSupported) return

        // Only keys already cached get new values. The others just lose their missing mark, so the
        // next lookup fetches them again.
        val currentSnapshot = cache.snapshot()
        for ((key, value) in map) {
            if (currentSnapshot.containsKey(key)) {
                cache.put(key, value)
            }
            missingKeys.remove(key)
        }
    }

    @JvmStatic
    fun updateAll(map: Map<String, String>) {
        if (PatchProxy.proxy(arrayOf<Any>(map), null, changeQuickRedirect, true, 9181, arrayOf(Map::class.java), Void.TYPE).isSupported) return

        // Unlike updateSnapshot, this inserts every entry, which may evict others past 500.
        for ((key, value) in map) {
            cache.put(key, value)
            missingKeys.remove(key)
        }
    }

    @JvmStatic
    internal fun cacheProperties(filename: String) {
        if (PatchProxy.proxy(arrayOf<Any>(filename), null, changeQuickRedirect, true, 9182, arrayOf(String::class.java), Void.TYPE).isSupported) return
        val props = loadProperties(filename)
        if (props != null) {
            propertiesCache.put(filename, props)
            failedPropFiles.remove(filename)
        }
    }

    @JvmStatic
    fun removeAll(keys: Set<String>) {
        if (PatchProxy.proxy(arrayOf<Any>(keys), null, changeQuickRedirect, true, 9183, arrayOf(Set::class.java), Void.TYPE).isSupported) return

        for (key in keys) {
            cache.remove(key)
        }
    }

    // Counts key hits on the main thread and flushes them after a delay, or at once when 50 keys are pending
    abstract class KeyCountHandler : Handler(Looper.getMainLooper()) {
        private val pendingCounts = HashMap<String, Int>()

        override fun handleMessage(msg: Message?) {
            if (PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 9154, arrayOf(Message::class.java), Void.TYPE).isSupported) return

            super.handleMessage(msg)
            msg?.let {
                if (it.what == 1) {
                    val key = it.obj as String
                    val existingCount = pendingCounts.get(key)
                    pendingCounts.put(key, if (existingCount == null) 1 else existingCount + 1)

                    // 50 distinct keys forces an immediate flush ahead of queued messages.
                    // Otherwise each hit restarts the 5-minute delay, so steady traffic below 50
                    // keys postpones the flush.
                    if (pendingCounts.size >= 50) {
                        this.removeMessages(2)
                        this.sendMessageAtFrontOfQueue(this.obtainMessage(2))
                    } else {
                        this.removeMessages(2)
                        this.sendEmptyMessageDelayed(2, flushDelayMillis)
                    }
                } else if (it.what == 2) {
                    // flush receives the live map and it is cleared right after, so
                    // implementations must copy anything they keep.
                    if (!pendingCounts.isEmpty()) {
                        this.flush(pendingCounts)
                        pendingCounts.clear()
                    }
                }
            }
        }

        fun increment(key: String) {
            if (PatchProxy.proxy(arrayOf<Any>(key), this, changeQuickRedirect, false, 9155, arrayOf(String::class.java), Void.TYPE).isSupported) return
            this.sendMessage(this.obtainMessage(1, key))
        }

        abstract fun flush(items: HashMap<String, Int>)

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            private const val flushDelayMillis = 300000L
        }
    }
}
