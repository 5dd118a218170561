/*
 * Shows one onboarding page from three resource ids. newInstance stores them in the fragment
 * arguments, which are kept when the system recreates the fragment. onAttach copies the ids into
 * fields, and onViewCreated applies them to the title, description and image views. An id of 0
 * means "not given", so that view keeps whatever the layout defines.
 */
package com.norvivel.zysx.ui.welcome

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import com.norvivel.zysx.base.BaseFragment
import com.norvivel.zysx.databinding.FragmentWelcomeBinding

class WelcomeFragment : BaseFragment() {
    lateinit var binding: FragmentWelcomeBinding
    /**
     * Resource ids; 0 means none, and these are filled in onAttach before the view exists.
     */
    private var title: Int = 0
    private var desc: Int = 0
    private var icon: Int = 0

    companion object {
        fun newInstance(@StringRes title: Int, @StringRes desc: Int, @DrawableRes icon: Int) = WelcomeFragment().apply {
            arguments = bundleOf(
                "title" to title,
                "desc" to desc,
                "icon" to icon
            )
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // getInt gives 0 for a missing key and the elvis gives 0 for missing arguments, so both
        // cases read as "not given".
        title = arguments?.getInt("title") ?: 0
        desc = arguments?.getInt("desc") ?: 0
        icon = arguments?.getInt("icon") ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        binding = FragmentWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipping 0 avoids a resource lookup with an invalid id and leaves the layout's default
        // content.
        if (title != 0) binding.tvTitle.setText(title)
        if (desc != 0) binding.tvDesc.setText(desc)
        if (icon != 0) binding.iv.setImageResource(icon)
    }
}
