package com.pelvidex.lighthouse.viewmodel

import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.camera.quirk.AppContext
import app.lighthouse.coroutine.AuthEvent
import app.lighthouse.coroutine.LoginAction
import app.lighthouse.coroutine.LoginResult
import app.lighthouse.coroutine.SplashState
import app.lighthouse.coroutine.SplashStepFlow
import app.usercenter.UserCenterApi
import app.usercenter.UserCenterModel
import com.tencent.mmkv.MMKV
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.launch
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import providers.AppDispatcherModule_ProvideDispatcherFactory
import providers.CallFactory_Factory
import providers.GsonModule_ProvideGsonFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import server.LighthouseServer
import state.LoginState

/** First launch and the account jobs (J1, J2, J4-J9), driven through their view models against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountViewModelsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val mmkv: MMKV

    init {
        AppContext.application = app
        MMKV.initialize(app)
        mmkv = MMKV.defaultMMKV()
        listOf("userId", "userToken", "firstOpen", "agreePrivacy").forEach { mmkv.removeValueForKey(it) }
    }

    // Built as ApplicationComponent's SwitchingProvider builds the view models' repository.
    private val model = UserCenterModel(
        Retrofit.Builder().baseUrl("https://user-api.service.example/v1.0.0/")
            .addConverterFactory(GsonConverterFactory.create(GsonModule_ProvideGsonFactory.provideGson()))
            .callFactory(CallFactory_Factory.callFactory()).build().create(UserCenterApi::class.java),
        GsonModule_ProvideGsonFactory.provideGson(), AppDispatcherModule_ProvideDispatcherFactory.provideDispatcher()
    )

    /** What a view model tells its screen: events, toasts and the countdown. */
    private class Seen(vm: BaseViewModel) {
        val events = mutableListOf<Any>()
        val toasts = mutableListOf<String?>()
        val countdown = mutableListOf<Int?>()

        init {
            vm.viewModelScope.launch { vm.toastEvents.collect { events += it } }
            vm.viewModelScope.launch { vm.compressMessages.collect { toasts += it } }
            vm.viewModelScope.launch { vm.progress.collect { countdown += it } }
        }
    }

    private fun <T> await(what: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came")
    }

    private inline fun <reified T> Seen.event(): T = await { events.filterIsInstance<T>().lastOrNull() }

    private fun smsCode(phone: String) = await {
        server.log.lastOrNull { it.startsWith("[sms] to $phone ") }?.substringAfterLast(' ')
    }.also { server.log.clear() }

    private fun newPhone() = "138${phones.incrementAndGet()}"

    private fun <VM : BaseViewModel> VM.seen(): Pair<Seen, VM> = Seen(this) to this

    /** J7: a new number registers with its code, which logs it in, then sets its first password. */
    private fun register(phone: String, password: String = "secret1") {
        val (seen, vm) = RegisterViewModel(model, app).seen()
        vm.sendRegisterCode(phone)
        assertEquals(60, await { seen.countdown.lastOrNull { it == 60 } })
        vm.register(phone, smsCode(phone))
        assertEquals(phone, seen.event<AuthEvent.MobileEvent>().mobile)
        assertTrue(mmkv.decodeString("userToken")!!.isNotBlank())
        vm.setPassword(phone, password)
        assertEquals(LoginState.Success, seen.event<LoginState.Success>())
        mmkv.removeValueForKey("userToken")
    }

    @Test
    fun firstLaunchAsksForConsentThenGoesToTheGuideAndLaterToIdentity() {
        val (seen, vm) = SplashViewModel(app, model).seen()
        val steps = mutableListOf<Any>()
        vm.viewModelScope.launch { vm.startStepState.collect { steps += it } }
        vm.startStep()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        assertEquals(SplashState.NoUpdate, await { steps.firstOrNull() })
        // the consent dialog's "agree" (ActionClickListener#1) stores it and runs the start step again
        mmkv.encode("agreePrivacy", true)
        vm.viewModelScope.launch { SplashStepFlow(vm)() }
        assertEquals(SplashState.Checking, await { steps.getOrNull(1) })
        assertTrue(mmkv.containsKey("firstOpen") && !mmkv.decodeBool("firstOpen"))
        mmkv.encode("userToken", "stored")
        vm.viewModelScope.launch { SplashStepFlow(vm)() }
        assertEquals(LoginState.Authenticated, await { steps.getOrNull(2) })
        assertTrue(seen.toasts.isEmpty())
    }

    @Test
    fun aNewerVersionIsOfferedBeforeRouting() {
        server.latestVersion = "1.1.0"
        try {
            val vm = SplashViewModel(app, model)
            val steps = mutableListOf<Any>()
            vm.viewModelScope.launch { vm.startStepState.collect { steps += it } }
            mmkv.encode("agreePrivacy", true)
            vm.viewModelScope.launch { SplashStepFlow(vm)() }
            val update = await { steps.firstOrNull() } as SplashState.UpdateAvailable
            assertEquals(1, update.data.updateType)
            assertTrue(update.data.appUrl!!.endsWith("lighthouse-1.1.0.apk"))
        } finally {
            server.latestVersion = "1.0.0"
        }
    }

    @Test
    fun logInWithPasswordOrOfferRegistration() {
        val phone = newPhone()
        register(phone)
        val (seen, vm) = LoginViewModel(app, model).seen()
        vm.passwordLogin(phone, "wrong")
        assertEquals("账号或密码错误", await { seen.toasts.firstOrNull() })
        vm.passwordLogin(phone, "secret1")
        assertEquals(LoginState.Success, seen.event<LoginState.Success>())
        assertTrue(mmkv.decodeString("userToken")!!.isNotBlank())
        // an unregistered number (101001) goes to the "register now?" dialog
        val unregistered = mutableListOf<String>()
        vm.viewModelScope.launch { vm.mobileCodeFlow.collect { unregistered += it } }
        val stranger = newPhone()
        vm.passwordLogin(stranger, "secret1")
        assertEquals(stranger, await { unregistered.firstOrNull() })
    }

    @Test
    fun logInWithAnSmsCode() {
        val phone = newPhone()
        register(phone)
        val (seen, vm) = LoginViewModel(app, model).seen()
        vm.sendLoginMobileCode(phone)
        assertEquals(60, await { seen.countdown.lastOrNull { it == 60 } })
        vm.codeLogin(phone, smsCode(phone))
        assertEquals(LoginState.Success, seen.event<LoginState.Success>())
    }

    @Test
    fun weChatNeedsItsAppAndAnUnlinkedAccountGoesOnToBindAMobile() {
        val (seen, vm) = LoginViewModel(app, model).seen()
        vm.launchWechatAuth()
        assertEquals("您还未安装微信客户端", await { seen.toasts.firstOrNull() })
        vm.wechatLogin("wx-${phones.incrementAndGet()}")
        val auth = seen.event<LoginResult.WechatAuthenticated>().auth
        assertTrue(auth.unionid!!.startsWith("union-wx-"))

        // J8: WechatRegisterActivity hands the auth to the bind screens
        val (bindSeen, bind) = WechatRegisterViewModel(model, app).seen()
        bind.bindEntity.apply { unionId = auth.unionid; openId = auth.openid; wxNickname = auth.nickname }
        val phone = newPhone()
        bind.sendRegisterCode(phone)
        bind.isMobileBindable(phone, smsCode(phone))
        val required = bindSeen.event<LoginResult.MobileBindRequired>()
        assertEquals(phone, required.mobile)
        bind.bindMobileAndLogin(required.mobile, required.tempToken)
        assertEquals(LoginState.Success, bindSeen.event<LoginState.Success>())
        // the WeChat account now logs straight in
        vm.wechatLogin(auth.unionid!!.removePrefix("union-"))
        assertEquals(LoginState.Success, seen.event<LoginState.Success>())
    }

    @Test
    fun aRegisteredNumberIsBoundToWeChatWithoutTheConfirmStep() {
        val phone = newPhone()
        register(phone)
        val (seen, login) = LoginViewModel(app, model).seen()
        login.wechatLogin("wx-${phones.incrementAndGet()}")
        val auth = seen.event<LoginResult.WechatAuthenticated>().auth
        val (bindSeen, bind) = WechatRegisterViewModel(model, app).seen()
        bind.bindEntity.apply { unionId = auth.unionid; openId = auth.openid; wxNickname = auth.nickname }
        bind.sendRegisterCode(phone)
        bind.isMobileBindable(phone, smsCode(phone))
        // 101011: the number has an account, so it is bound and logged in at once
        assertEquals(LoginState.Success, bindSeen.event<LoginState.Success>())
        assertTrue(bindSeen.events.none { it is LoginResult.MobileBindRequired })
    }

    @Test
    fun aRegisteredNumberIsSentToLogin() {
        val phone = newPhone()
        register(phone)
        val vm = RegisterViewModel(model, app)
        val registered = mutableListOf<String>()
        vm.viewModelScope.launch { vm.codeRequestState.collect { registered += it } }
        vm.sendRegisterCode(phone)
        assertEquals(phone, await { registered.firstOrNull() })
    }

    @Test
    fun resetAForgottenPassword() {
        val phone = newPhone()
        register(phone)
        val (seen, vm) = ResetPasswordViewModel(model, app).seen()
        vm.sendForgetCode(phone)
        vm.sendMobileCode(phone, smsCode(phone))
        val submit = seen.event<LoginAction.Submit>()
        vm.resetPassword(submit.mobile, "secret2", submit.token)
        assertEquals(LoginAction.Reset, seen.event<LoginAction.Reset>())
        val (loginSeen, login) = LoginViewModel(app, model).seen()
        login.passwordLogin(phone, "secret2")
        assertEquals(LoginState.Success, loginSeen.event<LoginState.Success>())
        // a number never registered is offered registration instead of a code
        val unregistered = mutableListOf<String>()
        vm.viewModelScope.launch { vm.passwordState.collect { unregistered += it } }
        val stranger = newPhone()
        vm.sendForgetCode(stranger)
        assertEquals(stranger, await { unregistered.firstOrNull() })
    }

    companion object {
        private lateinit var server: LighthouseServer
        private val phones = AtomicLong(20_000_000)

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = LighthouseServer.start(0)
            System.setProperty("lighthouse.server", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("lighthouse.server")
        }
    }
}
