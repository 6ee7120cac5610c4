package org.dorravio.library.core

import android.net.ConnectivityManager
import android.net.Network
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DefaultNetworkCallback :
  ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(network),
                this,
                changeQuickRedirect,
                false,
                9160,
                arrayOf<Class<*>>(Network::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onAvailable(network)
        CloudBridge.dispatchEvent(EventType.NETWORK_CHANGED)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
