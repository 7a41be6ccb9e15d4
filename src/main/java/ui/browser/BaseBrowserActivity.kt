package ui.browser

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.base.ViewModelOwner
import app.base.observeOnLifecycle
import jsbridge.JsBridge
import logging.Logger
import ui.dialog.MessageDialogFragment
import com.hjq.toast.ToastUtils
import com.pelvidex.lighthouse.common.widget.webview.ProgressWebView
import com.pelvidex.lighthouse.entity.login.LoginEntity
import com.pelvidex.lighthouse.viewmodel.BrowserViewModel
import com.tencent.mmkv.MMKV
import com.weltevik.lighthouse.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Base activity that hosts an H5 page in a [ProgressWebView] and exposes native features
 * (camera, photos, sharing, downloads, Bluetooth devices, barcode scanners) to it through
 * the JavaScript bridge.
 */
abstract class BaseBrowserActivity : BaseActivity(), ViewModelOwner<BrowserViewModel>, JsBridge {
    companion object {
        const val DEFAULT_FLAG = 0

        /** Switches Bluetooth off once every requested permission is granted. */
        @SuppressLint("MissingPermission")
        @JvmStatic
        fun onDisablePermissionsResult(activity: BaseBrowserActivity, result: Map<String, Boolean>) {
            // An empty result map also passes, since all() is true for an empty map.
            if (result.all { it.value }) {
                if (activity.getBluetoothAdapter()?.isEnabled == true) {
                    activity.getBluetoothAdapter()?.disable()
                }
            }
        }

        /** Starts a Bluetooth device scan once every requested permission is granted. */
        @JvmStatic
        fun onEnablePermissionsResult(activity: BaseBrowserActivity, result: Map<String, Boolean>) {
            if (result.all { it.value }) {
                val adapter = activity.getBluetoothAdapter()
                if (adapter != null) {
                    activity.viewModel.scanBluetoothDevice(adapter)
                }
            }
        }

        /** Connects to the device at [linkedAddress] once every requested permission is granted. */
        @JvmStatic
        fun onScanLinkPermissionsResult(activity: BaseBrowserActivity, result: Map<String, Boolean>) {
            if (result.all { it.value }) {
                val address = activity.linkedAddress
                // A null or blank address stored by linkBluetooth never reaches
                // connectBluetoothDevice.
                if (!address.isNullOrBlank()) {
                    val adapter = activity.getBluetoothAdapter()
                    if (adapter != null) {
                        activity.viewModel.connectBluetoothDevice(adapter, address)
                    }
                }
            }
        }
    }

