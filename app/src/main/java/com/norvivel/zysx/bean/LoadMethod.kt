package com.norvivel.zysx.bean

/** How a feed page is loaded (refresh or load more): the shop SDK's enum, one for the whole program. */
typealias LoadMethod = com.shop.kt.bean.LoadMethod
