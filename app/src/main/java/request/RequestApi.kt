/*
 * Three ways to run the same shop API request in a ViewModel's scope: each hands its builder block
 * to app.request.launchRequest and returns that Job.
 */
package request

import androidx.lifecycle.ViewModel
import app.request.ApiRequestBuilder
import kotlinx.coroutines.Job
import app.request.launchRequest as launchInScope

/**
 * Runs a shop API request in the ViewModel's scope (see app.request.launchRequest).
 */
fun <T> requestApi(viewModel: ViewModel, block: ApiRequestBuilder<T>.() -> Unit): Job =
    viewModel.launchInScope(block)

/**
 * The JVM name keeps this extension apart from the top-level requestApi, whose compiled signature
 * is the same.
 */
@JvmName("requestApiInScope")
fun <T> ViewModel.requestApi(block: ApiRequestBuilder<T>.() -> Unit): Job = launchInScope(block)

fun <T> ViewModel.launchRequest(block: ApiRequestBuilder<T>.() -> Unit): Job = launchInScope(block)
