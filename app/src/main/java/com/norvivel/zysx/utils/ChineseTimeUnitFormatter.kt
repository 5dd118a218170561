package com.norvivel.zysx.utils

import app.ext.padTwoDigits

/**
 * Each value is padded to two digits and then given its unit character, e.g. a minute of 5 gives
 * "05分".
 */
class ChineseTimeUnitFormatter : h1.n_2 {
    /**
     * 数字格式化，需确保两位
     *
     * @param minute 分
     * @return formatted
     */
    override fun a(minute: Int): String {
        return "${minute.padTwoDigits()}分"
    }

    /**
     * 数字格式化，需确保两位
     *
     * @param hour 时
     * @return formatted
     */
    override fun b(hour: Int): String {
        return "${hour.padTwoDigits()}时"
    }

    /**
     * 数字格式化，需确保两位
     *
     * @param second 秒
     * @return formatted
     */
    override fun c(second: Int): String {
        return "${second.padTwoDigits()}秒"
    }
}
