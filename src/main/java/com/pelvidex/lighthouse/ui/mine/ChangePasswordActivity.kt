package com.pelvidex.lighthouse.ui.mine

import android.os.Bundle
import androidx.activity.viewModels
import app.base.ViewModelOwner
import app.databinding.ChangePasswordBinding
import app.mine.di.ChangePasswordActivityBase
import com.pelvidex.lighthouse.viewmodel.ChangePasswordViewModel

/**
 * 修改密码：短信验证后设置新密码
 */
class ChangePasswordActivity : ChangePasswordActivityBase(), ViewModelOwner<ChangePasswordViewModel> {

    private val binding by binding<ChangePasswordBinding>()

    /** Shared with the verify and new-password fragments the graph hosts. */
    override val viewModel: ChangePasswordViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        // Reading the binding inflates the layout and sets it as the content view
        binding
    }

    /**
     * There are no observers here. The hosted fragments observe the shared view model themselves.
     */
    override fun initObserver() {
    }
}
