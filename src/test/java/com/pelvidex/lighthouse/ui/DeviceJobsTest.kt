/*
 * Drives the scan, web-login, applet, H5 bridge and debug-host jobs through their real screens
 * under Robolectric, against the test server that ScreenTest exposes as server. Most tests first
 * call register, which reads the SMS code back out of server.log and stores the session in mmkv,
 * so screens launched afterwards see a logged-in user. No camera is used. scanFromGallery draws
 * the text as a QR bitmap and registers it under a content URI. It then hands that URI back as the
 * album picker's result, and page reads which navigation fragment the scan screen shows next. The
 * companion's phone counter and parked CameraX executor are shared by every test in the class.
 */
package com.pelvidex.lighthouse.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.usercenter.createTeamCodeFlow
import app.usercenter.createTeamFlow
import app.usercenter.registerFlow
import com.google.gson.JsonParser
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.pelvidex.lighthouse.ScreenTest
import com.pelvidex.lighthouse.common.widget.webview.ProgressWebView
import com.pelvidex.lighthouse.entity.home.MiniApplicationEntity
import com.pelvidex.lighthouse.ui.browser.AppletActivity
import com.pelvidex.lighthouse.ui.browser.WebpageActivity
import com.pelvidex.lighthouse.ui.camera.ScanCodeActivity
import com.pelvidex.lighthouse.ui.camera.ScanCodeFragment
import com.pelvidex.lighthouse.ui.camera.ScanCodeInvalidFragment
import com.pelvidex.lighthouse.ui.camera.WebLoginFragment
import com.weltevik.lighthouse.R
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ui.dialog.MessageDialogFragment

/** The device jobs (scan, web login, applets, the JS bridge, the debug hosts) driven from their screens. */
class DeviceJobsTest : ScreenTest() {
    /**
     * Read through a getter, so each use asks component for the repository at that moment instead
     * of keeping one from when the test object was built.
     */
    private val model get() = component.provideNetworkRepository()

    /** Registers and logs in a new account, as the login screens store it. */
    private fun register() = runBlocking {
        // Each call takes the next number from the shared counter, so the first phone is
        // 13720000000 and the next 13720000001, and no two registrations in the class share a
        // phone.
        val phone = "137${phones++}"
        // Type 1 is the registration code; first() waits for the flow's first emission, so the
        // request has been answered before the log is searched.
        model.sendMobileCodeFlow(phone, 1).first()
        // The code is the last word of the newest log line for this phone; last throws and fails
        // the test if no such SMS was logged.
        val code = server.log.last { it.startsWith("[sms] to $phone ") }.substringAfterLast(' ')
        // data!! fails the test at once if registration gave no data.
        val login = registerFlow(model, phone, code).data!!
        // A later register call overwrites both keys, so the newest account is always the one the
        // screens treat as logged in.
        mmkv.encode("userId", login.userId)
        mmkv.encode("userToken", login.token)
    }

    /** The scan screen as the home toolbar opens it. */
    private fun scanScreen() = noCamera.let { launch(ScanCodeActivity::class.java,
        Intent(app, ScanCodeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)).get() }

