package com.pelvidex.lighthouse.ui.team

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.base.BaseActivity
import app.databinding.CreateOrJoinTeamBinding
import app.listener.SettingClickListener
import com.pelvidex.lighthouse.ui.identity.CreateTeamActivity
import com.pelvidex.lighthouse.ui.identity.JoinTeamActivity

/**
 * Screen that offers creating or joining a team.
 */
class CreateOrJoinTeamActivity: BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    // Inflates the binding through its static "inflate" method and uses its root as content view.
    private val binding by lazy {
        (CreateOrJoinTeamBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as CreateOrJoinTeamBinding).apply {
            setContentView(this.root)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBar.setNavigationOnClickListener(SettingClickListener(this, 21))
        // SINGLE_TOP avoids stacking a second copy if the screen is already on top.
        binding.createGroupView.setOnClickListener {
            startActivity(Intent(this, CreateTeamActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
        }
        binding.joinGroupView.setOnClickListener {
            startActivity(Intent(this, JoinTeamActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
        }
    }

}
