/*
 * Holds one process name in a global mutable string, empty until assigned.
 */
package com.norvivel.zysx.utils

object ProcessNameCache {
    var processName: String = ""
}
