package org.dorravio.library.core

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.ads.sdk.AppContext
import com.ads.sdk.CacheManager
import com.ads.sdk.DeviceReport
import com.ads.sdk.CloudEventLogger
import com.ads.sdk.CloudConfigPrefs
import com.ads.sdk.ResponseDecoder
import com.ads.sdk.ScheduledCheckTask
import com.ads.sdk.SyncTask
import com.ads.sdk.UpdateCheckTask
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.apache.commons.io.FileUtils
import org.dorravio.library.experiment.ExperimentCenter
import org.dorravio.library.UpdateResultSender
import org.galsatia.HttpResultCallback
import org.galsatia.HttpCall
import org.galsatia.HttpResult
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Handler bound to the given looper; all setup and every message run on that looper's thread, so
 * `tasks` is only touched there.
 */
class CoreHandler(looper: Looper) : Handler(looper) {

    private val context: Context
    internal val tasks = ArrayList<org.dorravio.library.core.SyncTask>()

    init {
        this.context = AppContext.getAppContext()
        // Setup is queued as message 0 rather than run here, so the tasks are built on the looper
        // thread after construction returns.
        sendEmptyMessage(0)
    }

    override fun handleMessage(message: Message) {
        if (PatchProxy.proxy(arrayOf<Any>(message), this, changeQuickRedirect, false, 9187, arrayOf(Message::class.java), Void.TYPE).isSupported) {
            return
        }
        when (message.what) {
            0 -> {
                tasks.add(SyncTask(context))
                tasks.add(UpdateCheckTask(context))
                tasks.add(ScheduledCheckTask(context))
                ExperimentCenter.init()

                // After an app upgrade, reset the counters and release every task
                val versionCode = AppContext.getVersionCode()
                val savedVersion = CloudConfigPrefs.getInt2(context, "samv")
                // A negative stored version skips this block. A stored value below the current
                // version is always overwritten.
                if (savedVersion >= 0 && savedVersion < versionCode) {
                    CloudConfigPrefs.putInt2(context, "samv", versionCode)
                    // Counters are reset and tasks released only when a positive version was
                    // stored before. A stored 0 just records the current version.
                    if (savedVersion > 0) {
                        CacheManager.resetCounters()
                        runAllTasks()
                        CloudConfigPrefs.putBoolean2(context, "vld", true)
                    }
                }

                // At most once a day: trim the records and delete the "ccf" file
                val lastCheckTime = CloudConfigPrefs.getLong2(context, "lcod", 0)
                val now = System.currentTimeMillis()
                // `now < lastCheckTime` covers a clock moved backwards. For example, last=1000 and
                // now=500 still cleans instead of waiting for the clock to catch up.
                val shouldClean = now < lastCheckTime || now - lastCheckTime > TimeUnit.HOURS.toMillis(24)

                if (shouldClean) {
                    CloudConfigPrefs.putLong2(context, "lcod", now)
                    val totalCount = CacheManager.countRecords()
                    // The record threshold comes from remote config, defaulting to 4000 when the
                    // key is absent or unparsable.
                    if (totalCount > CloudBridge.getInt("uaTEv22", 4000)) {
                        CacheManager.clearCurrentTimestamp()
                    }
                    val ccfDir = File(context.filesDir, "ccf")
                    if (ccfDir.exists()) {
                        FileUtils.deleteQuietly(ccfDir)
                    }
                }

                // INIT is dispatched only after the version reset and cleanup, so tasks see the
                // reset counters.
                dispatch(EventType.INIT)
            }
            1 -> {
                // A safe cast: a message 1 whose obj is not an EventType is dropped silently.
                val event = message.obj as? EventType
                event?.let { dispatch(it) }
            }
            2 -> {
                // The obj must be a HashMap<String, Int>; any other type throws ClassCastException
                // on this looper.
                val items = message.obj as HashMap<String, Int>
                CacheManager.saveEventCounts(items)
            }
            3 -> {
                val items = message.obj as HashMap<String, Int>
                CacheManager.saveFileCounts(items)
            }
            4 -> {
                val ctx = context
                val callback = object : HttpResultCallback<Int> {
                    override fun onSuccess(result: HttpResult<Int>) {
                        if (PatchProxy.proxy(arrayOf<Any>(result), this, changeQuickRedirect, false, 9133, arrayOf(HttpResult::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        // Success forwards the server result and logs its body, or 0 when the body
                        // is null.
                        UpdateResultSender.send(context, result)
                        CloudEventLogger.logCountValue(org.dorravio.library.core.SyncTask.Trigger(EventType.MANUAL_CHECK_APP_UPDATE), result.body ?: 0)
                    }

                    override fun onFailure(e: Exception) {
                        if (PatchProxy.proxy(arrayOf<Any>(e), this, changeQuickRedirect, false, 9134, arrayOf(Exception::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        // Failure reports a synthetic result with code -2 and logs -1, so callers
                        // always get exactly one result.
                        UpdateResultSender.send(context, HttpResult(-2))
                        CloudEventLogger.logCountValue(org.dorravio.library.core.SyncTask.Trigger(EventType.MANUAL_CHECK_APP_UPDATE), -1)
                    }
                }
                val job = org.dorravio.library.core.SyncTask.Trigger(EventType.MANUAL_CHECK_APP_UPDATE)
                val deviceReport = DeviceReport(ctx, UpdateCheckTask(ctx), job)
                ResponseDecoder(ctx, job).also {
                    HttpCall(ctx, deviceReport, it).enqueue2(callback)
                }
            }
            5 -> {
                val appVersion = message.obj as String
                CacheManager.deleteAppInfo(appVersion)
            }
        }
    }

    private fun runAllTasks() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 9188, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        for (pingHelper in tasks) {
            pingHelper.sendNow()
        }
    }

    private fun dispatch(event: EventType) {
        if (PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 9189, arrayOf(EventType::class.java), Void.TYPE).isSupported) {
            return
        }
        val bundle = Bundle()
        bundle.putString("action_s", "C_SY")
        bundle.putString("flag_s", event.toString())
        CloudEventLogger.logEventIfSupported(bundle)

        // For flushFirst events every task is released before any of them syncs.
        if (event.restricted) {
            runAllTasks()
        }
        for (helper in tasks) {
            if (helper.isEnabled) {
                val shouldRun: Boolean
                // bypassCheck runs every enabled task, even a busy one or one whose interval has
                // not passed.
                if (event.immediate) {
                    shouldRun = true
                } else if (helper.running) {
                    shouldRun = false
                } else {
                    // Run only once the task's sync interval has passed
                    val syncKey = helper.getKey()
                    var intervalElapsed = false
                    // An empty sync key or a negative interval leaves intervalElapsed false, so
                    // such a task only runs on bypass events.
                    if (!TextUtils.isEmpty(syncKey)) {
                        val interval = helper.getInterval()
                        if (interval >= 0) {
                            val lastTime = CloudConfigPrefs.getLong2(helper.context, syncKey, 0)
                            val now = System.currentTimeMillis()
                            // Interval in milliseconds. For example, interval=3600000, last=0 runs
                            // at once; last set 10 minutes ago does not. A clock moved backwards
                            // also runs.
                            intervalElapsed = now < lastTime || now - lastTime > interval
                        }
                    }
                    shouldRun = intervalElapsed
                }
                if (shouldRun) {
                    helper.trigger(org.dorravio.library.core.SyncTask.Trigger(event))
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
