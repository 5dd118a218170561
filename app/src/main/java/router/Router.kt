package router

import android.net.Uri
import com.norvivel.zysx.bean.PacketBean
import com.norvivel.zysx.bean.PointBean
import com.norvivel.zysx.bean.StoreBean
import com.alibaba.android.arouter.launcher.ARouter as AppTaskHelper

/**
 * Route paths and extra keys must match the target's declarations. Listed paths in
 * LoginInterceptor.protectedPaths are blocked unless UserManager.checkLogin() passes.
 */
object Router {

    var enabled = true

    var busy = false

    /**
     * Null or empty input does nothing. A uri string may carry the checkLogin query parameter that
     * LoginInterceptor reads.
     */
    fun toUri(uri: String?) {
        if (uri.isNullOrEmpty()) {
            return
        }
        AppTaskHelper.getInstance().build(Uri.parse(uri)).navigation()
    }

    fun toAuth() {
        AppTaskHelper.getInstance().build("/app/auth").navigation()
    }

    fun toSetting() {
        AppTaskHelper.getInstance().build("/app/setting").navigation()
    }

    fun toMain() {
        AppTaskHelper.getInstance().build("/app/main").navigation()
    }

    fun toPersonCenter() {
        AppTaskHelper.getInstance().build("/app/personCenter").navigation()
    }

    /**
     * amount travels as a Double; the receiver must read it with the same type and key.
     */
    fun toPay(key: String, amount: Double, mark: String, coinId: Int) {
        AppTaskHelper.getInstance().build("/app/pay")
            .withString("key", key)
            .withDouble("amount", amount)
            .withString("mark", mark)
            .withInt("coinId", coinId)
            .navigation()
    }

    fun toLocalRewardVideo() {
        AppTaskHelper.getInstance().build("/app/localRewardVideo").navigation()
    }

    /**
     * LoginInterceptor navigates here when a login check fails. This path must stay out of
     * protectedPaths so it still opens while logged out.
     */
    fun toLogin() {
        AppTaskHelper.getInstance().build("/app/login").navigation()
    }

    fun toComposite() {
        AppTaskHelper.getInstance().build("/app/composite").navigation()
    }

    fun toForgetPassword() {
        AppTaskHelper.getInstance().build("/app/forgetPassword").navigation()
    }

    fun toWeb(url: String) {
        AppTaskHelper.getInstance().build("/app/web").withString("url", url).navigation()
    }

    fun toStore() {
        AppTaskHelper.getInstance().build("/app/store").navigation()
    }

    /**
     * distance is passed through unchanged; this method neither computes nor validates it.
     */
    fun toStoreDetail(id: String, distance: Double) {
        AppTaskHelper.getInstance().build("/app/storeDetail")
            .withString("id", id)
            .withDouble("distance", distance)
            .navigation()
    }

    fun toWebVerify(url: String) {
        AppTaskHelper.getInstance().build("/app/webVerify").withString("url", url).navigation()
    }

    fun toRegister() {
        AppTaskHelper.getInstance().build("/app/register").navigation()
    }

    fun toBusinessRegister() {
        AppTaskHelper.getInstance().build("/app/businessRegister").navigation()
    }

    /**
     * The bean travels as a Parcelable extra under the key "bean", as in the other bean routes.
     */
    fun toStoreMap(bean: StoreBean) {
        AppTaskHelper.getInstance().build("/app/storeMap").withParcelable("bean", bean).navigation()
    }

    /**
     * Listed in protectedPaths, so it is blocked unless UserManager.checkLogin() passes.
     */
    fun toCollection() {
        AppTaskHelper.getInstance().build("/app/collection").navigation()
    }

    fun toVoiceSetting() {
        AppTaskHelper.getInstance().build("/app/voiceSetting").navigation()
    }

    fun toNoticeSetting() {
        AppTaskHelper.getInstance().build("/app/noticeSetting").navigation()
    }

    fun toTaskCenter() {
        AppTaskHelper.getInstance().build("/app/taskCenter").navigation()
    }

    fun toAuthCenter() {
        AppTaskHelper.getInstance().build("/app/authCenter").navigation()
    }

    fun toSecurityCenter() {
        AppTaskHelper.getInstance().build("/app/securityCenter").navigation()
    }

    fun toBusinessPay(bcode: String) {
        AppTaskHelper.getInstance().build("/app/businessPay").withString("bcode", bcode).navigation()
    }

