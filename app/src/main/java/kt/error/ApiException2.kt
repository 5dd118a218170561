package kt.error

/**
 * 拉取数据出错
 */
class ApiException2(
    val errCode: Int = 0,
    var errMsg: String = "",
    val data: Any? = null,
) : Throwable()
