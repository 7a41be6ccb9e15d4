package com.pelvidex.lighthouse.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import app.base.BaseViewModel
import com.pelvidex.lighthouse.viewmodel.SystemSecurityViewModel
import databinding.ActivitySystemSecurityBinding
import app.mine.di.HiltSystemSecurityActivity
import owner.ViewModelOwner

/**
 * 系统安全
 *
 */
class SystemSecurityActivity : HiltSystemSecurityActivity(), ViewModelOwner<BaseViewModel> {
    // 视图绑定
    private val binding by lazy {
        // Inflation happens inside the lazy block, so setContentView runs once, on the first read
        // of binding.
        val inflated = ActivitySystemSecurityBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivitySystemSecurityBinding
        setContentView(inflated.root)
        inflated
    }
    // 界面 ViewModel
    private val viewModel: SystemSecurityViewModel by viewModels()

    /**
     * The base type is returned to satisfy ViewModelOwner, though the instance itself is a
     * SystemSecurityViewModel.
     */
    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    /**
     * Touching binding here forces inflation and content view setup during initView.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Inflates the layout and sets it as the content view
        binding
    }

    override fun initObserver() {
    }

}
