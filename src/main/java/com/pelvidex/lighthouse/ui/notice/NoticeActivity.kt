package com.pelvidex.lighthouse.ui.notice

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import app.base.ViewModelOwner
import app.databinding.ActivityNoticeBinding
import app.notice.di.HiltNoticeActivity
import com.pelvidex.lighthouse.viewmodel.NoticeViewModel

/**
 * Shows the notice screen; the observer setup has nothing to collect.
 */
class NoticeActivity : HiltNoticeActivity(), ViewModelOwner<NoticeViewModel> {

    // Inflated through the binding's static inflate method and set as content view on first access
    private val binding by lazy {
        val binding = ActivityNoticeBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityNoticeBinding
        setContentView(binding.root)
        binding
    }

    override val viewModel by viewModels<NoticeViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        // Reading the lazy binding here is what inflates the layout and sets the content view;
        // without it the screen stays empty.
        binding
    }

    override fun initObserver() {

    }
}
