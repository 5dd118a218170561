/*
 * Immutable pair of withdraw and profit strings, each with a default.
 */
package app.model

data class TextBean(val withdraw: String = "", val profit: String = "")
