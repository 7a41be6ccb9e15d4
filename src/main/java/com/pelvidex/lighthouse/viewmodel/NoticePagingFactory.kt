/*
 * Each call builds a fresh NoticeListDataSource from the view model's current search keyword and
 * repository.
 */
package com.pelvidex.lighthouse.viewmodel

import app.usercenter.NoticeListDataSource

class NoticePagingFactory(private val viewModel: NoticeViewModel, private val searchEnabled: Boolean) : () -> NoticeListDataSource {
    override fun invoke(): NoticeListDataSource {
        return NoticeListDataSource(viewModel.searchKeyword, viewModel.repository, searchEnabled)
    }
}
