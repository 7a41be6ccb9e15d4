package com.pelvidex.lighthouse.ui.mine

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import base.ViewModelOwner
import com.pelvidex.lighthouse.databinding.ActivitySystemSettingBinding
import com.pelvidex.lighthouse.viewmodel.SystemSettingViewModel
import com.weltevik.lighthouse.R
import ui.dialog.BottomOptionsDialog
import ext.clickFlow
import ext.throttleFirst
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.mine.di.HiltSystemSettingActivity

class SystemSettingActivity :
    HiltSystemSettingActivity(), ViewModelOwner<SystemSettingViewModel> {

    /**
     * Inflating also sets the content view, so the first access to binding must happen before any
     * view is touched.
     */
    private val binding: ActivitySystemSettingBinding by lazy {
        ActivitySystemSettingBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    /**
     * The first option has no listener and serves as the prompt line; only the second triggers
     * logout.
     */
    private val logoutDialog: BottomOptionsDialog by lazy {
        BottomOptionsDialog.Builder().apply {
            addOption(
                R.string.confirm_logout, 13f,
                R.color.B55
            )
            addOption(
                R.string.logout, 15f,
                R.color.RF8,
                listener = {
                    viewModel.logout()
                }
            )
        }.build()
    }

    override val viewModel: SystemSettingViewModel by viewModels()

    override fun initObserver() {

    }

    override fun initUI(savedInstanceState: Bundle?) {
        binding.titleToolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Reads versionName from the installed package at runtime, so it always matches the build
        // that is running.
        binding.versionText.text = getString(
            R.string.format_current_version,
            packageManager.getPackageInfo(packageName, 0).versionName
        )
        // throttleFirst keeps only the first click in each 500 ms window, which stops double taps
        // from stacking logout dialogs; the flow lives as long as the activity's lifecycleScope.
        binding.btnLogout.clickFlow()
            .throttleFirst(500L)
            .onEach { logoutDialog.show(supportFragmentManager, "logout") }
            .launchIn(lifecycleScope)
        binding.securityButton.setOnClickListener {
            startActivity(Intent(this, SystemSecurityActivity::class.java))
        }
        binding.generalSettingButton.setOnClickListener {
            startActivity(Intent(this, GeneralSettingActivity::class.java))
        }
        binding.privacySettingButton.setOnClickListener {
            startActivity(Intent(this, PrivacySettingActivity::class.java))
        }
        binding.aboutUsButton.setOnClickListener {
            startActivity(Intent(this, AboutUsActivity::class.java))
        }
    }
}
