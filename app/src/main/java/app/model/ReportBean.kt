/*
 * Wraps a list of ReportData entries, empty by default, with app, SDK and OS fields.
 */
package app.model

data class ReportBean(
    val appid: String = "",
    val appver: String = "",
    val sdkver: String = "",
    val datas: List<ReportData> = emptyList(),
    val did: String = "",
    val ostype: String = "",
    val osver: String = ""
)
