package com.pelvidex.lighthouse.viewmodel

import android.net.Uri
import android.os.Looper
import app.lighthouse.coroutine.ApplicationViewModel
import app.lighthouse.coroutine.ChangeMobileAction
import app.lighthouse.coroutine.MobileCredentials
import app.common.ViewModelStoreHolder
import app.lighthouse.core.Picture
import app.lighthouse.coroutine.FeedbackContinuation
import app.remote.base.ApiException
import app.usercenter.MineInfoFlow
import androidx.lifecycle.viewModelScope
import app.usercenter.PasswordLoginFlow
import app.usercenter.UserCenterApi
import app.usercenter.UserCenterModel
import app.usercenter.registerFlow
import app.usercenter.setPasswordFlow
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.LanguageChangedEvent
import com.pelvidex.lighthouse.common.bus.NeedLoginEvent
import app.lighthouse.coroutine.ChangeDisplayLanguageCoroutine
import com.tencent.mmkv.MMKV
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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

/** The user's own jobs (J27–J37) through their view models, built as ApplicationComponent builds them, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MineJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val model = UserCenterModel(
        Retrofit.Builder().baseUrl("https://user-api.service.example/v1.0.0/")
            .addConverterFactory(GsonConverterFactory.create(GsonModule_ProvideGsonFactory.provideGson()))
            .callFactory(CallFactory_Factory.callFactory()).build().create(UserCenterApi::class.java),
        GsonModule_ProvideGsonFactory.provideGson(), AppDispatcherModule_ProvideDispatcherFactory.provideDispatcher()
    )
    private val account by lazy { ApplicationViewModel(model, app) }
    private val needLogin = CopyOnWriteArrayList<NeedLoginEvent>()

    init {
        MMKV.initialize(app)
        // a fresh bus: activities other tests left behind must not hear these events
        ViewModelStoreHolder.viewModelStore.clear()
        listOf("userToken", "userId").forEach(MMKV.defaultMMKV()::removeValueForKey)
        scope.launch { EventBus.get().observe<NeedLoginEvent>(NeedLoginEvent::class.java.name) { needLogin += it } }
    }

    /** Runs the main looper until [done] holds (the requests themselves run on the IO dispatcher). */
    private fun await(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun <T> Flow<T>.record(): List<T> = CopyOnWriteArrayList<T>().also { list -> scope.launch { collect { list += it } } }

    private fun smsCode(phone: String, type: Int) =
        server.log.last { it.startsWith("[sms] to $phone type $type:") }.substringAfterLast(' ')

    private fun newPhone() = "138${phones.incrementAndGet()}"

    /** A registered account with password secret1, logged in, its user info loaded into the app's account state. */
    private fun loggedIn(phone: String = newPhone()): String {
        runBlocking {
            model.sendMobileCodeFlow(phone, 1).first()
            val login = model.dataFlow { registerFlow(model, phone, smsCode(phone, 1)) }.first().data!!
            MMKV.defaultMMKV().encode("userToken", login.token)
            MMKV.defaultMMKV().encode("userId", login.userId)
            model.dataFlow { setPasswordFlow(phone, "secret1", model)!! }.first()
        }
        account.fetchUserInfo()
        await { account.userFlow.value.account == phone }
        return phone
    }

    private fun passwordLogin(phone: String, password: String) =
        runCatching { runBlocking { model.dataFlow { PasswordLoginFlow(phone, password, model)() }.first().code } }.getOrNull()

    @Test
    fun editTheNicknameAndTheAvatar() {
        loggedIn()
        val vm = UserInfoViewModel(account, model, app)
        val closed = vm.avatarFlow.record()
        vm.userInfoEdit("灯塔用户")
        await { closed.isNotEmpty() && account.userFlow.value.nickname == "灯塔用户" }

        val file = File(app.cacheDir, "me.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        vm.updateAvatar(Picture("me.png", Uri.fromFile(file), 3, 0))
        await { account.userFlow.value.avatar?.endsWith(".png") == true }
        vm.clearAvatar()
        await { account.userFlow.value.avatar == null }
    }

    @Test
    fun changeTheMobileNumberThenLogInWithTheNewOne() {
        val phone = loggedIn()
        val vm = ChangeMobileViewModel(account, app, model)
        val steps = vm.toastEvents.record()
        vm.sendAuthVerifyCode()
        await { vm.progress.value != null }
        vm.verifyIdentity(smsCode(phone, 5))
        await { steps.any { it is ChangeMobileAction.ValidateCode } }
        val newPhone = newPhone()
        vm.sendChangeMobileCode(newPhone)
        await { steps.any { it is ChangeMobileAction.SendCode && it.mobile == newPhone } }
        vm.changeMobile(newPhone, smsCode(newPhone, 5))
        await { needLogin.isNotEmpty() }
        assertEquals(1, passwordLogin(newPhone, "secret1"))
        assertEquals(null, passwordLogin(phone, "secret1"))
    }

    @Test
    fun changeThePasswordWithAnSmsCode() {
        val phone = loggedIn()
        val vm = ChangePasswordViewModel(account, app, model)
        val steps = vm.toastEvents.record()
        val toasts = vm.compressMessages.record()
        vm.sendAuthVerifyCode()
        await { server.log.any { it.startsWith("[sms] to $phone type 6:") } }
        vm.sendCodeToVerify(smsCode(phone, 6))
        await { steps.isNotEmpty() }
        val credentials = steps.single() as MobileCredentials
        assertEquals(phone, credentials.mobile)

        // two different entries: only a hint, nothing is sent
        vm.changePassword(credentials.token!!, "newSecret", "newSecret2")
        await { toasts.isNotEmpty() }
        assertEquals(listOf("两次输入的密码不一致"), toasts)
        vm.changePassword(credentials.token, "newSecret", "newSecret")
        await { needLogin.isNotEmpty() }
        assertEquals(1, passwordLogin(phone, "newSecret"))
    }

    @Test
    fun bindThenUnbindWechat() {
        loggedIn()
        val vm = SystemSecurityViewModel(account, model, app)
        val toasts = vm.compressMessages.record()
        vm.checkWechatBinding()
        await { server.log.last().startsWith("[api] ucUserAuth/isBindWeChat -> 101005") }
        vm.bindWechat("wx-auth-alice")
        await { vm.hasBindWechatFlow.value }
        vm.unbindWechat()
        await { !vm.hasBindWechatFlow.value && toasts.size == 2 }
        assertEquals(listOf("微信绑定成功", "微信已解除绑定"), toasts)
    }

    @Test
    fun deleteTheAccount() {
        val phone = loggedIn()
        val vm = SystemSecurityViewModel(account, model, app)
        val passed = vm.verifyResultFlow.record()
        val tokens = vm.toastFlow.record()
        vm.verifyPassword()
        await { passed == listOf(true) }
        vm.sendAuthVerifyCode()
        await { server.log.any { it.startsWith("[sms] to $phone type 4:") } }
        vm.sendCodeToLogOff(smsCode(phone, 4))
        await { tokens.isNotEmpty() }
        vm.logoff(tokens.single()!!)
        await { needLogin.isNotEmpty() }
        assertEquals(null, passwordLogin(phone, "secret1"))
    }

    @Test
    fun logOutEndsTheSessionAndAsksForALogin() {
        val phone = loggedIn()
        SystemSettingViewModel(app, model).logout()
        await { needLogin.isNotEmpty() }
        // the old token no longer opens the account
        assertEquals(14, (runCatching { runBlocking { model.dataFlow { MineInfoFlow(model)() }.first() } }.exceptionOrNull() as ApiException).code)
        assertEquals(1, passwordLogin(phone, "secret1"))
    }

    @Test
    fun sendFeedbackWithAPicture() {
        loggedIn()
        val vm = FeedbackViewModel(account, app, model)
        val sent = vm.feedbackFlow.record()
        val file = File(app.cacheDir, "shot.jpg").apply { writeBytes(byteArrayOf(9, 9)) }
        vm.viewModelScope.launch { FeedbackContinuation(listOf(Picture("shot.jpg", Uri.fromFile(file), 2, 0)), vm, "扫码枪连不上").run() }
        await { sent.isNotEmpty() }
        assertTrue(server.log.any { it.startsWith("[api] ucAttachment/uploadFile -> 1") })
    }

    @Test
    fun changeTheLanguageOrFollowTheSystem() {
        val vm = SystemGeneralViewModel(app)
        val changed = CopyOnWriteArrayList<LanguageChangedEvent>()
        scope.launch { EventBus.get().observe<LanguageChangedEvent>(LanguageChangedEvent::class.java.name) { changed += it } }
        await { vm.languageListFlow.value.size == 3 }
        runBlocking { ChangeDisplayLanguageCoroutine("en", vm)() }
        await { vm.languageListFlow.value.single { it.selected }.type == "en" && changed.size == 1 }
        assertEquals("en", MMKV.defaultMMKV().decodeString("language"))
        // a code the app does not offer falls back to the first it does; none means following the system
        runBlocking { ChangeDisplayLanguageCoroutine("fr", vm)() }
        assertEquals("zh", MMKV.defaultMMKV().decodeString("language"))
        runBlocking { ChangeDisplayLanguageCoroutine(null, vm)() }
        await { vm.languageListFlow.value.first().selected && changed.size == 3 }
        assertEquals(null, MMKV.defaultMMKV().decodeString("language"))
    }

    @Test
    fun cleanTheCache() {
        File(app.cacheDir, "upload/a.jpg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(2048)) }
        val vm = SystemGeneralViewModel(app)
        val toasts = vm.compressMessages.record()
        await { vm.languageCodeFlow.value == "2.05 kB" }
        vm.clearCache()
        await { vm.languageCodeFlow.value == "0 B" }
        assertEquals(listOf("清除缓存成功"), toasts)
    }

    @Test
    fun reviewAndGrantPermissions() {
        val vm = SystemPermissionViewModel(app)
        await { vm.permissions.value.size == 5 }
        assertEquals(listOf(false, false, false, false, true), vm.permissions.value.map { it.selected })
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        vm.refreshPermission()
        await { vm.permissions.value.first().selected }
    }

    @Test
    fun checkForANewVersionFromAbout() {
        val vm = AboutUsViewModel(model, app)
        val offered = vm.updateEntityState.record()
        vm.checkVersion()
        await { server.log.last().startsWith("[api] appversion/getLatestVersion") }
        server.latestVersion = "2.0.0"
        vm.checkVersion()
        await { offered.isNotEmpty() }
        assertTrue(offered.single().appUrl!!.endsWith("lighthouse-2.0.0.apk"))
        server.latestVersion = "1.0.0"
    }

    companion object {
        private lateinit var server: LighthouseServer
        private val phones = AtomicLong(20_000_000)
        private val scope = CoroutineScope(Dispatchers.Unconfined)

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = LighthouseServer.start(0)
            System.setProperty("lighthouse.server", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
