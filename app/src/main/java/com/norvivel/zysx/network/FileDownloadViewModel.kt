/*
 * Downloads the file at url into the app's external Downloads directory as a cold Flow of
 * DownloadState. Callers set url and isRandomFileName before collecting. Each collection streams
 * the response body into a temp_ file, emits Progress while the content length is known, renames
 * the temp file to the final name and emits Success. Any exception becomes an Error emission, and
 * the stream pair is closed on completion, failure or cancellation. All work upstream of flowOn
 * runs on Dispatchers.IO.
 */
package com.norvivel.zysx.network

import android.os.Environment
import androidx.lifecycle.ViewModel
import app.ext.removeDots
import app.ext.stripUrlSuffix
import com.norvivel.zysx.App
import com.norvivel.zysx.bean.DownloadState
import com.norvivel.zysx.bean.DownloadState.Error
import com.norvivel.zysx.bean.DownloadState.Progress
import com.norvivel.zysx.bean.DownloadState.Success
import com.norvivel.zysx.utils.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import java.io.File
import java.io.InputStream
import java.io.OutputStream

class FileDownloadViewModel : ViewModel() {

    var url = ""

    //是否生成随机的文件名
    var isRandomFileName = true

    private fun getDownloadDirectory(): File {
        // getExternalFilesDir returns null when shared storage is unavailable; the !! then throws
        // inside the flow, and the exception surfaces as Error.
        val downloadDir =
            App.instance.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
        if (!downloadDir.exists()) {
            downloadDir.mkdirs() // 如果目录不存在，创建目录
        }
        return downloadDir
    }

    /**
     * 网络流方式下载
     */
    suspend fun flow(): Flow<DownloadState> {
        // These are declared outside the builder so onCompletion and catch can close them. A
        // second collection of the same Flow overwrites these shared references.
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null

        return flow {
            val downloadDir = getDownloadDirectory()
            // The random form prefixes the current time in milliseconds, so repeated downloads of
            // one url get different names; otherwise the name comes from url.stripUrlSuffix().
            val fileName =
                if (isRandomFileName)
                    "${System.currentTimeMillis()}.${url.removeDots()}"
                else
                    url.stripUrlSuffix()
            val tempFile = File(downloadDir, "temp_${fileName}") // 临时文件
            val finalFile = File(downloadDir, fileName) // 最终文件

            val response = ApiManager.getApiService().downloadFile(url)
            // A response without a body throws here, and catch turns that into Error.
            val body = response.body()!!

            inputStream = body.byteStream()
            outputStream = tempFile.outputStream()

            val byteArray = ByteArray(8192)
            var read: Int

            // contentLength is -1 when the server sends no length; then no Progress is emitted,
            // only Success.
            val totalBits = body.contentLength()
            var downloadSize = 0

            val progress = Progress()
            while (inputStream!!.read(byteArray).also { read = it } != -1) {
                outputStream!!.write(byteArray, 0, read)

                // 更新进度
                downloadSize += read
                // Percent of bytes received, e.g. 4096 of 16384 gives 25. The same Progress object
                // is mutated and emitted on every chunk when the total length is known.
                if (totalBits > 0) {
                    progress.progress = (downloadSize * 1.0f * 100 / totalBits).toInt()
                    this.emit(progress)
                }
            }
            //文件下载成功后
            FileUtils.closeQuietly(inputStream, outputStream)
            // 下载完成，重命名
            tempFile.renameTo(finalFile)
            // The streams are closed before the rename, so the temp file holds every written byte
            // when it moves.
            this.emit(Success(finalFile))
        }.onCompletion {
            FileUtils.closeQuietly(inputStream, outputStream)
        }.catch { e ->
            FileUtils.closeQuietly(inputStream, outputStream)
            // catch sits downstream of onCompletion, so on failure the streams are closed by both
            // before Error is emitted.
            emit(Error(e))
        }.flowOn(Dispatchers.IO)
    }
}
