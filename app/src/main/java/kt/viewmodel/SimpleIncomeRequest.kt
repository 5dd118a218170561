package kt.viewmodel

import app.model.Income
import kotlinx.coroutines.CancellableContinuation
import kt.network.ApiProvider
import app.request.ApiRequestBuilder
import kotlin.jvm.internal.Lambda

// Requests the simple income and resumes the waiting continuation with it, or with null on failure.
class SimpleIncomeRequest(private val continuation: CancellableContinuation<Income?>) :
    Lambda<Unit>(1), Function1<ApiRequestBuilder<Income>, Unit> {
    override fun invoke(builder: ApiRequestBuilder<Income>) {
        builder.api { ApiProvider.getApiService().getSimpleIncome() }
        // Resuming the continuation a second time throws.
        builder.onSuccess { income ->
            continuation.resumeWith(
                Result.success(
                    income
                )
            )
        }
        // Failure resumes with null, not an exception, so the suspended caller sees no error and
        // must handle null.
        builder.onFailure {
            continuation.resumeWith(Result.success(null))
        }
    }
}
