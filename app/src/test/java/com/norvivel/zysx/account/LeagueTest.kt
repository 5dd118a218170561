package com.norvivel.zysx.account

import android.view.View
import android.widget.TextView
import com.norvivel.zysx.R
import com.norvivel.zysx.Session
import com.norvivel.zysx.account.AccountKit.idleUntil
import com.norvivel.zysx.account.AccountKit.nextScreen
import com.norvivel.zysx.account.AccountKit.string
import com.norvivel.zysx.account.AccountKit.type
import com.norvivel.zysx.ui.league.fans.LeagueActivity
import com.norvivel.zysx.ui.league.fans.LeagueFeedsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import router.Router

@RunWith(RobolectricTestRunner::class)
class LeagueTest {

    @Test
    fun leagueFiguresAndFansFilteredByPhone() {
        AccountKit.start()
        Router.toUri("/app/league")
        val league = nextScreen(LeagueActivity::class.java)
        idleUntil("the league figures") { league.binding.tvTotalFans.text.toString() == "1" }
        assertEquals("1", league.binding.tvTotalNumber.text.toString())
        assertEquals("1", league.binding.tvAvailableFans.text.toString())
        assertEquals(false, league.binding.tvDescFansStatistics.text.contains("2021-11-09"))

        val fans = league.supportFragmentManager.fragments.filterIsInstance<LeagueFeedsFragment>().single()
        val list = fans.recyclerView
        fun rows(): List<TextView> {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_wechat_account) }
        }
        idleUntil("the fans") { fans.adapter.data.size == 1 }
        assertEquals(listOf(Session.MERCHANT), rows().map { it.text.toString() })
        assertEquals(string(R.string.verified), (rows()[0].parent as View).rootView.findViewById<TextView>(R.id.tv_identity).text.toString())

        type(league.binding.etPhoneNum, "137")
        assertEquals(0, fans.adapter.data.size)
        type(league.binding.etPhoneNum, "1390")
        assertEquals(listOf(Session.MERCHANT), rows().map { it.text.toString() })
        type(league.binding.etPhoneNum, "")
        assertEquals(1, fans.adapter.data.size)
    }
}
