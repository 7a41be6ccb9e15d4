/*
 * Runs the scan screen's work: decoding a QR code from a picked image, sorting a scanned string by
 * its kind, joining a team, checking a web-login code and confirming that login. Each task is a
 * cold flow launched into viewModelScope. Results and errors go out through the public
 * MutableSharedFlow fields, each mirrored by a read-only State view, and through the base
 * compressMessageChannel and uploadMessageChannel. handleScanResult, joinTeam and checkQrcodeValid
 * report progress to _loadingEvent through observeLoading, which loadingState exposes. scanning is
 * a plain var that no flow reports.
 */
package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.common.LoadingEntityStore
import app.lighthouse.coroutine.JoinTeamSuspend
import app.lighthouse.coroutine.ScanCodeDecodeFlow
import app.lighthouse.coroutine.ScanCodeResultFlow
import app.lighthouse.coroutine.ScanErrorContinuation
import app.lighthouse.coroutine.ScanResultContinuation
import app.lighthouse.coroutine.WebLoginSuspend
import app.lighthouse.coroutine.decodeQrcodeImage
import app.lighthouse.coroutine.handleScanResultCoroutine
import app.lighthouse.coroutine.onQrCodeDecodeFailure
import app.lighthouse.coroutine.onScanResult
import app.lighthouse.coroutine.scanResultDelayCoroutine
import app.lighthouse.coroutine.scanResultHandler
import app.lighthouse.coroutine.webQrcodeValidJob
import app.usercenter.ExpiredCodeMatcher
import app.usercenter.UserCenterModel
import app.usercenter.joinTeamFlow
import app.usercenter.qrcodeInvalidFlow
import app.usercenter.qrcodeLoginFlow
import com.google.gson.Gson
import com.pelvidex.lighthouse.entity.LoadingEntity
import com.pelvidex.lighthouse.entity.camera.QrcodeEntity
import com.pelvidex.lighthouse.entity.team.TeamNameEntity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import com.weltevik.lighthouse.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * 扫码界面模型。
 *
 * 持有扫码页面使用的各类事件流。
 */
