/*
 * Runs the intro pager, which moves one page forward three seconds after it comes to rest, and
 * offers register and login buttons that leave the guide. Each auto-advance is a one-shot job kept
 * in nextJob. A drag cancels it, and the pager returning to idle, including after an auto-advance,
 * starts a new one, which keeps the pages moving.
 */
package com.pelvidex.lighthouse.ui.splash

import adapter.GuidePagerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import app.databinding.ActivityGuideBinding
import com.pelvidex.lighthouse.ui.login.LoginActivity
import com.pelvidex.lighthouse.ui.register.RegisterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.binding.view.clickFlow
import util.doOnScrollStateChanged
import app.binding.view.throttleFirst

/**
 * 引导页
 */
class GuideActivity : BaseActivity() {
	/**
	 * The first access inflates the layout by reflection and sets it as the content view.
	 */
	private val binding: ActivityGuideBinding by lazy {
		val binding = ActivityGuideBinding::class.java
			.getMethod("inflate", LayoutInflater::class.java)
			.invoke(null, this.layoutInflater) as ActivityGuideBinding
		setContentView(binding.root)
		binding
	}
	private var nextJob: Job? = null
	
	override fun initData() {
		nextJob = jump2NextPage()
	}
	
	override fun initView(savedInstanceState: Bundle?) {
		val binding = binding
		binding.pager.adapter = GuidePagerAdapter(this)
		// Settling is dropped, so only dragging (stop the timer) and idle (start a new one) reach
		// onEach.
		binding.pager.doOnScrollStateChanged()
			.filter { it != ViewPager2.SCROLL_STATE_SETTLING }
			.flowOn(Dispatchers.Default)
			.onEach {
				if (it == ViewPager2.SCROLL_STATE_DRAGGING) {
					nextJob?.cancel()
				} else {
					nextJob = jump2NextPage()
				}
			}
			.launchIn(lifecycleScope)
		//点击注册
		binding.registerButton.clickFlow().throttleFirst(500L).onEach {
			val i1 = Intent(this@GuideActivity, LoginActivity::class.java)
			val i2 = Intent(this@GuideActivity, RegisterActivity::class.java)
			// Register opens on top of login, so backing out of it lands on the login screen
			// rather than the guide.
			startActivities(arrayOf(i1, i2))
			finish()
		}.launchIn(lifecycleScope)
		//已有账号"登录"
		binding.loginButton.clickFlow().throttleFirst(500L).onEach {
			startActivity(Intent(this@GuideActivity, LoginActivity::class.java))
			finish()
		}.launchIn(lifecycleScope)
		binding.indicator.attachToPager(binding.pager)
	}
	
	private fun jump2NextPage(): Job = flow {
		// For example, on page 0 of three pages it waits 3000 ms, then emits 1, and onEach moves
		// the pager there on the lifecycle scope's dispatcher.
		delay(3000L)
		val i = binding.pager.currentItem
		if (i < (binding.pager.adapter?.itemCount ?: 0)) {
			emit(i + 1)
		}
	}.flowOn(Dispatchers.Default).onEach { i ->
		binding.pager.setCurrentItem(i)
	}.launchIn(lifecycleScope)
	
}
