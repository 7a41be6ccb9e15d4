/*
 * Turns a successful notice page into the list emitted on noticeState, putting a single
 * placeholder notice in its place when the page has nothing.
 */
package app.lighthouse.coroutine

import app.remote.base.Resource
import com.pelvidex.lighthouse.entity.PageEntity
import com.pelvidex.lighthouse.entity.home.HomeNoticeEntity
import com.pelvidex.lighthouse.viewmodel.HomeViewModel
import com.weltevik.lighthouse.R

suspend fun HomeViewModel.bannerNoticeCoroutine(response: Resource.Success<PageEntity<HomeNoticeEntity>>) {
    val records = response.data?.records
    // Null data, null records or an empty list all give a one-item list titled with empty_notice,
    // so collectors never get an empty list.
    val allOf = if (records.isNullOrEmpty()) {
        mutableListOf(
            HomeNoticeEntity(
                announcementTitle = appContext.getString(R.string.empty_notice)
            )
        )
    } else {
        records
    }
    noticeState.emit(allOf)
}