    fun toSystemNotice() {
        AppTaskHelper.getInstance().build("/app/systemNotice").navigation()
    }

    fun toStoreSearch() {
        AppTaskHelper.getInstance().build("/app/storeSearch").navigation()
    }

    fun toSystemNoticeDetail(id: String) {
        AppTaskHelper.getInstance().build("/app/systemNoticeDetail").withString("id", id).navigation()
    }

    /**
     * Listed in protectedPaths, so it is blocked unless UserManager.checkLogin() passes.
     */
    fun toShare() {
        AppTaskHelper.getInstance().build("/app/share").navigation()
    }

    /**
     * The single flag selects which password is changed; the same route serves both.
     */
    fun toModifyPassword(isLoginPassword: Boolean) {
        AppTaskHelper.getInstance().build("/app/modifyPassword").withBoolean("isLoginPassword", isLoginPassword).navigation()
    }

    fun toFlow(bean: PointBean) {
        AppTaskHelper.getInstance().build("/app/flow").withParcelable("bean", bean).navigation()
    }

    fun toExchangeFlow(coinId: Int) {
        AppTaskHelper.getInstance().build("/app/exchangeFlow").withInt("coinId", coinId).navigation()
    }

    /**
     * descTransferOut defaults to an empty string, so the extra is always present, even when
     * callers omit it.
     */
    fun toExchange(bean: PointBean, hasRealSpend: Boolean, hasRealExchange: Boolean, activityTitle: String, type: String, descTransferOut: String = "") {
        AppTaskHelper.getInstance().build("/app/exchange")
            .withParcelable("bean", bean)
            .withBoolean("hasRealSpend", hasRealSpend)
            .withBoolean("hasRealExchange", hasRealExchange)
            .withString("activityTitle", activityTitle)
            .withString("type", type)
            .withString("descTransferOut", descTransferOut)
            .navigation()
    }

    fun toCoin(bean: PointBean) {
        AppTaskHelper.getInstance().build("/app/coin").withParcelable("bean", bean).navigation()
    }

    fun toGame() {
        AppTaskHelper.getInstance().build("/app/game").navigation()
    }

    fun toLeaguePoint() {
        AppTaskHelper.getInstance().build("/app/leaguePoint").navigation()
    }

    fun toDataPacketCategory() {
        AppTaskHelper.getInstance().build("/app/dataPacketCategory").navigation()
    }

    fun toMyDataPacket() {
        AppTaskHelper.getInstance().build("/app/myDataPacket").navigation()
    }

    fun toDataPacketRecord(packetId: Int, packetName: String) {
        AppTaskHelper.getInstance().build("/app/dataPacketRecord").withInt("packetId", packetId)
            .withString("packetName", packetName).navigation()
    }

    fun toDataPacketExchange(bean: PacketBean) {
        AppTaskHelper.getInstance().build("/app/dataPacketExchange").withParcelable("bean", bean).navigation()
    }

    fun toWithdrawFlow(type: String) {
        AppTaskHelper.getInstance().build("/app/withdrawFlow").withString("type", type).navigation()
    }

    fun toModifyHeader() {
        AppTaskHelper.getInstance().build("/app/modifyHeader").navigation()
    }

    fun toModifyNickname() {
        AppTaskHelper.getInstance().build("/app/modifyNickname").navigation()
    }

    /**
     * index is not range-checked here; it should point into list.
     */
    fun toPicturePreview(index: Int, list: ArrayList<String>) {
        AppTaskHelper.getInstance().build("/app/picturePreview")
            .withInt("index", index)
            .withStringArrayList("list", list)
            .navigation()
    }

    /**
     * Without an argument, the bill opens with isBusiness set to false.
     */
    fun toBill(isBusiness: Boolean = false) {
        AppTaskHelper.getInstance().build("/app/bill")
            .withBoolean("isBusiness", isBusiness)
            .navigation()
    }

    fun toAboutUs() {
        AppTaskHelper.getInstance().build("/app/aboutUs").navigation()
    }

    fun toNovel() {
        AppTaskHelper.getInstance().build("/app/novel").navigation()
    }

    /**
     * type is forwarded as is; an empty string is passed along rather than dropped.
     */
    fun toTaskRecord(type: String) {
        AppTaskHelper.getInstance().build("/app/taskRecord")
            .withString("type", type)
            .navigation()
    }

}
