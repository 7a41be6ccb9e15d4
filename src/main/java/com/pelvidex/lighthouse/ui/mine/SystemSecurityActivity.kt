/*
 * Shows the system security screen. The binding is inflated by reflection and installed as the
 * content view the first time it is read, and initView does that read. A view model is declared
 * but not observed here.
 */
package com.pelvidex.lighthouse.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import com.pelvidex.lighthouse.viewmodel.SystemSecurityViewModel
import app.databinding.SystemSecurityActivityBinding
import app.mine.di.HiltSystemSecurityActivity
import app.base.ViewModelOwner

/**
 * 系统安全
 *
 */
class SystemSecurityActivity : HiltSystemSecurityActivity(), ViewModelOwner<SystemSecurityViewModel> {
    // 视图绑定
    private val binding by lazy {
        // The static inflate(LayoutInflater) is called by reflection with a null receiver, and the
        // result is cast to the binding type.
        val inflated = SystemSecurityActivityBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as SystemSecurityActivityBinding
        // Setting the content view inside the lazy block makes the first read also put the layout
        // on screen.
        setContentView(inflated.root)
        inflated
    }
    // 界面 ViewModel
    override val viewModel: SystemSecurityViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        // Inflates the layout and sets it as the content view
        binding
    }

    /**
     * No observers are registered, so nothing in this class reacts to changes in the view model.
     */
    override fun initObserver() {
    }

}
