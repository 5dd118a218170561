/*
 * Keeps the current day's task in one app-wide LiveData instance, so every caller observes and
 * updates the same value.
 */
package com.norvivel.zysx.manager

import androidx.lifecycle.MutableLiveData
import com.norvivel.zysx.bean.TodayTaskBean

object TodayTaskManager {
    //当天任务
    val todayTask : MutableLiveData<TodayTaskBean> = MutableLiveData()
    @JvmName("todayTask") fun getTodayTask() = todayTask // MineFragment's and TodayTaskFragment's form
}
