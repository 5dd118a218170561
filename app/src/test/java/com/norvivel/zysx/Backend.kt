package com.norvivel.zysx

import stubs.server.BackendServer

/** The backend stand-in for tests: started once on 127.0.0.1:443 (the hosts file maps the app's hosts there), fresh state per call. */
object Backend {
    private var server: BackendServer? = null

    fun start(): BackendServer {
        server?.let { it.reset(); return it }
        return BackendServer.start(443).also { server = it }
    }
}
