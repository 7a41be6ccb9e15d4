/*
 * Shows the signed-in user's profile page and sends its taps to other screens. The view model
 * comes from the host activity, so its user repository is shared with that activity's other
 * fragments. Each resume asks the repository to fetch user info, and the user flow observer pushes
 * every emitted value into the data binding. Click handlers are wired once the view is ready: some
 * are listener classes given this fragment and a number, others start activities or a web page
 * directly.
 */
package com.pelvidex.lighthouse.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelvidex.lighthouse.ui.bluetooth.BluetoothActivity
import debug.DebugHostDialog
import net.toUrlString
import okhttp3.HttpUrl.Companion.toHttpUrl
import com.pelvidex.lighthouse.ui.browser.WebpageActivity
import com.pelvidex.lighthouse.ui.team.TeamListActivity
import androidx.fragment.app.activityViewModels
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.viewmodel.HomeViewModel
import com.weltevik.lighthouse.R
import app.base.ViewModelOwner
import app.databinding.FragmentMineBinding
import app.mine.di.HiltMineFragmentBase
import app.mine.di.MineFragmentClickListener
import app.mine.di.MineSettingsClickListener

class MineFragment : HiltMineFragmentBase(R.layout.fragment_mine), ViewModelOwner<HomeViewModel> {
    private val binding by FragmentBinding(FragmentMineBinding::class.java)

    val adapter by lazy {
        DebugHostDialog()
    }

    /**
     * Scoped to the host activity, so this fragment and any sibling using activityViewModels get
     * the same HomeViewModel instance.
     */
    override val viewModel: HomeViewModel by activityViewModels()

    override fun onResume() {
        super.onResume()
        // Runs after the base implementation on every resume, so user data is requested again
        // rather than only once.
        viewModel.userRepository.fetchUserInfo()
    }

    override fun initObserver() {
        viewModel.userRepository.userFlow.observeOnLifecycle {
            binding.setUser(it)
            // Applies the new user to the views right away instead of on the next frame.
            binding.executePendingBindings()
        }
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.apply {
            layoutHeader.setOnClickListener(MineFragmentClickListener(this@MineFragment, 0))
            // The avatar forwards its click, so it and the nickname share one handler.
            avatarView.setOnClickListener { tvFollow.performClick() }
            tvFollow.setOnClickListener(MineSettingsClickListener(this@MineFragment, 0))
            tvNickname.setOnClickListener {
                // SINGLE_TOP reuses the target activity if it is already on top of the task
                // instead of stacking a second copy; the other launches here use the same flag.
                startActivity(Intent(requireContext(), TeamListActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
            }
            tvMessage.setOnClickListener {
                // A missing team id opens the page with teamId="".
                val teamId = viewModel.userRepository.userFlow.value.teamId ?: ""
                // OkHttp builds the link and percent-encodes the team id; a team id of 42 gives
                // the path teamManagement with the query teamId=42.
                val url = "https://webapp.example/".toHttpUrl().newBuilder()
                    .addPathSegment("teamManagement").addQueryParameter("teamId", teamId).toUrlString()
                WebpageActivity.start(requireContext(), url, null)
            }
            // Same listener class as the header, given 1 instead of 0.
            cardVip.setOnClickListener(MineFragmentClickListener(this@MineFragment, 1))
            tvAddMember.setOnClickListener {
                startActivity(Intent(requireContext(), FeedbackActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
            }
            tvTeamName.setOnClickListener(MineSettingsClickListener(this@MineFragment, 1))
            // the scan gun's card (the binding keeps no field for it) opens the Bluetooth scanner
            root.findViewById<View>(R.id.btnBluetooth).setOnClickListener {
                startActivity(Intent(requireContext(), BluetoothActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
            }
        }
    }
}
