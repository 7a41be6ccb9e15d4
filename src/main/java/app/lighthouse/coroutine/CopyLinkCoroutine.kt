/*
 * Copies the shared team URL to the clipboard; a confirmation message is emitted only when a URL
 * exists and copying succeeds.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.AddMemberViewModel
import com.weltevik.lighthouse.R
import app.camera.quirk.AppContext

internal suspend fun AddMemberViewModel.onCopyLink() {
    mutableShareTeam.value?.url?.let {
        if (AppContext.copyToClipboard(appContext, it)) {
            compressMessageChannel.emit(appContext.getString(R.string.team_code_link_copied))
        }
    }
}
