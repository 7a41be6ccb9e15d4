package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.event.NeedLoginEvent
import app.lighthouse.core.Picture
import app.lighthouse.coroutine.ApplicationViewModel
import app.usercenter.UpdateUserInfoFlow
import app.usercenter.UserCenterModel
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import com.weltevik.lighthouse.R

class UserInfoViewModel(
    private val userRepository: ApplicationViewModel, private val apiService: UserCenterModel,
    application: Application
) : BaseViewModel(application) {
    val avatarChannel = MutableSharedFlow<Boolean>()

    val avatarFlow: SharedFlow<Boolean> = avatarChannel.asSharedFlow()

    fun updateAvatar(picture: Picture) {
        // If the userId key is absent or decodes to null, a login-required event is sent and
        // nothing is uploaded.
        val userId = MMKV.defaultMMKV().containsKey("userId").let {
            if (it) MMKV.defaultMMKV().decodeString("userId") else null
        } ?: return NeedLoginEvent(true).send()
        viewModelScope.launch {
            val pictures = listOf(picture)
            // Only the first returned filePath is used; an empty list or a blank path counts as a
            // failed upload.
            val url = compressAndUploadPicture(apiService, userId, pictures)
                ?.map { entity -> entity.filePath }?.let {
                    if (!it.isNullOrEmpty() && !it[0].isNullOrBlank()) it[0] else null
                }
            // The profile update is sent only when an avatar URL was obtained.
            if (url == null) {
                toastChannel.emit(appContext.getString(R.string.upload_picture_error))
            } else {
                // On success the user info is fetched again so the new avatar shows up in the
                // shared user state.
                launchFlow(apiService.requestFlow(UpdateUserInfoFlow(null, url, apiService))
                    .transformResource(), R.string.upload_avatar, onSuccess = {
                    userRepository.fetchUserInfo()
                })
            }
        }
    }
}
