/*
 * Wraps an in-memory byte array as an image source for Coil. The bytes are streamed through a
 * buffered okio source without any network or disk step, and the decoder receives them with no
 * declared MIME type.
 */
package app.toast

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
    /**
     * Each call opens a fresh stream over the same array, so the fetcher can serve one array for
     * repeated requests. The MIME type is left null, so Coil's decoders have to recognise the
     * format from the bytes themselves.
     */
    override suspend fun fetch(pool: BitmapPool, data: ByteArray, size: Size, options: Options): FetchResult {
        return SourceResult(
            source = ByteArrayInputStream(data).source().buffer(),
            mimeType = null, // 在这里指定MIME类型
            dataSource = DataSource.MEMORY
        )
    }

    override fun handles(data: ByteArray): Boolean {
        return super.handles(data)
    }

    /**
     * Returning null means no memory-cache key exists for a byte array, so Coil skips
     * memory-caching these results.
     */
    override fun key(data: ByteArray): String? {
        return null
    }


}
