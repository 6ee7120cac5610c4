package org.dorravio.library.core

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.ads.sdk.AdRegistry
import com.ads.sdk.AppContext
import com.ads.sdk.AssetFileReader
import com.ads.sdk.AssetLoader
import com.ads.sdk.ByteCodec
import com.ads.sdk.CacheManager
import com.ads.sdk.NamedHandlerThread
import com.ads.sdk.NamedThread
import com.ads.sdk.RandomDelay
import com.ads.sdk.PrefsUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.CRC32
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.teltabex.ads.AdSettings
import org.cc.component.CCService
import org.dorravio.library.CloudConfig
import org.dorravio.library.CloudSdk
import org.dorravio.library.storage.KeyValueRecord

object CloudBridge {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    private var handler: CoreHandler? = null
    private val observers =
        HashMap<String?, HashSet<CloudSdk.ConfigListener>>()
    private val fileListeners =
        HashMap<String?, HashSet<CloudSdk.FileUpdateListener>>()
    @JvmStatic
    var config: CloudConfig? = null
        private set
    private val initialized =
        AtomicBoolean(false)
    private val ready =
        AtomicBoolean(false)
    private val sampledKeys = HashSet<String?>()
    private val sampledKeysExtra = HashSet<String?>()
    private val pendingKeySet = HashSet<String?>()
    @JvmStatic
    val cachePrefix = ByteCodec.decode(byteArrayOf())

    @JvmStatic
    val cacheSuffix = ByteCodec.decode(byteArrayOf())
    @JvmStatic
    val readyFlag: AtomicBoolean
        get() = ready

    private val networkAction: String

init{
        sampledKeys.addAll(
            listOf(
                "",
                ""
            )
        )
        sampledKeys.addAll(
            listOf(
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                ""
            )
        )
        val action: String? = ByteCodec.decode(byteArrayOf())
        networkAction = action!!
    }

    @JvmStatic
    fun setHandler(min: CoreHandler) {
        handler = min
    }

    @JvmStatic
    fun getHandler(): CoreHandler? {
        return handler
    }

    @JvmStatic
    fun init(config1: CloudConfig) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(config1), null, changeQuickRedirect, true, 9095,
                arrayOf<Class<*>>(CloudConfig::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (!initialized.compareAndSet(false, true)) {
            return
        }
        config =
            config1
        val privacyAccepted =
            AppContext.isPrivacyAcceptedAtStart()
        if (!privacyAccepted) {
            CCService.Starter.start(Intent())
        }
        AssetFileReader.setFileResolver(AssetStreamProvider)
        AssetLoader.setFileResolver(CacheFileProvider)
        AdRegistry.setConfigDelegate(object : AdRegistry.ConfigDelegate {
            override fun fetchConfig(initCallback: AppContext.InitCallback?, vararg strArr: String?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(initCallback, strArr),
                        this,
                        changeQuickRedirect,
                        false,
                        9128,
                        arrayOf<Class<*>>(AppContext.InitCallback::class.java, Array<String>::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                CloudSdk.addFileUpdateListener(FileUpdateCallback(initCallback), *strArr)
            }

            override fun getConfigValueOrDefault(
                str: String?,
                str2: String?,
                str3: String?
            ): String? {
                val result = PatchProxy.proxy(
                        arrayOf<Any?>(str, str2, str3), this, changeQuickRedirect, false, 9129,
                        arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java),
                        String::class.java
                    )
                return if (result.isSupported) {
                    result.result as String?
                } else CloudSdk.getString(str, str2, str3)
            }

            override fun getConfigValue(str: String?, str2: String?): String? {
                val result = PatchProxy.proxy(
                        arrayOf<Any?>(str, str2), this, changeQuickRedirect, false, 9130,
                        arrayOf<Class<*>>(String::class.java, String::class.java), String::class.java
                    )
                return if (result.isSupported) {
                    result.result as String?
                } else CloudSdk.getString(str, str2, null)
            }
        })
        ForegroundTracker.register(AppContext.getApplication())
        CacheManager.initDaos()
        PeriodicJobScheduler.init()
        GlobalScope.launch(AbBase.getScope()) {
            ConfigStore.preload()
            val loadFileNames: List<String?> = CacheManager.loadFileNames()
            for (str in loadFileNames) {
                if (str != null) ConfigStore.cacheProperties(str)
            }
            val appContext: Context = AppContext.getAppContext()
            PrefsUtils.initialize(appContext)
            if (privacyAccepted) {
                PeriodicJobScheduler.schedule()
                val namedHandlerThread =
                    NamedHandlerThread("", "")
                NamedThread.applyName(namedHandlerThread, "").start()
                setHandler(CoreHandler(namedHandlerThread.looper))
                addPendingKeys(
                    cachePrefix,
                    "",
                    cacheSuffix,
                    "",
                    ""
                )
                AppContext.registerResultListener(SdkInfoFiller())
                registerNetworkListener()
                val intentFilter = IntentFilter("")
                intentFilter.addAction("")
                intentFilter.addAction("")
                intentFilter.addAction("")
                intentFilter.addAction("")
                intentFilter.addAction(AdSettings.sdkId)
                try {
                    getHandler()?.let {
                        appContext.registerReceiver(
                            EventReceiver(
                                it
                            ), intentFilter)
                    }
                } catch (th: Exception) {
                }
            }
            val intentFilter2 = IntentFilter("")
            intentFilter2.addAction("")
            try {
                appContext.registerReceiver(CloudActionReceiver(), intentFilter2)
            } catch (th2: Exception) {
            }
            ready.set(true)
        }
    }

