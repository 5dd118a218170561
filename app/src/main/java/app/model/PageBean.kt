/*
 * Holds one page of F items, with a next-page flag and a cursor.
 */
package app.model

import app.annotation.ListAnnotation

data class PageBean<F>(
    @field:ListAnnotation
    val list: List<F>? = null,
    val hasNext: Boolean = false,
    val cursor: String = ""
)
