package com.pelvidex.lighthouse.viewmodel

import android.os.Looper
import android.view.KeyEvent
import app.lighthouse.coroutine.ApplicationViewModel
import app.usercenter.UserCenterApi
import app.usercenter.UserCenterModel
import app.usercenter.createTeamCodeFlow
import app.usercenter.createTeamFlow
import app.usercenter.registerFlow
import com.google.gson.JsonParser
import com.pelvidex.lighthouse.entity.home.MiniApplicationEntity
import com.tencent.mmkv.MMKV
import com.weltevik.lighthouse.R
import java.time.Duration
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/** The device-feature jobs (scan, web login, applet, JS bridge) through their view models, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DeviceJobsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val model = newModel()

    init {
        MMKV.initialize(app)
    }

    // Built as ApplicationComponent.provideNetworkRepository builds it.
    private fun newModel(): UserCenterModel {
        val retrofit = Retrofit.Builder().baseUrl("https://user-api.service.example/v1.0.0/")
            .addConverterFactory(GsonConverterFactory.create(GsonModule_ProvideGsonFactory.provideGson()))
            .callFactory(CallFactory_Factory.callFactory()).build()
        return UserCenterModel(retrofit.create(UserCenterApi::class.java), GsonModule_ProvideGsonFactory.provideGson(),
            AppDispatcherModule_ProvideDispatcherFactory.provideDispatcher())
    }

    private fun scanModel() = ScanCodeViewModel(model, GsonModule_ProvideGsonFactory.provideGson(), app)

    /** Registers and logs in a new account (as saveLoginParams stores it). */
    private fun register() {
        val phone = "137${phones.incrementAndGet()}"
        runBlocking {
            model.sendMobileCodeFlow(phone, 1).first()
            val code = server.log.last { it.startsWith("[sms] to $phone ") }.substringAfterLast(' ')
            MMKV.defaultMMKV().encode("userToken", registerFlow(model, phone, code).data!!.token)
        }
    }

    private fun <T> Flow<T>.record(): List<T> = Collections.synchronizedList(mutableListOf<T>()).also { list ->
        CoroutineScope(Dispatchers.Unconfined).launch { collect { list += it } }
    }

    /** Runs the main looper (and its clock) until [list] holds [count] values. */
    private fun <T> List<T>.await(count: Int = 1): List<T> {
        val end = System.currentTimeMillis() + 10_000
        while (size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue("waited for $count values, got $this", size >= count)
        return this
    }

    @Test
    fun joinATeamByScanningItsQrCode() {
        register()
        val url = runBlocking {
            val teamId = createTeamFlow(model, "扫码队").data as String
            createTeamCodeFlow(model, teamId).data!!.url!!
        }
        register()
        val vm = scanModel()
        val teams = vm.teamNameState.record()
        val codes = vm.resultCodeState.record()
        val messages = vm.compressMessages.record()
        vm.handleScanResult(url)
        val team = teams.await().single()
        assertEquals("扫码队", team.teamName)
        vm.joinTeam(team.teamCode!!)
        assertEquals(app.getString(R.string.join_and_change_team), messages.await().single())
        // joining again is reported by its code: already a member
        vm.joinTeam(team.teamCode!!)
        assertEquals(102005, codes.await().single())
    }

    @Test
    fun scanningUnknownTextShowsTheInvalidCodePage() {
        val vm = scanModel()
        val invalid = vm.torchOnState.record()
        vm.handleScanResult("not a lighthouse code")
        assertEquals(true, invalid.await().single())
    }

    @Test
    fun scanAQrCodeToLogIntoTheWeb() {
        register()
        val body = OkHttpClient().newCall(Request.Builder().url(server.url() + "/webLogin/createQrcode")
            .post("{}".toRequestBody("application/json".toMediaType())).build()).execute().body!!.string()
        val data = JsonParser.parseString(body).asJsonObject["data"].asJsonObject
        val vm = scanModel()
        val webLogins = vm.scannedCodeState.record()
        val checks = vm.resultMessageState.record()
        val done = vm.scanSucceededState.record()
        vm.handleScanResult(data["qrcode"].asString)
        val qrcode = webLogins.await().single()
        assertEquals(2, qrcode.qrCodeType)
        vm.checkQrcodeValid(qrcode.appId, qrcode.token)
        assertEquals(true to null, checks.await().single())
        vm.confirmLogin(qrcode.token)
        assertEquals(true, done.await().single())
        // a code the server never made is reported invalid with its message
        vm.checkQrcodeValid(null, "bogus")
        assertEquals(false to "二维码无效", checks.await(2)[1])
    }

    @Test
    fun openAMiniAppWithItsOwnToken() {
        val vm = BrowserViewModel(ApplicationViewModel(model, app), model, app)
        val errors = vm.enabledFlow.record()
        MMKV.defaultMMKV().removeValueForKey("userToken")
        vm.refreshToken("app1")
        errors.await()
        register()
        vm.refreshToken("app1")
        val end = System.currentTimeMillis() + 10_000
        while (vm.loginFlow.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertNotNull(vm.loginFlow.value!!.token)
    }

    @Test
    fun anH5PageSavesABase64PictureAndReadsAScanGun() {
        val vm = BrowserViewModel(ApplicationViewModel(model, app), model, app)
        val messages = vm.compressMessages.record()
        val scans = vm.messageFlow.record()
        val png = java.io.ByteArrayOutputStream().also {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }
        // the gallery (MediaStore) gives the first picture id 1
        val saved = java.io.ByteArrayOutputStream()
        shadowOf(app.contentResolver).registerOutputStream(
            android.content.ContentUris.withAppendedId(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved)
        vm.saveBase64(android.util.Base64.encodeToString(png.toByteArray(), android.util.Base64.DEFAULT))
        assertEquals(app.getString(R.string.save_to_gallery), messages.await().single())
        assertEquals(0xFF.toByte(), saved.toByteArray()[0]) // a JPEG
        // a scan gun types into the page: the code is sent once no key follows for 500 ms
        listOf(KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_1).forEach {
            assertTrue(vm.handleScanKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, it, 0, 0, 3, 0)))
        }
        assertEquals("a1", scans.await().single())
    }

    @Test
    fun theDebugHostDialogSetsAnAppletsTestAddress() {
        val db = androidx.room.Room.inMemoryDatabaseBuilder(app, com.pelvidex.lighthouse.db.LighthouseDataBase::class.java).build()
        val home = HomeViewModel(ApplicationViewModel(model, app), db, model, app)
        home.miniAppState.value = listOf(MiniApplicationEntity(appId = "a1", appName = "巡检", url = "https://h5.example/a1"))
        val activity = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val dialog = debug.DebugHostDialog(home).also { it.show(activity.supportFragmentManager, "debug") }
        shadowOf(Looper.getMainLooper()).idle()
        val hosts = dialog.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvHost)
        (hosts.findViewHolderForAdapterPosition(0) as app.ui.adapter.HostViewHolder).binding.etHost.setText("https://dev.example/a1")
        dialog.requireView().findViewById<android.view.View>(R.id.btnConfirm).performClick()
        assertEquals("https://dev.example/a1", home.miniAppListFlow.value.single().debugUrl)
    }

    companion object {
        private lateinit var server: LighthouseServer
        private val phones = java.util.concurrent.atomic.AtomicLong(20_000_000)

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
