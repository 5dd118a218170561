/*
 * Exposes a stored on/off reporting flag.
 */
package app.toast

import app.prefs.PreferenceProperty

object ReportSettings {
    /**
     * Persisted under "isReport" and defaults to false. Reads and writes reach it only through
     * isReportStore.
     */
    private var isReport  by PreferenceProperty<Boolean>("isReport", false)

    var isReportStore: Boolean
        get() = isReport
        set(value) {
            isReport = value
        }
}
