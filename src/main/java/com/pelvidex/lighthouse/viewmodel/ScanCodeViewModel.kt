package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.common.LoadingEntityStore
import app.usercenter.UserCenterModel
import com.google.gson.Gson
import com.pelvidex.lighthouse.entity.LoadingEntity
import com.pelvidex.lighthouse.entity.camera.QrcodeEntity
import com.pelvidex.lighthouse.entity.team.TeamNameEntity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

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
     * None of these SharedFlows has replay or a buffer. An event sent while the page is not
     * collecting is lost, and emit waits for slow collectors.
     */
    private val _torchOn = MutableSharedFlow<Boolean>()
    private val _scannedCode = MutableSharedFlow<QrcodeEntity>()
    private val _cameraReady = MutableSharedFlow<Boolean>()
    private val _resultCode = MutableSharedFlow<Int>()
    private val _teamName = MutableSharedFlow<TeamNameEntity>()
    private val _inputText = MutableSharedFlow<String>()
    private val _resultMessage = MutableSharedFlow<Pair<Boolean, String>>()
    private val _scanSucceeded = MutableSharedFlow<Boolean>()
    private val _loadingEvent = MutableSharedFlow<LoadingEntity>()
    private val _lastQrcode = MutableSharedFlow<QrcodeEntity>()

    /**
     * getEntityMap returns this map by reference, so the store mutates it directly.
     */
    private val _loadingCache = HashMap<Int, LoadingEntity>()

    val torchOnState: SharedFlow<Boolean> = _torchOn.asSharedFlow()
    val scannedCodeState: SharedFlow<QrcodeEntity> = _scannedCode.asSharedFlow()
    val cameraReadyState: SharedFlow<Boolean> = _cameraReady.asSharedFlow()
    val resultCodeState: SharedFlow<Int> = _resultCode.asSharedFlow()
    val teamNameState: SharedFlow<TeamNameEntity> = _teamName.asSharedFlow()
    val inputTextState: SharedFlow<String> = _inputText.asSharedFlow()
    val resultMessageState: SharedFlow<Pair<Boolean, String>> = _resultMessage.asSharedFlow()
    val scanSucceededState: SharedFlow<Boolean> = _scanSucceeded.asSharedFlow()
    val loadingState: SharedFlow<LoadingEntity> = _loadingEvent.asSharedFlow()
    val lastQrcodeState: SharedFlow<QrcodeEntity> = _lastQrcode.asSharedFlow()

    override fun getEntityMap(): HashMap<Int, LoadingEntity> = _loadingCache

    /**
     * This is a plain var, not a flow, so changes to it notify nobody.
     */
    var scanning: Boolean = false
}
