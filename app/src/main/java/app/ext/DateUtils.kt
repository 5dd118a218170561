/*
 * Turns epoch milliseconds into yyyy-MM-dd text and checks whether any feed was received today.
 */
package app.ext

import com.norvivel.zysx.bean.TaskReceiveFeedsBean
import java.text.SimpleDateFormat
import java.util.Locale

fun Long.formatDate(): String {
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    return sdf.format(this)
}

fun List<TaskReceiveFeedsBean>.hasReceivedToday(): Boolean {
    val today = System.currentTimeMillis().formatDate() // 当前时间格式化为日期字符串

    return any { bean ->
        val receivedDate = bean.received_at.split(" ") // 拆分时间和日期
        // A received_at value without exactly one space never counts as today.
        receivedDate.size == 2 && today == receivedDate[0]  // 检查日期是否匹配
    }
}
