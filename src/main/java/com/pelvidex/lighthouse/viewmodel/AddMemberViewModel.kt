/*
 * View model for adding team members. It holds the team join code and the share invite in state
 * flows, and the share-dialog and loading signals in shared flows. createTeamCode and
 * refreshTeamCode fill the code that copyCode2Clipboard reads. queryShareBitmap reuses a held
 * invite or fetches one, and login is required first. The rest hands WeChat sharing, QR saving and
 * QR loading to helper jobs, or does them directly.
 */
package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.camera.quirk.AppContext
import app.lighthouse.core.WechatShareHelper
import app.lighthouse.coroutine.ApplicationViewModel
import app.lighthouse.coroutine.ShareUrl2WechatJob
import app.lighthouse.coroutine.TeamInviteFlagSuspend
import app.lighthouse.coroutine.TeamInviteUrlSuspend
import app.lighthouse.coroutine.onCopyLink
import app.lighthouse.coroutine.saveTeamCodeCoroutine
import app.lighthouse.coroutine.saveTeamCodeErrorCoroutine
import app.lighthouse.coroutine.shareTextToWechat
import coil.Coil
import coil.request.ImageRequest
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.NeedLoginEvent
import com.pelvidex.lighthouse.entity.LoadingEntity
import com.pelvidex.lighthouse.entity.member.ShareTeamEntity
import com.pelvidex.lighthouse.entity.member.TeamCodeEntity
import com.tencent.mmkv.MMKV
import com.weltevik.lighthouse.R
import app.common.LoadingEntityStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import app.usercenter.UserCenterModel
import app.usercenter.createTeamCodeFlow
import app.usercenter.refreshTeamCodeFlow
import app.usercenter.teamInviteUrlFlow

class AddMemberViewModel(
    val userRepository: ApplicationViewModel,
    app: Application,
    val repository: UserCenterModel,
) : BaseViewModel(app), LoadingEntityStore {
    /**
     * Starts null, and copyCode2Clipboard does nothing until one of the team code calls has
     * emitted.
     */
    internal val mutableTeamCode = MutableStateFlow<TeamCodeEntity?>(null)
    /**
     * While null, queryShareBitmap fetches the invite instead of reusing it.
     */
    internal val mutableShareTeam = MutableStateFlow<ShareTeamEntity?>(null)
    /**
     * Neither shared flow has replay, so an emission made while nothing collects is lost.
     */
    val shareDialogFlag = MutableSharedFlow<Boolean>()
    val loadingEntity = MutableSharedFlow<LoadingEntity>()

    val teamCode = mutableTeamCode.asStateFlow()
    val shareTeam = mutableShareTeam.asStateFlow()
    val shareDialogFlagState = shareDialogFlag.asSharedFlow()
    val loadingEntityState = loadingEntity.asSharedFlow()

    /**
     * Backs getEntityMap for LoadingEntityStore, keyed by Int.
     */
    private val loadingMap = hashMapOf<Int, LoadingEntity>()

    override fun getEntityMap() = loadingMap

    fun createTeamCode() {
        transformResource(repository.dataFlow {
            // The app's user holds no team until it is fetched again, as after creating the team.
            val teamId = userRepository.userFlow.value.teamId ?: userRepository.fetchUser()?.teamId ?: ""
            // The cached user is tried first and fetchUser only when it has no teamId; if both
            // give none, an empty id is sent.
            createTeamCodeFlow(repository, teamId)
        })
            .observeLoading(loadingEntity)
            .launchFlow {
                // Replaces the held code that copyCode2Clipboard reads.
                mutableTeamCode.emit(it.data)
            }
    }

    fun refreshTeamCode() {
        // Read once from the cached user, with no fetchUser fallback, so a user without a team
        // sends an empty id.
        val teamId = userRepository.userFlow.value.teamId ?: ""
        transformResource(repository.dataFlow { refreshTeamCodeFlow(repository, teamId) })
            .launchFlow {
                mutableTeamCode.emit(it.data)
            }
    }

    fun copyCode2Clipboard() = viewModelScope.launch {
        // With no code held, nothing is copied and no message is sent.
        val code = mutableTeamCode.value?.joinCode ?: return@launch
        // The copied message is emitted only when copyToClipboard reports true.
        if (AppContext.copyToClipboard(appContext, code)) {
            compressMessageChannel.emit(appContext.getString(R.string.team_code_copied))
        }
    }

    fun copyLink() = viewModelScope.launch { onCopyLink() }

    fun shareUrl2Wechat() = viewModelScope.launch { ShareUrl2WechatJob(this@AddMemberViewModel).run() }

    fun shareText2Wechat() = viewModelScope.launch { shareTextToWechat() }

    /**
     * Opens the share dialog for the team invite, loading the invite first when none is held.
     */
    fun queryShareBitmap() {
        val mmkv = MMKV.defaultMMKV()
        // Checking containsKey first makes a missing key give null, and then no login leads to
        // NeedLoginEvent instead of any request.
        val userId = if (!mmkv.containsKey("userId")) null else mmkv.decodeString("userId")
        if (userId == null) {
            // Posted under NeedLoginEvent's class name, so it reaches subscribers keyed by that
            // name.
            EventBus.get().post(NeedLoginEvent::class.java.name, NeedLoginEvent(true), 0L)
        } else if (shareTeam.value != null) {
            // Reuses the invite already loaded and shows the dialog right away.
            viewModelScope.launch { TeamInviteFlagSuspend(this@AddMemberViewModel)(this) }
        } else {
            // Fetch path: the invite URL flow runs with the fetch_team_invite string, and its
            // result goes to TeamInviteUrlSuspend together with the stored userId.
            transformResource(repository.dataFlow { teamInviteUrlFlow(repository) })
                .launchFlow(R.string.fetch_team_invite) { TeamInviteUrlSuspend(userId, this)(it) }
        }
    }

    /**
     * Saves the drawn team QR code to the gallery; the result is told on the message channel.
     */
    fun saveQrCode(view: ImageView) {
        // The flow emits nothing. It exists so the save runs on Dispatchers.IO through flowOn, and
        // any exception the save throws reaches catch, which reports the failure.
        flow<Unit> { saveTeamCodeCoroutine(this@AddMemberViewModel, view) }
            .catch { saveTeamCodeErrorCoroutine(this@AddMemberViewModel) }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)
    }

    /**
     * Emits an install hint through the message channel as a side effect when WeChat is absent.
     */
    suspend fun checkWeChatInstalled(): Boolean {
        // Asks the shared WechatShareHelper API whether the WeChat app is installed.
        val isInstall = WechatShareHelper.api.isWXAppInstalled()
        if (!isInstall) {
            compressMessageChannel.emit(appContext.getString(R.string.wechat_install_hint))
        }
        return isInstall
    }

    suspend fun loadQrCode(qrCode: String): Bitmap {
        // Loads the QR string as a 100x100 image, RGB_565 allowed, through the global Coil loader
        // that UiKitInitializer replaces at startup.
        val request = ImageRequest.Builder(appContext)
            .data(qrCode)
            .allowRgb565(true)
            .size(100, 100)
            .build()
        val imageLoader = Coil.imageLoader(appContext)
        // execute suspends until the request finishes and hands back a result.
        val result = imageLoader.execute(request)
        return result.drawable!!.toBitmap()
    }
}
