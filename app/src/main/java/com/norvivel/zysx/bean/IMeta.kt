package com.norvivel.zysx.bean

/**
 * Marks a data bean that receives the top-level meta of its ResponseBean; RequestApi copies it in
 * before onSuccess runs.
 */
interface IMeta {
    var meta: Any?
}
