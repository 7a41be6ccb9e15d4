/*
 * Moves the splash screen on by calling resolveStartRoute, the same call SplashStepFlow makes when
 * no update is needed.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.SplashViewModel

internal class StepThenUpdateCoroutine(private val viewModel: SplashViewModel) {
    suspend operator fun invoke() {
        viewModel.resolveStartRoute()
    }
}
