/*
 * Holds one report entry; every field has a default, so no-argument construction works.
 */
package app.model

data class ReportData(
    val cid: Int = 0,
    val ct: Map<String, Any> = LinkedHashMap(),
    val t: Long = 0L,
    val uid: String = ""
)
