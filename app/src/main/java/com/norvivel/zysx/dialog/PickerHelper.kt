/*
 * Opens two wheel pickers and hands the choice back as text. showAddressPicker wraps the raw data
 * string in a CityDataLoader, gives it to the picker built by g1.a_2 and routes the chosen
 * province, city and county through emitAddress. emitAddress passes the caller a display string
 * and one region code. showTimePicker starts the picker at the given hour and minute and routes
 * each selection through emitTime, which gives the caller only hour and minute.
 */
package com.norvivel.zysx.dialog

import android.app.Activity
import com.norvivel.zysx.utils.CityDataLoader
import com.norvivel.zysx.utils.ChineseTimeUnitFormatter
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import app.ext.padTwoDigits

object PickerHelper {
    fun showAddressPicker(activity: Activity, data: String, block: (String, String) -> Unit) {
        val dataSource = CityDataLoader(data)
        g1.a_2(activity).apply {
            E(0)
            D(dataSource, j1.a_2())
            // The lambda parameters may be null, so emitAddress has to cope with any level that is
            // missing.
            H { province, city, county ->
                emitAddress(block, province, city, county)
            }
            show()
        }
    }

    private fun emitAddress(block: (String, String) -> Unit, province: ProvinceEntity?, city: CityEntity?, county: CountyEntity?) {
        // Each name is added only when it is non-null and non-empty, so a missing level leaves no
        // extra word in the string.
        val region = StringBuilder().apply {
            if (!province?.name.isNullOrEmpty()) append(province?.name).append(" ")
            if (!city?.name.isNullOrEmpty()) append(city?.name).append(" ")
            if (!county?.name.isNullOrEmpty()) append(county?.name)
        }
        // Prefer the most specific non-empty region code.
        val code = county?.code.orEmpty()
            .ifEmpty { city?.code.orEmpty() }
            .ifEmpty { province?.code.orEmpty() }
        // The callback receives the display text first and the chosen code second; both may be
        // empty when every level is null.
        block.invoke(region.toString(), code)
    }

    fun showTimePicker(
        context: Activity,
        hour: Int,
        minute: Int,
        listener: (String) -> Unit
    ) {
        val picker = g1.c(context)
        // These lambda parameters shadow the function's hour and minute, so inside the lambda they
        // are the picked values, not the defaults.
        picker.E { hour, minute, second ->
            emitTime(listener, hour, minute, second)
        }
        picker.D().setTimeMode(0)
        picker.D().setTimeFormatter(ChineseTimeUnitFormatter())
        // The second is fixed at 0 because only hour and minute are ever reported back.
        picker.D().setDefaultValue(TimeEntity.target(hour, minute, 0))
        picker.show()
    }


    /**
     * The second argument is ignored; the listener gets the two padded parts joined by a colon.
     */
    private fun emitTime(listener: (String) -> Unit, hour: Int, minute: Int, second: Int) {
        listener.invoke("${hour.padTwoDigits()}:${minute.padTwoDigits()}")
    }

}
