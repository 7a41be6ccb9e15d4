package com.pelvidex.lighthouse.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.lighthouse.core.PushHelper
import com.pelvidex.lighthouse.ScreenTest
import com.pelvidex.lighthouse.ui.identity.IdentityActivity
import com.pelvidex.lighthouse.ui.login.ForgetPasswordActivity
import com.pelvidex.lighthouse.ui.login.LoginActivity
import com.pelvidex.lighthouse.ui.register.RegisterActivity
import com.pelvidex.lighthouse.ui.register.WechatRegisterActivity
import com.pelvidex.lighthouse.ui.splash.GuideActivity
import com.pelvidex.lighthouse.ui.splash.SplashActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.umeng.message.PushAgent
import com.weltevik.lighthouse.R
import com.weltevik.lighthouse.wxapi.WXEntryActivity
import app.usercenter.registerFlow
import app.usercenter.setPasswordFlow
import app.usercenter.PasswordLoginFlow
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import ui.dialog.MessageDialogFragment

/** First launch and the account jobs, each driven from its screen against the server stand-in. */
class AccountJobsTest : ScreenTest() {
    /**
     * A getter, because each test has its own application and component.
     */
    private val model get() = component.provideNetworkRepository()

    private fun <A : Activity> open(type: Class<A>, intent: Intent = Intent(app, type)): A = launch(type, intent).get()

    /**
     * The server logs each text sent as "[sms] to <phone> <code>", so the code is the last word of
     * that line.
     */
    private fun smsCode(phone: String) = await {
        server.log.lastOrNull { it.startsWith("[sms] to $phone ") }?.substringAfterLast(' ')
    }.also { server.log.clear() }

    /**
     * The same MAIN/LAUNCHER intent the home screen sends, resolved from the manifest.
     */
    private val launcher get() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /**
     * The counter is shared by the whole class, so each call yields a number the server has never
     * seen; the first is "13820000001".
     */
    private fun newPhone() = "138${phones.incrementAndGet()}"

    /** A number registered through the server with the password secret1, not logged in. */
    private fun registered() = newPhone().also { phone ->
        runBlocking { model.sendMobileCodeFlow(phone, 1).first() }
        val code = smsCode(phone)
        runBlocking {
            // The token is stored only while the password is set and removed afterwards, so the
            // number ends registered but logged out.
            mmkv.encode("userToken", model.dataFlow { registerFlow(model, phone, code) }.first().data!!.token)
            model.dataFlow { setPasswordFlow(phone, "secret1", model)!! }.first()
        }
        mmkv.removeValueForKey("userToken")
    }

