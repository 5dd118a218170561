/*
 * Carries only an icon URL string, which is empty by default.
 */
package app.model

data class ProductBean(
    val originIconUrl: String = ""
)
