/*
 * Holds one boolean status, which is false when no value is supplied.
 */
package com.norvivel.zysx.bean

data class CollectGssBean(
    val status: Boolean = false
)
