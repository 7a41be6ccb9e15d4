package debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding.DebugDialogBinding
import app.ui.adapter.HostAdapter
import com.pelvidex.lighthouse.entity.mine.HostEntity
import com.pelvidex.lighthouse.viewmodel.HomeViewModel

/** 调试：修改各小程序的测试地址，确认后写入首页的小程序列表 */
class DebugHostDialog(val viewModel: HomeViewModel) : DialogFragment() {

    val listAdapter = HostAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DebugDialogBinding.inflate(inflater, container, false)
        binding.hostList.adapter = listAdapter
        listAdapter.submitList(viewModel.miniAppListFlow.value.map { HostEntity(it.appId ?: "", it.appName, it.debugUrl) })
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener {
            // Each host's address goes to the first mini app with its appId; hosts with no such app are skipped.
            listAdapter.currentList.forEach { host ->
                host as HostEntity
                viewModel.miniAppListFlow.value.firstOrNull { it.appId == host.appId }?.debugUrl = host.debugUrl
            }
            dismiss()
        }
        return binding.root
    }
}