class ScanCodeViewModel(
    val repository: UserCenterModel,
    val gson: Gson,
    application: Application,
) : BaseViewModel(application), LoadingEntityStore {

    /**
     * These event flows have no replay and no buffer, so a value emitted while nothing collects is
     * dropped. They are public and mutable, so helpers given this view model can emit into them.
     */
    val torchOn = MutableSharedFlow<Boolean>()
    val scannedCode = MutableSharedFlow<QrcodeEntity>()
    val cameraReady = MutableSharedFlow<Boolean>()
    val resultCode = MutableSharedFlow<Int>()
    val teamName = MutableSharedFlow<TeamNameEntity>()
    val inputText = MutableSharedFlow<String>()
    val resultMessage = MutableSharedFlow<Pair<Boolean, String?>>()
    val scanSucceeded = MutableSharedFlow<Boolean>()
    private val _loadingEvent = MutableSharedFlow<LoadingEntity>()
    val lastQrcode = MutableSharedFlow<QrcodeEntity>()

    /**
     * The map that getEntityMap returns for LoadingEntityStore.
     */
    private val _loadingCache = HashMap<Int, LoadingEntity>()

    val torchOnState: SharedFlow<Boolean> = torchOn.asSharedFlow()
    val scannedCodeState: SharedFlow<QrcodeEntity> = scannedCode.asSharedFlow()
    val cameraReadyState: SharedFlow<Boolean> = cameraReady.asSharedFlow()
    val resultCodeState: SharedFlow<Int> = resultCode.asSharedFlow()
    val teamNameState: SharedFlow<TeamNameEntity> = teamName.asSharedFlow()
    val inputTextState: SharedFlow<String> = inputText.asSharedFlow()
    val resultMessageState: SharedFlow<Pair<Boolean, String?>> = resultMessage.asSharedFlow()
    val scanSucceededState: SharedFlow<Boolean> = scanSucceeded.asSharedFlow()
    val loadingState: SharedFlow<LoadingEntity> = _loadingEvent.asSharedFlow()
    val lastQrcodeState: SharedFlow<QrcodeEntity> = lastQrcode.asSharedFlow()

    override fun getEntityMap(): HashMap<Int, LoadingEntity> = _loadingCache

    var scanning: Boolean = false

    /** 识别相册图片中的二维码，识别出的文字交给 [inputTextState] */
    fun decodeImage(uri: Uri) {
        // decodeQrcodeImage receives this view model, the flow collector and the uri. The !! in
        // map turns a null result into a NullPointerException, which catch turns into
        // onQrCodeDecodeFailure. flowOn(Dispatchers.IO) moves only the stages above it off the
        // main dispatcher; onEach still runs in viewModelScope.
        ScanCodeDecodeFlow(flow { decodeQrcodeImage(this@ScanCodeViewModel, this, uri) }.map { it!! }, this)
            .flowOn(Dispatchers.IO)
            .catch { onQrCodeDecodeFailure() }
            .onEach { onScanResult(it) }
            .launchIn(viewModelScope)
    }

    /**
     * 处理扫码结果：网页登录码交给 [scannedCodeState]，运营码交给 [lastQrcodeState]，加入团队码查询团队名称；
     * 无法识别的内容交给 [torchOnState]。
     */
    fun handleScanResult(content: String?) {
        // A mutable box shared by ScanResultContinuation, handleScanResultCoroutine and
        // scanResultHandler, so a value one step stores in it can be read by the later steps of
        // the same pipeline.
        val teamCode = Ref.ObjectRef<String?>()
        // catch only handles errors from the parsing stage above it, not from the request or the
        // handlers below. flatMapConcat finishes the request flow for one parsed item before it
        // takes the next. onCompletion runs scanResultDelayCoroutine whether the flow ends
        // normally, with an error or by cancellation.
        ScanCodeResultFlow(flow { ScanResultContinuation(content, this@ScanCodeViewModel, teamCode).run(this) }, this)
            .catch { ScanErrorContinuation(this@ScanCodeViewModel).run(it) }
            .flatMapConcat { transformResource(handleScanResultCoroutine(teamCode, this, it)) }
            .observeLoading(_loadingEvent)
            .onEach { resource ->
                resource.onSuccess { scanResultHandler(teamCode, it) }.onError { compressMessageChannel.emit(it.key) }
            }
            .onCompletion { scanResultDelayCoroutine(this@ScanCodeViewModel) }
            .launchIn(viewModelScope)
    }

    /** 加入扫码得到的团队 */
    fun joinTeam(code: String) {
        // ExpiredCodeMatcher is passed to dataFlow here and in checkQrcodeValid, but not in
        // confirmLogin.
        transformResource(repository.dataFlow(ExpiredCodeMatcher) { joinTeamFlow(code, repository) })
            .observeLoading(_loadingEvent)
            .onEach { resource ->
                resource.onSuccess { JoinTeamSuspend(this).invoke(it) }.onError { compressMessageChannel.emit(it.key) }
            }
            .launchIn(viewModelScope)
    }

    /** 校验网页登录二维码 */
    fun checkQrcodeValid(appId: String?, token: String?) {
        transformResource(repository.dataFlow(ExpiredCodeMatcher) { qrcodeInvalidFlow(appId, token, repository) })
            .observeLoading(_loadingEvent)
            .onEach { resource ->
                resource.onSuccess { webQrcodeValidJob(this, it) }.onError { compressMessageChannel.emit(it.key) }
            }
            .launchIn(viewModelScope)
    }

    /** 确认网页登录 */
    fun confirmLogin(token: String?) {
        // The require_web_login text is sent before the request starts, and null is sent when the
        // flow ends, on success or failure. Progress for this request is shown only through
        // uploadMessageChannel, with no observeLoading stage.
        transformResource(repository.dataFlow { qrcodeLoginFlow(repository, token) })
            .onStart { uploadMessageChannel.emit(appContext.getString(R.string.require_web_login)) }
            .onCompletion { uploadMessageChannel.emit(null) }
            .onEach { resource ->
                resource.onSuccess { WebLoginSuspend(this).invoke(it) }.onError { compressMessageChannel.emit(it.key) }
            }
            .launchIn(viewModelScope)
    }
}
