package com.pelvidex.lighthouse.ui.notice

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.activity.viewModels
import app.base.ViewModelOwner
import app.databinding.ActivityNoticeDetailBinding
import app.notice.di.HiltNoticeDetailActivity
import com.pelvidex.lighthouse.viewmodel.NoticeDetailViewModel
import com.weltevik.lighthouse.R
import ui.dialog.MessageDialogFragment

class NoticeDetailActivity : HiltNoticeDetailActivity(), ViewModelOwner<NoticeDetailViewModel> {

    // Inflated through the binding's static inflate method and set as content view on first access
    private val binding by lazy {
        val binding = ActivityNoticeDetailBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityNoticeDetailBinding
        setContentView(binding.root)
        binding
    }

    override val viewModel by viewModels<NoticeDetailViewModel>()

    override fun initObserver() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Touching the binding first inflates the layout and sets it as content before the window
        // and intent are used.
        binding
        // The status bar is forced to white on this screen.
        window.setStatusBarColor(Color.WHITE)

        val announcementId = intent.getStringExtra("data")
        // A missing or blank id cannot load a notice, so an error dialog is shown instead and
        // closing it finishes the activity.
        if (announcementId == null || announcementId.isBlank()) {
            MessageDialogFragment.Builder().apply {
                message = getString(R.string.error_params)
                messageGravity = Gravity.CENTER
                withNegativeButton(getString(R.string.close)) { finish() }
            }.build().show(supportFragmentManager, "error")
        } else {
            // The id is passed to the shared view model, which the detail fragment reads through
            // activityViewModels.
            viewModel.setAnnouncementId(announcementId)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
