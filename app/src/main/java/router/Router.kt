/*
 * Wraps each in-app page change as one ARouter navigation: a method builds a postcard for a fixed
 * "/app/..." path, attaches its arguments as extras under fixed keys and navigates. The key names
 * and extra types are the contract with the target pages, which must read them under the same
 * names and types. Every navigation passes through ARouter interceptors such as LoginInterceptor,
 * so routes to its protected paths can be interrupted.
 */
package router

import android.net.Uri
import com.norvivel.zysx.bean.PacketBean
import com.norvivel.zysx.bean.PointBean
import com.norvivel.zysx.bean.StoreBean
import com.alibaba.android.arouter.launcher.ARouter

object Router {

    var enabled = true

    var busy = false

    /**
     * Takes a full route string, so query parameters such as checkLogin=true reach
     * LoginInterceptor through postcard.uri. A null or empty string does nothing rather than
     * building an empty route.
     */
    fun toUri(uri: String?) {
        if (uri.isNullOrEmpty()) {
            return
        }
        ARouter.getInstance().build(Uri.parse(uri)).navigation()
    }

    fun toAuth() {
        ARouter.getInstance().build("/app/auth").navigation()
    }

    fun toSetting() {
        ARouter.getInstance().build("/app/setting").navigation()
    }

    fun toMain() {
        ARouter.getInstance().build("/app/main").navigation()
    }

    fun toPersonCenter() {
        ARouter.getInstance().build("/app/personCenter").navigation()
    }

    /**
     * Extra types matter here: amount is written as a Double and coinId as an Int, so the pay page
     * must read them with those types.
     */
    fun toPay(key: String, amount: Double, mark: String, coinId: Int) {
        ARouter.getInstance().build("/app/pay")
            .withString("key", key)
            .withDouble("amount", amount)
            .withString("mark", mark)
            .withInt("coinId", coinId)
            .navigation()
    }

    fun toLocalRewardVideo() {
        ARouter.getInstance().build("/app/localRewardVideo").navigation()
    }

    /**
     * /app/login is not in LoginInterceptor.protectedPaths, so the login navigation that
     * LoginInterceptor itself starts is not gated by checkProtectedPath.
     */
    fun toLogin() {
        ARouter.getInstance().build("/app/login").navigation()
    }

    fun toComposite() {
        ARouter.getInstance().build("/app/composite").navigation()
    }

    fun toForgetPassword() {
        ARouter.getInstance().build("/app/forgetPassword").navigation()
    }

    fun toWeb(url: String) {
        ARouter.getInstance().build("/app/web").withString("url", url).navigation()
    }

    fun toStore() {
        ARouter.getInstance().build("/app/store").navigation()
    }

    /**
     * The caller's distance is passed as a Double extra next to the store id.
     */
    fun toStoreDetail(id: String, distance: Double) {
        ARouter.getInstance().build("/app/storeDetail")
            .withString("id", id)
            .withDouble("distance", distance)
            .navigation()
    }

    fun toWebVerify(url: String) {
        ARouter.getInstance().build("/app/webVerify").withString("url", url).navigation()
    }

    fun toRegister() {
        ARouter.getInstance().build("/app/register").navigation()
    }

    fun toBusinessRegister() {
        ARouter.getInstance().build("/app/businessRegister").navigation()
    }

    /**
     * Bean extras go through withParcelable, so StoreBean, PointBean and PacketBean must stay
     * Parcelable for these routes to compile.
     */
    fun toStoreMap(bean: StoreBean) {
        ARouter.getInstance().build("/app/storeMap").withParcelable("bean", bean).navigation()
    }

    fun toCollection() {
        ARouter.getInstance().build("/app/collection").navigation()
    }

    fun toVoiceSetting() {
        ARouter.getInstance().build("/app/voiceSetting").navigation()
    }

    fun toNoticeSetting() {
        ARouter.getInstance().build("/app/noticeSetting").navigation()
    }

    fun toTaskCenter() {
        ARouter.getInstance().build("/app/taskCenter").navigation()
    }

    fun toAuthCenter() {
        ARouter.getInstance().build("/app/authCenter").navigation()
    }

    fun toSecurityCenter() {
        ARouter.getInstance().build("/app/securityCenter").navigation()
    }

    fun toBusinessPay(bcode: String) {
        ARouter.getInstance().build("/app/businessPay").withString("bcode", bcode).navigation()
    }

