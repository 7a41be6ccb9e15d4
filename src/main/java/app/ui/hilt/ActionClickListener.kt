/*
 * Routes a view click to one of 26 numbered handlers, or to a fallback, using the integer fixed at
 * construction. Each handler casts the stored target to the one screen, dialog or binding type it
 * expects. Most handlers back out of or finish the current screen, start another activity, or call
 * a method on the target's view model. A few run work in the view model's coroutine scope. A
 * target whose type does not match the action is only detected when the click arrives, as a
 * ClassCastException from the cast.
 */
package app.ui.hilt

import android.content.Intent
import android.text.InputType
import android.view.View
import androidx.lifecycle.viewModelScope
import com.pelvidex.lighthouse.ui.camera.ScanCodeFragment
import com.pelvidex.lighthouse.ui.camera.ScanCodeInvalidFragment
import com.pelvidex.lighthouse.ui.camera.WebLoginFragment
import com.pelvidex.lighthouse.ui.identity.CreateTeamFragment
import com.pelvidex.lighthouse.ui.identity.IdentityCreateFragment
import com.pelvidex.lighthouse.ui.identity.JoinTeamCodeFragment
import com.pelvidex.lighthouse.ui.login.ForgetPasswordActivity
import com.pelvidex.lighthouse.ui.login.LoginVerifyFragment
import com.pelvidex.lighthouse.ui.member.AddMemberTeamCodeFragment
import com.pelvidex.lighthouse.ui.member.AddMemberTeamQrcodeFragment
import com.pelvidex.lighthouse.ui.message.MessageSettingFragment
import com.pelvidex.lighthouse.ui.mine.ChangeMobileIdentityFragment
import com.pelvidex.lighthouse.ui.mine.FeedbackActivity
import com.pelvidex.lighthouse.ui.mine.LogoffFragment
import com.pelvidex.lighthouse.ui.mine.MineFragment
import com.pelvidex.lighthouse.ui.mine.SystemGeneralFragment
import com.pelvidex.lighthouse.ui.mine.SystemPrivacyActivity
import com.pelvidex.lighthouse.ui.mine.SystemPrivacyFragment
import com.pelvidex.lighthouse.ui.mine.SystemSecurityFragment
import com.pelvidex.lighthouse.ui.mine.SystemSettingActivity
import com.pelvidex.lighthouse.ui.mine.UserInfoEditFragment
import com.pelvidex.lighthouse.ui.mine.UserInfoFragment
import com.pelvidex.lighthouse.ui.notice.NoticeDetailFragment
import com.pelvidex.lighthouse.ui.operator.OperatorActivity
import com.pelvidex.lighthouse.ui.register.RegisterAccountFragment
import com.pelvidex.lighthouse.ui.register.RegisterActivity
import com.pelvidex.lighthouse.ui.register.WechatBindMobileFragment
import com.pelvidex.lighthouse.ui.team.TeamListActivity
import com.tencent.mmkv.MMKV
import com.weltevik.lighthouse.R
import app.databinding.RegisterPasswordBinding
import dialog.CommonDialog
import event.EventBus
import event.NeedLoginEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.operator.teamlist.TeamListDialog

/**
 * Click listener shared by several screens: [action] selects the handler,
 * [target] is the screen or view binding it acts on.
 */
