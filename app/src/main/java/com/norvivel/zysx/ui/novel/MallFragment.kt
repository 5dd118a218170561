/*
 * Hosts a WebFragment as a child inside the container view and loads it once. On first use the
 * fragment is either taken from the child manager, where it survives recreation, or built new.
 * onViewCreated runs lazyLoad behind the hasLazyLoaded guard, so the add transaction happens at
 * most once per instance. canGoBack and goBack pass back navigation to the web fragment. onResume
 * switches the status bar to light.
 */
package com.norvivel.zysx.ui.novel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.norvivel.zysx.base.BaseFragment
import com.norvivel.zysx.databinding.FragmentNovelBinding
import com.norvivel.zysx.ui.web.WebFragment
import com.norvivel.zysx.utils.StatusBarUtils
import com.google.android.material.R

class MallFragment : BaseFragment() {

    lateinit var binding: FragmentNovelBinding

    fun canGoBack() = fragment.canGoBack()

    fun goBack() = fragment.goBack()

    /**
     * Checking the child manager first reuses a restored WebFragment after recreation, so a second
     * copy is not stacked in the container.
     */
    private val fragment: WebFragment by lazy {
        childFragmentManager.findFragmentById(R.id.container) as? WebFragment
            ?: WebFragment.newInstance("https://mall.app-portal.example/", true, true)
    }

    override fun lazyLoad() {
        if (hasLazyLoaded) {
            return
        }
        super.lazyLoad()
        // A reused fragment is already attached, so adding it again is skipped.
        if (!fragment.isAdded) {
            childFragmentManager.beginTransaction().add(
                R.id.container, fragment
            ).commitNowAllowingStateLoss()
        }
        hasLazyLoaded = true
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtils.setLightStatusBar(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): LinearLayout {
        binding = FragmentNovelBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The flag makes a second lazyLoad call return early, whether it comes from onViewCreated or a
     * direct call.
     */
    private var hasLazyLoaded = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!hasLazyLoaded) {
            lazyLoad()
        }
    }

}
