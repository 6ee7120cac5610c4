package org.dorravio.library.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class NetworkChangeReceiver :
    BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(context, intent),
                this,
                changeQuickRedirect,
                false,
                9093,
                arrayOf<Class<*>>(Context::class.java, Intent::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val action: String? = intent?.action
        if (TextUtils.equals(CloudBridge.getNetworkAction(), action)) {
            CloudBridge.dispatchEvent(EventType.NETWORK_CHANGED)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
