package status

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.weltevik.lighthouse.R

/**
 * Lays loading, failure and empty states over a content view: [wrap] puts the view into a frame
 * that also holds the current status view.
 */
class StatusViewHelper {

    fun wrap(view: View): StatusCallback {
        val wrapper = FrameLayout(view.context)
        // With no parent, the frame comes back unattached and the caller must place it.
        val parent = view.parent as ViewGroup?
        if (parent != null) {
            // The frame takes the view's index and layout params, so it sits exactly where the
            // view was.
            val index = parent.indexOfChild(view)
            val params = view.layoutParams
            parent.removeView(view)
            parent.addView(wrapper, index, params)
        }
        // Added only after removal from the old parent, since a view can have only one parent.
        wrapper.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return StatusCallback(wrapper)
    }

    class StatusCallback(private val wrapper: FrameLayout) {
        /** Run when the failure view is tapped. */
        var onRetryListener: (() -> Unit)? = null
        private var statusView: View? = null

        private fun show(view: View?) {
            // Only one status view at a time: the previous one is removed first.
            statusView?.let(wrapper::removeView)
            statusView = view
            // Added after the content, so it draws over it.
            view?.let { wrapper.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
        }

        private fun message(text: Int) = TextView(wrapper.context).apply {
            gravity = Gravity.CENTER
            setText(text)
            // Covers the content, so taps do not reach it.
            isClickable = true
        }

        /**
         * Clickable, so taps on the loading view do not reach the content underneath.
         */
        fun showLoading(loadingView: (Context) -> View) = show(loadingView(wrapper.context).apply { isClickable = true })

        fun showFailure() = show(message(R.string.load_failed_retry).apply { setOnClickListener { onRetryListener?.invoke() } })

        fun showEmpty() = show(message(R.string.no_data))

        /**
         * Null removes the status view and adds none, which leaves the content showing.
         */
        fun showContent() = show(null)
    }

    companion object {
        /**
         * It holds no state, so one instance serves every screen.
         */
        @JvmField
        val instance = StatusViewHelper()

        /** The view shown while loading: a centred spinner. */
        @JvmField
        val loadingView: (Context) -> View = { context ->
            FrameLayout(context).apply { addView(ProgressBar(context), FrameLayout.LayoutParams(-2, -2, Gravity.CENTER)) }
        }
    }
}
