package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.AddMemberViewModel
import kotlinx.coroutines.CoroutineScope

internal class TeamInviteFlagSuspend(
    private val viewModel: AddMemberViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * Only flips the share dialog flag on; the scope argument is unused.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.shareDialogFlag.emit(true)
    }
}
