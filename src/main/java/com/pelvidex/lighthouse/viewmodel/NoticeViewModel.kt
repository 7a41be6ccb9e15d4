/*
 * Backs the notice screen with a cached Paging 3 list of notices and a search keyword that drives
 * refreshes. Create, edit and delete requests each run through transformResource and launchFlow
 * with their own progress string. The pager reads the admin flag once, on first access, and passes
 * this view model to NoticePagingFactory. searchNotice stores the keyword before it refreshes the
 * adapter, so anything that reads searchKeyword during the reload sees the new value. A successful
 * edit emits the response key to compressMessageChannel and then true to noticeUpdated, while
 * create and delete hand their results to their job functions.
 */
package com.pelvidex.lighthouse.viewmodel

import app.ui.adapter2.HomeNoticeAdapter
import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.base.BaseViewModel
import app.common.LoadingEntityStore
import app.lighthouse.coroutine.ApplicationViewModel
import app.lighthouse.coroutine.DeleteNoticeJob
import app.lighthouse.coroutine.noticeCreateJob
import app.usercenter.UserCenterModel
import app.usercenter.createNoticeFlow
import app.usercenter.deleteNoticeFlow
import app.usercenter.editNoticeFlow
import com.pelvidex.lighthouse.entity.LoadingEntity
import com.pelvidex.lighthouse.entity.home.HomeNoticeEntity
import com.weltevik.lighthouse.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * 公告界面模型。
 *
 * 负责公告列表分页、搜索刷新以及公告编辑后的提示和列表刷新。
 */
class NoticeViewModel(
    val repository: UserCenterModel,
    application: Application,
    val userManager: ApplicationViewModel,
) : BaseViewModel(application), LoadingEntityStore {

    /**
     * Holds the current search term and is null until searchNotice first sets it. As a StateFlow
     * it does not notify collectors when the same string is set again, though searchNotice still
     * refreshes the adapter.
     */
    private val _searchKeyword = MutableStateFlow<String?>(null)
    /**
     * Public and mutable, so other code can emit into it; noticeUpdatedState is a read-only view
     * over the same flow. It has no replay and no buffer, so an update sent while nothing collects
     * is dropped.
     */
    val noticeUpdated = MutableSharedFlow<Boolean>()
    private val _loadingEvents = MutableSharedFlow<LoadingEntity>()

    /**
     * Returns the mutable flow itself rather than a read-only view, so callers can also write the
     * keyword.
     */
    val searchKeyword get() = _searchKeyword
    val noticeUpdatedState: SharedFlow<Boolean> = noticeUpdated.asSharedFlow()

    /**
     * 公告分页数据流，页大小 20。
     */
    val noticePager: Lazy<Flow<PagingData<HomeNoticeEntity>>> = lazy {
        // 管理员权限只在首次创建分页流时读取一次
        val adminAbove = userManager.userFlow.value.isAdminAbove
        // cachedIn(viewModelScope) keeps loaded pages across collector restarts for as long as
        // this view model lives. Setting initialLoadSize to 20, the same as pageSize, makes the
        // first load fetch one page instead of the Paging default of three.
        Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
                initialLoadSize = 20
            ),
            pagingSourceFactory = NoticePagingFactory(this, adminAbove)
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * The map that getEntityMap returns for LoadingEntityStore; the caller gets this same HashMap
     * instance, not a copy.
     */
    private val _loadingCache = HashMap<Int, LoadingEntity>()
    override fun getEntityMap(): HashMap<Int, LoadingEntity> {
        return _loadingCache
    }

    /**
     * 编辑公告，成功后发出提示消息和更新事件。
     */
    fun editNotice(notice: HomeNoticeEntity) {
        transformResource(repository.dataFlow { editNoticeFlow(repository, notice) })
            .launchFlow(R.string.edit_notice_ing) {
            // The message key is emitted before the update flag, so the message is sent before
            // listeners react to the update.
            compressMessageChannel.emit(it.key)
            noticeUpdated.emit(true)
        }
    }

    /**
     * 发布或保存公告：没有公告（或公告没有 id）时新建，否则改写标题和内容后保存。
     */
    fun postNotice(notice: HomeNoticeEntity?, title: String, content: String) {
        // A notice whose id is null, empty or blank, for example "  ", is created as new. The 2
        // passed to createNoticeFlow is the same for every notice created.
        if (notice == null || notice.announcementId.isNullOrBlank()) {
            transformResource(repository.dataFlow { createNoticeFlow(repository, title, content, 2) })
                .launchFlow(R.string.create_notice_ing) { noticeCreateJob(this, it) }
            return
        }
        // Changes the caller's entity in place before sending it, so the caller's object already
        // holds the new title and content even if the edit fails.
        notice.announcementTitle = title
        notice.content = content
        editNotice(notice)
    }

    /**
     * 删除公告；没有 id 的公告以空串发出。
     */
    fun deleteNotice(notice: HomeNoticeEntity) {
        // A missing id becomes the empty string, so the delete request is still sent rather than
        // skipped.
        val id = notice.announcementId ?: ""
        transformResource(repository.dataFlow { deleteNoticeFlow(repository, id) })
            .launchFlow(R.string.delete_notice_ing) { DeleteNoticeJob(it) }
    }

    /**
     * 更新搜索词并刷新适配器分页。
     */
    fun searchNotice(adapter: HomeNoticeAdapter, str: String?) {
        // Setting a StateFlow value never suspends, so the refresh runs right after the keyword is
        // stored, in the same coroutine.
        viewModelScope.launch {
            _searchKeyword.emit(str)
            adapter.refresh()
        }
    }
}
