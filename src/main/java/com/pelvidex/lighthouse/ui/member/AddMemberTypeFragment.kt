/*
 * Lets the user choose how to add a member, by QR code or by group number. Each button follows its
 * own navigation-graph action, and the toolbar's back arrow navigates up.
 */
package com.pelvidex.lighthouse.ui.member

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import app.databinding.FragmentAddMemberTypeBinding
import com.weltevik.lighthouse.R

/**
 * 选择添加成员方式
 */
class AddMemberTypeFragment : BaseFragment(R.layout.fragment_add_member_type) {
    private val binding by FragmentBinding(FragmentAddMemberTypeBinding::class.java)
    /**
     * Lazy, so the controller is first looked up when a click handler runs.
     */
    private val navController by lazy { findNavController() }

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.run {
            //返回
            titleAddMember.setNavigationOnClickListener { navController.navigateUp() }
            //二维码添加群友
            btnQrCode.setOnClickListener {
                navController.navigate(R.id.action_TypeFragment2Qrcode)
            }
            //群号添加群友
            btnGroupCode.setOnClickListener {
                navController.navigate(R.id.action_TypeFragment2TeamCode)
            }
        }
    }
}
