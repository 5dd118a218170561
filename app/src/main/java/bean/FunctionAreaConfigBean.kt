package bean

/**
 * Config 500202: how many columns the home function grid has.
 */
data class FunctionAreaConfigBean(val spanCount: Int = 0)

typealias AreaConfig = FunctionAreaConfigBean