    fun toSystemNotice() {
        ARouter.getInstance().build("/app/systemNotice").navigation()
    }

    fun toStoreSearch() {
        ARouter.getInstance().build("/app/storeSearch").navigation()
    }

    fun toSystemNoticeDetail(id: String) {
        ARouter.getInstance().build("/app/systemNoticeDetail").withString("id", id).navigation()
    }

    /**
     * Like toCollection, toTaskCenter, toAuthCenter, toSecurityCenter, toSystemNotice,
     * toPersonCenter, toGame and toMyDataPacket, this targets a path listed in
     * LoginInterceptor.protectedPaths.
     */
    fun toShare() {
        ARouter.getInstance().build("/app/share").navigation()
    }

    /**
     * The isLoginPassword flag tells the shared page which password it edits.
     */
    fun toModifyPassword(isLoginPassword: Boolean) {
        ARouter.getInstance().build("/app/modifyPassword").withBoolean("isLoginPassword", isLoginPassword).navigation()
    }

    fun toFlow(bean: PointBean) {
        ARouter.getInstance().build("/app/flow").withParcelable("bean", bean).navigation()
    }

    fun toExchangeFlow(coinId: Int) {
        ARouter.getInstance().build("/app/exchangeFlow").withInt("coinId", coinId).navigation()
    }

    /**
     * descTransferOut defaults to an empty value, and all six extras are always written, so the
     * exchange page receives every key even when callers omit it.
     */
    fun toExchange(bean: PointBean, hasRealSpend: Boolean, hasRealExchange: Boolean, activityTitle: String, type: String, descTransferOut: String = "") {
        ARouter.getInstance().build("/app/exchange")
            .withParcelable("bean", bean)
            .withBoolean("hasRealSpend", hasRealSpend)
            .withBoolean("hasRealExchange", hasRealExchange)
            .withString("activityTitle", activityTitle)
            .withString("type", type)
            .withString("descTransferOut", descTransferOut)
            .navigation()
    }

    fun toCoin(bean: PointBean) {
        ARouter.getInstance().build("/app/coin").withParcelable("bean", bean).navigation()
    }

    fun toGame() {
        ARouter.getInstance().build("/app/game").navigation()
    }

    fun toLeaguePoint() {
        ARouter.getInstance().build("/app/leaguePoint").navigation()
    }

    fun toDataPacketCategory() {
        ARouter.getInstance().build("/app/dataPacketCategory").navigation()
    }

    fun toMyDataPacket() {
        ARouter.getInstance().build("/app/myDataPacket").navigation()
    }

    fun toDataPacketRecord(packetId: Int, packetName: String) {
        ARouter.getInstance().build("/app/dataPacketRecord").withInt("packetId", packetId)
            .withString("packetName", packetName).navigation()
    }

    fun toDataPacketExchange(bean: PacketBean) {
        ARouter.getInstance().build("/app/dataPacketExchange").withParcelable("bean", bean).navigation()
    }

    /**
     * type is forwarded as given; nothing here checks its value.
     */
    fun toWithdrawFlow(type: String) {
        ARouter.getInstance().build("/app/withdrawFlow").withString("type", type).navigation()
    }

    fun toModifyHeader() {
        ARouter.getInstance().build("/app/modifyHeader").navigation()
    }

    fun toModifyNickname() {
        ARouter.getInstance().build("/app/modifyNickname").navigation()
    }

    /**
     * index and list travel as separate extras; the parameter is an ArrayList because
     * withStringArrayList accepts only that type.
     */
    fun toPicturePreview(index: Int, list: ArrayList<String>) {
        ARouter.getInstance().build("/app/picturePreview")
            .withInt("index", index)
            .withStringArrayList("list", list)
            .navigation()
    }

    /**
     * isBusiness defaults to false, and the extra is written in both cases, so the bill page
     * always receives an explicit value.
     */
    fun toBill(isBusiness: Boolean = false) {
        ARouter.getInstance().build("/app/bill")
            .withBoolean("isBusiness", isBusiness)
            .navigation()
    }

    fun toAboutUs() {
        ARouter.getInstance().build("/app/aboutUs").navigation()
    }

    fun toNovel() {
        ARouter.getInstance().build("/app/novel").navigation()
    }

    fun toTaskRecord(type: String) {
        ARouter.getInstance().build("/app/taskRecord")
            .withString("type", type)
            .navigation()
    }

}
