package app.toast

import app.prefs.PreferenceProperty

object ReportSettings {
    /**
     * Stored under "isReport" with a default of false.
     */
    var isReportStore  by PreferenceProperty<Boolean>("isReport", false)
}
