/*
 * Appends userId and isShare=true as query parameters to the invite url of a share-team response.
 * It then publishes the entity and opens the share dialog.
 */
package app.lighthouse.coroutine

import app.remote.base.Resource
import com.pelvidex.lighthouse.entity.member.ShareTeamEntity
import com.pelvidex.lighthouse.viewmodel.AddMemberViewModel
import okhttp3.HttpUrl.Companion.toHttpUrl

internal class TeamInviteUrlSuspend(
    private val userId: String,
    private val viewModel: AddMemberViewModel
) : suspend (Resource.Success<ShareTeamEntity>) -> Unit {
    override suspend fun invoke(result: Resource.Success<ShareTeamEntity>) {
        result.data?.run {
            // A null url stays null. toHttpUrl throws if the url is not a valid http or https
            // address, so a malformed link fails this handler.
            url = url?.toHttpUrl()
                ?.newBuilder()
                ?.addQueryParameter("userId", userId)
                ?.addQueryParameter("isShare", "true")
                ?.build()
                ?.toString()
        }
        // This emit happens even when data is null, and the dialog flag is still raised
        // afterwards.
        viewModel.mutableShareTeam.emit(result.data)
        viewModel.shareDialogFlag.emit(true)
    }
}
