package com.pelvidex.lighthouse.ui.mine

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.pelvidex.lighthouse.entity.splash.UpdateEntity
import com.pelvidex.lighthouse.viewmodel.AboutUsViewModel
import com.weltevik.lighthouse.R
import contract.ViewModelOwner
import databinding.ActivityAboutUsBinding
import ui.dialog.MessageDialogFragment
import app.mine.di.HiltAboutUsActivity

class AboutUsActivity : HiltAboutUsActivity(),
    ViewModelOwner<AboutUsViewModel> {
    private val binding by binding<ActivityAboutUsBinding>()
    override val viewModel by viewModels<AboutUsViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleAbout.setNavigationOnClickListener { finish() }
        binding.btnAgreement.setOnClickListener {
            launchActivity<AgreementActivity>()
        }
        binding.btnPrivacyPolicy.setOnClickListener {
            launchActivity<PrivacyActivity>()
        }
        binding.btnUpdate.setOnClickListener {
            viewModel.checkVersion()
        }
        // versionName is read from this app's own package. It can be null, which leaves the label
        // empty.
        binding.tvVersionCode.text =
            packageManager.getPackageInfo(packageName, NO_FLAGS).versionName
    }

    override fun initObserver() {
        lifecycleScope.launchWhenStarted {
            // Each value collected opens a new dialog under the tag "update". launchWhenStarted
            // suspends collection while the activity is below STARTED, so no dialog is shown from
            // the background.
            viewModel.updateEntityState.collect { entity: UpdateEntity ->
                // updateType 2 adds a cancel button to the dialog
                MessageDialogFragment.newInstance(
                    title = getString(R.string.update_version_title),
                    subtitle = null,
                    content = entity.remark,
                    contentGravity = Gravity.CENTER,
                    rightText = getString(R.string.update_now),
                    rightTextColor = R.color.main_color,
                    keepOnRightClick = entity.updateType == 2,
                    onRightClick = {
                        this@AboutUsActivity.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(entity.downloadUrl))
                        )
                    },
                    leftText = if (entity.updateType == 2) getString(R.string.cancel) else null,
                    leftTextColor = null,
                    keepOnLeftClick = entity.updateType == 2,
                    onLeftClick = null,
                    cancelableOnTouchOutside = false
                ).show(this@AboutUsActivity.supportFragmentManager, "update")
            }
        }
    }

    companion object {
        /**
         * A flags value of 0 asks getPackageInfo for the basic package info only.
         */
        const val NO_FLAGS = 0
    }

}
