/*
 * Shows the app's about screen, with links to the service agreement and privacy policy pages, the
 * installed version name, and a button that asks the view model for a version check. The check's
 * results come back through the view model's updateEntityState flow. initObserver collects that
 * flow and turns each result into an update dialog that can open the download link. checkVersion
 * only starts the request, and a dialog appears only when the flow emits.
 */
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
import app.base.ViewModelOwner
import net.toUrlString
import app.databinding.AboutUsBinding
import com.pelvidex.lighthouse.ui.browser.WebpageActivity
import okhttp3.HttpUrl.Companion.toHttpUrl
import ui.dialog.MessageDialogFragment
import app.mine.di.HiltAboutUsActivity

class AboutUsActivity : HiltAboutUsActivity(),
    ViewModelOwner<AboutUsViewModel> {
    private val binding by binding<AboutUsBinding>()
    override val viewModel by viewModels<AboutUsViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleAbout.setNavigationOnClickListener { finish() }
        binding.btnAgreement.setOnClickListener {
            WebpageActivity.start(this, h5Page("serviceProtocol"), getString(R.string.service_agreement))
        }
        binding.btnPrivacyPolicy.setOnClickListener {
            WebpageActivity.start(this, h5Page("privacyProtocol"), getString(R.string.service_privacy))
        }
        binding.btnUpdate.setOnClickListener {
            viewModel.checkVersion()
        }
        // NO_FLAGS asks for no extra package data, since only versionName is read.
        binding.tvVersionCode.text =
            packageManager.getPackageInfo(packageName, NO_FLAGS).versionName
    }

    override fun initObserver() {
        // Collection runs only while the activity is at least started, so no dialog is shown in
        // the background, and each emission shows a new dialog tagged "update".
        lifecycleScope.launchWhenStarted {
            viewModel.updateEntityState.collect { entity: UpdateEntity ->
                // updateType 2 adds a cancel button to the dialog
                MessageDialogFragment.Builder().apply {
                    title = getString(R.string.update_version_title)
                    message = entity.remark
                    messageGravity = Gravity.CENTER
                    withNegativeButton(getString(R.string.update_now), R.color.main_color, entity.updateType != 2) {
                        this@AboutUsActivity.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(entity.appUrl))
                        )
                    }
                    if (entity.updateType == 2) withPositiveButton(getString(R.string.cancel), dismiss = true)
                }.build().show(this@AboutUsActivity.supportFragmentManager, "update")
            }
        }
    }

    /** A page of the H5 site: its base with [segment] as the path. */
    private fun h5Page(segment: String) =
        "https://h5.app.example/".toHttpUrl().newBuilder().addPathSegment(segment).toUrlString()

    companion object {
        const val NO_FLAGS = 0
    }

}
