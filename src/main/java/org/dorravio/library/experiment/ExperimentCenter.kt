package org.dorravio.library.experiment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import com.ads.sdk.AdRegistry
import com.ads.sdk.AppContext
import com.ads.sdk.CacheManager
import com.ads.sdk.CloudEventLogger
import org.dorravio.library.core.AbBase
import org.dorravio.library.core.ConfigStore
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

object ExperimentCenter {
    private val experiments: HashSet<ExpiringKey> = HashSet()

    object ExperimentDataProvider : AdRegistry.ValueProvider {
        override fun getValue(): String? = activeExperimentsJson
    }

    class ExperimentMainProcessReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) return
            when(intent.action) {
                "action_experiment_begin" -> {
                    val fid = intent.getStringExtra("ext_fid")
                    val lid = intent.getStringExtra("ext_lid")
                    val vid = intent.getStringExtra("ext_vid")
                    onExperimentStart(fid, lid, vid)
                }
                "act_exper_data_reload" -> reloadExperimentDataFromLocal()
                "action_experiment_finish" -> {
                    val fid = intent.getStringExtra("ext_fid")
                    val lid = intent.getStringExtra("ext_lid")
                    val vid = intent.getStringExtra("ext_vid")
                    // The match needs all three of fid, lid and vid. A null extra can only match a
                    // key whose field is also null.
                    val copy = synchronized(experiments) { HashSet(experiments) }
                    copy.find { key ->
                        key.name == fid && key.scope == lid && key.tag == vid
                    }?.let { key ->
                        key.forced = false
                        key.enabled = false
                        // The key's entries are dropped from ConfigStore at once. The cache update
                        // runs only after privacy consent.
                        ConfigStore.removeAll(key.entries)
                        if (AppContext.isPrivacyAccepted()) {
                            GlobalScope.launch(AbBase.getScope()) {
                                CacheManager.updateEvents(listOf(key), false)
                                CacheManager.removeRecordsByKeys(key.entries)
                            }
                        }
                    }
                }
            }
        }
    }

    val activeExperimentsJson: String? get() = buildActiveExperimentsJson()

    /**
     * Matches disabled, unexpired keys that list the tag. Each match sends a begin broadcast that
     * this package's receiver passes to onExperimentStart.
     */
    fun stopExperimentsByTag(tag: String) {
        val copy = synchronized(experiments) { HashSet(experiments) }
        copy.filter { key ->
            !key.enabled && key.entries.contains(tag) && !key.isExpired()
        }.also { experiments ->
            experiments.forEach { it.forced = false }
        }.forEach { key ->
            try {
                // The explicit package keeps the broadcast inside this app.
                AppContext.appContext.sendBroadcast(
                    Intent("action_experiment_begin").apply {
                        `package` = AppContext.appContext.packageName
                        putExtra("ext_fid", key.name)
                        putExtra("ext_lid", key.scope)
                        putExtra("ext_vid", key.tag)
                    }
                )
            } catch (e: Throwable) {
                // 广播失败时忽略
            }
        }
    }

    fun init() {
        val filter = IntentFilter("action_experiment_begin").apply {
            addAction("act_exper_data_reload")
            addAction("action_experiment_finish")
        }
        // RECEIVER_NOT_EXPORTED exists only from API 33, so older versions use the two-argument
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppContext.appContext.registerReceiver(
                ExperimentMainProcessReceiver(),
                filter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            AppContext.appContext.registerReceiver(
                ExperimentMainProcessReceiver(),
                filter
            )
        }
        AdRegistry.setValueProvider(ExperimentDataProvider)
        GlobalScope.launch(AbBase.getScope()) {
            experiments.addAll(CacheManager.loadEventSet())
        }
    }

    /**
     * Reading the JSON has a side effect: enabled keys that have expired are finished here. For
     * example, with two enabled keys of which one has expired, the result is a one-element array
     * and one finish broadcast is sent.
     */
    private fun buildActiveExperimentsJson(): String? {
        val copy = synchronized(experiments) { HashSet(experiments) }
        copy.filter { key ->
            key.enabled && key.isExpired()
        }.forEach { key ->
            finishExperiment(key)
        }
        val mutate = copy.filter { key ->
            key.enabled && !key.isExpired()
        }
        // Returns null rather than "[]" when nothing is active.
        if (mutate.isEmpty()) return null
        return JSONArray().apply {
            mutate.forEach { key ->
                put(JSONObject().apply {
                    put("fid", key.name)
                    put("lid", key.scope)
                    put("vid", key.tag)
                })
            }
        }.toString()
    }

    private fun finishExperiment(key: ExpiringKey) {
        key.enabled = false
        key.forced = false
        reportExperimentEvent(key.name, key.scope, key.tag, "finish")
        try {
            AppContext.appContext.sendBroadcast(
                Intent("action_experiment_finish").apply {
                    `package` = AppContext.appContext.packageName
                    putExtra("ext_fid", key.name)
                    putExtra("ext_lid", key.scope)
                    putExtra("ext_vid", key.tag)
                }
            )
        } catch (e: Throwable) {
            // 广播失败时忽略
        }
    }

    private fun reportExperimentEvent(fid: String, lid: String, vid: String, action: String) {
        AppContext.sendEvent(CloudEventLogger.eventCategory, 84017269, Bundle().apply {
            putString("action_s", action)
            putString("fid_s", fid)
            putString("lid_s", lid)
            putString("vid_s", vid)
        })
    }

    /**
     * 对比新的实验事件列表, 更新内存和数据库
     * 1. 新增实验中 flags == 1 的标记为开启并上报 begin
     * 2. 有变化时告知其他进程重新加载, 已移除且进行中的实验上报 finish
     */
    fun updateExperiments(experiments: ArrayList<ExpiringKey>) {
        // Work on a snapshot so the lock is not held during I/O. The snapshot holds the same key
        // objects, so flag changes below still reach the shared set.
        val copy = synchronized(ExperimentCenter.experiments) {
            HashSet(ExperimentCenter.experiments)
        }
        val prevs = HashSet(copy)
        // A size difference flags additions even when no previous key was dropped.
        val updated = prevs.size != experiments.size
        // Keeps only previous keys that also appear in the new list, as judged by ExpiringKey
        // equality. Any removal marks the data as changed.
        var needUpdate = prevs.removeAll(
            prevs.subtract(experiments).toSet()
        ) || updated
        // Surviving keys keep their own enabled and forced state. Only expiresAt and entries are
        // copied from the incoming object that equals them.
        prevs.forEach { key ->
            experiments[experiments.indexOf(key)].let { value ->
                val keyChanged = key.expiresAt != value.expiresAt
                if (keyChanged) {
                    key.expiresAt = value.expiresAt
                }
                val entryChanged = key.entries != value.entries
                if (entryChanged) {
                    key.entries = value.entries
                }
                if (keyChanged || entryChanged) {
                    needUpdate = true
                }
            }
        }
        // From here the parameter holds only keys that were not known before.
        experiments.removeAll(prevs)
        experiments.forEach { key ->
            //type字段=1是开实验
            if (key.flags.toInt() == 1) {
                key.enabled = true
                reportExperimentEvent(key.name, key.scope, key.tag, "begin")
            }
        }
        // addAll returns true only if at least one new key was added.
        needUpdate = prevs.addAll(experiments) || needUpdate
        // The parameter list is reused to carry the merged set for persistence.
        experiments.clear()
        experiments.addAll(prevs)
        val allResult = CacheManager.insertEvents(experiments)
        // Keys are marked forced only when the whole insert succeeded.
        if (allResult) {
            experiments.forEach { key -> key.forced = true }
        }

        if (needUpdate) {
            try {
                AppContext.appContext
                    .sendBroadcast(Intent("act_exper_data_reload").apply {
                        `package` = AppContext.appContext.packageName
                    })
            } catch (e: Throwable) {
                // 广播失败时忽略
            }
            // Keys present before but absent from the merged set were removed. Those still enabled
            // get a finish event and broadcast.
            val diff = copy.subtract(prevs)
            diff.filter { key -> key.enabled }
                .onEach { key -> finishExperiment(key) }
        }
        // 同步合并自己的维护的实验事件
        synchronized(ExperimentCenter.experiments) {
            ExperimentCenter.experiments.clear()
            ExperimentCenter.experiments.addAll(prevs)
        }
    }

    fun hasExpiredExperiment(tag: String): Boolean {
        val copy = synchronized(ExperimentCenter.experiments) {
            HashSet(ExperimentCenter.experiments)
        }
        return copy.any { key ->
            key.entries.contains(tag) && key.isExpired()
        }
    }

    fun onExperimentStart(fid: String?, lid: String?, vid: String?) {
        // Broadcasts that lack any of the three extras are ignored.
        if (fid == null || lid == null || vid == null) return
        val copy = synchronized(experiments) { HashSet(experiments) }
        copy.find { key ->
            !key.enabled && key.name == fid && key.scope == lid && key.tag == vid
        }?.let { key ->
            key.forced = false
            key.enabled = true
        }

        // The in-memory flags change even without consent. Persistence and reporting do not.
        if (!AppContext.isPrivacyAccepted()) return
        // 上报消耗记录/consume
        val recordExps = copy.filter { key ->
            key.enabled && !key.forced
        }
        GlobalScope.launch(AbBase.getScope()) {
            // forced is set only after the cache update reports success, so a failed update is
            // retried on the next start.
            if (CacheManager.updateEvents(recordExps, true))
                recordExps.forEach { key -> key.forced = true }
        }
        reportExperimentEvent(fid, lid, vid, "begin")
    }

    fun reloadExperimentDataFromLocal() {
        if (!AppContext.isPrivacyAccepted()) return
        GlobalScope.launch(AbBase.getScope()) {
            synchronized(experiments) {
                experiments.clear()
                experiments.addAll(CacheManager.loadEventSet())
            }
        }
    }

}
