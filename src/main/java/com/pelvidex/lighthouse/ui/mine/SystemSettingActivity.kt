/*
 * Hosts the settings menu. It shows the installed version name, opens separate activities for the
 * security, general, privacy and about pages, and asks for confirmation before logging out. Logout
 * runs through a lazily built bottom dialog whose action option calls logout on the view model.
 * This activity observes nothing itself.
 */
package com.pelvidex.lighthouse.ui.mine

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.ViewModelOwner
import app.databinding.SystemSettingActivityBinding
import com.pelvidex.lighthouse.viewmodel.SystemSettingViewModel
import com.weltevik.lighthouse.R
import ui.dialog.BottomOptionsDialog
import app.binding.view.clickFlow
import app.binding.view.throttleFirst
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.mine.di.HiltSystemSettingActivity

class SystemSettingActivity :
    HiltSystemSettingActivity(), ViewModelOwner<SystemSettingViewModel> {

    /**
     * The first access to the binding also calls setContentView. The first binding access in
     * initView is therefore what attaches the layout, and it must happen before anything needs the
     * view tree.
     */
    private val binding: SystemSettingActivityBinding by lazy {
        SystemSettingActivityBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    private val logoutDialog: BottomOptionsDialog by lazy {
        BottomOptionsDialog.Builder().apply {
            addOption(
                R.string.confirm_logout, 13f,
                R.color.B55
            )
            addOption(
                R.string.logout, 15f,
                R.color.RF8,
                onClickListener = {
                    viewModel.logout()
                }
            )
        }.build()
    }

    override val viewModel: SystemSettingViewModel by viewModels()

    override fun initObserver() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleToolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Reads versionName for this app's own package from the package manager at runtime.
        binding.versionText.text = getString(
            R.string.format_current_version,
            packageManager.getPackageInfo(packageName, 0).versionName
        )
        // Taps pass through throttleFirst with a 500 ms window before the dialog is shown.
        // Collection runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        binding.logoutButton.clickFlow()
            .throttleFirst(500L)
            .onEach { logoutDialog.show(supportFragmentManager, "logout") }
            .launchIn(lifecycleScope)
        binding.securityButton.setOnClickListener {
            startActivity(Intent(this, SystemSecurityActivity::class.java))
        }
        binding.generalSettingButton.setOnClickListener {
            startActivity(Intent(this, SystemGeneralActivity::class.java))
        }
        binding.privacySettingButton.setOnClickListener {
            startActivity(Intent(this, SystemPrivacyActivity::class.java))
        }
        binding.aboutUsButton.setOnClickListener {
            startActivity(Intent(this, AboutUsActivity::class.java))
        }
    }
}
