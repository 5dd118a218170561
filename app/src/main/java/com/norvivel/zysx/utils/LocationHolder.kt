package com.norvivel.zysx.utils

import com.norvivel.zysx.bean.LocationBean

/**
 * Process-wide mutable slot for the last LocationBean, null until set.
 */
object LocationHolder {
    var location: LocationBean? = null
}
