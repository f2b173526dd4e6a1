/*
 * Checks connectivity through the application context's ConnectivityManager, with no listener or
 * cached state.
 */
package app.log

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import cn.ixdalia.pianist.base.PNApp

/** Whether the device has a network connection now. */
object NetworkState {
    @JvmStatic
    fun isConnected(): Boolean {
        val cm = PNApp.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // No active network, or no capabilities for it, counts as disconnected; the internet
        // capability is declared by the network, not validated.
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
