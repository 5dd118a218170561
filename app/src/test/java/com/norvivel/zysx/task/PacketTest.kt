/*
 * Tests the data packet screens: the category list, the exchange screen, My packets, the packet
 * records and the task centre's packet counts. A @Before login through TaskKit.start runs before
 * each test, and TaskKit's helpers then open screens, find fragments and rows, and tap.
 * openExchange reaches an exchange screen through the category list. Each exchange is confirmed in
 * a TipDialog, and the tests then check the server's recorded requests: on success the screen
 * closes and one order is posted, and on a failed check the screen stays and no order is sent.
 */
package com.norvivel.zysx.task

import account.UserManager
import android.view.View
import android.widget.TextView
import com.norvivel.zysx.R
import com.norvivel.zysx.account.AccountKit.dialog
import com.norvivel.zysx.account.AccountKit.idleUntil
import com.norvivel.zysx.account.AccountKit.lastToast
import com.norvivel.zysx.account.AccountKit.string
import com.norvivel.zysx.account.AccountKit.tap
import com.norvivel.zysx.dialog.TipDialog
import com.norvivel.zysx.task.TaskKit.fragment
import com.norvivel.zysx.task.TaskKit.nextScreen
import com.norvivel.zysx.task.TaskKit.openService
import com.norvivel.zysx.task.TaskKit.requests
import com.norvivel.zysx.task.TaskKit.resume
import com.norvivel.zysx.task.TaskKit.row
import com.norvivel.zysx.task.TaskKit.tapRow
import com.norvivel.zysx.ui.packet.category.DataPacketCategoryActivity
import com.norvivel.zysx.ui.packet.category.feeds.DataPacketCategoryFeedsFragment
import com.norvivel.zysx.ui.packet.exchange.DataPacketExchangeActivity
import com.norvivel.zysx.ui.packet.exchange.PacketLabelAdapter
import com.norvivel.zysx.ui.packet.my.MyDataPacketActivity
import com.norvivel.zysx.ui.packet.my.MyDataPacketFeedsFragment
import com.norvivel.zysx.ui.packet.record.DataPacketRecordActivity
import com.norvivel.zysx.ui.packet.record.DataPacketRecordFeedsFragment
import com.norvivel.zysx.ui.task.TaskCenterActivity
import com.norvivel.zysx.ui.task.today.TodayTaskFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router

