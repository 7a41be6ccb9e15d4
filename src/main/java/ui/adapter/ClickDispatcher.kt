/*
 * One click listener class serves several screens: kind picks a branch, and each branch casts
 * target and payload to its own fixed pair of types. It then reads the clicked item or the typed
 * form input and passes it to an adapter callback or fragment view model. A pair that does not
 * match the kind fails with ClassCastException on click.
 */
package ui.adapter

import android.view.View
import app.databinding.ForgetVerifyBinding
import app.databinding.FragmentWechatBindMobileBinding
import app.ui.adapter.TeamMemberAdapter
import app.ui.adapter.TeamMemberViewHolder
import app.ui.team.TeamSelectAdapter
import app.ui.team.TeamSelectViewHolder
import com.pelvidex.lighthouse.entity.home.HomeNoticeEntity
import com.pelvidex.lighthouse.entity.home.MiniApplicationEntity
import com.pelvidex.lighthouse.entity.identity.TeamEntity
import com.pelvidex.lighthouse.entity.team.TeamMemberEntity
import com.pelvidex.lighthouse.ui.login.ForgetPasswordVerifyFragment
import com.pelvidex.lighthouse.ui.notice.NoticeListFragment
import com.pelvidex.lighthouse.ui.register.WechatBindMobileFragment

/**
 * 按 [kind] 分发列表项与按钮的点击事件
 */
class ClickDispatcher(private val target: Any, private val payload: Any, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            4 -> {
                val adapter = target as TeamSelectAdapter
                val holder = payload as TeamSelectViewHolder
                val item = adapter.getItem(holder.bindingAdapterPosition) as TeamEntity
                // Clicking a team that is already selected does nothing; only an unselected one
                // reaches onSelect.
                if (!item.selected) adapter.onSelect(item)
            }
            3 -> {
                val fragment = target as NoticeListFragment
                val entity = payload as HomeNoticeEntity
                // The notice is passed on as a copy with readStatus set to 1, leaving the entity
                // given to this listener unchanged.
                fragment.viewModel.setItem(entity.copy(readStatus = 1))
            }
            2 -> {
                val adapter = target as TeamMemberAdapter
                val holder = payload as TeamMemberViewHolder
                val item = adapter.getItem(holder.bindingAdapterPosition) as TeamMemberEntity?
                if (item != null) adapter.onMemberClick(item)
            }
            1 -> {
                val binding = target as ForgetVerifyBinding
                val fragment = payload as ForgetPasswordVerifyFragment
                // All whitespace is removed from the typed number, so "138 0013 8000" is sent as
                // "13800138000"; the code is sent as typed.
                val mobile = binding.etLoginMobile.text.toString().filterNot { it.isWhitespace() }
                val verifyCode = binding.etVerifyCode.text.toString()
                fragment.viewModel.sendMobileCode(mobile, verifyCode)
            }
            0 -> {
                val adapter = target as MiniAppAdapter
                val holder = payload as BindingViewHolder
                val entity = adapter.currentList[holder.bindingAdapterPosition] as MiniApplicationEntity
                adapter.onItemClick(entity)
            }
            else -> {
                val binding = target as FragmentWechatBindMobileBinding
                val fragment = payload as WechatBindMobileFragment
                val mobile = binding.mobileEditText.text.toString().filterNot { it.isWhitespace() }
                val verifyCode = binding.verifyCodeEditText.text.toString()
                fragment.viewModel.isMobileBindable(mobile, verifyCode)
            }
        }
    }
}
