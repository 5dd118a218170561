/*
 * Robolectric tests that drive the asset screens against a backend stub, which is started fresh
 * and logged into before each test. Each test opens screens through routes, takes every started
 * activity with AssetsKit.next, fills in an exchange form and answers the trade password dialog.
 * It then checks both the text on screen and the requests the stub recorded. Earlier screens such
 * as the assets list and the coin detail stay open, so they can be checked after a later screen
 * finishes. The expected balances, fees and received amounts are worked out from the stub's
 * figures, for example 1000 less 100 plus 7 % fees gives 893.
 */
package com.norvivel.zysx.assets

import android.widget.TextView
import android.view.View
import com.google.gson.JsonParser
import com.norvivel.zysx.Backend
import stubs.server.BackendServer
import account.UserManager
import com.norvivel.zysx.bean.ExchangeRecordBean
import com.norvivel.zysx.ui.coin.flow.exchange.ExchangeFlowActivity
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import com.norvivel.zysx.R
import com.norvivel.zysx.Session
import com.norvivel.zysx.assets.AssetsKit.enterTradePassword
import com.norvivel.zysx.assets.AssetsKit.list
import com.norvivel.zysx.assets.AssetsKit.next
import com.norvivel.zysx.assets.AssetsKit.row
import com.norvivel.zysx.account.AccountKit.string
import com.norvivel.zysx.assets.AssetsKit.text
import com.norvivel.zysx.account.AccountKit.lastToast
import com.norvivel.zysx.bean.PointBean
import com.norvivel.zysx.bean.WithdrawRecordBean
import com.norvivel.zysx.bean.FlowBean
import com.norvivel.zysx.ui.coin.CoinActivity
import com.norvivel.zysx.ui.coin.exchange.ExchangeActivity
import com.norvivel.zysx.ui.coin.flow.FlowActivity
import com.norvivel.zysx.ui.coin.flow.withdraw.WithdrawFlowActivity
import com.norvivel.zysx.ui.league.point.LeaguePointActivity
import com.norvivel.zysx.account.AccountKit.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import com.norvivel.zysx.ui.person.PersonCenterActivity
import com.shop.kt.ShopScreens
import com.norvivel.zysx.assets.AssetsKit.routed

