package kt.error

/**
 * The request layer's error: callers name ApiException2 also as ApiException.
 */
typealias ApiException = ApiException2
