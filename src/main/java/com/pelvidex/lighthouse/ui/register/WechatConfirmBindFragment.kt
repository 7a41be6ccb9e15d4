/*
 * Asks the user to confirm binding a mobile number that arrives through navigation arguments, and
 * binds and logs in once the policy is agreed. The hint text is built from that mobile. The bind
 * button checks the selected state of the agreement image before calling the shared view model.
 * The agreement line holds two tappable spans that open in-app pages for the service agreement and
 * the privacy policy.
 */
package com.pelvidex.lighthouse.ui.register

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.base.BaseViewModel
import ui.dialog.MessageDialogFragment
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.ui.browser.WebpageActivity
import com.pelvidex.lighthouse.viewmodel.WechatRegisterViewModel
import com.weltevik.lighthouse.R
import app.databinding.FragmentWechatConfirmBindBinding
import androidx.core.text.HtmlCompat
import app.login.nav.LoginWechatClickListener
import net.toUrlString
import okhttp3.HttpUrl.Companion.toHttpUrl
import app.base.ViewModelOwner
import app.register.hilt.HiltWechatConfirmBindFragment
import app.register.hilt.RegisterClickListener
import app.register.hilt.WechatConfirmBindArgs
import android.text.method.LinkMovementMethod
import span.ClickableColorSpan

class WechatConfirmBindFragment :
    HiltWechatConfirmBindFragment(R.layout.fragment_wechat_confirm_bind),
    ViewModelOwner<BaseViewModel> {
    private val binding by FragmentBinding(FragmentWechatConfirmBindBinding::class.java)
    /**
     * Carries mobile and tempToken, which WechatBindToConfirmAction sets on the bind-mobile
     * screen.
     */
    val navArgs: WechatConfirmBindArgs by navArgs()
    /**
     * Typed as BaseViewModel but created as WechatRegisterViewModel from the activity scope, which
     * is why the cast in the bind click holds.
     */
    override val viewModel: BaseViewModel by activityViewModels<WechatRegisterViewModel>()

    override fun onViewReady(savedInstanceState: Bundle?) {
        val binding = this.binding
        binding.titleToolbar.setNavigationOnClickListener(RegisterClickListener(this, 1))
        // The mobile is formatted into the string first and the result is then parsed as HTML, so
        // markup in the resource shapes the hint.
        binding.tvBindHint.text =
            HtmlCompat.fromHtml(getString(R.string.format_wechat_confirm, navArgs.mobile), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.agreePolicyImage.setOnClickListener(LoginWechatClickListener.WECHAT_BIND_CLICK)
        binding.btnBindMobile.setOnClickListener {
            // Binding is blocked until the policy is agreed; otherwise a notice is shown.
            if (!binding.agreePolicyImage.isSelected) MessageDialogFragment().also {
                it.title = getString(R.string.hint)
                it.message = getString(R.string.agreement_hint)
                it.positiveText = getString(R.string.known_it)
                it.positiveDismiss = true
                it.cancelable = false
            }.show(childFragmentManager, "agree")
            else (viewModel as WechatRegisterViewModel).bindMobileAndLogin(navArgs.mobile, navArgs.tempToken)
        }
        binding.tvAgreePolicy.apply {
            // Set so that taps inside the text can reach the clickable spans added below.
            movementMethod = LinkMovementMethod.getInstance()
            text = SpannedString(SpannableStringBuilder().apply {
                append(getString(R.string.register_agree))
                // Opens an in-app page whose URL is the base address plus the serviceProtocol path
                // segment, titled with the service agreement string.
                val agreementSpan = ClickableColorSpan(R.color.main_color, onClick = {
                    val url = "https://h5.app.example/".toHttpUrl().newBuilder()
                        .addPathSegment("serviceProtocol")
                        .toUrlString()
                    WebpageActivity.start(
                        requireActivity(),
                        url,
                        getString(R.string.service_agreement)
                    )
                })
                // Recording the length before appending makes the span cover exactly the agreement
                // words; with a 10-character prefix and a 4-character word, the span runs from 10
                // to 14.
                val agreementStart = length
                append(getString(R.string.agreement))
                setSpan(agreementSpan, agreementStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                append(getString(R.string.and))
                // Follows the same pattern as the agreement span, using the privacyProtocol
                // segment and the privacy title.
                val policySpan = ClickableColorSpan(R.color.main_color, onClick = {
                    val url = "https://h5.app.example/".toHttpUrl().newBuilder()
                        .addPathSegment("privacyProtocol")
                        .toUrlString()
                    WebpageActivity.start(
                        requireActivity(),
                        url,
                        getString(R.string.service_privacy)
                    )
                })
                // Starts after the agreement words and the joining text, so only the policy words
                // are clickable.
                val policyStart = length
                append(getString(R.string.policy))
                setSpan(policySpan, policyStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            })
        }
    }

    override fun initObserver() {}

}
