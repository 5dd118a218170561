/*
 * Keeps remote configuration lists, one per CacheChannel, in a memory map that lives in the
 * companion object and so is shared by every instance. Reads try memory first, then the JSON that
 * PreferenceStore holds for channels with diskCache set. requestConfigs is the only path that
 * fills the memory map: it fetches codes from ShopApi, parses each value into a list of the
 * channel's class, calls onConfigLoaded, then writes disk and memory. Because the hook runs before
 * the caches are written, a subclass sees the previous value there.
 */
package kt.cloud

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import bean.ConfigBean
import bean.VersionedConfig
import com.google.gson.GsonBuilder
import com.shop.kt.bean.CacheChannel
import kt.config.SdkConfig
import kt.network.ApiProvider
import app.prefs.PreferenceStore
import app.request.ApiRequestBuilder
import app.request.RequestLauncher
import app.request.ShopApi
import app.toast.StringTypeAdapter
import ui.GsonUtils
import ui.ListParameterizedType

open class HomeUiState : ViewModel() {

    companion object {
        /**
         * Lets a code returned by the server be mapped back to its channel and element class; if
         * two channels share a code, associateBy keeps the last one.
         */
        private val cloudConfigsByCode = CacheChannel.values().associateBy { it.code }

        //加载内存
        private val memoryCache: MutableMap<String, Any> = mutableMapOf<String, Any>()
    }

    /**
     * 从内存或磁盘读取配置表
     *
     * @param cloudConfig 云控参数
     * @return 列表
     */
    fun getConfigList(cloudConfig: CacheChannel): List<*>? {
        val key = cloudConfig.code
        //1 内存
        val list = memoryCache[key] as? List<*>
        if (list != null) {
            return list
        }
        // A disk hit is not copied into memoryCache, so each call parses the stored JSON again.
        return loadFromDisk(cloudConfig)
    }

    /**
     * Returns null when the channel has no diskCache or nothing is stored, since the default is an
     * empty string. Gson parse errors are not caught here and reach the caller.
     */
    fun loadFromDisk(cacheChannel: CacheChannel): List<*>? {
        if (cacheChannel.diskCache) {
            val json = PreferenceStore[cacheChannel.code, ""]
            if (!TextUtils.isEmpty(json)) {
                // StringTypeAdapter is registered for String fields, and ListParameterizedType
                // supplies the element class so items come back as channel.clazz objects.
                val gson = GsonBuilder().registerTypeAdapter(String::class.java, StringTypeAdapter())
                    .create()
                return gson.fromJson<List<*>>(
                    json,
                    ListParameterizedType(cacheChannel.clazz)
                )
            }
        }
        return null
    }

    /**
     * 加载云控配置
     *
     * @param cloudConfig 云控参数
     * @param listener    监听
     * 云控单个加载
     */
    fun loadConfig(cloudConfig: CacheChannel, listener: (HomeUiState) -> Unit) {
        val key = cloudConfig.code
        // Memory hit: the listener is called at once and no request is made. Disk hit: the
        // listener is called at once and a refresh runs with an empty callback, so it is not told
        // when newer data arrives. Miss: the listener runs from the request's finally step, even
        // if the request fails.
        val value = memoryCache[key]
        if (value is List<*>) {
            //2 内存
            listener.invoke(this)
        } else if (loadFromDisk(cloudConfig) != null) {
            //直接读取缓存，但同时仍然发起请求
            listener.invoke(this)
            requestConfigs(listOf(cloudConfig.code)){ }
        } else {
            //3 网络
            requestConfigs(listOf(cloudConfig.code)){
                listener.invoke(this)
            }
        }
    }

    /**
     * Called for each code that parsed into a non-empty list, after paramValue holds the typed
     * list and before the memory and disk caches are updated.
     */
    open fun onConfigLoaded(code: String, bean: ConfigBean){}

