/*
 * Holds a single article id, which defaults to an empty string.
 */
package com.norvivel.zysx.bean

data class ArticleBean(
    val id: String = ""
)
