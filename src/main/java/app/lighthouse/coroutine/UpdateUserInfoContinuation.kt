/*
 * Refreshes user info from the repository, then emits true on avatarChannel once the fetch
 * returns.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.UserInfoViewModel

internal class UpdateUserInfoContinuation(
    private val viewModel: UserInfoViewModel,
) {

    suspend fun run() {
        viewModel.userRepository.fetchUserInfo()
        viewModel.avatarChannel.emit(true)
    }
}