    /**
     * Result launchers must be registered while the activity is being constructed, so they are
     * property initializers rather than being created inside the bridge methods.
     */
    private val qrCodeLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), IntentResultHandler(this, 0)::onActivityResult
    )

    // The device QR is scanned for its text only, which goes back to the page.
    private val deviceQrCodeLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), StringResultHandler(this, 0)::onActivityResult
    )

    @JvmField
    val scanCodeLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), IntentResultHandler(this, 1)::onActivityResult
    )

    @JvmField
    val galleryLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), IntentResultHandler(this, 2)::onActivityResult
    )

    @JvmField
    val captureLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), EnableBluetoothResultHandler(this, 1)::onActivityResult
    )

    private val shareLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { _: ActivityResult -> }

    private val storageLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), StoragePermissionResultHandler(this, 1)::onActivityResult
    )

    /**
     * Lazy because getSystemService needs the base context, which isn't attached while fields
     * initialize. The value is null on devices without Bluetooth.
     */
    private val bluetoothAdapterLazy = lazy<BluetoothAdapter?> {
        ContextCompat.getSystemService(this, BluetoothManager::class.java)?.adapter
    }

    @JvmField
    var saveImageData: String? = null

    private val permissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(), PermissionMapResultHandler(this, 1)::onActivityResult
    )

    /**
     * The result code is ignored; the adapter is read again, so the page gets the real state even
     * if the user backs out.
     */
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { _: ActivityResult ->
        onBluetoothEnableResult(getBluetoothAdapter()?.isEnabled == true)
    }

    private val photoPickerLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), StringResultHandler(this, 1)::onActivityResult
    )

    /**
     * Set before the photo permission is requested. When uploadedUrlFlow later emits, it decides
     * the payload shape: "teamLogo", "feedback", or nothing for any other value.
     */
    private var pendingMediaType: String? = null
    private val saveFileLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), StoragePermissionResultHandler(this, 2)::onActivityResult
    )

    private val scanPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(), PermissionMapResultHandler(this, 2)::onActivityResult
    )

    private val linkPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(), StoragePermissionResultHandler(this, 0)::onActivityResult
    )

    private val turnOffPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(), PermissionMapResultHandler(this, 0)::onActivityResult
    )

    private val enableBluetoothLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), EnableBluetoothResultHandler(this, 0)::onActivityResult
    )

    @JvmField
    var maxCount = 1
    /**
     * The permission callback only receives the grant map, so the address is kept here between
     * linkBluetooth and onScanLinkPermissionsResult.
     */
    private var linkedAddress: String? = null
    /**
     * Toggled only by the page through changeBluetooth. While true, key events go to the view
     * model first.
     */
    private var scanListening = false

    private val viewModelLazy = ViewModelLazy<BrowserViewModel>(
        BrowserViewModel::class,
        { this.viewModelStore },
        { this.defaultViewModelProviderFactory },
        { this.defaultViewModelCreationExtras }
    )

    @JvmField
    var saveFileUrl: String? = null

    @JvmField
    var saveFileName: String? = null

    /**
     * Registers this activity as the JavaScript interface of the hosted web view.
     *
     * @param savedInstanceState retained Android state bundle for the host lifecycle
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Registers this activity as the page's JavaScript interface, so every
        // @JavascriptInterface method below becomes callable from the page.
        this.webView.addJsInterface(this)
    }

    /**
     * The lazily created [BrowserViewModel] instance.
     */
    override val viewModel: BrowserViewModel
        get() = this.viewModelLazy.value

    /**
     * Returns the device Bluetooth adapter.
     *
     * @return the lazily cached [BluetoothAdapter] or `null` when Bluetooth is unavailable
     */
    private fun getBluetoothAdapter(): BluetoothAdapter? {
        return this.bluetoothAdapterLazy.value
    }

    /**
     * Sends a typed message to the embedded H5 page through setH5Data.
     *
     * @param type JSON type value forwarded through setH5Data(String)
     * @param value JSON payload; collections are sent as JSON arrays
     */
    fun sendResult(type: String?, value: Any?) {
        val json = JSONObject()
        json.put("type", type)
        // Collections are wrapped in JSONArray explicitly so a list such as ["a","b"] is
        // serialized as a JSON array in the payload.
        json.put("value", if (value is Collection<*>) JSONArray(value) else value)
        // The whole JSON text is quoted again so setH5Data receives one string literal that the
        // page must parse itself. For example, sendResult("none", null) sends
        // "{\"type\":\"none\"}", because putting a null value removes the key instead of storing
        // JSON null.
        this.webView.evaluateJavascript("setH5Data(" + JSONObject.quote(json.toString()) + ")")
    }

    /**
     * Pushes the current Bluetooth availability into the hosted page.
     *
     * @param enabled current Bluetooth availability forwarded into the H5 page
     */
    fun onBluetoothEnableResult(enabled: Boolean) {
        webView.evaluateJavascript("setBluetoothEnable($enabled)")
    }

    /**
     * Changes the screen orientation from the page's "direction" value.
     *
     * @param json the JSON payload supplied by the hosted page
     */
    @JavascriptInterface
    override fun changeAppDirection(json: String?) {
        if (json.isNullOrBlank()) {
            return
        }
        // Bridge calls arrive on the WebView's bridge thread, not the main thread. Parsing runs on
        // Default, while onEach and catch run on Main because of the later flowOn, so
        // requestedOrientation is only touched on the main thread.
        flow {
            emit(
                if (JSONObject(json).getString("direction") == "por") {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            )
        }.flowOn(Dispatchers.Default)
            .onEach { orientation: Int ->
                if (requestedOrientation != orientation) {
                    requestedOrientation = orientation
                }
            }
            .catch { ToastUtils.show(getString(R.string.exception_parse)) }
            .flowOn(Dispatchers.Main)
            .launchIn(lifecycleScope)
    }

    /**
     * Turns listening for barcode scanner input on or off.
     *
     * @param json the JSON payload with the "type" value "on" or "off"
     * @throws JSONException when the incoming JSON cannot be parsed
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    override fun changeBluetooth(json: String?) {
        if (json == null) {
            return
        }
        // A missing "type" gives an empty string, and any value other than "on" or "off" leaves
        // the listening state unchanged.
        val type = JSONObject(json).optString("type")
        Logger.log("JS切换监听扫码状态:$type")
        if (type == "on") {
            scanListening = true
        } else if (type == "off") {
            scanListening = false
        }
    }

    /**
     * Switches Bluetooth on or off after the needed permissions or user consent.
     *
     * @param status "turnOff" or "turnOn"
     */
    @JavascriptInterface
    override fun changeBluetoothStatus(status: String) {
        Logger.log("JS切换蓝牙状态:$status")
        if (status == "turnOff") {
            // API 31 and above use the runtime BLUETOOTH_CONNECT permission. Older releases need
            // the legacy Bluetooth permissions plus location.
            val permissions = if (Build.VERSION.SDK_INT > 30) arrayOf("android.permission.BLUETOOTH_CONNECT") else arrayOf(
                "android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"
            )
            this.turnOffPermissionLauncher.launch(permissions)
        } else if (status == "turnOn") {
            this.enableBluetoothLauncher.launch(Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"))
        }
    }

    /**
     * Sets the status bar color from the page's "color" value.
     *
     * @param json the JSON payload supplied by the hosted page
     */
    @JavascriptInterface
    override fun changeHeaderColor(json: String?) {
        if (json.isNullOrBlank()) {
            return
        }
        // Same thread split as changeAppDirection. Color.parseColor throws on an unknown colour
        // string, and the empty catch drops that silently.
        flow {
            emit(JSONObject(json).getString("color"))
        }.flowOn(Dispatchers.Default)
            .onEach { desiredColor: String ->
                val color = Color.parseColor(desiredColor)
                window.setStatusBarColor(color)
                // Dark status bar icons are used only for exactly white; every other colour, even
                // near-white, gets light icons.
                setLightStatusBars(color == Color.WHITE)
            }
            .catch { }
            .flowOn(Dispatchers.Main)
            .launchIn(lifecycleScope)
    }

    /**
     * Clears the web view cache on the main thread.
     */
    @JavascriptInterface
    override fun cleanWebViewCache() {
        // WebView methods must run on the main thread, and bridge calls don't arrive there.
        this.lifecycleScope.launch(Dispatchers.Main) {
            this@BaseBrowserActivity.webView.clearWebViewCache()
        }
    }

    /**
     * Hands key events to the view model while barcode scanner input is listened for.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // The view model is consulted only while listening. Returning true consumes the key, so a
        // scanner's keystrokes don't reach the page as typing.
        if (scanListening && viewModel.handleScanKeyEvent(event)) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Stores the file to download and asks for storage permission.
     *
     * @param json the JSON payload with "url" and "fileName"
     * @throws JSONException when the incoming JSON cannot be parsed
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    override fun downloadToLocal(json: String?) {
        if (json == null) {
            return
        }
        val jsonObject = JSONObject(json)
        // Stored before the permission request because the result callback only gets the grant
        // flag. A missing "url" or "fileName" becomes an empty string, not null.
        this.saveFileUrl = jsonObject.optString("url")
        saveFileName = jsonObject.optString("fileName")
        this.storageLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
    }

    /**
     * Downloads a file and shares it.
     *
     * @param json the JSON payload with "url" and "fileName"
     * @throws JSONException when the incoming JSON cannot be parsed
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    override fun downloadToShare(json: String?) {
        if (json == null) {
            return
        }
        val jsonObject = JSONObject(json)
        val viewModel = viewModel
        viewModel.downloadToShare(
            jsonObject.optString("url"),
            jsonObject.optString("fileName")
        )
    }

    /**
     * Asks for the scan permissions and then scans for Bluetooth devices.
     */
    @JavascriptInterface
    override fun getBluetoothList() {
        Logger.log("JS扫描蓝牙设备")
        // On API 31 and above, scanning needs BLUETOOTH_SCAN instead of the legacy set.
        val permissions = if (Build.VERSION.SDK_INT > 30) arrayOf("android.permission.BLUETOOTH_SCAN") else arrayOf(
            "android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"
        )
        scanPermissionLauncher.launch(permissions)
    }

    /**
     * Returns whether Bluetooth is on.
     *
     * @return "1" when Bluetooth is enabled, otherwise "0"
     */
    @JavascriptInterface
    override fun getBluetoothStatus(): String {
        val bluetoothAdapter = this.getBluetoothAdapter()
        // Returned as the strings "1" and "0" rather than a boolean, and a missing adapter counts
        // as off.
        return if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) "0" else "1"
    }

    /**
     * Returns the current user's relation id.
     *
     * @return the relation id or an empty string
     */
    @JavascriptInterface
    override fun getH5RelationId(): String {
        // A null relation id is returned as an empty string, so the page never receives null.
        return this.viewModel.userSession.userFlow.value.relationId
            ?: ""
    }

    /**
     * Returns the login token, falling back to the stored one.
     *
     * @return the token or an empty string
     */
    @JavascriptInterface
    override fun getH5Token(): String {
        // In-memory login state wins; the "userToken" stored in MMKV is only the fallback, and an
        // empty string means neither exists.
        val loginEntity: LoginEntity? = this.viewModel.loginState.value
        if (loginEntity != null) {
            return loginEntity.token
        }
        return MMKV.defaultMMKV()
            .takeIf { mmkv: MMKV -> mmkv.containsKey("userToken") }
            ?.decodeString("userToken")
            ?: ""
    }

    /**
     * Returns the device brand and Bluetooth name as JSON.
     *
     * @return the JSON text with "brand" and "name"
     * @throws JSONException when the JSON cannot be built
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    override fun getMobileBrand(): String {
        val jsonObject = JSONObject()
        var str = Build.MODEL
        val str2 = Build.BRAND
        // The brand is prefixed unless the model already contains it, case-sensitively. For
        // example, brand "acme" with model "X1" gives "acme X1", while model "acme X1" stays
        // unchanged.
        if (!str.contains(str2)) {
            str = "$str2 $str"
        }
        jsonObject.put("brand", str)
        // When no Bluetooth name is set, the null value leaves the "name" key out of the JSON.
        jsonObject.put("name", Settings.Secure.getString(getContentResolver(), "bluetooth_name"))
        return jsonObject.toString()
    }

    /**
     * Forwards the view model's events to the hosted page while the activity is active.
     */
    override fun initObserver() {
        val viewModel = this.viewModel
        viewModel.enabledEvents.observeOnLifecycle(this) { _: Boolean ->
            MessageDialogFragment.Builder()
                .also { it.setTitle(getString(R.string.application_token_error)) }
                .also { it.messageGravity = Gravity.CENTER }
                .also {
                    it.withNegativeButton(getString(R.string.close)) { _: View? ->
                        finish()
                    }
                }
        }
        viewModel.uploadFailedEvents.observeOnLifecycle(this) { _: Boolean ->
            webView.evaluateJavascript("startScanning()")
        }
        viewModel.uploadedUrlFlow.observeOnLifecycle(this) { value: List<String> ->
            if (value.isEmpty()) {
                sendResult("none", null)
            } else {
                if (pendingMediaType == "teamLogo") {
                    // Only the first URL is sent for a team logo, as {"filePath": url}.
                    JSONObject().put("filePath", value[0])
                        .also { sendResult("teamLogo", it) }
                } else if (pendingMediaType == "feedback") {
                    // Feedback sends the whole URL list, which sendResult turns into a JSON array.
                    sendResult("feedback", value)
                }
            }
        }
        viewModel.messageEvents.observeOnLifecycle(this) { value: String ->
            this@BaseBrowserActivity.webView.evaluateJavascript("setScanningDetail(" + JSONObject.quote(value) + ")")
        }
        viewModel.deviceEvents.observeOnLifecycle(this) { value: BluetoothDevice ->
            val device = JSONObject().put("address", value.address).put("name", value.name)
            webView.evaluateJavascript("setBluetoothDevice(" + JSONObject.quote(device.toString()) + ")")
        }
        viewModel.pairEvents.observeOnLifecycle(this) { value: Pair<String, Int> ->
            webView.evaluateJavascript("setBluetoothLink('" + value.first + "'," + value.second + ")")
        }
        viewModel.intentEvents.observeOnLifecycle(this) { value: Intent ->
            startActivity(Intent.createChooser(value, getText(R.string.share_to)))
        }
        viewModel.bluetoothStateEvents.observeOnLifecycle(this) { value: Boolean ->
            onBluetoothEnableResult(value)
        }
        viewModel.statusEvents.observeOnLifecycle(this) { _: Boolean ->
            sendResult("none", null)
        }
        viewModel.connectedEvents.observeOnLifecycle(this) { _: Boolean ->
            webView.evaluateJavascript("scanDeviceFinish()")
        }
    }

    /**
     * Stores the device address and asks for the connect permissions.
     *
     * @param address the hardware address reported by the bluetooth device scan
     */
    @JavascriptInterface
    override fun linkBluetooth(address: String?) {
        Logger.log("JS连接蓝牙:$address")
        this.linkedAddress = address
        val permissions = if (Build.VERSION.SDK_INT > 30) arrayOf("android.permission.BLUETOOTH_CONNECT") else arrayOf(
            "android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"
        )
        linkPermissionLauncher.launch(permissions)
    }

    /**
     * Routes back navigation into the hosted page before the default back handling.
     */
    override fun onBackPressed() {
        // The default back handling runs only when the hosted page doesn't take the back step
        // itself.
        if (!this.webView.goBack()) {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Detaches and releases the hosted web view.
     */
    override fun onDestroy() {
        // The web view is removed before super.onDestroy, while the activity is still intact.
        this.webView.removeWebView()
        super.onDestroy()
    }

    /**
     * Asks for camera and storage permissions to take a team logo photo.
     */
    @JavascriptInterface
    override fun openAppCamera() {
        // The media type must be set before launching so the upload result is sent as "teamLogo".
        this.pendingMediaType = "teamLogo"
        this.permissionsLauncher.launch(
            arrayOf(
                "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
        )
    }

    /**
     * Stores the media type and photo count and asks for read permission.
     *
     * @param json the JSON payload with "type" and "count"
     */
    @JavascriptInterface
    override fun openAppPhotos(json: String?) {
        if (!json.isNullOrBlank()) {
            try {
                val jsonObject = JSONObject(json)
                this.pendingMediaType = jsonObject.optString("type")
                // A missing or non-numeric "count" gives 0 here.
                this.maxCount = jsonObject.optInt("count")
                this.photoPickerLauncher.launch("android.permission.READ_EXTERNAL_STORAGE")
            } catch (e: Exception) {
                ToastUtils.show(getString(R.string.exception_parse))
            }
        }
    }

    /**
     * Asks for camera permission to scan a QR code.
     */
    @JavascriptInterface
    override fun openAppQrCode() {
        this.qrCodeLauncher.launch("android.permission.CAMERA")
    }

    /**
     * Opens the system Bluetooth settings.
     */
    @JavascriptInterface
    override fun openBluetooth() {
        Logger.log("JS开启系统蓝牙页面")
        val intent = Intent("android.settings.BLUETOOTH_SETTINGS")
        startActivity(intent)
    }

    /**
     * Asks for camera permission to scan a device QR code.
     */
    @JavascriptInterface
    override fun openDeviceQrCode() {
        this.deviceQrCodeLauncher.launch("android.permission.CAMERA")
    }

    /**
     * Plays the scan sound selected by "type".
     *
     * @param json the JSON payload with "type"
     * @throws JSONException when the incoming JSON cannot be parsed
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    override fun playVideo(json: String?) {
        if (json == null) {
            return
        }
        // getString throws when "type" is missing. This happens outside the try, so the
        // JSONException reaches the bridge caller.
        val string = JSONObject(json).getString("type")
        if (string != null) {
            try {
                val resId: Int
                // "2" to "6" choose their own sound. Anything else, including "1", plays scan_1.
                when (string) {
                    "2" -> resId = R.raw.scan_2

                    "3" -> resId = R.raw.scan_3

                    "4" -> resId = R.raw.scan_4

                    "5" -> resId = R.raw.scan_5

                    "6" -> resId = R.raw.scan_6

                    else -> resId = R.raw.scan_1
                }
                // If create returns null, the calls below throw and the catch swallows it, so no
                // sound plays. The completion listener is attached before start so completion
                // can't be missed.
                val create = MediaPlayer.create(this, resId)
                create.setOnCompletionListener(MediaReleaseListener(create))
                create.start()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Same as [returnApp].
     */
    @JavascriptInterface
    override fun returnAPP() {
        this.returnApp()
    }

    /**
     * Finishes the activity on the main thread.
     */
    @JavascriptInterface
    override fun returnApp() {
        // finish() is posted to the main thread for the same reason.
        this.lifecycleScope.launch(Dispatchers.Main) { this@BaseBrowserActivity.finish() }
    }

    /**
     * Returns to the login screen.
     */
    @JavascriptInterface
    override fun returnAppLogin() {
        this.viewModel.logout()
    }

    /**
     * Stores the base64 data to save and asks for storage permission.
     *
     * @param json the JSON payload with "data"
     */
    @JavascriptInterface
    override fun saveBase64(json: String?) {
        if (!json.isNullOrBlank()) {
            try {
                // Kept in a field for the same reason: the storage permission callback carries no
                // payload.
                this.saveImageData = JSONObject(json).getString("data")
                this.saveFileLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
            } catch (e: Exception) {
                ToastUtils.show(getString(R.string.exception_parse))
            }
        }
    }

    /**
     * Shares the content described by the page.
     *
     * @param json the JSON payload supplied by the hosted page
     * @throws JSONException when the incoming JSON cannot be parsed
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    override fun shareApp(json: String?) {
        if (!json.isNullOrBlank()) {
            val viewModel = this.viewModel
            val jsonObject = JSONObject(json)
            viewModel.shareApp(jsonObject)
        }
    }

    /**
     * Shares a base64 encoded image.
     *
     * @param json the JSON payload with "data"
     */
    @JavascriptInterface
    override fun shareBase64(json: String?) {
        if (!json.isNullOrBlank()) {
            try {
                val string = JSONObject(json).getString("data")
                val viewModel = this.viewModel
                viewModel.shareImage(string)
            } catch (e: Exception) {
                ToastUtils.show(getString(R.string.exception_parse))
            }
        }
    }

    /**
     * Returns the bridge version.
     *
     * @return the version text
     */
    @JavascriptInterface
    override fun getH5Version(): String {
        // The fixed version string reported to the page.
        return "v1.0.0"
    }

    /**
     * Returns the web view that hosts the H5 page.
     */
    abstract val webView: ProgressWebView

    /**
     * Does nothing here.
     */
    @JavascriptInterface
    override fun refreshAllBusinessStatus() {
    }
}
