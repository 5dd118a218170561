/*
 * Resolves hostnames for OkHttp through the system resolver. For the single hostname the code
 * checks, it falls back to InetAddress.getAllByName when the system lookup is empty or throws, and
 * lookupAll turns a null or empty result into an empty list.
 */
package com.norvivel.zysx.network

import java.net.InetAddress
import java.net.UnknownHostException

import okhttp3.Dns

class FallbackDns : Dns {
    @Throws(UnknownHostException::class)
    fun lookupAll(hostname: String): List<InetAddress> {
        return InetAddress.getAllByName(hostname)?.takeIf { it.isNotEmpty() }?.asList() ?: emptyList()
    }

    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        return if (hostname == "") {
            try {
                Dns.SYSTEM.lookup(hostname).ifEmpty { lookupAll(hostname) }
            } catch (_: UnknownHostException) {
                lookupAll(hostname)
            }
        } else {
            Dns.SYSTEM.lookup(hostname)
        }
    }
}