/** Browse and exchange packets (novice packet included), my packets, packet records. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class PacketTest {
    /**
     * Starts the backend through TaskKit and logs in the default session before each test.
     */
    @Before
    fun logIn() = TaskKit.start()

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /** The exchange screen of the packet at [position] of the category list, reached from its "+" on My packets. */
    private fun openExchange(position: Int): DataPacketExchangeActivity {
        Router.toDataPacketCategory()
        val category = nextScreen(DataPacketCategoryActivity::class.java)
        val packets = fragment(category, DataPacketCategoryFeedsFragment::class.java)
        // The category list must hold exactly nine packets before a row is tapped; a partly loaded
        // list would shift positions.
        idleUntil("the packets") { packets.adapter.data.size == 9 }
        // tapRow waits for any list reload before tapping, then clicks the row's tv_exchange view
        // rather than the row itself.
        tapRow(packets.recyclerView, position, R.id.tv_exchange)
        return nextScreen(DataPacketExchangeActivity::class.java)
    }

    @Test
    fun exchangedPacketShowsInMyPacketsItsRecordsAndTheTaskCentre() {
        // Service grid item 7 opens My packets.
        openService(7)
        val my = nextScreen(MyDataPacketActivity::class.java)
        val owned = fragment(my, MyDataPacketFeedsFragment::class.java)
        idleUntil("my packets") { owned.adapter.data.size == 9 }
        // Of the nine packets, only the third (row 2) is held, one of it.
        assertEquals(listOf(0, 0, 1, 0, 0, 0, 0, 0, 0), owned.adapter.data.map { it.number })
        assertEquals("低级数据包", text(row(owned.recyclerView, 2), R.id.name))
        // The row's button shows that held count through the amount format.
        assertEquals(string(R.string.data_packet_amount_format, 1), text(row(owned.recyclerView, 2), R.id.btn))

        tap(my.findViewById(R.id.navRight))
        val category = nextScreen(DataPacketCategoryActivity::class.java)
        val packets = fragment(category, DataPacketCategoryFeedsFragment::class.java)
        idleUntil("the packets") { packets.adapter.data.size == 9 }
        assertEquals("进阶数据包", text(row(packets.recyclerView, 1), R.id.tv_title))
        tapRow(packets.recyclerView, 1, R.id.tv_exchange)

        val exchange = nextScreen(DataPacketExchangeActivity::class.java)
        with(exchange.binding) {
            assertEquals(string(R.string.text_need_gm, "10.00"), tvCost.text.toString())
            assertEquals("12.0000", tvTotalOutput.text.toString())
            assertEquals("0.4000", tvDayOutput.text.toString())
            assertEquals("5", tvLimitBuyNum.text.toString())
            assertEquals("30", tvCycle.text.toString())
            assertEquals(listOf(string(R.string.ac_total, "2"), string(R.string.cycle_num, "30")),
                (recyclerView.adapter as PacketLabelAdapter).data)
            // An ordinary packet offers no novice button.
            assertEquals(View.GONE, btnNovice.visibility)
            tap(btnExchangeByGm)
        }
        tap(dialog(exchange, TipDialog::class.java).binding.tvSure)
        // A successful exchange closes the exchange screen.
        idleUntil("the exchange") { exchange.isFinishing }
        assertEquals(string(R.string.exchange_success), lastToast())
        // One check request comes before the order, and the order body carries coin_id 1.
        assertEquals(1, requests("/api/packet-orders/check").size)
        assertTrue(requests("/api/packet-orders").single().body.contains("\"coin_id\":1"))

        // Back on My packets (event 3 asked for a reload), then the new packet's records.
        resume(my)
        // Row 1, the packet just exchanged, now counts one.
        idleUntil("the new count") { owned.adapter.data[1].number == 1 }
        // With no view id, the tap lands on the whole row, which opens that packet's records.
        tapRow(owned.recyclerView, 1)
        val records = nextScreen(DataPacketRecordActivity::class.java)
        assertEquals("进阶数据包", records.findViewById<TextView>(R.id.tv_title).text.toString())
        val orders = fragment(records, DataPacketRecordFeedsFragment::class.java)
        idleUntil("the order") { orders.adapter.data.size == 1 }
        val order = row(orders.recyclerView, 0)
        // The order id is shown partly masked.
        assertTrue(text(order, R.id.id).contains("****"))
        assertEquals(string(R.string.paid_number_format, "10.0"), text(order, R.id.amount))
        assertEquals(string(R.string.price_format, "30"), text(order, R.id.appends))

        // The task centre counts it among today's packets.
        Router.toTaskCenter()
        val centre = nextScreen(TaskCenterActivity::class.java)
        val today = fragment(centre, TodayTaskFragment::class.java)
        // Today's entries at index 1 and index 2 each count one packet.
        idleUntil("today's packets") { today.adapter.data[1].count == 1 }
        assertEquals(1, today.adapter.data[2].count)
    }

    @Test
    fun noviceGiftIsTakenOnceAndTheButtonFlips() {
        // Row 0 of the category list opens the novice packet.
        val novice = openExchange(0)
        with(novice.binding) {
            // For the novice packet, the exchange buttons are hidden and the free button is shown
            // instead.
            assertEquals(View.GONE, layoutExchange.visibility)
            assertEquals(string(R.string.btn_free_get), btnNovice.text.toString())
            tap(btnNovice)
            // The button is disabled and relabelled only after the taking succeeds.
            idleUntil("the level") { !btnNovice.isEnabled }
            assertEquals(string(R.string.btn_received), btnNovice.text.toString())
        }
        // Taking the gift raises the user's v_level to 2.
        assertEquals(2, UserManager.getUserInfo().user!!.profile!!.v_level)
        // The list now offers packet 1 as the VIP's.
        val again = openExchange(0)
        assertFalse(again.binding.btnNovice.isEnabled)
    }

    @Test
    fun failedCheckShowsTheServersMessageAndTheTitleLeadsToTheRecords() {
        // Row 8, the last of the nine, is the packet whose check fails.
        val top = openExchange(8)
        tap(top.binding.btnExchangeByGy)
        tap(dialog(top, TipDialog::class.java).binding.tvSure)
        idleUntil("the check") { lastToast() != null }
        // The toast carries the server's code 1001, and it is also the assertion's message.
        assertTrue(lastToast()!!, lastToast()!!.contains("1001"))
        assertFalse(top.isFinishing)
        // After a failed check, no order is posted.
        assertTrue(requests("/api/packet-orders").isEmpty())
        // The title's records action: this packet's orders (none yet).
        tap(top.findViewById(R.id.tv_right))
        val records = nextScreen(DataPacketRecordActivity::class.java)
        assertEquals("超级至尊数据包", records.findViewById<TextView>(R.id.tv_title).text.toString())
        idleUntil("the orders") { requests("/api/packet-orders").isNotEmpty() }
        // Row 8's packet id is 9, so the records request filters by id, not by list position.
        assertEquals("9", requests("/api/packet-orders").single().q("packet_id"))
    }
}
