/*
 * Runs the home screen that hosts the bottom-navigation fragments and the protocol-consent dialog.
 * The first read of binding inflates the layout by reflection and sets it as the content view, so
 * the nav host only exists after that. initData starts the protocol version check and forwards any
 * stored QR code to OperatorActivity. initObserver turns each value from unreadCountFlow into a
 * blocking consent dialog. The back key needs two presses within two seconds to close every
 * activity.
 */
package com.pelvidex.lighthouse.ui.home

import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.text.buildSpannedString
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.base.ViewModelOwner
import app.base.observeOnLifecycle
import app.common.QrCodeUtils
import app.databinding.ActivityHomeBinding
import com.hjq.toast.ToastUtils
import com.pelvidex.lighthouse.ui.operator.OperatorActivity
import com.pelvidex.lighthouse.viewmodel.HomeViewModel
import com.weltevik.lighthouse.R
import ui.dialog.MessageDialogFragment
import app.ui.ServiceProtocolClickListener
import app.home.BaseHomeActivity
import app.home.BottomNavThemeListener
import app.ui.PrivacyProtocolClickListener
import app.home.ProtocolVersionClickListener
import span.ClickableColorSpan
import app.binding.view.IntentUtils

class HomeActivity : BaseHomeActivity(), ViewModelOwner<HomeViewModel> {

    // 视图绑定
    private val binding by lazy {
        (ActivityHomeBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, layoutInflater) as ActivityHomeBinding)
            .also { setContentView(it.root) }
    }

    // 视图模型
    override val viewModel: HomeViewModel by viewModels()

    // 上次按返回键的时间
    private var lastBackPressTime: Long = 0L

    override fun initData() {
        // 检查协议版本
        viewModel.checkProtocolVersion()
        // 处理待打开的二维码
        val qrcode = QrCodeUtils.lastQrcode
        // The stored code is opened in a new task so OperatorActivity starts on top of the home
        // screen.
        if (qrcode != null) {
            val intent = Intent(this, OperatorActivity::class.java).putExtra("data", qrcode)
            IntentUtils.withNewTask(intent)
            startActivity(intent)
        }
        // Cleared even when it was null, so a stored code opens at most once.
        QrCodeUtils.lastQrcode = null
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Reading binding here sets the content view, which must happen before the nav host
        // fragment can be found by its container id.
        val homeBinding = binding
        val fragment = supportFragmentManager.findFragmentById(R.id.homeContainer) as NavHostFragment
        // 底部导航与导航控制器关联
        homeBinding.navigationView.setupWithNavController(fragment.navController)
        // The listener gets the activity and binding so it can restyle the bottom navigation on
        // each destination change.
        fragment.navController.addOnDestinationChangedListener(BottomNavThemeListener(this, homeBinding))
    }

    override fun initObserver() {
        observeOnLifecycle(viewModel.unreadCountFlow) {
            // The emitted Int is passed on as the protocol version, which the agree button later
            // hands to ProtocolVersionClickListener.
            showCustomProtocol(it)
        }
    }

    /**
     * 显示定制化隐私协议
     */
    private fun showCustomProtocol(version: Int) {
        val builder = MessageDialogFragment.Builder()
        // The dialog cannot be dismissed by back or an outside tap, so one of the two buttons must
        // be chosen.
        builder.cancelable = false
        builder.setTitle(getString(R.string.protocol_update_title))
        builder.message = buildSpannedString {
            append(getString(R.string.protocol_hint_first))
            // 点击跳转服务协议
            val agreementStart = length
            append(getString(R.string.agreement))
            // The span runs from the length before the append to the length after it, so it covers
            // only the agreement text. If that text has 6 chars after a 20-char hint, the span
            // covers 20 to 26.
            setSpan(
                ClickableColorSpan(R.color.main_color, ServiceProtocolClickListener(this@HomeActivity)),
                agreementStart,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // 与
            append(getString(R.string.and))
            // 点击跳转隐私政策
            val policyStart = length
            append(getString(R.string.policy))
            setSpan(
                ClickableColorSpan(R.color.main_color, PrivacyProtocolClickListener(this@HomeActivity)),
                policyStart,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            append(getString(R.string.protocol_hint_second))
        }
        builder.messageGravity = 0
        // 不同意, 直接退出
        builder.withNegativeButton(getString(R.string.disagree)) {
            // Declining closes only this activity.
            finish()
        }
        // 同意
        builder.withPositiveButton(
            getString(R.string.agree),
            R.color.main_color,
            listener = ProtocolVersionClickListener(this, version)
        )
        // A fixed tag is used for each dialog shown.
        builder.build().show(supportFragmentManager, "protocolUpdate")
    }

    override fun onBackPressed() {
        // 判断当前时间与上次按返回键时间的间隔是否大于两秒
        if (System.currentTimeMillis() - lastBackPressTime >= 2000) {
            // 更新上次按返回键时间为当前时间
            lastBackPressTime = System.currentTimeMillis()
            // 显示提示框，提示用户再次点击返回键退出应用
            ToastUtils.show(getString(R.string.press_again_and_exit))
        } else {
            // 若在两秒内再次按下返回键，退出应用
            ActivityStack.finishAll()
        }
    }
}
