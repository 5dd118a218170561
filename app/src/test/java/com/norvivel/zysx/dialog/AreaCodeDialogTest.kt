/*
 * Tests the area code picker on a bare activity: it shows the list, stores the chosen code, passes
 * it to the callback, closes, and highlights the stored code the next time it opens.
 */
package com.norvivel.zysx.dialog

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.config.AreaCodeConfig
import com.norvivel.zysx.R
import com.norvivel.zysx.utils.SpUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AreaCodeDialogTest {

    @After
    fun tearDown() {
        // The area code is global and this test changes it to 852, so it is reset to 86 for the
        // tests that run after it.
        AreaCodeConfig.currentAreaCode = 86
    }

    private fun rows(activity: AppCompatActivity): RecyclerView {
        // Running the main looper commits the dialog fragment before it is looked up.
        shadowOf(activity.mainLooper).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(AreaCodeDialog::class.java.simpleName) as AreaCodeDialog
        // The list is measured and laid out at a fixed size so its rows get view holders.
        return dialog.binding.recyclerView.apply { measure(0, 0); layout(0, 0, 800, 1600) }
    }

    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.tv_area_code)

    @Test
    fun choosingAnAreaCodeStoresItAndTellsTheScreen() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val highlight = activity.getColor(R.color.gray_80baff)
        var picked = 0
        AreaCodeDialog.show(activity) { picked = it }
        var list = rows(activity)
        assertEquals(24, list.adapter!!.itemCount)
        assertEquals("+86 " + activity.getString(R.string.area_name_china), row(list, 0).text.toString())
        // The current code, 86, is the highlighted row.
        assertEquals(highlight, row(list, 0).currentTextColor)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(activity.mainLooper).idle()
        assertEquals(852, picked)
        // The chosen 852 reaches the callback, the config and the stored preference.
        assertEquals(852, AreaCodeConfig.getCurrentAreaCode2())
        assertEquals(852, SpUtils.getPref("area_code", 86))
        assertFalse(activity.supportFragmentManager.fragments.any { it is AreaCodeDialog })

        AreaCodeDialog.show(activity) {}
        list = rows(activity)
        // When the picker opens again, the highlight follows the stored 852 to row 1, and row 0
        // returns to the normal color.
        assertEquals(highlight, row(list, 1).currentTextColor)
        assertEquals(activity.getColor(R.color.black_111111), row(list, 0).currentTextColor)
    }
}
