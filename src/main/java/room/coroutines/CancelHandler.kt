/*
 * Completion callback that, whatever cause it receives, cancels the held CancellationSignal first
 * and then cancels the held Job.
 */
package room.coroutines

import android.os.CancellationSignal
import kotlinx.coroutines.Job

class CancelHandler(
    private val cancellationSignal: CancellationSignal,
    private val job: Job
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        cancellationSignal.cancel()
        job.cancel()
    }
}
