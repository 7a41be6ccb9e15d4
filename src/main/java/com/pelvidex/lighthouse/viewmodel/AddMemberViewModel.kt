package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import coil.Coil
import coil.request.ImageRequest
import com.pelvidex.lighthouse.entity.LoadingEntity
import com.pelvidex.lighthouse.entity.member.ShareTeamEntity
import com.pelvidex.lighthouse.entity.member.TeamCodeEntity
import com.weltevik.lighthouse.R
import app.common.LoadingEntityStore
import common.observeLoading
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.usercenter.UserCenterModel
import app.lighthouse.coroutine.ApplicationViewModel
import support.WechatApiHolder
import util.copyToClipboard

/**
 * Holds the team join code and exposes loading state and messages for the add-member screen.
 */
class AddMemberViewModel(
    private val teamInfo: ApplicationViewModel,
    app: Application,
    private val repository: UserCenterModel,
) : BaseViewModel(app), LoadingEntityStore {
    private val mutableTeamCode = MutableStateFlow<TeamCodeEntity?>(null)
    private val mutableShareTeam = MutableStateFlow<ShareTeamEntity?>(null)
    val loadingFlag = MutableSharedFlow<Boolean>()
    val loadingEntity = MutableSharedFlow<LoadingEntity>()

    val teamCode = mutableTeamCode.asStateFlow()
    val loadingFlagState = loadingFlag.asSharedFlow()
    val loadingEntityState = loadingEntity.asSharedFlow()

    override val loadingMap = hashMapOf<Int, LoadingEntity>()

    fun createTeamCode() {
        // A missing team id is sent as an empty string rather than skipping the request.
        val teamId = teamInfo.userFlow.value.teamId ?: ""
        observeLoading(wrapRequest(repository.createTeamCode(teamId)), loadingEntity)
            .resultSimpleData {
                mutableTeamCode.emit(data)
            }
    }

    /**
     * Unlike createTeamCode, this request is not passed through observeLoading, so loadingEntity
     * receives no state for it.
     */
    fun refreshTeamCode() {
        val teamId = teamInfo.userFlow.value.teamId ?: ""
        wrapRequest(repository.refreshTeamCode(teamId))
            .resultSimpleData {
                mutableTeamCode.emit(data)
            }
    }

    fun copyCode2Clipboard() = viewModelScope.launch {
        // Does nothing until a team code has been loaded.
        val code = mutableTeamCode.value?.joinCode ?: return@launch
        if (copyToClipboard(appContext, code)) {
            compressMessageChannel.emit(appContext.getString(R.string.team_code_copied))
        }
    }

    companion object {
        /**
         * Emits an install hint through the model's message channel as a side effect when WeChat
         * is absent.
         */
        suspend fun checkWeChatInstalled(model: AddMemberViewModel): Boolean {
            val isInstall = WechatApiHolder.api.isWXAppInstalled()
            if (!isInstall) {
                model.compressMessageChannel.emit(model.appContext.getString(R.string.wechat_install_hint))
            }
            return isInstall
        }

        /**
         * Decodes at 100x100 through the global Coil loader.
         */
        suspend fun loadQrCode(model: AddMemberViewModel, qrCode: String): Bitmap {
            val request = ImageRequest.Builder(model.appContext)
                .data(qrCode)
                .allowRgb565(true)
                .size(100, 100)
                .build()
            val imageLoader = Coil.imageLoader(model.appContext)
            val result = imageLoader.execute(request)
            // The !! throws if the request produced no drawable, for example when the load fails.
            return result.drawable!!.toBitmap()
        }
    }
}
