package com.pelvidex.lighthouse.ui.member

import android.os.Bundle
import androidx.activity.viewModels
import app.base.ViewModelOwner
import app.databinding.AddMemberBinding
import app.member.inject.HiltAddMemberActivity
import com.pelvidex.lighthouse.viewmodel.AddMemberViewModel

/**
 * Hosts the add-member graph: choose a way, then the team QR code or the team code.
 */
class AddMemberActivity : HiltAddMemberActivity(), ViewModelOwner<AddMemberViewModel> {

    // Shared with the add-member pages; owning it here shows their messages as toasts.
    override val viewModel by viewModels<AddMemberViewModel>()

    /**
     * The lazy binding inflates the layout and sets the content view on first read only. Later
     * reads reuse the same view tree.
     */
    private val binding by lazy {
        AddMemberBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Touching the binding inflates the layout and sets it as content view
        binding
    }

    /**
     * This activity has no observers of its own.
     */
    override fun initObserver() {}
}
