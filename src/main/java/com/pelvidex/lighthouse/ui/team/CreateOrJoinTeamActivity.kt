package com.pelvidex.lighthouse.ui.team

import android.os.Bundle
import android.view.LayoutInflater
import app.base.BaseActivity
import app.register.hilt.ActionClickListener
import app.register.hilt.RegisterClickListener
import databinding.ActivityCreateOrJoinTeamBinding
import app.listener.SettingClickListener

/**
 * Screen that offers creating or joining a team; all three actions are delegated to listener
 * objects built with this activity and an action number.
 */
class CreateOrJoinTeamActivity: BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    // Inflates the binding through its static "inflate" method and uses its root as content view.
    private val binding by lazy {
        (ActivityCreateOrJoinTeamBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityCreateOrJoinTeamBinding).apply {
            setContentView(this.root)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBar.setNavigationOnClickListener(SettingClickListener(this, 21))
        binding.createGroupView.setOnClickListener(ActionClickListener(this, 2))
        // Create and join share the number 2 but go to different listener types, so the pair of
        // type and number selects the action.
        binding.joinGroupView.setOnClickListener(RegisterClickListener(this, 2))
    }

}
