package refresh

/** The refresh layout handed to the SDK's refresh and load-more callbacks. */
typealias RefreshHandle = com.scwang.smart.refresh.layout.api.RefreshLayout
