/*
 * Shows the home tab: the notice banner, the mini-app grid, the user's avatar and nickname, and
 * loading state. It shares HomeViewModel with the host activity. onViewReady wires the views.
 * onFirstResume requests user info, notices and mini-apps, and pull-to-refresh and the retry
 * button call it again. initObserver sends each flow's values into the adapters, views and screen
 * changes.
 */
package com.pelvidex.lighthouse.ui.home

import ui.adapter.MiniAppAdapter
import ui.adapter.HomeBannerAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import app.base.ViewModelOwner
import app.base.observeOnLifecycle
import app.binding.loadAvatar
import app.databinding.HomeBinding
import com.hjq.toast.ToastUtils
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.ui.browser.AppletActivity
import com.pelvidex.lighthouse.ui.camera.ScanCodeActivity
import com.pelvidex.lighthouse.ui.mine.UserInfoActivity
import com.pelvidex.lighthouse.ui.notice.NoticeActivity
import com.pelvidex.lighthouse.viewmodel.HomeViewModel
import com.weltevik.lighthouse.R
import app.home.BaseHomeFragment
import app.home.ToolbarMenuListener
import status.StatusViewHelper
import app.binding.view.IntentUtils

class HomeFragment : BaseHomeFragment(R.layout.fragment_home),
    ViewModelOwner<HomeViewModel> {

    // 状态视图
    lateinit var loading: StatusViewHelper.StatusCallback

    // 绑定视图
    private val binding by FragmentBinding(HomeBinding::class.java)

    // 适配消息横幅
    private val noticeAdapter = HomeBannerAdapter {
        // Any banner item opens the notice list; the clicked item is not passed on.
        val intent = Intent(context, NoticeActivity::class.java)
        IntentUtils.withFlag(intent)
        startActivity(intent)
    }

    // 适配迷你程序
    private val appletAdapter by lazy {
        // Created on first use, which happens in onViewReady when it is set on the list.
        MiniAppAdapter(AppletClickHandler(this))
    }

    // 注册权限回调: with the camera granted, the toolbar's scan opens the scanner
    val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                // Registered as a property so it is in place before the fragment starts. A denied
                // permission does nothing.
                startActivity(Intent(requireContext(), ScanCodeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
            }
        }

    // 绑定view模型
    override val viewModel: HomeViewModel by activityViewModels()

    override fun onViewReady(savedInstanceState: Bundle?) {
        // loading is set here, and the successFlow observer reads it, so it must run before that
        // flow emits or the lateinit read throws.
        binding.apply {
            // 状态视图
            loading = StatusViewHelper.instance.wrap(refreshLayout).apply {
                // 重试
                onRetryListener = { onFirstResume() }
            }

            // 下拉刷新
            refreshLayout.setOnRefreshListener { onFirstResume() }

            // 消息列表
            flipper.adapter = noticeAdapter
            // 迷你程序
            rvMiniApplication.adapter = appletAdapter

            // 用户头像
            ivAvatar.setOnClickListener {
                startActivity(Intent(requireContext(), UserInfoActivity::class.java))
            }
            // 昵称
            tvNickname.setOnClickListener { ivAvatar.performClick() }

            // The toolbar menu is handled by ToolbarMenuListener with this fragment.
            titleHome.setOnMenuItemClickListener(ToolbarMenuListener(this@HomeFragment, 0))
        }
    }

    /**
     * Starts three separate requests, whose results come back through the flows observed in
     * initObserver.
     */
    override fun onFirstResume() {
        // 获取用户信息
        viewModel.userRepository.fetchUserInfo()
        // 加载消息
        viewModel.loadNotices()
        // 加载迷你程序
        viewModel.loadMiniApps()
    }

    override fun initObserver() {
        // 消息通知
        observeOnLifecycle(viewModel.noticeFlow) {
            // 更新适配器信息
            noticeAdapter.data.clear()
            // A null or empty list leaves the banner empty instead of keeping the old notices.
            if (!it.isNullOrEmpty()) {
                noticeAdapter.data.addAll(it)
            }
            // The whole list is replaced, so the adapter is told that everything changed.
            noticeAdapter.notifyDataSetChanged()
        }

        // 迷你程序列表
        observeOnLifecycle(viewModel.miniAppListFlow) {
            appletAdapter.submitList(it)
        }

        // 单个迷你程序
        observeOnLifecycle(viewModel.miniAppFlow) {
            val context = requireContext()
            val intent = Intent(context, AppletActivity::class.java).putExtra("data", it)
            IntentUtils.withTaskFlags(intent)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, so it is added only in that case.
            if (context !is Activity) {
                IntentUtils.withNewTask(intent)
            }
            context.startActivity(intent)
        }

        // 加载状态
        observeOnLifecycle(viewModel.successFlow) {
            // 状态流处理UI显示
            it.restoreUILoadingState(loading, binding.refreshLayout) {
                // This lambda shows a retry toast.
                ToastUtils.show(getString(R.string.loading_error_retry))
            }
        }

        // 用户信息
        observeOnLifecycle(viewModel.userRepository.userFlow) {
            // The display name is passed along with the avatar URL to loadAvatar.
            binding.ivAvatar.loadAvatar(it.displayAvatar, it.displayName)
            binding.tvNickname.text = it.displayName
        }
    }
}
