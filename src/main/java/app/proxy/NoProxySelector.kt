/*
 * A singleton ProxySelector that sends every non-null URI direct by returning only Proxy.NO_PROXY.
 * A null URI throws IllegalArgumentException, and connection failures are ignored.
 */
package app.proxy

import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

object NoProxySelector : ProxySelector() {
    override fun select(uri: URI?): List<Proxy> {
        requireNotNull(uri) { "uri must not be null" }
        return listOf(Proxy.NO_PROXY)
    }

    override fun connectFailed(uri: URI?, sa: SocketAddress?, e: IOException?) {
    }
}
