package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.UserInfoViewModel

/**
 * 用户信息页：清除用户头像
 */
class ClearUserAvatarJob(private val viewModel: UserInfoViewModel) {
    /**
     * This only fetches the user info again and emits no result message.
     */
    suspend operator fun invoke() {
        viewModel.userRepository.fetchUserInfo()
    }
}
