/*
 * Maps a level number to its icon, data-packet name and hint text. Icons default to level 1, while
 * names and hints default to an empty string.
 */
package com.norvivel.zysx.utils

import com.norvivel.zysx.App
import com.norvivel.zysx.R
import account.UserManager

object LevelResources {
    /**
     * Any level outside 2..9, including 0 or negatives, gets the level 1 icon.
     */
    fun getLevelIconRes(level: Int): Int {
        return when (level) {
            2 -> R.mipmap.data_lv2
            3 -> R.mipmap.data_lv3
            4 -> R.mipmap.data_lv4
            5 -> R.mipmap.data_lv5
            6 -> R.mipmap.data_lv6
            7 -> R.mipmap.data_lv7
            8 -> R.mipmap.data_lv8
            9 -> R.mipmap.data_lv9
            else -> R.mipmap.data_lv1
        }
    }

    fun packetName(level: Int): String {
        return when (level) {
            1 -> "新手数据包"
            2 -> "进阶数据包"
            3 -> "低级数据包"
            4 -> "启蒙数据包"
            5 -> "中级数据包"
            6 -> "大师数据包"
            7 -> "高级数据包"
            8 -> "至尊数据包"
            9 -> "超级至尊数据包"
            else -> ""
        }
    }

    /**
     * Only levels 1, 2, 3, 4 and 6 have hints; for example, level 5 returns an empty string.
     */
    fun getHintText(level: Int): String {
        return when (level) {
            1 -> {
                // Level 1 picks its hint from the current user's private flag; a null user
                // compares unequal to 1 and so gets the second string.
                if (UserManager.getUserInfo().user?.private == 1) {
                    (App.instance.getString(R.string.lev_1_date_1))
                } else {
                    (App.instance.getString(R.string.lev_1_date))
                }
            }

            2 -> {
                (App.instance.getString(R.string.hs))
            }

            3 -> {
                (App.instance.getString(R.string.gds))
            }

            4 -> {
                (App.instance.getString(R.string.hy))
            }

            6 -> {
                (App.instance.getString(R.string.hi))
            }

            else -> {
                ""
            }
        }
    }
}
