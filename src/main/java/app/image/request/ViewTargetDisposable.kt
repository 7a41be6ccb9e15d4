package app.image.request

import android.view.View
import kotlinx.coroutines.Deferred

/**
 * A [Disposable] that represents a running view request.
 */
class ViewTargetDisposable(
    view: View,
    @Volatile var job: Deferred<ImageResult>
) : Disposable
