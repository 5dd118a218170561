package com.norvivel.zysx.utils

import com.norvivel.zysx.bean.TimeBean
import java.util.Calendar

object TimeUtils {
    /**
     * Whole seconds until the next local midnight. At 23:59:30 this returns 30.
     */
    fun secondsUntilTomorrow(): Long {
        val calendar = Calendar.getInstance()
        // DAY_OF_YEAR rolls over into the next year on 31 Dec.
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return (calendar.timeInMillis - System.currentTimeMillis()) / 1000
    }

    /**
     * 判断当前时间是否在指定时段内
     * @param openTime "HH:mm"
     * @param closeTime "HH:mm"
     * @return true 表示在营业时间内，false 表示不在
     */
    fun isInBusinessHours(openTime: String, closeTime: String): Boolean {
        val now = Calendar.getInstance()

        // 将营业开始时间转换为当天这个时间点
        val startParts = openTime.split(":")
        if (startParts.size < 2) return false
        // The current seconds and milliseconds are kept, so both bounds carry them. Calendar is
        // lenient, so an hour of 25 rolls into the next day.
        now.set(Calendar.HOUR_OF_DAY, NumberParser.parseIntOrDefault(startParts[0]))
        now.set(Calendar.MINUTE, NumberParser.parseIntOrDefault(startParts[1]))
        val startTime = now.timeInMillis

        // 将营业结束时间也转换成当天
        val endParts = closeTime.split(":")
        if (endParts.size < 2) return false
        now.set(Calendar.HOUR_OF_DAY, NumberParser.parseIntOrDefault(endParts[0]))
        now.set(Calendar.MINUTE, NumberParser.parseIntOrDefault(endParts[1]))
        val endTime = now.timeInMillis

        // 当前时间判断
        val currentTime = System.currentTimeMillis()
        // Both ends are inclusive. An overnight range such as 22:00–02:00 gives end < start, so
        // this is always false.
        return currentTime in startTime..endTime
    }

    /**
     * 判断结束时间是否晚于开始时间
     * @param openTime "HH:mm" 开始时间
     * @param closeTime "HH:mm" 结束时间
     * @return true 表示结束时间晚于开始时间，false 表示不晚
     */
    fun isCloseAfterOpen(openTime: String, closeTime: String): Boolean {
        // Get a single calendar instance
        val calendar = Calendar.getInstance()

        // Parse open time from string "HH:mm" to milliseconds
        val openParts = openTime.split(":")
        // A string without ':' counts as not-after.
        if (openParts.size < 2) return false
        calendar.set(Calendar.HOUR_OF_DAY, NumberParser.parseIntOrDefault(openParts[0]))
        calendar.set(Calendar.MINUTE, NumberParser.parseIntOrDefault(openParts[1]))
        val openTimeMillis = calendar.timeInMillis

        // Parse close time from string "HH:mm" to milliseconds, reusing the same calendar
        val closeParts = closeTime.split(":")
        if (closeParts.size < 2) return false
        calendar.set(Calendar.HOUR_OF_DAY, NumberParser.parseIntOrDefault(closeParts[0]))
        calendar.set(Calendar.MINUTE, NumberParser.parseIntOrDefault(closeParts[1]))
        val closeTimeMillis = calendar.timeInMillis

        // Return true if the close time is after the open time
        return closeTimeMillis > openTimeMillis
    }

    fun parseTime(openTime: String): TimeBean {
        val parts = openTime.split(":")
        // A string without ':' yields a default TimeBean.
        if (parts.size < 2) return TimeBean()
        val hour = NumberParser.parseIntOrDefault(parts[0])
        val minute = NumberParser.parseIntOrDefault(parts[1])
        return TimeBean(hour, minute)
    }
}
