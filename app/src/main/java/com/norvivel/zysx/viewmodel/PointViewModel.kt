/*
 * Wraps the reward-task network calls for a screen and turns each callback-style requestApi call
 * into a suspend function by resuming a cancellable continuation from its success or error
 * callback. Failures never throw to the caller; they come back as an empty string, null or false.
 * The finish calls post a start/end/token map and return a record id, and the reward calls take a
 * string id and report success as a Boolean. Remaining-task data is either posted to
 * remainTaskLiveData or returned directly.
 */
package com.norvivel.zysx.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norvivel.zysx.bean.ArticleBean
import com.norvivel.zysx.bean.RemainTaskWrapperBean
import com.norvivel.zysx.bean.ShortVideoBean
import com.norvivel.zysx.network.ApiManager
import com.norvivel.zysx.network.requestApi
import kotlinx.coroutines.suspendCancellableCoroutine

class PointViewModel : ViewModel() {

    /**
     * Filled by getRemainTask: a non-null result on success, null on error, and no change when the
     * call succeeds with a null body, so observers must accept null.
     */
    val remainTaskLiveData = MutableLiveData<RemainTaskWrapperBean>()

    /**
     * 完成短篇阅读任务
     */
    suspend fun finishArticle(
        start: Long,
        end: Long,
        sourceToken: String
    ): String? = suspendCancellableCoroutine { cont ->
        val params = mutableMapOf<String, Any>("start" to start, "end" to end, "token" to sourceToken)
        // No cancellation handler is registered, so cancelling the caller does not stop this
        // request; a later resume on the cancelled continuation is dropped.
        requestApi<ArticleBean>(this) {
            setApiSafe { ApiManager.apiService.submitShortArticleRecord(params) }
            // A success with a null body yields null, while an error yields "", so callers must
            // treat both null and "" as failure; a success with id "a1" yields "a1".
            setOnSuccess { result ->
                cont.resumeWith(Result.success(result?.id))
            }
            setOnError {
                cont.resumeWith(Result.success(""))
            }
        }
    }

    /**
     * 完成激励视频任务
     */
    suspend fun finishRewardVideo(
        start: Long,
        end: Long,
        sourceToken: String
    ): Boolean = suspendCancellableCoroutine { cont ->
        val params = mutableMapOf<String, Any>("start" to start, "end" to end, "token" to sourceToken)
        // Typed as Any because the body is ignored; only reaching success decides the true result.
        requestApi<Any>(this) {
            setApiSafe { ApiManager.apiService.submitAdVideoRecord(params) }
            setOnSuccess {
                cont.resumeWith(Result.success(true))
            }
            setOnError {
                cont.resumeWith(Result.success(false))
            }
        }
    }

    /**
     * 完成短视频任务
     */
    suspend fun finishShotVideo(
        start: Long,
        end: Long,
        sourceToken: String
    ): String = suspendCancellableCoroutine { cont ->
        val params = mutableMapOf<String, Any>("start" to start, "end" to end, "token" to sourceToken)
        requestApi<ShortVideoBean>(this) {
            setApiSafe { ApiManager.apiService.submitShortVideoRecord(params) }
            // The null body is mapped to "", so it reads the same as an error and the return type
            // stays non-null.
            setOnSuccess { result ->
                cont.resumeWith(Result.success(result?.id ?: ""))
            }
            setOnError {
                cont.resumeWith(Result.success(""))
            }
        }
    }

    /**
     * 完成故事阅读任务
     */
    suspend fun finishStory(
        start: Long,
        end: Long,
        sourceToken: String
    ): String = suspendCancellableCoroutine { cont ->
        val params = mutableMapOf<String, Any>("start" to start, "end" to end, "token" to sourceToken)
        // The response type is inferred from submitShortStoryRecord, and the code only reads an id
        // from it.
        requestApi(this) {
            setApiSafe { ApiManager.apiService.submitShortStoryRecord(params) }
            setOnSuccess { result ->
                cont.resumeWith(Result.success(result?.id ?: ""))
            }
            setOnError {
                cont.resumeWith(Result.success(""))
            }
        }
    }

    suspend fun getAdReward(adVideoId: String): Boolean =
        suspendCancellableCoroutine { cont ->
            requestApi(this) {
                // The result is true once the confirm call succeeds; the body is never read.
                setApiSafe { ApiManager.apiService.confirmAdVideoRecord(adVideoId) }
                setOnSuccess {
                    cont.resumeWith(Result.success(true))
                }
                setOnError {
                    cont.resumeWith(Result.success(false))
                }
            }
        }

    suspend fun getArticleReward(articleId: String): Boolean =
        suspendCancellableCoroutine { cont ->
            requestApi(this) {
                setApiSafe { ApiManager.apiService.confirmShortArticleRecord(articleId) }
                setOnSuccess {
                    cont.resumeWith(Result.success(true))
                }
                setOnError {
                    cont.resumeWith(Result.success(false))
                }
            }
        }

    fun getRemainTask() {
        requestApi<RemainTaskWrapperBean>(this) {
            setApiSafe { ApiManager.apiService.getAllRemainingTasks() }
            // A null result returns before posting, so the LiveData keeps its previous value
            // rather than being cleared as it is on error.
            setOnSuccess { result ->
                result ?: return@setOnSuccess
                remainTaskLiveData.postValue(result)
            }
            setOnError {
                // Null is posted here so observers can tell the request failed.
                remainTaskLiveData.postValue(null)
            }
        }
    }

    suspend fun getShortVideoReward(videoId: String): Boolean =
        suspendCancellableCoroutine { cont ->
            requestApi(this) {
                setApiSafe { ApiManager.apiService.confirmShortVideoRecord(videoId) }
                setOnSuccess {
                    cont.resumeWith(Result.success(true))
                }
                setOnError {
                    cont.resumeWith(Result.success(false))
                }
            }
        }

    suspend fun getStoryReward(articleId: String): Boolean =
        suspendCancellableCoroutine { cont ->
            requestApi(this) {
                setApiSafe { ApiManager.apiService.confirmShortStoryRecord(articleId) }
                setOnSuccess {
                    cont.resumeWith(Result.success(true))
                }
                setOnError {
                    cont.resumeWith(Result.success(false))
                }
            }
        }

    suspend fun suspendGetRemainTask(): RemainTaskWrapperBean? =
        suspendCancellableCoroutine { cont ->
            requestApi(this, pointRemainTaskRequest(cont))
        }
}
