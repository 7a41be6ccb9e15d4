package com.pelvidex.lighthouse.ui.mine

import android.os.Bundle
import androidx.activity.viewModels
import app.base.BaseViewModel
import com.pelvidex.lighthouse.viewmodel.ChangeMobileViewModel
import app.base.ViewModelOwner
import app.databinding.ChangeMobileBinding
import app.mine.di.HiltChangeMobileActivity

/**
 * 修改手机号界面
 */
class ChangeMobileActivity : HiltChangeMobileActivity(), ViewModelOwner<BaseViewModel> {

    private val binding by binding<ChangeMobileBinding>()
    /**
     * Declared as BaseViewModel to match ViewModelOwner<BaseViewModel>, while the instance is a
     * ChangeMobileViewModel.
     */
    override val viewModel: BaseViewModel by viewModels<ChangeMobileViewModel>()


    override fun initView(savedInstanceState: Bundle?) {
        // Reading the binding inflates the layout and sets it as the content view
        binding
    }

    /**
     * Empty, so this screen observes no view model state.
     */
    override fun initObserver() {
    }

}
