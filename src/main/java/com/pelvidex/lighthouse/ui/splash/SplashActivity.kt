/*
 * Routes the app's launch. handleIntent decides whether to forward a QR code from a link, close
 * this activity, or ask the view model to run its startup step. initObserver then turns each state
 * the view model emits into a new screen or a dialog. A parsed QR code is stored in
 * QrCodeUtils.lastQrcode when it cannot be used yet, or passed straight to OperatorActivity when
 * MMKV holds a userId. The Checking, Completed and Authenticated branches finish this activity
 * after navigating, and dialog buttons feed back into the view model's coroutine helpers.
 */
package com.pelvidex.lighthouse.ui.splash

import app.register.hilt.ActionClickListener
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.splash.HiltSplashActivity
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.lighthouse.coroutine.NextThenUpdateContinuation
import app.lighthouse.coroutine.StepThenUpdateCoroutine
import kotlinx.coroutines.launch
import app.databinding.SplashBinding
import com.pelvidex.lighthouse.ui.identity.IdentityActivity
import com.pelvidex.lighthouse.ui.login.LoginActivity
import com.pelvidex.lighthouse.ui.operator.OperatorActivity
import com.pelvidex.lighthouse.viewmodel.SplashViewModel
import com.tencent.mmkv.MMKV
import com.weltevik.lighthouse.R
import app.binding.view.withNewTask
import ui.dialog.MessageDialogFragment
import app.listener.SettingClickListener
import app.base.ViewModelOwner
import app.common.QrCodeUtils
import span.ClickableColorSpan
import app.ui.PrivacyProtocolClickListener
import app.ui.ServiceProtocolClickListener
import app.lighthouse.coroutine.SplashState
import state.LoginState

@SuppressLint("CustomSplashScreen")
class SplashActivity : HiltSplashActivity(), ViewModelOwner<SplashViewModel> {
    companion object {
        const val placeholderCode = 0
    }

    private val binding by binding<SplashBinding>()
    override val viewModel by viewModels<SplashViewModel>()

