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
import android.os.CountDownTimer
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
import event.EventBus
import event.NeedLoginEvent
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

@SuppressLint("MissingPermission")
class BrowserViewModel(private val userSession: ApplicationViewModel,
    private val uploadRepo:UserCenterModel, context: Application
) :
    BaseViewModel(context) {

    private val scanResultMap =
        hashMapOf<Int, Pair<CountDownTimer, StringBuilder>>() //设备暂存数据
    private val devices: MutableSet<BluetoothDevice> = linkedSetOf()

    private val httpClient by lazy {
        OkHttpClient.Builder().callTimeout(10, TimeUnit.SECONDS).build()
    }

    private val loginState = MutableStateFlow<LoginEntity?>(null)
    val loginFlow = loginState.asStateFlow()

    private val enabledEvents = MutableSharedFlow<Boolean>()
    val enabledFlow = enabledEvents.asSharedFlow()

    private val uploadedUrlEvents = MutableSharedFlow<List<String>>()
    val uploadedUrlFlow = uploadedUrlEvents.asSharedFlow()

    private val uploadFailedEvents = MutableSharedFlow<Boolean>()
    val uploadFailedFlow = uploadFailedEvents.asSharedFlow()

    private val messageEvents = MutableSharedFlow<String>()
    val messageFlow = messageEvents.asSharedFlow()

    private val deviceEvents = MutableSharedFlow<BluetoothDevice>()
    val deviceFlow = deviceEvents.asSharedFlow()

    private val pairEvents = MutableSharedFlow<Pair<String, Int>>()
    val pairFlow = pairEvents.asSharedFlow()

    private val connectedEvents = MutableSharedFlow<Boolean>()
    val connectedFlow = connectedEvents.asSharedFlow()

    private val bluetoothStateEvents = MutableSharedFlow<Boolean>()
    val bluetoothStateFlow = bluetoothStateEvents.asSharedFlow()

    private val intentEvents = MutableSharedFlow<Intent>()
    val intentFlow = intentEvents.asSharedFlow()

    private val statusEvents = MutableSharedFlow<Boolean>()
    val statusFlow = statusEvents.asSharedFlow()

    /**
     * 监听蓝牙状态改变广播事件
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    viewModelScope.launch {
                        // A missing extra defaults to STATE_OFF, so it is reported as Bluetooth
                        // being off.
                        val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                            BluetoothAdapter.STATE_OFF)
                        bluetoothStateEvents.emit(state == BluetoothAdapter.STATE_ON)
                    }
                }
            }
        }
    }

    init {
        // The receiver is registered once here and unregistered in onCleared, so the calls stay
        // paired.
        setReceiverRegistered(true)
    }

    override fun onCleared() {
        // Pending per-device timers are cancelled so they do not fire after the ViewModel is
        // cleared.
        scanResultMap.values.forEach { it.first.cancel() }
        setReceiverRegistered(false)
    }

    /**
     * 获取请求图片的字节数组
     */
    private fun fetchBytes(url: String): ByteArray? {
        val request = Request.Builder()
            .url(url)
            .method("GET", null)
            .tag(Any::class.java, url)
            .build()
        // execute() blocks until the response or the 10-second call timeout, so this must not run
        // on the main thread.
        val response = httpClient.newCall(request).execute()
        if (!response.isSuccessful) return null

        // 读取完整响应体
        val body = response.body ?: return null
        val contentLength = body.contentLength()
        // The whole body is read into a single ByteArray, which cannot hold more than
        // Int.MAX_VALUE bytes.
        if (contentLength > Int.MAX_VALUE) {
            throw IOException("Cannot buffer entire body for content length: $contentLength")
        }

        var bytes = body.source().use { it.readByteArray() }
        // A Content-Length of -1 means the length is unknown and is accepted; any other mismatch
        // with the bytes actually read throws.
        contentLength.takeIf { it != -1L && it != bytes.size.toLong() }?.let {
            throw IOException("Content-Length ($it) and stream length (${bytes.size}) disagree")
        }

        return bytes
    }

    /**
     * 创建带文字的圆形logo图片
     */
    private fun createLogoBitmap(pageTitle: String?, dimension: Int = 100): Bitmap {
        val title = when {
            pageTitle.isNullOrBlank() -> "未填写"
            // Only the first two characters are drawn, so the text fits inside the circle.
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
        canvas.drawColor(Color.WHITE)
        canvas.drawCircle(dimension / 2f, dimension / 2f, dimension / 2f, circlePaint)
        val fontMetrics = paint.fontMetrics
        val bottom = fontMetrics.bottom
        // This converts the box's vertical centre into a baseline. For example, with top = -15 and
        // bottom = 4 on a 100 px canvas, the baseline is 19/2 - 4 + 50 = 55.5.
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
        // Recycling happens after compress has written the stream, so the receiver Bitmap cannot
        // be drawn or reused after this call.
        recycle()
        it.toByteArray()
    }

    /**
     * 注册或注销蓝牙状态改变广播
     */
    fun setReceiverRegistered(registered: Boolean) {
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
        // Data smaller than the limit is returned unchanged, without decoding or re-encoding.
        if (color.size >= dimension) {
            // The limit is compared against the encoded byte count, not the pixel count. For
            // example, 100000 bytes against 32768 gives ceil(3.05) = 4, and BitmapFactory shrinks
            // each side by that factor, so the pixel count drops about 16 times.
            val inSampleSize = ceil(color.size.toFloat() / dimension).toInt()
            val options = BitmapFactory.Options()
            options.inSampleSize = inSampleSize
            val bitmap = BitmapFactory.decodeByteArray(color, 0, color.size, options)
            // The result is re-encoded at JPEG quality 100, so it may still be larger than the
            // limit; only the sampling is derived from it.
            color = bitmap.toJpegBytes()
        }
        return color
    }

    /**
     * 分享图片到微信
     */
    fun shareImage(b64Picture: String) {
        // Only the Base64 decoding runs on IO. onEach runs in the collector's context, which is
        // viewModelScope.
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
                req.scene = SendMessageToWX.Req.WXSceneSession
                req.message = msg
                WechatShareHelper.instance.api.sendReq(req)

            }.launchIn(viewModelScope)
    }

    /**
     * 上传图片
     */
    fun uploadPictures(pictures: List<Picture>) {
        viewModelScope.launch {
            val userId = userSession.userFlow.value.userId
            // Without a logged-in user, a NeedLoginEvent is posted and nothing is uploaded.
            if (userId == null) {
                EventBus.getInstance().post(NeedLoginEvent::class.java.name, NeedLoginEvent(), 0L)
                return@launch
            }
            val response =
                uploadRepo.compressAndUploadPicture(userId,  pictures)
            val urls = response?.map {
                // A missing fileUrl becomes an empty string and keeps its position in the list.
                // Failure is reported only when the whole result is null or empty.
                it.fileUrl ?: ""
            }
            if (urls == null || urls.isEmpty()) {
                uploadFailedEvents.emit(true)
            }else{
                uploadedUrlEvents.emit(urls)
            }

        }
    }

}
