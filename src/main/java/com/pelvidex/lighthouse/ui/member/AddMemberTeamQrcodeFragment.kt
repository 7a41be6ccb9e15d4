/*
 * Shows a team QR code card and lets the user copy the code, refresh it, save the image or open a
 * share dialog. The view model is shared with the activity. Clicks become view-model calls, and
 * results come back through three observed states: teamCode rebinds the layout,
 * shareDialogFlagState opens the dialog and loadingEntityState drives the loading wrapper around
 * the card. The first code request is sent on first resume.
 */
package com.pelvidex.lighthouse.ui.member

import android.Manifest
import android.os.Bundle
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.base.ViewModelOwner
import app.binding.view.clickFlow
import app.binding.view.throttleFirst
import app.databinding.AddMemberQrcodeBinding
import app.member.inject.HiltAddMemberTeamQrcodeFragment
import app.ui.share.ShareQrcodeDialogVm
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.viewmodel.AddMemberViewModel
import com.weltevik.lighthouse.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import status.StatusViewHelper

/**
 * 群二维码
 */
class AddMemberTeamQrcodeFragment : HiltAddMemberTeamQrcodeFragment(R.layout.fragment_add_member_qrcode),
    ViewModelOwner<AddMemberViewModel> {
    /**
     * Assigned in onViewReady and read by the loadingEntityState observer, so that observer must
     * not emit before onViewReady has wrapped the card.
     */
    private lateinit var loading: StatusViewHelper.StatusCallback   //加载

    private val binding by FragmentBinding(AddMemberQrcodeBinding::class.java)    //视图绑定
    private val shareDialog by lazy { ShareQrcodeDialogVm() }   // 分享Dialog

    /**
     * The QR code is saved only once the storage permission is granted.
     */
    private val saveQrcodeLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        //保存二维码
        if (it) viewModel.saveQrCode(binding.ivQrcode)
    }

    /**
     * Scoped to the activity, so other fragments of the same activity get this same
     * AddMemberViewModel.
     */
    override val viewModel by activityViewModels<AddMemberViewModel>()

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.run {
            titleQrcode.setNavigationOnClickListener { requireActivity().onBackPressed() }
            // Loading and error states cover only qrcodeCard, and retry uses the same
            // createTeamCode call as onFirstResume.
            loading = StatusViewHelper.instance.wrap(qrcodeCard).apply {
                onRetryListener = { viewModel.createTeamCode() }
            }

            //复制群二维码
            tvGroupCode.clickFlow().throttleFirst(500).onEach {
                // throttleFirst(500) keeps the first tap and drops any further taps within the
                // next 500 ms.
                viewModel.copyCode2Clipboard()
            }.launchIn(lifecycleScope)

            //刷新群二维码
            ivRefresh.setOnClickListener { btnRefreshCode.performClick() }
            // Throttling drops repeat taps, so a quick double tap starts one rotation and one
            // refreshTeamCode call.
            btnRefreshCode.clickFlow().throttleFirst().onEach {
                // The spin starts before refreshTeamCode is called and does not wait for its
                // result.
                ivRefresh.startAnimation(
                    AnimationUtils.loadAnimation(
                        requireContext(), R.anim.anim_refresh_rotate
                    )
                )
                viewModel.refreshTeamCode()
            }.launchIn(lifecycleScope)
            //保存二维码
            btnSaveQrcode.clickFlow().throttleFirst().onEach {
                // Each accepted tap asks for the permission again, and the launcher callback above
                // decides whether to save.
                saveQrcodeLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }.launchIn(lifecycleScope)
            //分享二维码
            btnShareQrcode.setOnClickListener { viewModel.queryShareBitmap() }
        }
    }

    override fun initObserver() {
        // The user is read from userFlow's current value on each teamCode emission, so a user
        // change alone does not rebind the card.
        viewModel.teamCode.observeOnLifecycle { teamCode ->
            binding.setUser(viewModel.userRepository.userFlow.value)
            binding.setTeamCode(teamCode)
            // Applies the new bindings now instead of waiting for the next frame.
            binding.executePendingBindings()
        }
        // Each true emission shows a new dialog, and false is ignored.
        viewModel.shareDialogFlagState.observeOnLifecycle {
            //分享二维码
            if (it) shareDialog.show(parentFragmentManager, "shareQrcode")
        }
        viewModel.loadingEntityState.observeOnLifecycle { loadingEntity ->
            loadingEntity.restoreUILoadingState(loading, null)
        }
    }

    override fun onFirstResume() {
        viewModel.createTeamCode()
    }
}
