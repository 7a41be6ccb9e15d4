package app.image.request

import android.os.Looper
import android.view.View
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

/**
 * A manager that implements the following behavior:
 * - Allows a single request to be active at a time for a single target.
 * - Suspends requests to allow them to be restarted when the target is attached to a window.
 */
class ViewTargetRequestManager(private val view: View) : View.OnAttachStateChangeListener  {

    private var disposable: ViewTargetDisposable? = null
    private var job: Job? = null
    private var delegate: ViewTargetRequestDelegate? = null
    private var restart = false

    /** Cancel any [Job]s attached to previous requests and replace the existing [Disposable]. */
    @Synchronized
    fun replaceDisposable(job: Deferred<ImageResult>): ViewTargetDisposable {
        // Reuse the existing disposable if possible.
        var disposable = disposable
        // The disposable is reused only on the main thread and only once after a reattach. restart
        // is cleared here, so later requests cancel the old job and get a fresh disposable.
        if (disposable != null && Looper.myLooper() == Looper.getMainLooper() && restart) {
            restart = false
            disposable.job = job
            return disposable
        }

        // Cancel the existing job.
        this.job?.cancel()
        this.job = null

        // Create a new disposable.
        disposable = ViewTargetDisposable(view, job)
        this.disposable = disposable

        return disposable
    }

    /** Disposes the current delegate and replaces it with [delegate]. */
    fun dispose(delegate: ViewTargetRequestDelegate?) {
        this.delegate?.dispose()
        this.delegate = delegate
    }

    /**
     * With no delegate there is nothing to restart. Otherwise the flag lets the next
     * replaceDisposable call keep the current disposable.
     */
    override fun onViewAttachedToWindow(view: View) {
        val delegate = delegate ?: return
        restart = true
        delegate.restart()
    }

    /**
     * The delegate is kept after detach, so it can be restarted when the view is attached again.
     */
    override fun onViewDetachedFromWindow(view: View) {
        delegate?.dispose()
    }
}
