package com.norvivel.zysx

import stubs.server.BackendServer

/** The backend stand-in for tests: started once on port 443 of the loopback address the hosts file gives the app's hosts, fresh state per call. */
object Backend {
    private var server: BackendServer? = null

    fun start(): BackendServer {
        server?.let { it.reset(); return it }
        return BackendServer.start(443).also { server = it }
    }
}
