/*
 * Edits the signed-in user's profile: avatar upload, nickname change and avatar reset. An avatar
 * upload runs in two stages. First the picture is compressed and uploaded, then its URL is sent in
 * UpdateUserInfoFlow, and the user info is fetched again only after that update succeeds. If no
 * userId is stored, a NeedLoginEvent is posted and nothing is uploaded.
 */
package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.lighthouse.core.Picture
import app.lighthouse.coroutine.ApplicationViewModel
import app.lighthouse.coroutine.ClearUserAvatarJob
import app.lighthouse.coroutine.UpdateUserInfoContinuation
import app.usercenter.UpdateUserInfoFlow
import app.usercenter.clearAvatarFlow
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.NeedLoginEvent
import app.usercenter.UserCenterModel
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import com.weltevik.lighthouse.R

class UserInfoViewModel(
    val userRepository: ApplicationViewModel, private val apiService: UserCenterModel,
    application: Application
) : BaseViewModel(application) {
    val avatarChannel = MutableSharedFlow<Boolean>()

    val avatarFlow: SharedFlow<Boolean> = avatarChannel.asSharedFlow()

    fun updateAvatar(picture: Picture) {
        // The id comes from the default MMKV store under the key "userId". If the key is absent,
        // or its value decodes to null, the elvis posts the event and returns early.
        val userId = MMKV.defaultMMKV().containsKey("userId").let {
            if (it) MMKV.defaultMMKV().decodeString("userId") else null
        } ?: return EventBus.get().post(NeedLoginEvent::class.java.name, NeedLoginEvent(true), 0L)
        viewModelScope.launch {
            val pictures = listOf(picture)
            // The URL is the first filePath of the upload result. A null result, an empty list or
            // a blank first path all give null; for example, [" "] gives null.
            val url = compressAndUploadPicture(apiService, userId, pictures)
                ?.map { entity -> entity.filePath }?.let {
                    if (!it.isNullOrEmpty() && !it[0].isNullOrBlank()) it[0] else null
                }
            // On a null URL, the error text goes to compressMessageChannel and no profile update
            // is sent.
            if (url == null) {
                compressMessageChannel.emit(appContext.getString(R.string.upload_picture_error))
            } else {
                // Sends null as the name and the URL as the avatar, the reverse of userInfoEdit,
                // which sends a name and a null avatar.
                transformResource(apiService.dataFlow { UpdateUserInfoFlow(null, url, apiService)() })
                    .launchFlow(R.string.upload_avatar) {
                    userRepository.fetchUserInfo()
                }
            }
        }
    }

    /** Saves the new nickname; on success the user info is fetched again and the edit screen closes. */
    fun userInfoEdit(name: String) {
        // Uses the same UpdateUserInfoFlow as the avatar path, with only the name filled.
        transformResource(apiService.dataFlow { UpdateUserInfoFlow(name, null, apiService)() })
            .launchFlow(R.string.update_user_info) { UpdateUserInfoContinuation(this).run() }
    }

    /** Restores the default avatar, then fetches the user info again. */
    fun clearAvatar() {
        transformResource(apiService.dataFlow { clearAvatarFlow(apiService) })
            .launchFlow(R.string.update_user_info) { ClearUserAvatarJob(this)() }
    }
}
