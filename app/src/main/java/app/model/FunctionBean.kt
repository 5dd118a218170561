/*
 * Describes a function entry with id, image, sort order, title and url, all defaulted.
 */
package app.model

data class FunctionBean(
    val dataId: String = "",
    val image: String = "",
    val sort: Int = 0,
    val title: String = "",
    val url: String = ""
)
