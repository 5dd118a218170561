/*
 * Pairs a URL string with a platform string, both empty by default.
 */
package app.model

data class SearchKeywordHostBean(
    val url: String = "",
    val platform: String = ""
)
