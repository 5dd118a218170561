package com.norvivel.zysx.bean

import java.io.File

/**
 * States a file download emits: progress in percent, the finished file, or the failure.
 */
sealed class DownloadState {
    class Progress(var progress: Int = 0) : DownloadState()

    data class Success(val file: File) : DownloadState()

    data class Error(val throwable: Throwable) : DownloadState()
}
