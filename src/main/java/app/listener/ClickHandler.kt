/*
 * Routes one click to one of nineteen screen actions, chosen by the kind code given at
 * construction. Each action casts the held target to the screen type that code expects. Most codes
 * just go back or close a screen; the rest pass input to the screen's view model, show a dialog or
 * page, or start a permission request. Kinds 0 to 18 each pick a fixed branch, and any other value
 * falls to the operator branch, so kind and target must be created as a matching pair or the cast
 * throws ClassCastException.
 */
package app.listener

import android.Manifest
import android.content.Intent
import android.view.View
import com.pelvidex.lighthouse.entity.camera.QrcodeEntity
import com.pelvidex.lighthouse.ui.bluetooth.BluetoothActivity
import com.pelvidex.lighthouse.ui.browser.WebpageActivity
import com.pelvidex.lighthouse.ui.camera.CaptureActivity
import com.pelvidex.lighthouse.ui.identity.IdentityTeamListFragment
import com.pelvidex.lighthouse.ui.identity.JoinTeamCodeFragment
import com.pelvidex.lighthouse.ui.login.LoginVerifyFragment
import com.pelvidex.lighthouse.ui.member.AddMemberTeamCodeFragment
import com.pelvidex.lighthouse.ui.message.MessageSettingFragment
import com.pelvidex.lighthouse.ui.mine.AboutUsActivity
import com.pelvidex.lighthouse.ui.mine.ChangeLanguageFragment
import com.pelvidex.lighthouse.ui.mine.ChangeMobileChangeFragment
import com.pelvidex.lighthouse.ui.mine.ChangePasswordFragment
import com.pelvidex.lighthouse.ui.mine.FeedbackActivity
import com.pelvidex.lighthouse.ui.mine.LogoffFragment
import com.pelvidex.lighthouse.ui.mine.MineFragment
import com.pelvidex.lighthouse.ui.mine.SystemGeneralFragment
import com.pelvidex.lighthouse.ui.mine.SystemPermissionFragment
import com.pelvidex.lighthouse.ui.mine.SystemSettingActivity
import com.pelvidex.lighthouse.ui.notice.NoticeMemberListFragment
import com.pelvidex.lighthouse.ui.operator.OperatorActivity
import f9.w_2
import member.AddMemberFragment
import util.buildUrl

/**
 * target is kept as Any? and cast only when a click happens, so a null or mismatched target fails
 * at click time, not at construction.
 */
class ClickHandler(
    private val target: Any?,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Each branch reads its screen's members fresh on every click, so it acts on the screen's
        // current state rather than on state captured when the listener was built.
        when (kind) {
            0 -> {
                val activity = target as BluetoothActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }

            1 -> {
                val activity = target as CaptureActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }

            2 -> {
                val fragment = target as IdentityTeamListFragment
                fragment.activity?.onBackPressed()
            }

            3 -> {
                val fragment = target as JoinTeamCodeFragment
                val viewModel = fragment.viewModel
                // The code is read from the input field at click time and passed on unchecked, so
                // an empty field sends an empty string.
                val code = fragment.viewBinding.etGroupCode.text.toString()
                viewModel.verifyTeamCode(code)
            }

            4 -> {
                val fragment = target as LoginVerifyFragment
                fragment.viewModel.send(fragment.args.mobile)
            }

            5 -> {
                val fragment = target as AddMemberTeamCodeFragment
                // The dialog is shown through the fragment's child manager, which ties it to that
                // fragment rather than to the host activity.
                fragment.shareDialog.show(fragment.childFragmentManager, "shareCode")

            }

            6 -> {
                val fragment = target as AddMemberFragment
                fragment.viewModel.shareUrl2Wechat()
                fragment.dismiss()
            }

            7 -> {
                val fragment = target as MessageSettingFragment
                // A null current setting skips the save. Otherwise push is flipped: 1 becomes 0,
                // and any other value, such as 0 or 2, becomes 1, while the copy keeps every other
                // field.
                fragment.viewModel.settingFlow.value?.let { settingEntity ->
                    fragment.viewModel.saveSettingChange(
                        settingEntity.copy(
                            push = if (settingEntity.push == 1) 0 else 1
                        )
                    )
                }
            }

            8 -> {
                val activity = target as AboutUsActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }

            9 -> {
                val fragment = target as ChangeLanguageFragment
                fragment.requireActivity().onBackPressed()
            }

            10 -> {
                val fragment = target as ChangeMobileChangeFragment
                // Unlike the back branches around it, this finishes the whole host activity
                // instead of going back one step.
                fragment.activity?.finish()
            }

            11 -> {
                val fragment = target as ChangePasswordFragment
                fragment.activity?.onBackPressed()
            }

            12 -> {
                val activity = target as FeedbackActivity
                // Camera and storage read access are asked for together in a single request.
                activity.permissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                )
            }

            13 -> {
                val fragment = target as LogoffFragment
                fragment.viewModel.logout()
            }

            14 -> {
                val fragment = target as MineFragment
                // A team with no id gives an empty string, which is still passed as the teamId
                // value.
                val teamId = fragment.viewModel.userRepository.accountTeam.value.teamId ?: ""
                val baseUrlBuilder = w_2.a_2()
                baseUrlBuilder.f(null, "https://webapp.example/")
                val urlBuilder = baseUrlBuilder.c().f()
                urlBuilder.a("teamManagement")
                urlBuilder.b("teamId", teamId)
                val url = urlBuilder.buildUrl()
                WebpageActivity.start(fragment.requireContext(), url, null)
            }

            15 -> {
                val fragment = target as SystemGeneralFragment
                fragment.activity?.onBackPressed()
            }

            16 -> {
                val fragment = target as SystemPermissionFragment
                fragment.requireActivity().onBackPressed()
            }

            17 -> {
                val activity = target as SystemSettingActivity
                val intent = Intent(activity, AboutUsActivity::class.java)
                // With single-top, an about screen already at the top of the task is reused
                // instead of stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(intent)
            }

            18 -> {
                val fragment = target as NoticeMemberListFragment
                fragment.requireActivity().onBackPressed()
            }

            else -> {
                val activity = target as OperatorActivity
                // The scanned code entity is read from the data extra; if the extra is missing or
                // its relationId is null, no team is joined.
                val qrcodeEntity = activity.intent.getParcelableExtra<QrcodeEntity>("data")
                qrcodeEntity?.relationId?.let { operatorId ->
                    activity.viewModel.joinTeam(operatorId)
                }
            }


        }
    }
}
