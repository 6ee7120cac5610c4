package org.dorravio.library.core

import com.ads.sdk.AppContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.dorravio.library.CloudSdk

class FileUpdateCallback(private val callback: AppContext.InitCallback?) :
    CloudSdk.FileUpdateListener {
    override fun onCloudFileUpdated(str: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(str),
                this,
                changeQuickRedirect,
                false,
                9165,
                arrayOf<Class<*>>(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        callback!!.onInit(str)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
