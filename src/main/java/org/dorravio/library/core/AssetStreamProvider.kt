package org.dorravio.library.core

import android.content.Context
import com.ads.sdk.AssetFileReader
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.dorravio.library.CloudSdk
import java.io.InputStream

object AssetStreamProvider : AssetFileReader.FileResolver {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun open(context: Context?, str: String?): InputStream? {
        val result = PatchProxy.proxy(
                arrayOf<Any?>(context, str),
                this,
                changeQuickRedirect,
                false,
                9132,
                arrayOf<Class<*>>(Context::class.java, String::class.java),
                InputStream::class.java
            )
        return if (result.isSupported) {
            result.result as InputStream?
        } else CloudSdk.openFile(str)
    }
}