    override fun handleIntent() {
        if (intent.action == Intent.ACTION_VIEW) {
            // When QrCodeUtils.activityCount is above 1, the link is handled here and this
            // activity finishes without running the startup step.
            if (QrCodeUtils.activityCount > 1) {
                // If parseQrcode returns null, the app's own launch intent is started instead, so
                // the user still lands somewhere before finish runs.
                QrCodeUtils.parseQrcode(intent.data)?.let { qrcodeEntity ->
                    val mmkv = MMKV.defaultMMKV()
                    // The key is checked first, so a missing entry gives null rather than
                    // depending on what decodeString returns for an absent key.
                    val userId = if (mmkv.containsKey("userId")) mmkv.decodeString("userId") else null
                    // With no usable userId, the code is kept for later and a fresh SplashActivity
                    // is started in a new task with ACTION_VIEW, so it goes through handleIntent
                    // again.
                    if (userId.isNullOrBlank()) {
                        QrCodeUtils.lastQrcode = qrcodeEntity
                        startActivity(Intent(this, SplashActivity::class.java)
                            .apply { withNewTask() }
                            .setAction(Intent.ACTION_VIEW))
                    } else {
                        // A stored userId sends the parsed entity to OperatorActivity under the
                        // "data" extra.
                        startActivity(Intent(this, OperatorActivity::class.java)
                            .putExtra("data", qrcodeEntity)
                            .apply { withNewTask() })
                    }
                } ?: startActivity(packageManager.getLaunchIntentForPackage(packageName))
                finish()
            } else {
                // Here the code is only remembered in lastQrcode, and the normal startup step runs
                // as for a plain launch.
                QrCodeUtils.parseQrcode(intent.data)?.also { qrcodeEntity ->
                    QrCodeUtils.lastQrcode = qrcodeEntity
                }
                viewModel.startStep()
            }
        } else if (!isTaskRoot) {
            // A non-link launch that is not the root of its task just closes, leaving the screens
            // already in that task in place.
            finish()
        } else {
            viewModel.startStep()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Accessing the lazy binding inflates the layout and sets it as content view.
        binding
    }

    override fun initObserver() {
        val startStepState = viewModel.startStepState
        // launchWhenStarted pauses collection while the activity is below STARTED, so navigation
        // and dialog shows only run while it is visible.
        lifecycleScope.launchWhenStarted {
            startStepState.collect { state ->
                when (state) {
                    is SplashState.Checking -> {
                        startActivity(Intent(this@SplashActivity, GuideActivity::class.java)
                                .apply {
                                    // CLEAR_TOP together with a new task, followed by finish,
                                    // leaves the target screen without this splash beneath it.
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    withNewTask()
                                })
                        finish()
                    }
                    is SplashState.Completed -> {
                        startActivity(Intent(this@SplashActivity, LoginActivity::class.java)
                                .apply {
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    withNewTask()
                                })
                        finish()
                    }
                    is SplashState.NoUpdate -> {
                        MessageDialogFragment.Builder().also { dialogBuilder ->
                            dialogBuilder.cancelable = true
                            dialogBuilder.setTitle(getString(R.string.warm_hint))
                            // The message is built in order: first text, agreement link, the
                            // joining word, policy link, second text.
                            val content = SpannableStringBuilder()
                            val firstSpan = getString(R.string.splash_guide_first)
                            content.append(firstSpan)
                            val agreementSpan = ClickableColorSpan(R.color.main_color, ServiceProtocolClickListener(this@SplashActivity))
                            // startIndex is taken before each link text is appended, so the span
                            // covers exactly that text. If the first text is 10 characters and the
                            // agreement text is 6, the span runs from 10 to 16.
                            var startIndex = content.length
                            content.append(getString(R.string.agreement))
                            content.setSpan(agreementSpan, startIndex, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            content.append(getString(R.string.and))
                            val policySpan = ClickableColorSpan(R.color.main_color, PrivacyProtocolClickListener(this@SplashActivity))
                            startIndex = content.length
                            content.append(getString(R.string.policy))
                            content.setSpan(policySpan, startIndex, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            val secondSpan = getString(R.string.splash_guide_second)
                            content.append(secondSpan)
                            dialogBuilder.message = SpannedString(content)
                            dialogBuilder.messageGravity = Gravity.NO_GRAVITY
                            // Disagree goes to SettingClickListener and agree to
                            // ActionClickListener. Each is built with this activity and its own
                            // integer code.
                            dialogBuilder.withNegativeButton(getString(R.string.disagree), listener = SettingClickListener(this@SplashActivity, 20))
                            dialogBuilder.withPositiveButton(getString(R.string.agree_privacy), R.color.main_color, listener = ActionClickListener(this@SplashActivity, 1))
                        }.build().show(supportFragmentManager, "tips")
                    }
                    is SplashState.UpdateAvailable -> {
                        // The negative button carries the "update now" text. It opens appUrl when
                        // present, and only closes the dialog and continues via
                        // NextThenUpdateContinuation when updateType is 2.
                        MessageDialogFragment().also { dialog ->
                            state.data.let { info ->
                                dialog.title = getString(R.string.update_version_title)
                                dialog.message = info.remark
                                dialog.messageGravity = Gravity.CENTER
                                dialog.negativeText = getString(R.string.update_now)
                                dialog.negativeColor = R.color.main_color
                                dialog.negativeDismiss = info.updateType == 2
                                dialog.negativeListener = View.OnClickListener {
                                    if (info.updateType == 2) viewModel.viewModelScope.launch { viewModel.NextThenUpdateContinuation() }
                                    info.appUrl?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
                                }
                                dialog.positiveText = getString(R.string.disagree)
                                dialog.positiveDismiss = true
                                dialog.positiveListener = View.OnClickListener {
                                    // The positive button always closes the dialog. For updateType
                                    // 1 it ends the activity; any other type resumes startup
                                    // through StepThenUpdateCoroutine.
                                    if (info.updateType == 1) finish()
                                    else viewModel.viewModelScope.launch { StepThenUpdateCoroutine(viewModel)() }
                                }
                                // With cancelable off, back or an outside tap cannot close the
                                // dialog; only the buttons can.
                                dialog.cancelable = false
                            }
                        }.show(supportFragmentManager, "update")
                    }
                    is LoginState.Authenticated -> {
                        // startActivities builds a back stack with IdentityActivity on top of
                        // LoginActivity, so going back from identity lands on login.
                        startActivities(arrayOf(Intent(this@SplashActivity, LoginActivity::class.java).apply { withNewTask() }, Intent(this@SplashActivity, IdentityActivity::class.java).apply { withNewTask() }))
                        finish()
                    }
                }
            }
        }
    }
}
