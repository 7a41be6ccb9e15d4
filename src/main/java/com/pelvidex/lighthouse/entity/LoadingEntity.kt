/*
 * Tracks the load state of one screen and replays it onto a status view and a pull-to-refresh
 * layout. The state is set either from the Paging refresh state through map or by the loading,
 * success and failure calls. Two one-way latches record whether any result has arrived yet and
 * whether a success ever has. restoreUILoadingState uses these latches to choose between
 * full-screen status views and refresh-layout handling.
 */
package com.pelvidex.lighthouse.entity

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.concurrent.atomic.AtomicBoolean
import status.StatusViewHelper

class LoadingEntity {

    /**
     * Starts true and is cleared by the first SUCCESS or FAILURE. It never returns to true.
     */
    private val firstLoadingFlag = AtomicBoolean(true)
    /**
     * Set by the first SUCCESS and never reset, so content that was shown once can stay on screen
     * through later failures.
     */
    private val successFlag = AtomicBoolean(false)

    private var stateFlag = LoadingStatus.LOADING

    fun map(state: CombinedLoadStates) {
        setStateFlag(
            when (state.refresh) {
                is LoadState.Loading -> LoadingStatus.LOADING
                is LoadState.Error -> LoadingStatus.FAILURE
                is LoadState.NotLoading -> LoadingStatus.SUCCESS
            }
        )
    }

    private fun setStateFlag(stateFlag: LoadingStatus) {
        if (stateFlag != LoadingStatus.LOADING) {
            firstLoadingFlag.compareAndSet(true, false)
        }
        if (stateFlag == LoadingStatus.SUCCESS) {
            successFlag.compareAndSet(false, true)
        }
        this.stateFlag = stateFlag
    }

    fun loading(): LoadingEntity {
        setStateFlag(LoadingStatus.LOADING)
        return this
    }

    fun success(): LoadingEntity {
        setStateFlag(LoadingStatus.SUCCESS)
        return this
    }

    fun failure(): LoadingEntity {
        setStateFlag(LoadingStatus.FAILURE)
        return this
    }

    fun getSuccess(): Boolean {
        return successFlag.get()
    }

    fun getFirstLoading(): Boolean {
        return firstLoadingFlag.get()
    }

    fun getState(): LoadingStatus {
        return stateFlag
    }

    fun restoreUILoadingState(
        statusCallback: StatusViewHelper.StatusCallback?,
        refreshLayout: SmartRefreshLayout?,
        retryCallback: (() -> Unit)? = null
    ) {
        // Before any result has arrived, show the full-screen view that matches the current state.
        if (getFirstLoading()) {
            when (getState()) {
                LoadingStatus.LOADING -> statusCallback?.showLoading(StatusViewHelper.loadingView)
                LoadingStatus.FAILURE -> statusCallback?.showFailure()
                LoadingStatus.SUCCESS -> statusCallback?.showContent()
            }
        } else {
            when (getState()) {
                LoadingStatus.LOADING -> {
                    // A reload after content has been shown keeps that content visible instead of
                    // covering it with the loading view.
                    if (!getSuccess()) {
                        statusCallback?.showLoading(StatusViewHelper.loadingView)
                    }
                }
                LoadingStatus.FAILURE -> {
                    // For example, after success then failure, the refresh spinner stops as failed
                    // and retryCallback runs, instead of the full-screen failure view.
                    if (getSuccess()) {
                        refreshLayout?.finishRefresh(false)
                        retryCallback?.invoke()
                    } else {
                        statusCallback?.showFailure()
                    }
                }
                LoadingStatus.SUCCESS -> {
                    statusCallback?.showContent()
                    refreshLayout?.finishRefresh(true)
                }
            }
        }
    }

}