class ActionClickListener(
    private val target: Any,
    private val action: Int,
) : View.OnClickListener {
    /**
     * Only the constructor's action picks the branch. The clicked view itself is read and changed
     * only by case 25.
     */
    override fun onClick(view: View) {
        // Any action value outside 0 to 25 falls to the else branch, which expects a
        // WechatBindMobileFragment target.
        when (action) {
            0 -> (target as ScanCodeFragment).requireActivity().finish()
            1 -> (target as ScanCodeInvalidFragment).requireActivity().onBackPressed()
            2 -> (target as WebLoginFragment).requireActivity().finish()
            // With activity?., a fragment that is no longer attached ignores the click, whereas
            // the requireActivity() cases throw IllegalStateException in that state.
            3 -> (target as CreateTeamFragment).activity?.onBackPressed()
            4 -> (target as IdentityCreateFragment).identityViewModel.createIdentity(null)
            5 -> (target as JoinTeamCodeFragment).requireActivity().onBackPressed()
            6 -> {
                val activity = target as ForgetPasswordActivity
                val intent = Intent(activity, RegisterActivity::class.java)
                // SINGLE_TOP reuses a RegisterActivity that is already at the top of the task
                // instead of stacking a second instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(intent)
                // Finishing after starting the next activity removes the password screen from the
                // back stack, so Back from registration does not return to it.
                activity.finish()
            }
            7 -> (target as LoginVerifyFragment).requireActivity().onBackPressed()
            8 -> (target as AddMemberTeamCodeFragment).viewModel.fetchTeamCode()
            9 -> {
                val model = (target as AddMemberTeamQrcodeFragment).viewModel
                // The invite is read once before branching and is null until it has been loaded.
                val shareTeam = model.shareTeam.value
                val mmkv = MMKV.defaultMMKV()
                // A missing key gives null without calling decodeString, so both a missing key and
                // a null stored value take the login branch.
                val userId = if (!mmkv.containsKey("userId")) null else mmkv.decodeString("userId")
                if (userId == null) {
                    // not logged in: ask for a login
                    val event = NeedLoginEvent(true)
                    EventBus.get().post(NeedLoginEvent::class.java.name, event, 0L)
                } else if (shareTeam != null) {
                    // Launching in viewModelScope ties the QR share work to the view model, and it
                    // is cancelled when the view model is cleared.
                    model.viewModelScope.launch { model.shareTeamQrcode() }
                } else {
                    // no invite loaded yet: fetch it first
                    val repository = model.repository
                    with(model) {
                        // withLoading and collectResult are resolved against the view model
                        // through with(model). Only a collected result is handed to onTeamInvite,
                        // together with the user id read above.
                        withLoading(repository.request { repository.getTeamInvite() })
                            .collectResult(R.string.fetch_team_invite) { model.onTeamInvite(userId, it) }
                    }
                }
            }
            10 -> (target as CommonDialog).dismiss()
            11 -> {
                val fragment = target as MessageSettingFragment
                val setting = fragment.viewModel.messageSetting.value
                // A null setting means nothing has been loaded yet, and the click is then ignored.
                if (setting != null) {
                    // toggle the pinned state
                    fragment.viewModel.updateMessageSetting(setting.copy(top = if (setting.top == 0) 1 else 0))
                }
            }
            12 -> (target as ChangeMobileIdentityFragment).viewModel.verifyIdentity()
            13 -> (target as FeedbackActivity).onBackPressedDispatcher.onBackPressed()
            14 -> (target as LogoffFragment).requireActivity().onBackPressed()
            15 -> {
                val fragment = target as MineFragment
                val intent = Intent(fragment.requireContext(), TeamListActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                fragment.startActivity(intent)
            }
            16 -> {
                val model = (target as SystemGeneralFragment).viewModel
                // flowOn moves only clearCache onto the IO dispatcher. onStart and onCompletion
                // run in the collector's context, viewModelScope.
                flow { emit(model.clearCache()) }
                    .flowOn(Dispatchers.IO)
                    .onStart { model.showLoading() }
                    .onCompletion { model.refreshCacheSize() }
                    .launchIn(model.viewModelScope)
            }
            17 -> (target as SystemPrivacyFragment).navController.navigate(R.id.toPermission)
            18 -> {
                val fragment = target as SystemSecurityFragment
                // The dialog is shown through the fragment's child fragment manager under the tag
                // "logoff".
                fragment.logoffDialog.show(fragment.childFragmentManager, "logoff")
            }
            19 -> {
                val activity = target as SystemSettingActivity
                val intent = Intent(activity, SystemPrivacyActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(intent)
            }
            20 -> (target as UserInfoEditFragment).requireActivity().onBackPressed()
            // The grant result is delivered to the callback that permissionLauncher was registered
            // with.
            21 -> (target as UserInfoFragment).permissionLauncher.launch("android.permission.READ_EXTERNAL_STORAGE")
            22 -> (target as NoticeDetailFragment).requireActivity().onBackPressed()
            23 -> {
                val activity = target as OperatorActivity
                // Every click creates a new TeamListDialog and shows it under the tag "list".
                TeamListDialog().show(activity.supportFragmentManager, "list")
            }
            24 -> (target as RegisterAccountFragment).activity?.onBackPressed()
            25 -> {
                // show or hide the password; the view's activated state marks "hidden"
                val binding = target as RegisterPasswordBinding
                val inputType: Int
                // The activated state marks the text as hidden, so this branch shows it and the
                // other branch hides it.
                if (view.isActivated) {
                    binding.ivPasswordToggle.setImageResource(R.drawable.ic_password_visible)
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                } else {
                    binding.ivPasswordToggle.setImageResource(R.drawable.ic_password_invisible)
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
                binding.etPassword.inputType = inputType
                // The cursor is moved to the end of the text after the input type changes, and
                // null text is treated as length 0.
                binding.etPassword.setSelection(binding.etPassword.text?.length ?: 0)
                // The flag is flipped last, after the branch that read it, so the next click takes
                // the opposite branch.
                view.isActivated = !view.isActivated
            }
            else -> (target as WechatBindMobileFragment).activity?.onBackPressed()
        }
    }
}
