package com.pelvidex.lighthouse.ui.mine

import android.os.Bundle
import androidx.activity.viewModels
import app.mine.di.HiltUserInfoActivity
import app.viewmodel.ViewModelOwner
import com.pelvidex.lighthouse.databinding.ActivityUserInfoBinding
import com.pelvidex.lighthouse.viewmodel.UserInfoViewModel

class UserInfoActivity : HiltUserInfoActivity(), ViewModelOwner<UserInfoViewModel> {

    override val viewModel: UserInfoViewModel by viewModels()

    /**
     * The layout is inflated and set as content view only on first access, so nothing is shown
     * until something reads this property.
     */
    val binding by lazy {
        ActivityUserInfoBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun initUI(savedInstanceState: Bundle?) {
        // Accessing the binding inflates the layout and sets it as content view
        binding
    }

    override fun initObserver() {
    }
}
