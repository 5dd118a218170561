/*
 * Holds one home tab and defers creating its feed until lazyLoad runs. At that point it adds a
 * HomeFeedsFragment, built with the same tab bean, into R.id.container.
 */
package kt.home2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.shop.kt.R
import com.shop.kt.bean.config.HomeTabBean

import kt.base.BaseEventFragment

class HomeStubFragment : BaseEventFragment() {

    companion object {
        fun forTab(bean: HomeTabBean) = HomeStubFragment().apply {
            arguments = Bundle().apply { putParcelable("bean", bean) }
        }
    }

    private val tabBean: HomeTabBean? by lazy { arguments?.getParcelable("bean") }
    /**
     * Created once per instance from the tab bean, which may be null if no arguments were set.
     */
    private val feedsFragment: HomeFeedsFragment by lazy { HomeFeedsFragment.produce(tabBean) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.inflate(R.layout.kt_fragment_home_stub, container, false)

    override fun lazyLoad() {
        super.lazyLoad()
        // Skips the add when the container already holds a fragment, for example one restored by
        // the fragment manager. The synchronous commit makes a later lazyLoad see it.
        if (childFragmentManager.findFragmentById(R.id.container) != null) return
        childFragmentManager.beginTransaction()
            .add(R.id.container, feedsFragment)
            .commitNowAllowingStateLoss()
    }
}
