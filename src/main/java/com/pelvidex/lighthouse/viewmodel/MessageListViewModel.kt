package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.base.BaseViewModel
import com.pelvidex.lighthouse.db.LighthouseDataBase
import com.pelvidex.lighthouse.db.entity.MessageSettingEntity
import com.pelvidex.lighthouse.entity.LoadingEntity
import com.pelvidex.lighthouse.entity.message.HomeMessageListEntity
import com.pelvidex.lighthouse.entity.message.MessageListEntity
import app.common.LoadingEntityStore
import app.common.getOrCreateEntity
import app.lighthouse.coroutine.ApplicationViewModel
import app.lighthouse.coroutine.SystemMessageListCollector
import app.lighthouse.coroutine.TeamMessageFlow
import app.lighthouse.coroutine.getSettingCoroutine
import app.lighthouse.coroutine.getSettingErrorCoroutine
import app.lighthouse.coroutine.messageSettingSaver
import app.usercenter.systemMessageListFlow
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.usercenter.UserCenterModel

class MessageListViewModel(
    val messageService: ApplicationViewModel,
    internal val database: LighthouseDataBase,
    application: Application,
    internal val repository: UserCenterModel,
) : BaseViewModel(application),
    LoadingEntityStore {

    private val loadingStates = hashMapOf<Int, LoadingEntity>()

    /** Load states of the system list, or of the team pages when the paging adapter reports into it. */
    val loadingState = MutableSharedFlow<LoadingEntity>()

    val loadingFlow: SharedFlow<LoadingEntity> = loadingState.asSharedFlow()

    /**
     * A StateFlow starting with an empty list, so new collectors always get the latest list at
     * once.
     */
    internal val messageListState = MutableStateFlow<List<MessageListEntity>>(arrayListOf())

    val messageListFlow: SharedFlow<List<MessageListEntity>> =
        messageListState.asSharedFlow()

    val settingState = MutableStateFlow<MessageSettingEntity?>(null)

    val settingFlow: StateFlow<MessageSettingEntity?> = settingState.asStateFlow()

    var homeMessageList: HomeMessageListEntity? = null

    val pagingFlow: TeamMessageFlow by lazy {
        // Page size and initial load are both 20, so the first load fetches one page; placeholders
        // are off, so unloaded items are not shown as nulls.
        // The factory receives this view model, so the paging source can reach its services and
        // loading map.
        val flow = Pager(PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20),
            pagingSourceFactory = MessageRepositoryProvider(this)).flow.cachedIn(viewModelScope)
        TeamMessageFlow(flow, this)
    }

    /** System messages ("103"): one unpaged list. */
    fun getSystemMessages() {
        transformResource(repository.dataFlow { systemMessageListFlow(null, repository) })
            .observeLoading(loadingState).launchFlow { SystemMessageListCollector(this)(it) }
    }

    /**
     * The stored pin/mute setting of the open category for the current user and relation, or a
     * default one (not pinned, push 0) when none is stored or the lookup fails.
     */
    fun getSetting() {
        val userId = MMKV.defaultMMKV().decodeString("userId") ?: ""
        val relationId = messageService.userFlow.value.relationId ?: ""
        flow {
            getSettingCoroutine(this, this@MessageListViewModel, userId, relationId)
        }.catch {
            getSettingErrorCoroutine(this, it, relationId, userId, this@MessageListViewModel)
        }.flowOn(Dispatchers.IO).onEach {
            messageSettingSaver(it)
        }.launchIn(viewModelScope)
    }

    fun saveSettingChange(setting: MessageSettingEntity) {
        flow {
            emit(database.getMessageDao().insert(setting))
        }.catch {
            //保存失败时不做处理
        }.flowOn(Dispatchers.IO).onEach {
            // Insert returns a row id, so only a positive id pushes the new setting to the UI; a
            // failed save emits nothing and the old setting stays. The row id goes with it, so the
            // next change replaces this row instead of adding another.
            if (it > 0) {
                settingState.emit(setting.copy(id = it.toInt()))
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Backs LoadingEntityStore: one LoadingEntity per key, created on demand through getEntity.
     */
    override fun getEntityMap() = loadingStates

    override fun getEntity(flow: MutableSharedFlow<*>) = getOrCreateEntity(flow)
}
