/*
 * Base fragment that registers for EventBean delivery from onCreate until onDestroy, forwards each
 * event to handleEvent on the main thread, and calls lazyLoad on the first onResume only.
 */
package com.norvivel.zysx.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.norvivel.zysx.bean.EventBean
import com.norvivel.zysx.utils.EventBusUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BaseFragment : Fragment() {
    /**
     * While true, the next onResume clears it and calls lazyLoad. Set it back to true to reload on
     * a later resume.
     */
    var isRefreshWhenResume: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBusUtils.registerIfAnnotated(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBusUtils.unregisterIfAnnotated(this)
    }

    open fun lazyLoad() {
    }

    /**
     * 延迟加载
     */
    override fun onResume() {
        super.onResume()
        if (isRefreshWhenResume) {
            isRefreshWhenResume = false
            lazyLoad()
        }
    }

    /**
     * 发送事件总线消息处理，由子类具体实现
     *
     * @param event 消息实体类
     */
    open fun handleEvent(event: EventBean) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBean) {
        handleEvent(event)
    }
}
