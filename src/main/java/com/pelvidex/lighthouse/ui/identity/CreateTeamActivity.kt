/*
 * Hosts team creation as an activity that owns a CreateTeamViewModel scoped to itself. Its layout
 * is inflated and set as content only when initView first reads the binding.
 */
package com.pelvidex.lighthouse.ui.identity

import android.os.Bundle
import androidx.activity.viewModels
import app.identity.CreateTeamActivityBase
import app.base.ViewModelOwner
import app.databinding.CreateTeamBinding
import com.pelvidex.lighthouse.viewmodel.CreateTeamViewModel

class CreateTeamActivity : CreateTeamActivityBase(), ViewModelOwner<CreateTeamViewModel> {

    private val binding by lazy {
        CreateTeamBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    /**
     * viewModels keeps this instance across configuration changes, and hosted fragments that ask
     * for activityViewModels receive this same object.
     */
    override val viewModel by viewModels<CreateTeamViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        // Accessing the binding inflates the layout and sets it as content view
        binding.apply {

        }
    }

    override fun initObserver() {
    }
}