    @JvmStatic
    fun dispatchEvent(cloudEvent: EventType?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(cloudEvent), null, changeQuickRedirect, true, 9096,
                arrayOf<Class<*>>(EventType::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (!ready.get()) {
            return
        }
        if (AppContext.isPrivacyAcceptedAtStart()) {
            getHandler()!!.let {
                it.removeMessages(1)
                it.sendMessageDelayed(
                    it.obtainMessage(1, cloudEvent),
                    RandomDelay.getDelay() + 5000
                )
            }
            return
        }
        // Outside the main process the event is forwarded as a broadcast.
        val intent = Intent("")
        intent.putExtra("", cloudEvent)
        val appContext: Context = AppContext.getAppContext()
        intent.setPackage(appContext.packageName)
        try {
            appContext.sendBroadcast(intent)
        } catch (th: Throwable) {
        }
    }

    @JvmStatic
    fun addObserver(cloudObserver: CloudSdk.ConfigListener, vararg strArr: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(cloudObserver, strArr), null, changeQuickRedirect, true, 9097,
                arrayOf<Class<*>>(CloudSdk.ConfigListener::class.java, Array<String>::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        var strArr = strArr
        if (strArr.isEmpty()) {
            strArr = arrayOf("")
        }
        for (str in strArr) {
            if (str != null && !TextUtils.isEmpty(str)) {
                synchronized(observers) {
                    var hashSet = observers[str]
                    if (hashSet == null) {
                        hashSet = HashSet()
                        observers[str] = hashSet
                    }
                    hashSet.add(cloudObserver)
                }
            }
        }
    }

    @JvmStatic
    fun notifyObservers(str: String?, map: Map<String?, String?>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(str, map),
                null,
                changeQuickRedirect,
                true,
                9098,
                arrayOf<Class<*>>(String::class.java, Map::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        synchronized(observers) {
            val hashSet = observers[str]
            if (hashSet != null) {
                for (observer in hashSet) {
                    observer.onConfigUpdated(str, map)
                }
            }
            observers[""]?.let {
                for (observer in it) {
                    observer.onConfigUpdated(str, map)
                }
            }
        }
        // The app's listeners stand with the facade, which hands the update on to them.
        CloudSdk.notifyConfigUpdated(str, map)
    }

    @JvmStatic
    fun notifyFileUpdated(str: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(str), null, changeQuickRedirect, true, 9099,
                arrayOf<Class<*>>(String::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        var hashSetOf: HashSet<CloudSdk.FileUpdateListener>
        synchronized(fileListeners) { val hashSet = fileListeners[str]
            hashSetOf = HashSet(if (hashSet != null) hashSet else HashSet())
        }
        val iterator: Iterator<CloudSdk.FileUpdateListener> = hashSetOf.iterator()
        while (iterator.hasNext()) {
            iterator.next().onCloudFileUpdated(str)
        }
        var hashSetOf2: HashSet<CloudSdk.FileUpdateListener>
        synchronized(fileListeners) {
            val hashSet2 = fileListeners[""]
            hashSetOf2 = HashSet(if (hashSet2 != null) hashSet2 else HashSet())
        }
        val iterator2: Iterator<CloudSdk.FileUpdateListener> = hashSetOf2.iterator()
        while (iterator2.hasNext()) {
            iterator2.next().onCloudFileUpdated(str)
        }
        CloudSdk.notifyFileUpdated(str)
    }

    @JvmStatic
    fun addFileListener(cloudFileListener: CloudSdk.FileUpdateListener, vararg strArr: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(cloudFileListener, strArr),
                null,
                changeQuickRedirect,
                true,
                9100,
                arrayOf<Class<*>>(CloudSdk.FileUpdateListener::class.java, Array<String>::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        var strArr = strArr
        if (strArr.isEmpty()) {
            strArr = arrayOf("")
        }
        synchronized(fileListeners) {
            for (str in strArr) {
                if (str != null && !TextUtils.isEmpty(str)) {
                    var hashSet = fileListeners[str]
                    if (hashSet == null) {
                        hashSet = HashSet()
                        fileListeners[str] = hashSet
                    }
                    hashSet.add(cloudFileListener)
                }
            }
        }
    }

    private val resultCache = HashMap<String?, Boolean?>()
    private val resultCacheExtra = HashMap<String?, Boolean?>()
    @JvmStatic
    var isGateEnabled = true
        private set
    @JvmStatic
    var gateOpen = true
        private set
    @JvmStatic
    fun isSampled(str: String?): Boolean {
        val result = PatchProxy.proxy(
                arrayOf<Any?>(str), null, changeQuickRedirect, true, 9103,
                arrayOf<Class<*>>(String::class.java), java.lang.Boolean.TYPE
            )
        if (result.isSupported) {
            return (result.result as Boolean)
        }
        if (resultCache.containsKey(str)) {
            return (resultCache[str])!!
        }
        var isRegion = true
        synchronized(sampledKeys) { if (!sampledKeys.contains(str)) isRegion=isSameBucket(
            str)
            resultCache[str] = isRegion
        }
        return isRegion
    }

    @JvmStatic
    fun isSampledExtra(str: String?): Boolean {
        val result = PatchProxy.proxy(
                arrayOf<Any?>(str), null, changeQuickRedirect, true, 9104,
                arrayOf<Class<*>>(String::class.java), java.lang.Boolean.TYPE
            )
        if (result.isSupported) {
            return (result.result as Boolean)
        }
        if (resultCacheExtra.containsKey(str)) {
            return (resultCacheExtra[str])!!
        }
        var isRegion = true
        synchronized(sampledKeysExtra) { if (!sampledKeysExtra.contains(str)) isRegion=isSameBucket(
            str)
            resultCacheExtra[str] = isRegion
        }
        return isRegion
    }

    @JvmStatic
    fun sendCacheUpdate(
        context: Context,
        set: Set<String>,
        j: Long,
        hashMap: HashMap<String, ArrayList<KeyValueRecord.KeyValueParcel>>
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    context, set, java.lang.Long.valueOf(j), hashMap
                ), null, changeQuickRedirect, true, 9105,
                arrayOf<Class<*>>(Context::class.java, Set::class.java, java.lang.Long.TYPE, HashMap::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val intent = Intent("")
        intent.setPackage(context.packageName)
        val colArray = set.toTypedArray()
        intent.putExtra("", colArray)
        intent.putExtra("", hashMap as Serializable?)
        intent.putExtra("", j)
        try {
            context.sendBroadcast(intent)
        } catch (th: Throwable) {
        }
    }

    @JvmStatic
    fun sendKey(str: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(str), null, changeQuickRedirect, true, 9106,
                arrayOf<Class<*>>(String::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        val intent = Intent("")
        val appContext: Context = AppContext.getAppContext()
        intent.setPackage(appContext.packageName)
        intent.putExtra("", str)
        try {
            appContext.sendBroadcast(intent)
        } catch (th: Throwable) {
        }
    }

    @JvmStatic
    fun sendCounts(hashMap: HashMap<String, Int>?) {
        if (PatchProxy.proxy(
               arrayOf<Any?>(hashMap), null, changeQuickRedirect, true, 9107,
               arrayOf<Class<*>>(HashMap::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        val intent = Intent("")
        val appContext: Context = AppContext.getAppContext()
        intent.setPackage(appContext.packageName)
        intent.putExtra("", hashMap as Serializable?)
        try {
            appContext.sendBroadcast(intent)
        } catch (th: Throwable) {
        }
    }

    @JvmStatic
    fun sendTotals(hashMap: HashMap<String, Int>?) {
        if (PatchProxy.proxy(
               arrayOf<Any?>(hashMap), null, changeQuickRedirect, true, 9108,
               arrayOf<Class<*>>(HashMap::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        val intent = Intent("")
        val appContext: Context = AppContext.getAppContext()
        intent.setPackage(appContext.packageName)
        intent.putExtra("", hashMap as Serializable?)
        try {
            appContext.sendBroadcast(intent)
        } catch (th: Throwable) {
        }
    }

    @JvmStatic
    fun getString(str: String?, str2: String?): String? {
        val result = PatchProxy.proxy(
                arrayOf<Any?>(str, str2),
                null,
                changeQuickRedirect,
                true,
                9109,
                arrayOf<Class<*>>(String::class.java, String::class.java),
                String::class.java
            )
        if (result.isSupported) {
            return (result.result as String?)
        }
        return if (!ready.get()) {
            str2
        } else ConfigStore.getString(str!!, str2)
    }

    @JvmStatic
    fun getInt(str: String?, i: Int): Int {
        val result = PatchProxy.proxy(
                arrayOf<Any?>(str, Integer.valueOf(i)),
                null,
                changeQuickRedirect,
                true,
                9110,
                arrayOf<Class<*>>(String::class.java, Integer.TYPE),
                Integer.TYPE
            )
        if (result.isSupported) {
            return (result.result as Int)
        }
        return if (!ready.get()) {
            i
        } else ConfigStore.getInt(str!!, i)
    }

    @JvmStatic
    fun getLong(str: String?, j: Long): Long {
        val result = PatchProxy.proxy(
                arrayOf<Any?>(str, java.lang.Long.valueOf(j)),
                null,
                changeQuickRedirect,
                true,
                9111,
                arrayOf<Class<*>>(String::class.java, java.lang.Long.TYPE),
                java.lang.Long.TYPE
            )
        if (result.isSupported) {
            return (result.result as Long)
        }
        return if (!ready.get()) {
            j
        } else ConfigStore.getLong(str!!, j)
    }

    @JvmStatic
    fun getStringBy(str: String?, str2: String?, str3: String?): String? {
        val result = PatchProxy.proxy(
                arrayOf<Any?>(str, str2, str3),
                null,
                changeQuickRedirect,
                true,
                9112,
                arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java),
                String::class.java
            )
        if (result.isSupported) {
            return (result.result as String?)
        }
        return ConfigStore.getString(str!!, str2!!, str3)
    }

    @JvmStatic
    fun getIntBy(str: String?, str2: String?, i: Int): Int {
        val result = PatchProxy.proxy(
                arrayOf<Any?>(str, str2, Integer.valueOf(i)),
                null,
                changeQuickRedirect,
                true,
                9113,
                arrayOf<Class<*>>(String::class.java, String::class.java, Integer.TYPE),
                Integer.TYPE
            )
        return if (result.isSupported) {
            result.result as Int
        } else ConfigStore.getInt(str!!, str2!!, i)
    }

    @JvmStatic
    fun getLongBy(str: String?, str2: String?, j: Long): Long {
        val result = PatchProxy.proxy(
                arrayOf<Any?>(str, str2, java.lang.Long.valueOf(j)),
                null,
                changeQuickRedirect,
                true,
                9114,
                arrayOf<Class<*>>(String::class.java, String::class.java, java.lang.Long.TYPE),
                java.lang.Long.TYPE
            )
        return if (result.isSupported) {
            result.result as Long
        } else ConfigStore.getLong(str!!, str2!!, j)
    }

    @JvmStatic
    fun sendStartBroadcast(context: Context) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(context),
                null,
                changeQuickRedirect,
                true,
                9115,
                arrayOf<Class<*>>(Context::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (!ready.get()) {
            return
        }
        val intent = Intent("")
        intent.setPackage(context.packageName)
        try {
            context.sendBroadcast(intent)
        } catch (th: Throwable) {
        }
    }

    @JvmStatic
    fun sendKeyBroadcast(context: Context, str: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(context, str),
                null,
                changeQuickRedirect,
                true,
                9116,
                arrayOf<Class<*>>(Context::class.java, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (!ready.get()) {
            return
        }
        val intent = Intent("")
        intent.putExtra("", str)
        intent.setPackage(context.packageName)
        try {
            context.sendBroadcast(intent)
        } catch (th: Throwable) {
        }
    }

    @JvmStatic
    fun getNetworkAction(): String {
        return networkAction
    }

    // True when the app id and the key fall into the same bucket (tens digit of CRC32 % 100).
    @JvmStatic
    private fun isSameBucket(str: String?): Boolean {
        val result = PatchProxy.proxy(
                arrayOf<Any?>(str),
                null,
                changeQuickRedirect,
                true,
                9117,
                arrayOf<Class<*>>(String::class.java),
                java.lang.Boolean.TYPE
            )
        if (result.isSupported) {
            return (result.result as Boolean)
        }
        val appId = AppContext.getAppId()
        val crC32 = CRC32()
        val bytes = appId.toByteArray(Charsets.UTF_8)
        crC32.update(bytes)
        val i = (crC32.value % 100).toInt() / 10
        crC32.reset()
        crC32.update(str!!.toByteArray(Charsets.UTF_8))
        return i == (crC32.value % 100).toInt() / 10
    }

    @JvmStatic
    fun addPendingKeys(vararg strArr: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(strArr), null, changeQuickRedirect, true, 9119,
                arrayOf<Class<*>>(Array<String>::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (AppContext.isPrivacyAcceptedAtStart()) {
            synchronized(pendingKeySet) {
                for (str in strArr) {
                    pendingKeySet.add(str.lowercase(Locale.US))
                }
            }
            return
        }
        // Outside the main process the keys are handed to the service.
        val intent = Intent("")
        intent.putExtra("", strArr)
        CCService.Starter.start(intent)
    }

    @JvmStatic
    val pendingKeys: HashSet<String?>
        get() {
            val result = PatchProxy.proxy(
                    arrayOf<Any?>(), null, changeQuickRedirect, true, 9120,
                    arrayOf<Class<*>>(), HashSet::class.java
                )
            if (result.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return (result.result as HashSet<String?>)
            }
            val hashSet: HashSet<String?>
            synchronized(pendingKeySet) { hashSet=HashSet<String?>(
                pendingKeySet) }
            return hashSet
        }

    @Throws(
        IllegalAccessException::class, InstantiationException::class, NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun findPlugin(cls: Class<out SyncTask>, z: Boolean): SyncTask? {
        val result = PatchProxy.proxy(
                arrayOf<Any?>(cls, (if (z) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                9122,
                arrayOf<Class<*>>(Class::class.java, java.lang.Boolean.TYPE),
                SyncTask::class.java
            )
        if (result.isSupported) {
            return result.result as SyncTask?
        }
        val min = handler
        return if (min != null) {
            for (cloudPlugin: SyncTask in min.tasks) {
                if (cloudPlugin.javaClass == cls) {
                    return cloudPlugin
                }
            }
            null
        } else if (z) {
            val newInstance = cls.getConstructor(Context::class.java).newInstance(
                AppContext.getAppContext()
            )
            newInstance
        } else {
            null
        }
    }

    @JvmStatic
    fun registerNetworkListener() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                null,
                changeQuickRedirect,
                true,
                9123,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val appContext: Context = AppContext.getAppContext()
        if (Build.VERSION.SDK_INT >= 26 && ContextCompat.checkSelfPermission(
                appContext,
                ""
            ) == 0
        ) {
            val systemService = appContext.getSystemService("")
            (systemService as ConnectivityManager).registerDefaultNetworkCallback(DefaultNetworkCallback())
            return
        }
        appContext.registerReceiver(NetworkChangeReceiver(), IntentFilter(networkAction))
    }
}
