/*
 * Wraps the app's transfer, payment, exchange, withdrawal and QR-code endpoints for screens, with
 * every request going through requestApiForViewModel and this ViewModel as the first argument. Two
 * styles coexist. Query methods such as getPriceInfo return nothing and post the response bean
 * into a matching MutableLiveData that the UI observes. Action methods are suspend functions that
 * turn the callback-based request into a coroutine with suspendCancellableCoroutine and return
 * true or false, or a bean. Check and submit pairs (payCheck and pay, gShopTransferCheck and
 * gShopTransfer, mallTransferCheck and mallTransfer) take the same arguments, and nothing here
 * forces the check to run first.
 */
package com.norvivel.zysx.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norvivel.zysx.bean.ApiResult
import com.norvivel.zysx.bean.BusinessQrCodeBean
import com.norvivel.zysx.bean.CompositeStatisticsBean
import com.norvivel.zysx.bean.DailyLimitBean
import com.norvivel.zysx.bean.NormalQrCodeBean
import com.norvivel.zysx.bean.PayeeBean
import com.norvivel.zysx.bean.PlaceOrderBean
import com.norvivel.zysx.bean.PriceInfoBean
import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.network.requestApiForViewModel
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class TransferViewModel : ViewModel() {

    /**
     * Because postValue is used, a value set from a background thread reaches observers on the
     * main thread, and two posts before that dispatch leave only the second.
     */
    val compositeStatisticsLiveData = MutableLiveData<CompositeStatisticsBean>()
    fun compositeStatistics() {
        // onError is not set here, so a failed request posts nothing and the LiveData keeps its
        // previous value.
        requestApiForViewModel(this) {
            setApiSafe {
                ApiManager.instance.apiService.getCompositeStatistics()
            }
            onSuccess = { statistics ->
                compositeStatisticsLiveData.postValue(statistics)
            }
        }
    }

    /**
     * The caller stays suspended until one callback runs: onSuccess resumes with true and onError
     * with false. Any response body is therefore dropped, and callers can only tell success from
     * failure. The amount goes as a Double, unlike the Int amounts of the transfer methods below.
     */
    suspend fun pay(amount: Double, payPass: String?, remark: String?, coinId: Int, orderId: String?): Boolean =
        suspendCancellableCoroutine { con ->
            requestApiForViewModel(this) {
                setApiSafe {
                    ApiManager.instance.apiService.payCollectionOrder(
                        mapOf(
                            "amount" to amount,
                            "trade_password" to payPass,
                            "payer_remark" to remark,
                            "coin_id" to coinId,
                            "order_id" to orderId
                        )
                    )
                }
                onSuccess = { con.resume(true) }
                onError = { con.resume(false) }
            }
        }

    /**
     * Sends the same fields as pay to the check endpoint, except that the remark is keyed
     * payee_remark here where pay uses payer_remark. For example, payCheck(10.0, pwd, "hi", 1, id)
     * puts "hi" under payee_remark.
     */
    suspend fun payCheck(amount: Double, payPass: String?, remark: String?, coinId: Int, orderId: String?): Boolean =
        suspendCancellableCoroutine { con ->
            requestApiForViewModel(this) {
                setApiSafe {
                    ApiManager.instance.apiService.checkCollectionPay(
                        mapOf(
                            "amount" to amount,
                            "trade_password" to payPass,
                            "payee_remark" to remark,
                            "coin_id" to coinId,
                            "order_id" to orderId
                        )
                    )
                }
                onSuccess = { con.resume(true) }
                onError = { con.resume(false) }
            }
        }

    val increaseLimitLiveData = MutableLiveData<ApiResult<Any>>()
    fun increaseLimit(amount: Int) {
        // Unlike the other query methods, the request block is built by increaseLimitRequest
        // rather than inline, from a one-entry mutable map holding the amount.
        requestApiForViewModel(this, increaseLimitRequest(mutableMapOf("amount" to amount)))
    }

    val payeeLiveData = MutableLiveData<PayeeBean>()
    /**
     * key is passed unchanged to getPayee; only a successful result is posted to payeeLiveData.
     */
    fun getPayeeInfo(key: String) {
        requestApiForViewModel(this) {
            setApiSafe {
                ApiManager.instance.apiService.getPayee(key)
            }
            onSuccess = { payeeInfo ->
                payeeLiveData.postValue(payeeInfo)
            }
        }
    }

    val dailyLimitLiveData = MutableLiveData<DailyLimitBean>()
    /**
     * The property already compiles to a JVM getter named getDailyLimitLiveData, so this function
     * needs JvmName to avoid a signature clash. Java callers see it as dailyLimitLiveData(), and
     * it returns the same LiveData instance as the property.
     */
    @JvmName("dailyLimitLiveData") fun getDailyLimitLiveData() = dailyLimitLiveData // ExchangeActivity's form
    /**
     * Every type shares one LiveData, so after two calls with different types, observers hold
     * whichever limit was posted last.
     */
    fun getDailyLimit(type: String) {
        requestApiForViewModel(this) {
            setApiSafe {
                ApiManager.instance.apiService.getDailyLimit(type)
            }
            onSuccess = { limit ->
                dailyLimitLiveData.postValue(limit)
            }
        }
    }

    val priceInfoLiveData = MutableLiveData<PriceInfoBean>()
    /**
     * Same JvmName arrangement as getDailyLimitLiveData above.
     */
    @JvmName("priceInfoLiveData") fun getPriceInfoLiveData() = priceInfoLiveData // ExchangeActivity's form
    fun getPriceInfo() {
        requestApiForViewModel(this) {
            setApiSafe {
                ApiManager.instance.apiService.getPriceInfo()
            }
            onSuccess = { priceInfo ->
                priceInfoLiveData.postValue(priceInfo)
            }
        }
    }

    /**
     * The amount is sent under the key number, and use_deduction is always false, so no deduction
     * choice reaches the server from here; the outcome is reduced to true or false as in pay.
     */
    suspend fun withdraw(coinId: Int, amount: Int, payPwd: String?): Boolean =
        suspendCancellableCoroutine { con ->
            requestApiForViewModel(this) {
                setApiSafe {
                    ApiManager.instance.apiService.submitWithdraw(
                        mapOf(
                            "coin_id" to coinId,
                            "number" to amount,
                            "password" to payPwd,
                            "use_deduction" to false
                        ),
                    )
                }
                onSuccess = { con.resume(true) }
                onError = { con.resume(false) }
            }
        }

    /**
     * Same fields as withdraw plus a type. For example, exchange(2, 1, 50, pwd) sends coin_id 2,
     * type 1, number 50 and use_deduction false.
     */
    suspend fun exchange(coinId: Int, type: Int, amount: Int, payPwd: String?): Boolean =
        suspendCancellableCoroutine { con ->
            requestApiForViewModel(this) {
                setApiSafe {
                    ApiManager.instance.apiService.createExchange(
                        mapOf(
                            "coin_id" to coinId,
                            "type" to type,
                            "number" to amount,
                            "password" to payPwd,
                            "use_deduction" to false
                        )
                    )
                }
                onSuccess = { con.resume(true) }
                onError = { con.resume(false) }
            }
        }

    /**
     * This method and the four after it send only number and password, and they differ only in the
     * endpoint they call.
     */
    suspend fun gsToGSS(amount: Int, payPwd: String?): Boolean =
        suspendCancellableCoroutine { con ->
            requestApiForViewModel(this) {
                setApiSafe {
                    ApiManager.instance.apiService.convertGsToGss(
                        mapOf(
                            "number" to amount,
                            "password" to payPwd
                        )
                    )
                }
                onSuccess = { con.resume(true) }
                onError = { con.resume(false) }
            }
        }

    suspend fun gShopTransferCheck(amount: Int, payPwd: String?): Boolean =
        suspendCancellableCoroutine { con ->
            requestApiForViewModel(this) {
                setApiSafe {
                    ApiManager.instance.apiService.checkGShopTransfer(
                        mapOf(
                            "number" to amount,
                            "password" to payPwd
                        )
                    )
                }
                onSuccess = { con.resume(true) }
                onError = { con.resume(false) }
            }
        }

    suspend fun gShopTransfer(amount: Int, payPwd: String?): Boolean =
        suspendCancellableCoroutine { con ->
            requestApiForViewModel(this) {
                setApiSafe {
                    ApiManager.instance.apiService.submitGShopTransfer(
                        mapOf(
                            "number" to amount,
                            "password" to payPwd
                        )
                    )
                }
                onSuccess = { con.resume(true) }
                onError = { con.resume(false) }
            }
        }

    suspend fun mallTransferCheck(amount: Int, payPwd: String?): Boolean =
        suspendCancellableCoroutine { con ->
            requestApiForViewModel(this) {
                setApiSafe {
                    ApiManager.instance.apiService.checkMallTransfer(
                        mapOf(
                            "number" to amount,
                            "password" to payPwd
                        )
                    )
                }
                onSuccess = { con.resume(true) }
                onError = { con.resume(false) }
            }
        }

    suspend fun mallTransfer(amount: Int, payPwd: String?): Boolean =
        suspendCancellableCoroutine { con ->
            requestApiForViewModel(this) {
                setApiSafe {
                    ApiManager.instance.apiService.submitMallTransfer(
                        mapOf(
                            "number" to amount,
                            "password" to payPwd
                        )
                    )
                }
                onSuccess = { con.resume(true) }
                onError = { con.resume(false) }
            }
        }

    /**
     * The request block receives the continuation and is what resumes it, so the caller stays
     * suspended until that block delivers a NormalQrCodeBean or null.
     */
    suspend fun suspendGetReceiveQrCodeConfig(): NormalQrCodeBean? {
        return suspendCancellableCoroutine { con ->
            requestApiForViewModel(this, ReceiveQrCodeConfigRequestBlock(con))
        }
    }

    /**
     * amount defaults to null, and that value is handed to BusinessQrCodeRequestBlock together
     * with the continuation it resumes.
     */
    suspend fun suspendGetBusinessQrcode(amount: String? = null): BusinessQrCodeBean? {
        return suspendCancellableCoroutine { con ->
            requestApiForViewModel(this, BusinessQrCodeRequestBlock(amount, con))
        }
    }

    suspend fun businessPay(
        qrcode: String?,
        amount: String?,
        password: String?,
        remark: String?
    ): Boolean {
        // The map is built before suspending, so the request lambda only captures it; null
        // arguments remain in the map as null entries.
        val payMap = mapOf(
            "qrcode" to qrcode,
            "amount" to amount,
            "trade_password" to password,
            "remark" to remark
        )
        return suspendCancellableCoroutine { con ->
            requestApiForViewModel(this) {
                setApiSafe { ApiManager.instance.apiService.payBusiness(payMap) }
                onSuccess = {
                    con.resume(true)
                }
                onError = {
                    con.resume(false)
                }
            }
        }
    }

    suspend fun placeOrder(
        key: String?,
        amount: Double,
        payeeRemark: String?,
        coinId: Int
    ): PlaceOrderBean? {
        // amount stays a Double while coin_id is an Int. The map and the continuation go to
        // PlaceOrderRequestBlock, whose resume decides whether a PlaceOrderBean or null comes
        // back.
        val payMap = mapOf(
            "key" to key,
            "amount" to amount,
            "payee_remark" to payeeRemark,
            "coin_id" to coinId
        )
        return suspendCancellableCoroutine { con ->
            requestApiForViewModel(this, PlaceOrderRequestBlock(payMap, con))
        }
    }

    /**
     * The Boolean is nullable, so callers must treat null separately from false; which value
     * arrives is decided inside canCollectGssSetPlaceRequest, which holds the continuation.
     */
    suspend fun canCollectGss(): Boolean? {
        return suspendCancellableCoroutine { con ->
            requestApiForViewModel(this, canCollectGssSetPlaceRequest(con))
        }
    }

    /**
     * Unlike the no-argument overload, this one calls scanPlaceGss with the given key rather than
     * getSetPlaceGss.
     */
    suspend fun canCollectGss(key: String): Boolean? {
        return suspendCancellableCoroutine { con ->
            requestApiForViewModel(this, canCollectGssScanPlaceRequest(key, con))
        }
    }
}
