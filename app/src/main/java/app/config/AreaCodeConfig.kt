/*
 * Lists the calling codes the user can pick from and keeps the chosen one. Each entry pairs a
 * string resource for the region name with its numeric calling code, and the chosen code persists
 * through PrefDelegate under "area_code", defaulting to 86.
 */
package app.config

import com.norvivel.zysx.R
import com.norvivel.zysx.utils.PrefDelegate

object AreaCodeConfig {

    /**
     * Codes are stored as plain numbers without a plus sign, and some are only one or two digits
     * long, such as 7 and 86.
     */
    val areaCodes = listOf(
        R.string.area_name_china to 86,
        R.string.area_name_hongkong to 852,
        R.string.area_name_macao to 853,
        R.string.area_name_taiwan to 886,
        R.string.area_name_japan to 81,
        R.string.area_name_korea to 82,
        R.string.area_name_malaysia to 60,
        R.string.area_name_singapore to 65,
        R.string.area_name_thailand to 66,
        R.string.area_name_philippines to 63,
        R.string.area_name_indonesia to 62,
        R.string.area_name_cambodia to 855,
        R.string.area_name_brunei to 673,
        R.string.area_name_sri_lanka to 94,
        R.string.area_name_mongolia to 976,
        R.string.area_name_laos to 856,
        R.string.area_name_palau to 680,
        R.string.area_name_myanmar to 95,
        R.string.area_name_vietnam to 84,
        R.string.area_name_russia to 7,
        R.string.area_name_australia to 61,
        R.string.area_name_new_zealand to 64,
        R.string.area_name_pakistan to 92,
        R.string.area_name_india to 91
    )


    var currentAreaCode: Int by PrefDelegate("area_code", 86)

    fun getCurrentAreaCode2(): Int = currentAreaCode
}
