/*
 * Shows a fixed-size centered list of the pairs in AreaCodeConfig.areaCodes. Tapping a row stores
 * its code as AreaCodeConfig.currentAreaCode, passes the code to the callback and closes the
 * dialog. show() sets the callback on the instance and adds the fragment with a commit that
 * tolerates state loss. The adapter compares each row against the stored code when it binds, so
 * the highlighted row is the one current when the list was drawn.
 */
package com.norvivel.zysx.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvivel.zysx.R
import com.norvivel.zysx.databinding.DialogAreaCodeBinding
import app.config.AreaCodeConfig
import app.ext.dpToPxApp

class AreaCodeDialog : DialogFragment() {
    lateinit var binding: DialogAreaCodeBinding

    companion object {
        fun show(activity: FragmentActivity, listener: (Int) -> Unit): DialogFragment {
            val fragment = AreaCodeDialog()
            fragment.listener = listener
            val ft = activity.supportFragmentManager.beginTransaction()
            ft.add(fragment, AreaCodeDialog::class.java.simpleName)
            ft.commitAllowingStateLoss()
            return fragment
        }
    }

    /**
     * Held only on the instance: a recreated dialog stays open with this null, so a tap there
     * still updates the stored code but calls nothing.
     */
    var listener: ((Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.let { window->
                val params: WindowManager.LayoutParams = window.attributes
                params.gravity = Gravity.CENTER
                // Fixed at 293 by 384 dp; longer lists scroll inside the RecyclerView.
                params.width = 293.dpToPxApp()
                params.height = 384.dpToPxApp()
                window.attributes = params
            }
            setCancelable(true)
            // Back or an outside tap closes the dialog without choosing, and the callback is not
            // called.
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = AreaCodeAdapter()
        // toMutableList copies the config list, so changes made through the adapter leave
        // AreaCodeConfig.areaCodes untouched.
        adapter.setNewInstance(AreaCodeConfig.areaCodes.toMutableList())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter.setOnItemClickListener { _, _, position ->
            val areaCode = adapter.data[position]
            // Stored before the callback runs, so the callback already sees the new current code
            // in AreaCodeConfig.
            AreaCodeConfig.currentAreaCode = areaCode.second
            listener?.invoke(areaCode.second)
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): RecyclerView {
        binding = DialogAreaCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

}
