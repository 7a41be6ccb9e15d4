/*
 * Signals a finished feedback submission by emitting 1 on feedbackState.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.FeedbackViewModel

internal class FeedbackNotifyContinuation(
    private val viewModel: FeedbackViewModel,
) {

    suspend fun run() {
        viewModel.feedbackState.emit(1)
    }
}
