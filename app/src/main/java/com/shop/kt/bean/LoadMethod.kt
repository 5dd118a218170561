package com.shop.kt.bean

/**
 * How a feed page is loaded: a refresh replaces the list, a load-more appends to it.
 */
enum class LoadMethod {
    REFRESH,
    LOAD_MORE
}

typealias LoadMethod2 = LoadMethod