    private fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)
    private fun Activity.click(id: Int) = tap(findViewById(id))
    /** The activities the app started since, in the order it started them. */
    private fun started(vararg expected: Class<*>) =
        assertEquals(expected.map { it.name }, List(expected.size) { nextStarted().component!!.className }.reversed())
    /**
     * Dialogs are shown asynchronously, so they are awaited by tag.
     */
    private fun FragmentActivity.dialog(tag: String) = await { supportFragmentManager.findFragmentByTag(tag) as MessageDialogFragment? }
    /**
     * Reset after reading, so the next call waits for a new toast instead of returning this one.
     */
    private fun toast() = await { ShadowToast.getTextOfLatestToast() }.also { ShadowToast.reset() }

    /** WeChat hands its auth code back through WXEntryActivity to the waiting screen. */
    private fun weChatAnswers(code: String) =
        open(WXEntryActivity::class.java).onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; this.code = code })

    @Test
    fun laterLaunchesGoToLoginOrStraightToIdentityAndTheGuideLeadsToBoth() {
        val guide = open(GuideActivity::class.java)
        guide.click(R.id.btnLogin)
        // Screens the test opens with launch are not recorded; only activities the app itself
        // starts count.
        started(LoginActivity::class.java)
        open(GuideActivity::class.java).click(R.id.btnRegister)
        // The register button starts two activities: login first, then register.
        started(LoginActivity::class.java, RegisterActivity::class.java)
        // consent given and the guide seen: without a login the app opens at login, with one at identity
        mmkv.encode("agreePrivacy", true)
        mmkv.encode("firstOpen", false)
        // The launcher intent goes to a new splash screen each time, so every routing decision
        // starts fresh.
        open(SplashActivity::class.java, launcher)
        started(LoginActivity::class.java)
        // Routing only checks that a token is stored; this value is never validated here.
        mmkv.encode("userToken", "stored")
        open(SplashActivity::class.java, launcher)
        // With a token, login is still started, and identity is started after it.
        started(LoginActivity::class.java, IdentityActivity::class.java)
    }

    @Test
    fun aNewerVersionIsOfferedBeforeRouting() {
        // Server state lasts for the whole class, so the finally block restores it for the other
        // tests.
        server.latestVersion = "1.1.0"
        try {
            mmkv.encode("agreePrivacy", true)
            val forced = open(SplashActivity::class.java, launcher)
            // The update button starts a VIEW intent for the new APK.
            forced.dialog("update").press("立即更新")
            val download = nextStarted()
            assertEquals(Intent.ACTION_VIEW, download.action)
            assertTrue(download.dataString!!.endsWith("lighthouse-1.1.0.apk"))
            // a forced update cannot be put off: declining it closes the app
            forced.dialog("update").press("不同意")
            assertTrue(forced.isFinishing)
            // an optional one can: the app goes on (to the guide, on a first start)
            server.forcedUpdate = false
            // After an optional update is declined, the first start continues to the guide.
            open(SplashActivity::class.java, launcher).dialog("update").press("不同意")
            started(GuideActivity::class.java)
        } finally {
            server.latestVersion = "1.0.0"
            server.forcedUpdate = true
        }
    }

    /** The login screen, switched to password login, after a tap on login (each try on a fresh screen: login drops taps within 500 ms). */
    private fun passwordLogin(phone: String, password: String) = open(LoginActivity::class.java).apply {
        click(R.id.tvLoginTypePassword)
        // Lets the switch to password login take effect before the fields are filled.
        idle()
        type(R.id.etLoginMobile, phone)
        type(R.id.etLoginPassword, password)
        click(R.id.btnLogin)
    }

    @Test
    fun logInWithPasswordOrOfferRegistration() {
        val phone = registered()
        // Called directly because push setup only happens after consent.
        PushHelper.init(app) // push set up after consent: the device registers
        passwordLogin(phone, "wrong")
        assertEquals("账号或密码错误", toast())
        passwordLogin(phone, "secret1")
        // Only the correct password leads on; the wrong one stops at the toast.
        started(LoginActivity::class.java, IdentityActivity::class.java)
        assertTrue(mmkv.decodeString("userToken")!!.isNotBlank())
        // the login binds the device's push registration id to the account
        val device = PushAgent.getInstance(app).registrationId!!
        // The binding reaches the server asynchronously, so it is awaited.
        assertEquals(mmkv.decodeString("userId"), await { server.devices()[device] })
        // an unregistered number (101001) is offered registration
        passwordLogin(newPhone(), "secret1").dialog("unregistered").run { press(positiveText) }
        started(RegisterActivity::class.java)
    }

    @Test
    fun logInWithAnSmsCode() {
        val phone = registered()
        val login = open(LoginActivity::class.java)
        login.type(R.id.etLoginMobile, phone)
        login.click(R.id.btnLogin)
        val code = smsCode(phone)
        // Filling in the code completes the login; no button is pressed.
        await { login.findViewById<TextView>(R.id.viewVerifyCode) }.text = code
        started(LoginActivity::class.java, IdentityActivity::class.java)
    }

    /** Up to WeChatRegister: the WeChat auth from the login screen, for an account no number is linked to yet. */
    private fun weChatRegister(login: LoginActivity = open(LoginActivity::class.java), code: String = "wx-${phones.incrementAndGet()}"): WechatRegisterActivity {
        // The auth result arrives through WXEntryActivity's onResp, just as WeChat delivers it.
        weChatAnswers(code)
        val next = nextStarted()
        assertEquals(WechatRegisterActivity::class.java.name, next.component!!.className)
        // Opened with the intent the app started, so its extras carry over.
        return open(WechatRegisterActivity::class.java, next)
    }

    private fun WechatRegisterActivity.bindMobile(phone: String) {
        type(R.id.etLoginMobile, phone)
        click(R.id.btnGetCode)
        type(R.id.etVerifyCode, smsCode(phone))
        click(R.id.btnNext)
    }

    @Test
    fun weChatNeedsItsAppAndAnUnlinkedAccountGoesOnToBindAMobile() {
        val login = open(LoginActivity::class.java)
        // Robolectric has no WeChat installed, so the app only shows the toast.
        login.click(R.id.btnLoginWechat)
        assertEquals("您还未安装微信客户端", toast())
        val weChat = "wx-${phones.incrementAndGet()}"
        val bind = weChatRegister(login, weChat)
        // a new number is confirmed before it is bound
        bind.bindMobile(newPhone())
        // The bind button appears only after the new number's code is accepted.
        await { bind.findViewById<View>(R.id.btnBindMobile) }
        // The policy must be agreed to before binding.
        bind.click(R.id.ivAgreePolicy)
        bind.click(R.id.btnBindMobile)
        started(LoginActivity::class.java, IdentityActivity::class.java)
        // the WeChat account now logs straight in
        mmkv.removeValueForKey("userToken")
        weChatAnswers(weChat)
        started(LoginActivity::class.java, IdentityActivity::class.java)
        assertTrue(mmkv.decodeString("userToken")!!.isNotBlank())
    }

    @Test
    fun aRegisteredNumberIsBoundToWeChatWithoutTheConfirmStep() {
        // 101011: the number has an account, so it is bound and logged in at once
        val bind = weChatRegister().apply { bindMobile(registered()) }
        started(LoginActivity::class.java, IdentityActivity::class.java)
        // No confirm button: the registered number skips that step.
        assertNull(bind.findViewById<View>(R.id.btnBindMobile))
    }

    @Test
    fun registerANewNumberOrGoToLoginWithARegisteredOne() {
        val phone = newPhone()
        val register = open(RegisterActivity::class.java)
        register.type(R.id.etRegisterMobile, phone)
        register.click(R.id.ivAgreePolicy)
        register.click(R.id.btnRegister)
        // Each field appears only after the step before it, so it is awaited.
        await { register.findViewById<TextView>(R.id.viewVerifyCode) }.text = smsCode(phone)
        await { register.findViewById<TextView>(R.id.etRegisterPassword) }.text = "secret1"
        register.click(R.id.tvConfirmPassword)
        started(LoginActivity::class.java, IdentityActivity::class.java)
        // Code 1 is a success code, so the new password works.
        assertEquals(1, runBlocking { model.dataFlow { PasswordLoginFlow(phone, "secret1", model)() }.first().code })
        // the same number again is already registered: on to login
        val again = open(RegisterActivity::class.java)
        again.type(R.id.etRegisterMobile, phone)
        again.click(R.id.ivAgreePolicy)
        again.click(R.id.btnRegister)
        // On this dialog the negative button leads to login.
        again.dialog("registered").run { press(negativeText) }
        started(LoginActivity::class.java)
    }

    @Test
    fun resetAForgottenPassword() {
        val phone = registered()
        val forget = open(ForgetPasswordActivity::class.java)
        forget.type(R.id.etLoginMobile, phone)
        forget.click(R.id.btnGetCode)
        forget.type(R.id.etVerifyCode, smsCode(phone))
        forget.click(R.id.btnNext)
        await { forget.findViewById<TextView>(R.id.etPassword) }.text = "secret2"
        forget.type(R.id.etConfirmPassword, "secret2")
        forget.click(R.id.btnConfirm)
        assertEquals("密码已重置，请重新登录", toast())
        // Once the reset succeeds, the screen closes itself.
        assertTrue(forget.isFinishing)
        assertEquals(1, runBlocking { model.dataFlow { PasswordLoginFlow(phone, "secret2", model)() }.first().code })
        // a number never registered is offered registration instead of a code
        val stranger = open(ForgetPasswordActivity::class.java)
        stranger.type(R.id.etLoginMobile, newPhone())
        stranger.click(R.id.btnGetCode)
        // No code is sent; the dialog offers registration instead.
        stranger.dialog("unregistered").run { press(positiveText) }
        started(RegisterActivity::class.java)
    }

    companion object {
        /**
         * Starting value of the class's number counter; AtomicLong, so each increment yields a new
         * number.
         */
        private val phones = AtomicLong(20_000_000)
    }
}
