/*
 * Loads an announcement's detail and its member list for the id held in keywordState. Each
 * non-blank value put into keywordState starts a detail load in the init pipeline. noticeDetail
 * and noticeMember load again on demand from the current value. Detail and member loads report
 * progress on separate loading flows.
 */
package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.pelvidex.lighthouse.entity.LoadingEntity
import com.pelvidex.lighthouse.entity.notice.NoticeEntity
import com.pelvidex.lighthouse.entity.notice.NoticeMemberEntity
import app.common.LoadingEntityStore
import app.common.getOrCreateEntity
import app.lighthouse.coroutine.setAnnouncementIdJob
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import app.usercenter.NoticeDetailFlow
import app.usercenter.NoticeMemberListFlow
import app.usercenter.UserCenterModel

/**
 * Needed because flatMapLatest is an experimental coroutines API.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class NoticeDetailViewModel(
    private val repository: UserCenterModel,
    application: Application
) : BaseViewModel(application),
    LoadingEntityStore {

    private val noticeLoading = MutableSharedFlow<LoadingEntity>()

    private val noticeDetailState = MutableStateFlow<NoticeEntity?>(null)

    val noticeLoadingFlow = noticeLoading.asSharedFlow()

    val noticeFlow = noticeDetailState.asStateFlow()

    /**
     * Starts as null, so init loads nothing until a non-blank id arrives.
     */
    internal val keywordState = MutableStateFlow<String?>(null)

    private val memberLoading = MutableSharedFlow<LoadingEntity>()

    private val memberListState = MutableStateFlow<List<NoticeMemberEntity>>(arrayListOf())

    val memberListFlow = memberListState.asStateFlow()

    val memberLoadingFlow = memberLoading.asSharedFlow()

    private val loadingStates = hashMapOf<Int, LoadingEntity>()

    init {
        //过滤空白的关键字后加载详情
        transformResource(keywordState.filterNot {
            // Null and blank values such as "" or "  " never reach the request, so the `?: ""`
            // below never applies.
            it.isNullOrBlank()
        }.flatMapLatest {
            repository.dataFlow { NoticeDetailFlow(it ?: "", repository)() }
        }).observeLoading(noticeLoading).launchFlow {
            noticeDetailState.emit(it.data)
        }
    }

    fun noticeDetail() {
        // This shares noticeLoading and noticeDetailState with init, so the page sees both loads
        // alike. Unlike init, it still sends "" when keywordState is null.
        transformResource(repository.dataFlow { NoticeDetailFlow(keywordState.value ?: "", repository)() })
            .observeLoading(noticeLoading).launchFlow {
            noticeDetailState.emit(it.data)
        }
    }

    override fun getEntityMap() = loadingStates

    /** The announcement to show, from the detail screen's "data" extra. */
    fun setAnnouncementId(id: String) {
        viewModelScope.launch { setAnnouncementIdJob(this@NoticeDetailViewModel, id) }
    }

    override fun getEntity(flow: MutableSharedFlow<*>): LoadingEntity {
        return getOrCreateEntity(flow)
    }

    /**
     * read is passed unchanged to NoticeMemberListFlow together with the current keyword, or ""
     * when it is null.
     */
    fun noticeMember(read: Int) {
        transformResource(repository.dataFlow { NoticeMemberListFlow(keywordState.value ?: "", read, repository)() })
            .observeLoading(memberLoading).launchFlow {
            // A response with null data emits nothing, so the previous member list stays.
            it.data?.let { list ->
                memberListState.emit(list)
            }
        }
    }

}
