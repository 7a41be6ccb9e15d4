package com.pelvidex.lighthouse.ui

import android.Manifest.permission.CAMERA
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.lighthouse.core.Picture
import app.lighthouse.core.PushHelper
import app.usercenter.BindDeviceTokenFlow
import app.usercenter.PasswordLoginFlow
import app.usercenter.registerFlow
import app.usercenter.setPasswordFlow
import com.pelvidex.lighthouse.ScreenTest
import com.pelvidex.lighthouse.common.widget.DefaultAvatarView
import com.pelvidex.lighthouse.ui.browser.WebpageActivity
import com.pelvidex.lighthouse.ui.gallery.GalleryActivity
import com.pelvidex.lighthouse.ui.login.LoginActivity
import com.pelvidex.lighthouse.ui.mine.*
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.umeng.message.PushAgent
import com.weltevik.lighthouse.R
import com.weltevik.lighthouse.wxapi.WXEntryActivity
import java.io.File
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ui.dialog.MessageDialogFragment

/** The user's own jobs, each driven from its screen against the server stand-in. */
class MineJobsTest : ScreenTest() {
    /**
     * Both repositories are read through getters, so each use asks component at that moment.
     */
    private val model get() = component.provideNetworkRepository()
    private val account get() = component.provideAppRepository()

    /**
     * Copied while holding server.log's monitor, so callers search a fixed list.
     */
    private fun log() = synchronized(server.log) { server.log.toList() }

    /**
     * Waits for the newest SMS of this type to this phone and returns its last word. This file
     * uses type 1 on registering, 4 on deleting the account, 5 on changing the mobile and 6 on
     * changing the password.
     */
    private fun smsCode(phone: String, type: Int) =
        await { log().lastOrNull { it.startsWith("[sms] to $phone type $type:") } }.substringAfterLast(' ')

    /**
     * incrementAndGet makes the first phone 13930000001, and no two calls return the same number.
     */
    private fun newPhone() = "139${phones.incrementAndGet()}"

    /** A registered account with password secret1, logged in as the app keeps it, its user info loaded. */
    private fun loggedIn(phone: String = newPhone()): String {
        runBlocking { model.sendMobileCodeFlow(phone, 1).first() }
        val code = smsCode(phone, 1)
        runBlocking {
            // data!! fails the test at once if registration gave no data.
            val login = model.dataFlow { registerFlow(model, phone, code) }.first().data!!
            mmkv.encode("userToken", login.token)
            mmkv.encode("userId", login.userId)
            mmkv.encode("firstOpen", false)
            // Sets the password that passwordLogin later tries; !! fails the test if
            // setPasswordFlow returns null.
            model.dataFlow { setPasswordFlow(phone, "secret1", model)!! }.first()
        }
        // fetchUserInfo loads the profile. The wait ends once userFlow shows this phone as the
        // account, so screens launched afterwards find it loaded.
        account.fetchUserInfo()
        await { phone.takeIf { account.userFlow.value.account == phone } }
        return phone
    }

    /**
     * Returns the login's result code, which these tests expect to be 1 on success, or null when
     * the call throws; a rejected login shows up as null.
     */
    private fun passwordLogin(phone: String, password: String) =
        runCatching { runBlocking { model.dataFlow { PasswordLoginFlow(phone, password, model)() }.first().code } }.getOrNull()

    /**
     * Flattens a view tree depth-first with the root first; a view that is not a group contributes
     * only itself.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun Activity.click(id: Int) = tap(findViewById(id))

    /** Taps the row of a dialog (or any view) that shows [text]. */
    private fun click(root: View, text: String) =
        tap(views(root).filterIsInstance<TextView>().first { it.text.toString() == text })

    /** Taps the message dialog's negative button, the one that goes on. */

