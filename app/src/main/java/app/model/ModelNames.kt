package app.model

// The names the SDK's callers use for its model classes.
typealias Event = EventBean
typealias FeedsResult<T, F> = FeedsResultBean<T, F>
typealias Channel = ChannelBean
typealias GoodsDetail = GoodsDetailBean
typealias GoodsImage = GoodsImageBean
typealias FunctionItem = FunctionBean
typealias OrderBean2 = OrderBean
typealias WalletWrapper = WalletWrapperBean
typealias WalletFeed = WalletFeedsBean
typealias JsSwitchTabBean = JSSwitchTabBean
typealias JsOpenGoodsDetailBean = JSOpenGoodsDetailBean
