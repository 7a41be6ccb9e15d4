/*
 * Hosts the user-info screens and owns the UserInfoViewModel, which the fragments fetch through
 * activityViewModels so that they share one instance. Its layout is inflated and set as the
 * content view the first time binding is read.
 */
package com.pelvidex.lighthouse.ui.mine

import android.os.Bundle
import androidx.activity.viewModels
import app.mine.di.HiltUserInfoActivity
import app.base.ViewModelOwner
import app.databinding.UserInfoActivityBinding
import com.pelvidex.lighthouse.viewmodel.UserInfoViewModel

class UserInfoActivity : HiltUserInfoActivity(), ViewModelOwner<UserInfoViewModel> {

    override val viewModel: UserInfoViewModel by viewModels()

    val binding by lazy {
        UserInfoActivityBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Accessing the binding inflates the layout and sets it as content view
        binding
    }

    override fun initObserver() {
    }
}
