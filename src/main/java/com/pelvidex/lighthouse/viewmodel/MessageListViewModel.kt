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
import common.getOrCreateEntity
import app.lighthouse.coroutine.ApplicationViewModel
import app.lighthouse.coroutine.TeamMessageFlow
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
    private val messageService: ApplicationViewModel,
    private val database: LighthouseDataBase,
    application: Application,
    private val repository: UserCenterModel,
) : BaseViewModel(application),
    LoadingEntityStore {

    private val loadingStates = hashMapOf<Int, LoadingEntity>()

    private val loadingChannel = MutableSharedFlow<LoadingEntity>()

    val loadingFlow: SharedFlow<LoadingEntity> = loadingChannel.asSharedFlow()

    /**
     * A StateFlow starting with an empty list, so new collectors always get the latest list at
     * once.
     */
    private val messageListState = MutableStateFlow<List<MessageListEntity>>(arrayListOf())

    val messageListFlow: SharedFlow<List<MessageListEntity>> =
        messageListState.asSharedFlow()

    val settingState = MutableStateFlow<MessageSettingEntity?>(null)

    val settingFlow: StateFlow<MessageSettingEntity?> = settingState.asStateFlow()

    var homeMessageList: HomeMessageListEntity? = null

    val pagingFlow: TeamMessageFlow by lazy {
        // Page size and initial load are both 20, so the first load fetches one page; placeholders
        // are off, so unloaded items are not shown as nulls.
        val flow = Pager(PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20)) {
            // Receives this view model, so the paging source can reach its services and loading
            // map.
            MessageRepositoryProvider(this)
        }.flow.cachedIn(viewModelScope)
        TeamMessageFlow(flow, this)
    }

    fun saveSettingChange(setting: MessageSettingEntity) {
        flow {
            emit(database.getMessageDao().insert(setting))
        }.catch {
            //保存失败时不做处理
        }.flowOn(Dispatchers.IO).onEach {
            // Insert returns a row id, so only a positive id pushes the new setting to the UI; a
            // failed save emits nothing and the old setting stays.
            if (it > 0) {
                settingState.emit(setting)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Backs LoadingEntityStore: one LoadingEntity per key, created on demand through getEntity.
     */
    override fun getEntityMap() = loadingStates

    override fun getEntity(flow: MutableSharedFlow<*>) = getOrCreateEntity(flow)
}