    /**
     * Returns what the scan screen's NavHostFragment shows now, or null before navigation has
     * settled; the cast throws if scanCodeContainer holds anything but a NavHostFragment.
     */
    private fun page(activity: FragmentActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.scanCodeContainer) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** Picks a picture of [text] as a QR code from the gallery (the album menu), as the user does. */
    private fun scanFromGallery(activity: ScanCodeActivity, text: String) {
        // Granted up front so the album tap is not held up by a storage permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val png = ByteArrayOutputStream().also {
            // The text is drawn as a 400×400 QR bitmap and compressed to PNG bytes, the form a
            // picture file in the gallery would have.
            ScanUtil.buildBitmap(text, HmsScan.QRCODE_SCAN_TYPE, 400, 400, null).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The media id only needs to differ between texts, so the text's hash code is used;
        // scanning the same text twice registers a fresh stream under the same URI.
        val uri = Uri.parse("content://media/external/images/media/${text.hashCode()}")
        // From here on, Robolectric's content resolver returns these bytes when the app opens the
        // URI.
        shadowOf(app.contentResolver).registerInputStream(uri, png.toByteArray().inputStream())
        val fragment = page(activity) as ScanCodeFragment
        tap(fragment.requireView().findViewById(R.id.album))
        // await retries until the album tap has started the picker for a result.
        val pick = await { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Hands back the picked URI as a successful result, which starts the app decoding the
        // picture.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /**
     * Waits for the message dialog with this tag and removes it at once, so a later wait on the
     * same tag cannot find this one again.
     */
    private fun dialog(fragment: Fragment, tag: String) =
        await { fragment.childFragmentManager.findFragmentByTag(tag) as MessageDialogFragment? }.also {
            fragment.childFragmentManager.beginTransaction().remove(it).commitNow()
        }

    @Test
    fun joinATeamByScanningItsQrCode() {
        register()
        // The first account creates the team. createTeamFlow's data, cast to String, is passed to
        // createTeamCodeFlow, and that result's url is the text that gets scanned.
        val url = runBlocking { createTeamCodeFlow(model, createTeamFlow(model, "扫码队").data as String).data!!.url!! }
        // A second account replaces the first in mmkv, so the scanning user is someone other than
        // the team's creator.
        register()
        val scan = scanScreen()
        scanFromGallery(scan, url)
        val fragment = page(scan)!!
        val confirm = await { fragment.childFragmentManager.findFragmentByTag("confirm") as MessageDialogFragment? }
        // The confirmation names the team before anything is joined.
        assertTrue(confirm.message.toString().contains("扫码队"))
        // Here the negative button is the one that joins; the toast then reports the join.
        confirm.run { press(negativeText) }
        assertEquals(app.getString(R.string.join_and_change_team), await { ShadowToast.getTextOfLatestToast() })
        // scanning it again: already a member
        scanFromGallery(scan, url)
        // A second scan of the same code ends in a failure dialog titled join_team_duplicated,
        // which dialog also removes.
        assertEquals(app.getString(R.string.join_team_duplicated), dialog(fragment, "failure").title)
    }

    @Test
    fun scanningUnknownTextShowsTheInvalidCodePage() {
        val scan = scanScreen()
        scanFromGallery(scan, "not a lighthouse code")
        // Text the app does not recognise leads to the invalid-code page; its scan-again button
        // must bring back the scanner.
        val invalid = await { page(scan) as? ScanCodeInvalidFragment }
        tap(invalid.binding.tvScanAgain)
        await { page(scan) as? ScanCodeFragment }
    }

    @Test
    fun scanAQrCodeToLogIntoTheWeb() {
        register()
        // Plays the web page's part: it asks the server directly, outside the app, for a fresh
        // login QR code.
        val body = OkHttpClient().newCall(Request.Builder().url(server.url() + "/webLogin/createQrcode")
            .post("{}".toRequestBody("application/json".toMediaType())).build()).execute().body!!.string()
        // data carries both the qrcode text to scan and the token the web page later checks with.
        val data = JsonParser.parseString(body).asJsonObject["data"].asJsonObject
        val scan = scanScreen()
        scanFromGallery(scan, data["qrcode"].asString)
        val login = await { page(scan) as? WebLoginFragment }
        // Waits for codeValidView to be shown before tapping confirm, so the tap does not land on
        // a page still loading.
        await { login.binding.codeValidView.isShown.takeIf { it } }
        tap(login.binding.btnConfirmLogin)
        assertEquals(app.getString(R.string.qrcode_login_success), await { ShadowToast.getTextOfLatestToast() })
        // A successful web login also finishes the scan screen.
        assertTrue(scan.isFinishing)
        // the web page now holds a token
        val check = OkHttpClient().newCall(Request.Builder().url(server.url() + "/webLogin/checkQrcode")
            .post("{\"token\":\"${data["token"].asString}\"}".toRequestBody("application/json".toMediaType())).build())
            .execute().body!!.string()
        // Passes when data.token is a JSON primitive, that is, when the server has put a token on
        // the web session; the raw body serves as the failure message.
        assertTrue(check, JsonParser.parseString(check).asJsonObject["data"].asJsonObject["token"].isJsonPrimitive)
        // a code the server never made is shown invalid with its message
        val again = scanScreen()
        // A type-2 code with a token the server never issued still opens WebLoginFragment, which
        // then shows its invalid view.
        scanFromGallery(again, "{\"qrCodeType\":2,\"token\":\"bogus\"}")
        val invalid = await { page(again) as? WebLoginFragment }
        await { invalid.binding.codeInvalidView.isShown.takeIf { it } }
        assertEquals("二维码无效", invalid.binding.tvInvalidTitle.text.toString())
    }

    /**
     * ProgressWebView wraps the real WebView as one of its children; the first WebView child is
     * shadowed so the test can read what it loaded and evaluated.
     */
    private fun web(activity: Activity) = shadowOf(
        activity.findViewById<ProgressWebView>(R.id.webView).let { v -> (0 until v.childCount).map(v::getChildAt).first { it is WebView } } as WebView)

    @Test
    fun openAMiniAppWithItsOwnToken() {
        val applet = MiniApplicationEntity(appId = "201", appName = "扫码枪助手", url = server.url() + "/applet/201")
        // The same intent is launched twice; the logged-out launch gets a copy, so the original
        // stays untouched for the logged-in launch.
        val intent = Intent(app, AppletActivity::class.java).putExtra("data", applet)
        // logged out: the applet gets no token and offers to close
        val closed = launch(AppletActivity::class.java, Intent(intent)).get()
        // Before register no one is logged in, so the applet shows the dialog tagged close instead
        // of loading its page.
        await { closed.supportFragmentManager.findFragmentByTag("close") }
        register()
        val open = launch(AppletActivity::class.java, intent).get()
        val loaded = await { web(open).lastLoadedUrl }
        // Logged in, the applet's URL gains a relationId query parameter; the loaded URL itself is
        // the failure message.
        assertTrue(loaded, loaded.startsWith(server.url() + "/applet/201?relationId="))
        // The token the applet got for this user must not be empty.
        assertTrue(open.getH5Token().isNotEmpty())
    }

    @Test
    fun anH5PageSavesABase64PictureAndReadsAScanGun() {
        register()
        val page = launch(WebpageActivity::class.java, Intent(app, WebpageActivity::class.java)
            .putExtra("data", server.url() + "/applet/201").putExtra("title", "H5")).get()
        val png = ByteArrayOutputStream().also {
            // A 4×4 blank ARGB bitmap as PNG bytes, sent base64 through the bridge below.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // the gallery (MediaStore) gives the first picture id 1
        val saved = ByteArrayOutputStream()
        // Robolectric collects into saved whatever the app writes when it opens this URI for
        // output.
        shadowOf(app.contentResolver).registerOutputStream(
            android.content.ContentUris.withAppendedId(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved)
        // Called directly, as the JS bridge would call it, with the PNG inside a JSON data field.
        page.saveBase64("{\"data\":\"${android.util.Base64.encodeToString(png.toByteArray(), android.util.Base64.NO_WRAP)}\"}")
        assertEquals(app.getString(R.string.save_to_gallery), await { ShadowToast.getTextOfLatestToast() })
        // A PNG starts with 0x89, so a first byte of 0xFF shows the app re-encoded the picture
        // before saving.
        assertEquals(0xFF.toByte(), saved.toByteArray()[0]) // a JPEG
        // a scan gun types into the page once it listens: the code is sent once no key follows for 500 ms
        page.changeBluetooth("{\"type\":\"on\"}")
        listOf(KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_1).forEach {
            // Down events with no meta state, so KEYCODE_A arrives as a lower-case a; each event
            // must be consumed, that is, return true.
            assertTrue(page.dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, it, 0, 0, 3, 0)))
        }
        // After the quiet period, the buffered a1 goes to the page's setScanningDetail; the filter
        // skips any other script the page evaluated.
        assertEquals("javascript:setScanningDetail(\"a1\")", await { web(page).lastEvaluatedJavascript?.takeIf { "Scanning" in it } })
        // the page turns the screen: "land" to landscape, "por" to portrait
        page.changeAppDirection("{\"direction\":\"land\"}")
        // The orientation changes through the bridge, so await retries until it has taken effect.
        await { page.requestedOrientation.takeIf { it == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE } }
        page.changeAppDirection("{\"direction\":\"por\"}")
        await { page.requestedOrientation.takeIf { it == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT } }
    }

    @Test
    fun theMineTabOpensTheMembersTheScanGunAndTheDebugHosts() {
        register()
        runBlocking { createTeamFlow(model, "我的队") }
        // The controller is kept so the activity can be recreated later in the test.
        val controller = launch(com.pelvidex.lighthouse.ui.home.HomeActivity::class.java)
        var home = controller.get()
        // apps is the list the view model holds once it first fills; the last assertion checks
        // that the dialog wrote into these same entries.
        val apps = await { home.viewModel.miniAppListFlow.value.takeIf { it.isNotEmpty() } }
        tap(home.findViewById(R.id.tabMine))
        fun mine() = await { (home.supportFragmentManager.findFragmentById(R.id.homeContainer) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as? com.pelvidex.lighthouse.ui.mine.MineFragment }
        mine()
        // Waits until the user's teamId is loaded before tapping the team button.
        await { home.viewModel.userRepository.userFlow.value.teamId }
        tap(home.findViewById(R.id.btnMineTeam))
        // nextStarted gives the activity the tap asked to start, without running it.
        assertEquals(com.pelvidex.lighthouse.ui.member.MemberListActivity::class.java.name, nextStarted().component!!.className)
        tap(home.findViewById(R.id.btnBluetooth))
        assertEquals(com.pelvidex.lighthouse.ui.bluetooth.BluetoothActivity::class.java.name, nextStarted().component!!.className)
        // the debug hosts
        tap(home.findViewById(R.id.btnCustom))
        // the screen turns while the hosts are open
        controller.recreate()
        // After recreate, controller.get() returns the new activity, so home is read again.
        home = controller.get()
        // The dialog is found again under tag debug in the new MineFragment's child manager: it is
        // restored with the screen.
        val dialog = await { mine().childFragmentManager.findFragmentByTag("debug") as debug.DebugHostDialog? }
        // Lets the RecyclerView lay out, so position 0 has a view holder to edit.
        idle()
        val hosts = dialog.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvHost)
        (hosts.findViewHolderForAdapterPosition(0) as app.ui.adapter.HostViewHolder).binding.etHost.setText("https://dev.example/a1")
        // Confirm copies each row's URL onto the app with the same appId.
        tap(dialog.requireView().findViewById(R.id.btnConfirm))
        // Row 0 is built from the first app in the list, so its edited URL must now be that app's
        // debugUrl.
        assertEquals("https://dev.example/a1", apps.first().debugUrl)
    }

    companion object {
        /**
         * Starting point of the phone counter; register prefixes 137.
         */
        private var phones = 20_000_000L
        private val parked = mutableListOf<Runnable>()

        /** No camera here: CameraX's start is parked (kept, never run), so the preview never binds. */
        private val noCamera by lazy {
            // Runs once, on first use from scanScreen; the camera executor only collects tasks
            // into parked.
            ProcessCameraProvider.configureInstance(
                CameraXConfig.Builder.fromConfig(Camera2Config.defaultConfig()).setCameraExecutor { parked += it }.build())
        }
    }
}
