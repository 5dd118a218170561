package com.norvivel.zysx.manager

import androidx.lifecycle.MutableLiveData
import com.norvivel.zysx.bean.TodayTaskBean

object TodayTaskManager {
    //当天任务
    val todayTask : MutableLiveData<TodayTaskBean> = MutableLiveData()
}
