/*
 * Base for fragments: when the view is created it enables fitsSystemWindows, runs the onViewReady
 * hook, then calls initObserver if the fragment is a ViewModelOwner. onResume runs onFirstResume
 * once, at the first resume where the fragment is visible. The loading dialog is shown through
 * childFragmentManager, and destroying the view asks a hosting BaseActivity to dismiss its
 * loading.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import ui.dialog.LoadingDialog

abstract class BaseFragment(layoutId: Int) : Fragment(layoutId) {
    val loadingDialog by lazy { LoadingDialog() }
    /**
     * Stays true until a resume happens while the fragment is visible; it is a field of the
     * fragment instance, so it is not reset when the view is recreated.
     */
    private var firstResume = true

    override fun onDestroyView() {
        // Dismissal goes through the activity and happens only when the host is a BaseActivity.
        if (activity is BaseActivity) {
            (activity as BaseActivity).dismissLoading()
        }

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // A resume while hidden does not consume firstResume, so the hook waits for a later
        // visible resume.
        if(isHidden) return

        if(firstResume) {
            onFirstResume()
            firstResume = false
        }
    }

    open fun onFirstResume() {

    }

    open fun onViewReady(savedInstanceState: Bundle?) {

    }

    /**
     * 设置状态栏图标的颜色是深还是浅
     */
    fun setLightStatusBar(light: Boolean) {
        val window = requireActivity().window ?: return
        // The android.R.id.content view is passed as the view for the insets controller.
        val decorView = WindowCompat.requireViewById<View>(window, android.R.id.content)
        WindowInsetsControllerCompat(window, decorView).isAppearanceLightStatusBars = light
    }

    open fun showLoading(content: String) {
        // The text is stored on the dialog and also written to messageView when that view is
        // non-null.
        loadingDialog.let {
            it.message = content
            it.messageView?.text = content
            it.show(childFragmentManager, "loading")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.fitsSystemWindows = true
        // Subclass setup runs before initObserver, so views exist when the view model is wired.
        onViewReady(savedInstanceState)

        if (this is ViewModelOwner<*>) initObserver()
    }

    // Collects the flow in the view lifecycle's scope; the state argument is not used for launching.
    fun <T> Flow<T>.observeOnLifecycle(
        state: Lifecycle.State = Lifecycle.State.RESUMED,
        block: suspend (T) -> Unit
    ): Job = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        this@observeOnLifecycle
            .collect(block)
    }
}
