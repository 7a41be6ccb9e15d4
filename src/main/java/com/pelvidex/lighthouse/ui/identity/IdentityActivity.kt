/*
 * Hosts the identity step, whose layout is inflated lazily in initView. While started, it watches
 * the view model's toastEvents. A failed auth event sends the user to HomeActivity and clears the
 * activities beneath it, while any other event is ignored here.
 */
package com.pelvidex.lighthouse.ui.identity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.identity.IdentityActivityBase
import app.base.ViewModelOwner
import app.lighthouse.coroutine.AuthEvent
import app.databinding.ActivityIdentityBinding
import com.pelvidex.lighthouse.ui.home.HomeActivity
import com.pelvidex.lighthouse.viewmodel.IdentityViewModel
import com.tencent.mmkv.MMKV

class IdentityActivity : IdentityActivityBase(), ViewModelOwner<IdentityViewModel> {

    private val binding by lazy {
        ActivityIdentityBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    override val viewModel by viewModels<IdentityViewModel>()
    override fun initView(savedInstanceState: Bundle?) {
        // Accessing the binding inflates the layout and sets it as content view
        binding.apply {

        }
    }

    override fun initObserver() {
        val loginState = viewModel.toastEvents
        // launchWhenStarted suspends the collector while the activity is below STARTED and resumes
        // it when the activity returns, so navigation never starts from the background.
        lifecycleScope.launchWhenStarted {
            loginState.collect {
                when (it) {
                    is AuthEvent.Failed -> {
                        startActivity(
                            Intent(
                                this@IdentityActivity,
                                HomeActivity::class.java
                            )
                        )
                        // finishAffinity closes this activity and those below it in the task with
                        // the same affinity, so back from HomeActivity cannot return here.
                        finishAffinity()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Back from this screen removes the userId and userToken keys from the default MMKV, then
     * closes the activity.
     */
    override fun onBackPressed() {
        // Both keys are removed before finish, so the stored user id and token are gone as soon as
        // this screen closes.
        MMKV.defaultMMKV().removeValueForKey("userId")
        MMKV.defaultMMKV().removeValueForKey("userToken")
        finish()
    }
}
