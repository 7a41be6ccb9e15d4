/*
 * Handles the identity screen: checking whether the account is tied to a team, switching identity,
 * and listing teams the user may act as. Each call wraps a UserCenterModel flow with
 * transformResource and launchFlow; results and messages reach the screen through toastChannel,
 * compressMessageChannel and the flows declared here. loadTeamList needs a userId stored in MMKV
 * and otherwise posts a login request instead of loading. The team list it publishes ends with a
 * personal entry whose null id matches what changeIdentity treats as the personal identity.
 */
package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.common.LoadingEntityStore
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.NeedLoginEvent
import app.lighthouse.coroutine.AuthEvent
import app.lighthouse.coroutine.identityAuth
import app.lighthouse.coroutine.IdentityAuthJob
import app.usercenter.UserCenterModel
import app.usercenter.identityAuthFlow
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

    /**
     * Store that LoadingEntityStore reads through getEntityMap.
     */
    private val entityMap = hashMapOf<Int, LoadingEntity>()

    override fun getEntityMap() = entityMap

    private val _teamListFlow = MutableStateFlow<List<TeamEntity>>(emptyList())
    val teamListFlow = _teamListFlow.asStateFlow()

    private val _loadingFlow = MutableSharedFlow<LoadingEntity>()
    val loadingFlow = _loadingFlow.asSharedFlow()

    /**
     * Asks the server whether this app is bound to a team; the answer arrives on toastEvents.
     */
    fun identityAuth() {
        // Failures go to IdentityAuthJob; a result goes to identityAuth along with this view
        // model.
        transformResource(userRepository.dataFlow { identityAuthFlow(userRepository) })
            .launchFlow(onError = { IdentityAuthJob(it) }) {
                identityAuth(this, it)
            }
    }

    /**
     * A null or blank relationId chooses the personal identity.
     */
    fun changeIdentity(relationId: String?) {
        // A null relationId is sent as ""; the other two arguments are passed as they stand.
        transformResource(userRepository.getPhoneFlow(relationId.orEmpty(), "", 0))
            .launchFlow(R.string.change_identity) {
                // The identity is set, so the failed auth event (which moves on to Home) is sent
                // to the screen.
                toastChannel.emit(AuthEvent.Failed)
            }
    }

    fun loadTeamList() {
        val mmkv = MMKV.defaultMMKV()
        // Same stored userId check as the home screen's message list, but the login event here is
        // posted with its default argument.
        val userId = if (mmkv.containsKey("userId")) mmkv.decodeString("userId") else null
        if (userId == null) {
            EventBus.get()
                .post(NeedLoginEvent::class.java.name, (NeedLoginEvent()), 0L)
            return
        }
        transformResource(userRepository.teamListFlow(userId))
            .observeLoading(_loadingFlow)
            .launchFlow {
                // A missing model or missing team list shows the empty-data message instead of
                // touching teamListFlow.
                it.data.let { model ->
                    val teamList = model?.ucUserTeamEntityList
                    if (model != null && teamList != null) {
                        // The personal entry has a null id and is appended after the server's
                        // teams, in the list taken from the model.
                        teamList.add(TeamEntity(
                            null,
                            teamName = appContext.getString(R.string.personal_identity),
                            superAdminName = model.getDisplayName(),
                            teamLogo = model.avatar
                        ))
                        _teamListFlow.emit(teamList)
                    } else {
                        compressMessageChannel.emit(appContext.getString(R.string.empty_api_data))
                    }
                }
            }
    }
}
