package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.common.LoadingEntityStore
import event.EventBus
import event.NeedLoginEvent
import app.lighthouse.coroutine.AuthEvent
import app.usercenter.UserCenterModel
import com.pelvidex.lighthouse.entity.LoadingEntity
import com.pelvidex.lighthouse.entity.identity.TeamEntity
import com.tencent.mmkv.MMKV
import com.weltevik.lighthouse.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class IdentityViewModel(
    private val userRepository: UserCenterModel,
    application: Application
) : BaseViewModel(application), LoadingEntityStore {

    override val entityMap = hashMapOf<Int, LoadingEntity>()

    private val _teamListFlow = MutableStateFlow<List<TeamEntity>>(emptyList())
    val teamListFlow = _teamListFlow.asStateFlow()

    private val _loadingFlow = MutableSharedFlow<LoadingEntity>()
    val loadingFlow = _loadingFlow.asSharedFlow()

    fun changeIdentity(relationId: String) {
        userRepository.getPhoneFlow(relationId).transformResource()
            .launchFlow(R.string.change_identity) {
                // This block runs when changing identity fails, and it emits a failed auth event
                // to the toast channel.
                toastChannel.emit(AuthEvent.Failed)
            }
    }

    fun loadTeamList() {
        val mmkv = MMKV.defaultMMKV()
        // Reading "userId" only when the key exists gives null for a missing key, which triggers
        // the login event below.
        val userId = if (mmkv.containsKey("userId")) mmkv.decodeString("userId") else null
        if (userId == null) {
            EventBus.get()
                .post(NeedLoginEvent::class.java.name, (NeedLoginEvent()), 0L)
            return
        }
        userRepository.teamList(userId)
            .transformResource()
            .withLoading(_loadingFlow)
            .launchFlow {
                it.data.let { model ->
                    val teamList = model?.ucUserTeamEntityList
                    // A missing model or a missing team list both emit the empty-data message and
                    // leave the team list flow unchanged.
                    if (model != null && teamList != null) {
                        // The personal identity entry is appended after all team entries, so it
                        // always appears last in the emitted list.
                        teamList.add(TeamEntity(
                            null,
                            identityName = getAppContext().getString(R.string.personal_identity),
                            personalLink = model.displayName,
                            relationLogo = model.avatar
                        ))
                        _teamListFlow.emit(teamList)
                    } else {
                        compressMessageChannel.emit(getAppContext().getString(R.string.empty_api_data))
                    }
                }
            }
    }
}