    private fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text).also { idle() }

    /** The page the activity's NavHost shows now, once it is a [F]. */
    private inline fun <reified F : Fragment> page(activity: FragmentActivity): F = await {
        // Takes the first NavHostFragment among the activity's fragments; await retries while
        // there is none or it shows another page type.
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()
            ?.childFragmentManager?.primaryNavigationFragment as? F
    }

    /**
     * Looks in the fragment's own child manager first, then in the manager that holds the
     * fragment, since dialogs are shown from either.
     */
    private inline fun <reified D : DialogFragment> dialog(fragment: Fragment, tag: String): D =
        await { (fragment.childFragmentManager.findFragmentByTag(tag) ?: fragment.parentFragmentManager.findFragmentByTag(tag)) as D? }

    /** Taps a throttled view (its window runs on the wall clock) until [what] comes. */
    private fun <T> tapUntil(activity: Activity, id: Int, what: () -> T?): T = await { activity.click(id); what() }

    /**
     * Latest toast text, or null before any toast has been shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun editTheNicknameAndTheAvatar() {
        loggedIn()
        val screen = launch(UserInfoActivity::class.java).get()
        screen.click(R.id.btnChangeUserName)
        page<UserInfoEditFragment>(screen)
        // Typing goes through type, which idles the looper so the text watcher's work is done
        // before the save tap.
        type(screen, R.id.etChangeName, "灯塔用户")
        screen.click(R.id.btnSave)
        val info = page<UserInfoFragment>(screen)
        // Back on the info page, the new nickname must appear among the screen's texts.
        await { texts(screen).takeIf { "灯塔用户" in it } }
        // Re-taps the avatar button until the changeAvatar dialog exists, then returns its root
        // view for click.
        fun avatarMenu() = tapUntil(screen, R.id.btnChooseAvatar) { info.childFragmentManager.findFragmentByTag("changeAvatar") as DialogFragment? }.requireView()

        // a picture from the gallery (storage already allowed) becomes the avatar
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        screen.click(R.id.btnChooseAvatar)
        // The first menu is opened by one plain tap, because nothing on this screen has been
        // tapped recently.
        click(dialog<DialogFragment>(info, "changeAvatar").requireView(), "更换头像")
        click(info.photoSourceMenu.requireView(), "从相册选择")
        // Taken without await because the gallery row starts the picker straight away once storage
        // is granted.
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val file = File(app.cacheDir, "me.png")
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The picked file's URI comes back as a successful result, which starts the upload.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Waits until the user flow carries the avatar the server sent back.
        await { account.userFlow.value.avatar }
        // the uploaded picture comes back from the server and is drawn in place of the initial
        await { views(info.requireView()).filterIsInstance<DefaultAvatarView>().single().drawable }

        click(avatarMenu(), "恢复默认头像")
        // Restoring the default asks first; the negative button confirms it, and the avatar
        // becomes null.
        dialog<MessageDialogFragment>(info, "defaultAvatar").run { press(negativeText) }
        await { "cleared".takeIf { account.userFlow.value.avatar == null } }

        // a photo taken with the camera becomes the avatar
        shadowOf(app).grantPermissions(CAMERA)
        click(avatarMenu(), "更换头像")
        click(info.photoSourceMenu.requireView(), "拍照")
        val take = await { shadowOf(screen).nextStartedActivityForResult }
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, take.intent.action)
        // The app names where the photo should go in EXTRA_OUTPUT; the test writes an 8×8 picture
        // there itself, then returns RESULT_OK with no data, as a camera app does.
        val output = take.intent.getParcelableExtra<Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        app.contentResolver.openOutputStream(output)!!.use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(screen).receiveResult(take.intent, Activity.RESULT_OK, null)
        await { account.userFlow.value.avatar }
    }

    @Test
    fun changeTheMobileNumberThenLogInWithTheNewOne() {
        val phone = loggedIn()
        val info = launch(UserInfoActivity::class.java).get()
        info.click(R.id.btnChangeUserMobile)
        // The info screen only asks to start ChangeMobileActivity; the test launches it with that
        // same intent.
        val screen = launch(ChangeMobileActivity::class.java, nextStarted()).get()
        // Typing the type-5 code sent to the old phone moves on to the change page.
        type(screen, R.id.viewVerifyCode, smsCode(phone, 5))
        page<ChangeMobileChangeFragment>(screen)
        val newPhone = newPhone()
        type(screen, R.id.etNewMobile, newPhone)
        screen.click(R.id.btnNext)
        page<ChangeMobileAuthFragment>(screen)
        // The new phone gets its own type-5 code, which is read only after btnNext asked for it.
        type(screen, R.id.viewVerifyCode, smsCode(newPhone, 5))
        screen.click(R.id.btnRestart)
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
        // The new number logs in with the unchanged password, while the old number is refused and
        // gives null.
        assertEquals(1, passwordLogin(newPhone, "secret1"))
        assertEquals(null, passwordLogin(phone, "secret1"))
    }

    @Test
    fun changeThePasswordWithAnSmsCode() {
        val phone = loggedIn()
        launch(SystemSecurityActivity::class.java).get().click(R.id.btnChangePassword)
        // Started through the security screen's button, so the intent carries whatever that button
        // adds.
        val screen = launch(ChangePasswordActivity::class.java, nextStarted()).get()
        page<ChangePasswordVerifyFragment>(screen)
        type(screen, R.id.viewVerifyCode, smsCode(phone, 6))
        page<ChangePasswordFragment>(screen)
        // two different entries: only a hint, nothing is sent
        type(screen, R.id.etNewPassword, "newSecret")
        type(screen, R.id.etNewPasswordAgain, "newSecret2")
        screen.click(R.id.btnConfirm)
        // The mismatch hint arrives as a toast, and the test waits for that text.
        await { toast().takeIf { it == "两次输入的密码不一致" } }
        assertTrue(log().none { "forgetPassWord" in it })
        type(screen, R.id.etNewPasswordAgain, "newSecret")
        screen.click(R.id.btnConfirm)
        // A successful change sends the user to log in again, and only the new password is then
        // checked.
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
        assertEquals(1, passwordLogin(phone, "newSecret"))
    }

    @Test
    fun bindThenUnbindWechat() {
        loggedIn()
        val screen = launch(SystemSecurityActivity::class.java).get()
        screen.click(R.id.btnThirdBind)
        val page = page<ThirdBindFragment>(screen)
        val status = screen.findViewById<TextView>(R.id.tvWechatBindStatus)
        // Waits until the screen's isBindWeChat call has been answered with 101005 before tapping,
        // so the tap lands on the loaded status.
        await { log().lastOrNull()?.takeIf { it.startsWith("[api] ucUserAuth/isBindWeChat -> 101005") } }
        // no WeChat app here: the screen says so, and WeChat's answer comes back through WXEntryActivity
        screen.click(R.id.viewBindWechat)
        await { toast().takeIf { it == "您还未安装微信客户端" } }
        // WXEntryActivity is handed WeChat's auth answer, ERR_OK with a code, which makes the app
        // bind the account.
        launch(WXEntryActivity::class.java).get().onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-auth-alice" })
        await { status.text.takeIf { it == "已绑定" } }
        assertEquals("微信绑定成功", toast())
        // Once the account is bound, tapping the same row asks through the dialog tagged unbind,
        // whose negative button confirms.
        tapUntil(screen, R.id.viewBindWechat) { page.parentFragmentManager.findFragmentByTag("unbind") as MessageDialogFragment? }
            .run { press(negativeText) }
        await { status.text.takeIf { it == "未绑定" } }
        assertEquals("微信已解除绑定", toast())
    }

    @Test
    fun deleteTheAccount() {
        val phone = loggedIn()
        val screen = launch(SystemSecurityActivity::class.java).get()
        val security = page<SystemSecurityFragment>(screen)
        screen.click(R.id.btnLogoff)
        // The logout dialog's 注销账号 row leads to the deletion page.
        click(dialog<DialogFragment>(security, "logoutDialog").requireView(), "注销账号")
        val logoff = page<LogoffFragment>(screen)
        type(screen, R.id.viewVerifyCode, smsCode(phone, 4))
        // Typing the type-4 code brings up the confirm dialog; its negative button deletes the
        // account.
        dialog<MessageDialogFragment>(logoff, "confirm").run { press(negativeText) }
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
        // A deleted account can no longer log in.
        assertEquals(null, passwordLogin(phone, "secret1"))
    }

    @Test
    fun logOutEndsTheSessionAndAsksForALogin() {
        val phone = loggedIn()
        // the device registered for push and bound to the account, as a login leaves it
        PushHelper.init(app)
        // !! fails the test if push registration left no registration id.
        val device = PushAgent.getInstance(app).registrationId!!
        runBlocking { model.dataFlow { BindDeviceTokenFlow(device, model)() }.first() }
        // Before logout the server maps this device to the logged-in userId.
        assertEquals(mmkv.decodeString("userId"), server.devices()[device])
        val screen = launch(SystemSettingActivity::class.java).get()
        screen.click(R.id.btnLogout)
        click(await { screen.supportFragmentManager.findFragmentByTag("logout") as DialogFragment? }.requireView(), "退出登录")
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
        // Logging out removes userToken from mmkv.
        assertEquals(null, mmkv.decodeString("userToken"))
        // The device's unbinding is checked with await, so it may finish after the login screen
        // starts.
        await { server.devices().takeIf { device !in it } }
        assertTrue(log().any { it.startsWith("[api] ucUserAuth/logOut -> 1") })
        // Logging out ends the session only; the account still logs in with its password.
        assertEquals(1, passwordLogin(phone, "secret1"))
    }

    @Test
    fun sendFeedbackWithAPicture() {
        loggedIn()
        val screen = launch(FeedbackActivity::class.java).get()
        // Log size before any feedback step, so only later lines are searched at the end.
        val sent = log().size
        // the add tile opens the gallery (camera and storage allowed before)
        shadowOf(app).grantPermissions(CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        // Child 0 of rvUpload is the add tile.
        tap(await { screen.findViewById<RecyclerView>(R.id.rvUpload).getChildAt(0) })
        val gallery = await { shadowOf(screen).nextStartedActivityForResult }
        assertEquals(GalleryActivity::class.java.name, gallery.intent.component!!.className)
        // the gallery's answer; a resource picture, since a file's preview needs java.io opened to Robolectric
        val shot = Uri.parse("android.resource://${app.packageName}/${R.drawable.ic_guide_1}")
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("data", arrayListOf(Picture("shot.png", shot, 2, 0))))
        type(screen, R.id.etProblem, "扫码枪连不上")
        screen.click(R.id.tvCommit)
        await { toast().takeIf { it == "反馈已提交，感谢您的建议" } }
        assertTrue(screen.isFinishing)
        // The picture was uploaded as part of this submission, not earlier.
        assertTrue(log().drop(sent).any { it.startsWith("[api] ucAttachment/uploadFile -> 1") })
    }

    @Test
    fun changeTheLanguageOrFollowTheSystem() {
        val controller = launch(SystemGeneralActivity::class.java)
        /**
         * Picks a row of the language page and confirms; the screen is recreated, and back on the general page it
         * shows the choice. Gives the choice and the words of the settings page opened after it.
         */
        fun choose(row: Int, stored: String?): List<String> {
            // controller.get() is the current activity, which changes after each recreation.
            val screen = controller.get()
            tap(screen.findViewById(R.id.viewLanguage))
            val page = page<ChangeLanguageFragment>(screen)
            // Row 0 follows the system, row 1 is Chinese and row 2 English, matching the stored
            // values asserted below.
            tap(await { screen.findViewById<RecyclerView>(R.id.rvLanguage).getChildAt(row) })
            dialog<MessageDialogFragment>(page, "changeLanguage").run { press(negativeText) }
            // Confirming stores en, zh or, for following the system, removes the key so it reads
            // null.
            assertEquals(stored, mmkv.decodeString("language"))
            // Confirming recreates the activity; the wait ends once controller returns a different
            // instance.
            val recreated = await { controller.get().takeIf { it !== screen } }
            // The recreated activity opens again on the language page, so back leads to the
            // general page.
            page<ChangeLanguageFragment>(recreated).requireActivity().onBackPressedDispatcher.onBackPressed()
            page<SystemGeneralFragment>(recreated)
            val choice = await { recreated.findViewById<TextView>(R.id.tvCurrentLanguage)?.text?.toString()?.takeIf { it.isNotEmpty() } }
            // Launches the settings screen after the change, so its words show which language is
            // now in effect.
            return listOf(choice) + texts(launch(SystemSettingActivity::class.java).get())
        }
        // The calls run in order, and each starts from the activity the previous one recreated.
        assertTrue(choose(2, "en").containsAll(listOf("English", "General", "Log out")))
        assertTrue(choose(1, "zh").containsAll(listOf("中文", "通用设置", "退出登录")))
        assertEquals("跟随系统（中文）", choose(0, null).first())
    }

    @Test
    fun cleanTheCache() {
        // A 2048-byte file in the cache's upload folder makes the shown size non-zero.
        File(app.cacheDir, "upload/a.jpg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(2048)) }
        val controller = launch(SystemGeneralActivity::class.java)
        page<SystemGeneralFragment>(controller.get())
        controller.get().click(R.id.viewCleanCache)
        // the screen turns while the choices are open: they close, and the user asks again
        controller.recreate()
        val screen = controller.get()
        val general = page<SystemGeneralFragment>(screen)
        // After recreation, the cleanCache choices must be gone.
        await { (general.childFragmentManager.findFragmentByTag("cleanCache") == null).takeIf { it } }
        val size = screen.findViewById<TextView>(R.id.tvCacheSize)
        // Waits until the size has been computed and is not zero.
        await { size.text.takeIf { it.isNotEmpty() && it != "0 B" } }
        screen.click(R.id.viewCleanCache)
        // itemGroup is the choices menu; its 清除缓存 row clears the cache.
        click(general.itemGroup.requireView(), "清除缓存")
        // A successful clean shows 0 B.
        await { size.text.takeIf { it == "0 B" } }
        assertEquals("清除缓存成功", toast())
    }

    @Test
    fun reviewAndGrantPermissions() {
        val controller = launch(SystemPrivacyActivity::class.java)
        val screen = controller.get()
        screen.click(R.id.btnSystemPermission)
        page<SystemPermissionFragment>(screen)
        val list = screen.findViewById<RecyclerView>(R.id.rvPermission)
        // The list shows exactly five switches once it is bound; await retries until then.
        val switches = { await { views(list).filterIsInstance<Switch>().takeIf { it.size == 5 } } }
        // Only the last permission starts out on.
        assertEquals(listOf(false, false, false, false, true), switches().map { it.isChecked })
        // the camera row asks Android (its dialog covers the screen); the user allows it
        tap(switches().first())
        val asked = await { shadowOf(screen).lastRequestedPermission }
        assertEquals(listOf(CAMERA), asked.requestedPermissions.toList())
        // Paused while the system dialog covers the screen, then the grant and its result are
        // delivered before resuming, in the order Android would.
        controller.pause()
        shadowOf(app).grantPermissions(CAMERA)
        screen.onRequestPermissionsResult(asked.requestCode, arrayOf(CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        controller.resume()
        // On resume the camera switch must show the grant.
        await { switches().first().takeIf { it.isChecked } }
    }

    @Test
    fun readAboutAndCheckForANewVersion() {
        val controller = launch(AboutUsActivity::class.java)
        var screen = controller.get()
        screen.click(R.id.btnAgreement)
        val web = nextStarted()
        assertEquals(WebpageActivity::class.java.name, web.component!!.className)
        // The agreement URL must be among the extras, whatever key carries it.
        assertTrue(web.extras!!.keySet().any { web.extras!!.get(it).toString() == "https://h5.app.example/serviceProtocol" })
        screen.click(R.id.btnUpdate)
        // The first check runs while the server's latest version is still the starting one; the
        // test only waits for the request to reach the server.
        await { log().lastOrNull()?.takeIf { it.startsWith("[api] appversion/getLatestVersion") } }
        // A newer version on the server makes the next check offer an update.
        server.latestVersion = "2.0.0"
        // finally puts back latestVersion 1.0.0 and forcedUpdate true even if an assertion fails,
        // so later tests see these values.
        try {
            server.forcedUpdate = false
            screen.click(R.id.btnUpdate)
            await { screen.supportFragmentManager.findFragmentByTag("update") as MessageDialogFragment? }
            // the screen turns while the offer is open: the offer closes, and the user asks again
            controller.recreate()
            screen = controller.get()
            await { (screen.supportFragmentManager.findFragmentByTag("update") == null).takeIf { it } }
            screen.click(R.id.btnUpdate)
            // On an offer that is not forced, the positive button closes it.
            await { screen.supportFragmentManager.findFragmentByTag("update") as MessageDialogFragment? }.run { press(positiveText) }
            await { (screen.supportFragmentManager.findFragmentByTag("update") == null).takeIf { it } }
            // A forced update makes the next offer lead to the download.
            server.forcedUpdate = true
            screen.click(R.id.btnUpdate)
            val offer = await { screen.supportFragmentManager.findFragmentByTag("update") as MessageDialogFragment? }
            // Its negative button starts the download; the started intent's data must end with
            // lighthouse-2.0.0.apk.
            offer.run { press(negativeText) }
            assertTrue(nextStarted().data.toString().endsWith("lighthouse-2.0.0.apk"))
        } finally {
            server.latestVersion = "1.0.0"
            server.forcedUpdate = true
        }
    }

    companion object {
        /**
         * Starting point of the phone counter; newPhone prefixes 139, so numbers differ from
         * DeviceJobsTest's 137 ones.
         */
        private val phones = AtomicLong(30_000_000)
    }
}
