package com.pelvidex.lighthouse.ui.member

import android.os.Bundle
import app.databinding.AddMemberBinding
import app.member.inject.HiltAddMemberActivity

/**
 * Hosts the add-member graph: choose a way, then the team QR code or the team code.
 */
class AddMemberActivity : HiltAddMemberActivity() {

    private val binding by lazy {
        AddMemberBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Touching the binding inflates the layout and sets it as content view
        binding
    }
}
