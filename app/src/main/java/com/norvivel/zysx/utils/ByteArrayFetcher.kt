/*
 * Lets Coil load images held in a ByteArray by wrapping the bytes in a buffered Okio source tagged
 * as in-memory data, with no MIME type given.
 */
package com.norvivel.zysx.utils

import coil.bitmap.BitmapPool
import coil.decode.DataSource
import coil.decode.Options
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.fetch.SourceResult
import coil.size.Size
import okio.buffer
import okio.source
import java.io.ByteArrayInputStream

class ByteArrayFetcher : Fetcher<ByteArray> {
    override suspend fun fetch(pool: BitmapPool, data: ByteArray, size: Size, options: Options): FetchResult {
        val inputStream = ByteArrayInputStream(data)
        val source = inputStream.source().buffer()
        return SourceResult(
            source = source,
            mimeType = null,
            dataSource = DataSource.MEMORY
        )
    }

    override fun key(data: ByteArray): String? {
        // A null key gives Coil no memory-cache key for this data.
        return null // 可选，若不需要缓存可返回null
    }
}