/**
 * Runs on Robolectric, so the activities, the looper and the toasts are simulated on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN") // a device in the app's own language
class AssetsTest {
    /**
     * Kept so that tests can read the requests the app sent and change the stub's state, such as
     * the withdraw status.
     */
    private lateinit var server: BackendServer

    /**
     * Every test starts from a new stub and a new login, so balances begin at the stub's figures,
     * for example 1000 for coin 1, and record lists begin empty.
     */
    @Before
    fun logIn() {
        // A new server per test is what lets assertions such as `single()` on a record list or a
        // request count of 2 hold.
        server = Backend.start()
        // The asset and exchange screens need a logged-in user, and Session.TRADE_PASSWORD is the
        // password the dialog is answered with.
        Session.login()
        ShopScreens.standIn("/app/web")
    }

    /** Assets → a coin → its entries → transfer out 100 HT → the new balance in assets and the coin, the ledger row, the record. */
    @Test
    fun transferOutShowsInAssetsCoinFlowAndRecords() {
        // The person centre's points entry opens the assets.
        Router.toPersonCenter()
        // A click only starts the next activity, and next() then waits for that intent and builds
        // the screen.
        next<PersonCenterActivity>().binding.tvPoint.performClick()
        // This screen is kept in a variable so its list can be checked again after the transfer.
        val points = next<LeaguePointActivity>()
        val assets = list(points, 5)
        // Coin 5 is not listed, coin 3 comes last.
        assertEquals(listOf(1, 2, 4, 6, 3), assets.adapter.data.map { (it as PointBean).coin_id })
        assertEquals(string(R.string.PX_, "1000.0000"), text(row(assets, 0), R.id.tv_over_num))

        // Position 0 is coin 1, which the assertion just above confirms is first in the list.
        row(assets, 0).performClick()
        val coin = next<CoinActivity>()
        assertEquals("1000.0000", coin.binding.tvPoint.text.toString())

        coin.binding.layoutTransferOut.performClick()
        val exchange = next<ExchangeActivity>()
        // The limit text and the fee preview depend on the daily limit, which loads
        // asynchronously, so the form is filled only once it has arrived.
        idleUntil { exchange.dailyLimitBean != null }
        // The two format arguments are 0.0 and 500.0, and the limit of 500 is the one the refusal
        // test goes over with 501.
        assertEquals(string(R.string.format_daily_limit, 0.0, 500.0), exchange.binding.tvLimit.text.toString())
        exchange.binding.etNumber.setText("100")
        // 5 % + 2 % fees on top of the amount.
        assertEquals("107.0000", exchange.binding.tvRealNum.text.toString())
        // Submitting opens the password dialog, and only the answer sends the transfer.
        exchange.binding.btnSure.performClick()
        enterTradePassword(exchange, Session.TRADE_PASSWORD)
        // The exchange screen finishes only after the server accepts the transfer.
        idleUntil { exchange.isFinishing }
        assertEquals(string(R.string.text_submit_success), lastToast())

        // Event 5 reloads the assets; their reload hands the opened coin to its detail screen (event 9).
        idleUntil { coin.binding.tvPoint.text.toString() == "893.0000" }
        // The assets row is re-measured and laid out by row(), so it shows the reloaded balance:
        // 1000 − 107 = 893.
        assertEquals(string(R.string.PX_, "893.0000"), text(row(assets, 0), R.id.tv_over_num))

        coin.binding.layoutFlow.performClick()
        // list() waits for at least one ledger row to load.
        val flows = list(next<FlowActivity>())
        val flow = flows.adapter.data[0] as FlowBean
        assertEquals(2, flow.opt_type)
        // The ledger deducts the full 107, fees included, not the 100 typed.
        assertEquals(string(R.string.reduce_minus_s, "107.0000"), text(row(flows, 0), R.id.tv_reward))

        coin.binding.layoutTransferOut.performClick()
        // A second exchange screen is opened only to reach its record link.
        val again = next<ExchangeActivity>()
        again.findViewById<TextView>(R.id.tvRecord).performClick()
        val records = list(next<WithdrawFlowActivity>())
        // The withdraw record keeps the typed amount of 100, while the ledger deducts 107.
        assertEquals(100.0, (records.adapter.data[0] as WithdrawRecordBean).number, 0.0)
    }

    /** Opens the assets list and the detail of the coin listed at [position] (1, 2, 4, 6, 3). */
    private fun openCoin(position: Int): CoinActivity {
        Router.toLeaguePoint()
        // The minimum of 5 waits until every listed coin has loaded, so the positions 0..4 map to
        // coins 1, 2, 4, 6 and 3.
        row(list(next<LeaguePointActivity>(), 5), position).performClick()
        // The type argument of next() is inferred from the return type, CoinActivity.
        return next()
    }

    /**
     * The keys are checked in the map's fixed order, and only visible rows are kept, so the
     * expected lists must follow that order.
     */
    private fun CoinActivity.entries(): List<String> = with(binding) {
        mapOf("transferOut" to layoutTransferOut, "exchange" to layoutExchange, "shop" to layoutShop, "travel" to layoutTravel,
            "store" to layoutStore, "toGss" to layoutExchangeToGss, "flow" to layoutFlow)
            .filterValues { it.visibility == View.VISIBLE }.keys.toList()
    }

    private fun CoinActivity.title() = findViewById<TextView>(R.id.tv_title).text.toString()

    /** The entries each coin offers, and the coin 1 titles for a private user. */
    @Test
    fun coinDetailOffersTheEntriesOfEachCoin() {
        val expected = listOf(
            Triple("HTT", "1000.0000", listOf("transferOut", "exchange", "shop", "toGss", "flow")),
            Triple("HST", "500.0000", listOf("exchange", "toGss", "flow")),
            Triple("HPT", "300.0000", listOf("flow")),
            Triple("GSH", "200.0000", listOf("shop", "travel", "flow")),
        )
        // Positions 0–3 open coins 1, 2, 4 and 6. Each coin screen is left open, and the next one
        // comes from a new route.
        expected.forEachIndexed { position, (title, balance, entries) ->
            val coin = openCoin(position)
            assertEquals(title, coin.title())
            assertEquals(balance, coin.binding.tvPoint.text.toString())
            assertEquals(entries, coin.entries())
        }

        val info = UserManager.getUserInfo()
        // The stored user is copied with `private` set to 1, and the copy is saved. Screens opened
        // after this read the changed user.
        UserManager.saveUserInfo(info.copy(user = info.user!!.copy(`private` = 1)))
        val coin = openCoin(0)
        assertEquals(string(R.string.coin_charcoal), coin.title())
        // The shop row of coin 1 leads to an exchange screen whose title changes for a private
        // user.
        coin.binding.layoutShop.performClick()
        assertEquals(string(R.string.button_exchangeCharcoal), next<ExchangeActivity>().findViewById<TextView>(R.id.tv_title).text.toString())
    }

    /** Exchanges to GSS: coin 1 from its "to GSS" row (the trial hall, type 5) at today's price, coin 2 at today's GSS price; each in its coin's exchange records. */
    @Test
    fun exchangesToGssShowInTheCoinsRecords() {
        // One round opens the coin at [position] and exchanges 100 to GSS. It checks the title,
        // the help page, the fee and the received amount, waits for the new [balance], and then
        // reads the coin's exchange record.
        fun exchange100(position: Int, title: Int, help: String, received: String, balance: String) {
            Router.toLeaguePoint()
            val points = next<LeaguePointActivity>()
            row(list(points, 5), position).performClick()
            val coin = next<CoinActivity>()
            coin.binding.layoutExchangeToGss.performClick()
            val exchange = next<ExchangeActivity>()
            assertEquals(string(title), exchange.findViewById<TextView>(R.id.tv_title).text.toString())
            exchange.findViewById<TextView>(R.id.tvIntro).performClick()
            // Tapping the intro routes to the web screen, and the URL extra names the help page.
            assertEquals("https://help.example/$help.html", routed("/app/web").getStringExtra("url"))
            // The received amount needs today's price as well as the limit, so the wait covers
            // both.
            idleUntil { exchange.dailyLimitBean != null && exchange.todayPrice > 0 }
            exchange.binding.etNumber.setText("100")
            // 2 % fee.
            assertEquals("102.0000", exchange.binding.tvRealNum.text.toString())
            // For coin 1 the received amount is 100 × 2.5 = 250. For coin 2 it is 125, which is
            // 100 / 0.8.
            assertEquals(received, exchange.binding.tvRealExchange.text.toString())
            exchange.binding.btnSure.performClick()
            enterTradePassword(exchange, Session.TRADE_PASSWORD)
            // The new balance is 1000 − 102 = 898 for coin 1 and 500 − 102 = 398 for coin 2. The
            // wait needs both the closed screen and the updated coin detail.
            idleUntil { exchange.isFinishing && coin.binding.tvPoint.text.toString() == balance }

            coin.binding.layoutExchangeToGss.performClick()
            next<ExchangeActivity>().findViewById<TextView>(R.id.tvRecord).performClick()
            val records = next<ExchangeFlowActivity>()
            // `single()` holds because the stub starts empty in each test and each coin has one
            // exchange in this test.
            val record = list(records).adapter.data.single() as ExchangeRecordBean
            assertEquals(listOf(6, 100.0, received.toDouble()), listOf(record.to_coin_id, record.from_number, record.to_number))
            // These screens are destroyed in reverse order through their stored controllers, so
            // the second round starts from new screens.
            AssetsKit.back(points, coin, records)
        }
        // Today's price 2.5, GSS price 0.8.
        exchange100(0, R.string.string_exchange_title_1, "ht-hi", "250.0000", "898.0000")
        // The trial hall's type, and the coin it is paid from.
        assertEquals(listOf(5 to 1), sentExchanges())
        exchange100(1, R.string.title_transfer_hs_to_hi, "hs-hi", "125.0000", "398.0000")
        // The coin 2 exchange goes to its own endpoint, once, rather than to /api/exchanges.
        assertEquals(1, server.requests().count { it.path == "/api/gs-to-gss" })
    }

    /** The exchange type and the coin of each exchange sent so far. */
    private fun sentExchanges() = server.requests().filter { it.method == "POST" && it.path == "/api/exchanges" }
        .map { JsonParser.parseString(it.body).asJsonObject }.map { it["type"].asInt to it["coin_id"].asInt }

    /** Coin 1's exchange row (HT to HS, the international hall) sends type 6, its shop row type 1, coin 2's exchange row type 2; each opens its own help page. */
    @Test
    fun eachExchangeEntrySendsItsType() {
        // Each triple is a coin position, a function that picks which row to tap on that coin's
        // screen, and the help page that row's exchange screen should open.
        for ((position, entry, help) in listOf(Triple(0, { c: CoinActivity -> c.binding.layoutExchange }, "ht-hs-guoji"),
                Triple(0, { c: CoinActivity -> c.binding.layoutShop }, "ht-shop"), Triple(1, { c: CoinActivity -> c.binding.layoutExchange }, "hs-ht"))) {
            val coin = openCoin(position)
            entry(coin).performClick()
            val exchange = next<ExchangeActivity>()
            exchange.findViewById<TextView>(R.id.tvIntro).performClick()
            assertEquals("https://help.example/$help.html", routed("/app/web").getStringExtra("url"))
            idleUntil { exchange.dailyLimitBean != null }
            exchange.binding.etNumber.setText("10")
            exchange.binding.btnSure.performClick()
            enterTradePassword(exchange, Session.TRADE_PASSWORD)
            // Each exchange has to be accepted before the next coin is opened, so the sends are
            // recorded in loop order.
            idleUntil { exchange.isFinishing }
        }
        // The pairs are the exchange type and the coin, in the order the loop sent them.
        assertEquals(listOf(6 to 1, 1 to 1, 2 to 2), sentExchanges())
    }

    /** Mall and g-shop transfers of coin 6: the check, then the transfer; each in its own records. */
    @Test
    fun gshTransfersAreCheckedThenListedInTheirRecords() {
        // Position 3 is coin 6, which offers both the shop and the travel rows.
        val coin = openCoin(3)
        // The coin screen stays open while each row opens its own exchange screen.
        for ((entry, kind) in listOf(coin.binding.layoutShop to "mall", coin.binding.layoutTravel to "g-shop")) {
            entry.performClick()
            val exchange = next<ExchangeActivity>()
            idleUntil { exchange.dailyLimitBean != null }
            exchange.binding.etNumber.setText("50")
            exchange.binding.btnSure.performClick()
            enterTradePassword(exchange, Session.TRADE_PASSWORD)
            idleUntil { exchange.isFinishing }
            val posts = server.requests().filter { it.method == "POST" }.map { it.path }
            // Only the last two POSTs are compared, so this holds in both rounds: the check is
            // sent first and the transfer after it.
            assertEquals(listOf("/api/assets/$kind-transfer-check", "/api/assets/$kind-transfer"), posts.takeLast(2))

            // The same row is tapped again to reach its record list through a new exchange screen.
            entry.performClick()
            next<ExchangeActivity>().findViewById<TextView>(R.id.tvRecord).performClick()
            val records = list(next<WithdrawFlowActivity>())
            // Each kind's record list holds only its own transfer of 50, not the other kind's.
            assertEquals(listOf(50.0), records.adapter.data.map { (it as WithdrawRecordBean).number })
        }
        // 200 less 50 + 1 % twice.
        idleUntil { coin.binding.tvPoint.text.toString() == "99.0000" }
    }

    /** The transfer's checks before the password, and the server's refusals after it: the screen stays open with the message. */
    @Test
    fun transferOutChecksTheAmountAndShowsServerRefusals() {
        // Coin 1 has a balance of 1000, which sets the bound that submit("1001") goes over.
        val coin = openCoin(0)
        coin.binding.layoutTransferOut.performClick()
        val exchange = next<ExchangeActivity>()
        idleUntil { exchange.dailyLimitBean != null }
        // Types the [amount], submits it and returns the toast shown last.
        fun submit(amount: String): String? {
            exchange.binding.etNumber.setText(amount)
            exchange.binding.btnSure.performClick()
            idleUntil { true }
            return lastToast()
        }
        // Empty, zero and over-balance amounts are refused on the device and open no dialog, so no
        // withdraw request is sent for them.
        assertEquals(string(R.string.please_input_number), submit(""))
        assertEquals(string(R.string.validate_number_min), submit("0"))
        assertEquals(string(R.string.insufficient_balance), submit("1001"))

        // 100 passes the checks and opens the password dialog used in the next steps.
        submit("100")
        // The dialog refuses an empty password and stays open.
        enterTradePassword(exchange, "")
        assertEquals(string(R.string.pay_password_cannot_be_empty), lastToast())
        enterTradePassword(exchange, "000000")
        // The wait is for a toast carrying the server's code, which means the wrong password
        // reached the server.
        idleUntil { lastToast()!!.contains("1002") }
        // Over today's limit of 500.
        submit("501")
        enterTradePassword(exchange, Session.TRADE_PASSWORD)
        idleUntil { lastToast()!!.contains("1102") }
        // After a refusal the screen stays open and the button is enabled again for another try.
        assertFalse(exchange.isFinishing)
        assertTrue(exchange.binding.btnSure.isEnabled)

        // With the stub's withdraw status set to 0, the next exchange screen refuses on the
        // device.
        server.setLimitStatus("withdraw", 0)
        coin.binding.layoutTransferOut.performClick()
        val closed = next<ExchangeActivity>()
        idleUntil { closed.dailyLimitBean != null }
        closed.binding.etNumber.setText("100")
        closed.binding.btnSure.performClick()
        // The refusal is shown without opening the password dialog.
        assertEquals(string(R.string.unavailable), lastToast())
        // Only the two refused submissions reached the server.
        assertEquals(2, server.requests().count { it.path == "/api/assets/withdraw" })
    }
}
