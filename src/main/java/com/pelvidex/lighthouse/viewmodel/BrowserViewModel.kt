/*
 * Backs a browser page: it fetches and draws images, shares images and links to WeChat, uploads
 * pictures, downloads and saves files, refreshes a mini-program token, and finds, pairs and reads
 * Bluetooth scan guns. Results reach the UI through the shared flows declared below; with no
 * replay, a value emitted while nothing collects is lost. Bluetooth on/off changes come from a
 * broadcast receiver that init registers and onCleared unregisters. Scan-gun key events collect
 * per device in scanResultMap, and onCleared cancels every buffered timer.
 */
package com.pelvidex.lighthouse.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.CountDownTimer
import android.view.KeyEvent
import app.lighthouse.coroutine.BrowserLogoutJob
import app.lighthouse.coroutine.BrowserSaveBase64ImageJob
import app.lighthouse.coroutine.BrowserSaveFailureJob
import app.lighthouse.coroutine.ConnectDeviceCoroutine
import app.lighthouse.coroutine.ConnectDeviceFlowCoroutine
import app.lighthouse.coroutine.ConnectDeviceResultCoroutine
import app.lighthouse.coroutine.FileShareFlow
import app.lighthouse.coroutine.PairDeviceJob2
import app.lighthouse.coroutine.SaveFileContinuation
import app.lighthouse.coroutine.ScanGunDeviceSuspend
import app.lighthouse.coroutine.ScanGunEventCoroutine1
import app.lighthouse.coroutine.ScanGunEventCoroutine2
import app.lighthouse.coroutine.ScanGunScanJob
import app.lighthouse.coroutine.ScanGunTimer
import app.lighthouse.coroutine.ShareFileErrorCoroutine
import app.lighthouse.coroutine.ShareFileErrorJob
import app.lighthouse.coroutine.ShareFileToWechatCoroutine
import app.lighthouse.coroutine.ShareFileToWechatJob
import app.lighthouse.coroutine.onTokenRefresh
import app.lighthouse.coroutine.onTokenSave
import app.lighthouse.coroutine.pairDevice
import app.lighthouse.coroutine.pairDeviceFailure
import app.lighthouse.coroutine.saveFileCoroutine
import app.lighthouse.coroutine.saveFileErrorCoroutine
import app.lighthouse.coroutine.saveFileErrorHandler
import app.lighthouse.coroutine.shareLinkCoroutine
import app.lighthouse.coroutine.shareLinkError
import app.lighthouse.coroutine.shareLinkSaveCoroutine
import app.usercenter.refreshTokenFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import org.json.JSONObject
import android.util.Base64
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.pelvidex.lighthouse.entity.login.LoginEntity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.weltevik.lighthouse.R
import app.lighthouse.core.Picture
import app.lighthouse.core.WechatShareHelper
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.NeedLoginEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import app.lighthouse.coroutine.ApplicationViewModel
import app.usercenter.UserCenterModel
import util.dp
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

/**
 * Lint's missing-permission check is silenced for the whole class, so the Bluetooth calls below
 * depend on the permissions being granted before the scan and connect methods run.
 */
