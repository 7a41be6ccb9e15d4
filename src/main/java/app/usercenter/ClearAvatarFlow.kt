package app.usercenter

/**
 * Still sends a body, built from an empty map.
 */
internal suspend fun clearAvatarFlow(model: UserCenterModel): Any? {
    return model.api.clearUserAvatar(model.buildRequestBody(hashMapOf()))
}
