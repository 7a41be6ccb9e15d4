/*
 * Chooses the splash screen's next step. If no true agreePrivacy flag is stored, it emits
 * SplashState.NoUpdate at once. Otherwise it checks for an update against the installed
 * versionName through the repository's dataFlow. The result goes through transformResource, and
 * each Resource is fed to SplashUpdateCollector.
 */
package app.lighthouse.coroutine

import app.remote.base.Resource
import app.usercenter.CheckUpdateFlow
import app.usercenter.ResultCodeMatcher
import com.pelvidex.lighthouse.entity.splash.UpdateEntity
import com.pelvidex.lighthouse.viewmodel.SplashViewModel
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.FlowCollector

internal class SplashStepFlow(private val viewModel: SplashViewModel) {
    suspend operator fun invoke() {
        val mmkv = MMKV.defaultMMKV()
        if (!mmkv.containsKey("agreePrivacy") || !mmkv.decodeBool("agreePrivacy")) {
            viewModel.startStepEvents.emit(SplashState.NoUpdate)
        } else {
            val packageManager = viewModel.appContext.packageManager
            val versionName = packageManager.getPackageInfo(viewModel.appContext.packageName, 0).versionName
            viewModel.transformResource(viewModel.repository.dataFlow(ResultCodeMatcher) { CheckUpdateFlow(versionName, viewModel.repository)() })
                .collect(SplashUpdateCollector(viewModel))
        }
    }

    private class SplashUpdateCollector(private val viewModel: SplashViewModel) : FlowCollector<Resource<*>> {
        override suspend fun emit(value: Resource<*>) {
            // Loading and Empty values choose no step, so a later value in the flow has to decide.
            if (value is Resource.Loading<*>) return
            if (value is Resource.Empty<*>) return
            if (value is Resource.Success<*> && (value.data as UpdateEntity?)?.needUpdate() == true) {
                viewModel.startStepEvents.emit(SplashState.UpdateAvailable(value.data as UpdateEntity))
            } else {
                // Errors, a null entity and a Success whose needUpdate() is false all end here.
                viewModel.resolveStartRoute()
            }
        }
    }
}