@SuppressLint("MissingPermission")
class BrowserViewModel(val userSession: ApplicationViewModel,
    private val uploadRepo:UserCenterModel, context: Application
) :
    BaseViewModel(context) {

    /**
     * Keyed by KeyEvent.deviceId; each value pairs a restartable timer with the characters typed
     * so far. handleScanKeyEvent fills it, and onCleared cancels the timers.
     */
    val scanResultMap =
        hashMapOf<Int, Pair<CountDownTimer, StringBuilder>>() //设备暂存数据
    /**
     * A linked set drops duplicates and keeps insertion order, so a device found twice is listed
     * once, where it first appeared.
     */
    val devices: MutableSet<BluetoothDevice> = linkedSetOf()

    private val httpClient by lazy {
        // Built on the first fetchBytes call; callTimeout bounds the whole call, body read
        // included, to 10 seconds.
        OkHttpClient.Builder().callTimeout(10, TimeUnit.SECONDS).build()
    }

    /**
     * Holds the latest login and starts as null; unlike the shared flows below, a new collector
     * gets the current value at once.
     */
    val loginState = MutableStateFlow<LoginEntity?>(null)
    val loginFlow = loginState.asStateFlow()

    val enabledEvents = MutableSharedFlow<Boolean>()
    val enabledFlow = enabledEvents.asSharedFlow()

    val uploadedUrlEvents = MutableSharedFlow<List<String>>()
    val uploadedUrlFlow = uploadedUrlEvents.asSharedFlow()

    val uploadFailedEvents = MutableSharedFlow<Boolean>()
    val uploadFailedFlow = uploadFailedEvents.asSharedFlow()

    val messageEvents = MutableSharedFlow<String>()
    val messageFlow = messageEvents.asSharedFlow()

    val deviceEvents = MutableSharedFlow<BluetoothDevice>()
    val deviceFlow = deviceEvents.asSharedFlow()

    val pairEvents = MutableSharedFlow<Pair<String, Int>>()
    val pairFlow = pairEvents.asSharedFlow()

    val connectedEvents = MutableSharedFlow<Boolean>()
    val connectedFlow = connectedEvents.asSharedFlow()

    val bluetoothStateEvents = MutableSharedFlow<Boolean>()
    val bluetoothStateFlow = bluetoothStateEvents.asSharedFlow()

    val intentEvents = MutableSharedFlow<Intent>()
    val intentFlow = intentEvents.asSharedFlow()

    val statusEvents = MutableSharedFlow<Boolean>()
    val statusFlow = statusEvents.asSharedFlow()

    /**
     * 监听蓝牙状态改变广播事件
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    viewModelScope.launch {
                        val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                            BluetoothAdapter.STATE_OFF)
                        // Only STATE_ON counts as enabled; TURNING_ON, TURNING_OFF and a missing
                        // extra (defaulted to STATE_OFF) all emit false.
                        bluetoothStateEvents.emit(state == BluetoothAdapter.STATE_ON)
                    }
                }
            }
        }
    }

    init {
        // Registering here keeps the receiver live for the ViewModel's whole life; it must stay
        // paired with the unregister in onCleared.
        setReceiverRegistered(true)
    }

    override fun onCleared() {
        // Cancelling stops any pending scan timer from firing after the ViewModel is cleared.
        scanResultMap.values.forEach { it.first.cancel() }
        setReceiverRegistered(false)
    }

    /**
     * 获取请求图片的字节数组
     */
    fun fetchBytes(url: String): ByteArray? {
        val request = Request.Builder()
            .url(url)
            .method("GET", null)
            .tag(Any::class.java, url)
            .build()
        // execute() is synchronous and blocks the calling thread, so this method must be called
        // off the main thread.
        val response = httpClient.newCall(request).execute()
        if (!response.isSuccessful) return null

        // 读取完整响应体
        val body = response.body ?: return null
        // contentLength is -1 when the server sends no length.
        val contentLength = body.contentLength()
        // A ByteArray is indexed by Int, so a declared length above Int.MAX_VALUE can never be
        // buffered.
        if (contentLength > Int.MAX_VALUE) {
            throw IOException("Cannot buffer entire body for content length: $contentLength")
        }

        var bytes = body.source().use { it.readByteArray() }
        // An unknown length (-1) skips the check; a header of 1000 with 900 bytes read throws.
        contentLength.takeIf { it != -1L && it != bytes.size.toLong() }?.let {
            throw IOException("Content-Length ($it) and stream length (${bytes.size}) disagree")
        }

        return bytes
    }

    /**
     * 创建带文字的圆形logo图片
     */
    fun createLogoBitmap(pageTitle: String?, dimension: Int = 100): Bitmap {
        // Null or blank titles become "未填写"; longer ones keep the first two UTF-16 chars, e.g.
        // "Lighthouse" becomes "Li".
        val title = when {
            pageTitle.isNullOrBlank() -> "未填写"
            pageTitle.length > 2 -> pageTitle.substring(0, 2)
            else -> pageTitle
        }

        val bitmap = Bitmap.createBitmap(dimension, dimension, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = appContext.getColor(R.color.main_color)
        }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = 14f.dp
            strokeWidth = 2f.dp
            textAlign = Paint.Align.CENTER
        }
        // The white fill shows in the four corners outside the circle.
        canvas.drawColor(Color.WHITE)
        canvas.drawCircle(dimension / 2f, dimension / 2f, dimension / 2f, circlePaint)
        val fontMetrics = paint.fontMetrics
        val bottom = fontMetrics.bottom
        // The baseline is shifted so the text's box is centred: with top -13, bottom 4 and
        // dimension 100, y = 17/2 - 4 + 50 = 54.5.
        canvas.drawText(title, dimension / 2f,
            (bottom - fontMetrics.top) / 2 - bottom + dimension / 2f,
            paint)
        return bitmap
    }

    /**
     * 获取jpeg格式的图片二进制流，并回收原图
     */
    fun Bitmap.toJpegBytes(): ByteArray = ByteArrayOutputStream().use {
        compress(Bitmap.CompressFormat.JPEG, 100, it)
        // The receiver bitmap is recycled, so callers must not use it after this call.
        recycle()
        it.toByteArray()
    }

    /**
     * 注册或注销蓝牙状态改变广播
     */
    fun setReceiverRegistered(registered: Boolean) {
        // Calls must alternate; Android throws IllegalArgumentException when unregistering a
        // receiver that is not registered.
        when {
            registered -> IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED).apply {
                appContext.registerReceiver(receiver, this)
            }
            else -> appContext.unregisterReceiver(receiver)
        }
    }

    /**
     * 压缩图片
     */
    private fun compressImage(byteArray: ByteArray, dimension: Int): ByteArray {
        var color = byteArray
        // The encoded byte length is compared with the limit; smaller arrays are returned
        // unchanged.
        if (color.size >= dimension) {
            // For 100000 bytes and a 32768 limit, ceil(3.05) gives 4, so the bitmap decodes at a
            // quarter of its width and height; the decoder uses powers of two for this value.
            val inSampleSize = ceil(color.size.toFloat() / dimension).toInt()
            val options = BitmapFactory.Options()
            options.inSampleSize = inSampleSize
            val bitmap = BitmapFactory.decodeByteArray(color, 0, color.size, options)
            // Re-encodes the downsampled bitmap as JPEG and recycles it via toJpegBytes.
            color = bitmap.toJpegBytes()
        }
        return color
    }

    /**
     * 分享图片到微信
     */
    fun shareImage(b64Picture: String) {
        // flowOn moves only the Base64 decode to IO; the compression and sendReq in onEach run on
        // viewModelScope's dispatcher.
        flow {
            val image =
                Base64.decode(b64Picture, Base64.DEFAULT)
            emit(image)
        }.flowOn(Dispatchers.IO)
            .onEach {
                //缩略图原图最大32kb
                val thumbBmp = compressImage(it, 32768)
                //原图最大1M
                val bmp = compressImage(it, 1048576)
                val imgObj = WXImageObject(bmp)
                val msg = WXMediaMessage(imgObj)
                msg.thumbData = thumbBmp
                val req = SendMessageToWX.Req()
                req.transaction = "wechatShare"
                // WXSceneSession sends the image to a chat rather than to the timeline.
                req.scene = SendMessageToWX.Req.WXSceneSession
                req.message = msg
                WechatShareHelper.api.sendReq(req)

            }.launchIn(viewModelScope)
    }

    /**
     * 上传图片
     */
    fun uploadPictures(pictures: List<Picture>) {
        viewModelScope.launch {
            val userId = userSession.userFlow.value.userId
            // With no user id, a NeedLoginEvent is posted and no upload is attempted.
            if (userId == null) {
                EventBus.get().post(NeedLoginEvent::class.java.name, NeedLoginEvent(), 0L)
                return@launch
            }
            val response =
                compressAndUploadPicture(uploadRepo, userId, pictures)
            // A null fileUrl becomes "", so the list keeps one entry per returned item.
            val urls = response?.map {
                it.fileUrl ?: ""
            }
            // A null response or an empty list emits a failure; otherwise the URLs are emitted,
            // and these may include empty strings.
            if (urls == null || urls.isEmpty()) {
                uploadFailedEvents.emit(true)
            }else{
                uploadedUrlEvents.emit(urls)
            }

        }
    }


    /**
     * 获取小程序口令；失败时页面提示口令错误
     */
    fun refreshToken(appId: String) {
        // Success passes the value to onTokenSave; any error calls onTokenRefresh instead.
        transformResource(uploadRepo.dataFlow { refreshTokenFlow(uploadRepo, appId) })
            .onEach { resource ->
                resource.onSuccess { onTokenSave(it) }.onError { onTokenRefresh() }
            }
            .launchIn(viewModelScope)
    }

    /**
     * 需要重新登录
     */
    fun logout() {
        viewModelScope.launch { BrowserLogoutJob() }
    }

    /**
     * 下载文件到本地
     */
    fun downloadToLocal(url: String?, fileName: String?) {
        // A null url or fileName makes the call do nothing.
        if (url == null || fileName == null) return
        // The first catch sees only download errors, and the second only errors from saving in
        // onEach; flowOn sits after both, so download and save run on IO.
        flow { SaveFileContinuation(this@BrowserViewModel, url).run(this) }
            .catch { saveFileErrorCoroutine(this@BrowserViewModel) }
            .onEach { saveFileCoroutine(this@BrowserViewModel, it, fileName) }
            .catch { saveFileErrorHandler() }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)
    }

    /**
     * 下载文件并分享
     */
    fun downloadToShare(url: String, fileName: String) {
        // The inner catch guards only the download flow, and the outer catch covers FileShareFlow
        // and everything above it. onEach comes after that catch and runs on viewModelScope's
        // dispatcher.
        FileShareFlow(flow { ShareFileToWechatJob(url, this) }.catch { ShareFileErrorJob(this, it) }, this, fileName)
            .flowOn(Dispatchers.IO)
            .catch { ShareFileErrorCoroutine(this@BrowserViewModel)() }
            .onEach { ShareFileToWechatCoroutine(this@BrowserViewModel, it)() }
            .launchIn(viewModelScope)
    }

    /**
     * 保存Base64图片到相册
     */
    fun saveBase64(data: String?) {
        if (data == null) return
        // The flow emits nothing: the job does its work as a side effect on IO, and any throwable
        // goes to BrowserSaveFailureJob.
        flow<Unit> { BrowserSaveBase64ImageJob(this@BrowserViewModel, data)() }
            .catch { BrowserSaveFailureJob(this@BrowserViewModel)(it) }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)
    }

    /**
     * 分享链接到微信
     */
    fun shareApp(json: JSONObject) {
        // Only the link building runs on IO; the catch covers it, and onEach runs on
        // viewModelScope's dispatcher.
        flow { shareLinkCoroutine(json, this) }
            .flowOn(Dispatchers.IO)
            .catch { shareLinkError() }
            .onEach { shareLinkSaveCoroutine(it) }
            .launchIn(viewModelScope)
    }

    /**
     * 搜索蓝牙设备
     */
    fun scanBluetoothDevice(adapter: BluetoothAdapter) {
        // channelFlow lets the scan job send devices from callbacks; each device is handed to
        // ScanGunDeviceSuspend, and any error ends the flow through ScanGunEventCoroutine1.
        channelFlow { ScanGunScanJob(this@BrowserViewModel, adapter).run(this) }
            .onEach { ScanGunDeviceSuspend(this)(it) }
            .catch { ScanGunEventCoroutine1(this@BrowserViewModel) }
            .launchIn(viewModelScope)
    }

    /**
     * 配对并连接蓝牙扫码枪，结果交给 [pairFlow]
     */
    fun connectBluetoothDevice(adapter: BluetoothAdapter, address: String) {
        // An ongoing discovery is stopped first, because Android's discovery slows connection
        // attempts.
        if (adapter.isDiscovering) adapter.cancelDiscovery()
        val device = adapter.getRemoteDevice(address)
        // A bonded device skips pairing as a one-item flow; otherwise pairing runs in a
        // channelFlow and a failure goes to pairDeviceFailure.
        val bonded = if (device.bondState == BluetoothDevice.BOND_BONDED) {
            flowOf(device)
        } else {
            channelFlow { PairDeviceJob2(device, this) }
                .onEach { pairDevice(this, it) }
                .catch { pairDeviceFailure(this@BrowserViewModel, device) }
        }
        // flatMapConcat runs one connect flow per bonded device, in order; the boolean is true on
        // Android 9 (API 28) and later. The final catch covers the whole chain.
        bonded.onEach { ConnectDeviceCoroutine(this, it)() }
            .flatMapConcat { ConnectDeviceFlowCoroutine(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P, this, adapter, it)() }
            .onEach { ConnectDeviceResultCoroutine(this, it)() }
            .catch { ScanGunEventCoroutine2(this@BrowserViewModel) }
            .launchIn(viewModelScope)
    }

    /**
     * 扫码枪按键：按设备缓存字符，500毫秒内没有新字符即为一条扫码结果
     */
    fun handleScanKeyEvent(event: KeyEvent?): Boolean {
        // Null events, non-key-down actions, virtual-keyboard events (device id -1) and keys with
        // no character return false, so normal key handling goes on.
        if (event == null || event.action != KeyEvent.ACTION_DOWN || event.deviceId == -1 || event.unicodeChar <= 0) {
            return false
        }
        // The timer and buffer are created on a device's first key, so the timer is built with
        // that first event.
        val entry = scanResultMap.getOrPut(event.deviceId) { Pair(ScanGunTimer(this, event), StringBuilder()) }
        // Cancelling and restarting on each key makes the timer fire only after a gap in input.
        entry.first.cancel()
        val ch = event.unicodeChar.toChar()
        // Control characters such as Enter are not stored, but they still restart the timer and
        // consume the event.
        if (!Character.isISOControl(ch)) entry.second.append(ch)
        entry.first.start()
        return true
    }
}
