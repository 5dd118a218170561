/*
 * Joins the default EventBus when the concrete class carries AutoRegister, forwards posted Event
 * objects to handleEvent on the main thread, and calls lazyLoad once on the first onResume.
 * Registration is tried in onCreate and again in onViewCreated and is removed in onDestroyView. A
 * fragment whose view is recreated therefore subscribes again.
 */
package kt.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import annotation.AutoRegister
import app.model.Event
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BaseEventFragment : Fragment() {
    /**
     * Kept per instance, so a view recreated within the same fragment does not run lazyLoad again.
     */
    var firstResume: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only subclasses annotated with AutoRegister join the bus. The isRegistered check keeps a
        // repeated onCreate from registering the same instance twice.
        if (!EventBus.getDefault().isRegistered(this) && this.javaClass.isAnnotationPresent(AutoRegister::class.java)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering with the view means no events are handled while the fragment has no view.
        if (EventBus.getDefault().isRegistered(this) && this.javaClass.isAnnotationPresent(AutoRegister::class.java)) {
            EventBus.getDefault().unregister(this)
        }
    }

    open fun handleEvent(eventBean: Event) {}

    /**
     * 懒加载
     */
    open fun lazyLoad() {}

    /**
     * MAIN thread mode delivers events on the main thread, so handleEvent can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(eventBean: Event) {
        this.handleEvent(eventBean)
    }

    override fun onResume() {
        super.onResume()
        if (this.firstResume) {
            this.firstResume = false
            this.lazyLoad()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers again after onDestroyView removed the subscription, when the view is
        // recreated.
        if (!EventBus.getDefault().isRegistered(this) && this.javaClass.isAnnotationPresent(AutoRegister::class.java)) {
            EventBus.getDefault().register(this)
        }
    }
}
