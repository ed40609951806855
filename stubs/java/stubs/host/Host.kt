// The host harness: what the phone and the network give the app when it runs on this JVM (under
// Robolectric, or from the start command). up() starts the insurer's services stand-in
// (stubs.insurer.InsurerServer) on the loopback interface, sends the hosts that the app's code names
// and requests to it (same path and query) through a URLStreamHandlerFactory, and installs the
// in-memory AndroidKeyStore provider. Every other URL keeps the JDK's own handlers, and no code URL
// is changed: nothing leaves this machine for those hosts.
package stubs.host

import java.net.InetAddress
import java.net.Proxy
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import stubs.insurer.InsurerServer

object Host {

    /** The hosts written into the app's code that it sends requests to; no other host is remapped. */
    val HOSTS = setOf(
        "prod-eia-api.service.example",      // datamanager Constants: drugs, dose, provider directory, PdfBlob
        "gateway.example",                   // DbManager.getWallet: wallet link
        "firebasestorage.googleapis.com"     // AssistanceActivity: Storage images loaded by Glide
    )

    /** Marks, for the whole JVM, that the server and the URL handlers are up (and on which port). */
    private const val UP = "stubs.host.port"

    /**
     * Idempotent: the server and the URL handlers are set up once per JVM, also when Robolectric
     * loads this class again in another sandbox; the keystore provider once per class loader.
     */
    @Synchronized
    fun up() {
        AndroidKeyStoreProvider.install()
        if (System.getProperty(UP) != null) return
        val port = InsurerServer.start(Integer.getInteger("insurer.port", InsurerServer.DEFAULT_PORT))
        // URLs made before the factory is set keep the JDK's handlers; a URL made against one of
        // them (same protocol) takes its handler, which is how the default handlers stay reachable.
        val defaults = listOf("http", "https").associateWith { URL("$it://127.0.0.1/") }
        URL.setURLStreamHandlerFactory { protocol -> defaults[protocol]?.let { Loopback(it, defaults.getValue("http"), port) } }
        System.setProperty(UP, port.toString())
    }

    private class Loopback(private val default: URL, private val http: URL, private val port: Int) : URLStreamHandler() {
        private fun mapped(u: URL) = u.host.lowercase() in HOSTS

        /**
         * An https URL to a mapped host is answered over plain HTTP by the loopback server, so no
         * TLS handshake or certificate check happens, unlike on the real network.
         */
        private fun target(u: URL) =
            if (mapped(u)) URL(http, "http://127.0.0.1:$port${u.file}") else URL(default, u.toExternalForm())

        override fun openConnection(u: URL): URLConnection = target(u).openConnection()

        override fun openConnection(u: URL, p: Proxy): URLConnection = target(u).openConnection(p)

        override fun getDefaultPort() = default.defaultPort

        // URL.equals/hashCode resolve the host: a mapped host is the loopback, with no DNS query.
        override fun getHostAddress(u: URL): InetAddress? =
            if (mapped(u)) InetAddress.getLoopbackAddress() else super.getHostAddress(u)
    }
}
