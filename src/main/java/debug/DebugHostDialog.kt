package debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.databinding.DebugDialogBinding
import app.ui.adapter.HostAdapter
import com.pelvidex.lighthouse.entity.mine.HostEntity
import com.pelvidex.lighthouse.viewmodel.HomeViewModel

/**
 * (Debug) Each mini app's test address: confirming copies the edited addresses onto the
 * home screen's mini apps, where the applet opens them while H5 debugging is on.
 */
class DebugHostDialog : DialogFragment() {

    val viewModel: HomeViewModel by activityViewModels()

    val listAdapter = HostAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DebugDialogBinding.inflate(inflater, container, false).run {
            hostList.adapter = listAdapter
            listAdapter.submitList(viewModel.miniAppListFlow.value.map { HostEntity(it.appId.orEmpty(), it.appName, it.debugUrl) })
            cancelButton.setOnClickListener { dismiss() }
            confirmButton.setOnClickListener {
                // A host with no matching app is skipped; the first app with the same appId gets it.
                for (host in listAdapter.currentList.map { it as HostEntity }) {
                    viewModel.miniAppListFlow.value.firstOrNull { it.appId == host.appId }?.debugUrl = host.debugUrl
                }
                dismiss()
            }
            root
        }
}
