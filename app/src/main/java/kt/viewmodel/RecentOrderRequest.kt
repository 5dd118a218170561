/*
 * Configures a request builder for a suspended caller. The API call is passed as a lambda, and the
 * success and failure callbacks each resume the caller's continuation.
 */
package kt.viewmodel

import app.model.RecentOrderBean
import kotlinx.coroutines.CancellableContinuation
import kt.network.ApiProvider
import app.request.ApiRequestBuilder
import kotlin.jvm.internal.Lambda

// Requests the recent order and resumes the waiting continuation with it, or with null on failure.
class RecentOrderRequest(private val continuation: CancellableContinuation<RecentOrderBean?>) :
    Lambda<Unit>(1), Function1<ApiRequestBuilder<RecentOrderBean>, Unit> {
    override fun invoke(builder: ApiRequestBuilder<RecentOrderBean>) {
        builder.api { ApiProvider.getApiService().getRecentOrder() }
        builder.onSuccess { recentOrderBean ->
            continuation.resumeWith(
                Result.success(
                    recentOrderBean
                )
            )
        }
        builder.onFailure {
            // Failure resumes with a successful null rather than an exception, so the suspended
            // caller must check for null instead of catching.
            continuation.resumeWith(Result.success(null))
        }
    }
}
