/*
 * Declares a TLS socket adapter: implementations report whether they apply, set TLS extensions on
 * a socket from a hostname and okhttp protocols, and read back the selected protocol name.
 */
package app.tls

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol

/**
 * TLS 套接字适配器
 */
interface TlsSocketAdapter {
    fun isSupported(): Boolean
    fun matchesSocket(sslSocket: SSLSocket): Boolean
    fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)
    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    @Throws(IllegalAccessException::class)
    fun trustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? = null
    /**
     * Both factory-based members have defaults, so a socket-only implementation overrides just the
     * four abstract methods.
     */
    fun matchesSocketFactory(sslSocketFactory: SSLSocketFactory): Boolean = false
}
