package org.dorravio.library.core

import android.content.Context
import com.ads.sdk.AssetLoader
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.dorravio.library.CloudFiles
import java.io.File

object CacheFileProvider : AssetLoader.FileResolver {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun resolve(context: Context?, str: String?): File? {
        val result = PatchProxy.proxy(
                arrayOf<Any?>(context, str),
                this,
                changeQuickRedirect,
                false,
                9167,
                arrayOf<Class<*>>(Context::class.java, String::class.java),
                File::class.java
            )
        return if (result.isSupported) {
            result.result as File?
        } else CloudFiles.getFile(str)
    }
}
