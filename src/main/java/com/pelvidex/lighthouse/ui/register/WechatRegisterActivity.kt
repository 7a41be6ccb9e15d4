package com.pelvidex.lighthouse.ui.register

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import app.databinding.WechatRegisterBinding
import com.pelvidex.lighthouse.entity.login.WechatAuthEntity
import com.pelvidex.lighthouse.ui.identity.IdentityActivity
import com.pelvidex.lighthouse.ui.login.LoginActivity
import com.pelvidex.lighthouse.viewmodel.WechatRegisterViewModel
import app.register.hilt.HiltWechatRegisterActivity
import app.base.ViewModelOwner
import app.base.observeOnLifecycle
import app.binding.view.IntentUtils
import state.LoginState

/**
 * 微信注册页面
 */
class WechatRegisterActivity : HiltWechatRegisterActivity(), ViewModelOwner<WechatRegisterViewModel> {
	/**
	 * The binding is built through the generated static inflate method on first access, and that
	 * first access also installs its root as the content view.
	 */
	private val binding by lazy<WechatRegisterBinding> {
		val binding = WechatRegisterBinding::class.java
			.getMethod("inflate", LayoutInflater::class.java)
			.invoke(null, this.layoutInflater) as WechatRegisterBinding
		setContentView(binding.root)
		binding
	}
	
	/**
	 * 显式声明 ViewModel
	 */
	override val viewModel: WechatRegisterViewModel by viewModels()
	
	override fun initData() {
		// Without the auth extra there is nothing to register, so the screen closes at once.
		val data = intent.getParcelableExtra<WechatAuthEntity>("data") ?: return finish()
		viewModel.bindEntity.apply {
			unionId = data.unionid
			openId = data.openid
			wxAvatar = data.headimgurl
			wxNickname = data.nickname
		}
	}
	
	override fun initView(savedInstanceState: Bundle?) {
		// 首次访问 binding 时加载布局
		binding
	}
	
	override fun initObserver() {
		viewModel.toastEvents.observeOnLifecycle(this) {
			if (it is LoginState.Success) {
				// The login screen starts with task flags and sits beneath the identity screen, so
				// backing out of identity lands on login instead of this page.
				val i1 = Intent(this@WechatRegisterActivity, LoginActivity::class.java).apply { IntentUtils.withTaskFlags(this) }
				val i2 = Intent(this@WechatRegisterActivity, IdentityActivity::class.java)
				startActivities(arrayOf(i1, i2))
			}
		}
	}
	
	/**
	 * Back always closes this page and skips any default back handling.
	 */
	override fun onBackPressed() = finish()
}
