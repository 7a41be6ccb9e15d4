/*
 * Holds a single feedback event stream. feedbackState is internal, so same-module code emits into
 * it while the page collects the read-only feedbackFlow. No method here emits into it.
 */
package com.pelvidex.lighthouse.viewmodel

import app.lighthouse.coroutine.ApplicationViewModel
import android.app.Application
import app.base.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.usercenter.UserCenterModel

/**
 * @Fcunction: 意见反馈 ViewModal
 */
class FeedbackViewModel(
    val accountStore: ApplicationViewModel, application: Application, val repository: UserCenterModel
) : BaseViewModel(application) {
    internal val feedbackState = MutableSharedFlow<Any>()


    // view层收集的状态
    val feedbackFlow = feedbackState.asSharedFlow()

}
