package app.lighthouse.core

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.base.BaseActivity
import com.hjq.toast.ToastUtils
import com.pelvidex.lighthouse.common.bus.EventWrapper
import com.weltevik.lighthouse.R

/**
 * Follows the WeChat hand-off on a screen (an activity or a fragment of one): a loading dialog
 * while WeChat is open, a toast on cancel, and the auth code handed to [onForward].
 */
class DialogEventHandler(
    private val owner: LifecycleOwner,
    private val onForward: (UiEvent.Forward) -> Unit
) : (EventWrapper<UiEvent>) -> Unit {
    override fun invoke(wrapper: EventWrapper<UiEvent>) {
        // A fragment owner resolves to its host activity. A detached fragment falls back to
        // itself, which the cast turns into null. A host that is not a BaseActivity also gives
        // null, and then the dialog and toast events are dropped.
        val activity = ((owner as? Fragment)?.activity ?: owner) as? BaseActivity
        // A Toast with a null message shows the cancel text. Forward runs even when no activity
        // resolves.
        when (val event = wrapper.event) {
            is UiEvent.CallWechat -> activity?.run { showLoading(getString(R.string.wechat_authorizing)) }
            is UiEvent.Forward -> onForward(event)
            is UiEvent.Toast -> activity?.run { ToastUtils.show(event.message ?: getString(R.string.wechat_auth_cancel)) }
            is UiEvent.Dismiss -> activity?.dismissLoading()
        }
    }
}
