/*
 * Shows the privacy screen. Its layout is inflated and installed the first time binding is read,
 * and initView does that read.
 */
package com.pelvidex.lighthouse.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import app.databinding.SystemPrivacyBinding
import app.mine.di.HiltChangePasswordActivity

/**
 * 隐私
 *
 */
class SystemPrivacyActivity : HiltChangePasswordActivity() {

    // 视图绑定
    private val binding by lazy {
        // The binding class's static inflate(LayoutInflater) is found by reflection and called
        // with a null receiver.
        val inflated = SystemPrivacyBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as SystemPrivacyBinding
        // The content view is set inside the lazy block, so the first access both creates the
        // binding and installs the layout.
        setContentView(inflated.root)
        inflated
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Inflates the layout and sets it as the content view
        binding
    }

}
