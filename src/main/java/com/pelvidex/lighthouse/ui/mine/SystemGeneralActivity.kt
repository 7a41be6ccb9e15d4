/*
 * Hosts the general settings screen, whose layout is inflated through the lazy binding during
 * initView. The view model is created at activity scope as a SystemGeneralViewModel but exposed
 * only as a BaseViewModel, and the activity registers no observers.
 */
package com.pelvidex.lighthouse.ui.mine

import android.os.Bundle
import androidx.activity.viewModels
import app.base.BaseViewModel
import com.pelvidex.lighthouse.viewmodel.SystemGeneralViewModel
import app.base.ViewModelOwner
import app.databinding.ActivitySystemGeneralBinding
import app.mine.di.HiltSystemGeneralActivityBase

class SystemGeneralActivity : HiltSystemGeneralActivityBase(), ViewModelOwner<BaseViewModel> {
    private val binding by binding<ActivitySystemGeneralBinding>()

    override val viewModel: BaseViewModel by viewModels<SystemGeneralViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        // Touching the lazy binding inflates the layout and sets it as content view
        binding
    }

    override fun initObserver() {}

}