    /**
     * 加载云控参数
     *
     * @param codes 参数列表
     *  单条目在云控单个加载方法
     */
    fun requestConfigs(codes: List<String> , listener: () -> Unit) {
        // For example, codes ["a","b"] are sent as paramCodes "a,b".
        val paramCodesString = codes.joinToString(",")
        val params: Map<String, String> = mapOf<String, String>(
            "paramCodes" to paramCodesString,
            "appChannel" to SdkConfig.appKey
        )
        RequestLauncher.launchRequest(this) { api: ApiRequestBuilder<HashMap<String, ConfigBean?>?> ->
            api.setApi{
                val shopApi: ShopApi = ApiProvider.apiService
                shopApi.getClientConfigs(params)
            }
            api.setOnSuccess { data ->
                if (data == null) {
                    return@setOnSuccess
                }
                // Entries with a null bean, an empty paramValue or a value that fails to parse are
                // skipped one by one. An unknown code throws instead, which stops the remaining
                // entries of this response.
                for ((key, configBean) in data) {
                    if (configBean == null){
                        continue
                    }
                    val param = configBean.paramValue
                    if (param == null || param.isEmpty()) {
                        continue
                    }
                    val channel: CacheChannel? = cloudConfigsByCode[key]
                    if (channel == null) {
                        throw IllegalArgumentException("未在 CloudConfig 中指定云控的bean对象")
                    }
                    val items: List<*>? =
                        try {
                            val gson =
                                GsonBuilder().registerTypeAdapter(
                                    String::class.java, StringTypeAdapter()
                                ).create()
                            // paramValue is first serialised back to JSON, then parsed as a typed
                            // list; any exception skips only this code.
                            val item = GsonUtils.toJson2(param)
                            gson.fromJson<List<*>>(
                                item,
                                ListParameterizedType(
                                    channel.clazz
                                )
                            )
                        } catch (e: Exception) {
                            continue
                        }
                    // Empty lists are dropped, so this path never caches an empty list.
                    if (items == null || items.isEmpty()) {
                        continue
                    }
                    val item1 = items[0]
                    // Only the first element receives the server's configVersion.
                    if (item1 is VersionedConfig) {
                        //版本号
                        item1.setConfigVersion(configBean.configVersion)
                    }
                    configBean.paramValue = items
                    onConfigLoaded(key, configBean)
                    if (channel.diskCache) {
                        //存储磁盘
                        PreferenceStore.put(key,  GsonUtils.toJson2(items))
                    }
                    //使用内存缓存
                    memoryCache[key] = items
                }
            }
            // Runs whatever the outcome, so callers waiting on a network load are always called
            // back.
            api.setOnFinally { listener.invoke() }
        }
    }

    /**
     * 读取配置表
     *
     * @param cloudConfig 云控参数
     * @return 对象
     */
    fun getFirstConfig(cloudConfig: CacheChannel): Any? {
        //获得配置集合
        val items = getConfigList(cloudConfig)
        // Returns the first element, or null when the list is missing or empty.
        return if (items != null && !items.isEmpty()) {
            items[0]
        } else null
    }

    // The names the SDK's screens use for the calls above.
    fun loadChannels(cloudConfig: CacheChannel, listener: (HomeUiState) -> Unit) = loadConfig(cloudConfig, listener)

    fun observe(cloudConfig: CacheChannel, listener: (HomeUiState) -> Unit) = loadConfig(cloudConfig, listener)

    fun getChannels(cloudConfig: CacheChannel) = getConfigList(cloudConfig)

    fun getCacheChannels(cloudConfig: CacheChannel) = getConfigList(cloudConfig)

    fun getList(cloudConfig: CacheChannel) = getConfigList(cloudConfig)

    @Suppress("UNCHECKED_CAST")
    fun getFunctions(cloudConfig: CacheChannel) = getConfigList(cloudConfig) as List<app.model.FunctionItem>?

    fun getConfig(cloudConfig: CacheChannel) = getFirstConfig(cloudConfig)

    fun setChannelLoader(cloudConfig: CacheChannel, listener: (HomeUiState) -> Unit) = loadConfig(cloudConfig, listener)

    @Suppress("UNCHECKED_CAST")
    fun getChannelList(cloudConfig: CacheChannel) = getConfigList(cloudConfig) as List<app.model.SearchKeywordHostBean>?

    operator fun get(cloudConfig: CacheChannel) = getFirstConfig(cloudConfig)

    fun requestChannel(cloudConfig: CacheChannel, listener: (HomeUiState) -> Unit) = loadConfig(cloudConfig, listener)

    fun addListener(cloudConfig: CacheChannel, listener: (HomeUiState) -> Unit) = loadConfig(cloudConfig, listener)
}
