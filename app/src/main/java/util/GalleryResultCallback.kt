package util

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Hands the pictures chosen in PictureSelector to the waiting [continuation]: the compressed file where there is one,
 * else the picked file; null when the user cancels.
 */
class GalleryResultCallback(private val continuation: CancellableContinuation<List<File>?>) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: MutableList<LocalMedia>?) {
        continuation.resume(result?.map { File(if (it.isCompressed) it.compressPath else it.realPath ?: it.path) })
    }

    override fun onCancel() {
        continuation.resume(null)
    }
}
