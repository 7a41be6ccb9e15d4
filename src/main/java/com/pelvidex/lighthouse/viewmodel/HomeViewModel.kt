/*
 * Keeps the home screen's state in flows that the screen collects: announcements, mini apps, the
 * message list, and loading and success events. Each load method wraps a repository data flow with
 * transformResource and hands the results to a helper function, several of which receive this view
 * model itself. loadMessageList reads miniAppListFlow's current value, so mini app rows appear
 * only if miniAppState already holds them when it runs. entityMap backs LoadingEntityStore, which
 * getOrCreateEntity uses to supply the LoadingEntity for the message list.
 */
package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.common.LoadingEntityStore
import app.common.getOrCreateEntity
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.NeedLoginEvent
import app.lighthouse.coroutine.ApplicationViewModel
import app.lighthouse.coroutine.HomeProtocolVersionJob
import app.lighthouse.coroutine.ProtocolVersionCoroutine
import app.lighthouse.coroutine.ProtocolVersionDefaultCoroutine
import app.lighthouse.coroutine.bannerNoticeCoroutine
import app.lighthouse.coroutine.showMiniApplications
import app.usercenter.MiniApplicationFlow
import app.usercenter.NoticeListFlow
import app.usercenter.UserCenterModel
import app.usercenter.protocolTypeFlow
import com.pelvidex.lighthouse.db.LighthouseDataBase
import com.pelvidex.lighthouse.entity.LoadingEntity
import com.pelvidex.lighthouse.entity.home.HomeNoticeEntity
import com.pelvidex.lighthouse.entity.home.MiniApplicationEntity
import com.pelvidex.lighthouse.entity.message.HomeMessageListEntity
import com.tencent.mmkv.MMKV
import com.weltevik.lighthouse.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class HomeViewModel(
    val userRepository: ApplicationViewModel,
    private val database: LighthouseDataBase,
    val identityRepository: UserCenterModel,
    application: Application
) : BaseViewModel(application), LoadingEntityStore {

    /**
     * Store behind LoadingEntityStore; loadMessageList gets its LoadingEntity from it through
     * getOrCreateEntity.
     */
    private val entityMap = hashMapOf<Int, LoadingEntity>()

    override fun getEntityMap() = entityMap

    /**
     * Internal rather than private, so code in the same module outside this class can write it
     * while the screen sees only the read-only noticeFlow.
     */
    internal val noticeState = MutableStateFlow<List<HomeNoticeEntity>>(arrayListOf())
    val noticeFlow = noticeState.asStateFlow()

    /**
     * No replay or buffer: a value emitted while nothing collects miniAppFlow is dropped.
     */
    internal val miniAppEvents = MutableSharedFlow<MiniApplicationEntity>()
    val miniAppFlow = miniAppEvents.asSharedFlow()

    /** A newer protocol (terms) version than the one the user accepted. */
    internal val unreadCountEvents = MutableSharedFlow<Int>()
    val unreadCountFlow = unreadCountEvents.asSharedFlow()

    private val _messageListFlow = MutableStateFlow<List<HomeMessageListEntity>>(emptyList())
    val messageListFlow = _messageListFlow.asStateFlow()

    private val _loadingFlow = MutableSharedFlow<LoadingEntity>()
    val loadingFlow = _loadingFlow.asSharedFlow()

    private val _successFlow = MutableSharedFlow<LoadingEntity>()
    val successFlow = _successFlow.asSharedFlow()

    /**
     * loadMessageList reads this value once per run to build its rows and its query keys.
     */
    internal val miniAppState = MutableStateFlow<List<MiniApplicationEntity>>(emptyList())
    val miniAppListFlow = miniAppState.asStateFlow()

    /** The first product of type 1 names the terms whose current version is compared with the accepted one. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun checkProtocolVersion() {
        // Each emitted protocol type is turned into its own ProtocolVersionCoroutine flow, and
        // flatMapConcat runs those one after another; a failure goes to
        // ProtocolVersionDefaultCoroutine instead of HomeProtocolVersionJob.
        transformResource(identityRepository.dataFlow { protocolTypeFlow(identityRepository) }
            .flatMapConcat { ProtocolVersionCoroutine(this, it) })
            .launchFlow(onError = { ProtocolVersionDefaultCoroutine(it) }) { HomeProtocolVersionJob(it) }
    }

    /** The first three announcements, for the home banner. */
    fun loadNotices() {
        // Its loading state goes to _successFlow, not _loadingFlow, so it does not drive the
        // message list's loading view.
        transformResource(identityRepository.dataFlow { NoticeListFlow(identityRepository)() })
            .observeLoading(_successFlow).launchFlow { bannerNoticeCoroutine(it) }
    }

    fun loadMiniApps() {
        // Only the data part of the result reaches showMiniApplications; loading state goes to
        // _successFlow, as for notices.
        transformResource(identityRepository.dataFlow { MiniApplicationFlow(identityRepository)() })
            .observeLoading(_successFlow).launchFlow { showMiniApplications(it.data) }
    }

    fun loadMessageList() {
        val loadingEntity = getOrCreateEntity(_loadingFlow)
        // A user with no relationId gets an empty string here, so the team row and its query key
        // are both "".
        val relationId = userRepository.userFlow.value.relationId ?: ""
        val data = flow {
            val mmkv = MMKV.defaultMMKV()
            // With no stored userId, a login request is posted and the flow ends without emitting,
            // so no list is published.
            val userId = if (mmkv.containsKey("userId")) mmkv.decodeString("userId") else null
            if (userId == null) {
                EventBus.get()
                    .post(NeedLoginEvent::class.java.name, (NeedLoginEvent(true)), 0L)
                return@flow
            }
            // Query keys come out as system type, relationId, then mini app ids; mini apps [a, b]
            // give ["103", relationId, a, b].
            val appIds = miniAppListFlow.value.mapNotNull { it.appId }.toMutableList()
            appIds.add(0, relationId)
            // "103" is the type of the system messages
            appIds.add(0, "103")
            // Runs on Dispatchers.IO because of the flowOn further down.
            emit(database.getMessageDao().getMessageSettings(userId, relationId, appIds))
        }
        data.map { list ->
            val messageList = arrayListOf<HomeMessageListEntity>()
            miniAppListFlow.value.forEach {
                // A mini app with no saved setting counts as top 1, and one with no sort value
                // gets sort 2.
                val top = list.find { message -> message.type == it.appId }?.top ?: 1
                messageList.add(HomeMessageListEntity(
                    it.appId ?: "",
                    it.icon, 0,
                    it.appName,
                    top, it.sort ?: 2))
            }
            val resultMessageList = ArrayList(messageList)
            // Team and system rows take sort -1 and -2, so with equal top the system row comes
            // before the team row.
            val teamTop = list.find { it.type == relationId }?.top ?: 1
            resultMessageList.add(HomeMessageListEntity(relationId, null,
                R.drawable.ic_message_team,
                appContext.getString(R.string.team_message),
                teamTop, -1))
            val systemTop = list.find { it.type == "103" }?.top ?: 1
            resultMessageList.add(HomeMessageListEntity("103", null,
                R.drawable.ic_message_system,
                appContext.getString(R.string.system_message),
                systemTop, -2))
            resultMessageList.let {
                if (it.size > 1) {
                    // pinned state weighs more than the sort value
                    it.sortWith(compareBy { entity -> entity.top * 1000 + entity.sort })
                }
            }
            return@map resultMessageList
        }.onStart {
            // Runs before the database read, so the loading view shows first.
            _loadingFlow.emit(loadingEntity.loading())
        }.catch {
            // A failure in the read or the mapping still ends the loading view; no list is emitted
            // then.
            _loadingFlow.emit(loadingEntity.success())
        }.flowOn(Dispatchers.IO).onEach {
            _messageListFlow.emit(it)
            // the list has come: the loading view gives way to it
            _loadingFlow.emit(loadingEntity.success())
        }.launchIn(viewModelScope)
    }
}
